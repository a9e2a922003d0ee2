package com.welraren.classic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Customers, the sync status bar, the screens nothing starts, and the DEX invoice over BLE. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** The customers query of loadDataCust (args[6]): the 39 columns listCustActivity reads. */
    static final String CUSTOMERS_QUERY = "SELECT cContactId, cAccountId, name, contact, refNumber, address, address2, city,"
            + " state, zipCode, country, NULL, NULL, phone, aPhone, fax, email, parentId, frequency, NULL, NULL, 0,"
            + " isPrimary, NULL, tax1Exempt, tax2Exempt, 0, 0, terms, miscText, creditLine, balance, cStatusId,"
            + " cInvoiceTemplateId, customerId, miscVal1, NULL, NULL, NULL FROM cAccount WHERE active = 1 ORDER BY name";

    /** The front end opens the database (dashboard) and the backup database first; then the sample data. */
    static Bridge startWithSampleData() throws Exception {
        Bridge js = new Bridge();
        js.exec("PLDashboard", "show", "PLDashboard1",
                "[{\"dbName\":\"Main.db\",\"language\":\"English\",\"clockInRequired\":false,\"salesRepName\":\"Rep\"}]");
        js.exec("PLDashboard", "initBackUpHelper", "PLDashboard2", "[{\"dbName\":\"Main.db\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the dashboard: not needed here
        AppMgr.getInstance().setDecimalFormat(); // as the dashboard does on create
        Bridge.sql("src/test/resources/sample-dex.sql");
        return js;
    }

    /** Idles the main looper until the condition holds (pool, AsyncTask and timer work), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Activity openCustomers(Bridge js, String createdId) throws Exception {
        js.exec("listView", "loadDataCust", "listView1", new JSONArray().put("Customers").put("Medium").put("false")
                .put("true").put(createdId).put("English").put(CUSTOMERS_QUERY).toString());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return js.openNextScreen();
    }

    /** The dialogs that a screen showed (not the start page's load-timeout alert, say). */
    static List<Dialog> dialogs(Activity screen) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == screen) shown.add(d);
        }
        return shown;
    }

    /** The messages of the alerts that a screen showed. */
    static List<String> alerts(Activity screen) {
        List<String> messages = new ArrayList<>();
        for (Dialog d : dialogs(screen)) {
            if (d instanceof AlertDialog) messages.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        }
        return messages;
    }

    static String lastScript(Bridge js) {
        return shadowOf((WebView) js.appView.getView()).getLastLoadedUrl();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void customersListSearchPickAndAdd() throws Exception {
        Bridge js = startWithSampleData();
        Activity list = openCustomers(js, "0");
        waitFor(() -> text(list, R.id.count_cust_list).equals("3  Customers"));

        ((SearchView) list.findViewById(R.id.search)).setQuery("dallas", false);
        waitFor(() -> text(list, R.id.count_cust_list).equals("1  Customers"));
        ListView rows = list.findViewById(R.id.list);
        shadowOf(rows).populateItems();
        assertTrue(Bridge.texts(rows.getChildAt(0)).contains("Corner Deli"));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        String picked = lastScript(js).replaceAll("\\s", "");
        assertTrue(picked, picked.startsWith("javascript:fnNativeCustomer('") && list.isFinishing());
        JSONArray customer = new JSONArray(new String(android.util.Base64.decode(
                picked.substring(picked.indexOf('\'') + 1, picked.lastIndexOf('\'')), 0), StandardCharsets.UTF_8));
        assertEquals(1002, customer.getInt(1));
        assertEquals("Corner Deli", customer.getString(2));

        // a new customer from the list: refused once with the city left empty, then saved
        Activity list2 = openCustomers(js, "0");
        list2.findViewById(R.id.AddNewCustomer).performClick();
        Activity add = js.openNextScreen();
        ((EditText) add.findViewById(R.id.NCName)).setText("Lake Market");
        ((EditText) add.findViewById(R.id.NCContact)).setText("Dee Fox");
        ((EditText) add.findViewById(R.id.NCAddress)).setText("9 Lake Dr");
        ((EditText) add.findViewById(R.id.NCState)).setText("TX");
        ((EditText) add.findViewById(R.id.NCZipCode)).setText("78702");
        waitFor(() -> AppMgr.getInstance().CommonConditions.size() == 2); // the terms load a moment after the screen opens
        add.findViewById(R.id.NCTerms).performClick();
        List<Dialog> shown = dialogs(add);
        shadowOf((AlertDialog) shown.get(shown.size() - 1)).clickOnItem(1);
        assertEquals("Cash on delivery", text(add, R.id.NCTerms));
        add.findViewById(R.id.btnSaveNewCust).performClick();
        ShadowLooper.idleMainLooper();
        shown = dialogs(add);
        assertEquals(add.getString(R.string.fillAllfields),
                ((TextView) shown.get(shown.size() - 1).findViewById(android.R.id.message)).getText().toString());
        assertFalse(add.isFinishing());
        assertEquals(0, count("SELECT count(*) FROM cAccount WHERE name = ?", "Lake Market"));

        ((EditText) add.findViewById(R.id.NCCity)).setText("Austin");
        add.findViewById(R.id.btnSaveNewCust).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(add.isFinishing() && list2.isFinishing());
        Cursor c = AppMgr.dbObject.rawQuery("SELECT cAccountId, city, terms, miscVal1, syncFlag FROM cAccount WHERE name = ?",
                new String[]{"Lake Market"});
        assertTrue(c.moveToFirst());
        String id = c.getString(0);
        assertEquals("Austin|Cash on delivery|2|-1", c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(3) + "|" + c.getInt(4));
        c.close();
        assertEquals("javascript:createdNewCustomer(" + id + ")", lastScript(js));

        // the front end reopens the list on the new customer
        Activity list3 = openCustomers(js, id);
        waitFor(() -> text(list3, R.id.count_cust_list).equals("1  Customers"));
        assertTrue(Bridge.texts(list3.getWindow().getDecorView()).contains("Lake Market"));
    }

    static int count(String sql, String... args) {
        Cursor c = AppMgr.dbObject.rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void syncStatusBarShowsUpdatesAndGoes() throws Exception {
        Bridge js = new Bridge();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shownWindows = Shadow.extract(windows);

        String answer = js.exec("listView", "SyncStatus", "listView1",
                "[{\"totalSteps\":\"3\",\"stepNumber\":\"1\",\"msg\":\"Customers\",\"status\":\"Processing\"}]");
        assertFalse(answer, answer.contains("listView1 F"));
        View bar = MainActivity.lineSync;
        assertTrue(shownWindows.getViews().contains(bar));
        assertEquals(Arrays.asList("Processing"), Bridge.texts(bar));

        js.exec("listView", "SyncStatus", "listView2",
                "[{\"totalSteps\":\"3\",\"stepNumber\":\"2\",\"msg\":\"Products\",\"status\":\"Processing\"}]");
        assertEquals(Arrays.asList("Processing: 2 of 3"), Bridge.texts(bar));

        js.exec("listView", "SyncStatus", "listView3",
                "[{\"totalSteps\":\"3\",\"stepNumber\":\"3\",\"msg\":\"Orders\",\"status\":\"Done\"}]");
        assertEquals(Arrays.asList("Done"), Bridge.texts(bar));
        assertEquals(0xFF44C6B7, ((ColorDrawable) bar.findViewById(R.id.syncBar).getBackground()).getColor());
        waitFor(() -> MainActivity.lineSync == null); // 5 s after the last step
        assertFalse(shownWindows.getViews().contains(bar));
    }

    /** A catalogue row as the front end hands it to listItemActivity.allRecordsItems (42 columns). */
    static JSONArray productRow(String id, String code, String name, double price) throws Exception {
        JSONArray row = new JSONArray();
        for (int i = 0; i < 42; i++) row.put("0");
        row.put(0, id).put(1, code).put(2, name).put(3, "Drinks").put(4, String.valueOf(price)).put(7, "01200000" + id)
                .put(8, "12").put(9, "false").put(11, "").put(16, "Each").put(18, "false").put(27, String.valueOf(price / 2))
                .put(29, "Drinks").put(30, "").put(31, "").put(36, "null").put(37, "null").put(38, "null");
        return row;
    }

    @Test
    public void orphanScreensWorkAfterTheirSetters() throws Exception {
        Bridge js = new Bridge();

        // the catalogue list, handed an order with 2 x Cola at 3.50
        JSONArray record = new JSONArray()
                .put(new JSONArray().put(productRow("11", "C-11", "Cola 12oz", 3.25)).put(productRow("12", "W-12", "Water 1L", 1.10)))
                .put("true").put("false")
                .put(new JSONArray().put(new JSONArray().put("11").put("2").put("3.50")))
                .put(new JSONArray().put(new JSONObject().put("cItemGroupId", 1).put("name", "Drinks").put("path", "Drinks")
                        .put("parentPath", "").put("itemCount", 2)))
                .put("").put("true").put("false").put("false").put("false").put("Order 15\nDraft").put("false")
                .put("Medium").put("true").put("true").put("false").put("false").put("false").put("1").put("false").put("English");
        listItemActivity.allRecordsItems(record, new JSONArray().put("file:///img"));
        Activity items = Robolectric.buildActivity(listItemActivity.class).setup().get();
        assertEquals("2 products", text(items, R.id.count_prod_list));
        assertEquals("Total: $7.00", text(items, R.id.totalAmount_ord));
        items.findViewById(R.id.carrito).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1 items in cart", text(items, R.id.count_prod_list));
        items.findViewById(R.id.btnColum1).performClick();
        ((android.widget.SearchView) items.findViewById(R.id.search_prod)).setQuery("water", false);
        ShadowLooper.idleMainLooper();
        assertEquals("1 products", text(items, R.id.count_prod_list));
        items.findViewById(R.id.backProduct).performClick();
        assertTrue(items.isFinishing());
        assertEquals("javascript:fnNativeHide();", lastScript(js));

        // the sliding category menu
        Activity categories = Robolectric.buildActivity(listCategoryActivity.class).setup().get();
        View top = categories.findViewById(R.id.layoutTwo);
        View shade = categories.findViewById(R.id.fake_layouy);
        categories.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(top.getWidth() / 2, top.getLeft());
        assertEquals(View.VISIBLE, shade.getVisibility());
        categories.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, top.getLeft());
        assertEquals(View.GONE, shade.getVisibility());

        // the e-mail screen, handed its document before it starts
        ActivityController<sendEmail> mail = Robolectric.buildActivity(sendEmail.class);
        mail.get().infoEmail(new JSONArray().put("").put("").put("").put("<h1>Invoice 77</h1><p>2 x Cola 12oz</p>")
                .put("").put("").put("ann@example.com").put("Invoice 77").put("77").put("Thanks"));
        sendEmail screen = mail.setup().get();
        File pdf = new File(screen.getExternalFilesDir(null), "Document_77.pdf");
        String pdfText = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdfText, pdfText.startsWith("%PDF") && pdfText.trim().endsWith("%%EOF"));
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.WebView01)).getLastLoadedUrl().endsWith("/Document_77.html"));
        screen.findViewById(R.id.btnSend).performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ann@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("[content://com.welraren.classic.provider/external_files/Document_77.pdf, "
                + "content://com.welraren.classic.provider/external_files/Document_77.html]",
                String.valueOf(send.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
        assertTrue(screen.isFinishing());
    }

    /** NewOrderLoadData's positional arguments for invoice 7001 of Store 2231 Market. */
    static String invoiceArgs() throws Exception {
        JSONArray a = new JSONArray();
        for (int i = 0; i < 39; i++) a.put("");
        a.put(1, "Invoice").put(2, 7001).put(7, "false").put(9, "false").put(10, "false").put(11, "false")
                .put(12, "14").put(13, 2).put(15, "file:///tmp/docs").put(16, "false").put(17, "false").put(18, "1")
                .put(19, "false").put(21, "Sample Foods").put(22, "1 Depot Way").put(23, "Rep").put(26, "Main.db")
                .put(27, "file:///tmp/img").put(28, "English").put(31, 1).put(33, "false").put(34, "false")
                .put(35, "INSERT INTO tmpItem SELECT * FROM dexItem")
                .put(36, "INSERT INTO tmpPrice SELECT cItemId, newPrice FROM cCustomerGroupPrice WHERE cCustomerGroupId = 0")
                .put(37, false).put(38, "SELECT * FROM dexCustomer WHERE cAccountId = 1001");
        return a.toString();
    }

    Activity order;

    /**
     * Opens invoice 7001 on the (phone) order screen, taps its DEX option, and lets the DEX screen
     * find the reader and connect; returns the DEX screen once its Send button shows.
     */
    Activity connectedDex(Bridge js, DexReader reader) throws Exception {
        Activity dex = openDex(js);
        awaitConnected(dex, reader);
        return dex;
    }

    /** Opens invoice 7001 on the (phone) order screen and taps its DEX option; returns the DEX screen. */
    Activity openDex(Bridge js) throws Exception {
        js.exec("listView", "NewOrderLoadData", "listView1", invoiceArgs());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        order = js.openNextScreen();
        assertEquals(2, AppMgr.MainCartList.size());
        order.findViewById(R.id.optionDexPhone).performClick();
        Activity dex = js.openNextScreen();
        assertEquals("2231", dex.getIntent().getStringExtra("storeNumber"));
        return dex;
    }

    /** Lets the DEX screen find the reader and connect, until its Send button shows. */
    static void awaitConnected(Activity dex, DexReader reader) throws InterruptedException {
        reader.run(() -> dex.findViewById(R.id.btnSendDex).getVisibility() == View.VISIBLE);
        assertEquals("Connected to: DEX-READER", text(dex, R.id.scanButton));
    }

    static String[] itemLines() {
        Cursor c = AppMgr.dbObject.rawQuery("SELECT qty, unitPrice FROM ItemXref WHERE OrderReqId = 7001 ORDER BY itemlinenumber", null);
        String[] lines = new String[c.getCount()];
        while (c.moveToNext()) lines[c.getPosition()] = c.getDouble(0) + " x " + c.getDouble(1);
        c.close();
        return lines;
    }

    @Test
    public void dexInvoiceFromTheOrderScreen() throws Exception {
        Bridge js = startWithSampleData();
        DexReader reader = DexReader.inReach();
        // the receiver's answer (895): line 1 down to 3 at 1.45, line 2 at 17.50; the second block starts mid-line
        reader.answer("DXS*9254850000*DX*004010UCS*1*4284788900*P\r\nST*895*0001\r\nG87*R*D*INV-7001*0152*1\r\n"
                        + "LS*0100\r\nG89*1*3******1.4500\r\nG89*2*2*",
                "*****17.5000\r\nLE*0100\r\nG86*C575\r\nG85*4E2A\r\nSE*8*0001\r\nDXE*1*1\r\n");
        Activity dex = connectedDex(js, reader);

        dex.findViewById(R.id.btnSendDex).performClick();
        reader.run(() -> reader.done() && text(dex, R.id.log).contains("ADJUSTMENTS"));

        String invoice = reader.invoice.toString("US-ASCII");
        assertTrue(invoice, invoice.contains("\r\nG82*D*INV-7001*051957769*2231*966570376*214152*"));
        assertTrue(invoice, invoice.contains("\r\nG83*1*4.0*EA*012000000011****1.50*1*Cola 12oz\r\n"
                + "G83*2*2.0*CA*028400000022***10028400000029*18.00*12*Potato Chips\r\n"));
        assertTrue(invoice, invoice.contains("\r\nG84*6*4200\r\n")); // 4 x 1.50 + 2 x 18.00, in cents
        int crc = 0; // G85: the CRC-16 of the transaction set from ST on
        for (byte b : invoice.substring(invoice.indexOf("ST*"), invoice.indexOf("G85*")).getBytes(StandardCharsets.US_ASCII))
            crc = DexReader.crc16(crc, b);
        assertTrue(invoice, invoice.contains(String.format("\r\nG85*%04X\r\n", crc)));
        String log = text(dex, R.id.log);
        assertTrue(log, log.contains("ITEM: C100 - Cola 12oz\r\n Quantity From: 4.000000 To: 3\r\n Price From: 1.500000 To: 1.4500"));
        assertTrue(log, log.contains("ITEM: CH200 - Potato Chips\r\n Quantity From: 2.000000 To: 2\r\n Price From: 18.000000 To: 17.5000"));
        assertArrayEquals(new String[]{"3.0 x 1.45", "2.0 x 17.5"}, itemLines());
        assertTrue(Bridge.texts(order.getWindow().getDecorView()).contains("TOTAL  $39.35"));
    }

    @Test
    public void dexReceiverThatRefusesALineTakesItOffTheInvoice() throws Exception {
        Bridge js = startWithSampleData();
        DexReader reader = DexReader.inReach();
        reader.answer("DXS*9254850000*DX*004010UCS*1*4284788900*P\r\nST*895*0001\r\nG87*R*D*INV-7001*0152*1\r\n"
                + "LS*0100\r\nG89*1*0\r\nG89*2*3\r\n", "LE*0100\r\nG86*C575\r\nG85*4E2A\r\nSE*7*0001\r\nDXE*1*1\r\n");
        Activity dex = connectedDex(js, reader);

        dex.findViewById(R.id.btnSendDex).performClick();
        reader.run(() -> reader.done() && text(dex, R.id.log).contains("ADJUSTMENTS"));
        assertTrue(text(dex, R.id.log), text(dex, R.id.log).contains("ITEM: CH200 - Potato Chips\r\n Quantity From: 2.000000 To: 3"));
        // line 2 is still the invoice's line 2 once line 1 is off
        assertArrayEquals(new String[]{"3.0 x 18.0"}, itemLines());
    }

    @Test
    public void dexScreenScansOnceLocationIsGranted() throws Exception {
        Bridge js = startWithSampleData();
        DexReader reader = DexReader.inReach();
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        Activity dex = openDex(js);

        // the user grants the location the screen asked for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        dex.onRequestPermissionsResult(1, location, new int[]{0, 0});
        awaitConnected(dex, reader);
    }

    @Test
    public void dexScreenLeftWhileConnectedDropsTheLink() throws Exception {
        Bridge js = startWithSampleData();
        DexReader reader = DexReader.inReach();
        Activity dex = connectedDex(js, reader);
        assertFalse(shadowOf(reader.gatt).isClosed());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(dex);
        assertTrue(Bridge.await(() -> shadowOf(reader.gatt).isClosed(), 5));
    }


    @Test
    public void dexReaderThatBreaksOff() throws Exception {
        Bridge js = startWithSampleData();
        DexReader reader = DexReader.inReach();
        reader.breakOff();
        Activity dex = connectedDex(js, reader);

        dex.findViewById(R.id.btnSendDex).performClick();
        reader.run(() -> reader.done() && text(dex, R.id.scanButton).equals("Disconnected")
                && alerts(dex).contains("No response was obtained"));
        assertTrue(reader.invoice.toString("US-ASCII").contains("G82*D*INV-7001*051957769*2231*"));
        // the received-data alert and the failure come from two threads, in either order
        assertEquals(new HashSet<>(Arrays.asList("DATA RECEIVED   \u0004", "No response was obtained")), new HashSet<>(alerts(dex)));
        assertEquals(View.GONE, dex.findViewById(R.id.btnSendDex).getVisibility());
        assertFalse(text(dex, R.id.log).contains("ADJUSTMENTS"));
        assertArrayEquals(new String[]{"4.0 x 1.5", "2.0 x 18.0"}, itemLines());
    }
}
