package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.welraren.classic.UI.AddNewCustActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static final String CUSTOMERS_QUERY = "SELECT cContactId, cAccountId, name, contact, refNumber, address, address2, city,"
            + " state, zipCode, country, NULL, NULL, phone, aPhone, fax, email, parentId, frequency, NULL, NULL, 0,"
            + " isPrimary, NULL, tax1Exempt, tax2Exempt, 0, 0, terms, miscText, creditLine, balance, cStatusId,"
            + " cInvoiceTemplateId, customerId, miscVal1, NULL, NULL, NULL FROM cAccount WHERE active = 1 ORDER BY name";

    /** Opens the database as the dashboard call does and fills it with the sample data. */
    static Bridge startWithSampleData() throws Exception {
        Bridge js = new Bridge();
        js.exec("PLDashboard", "show", "PLDashboard1",
                "[{\"dbName\":\"Main.db\",\"language\":\"English\",\"clockInRequired\":false,\"salesRepName\":\"Rep\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the dashboard: not needed here
        AppMgr.getInstance().setDecimalFormat(); // as the dashboard does on create
        Bridge.sql("src/test/resources/sample-dex.sql");
        return js;
    }

    /** Idles the main looper until the condition holds (thread-pool and AsyncTask work), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String lastJs(Bridge js) {
        return shadowOf((WebView) js.appView.getView()).getLastLoadedUrl();
    }

    @Test
    public void customersListSearchPickAndAdd() throws Exception {
        Bridge js = startWithSampleData();
        js.exec("listView", "loadDataCust", "listView2", "[\"Customers\",\"Medium\",\"false\",\"true\",\"0\",\"English\",\""
                + CUSTOMERS_QUERY + "\"]");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity list = js.openNextScreen();
        TextView count = list.findViewById(R.id.count_cust_list);
        waitFor(() -> count.getText().toString().startsWith("3"));
        System.out.println(Bridge.texts(list.getWindow().getDecorView()));

        ((SearchView) list.findViewById(R.id.search)).setQuery("dallas", false);
        waitFor(() -> count.getText().toString().startsWith("1"));
        ListView rows = list.findViewById(R.id.list);
        shadowOf(rows).populateItems();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        System.out.println(lastJs(js));
        assertTrue(list.isFinishing());

        // the list again, then a new customer: once with the city left empty
        js.exec("listView", "loadDataCust", "listView3", "[\"Customers\",\"Medium\",\"false\",\"true\",\"0\",\"English\",\""
                + CUSTOMERS_QUERY + "\"]");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity list2 = js.openNextScreen();
        list2.findViewById(R.id.AddNewCustomer).performClick();
        Activity add = js.openNextScreen();
        System.out.println(add + " " + Bridge.texts(add.getWindow().getDecorView()));
        ((EditText) add.findViewById(R.id.NCName)).setText("Lake Market");
        ((EditText) add.findViewById(R.id.NCContact)).setText("Dee Fox");
        ((EditText) add.findViewById(R.id.NCAddress)).setText("9 Lake Dr");
        ((EditText) add.findViewById(R.id.NCState)).setText("TX");
        ((EditText) add.findViewById(R.id.NCZipCode)).setText("78702");
        add.findViewById(R.id.btnSaveNewCust).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("alert " + ShadowAlertDialog.getLatestDialog());
        ((EditText) add.findViewById(R.id.NCCity)).setText("Austin");
        add.findViewById(R.id.btnSaveNewCust).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println(lastJs(js) + " " + add.isFinishing() + " " + list2.isFinishing());
        Cursor c = AppMgr.dbObject.rawQuery("SELECT cAccountId, name, city FROM cAccount WHERE name = ?", new String[]{"Lake Market"});
        c.moveToFirst();
        System.out.println(c.getCount() + " " + c.getString(0) + c.getString(2));
    }

    @Test
    public void syncStatusBarShowsUpdatesAndGoes() throws Exception {
        Bridge js = new Bridge();
        System.out.println(js.exec("listView", "SyncStatus", "listView1", "[{\"totalSteps\":\"3\",\"stepNumber\":\"1\",\"msg\":\"Customers\",\"status\":\"Processing\"}]"));
        System.out.println(MainActivity.lineSync + " " + Bridge.texts(MainActivity.lineSync));
        android.view.WindowManager wm = (android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        System.out.println(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
        View bar = MainActivity.lineSync;
        System.out.println(js.exec("listView", "SyncStatus", "listView2", "[{\"totalSteps\":\"3\",\"stepNumber\":\"2\",\"msg\":\"Products\",\"status\":\"Processing\"}]"));
        System.out.println(Bridge.texts(MainActivity.lineSync));
        System.out.println(js.exec("listView", "SyncStatus", "listView3", "[{\"totalSteps\":\"3\",\"stepNumber\":\"3\",\"msg\":\"Orders\",\"status\":\"Done\"}]"));
        System.out.println(Bridge.texts(MainActivity.lineSync) + " " + ((android.graphics.drawable.ColorDrawable) bar.findViewById(R.id.syncBar).getBackground()).getColor());
        long t0 = System.currentTimeMillis();
        waitFor(() -> MainActivity.lineSync == null);
        System.out.println((System.currentTimeMillis() - t0) + " " + ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
    }

    /** A product row as the front end sends it to listItemActivity.allRecordsItems (42 columns). */
    static org.json.JSONArray productRow(String id, String code, String name, String category, double price, String upc) throws Exception {
        org.json.JSONArray row = new org.json.JSONArray();
        for (int i = 0; i < 42; i++) row.put("0");
        row.put(0, id).put(1, code).put(2, name).put(3, category).put(4, String.valueOf(price)).put(5, "0").put(7, upc)
                .put(8, "12").put(9, "false").put(10, "5").put(11, "").put(16, "Each").put(17, "0").put(18, "false")
                .put(21, "0").put(22, "0").put(23, "0").put(26, "0").put(27, String.valueOf(price / 2)).put(28, "0")
                .put(29, category).put(30, "").put(31, "").put(32, "0");
        row.put(36, "null").put(37, "null").put(38, "null");
        return row;
    }

    @Test
    public void orphanScreens() throws Exception {
        long tb = System.currentTimeMillis();
        Bridge js = new Bridge();
        System.out.println("T bridge " + (System.currentTimeMillis() - tb));
        org.json.JSONArray record = new org.json.JSONArray()
                .put(new org.json.JSONArray().put(productRow("11", "C-11", "Cola 12oz", "Drinks", 3.25, "012000001"))
                        .put(productRow("12", "W-12", "Water 1L", "Drinks", 1.10, "012000002")))
                .put("true").put("false")
                .put(new org.json.JSONArray().put(new org.json.JSONArray().put("11").put("2").put("3.50")))
                .put(new org.json.JSONArray().put(new org.json.JSONObject().put("cItemGroupId", 1).put("name", "Drinks")
                        .put("path", "Drinks").put("parentPath", "").put("itemCount", 2)))
                .put("").put("true").put("false").put("false").put("false").put("Order 15\nDraft").put("false")
                .put("Medium").put("true").put("true").put("false").put("false").put("false").put("1").put("false").put("English");
        long t0 = System.currentTimeMillis();
        listItemActivity.allRecordsItems(record, new org.json.JSONArray().put("file:///img"));
        Activity items = org.robolectric.Robolectric.buildActivity(listItemActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println(Bridge.texts(items.getWindow().getDecorView()));
        items.findViewById(R.id.carrito).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println(Bridge.texts(items.getWindow().getDecorView()));
        items.findViewById(R.id.btnColum1).performClick();
        ((android.widget.SearchView) items.findViewById(R.id.search_prod)).setQuery("water", false);
        ShadowLooper.idleMainLooper();
        System.out.println(Bridge.texts(items.getWindow().getDecorView()));
        items.findViewById(R.id.backProduct).performClick();
        System.out.println(lastJs(js) + items.isFinishing());

        System.out.println("T items " + (System.currentTimeMillis() - t0));
        Activity cats = org.robolectric.Robolectric.buildActivity(listCategoryActivity.class).setup().get();
        View top = cats.findViewById(R.id.layoutTwo);
        System.out.println(top.getLeft() + " " + cats.findViewById(R.id.fake_layouy).getVisibility());
        cats.findViewById(R.id.button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        System.out.println(top.getLeft() + " " + cats.findViewById(R.id.fake_layouy).getVisibility());
        cats.findViewById(R.id.button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        System.out.println(top.getLeft() + " " + cats.findViewById(R.id.fake_layouy).getVisibility());

        System.out.println("T cats " + (System.currentTimeMillis() - t0));
        org.robolectric.android.controller.ActivityController<sendEmail> mail = org.robolectric.Robolectric.buildActivity(sendEmail.class);
        mail.get().infoEmail(new org.json.JSONArray().put("").put("").put("").put("<html><body><h1>Invoice 77</h1><p>Cola 12oz x 2</p></body></html>")
                .put("").put("").put("ann@example.com").put("Invoice 77").put("77").put("Thanks"));
        System.out.println("T info " + (System.currentTimeMillis() - t0));
        sendEmail screen = mail.setup().get();
        ShadowLooper.idleMainLooper();
        java.io.File dir = screen.getExternalFilesDir(null);
        System.out.println(java.util.Arrays.toString(dir.list()) + " " + new java.io.File(dir, "Document_77.pdf").length());
        System.out.println(shadowOf((WebView) screen.findViewById(R.id.WebView01)).getLastLoadedUrl());
        screen.findViewById(R.id.btnSend).performClick();
        android.content.Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println(chooser + " " + chooser.getExtras());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        System.out.println(send.getExtras() + " " + screen.isFinishing());
        System.out.println(new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, "Document_77.pdf").toPath()), "ISO-8859-1").substring(0, 200));
    }

    /** NewOrderLoadData's positional arguments (notes plugins.md section 4) for invoice 7001 of Store 2231 Market. */
    static String invoiceArgs() throws Exception {
        org.json.JSONArray a = new org.json.JSONArray();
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

    @Test
    public void dexInvoice() throws Exception {
        Bridge js = startWithSampleData();
        js.exec("listView", "NewOrderLoadData", "listView1", invoiceArgs());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity order = js.openNextScreen();
        System.out.println(order + " " + AppMgr.MainCartList.size() + " " + Bridge.texts(order.getWindow().getDecorView()));
        order.findViewById(R.id.optionDexPhone).performClick();
        Activity dex = js.openNextScreen();
        System.out.println(dex + " " + dex.getIntent().getExtras() + Bridge.texts(dex.getWindow().getDecorView()));
    }
}
