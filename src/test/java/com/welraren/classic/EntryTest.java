package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Order entry (tablet newOrderActivity, phone CartPhoneActivity) and checkout, from listView's calls. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    static final String TABLET = "sw600dp-w1280dp-h800dp-land";

    Bridge js;

    /** The web front end opens the dashboard (the database) and the backup database first. */
    @Before
    public void start() throws Exception {
        // the app's static state outlives a test: no scan mode, scanner or signature rule left from an earlier one
        newOrderActivity.isSearchUpc = false;
        AppMgr.getInstance().enableZebraScanner = false;
        AppMgr.getInstance().enableBluetoothScanner = false;
        AppMgr.AllowDecimalOrder = false;
        AppMgr.getInstance().allowSellCasesUnits = true;
        AppMgr.orderSignatureRequired = false;
        js = new Bridge();
        js.exec("PLDashboard", "create", "PLDashboard1",
                "[{\"dbName\":\"Entry.db\",\"language\":\"English\",\"clockInRequired\":false,\"salesRepName\":\"Rep One\"}]");
        js.exec("PLDashboard", "initBackUpHelper", "PLDashboard2", "[{\"dbName\":\"Entry.db\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the dashboard
        AppMgr.getInstance().setDecimalFormat(); // as the dashboard does on create
        Bridge.sql("src/test/resources/sample-entry.sql");
    }

    /** NewOrderLoadData's positional arguments for an order of customer 101. */
    static String orderArgs(int orderReqId, boolean tablet) throws Exception {
        JSONArray a = new JSONArray();
        for (int i = 0; i < 39; i++) a.put("");
        a.put(1, "New Order").put(2, orderReqId).put(7, "false").put(9, "false").put(10, "true").put(11, "true")
                .put(12, "14").put(13, 1).put(15, "file:///tmp/docs").put(16, "true").put(17, "true").put(18, "1")
                .put(19, "false").put(21, "Sample Foods").put(22, "1 Depot Way").put(23, "Rep One").put(26, "Entry.db")
                .put(27, "file:///tmp/img").put(28, "English").put(31, 1).put(33, "false").put(34, String.valueOf(tablet))
                .put(35, "INSERT INTO tmpItem SELECT * FROM sampleItem")
                .put(36, "INSERT INTO tmpPrice SELECT cItemId, newPrice FROM cCustomerGroupPrice WHERE cCustomerGroupId = 1")
                .put(37, false).put(38, "SELECT * FROM sampleCustomer WHERE cAccountId = 101");
        return a.toString();
    }

    /** Runs NewOrderLoadData (its work runs on the plugin thread pool) and opens the screen it starts. */
    Activity openOrder(int orderReqId, boolean tablet) throws Exception {
        return openOrder(js, orderReqId, tablet);
    }

    static Activity openOrder(Bridge js, int orderReqId, boolean tablet) throws Exception {
        return openOrder(js, orderArgs(orderReqId, tablet));
    }

    static Activity openOrder(Bridge js, String args) throws Exception {
        js.exec("listView", "NewOrderLoadData", "listView1", args);
        for (int i = 0; i < 200; i++) {
            Activity screen = js.openNextScreen();
            if (screen != null) return screen;
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no screen opened");
    }

    /** Lets filters (worker thread, then main looper) finish. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    static View row(android.view.ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (Bridge.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        throw new AssertionError("no row " + name + " in " + list.getChildCount());
    }

    static void tap(View v) {
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    static List<String> query(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = AppMgr.dbObject.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder r = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) r.append(i == 0 ? "" : "|").append(c.getString(i));
                out.add(r.toString());
            }
        }
        return out;
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletOrderEntryAddsChangesAndApproves() throws Exception {
        AppMgr.dbObject.execSQL("DELETE FROM cConfig WHERE name = 'DefaultCreditType'"); // a setting the database may lack
        Activity screen = openOrder(5001, true);
        assertEquals(newOrderActivity.class, screen.getClass());

        // search the catalogue, add Spring Water with +, at customer 101's group price
        ((SearchView) screen.findViewById(R.id.searchNewOrder)).setQuery("Water", false);
        settle();
        tap(row(screen.findViewById(R.id.listProdNewOrder), "Spring Water").findViewById(R.id.btnMas));

        // pick Potato Chips in the cart and raise it to 4 in the detail panel: the special keeps 10 % off
        pickCartLine(screen, "Potato Chips");
        tap(screen.findViewById(R.id.btnMasDetailCart));

        assertEquals(List.of("1001|2|1.5", "1002|4|1.8", "1004|1|0.9"),
                query("SELECT cItemId, qty, unitPrice FROM ItemXref WHERE OrderReqId = 5001 ORDER BY cItemId"));
        assertEquals("TOTAL $11.10  (34.23%)", ((android.widget.TextView) screen.findViewById(R.id.btnTotal)).getText().toString());

        tap(screen.findViewById(R.id.btnApprove));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        // 2 x 1.50 + 4 x 1.80 + 0.90, with 8.25 % tax
        assertEquals(List.of("3|11.1|0.91"), query("SELECT cNewStatusId, totalAmount, taxAmount FROM OrderReq WHERE OrderReqId = 5001"));
        assertTrue(screen.isFinishing());
    }

    /** Clears the keypad popup that a row or the detail panel opened, types digits, then Enter. */
    static void keypad(String digits) throws InterruptedException {
        Dialog pad = null;
        for (int i = 0; i < 100 && pad == null; i++) { // the newest keypad popup on screen
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int k = shown.size() - 1; k >= 0 && pad == null; k--)
                if (shown.get(k).isShowing() && shown.get(k).findViewById(R.id.btnEnter) != null) pad = shown.get(k);
            if (pad == null) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        }
        assertNotNull("no keypad", pad);
        // Clear empties what the pad shows; on an empty pad it would close it
        if (((android.widget.TextView) pad.findViewById(R.id.tv_result)).length() > 0) tap(pad.findViewById(R.id.btnClear));
        for (char d : digits.toCharArray())
            tap(pad.findViewById(d == '.' ? R.id.btnPoint : new int[]{R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                    R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9}[d - '0']));
        tap(pad.findViewById(R.id.btnEnter));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletKeypadsRefuseAQuantityAboveStockAndFindCodes() throws Exception {
        decimalsWithoutCases();
        AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('EnableScannerCam', 'true')");
        AppMgr.dbObject.execSQL("UPDATE sampleItem SET isRandomW = 1 WHERE cItemId = 1004"); // Spring Water is sold by weight
        Activity screen = openOrder(5001, true);
        ((SearchView) screen.findViewById(R.id.searchNewOrder)).setQuery("Candy", false);
        settle();
        ListView list = screen.findViewById(R.id.listProdNewOrder);

        // 9 Mint Candy with 5 in stock: the stock check (args[10] forceStockCheck) refuses it
        tap(row(list, "Mint Candy").findViewById(R.id.txtQty));
        keypad("9");
        assertTrue(Bridge.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("\"Insufficient inventory, 5\" available"));
        assertEquals(List.of(), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1003"));

        tap(row(list, "Mint Candy").findViewById(R.id.txtQty));
        keypad("5");
        assertEquals(List.of("5"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1003"));
        // a quantity of "." is refused, in the list and in the grid view
        tap(row(list, "Mint Candy").findViewById(R.id.txtQty));
        keypad(".");
        assertEquals(List.of("5"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1003"));
        keypad("5");
        tap(screen.findViewById(R.id.btnMenuOptionsCatalog));
        tap(newOrderActivity.dialogViews.findViewById(R.id.menu3));
        android.widget.GridView grid = screen.findViewById(R.id.GridProdNewOrder);
        tap(row(grid, "Mint Candy").findViewById(R.id.txtQtyGrid));
        keypad(".");
        assertEquals(List.of("5"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1003"));
        keypad("5");
        tap(screen.findViewById(R.id.btnMenuOptionsCatalog));
        tap(newOrderActivity.dialogViews.findViewById(R.id.menu1));

        // Spring Water by its code on the item-code keypad, then a typed search again
        tap(screen.findViewById(R.id.quickCode));
        keypadFragment(screen, "10400");
        settle();
        keypad("2");
        assertEquals(List.of("2"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1004"));
        // the code keypad came back: a code again, then Clear, and Clear on the emptied pad leaves code entry
        keypadFragment(screen, "10400");
        settle();
        Dialog pad = ShadowDialog.getLatestDialog();
        tap(pad.findViewById(R.id.btnClear));
        tap(pad.findViewById(R.id.btnClear));
        assertFalse(pad.isShowing());
        settle();
        ((SearchView) screen.findViewById(R.id.searchNewOrder)).setQuery("Chips", false);
        settle();
        assertEquals(List.of("Potato Chips"), names(list));

        // scan mode, with the camera: a weight label of Spring Water adds its 2.50
        ((SearchView) screen.findViewById(R.id.searchNewOrder)).setQuery("", false);
        settle();
        screen.findViewById(R.id.searchUpc).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        Activity detail = js.openNextScreen();
        me.dm7.barcodescanner.zxing.ZXingScannerView camera = detail.findViewById(R.id.scannerView);
        camera.deliverResult(new com.google.zxing.Result("2010400002505", null, null, null));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("4.5"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1004"));
        // minus stops at 0, which takes the line off; the camera then takes the label again
        for (int i = 0; i < 5; i++) tap(detail.findViewById(R.id.btnMenosDetailCart));
        assertEquals(List.of(), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1004"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        camera.deliverResult(new com.google.zxing.Result("2010400002505", null, null, null));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("2.5"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1004"));
    }

    /** Opens the cart panel if it is not showing and taps a cart line, which opens its detail panel. */
    static void pickCartLine(Activity screen, String name) {
        ListView cart = screen.findViewById(R.id.kartListProdNewOrder);
        if (!cart.isShown()) tap(screen.findViewById(R.id.btnYouKart));
        View line = row(cart, name);
        cart.performItemClick(line, cart.indexOfChild(line) + cart.getFirstVisiblePosition(), 0);
        ShadowLooper.idleMainLooper();
    }

    static View option(View menu, String prefix) {
        android.view.ViewGroup options = menu.findViewById(R.id.optionsContainer);
        for (int i = 0; i < options.getChildCount(); i++)
            if (((android.widget.TextView) options.getChildAt(i)).getText().toString().startsWith(prefix)) return options.getChildAt(i);
        throw new AssertionError("no option " + prefix + " in " + Bridge.texts(options));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletUnitsCreditAndPrice() throws Exception {
        decimalsWithoutCases();
        AppMgr.dbObject.execSQL("UPDATE sampleItem SET commissionCalcTypeId = 1, commissionAmount = 0.1 WHERE cItemId = 1001");
        Activity screen = openOrder(js, new JSONArray(orderArgs(5001, true)).put(33, "true").toString()); // commission shown
        View menu = screen.findViewById(R.id.customMenu);

        // Cola's line: a fixed commission of 0.10 a unit on its 2; a quantity of "." is refused
        pickCartLine(screen, "Cola 12oz");
        assertEquals("Comm: 0.2", ScreensTest.text(screen, R.id.labelCommission));
        tap(screen.findViewById(R.id.textQtyDetailCart));
        keypad(".");
        assertEquals(List.of("2"), query("SELECT qty FROM ItemXref WHERE ItemXrefId = 9001"));
        keypad("2");
        assertEquals("Comm: 0.2", ScreensTest.text(screen, R.id.labelCommission));

        // Cola by the case of 12, then back by the each: the units menu shows each time
        pickCartLine(screen, "Cola 12oz");
        tap(screen.findViewById(R.id.UM));
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(option(menu, "CS"));
        assertEquals(List.of("2|12|18"), query("SELECT cItemUMId, UMRatio, unitPrice FROM ItemXref WHERE ItemXrefId = 9001"));
        tap(screen.findViewById(R.id.UM));
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(option(menu, "EA"));
        assertEquals(List.of("0|1|1.5"), query("SELECT cItemUMId, UMRatio, unitPrice FROM ItemXref WHERE ItemXrefId = 9001"));

        // a credit line for one Cola, then Cola's price lowered to 1.25 on the price keypad
        tap(screen.findViewById(R.id.btnAddCreditCart));
        pickCartLine(screen, "Cola 12oz");
        tap(screen.findViewById(R.id.priceText));
        keypad("1.25");
        assertEquals(List.of("1|2|1.25", "4|-1|1.5"),
                query("SELECT ItemStatusId, qty, unitPrice FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1001 ORDER BY ItemStatusId"));
        // 2 x 1.25 + 3 x 1.80 - 1.50 with 8.25 % tax on each line: the credit takes its tax off
        assertEquals(List.of("6.4|0.54"), query("SELECT totalAmount, taxAmount FROM OrderReq WHERE OrderReqId = 5001"));
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletDepartmentsAndTax() throws Exception {
        Activity screen = openOrder(5001, true);

        // a new department, then lines for the Deli
        tap(screen.findViewById(R.id.layoutLocation));
        View departments = screen.findViewById(R.id.globalLocations);
        tap(departments.findViewById(R.id.btnAddDep));
        ((android.widget.EditText) departments.findViewById(R.id.editNewNameDep)).setText("Cooler");
        tap(departments.findViewById(R.id.SaveDepartment));
        assertTrue(query("SELECT name FROM cAccountDept WHERE cAccountId = 101").contains("Cooler"));
        ListView list = departments.findViewById(R.id.listDepartments);
        tap(row(list, "Deli").findViewById(R.id.surfaceView));
        assertEquals("Deli", ((android.widget.TextView) screen.findViewById(R.id.locationText)).getText().toString());

        ((SearchView) screen.findViewById(R.id.searchNewOrder)).setQuery("Water", false);
        settle();
        tap(row(screen.findViewById(R.id.listProdNewOrder), "Spring Water").findViewById(R.id.btnMas));
        assertEquals(List.of("1001|0", "1002|0", "1004|402"),
                query("SELECT cItemId, locationId FROM ItemXref WHERE OrderReqId = 5001 ORDER BY cItemId"));

        // the county rate instead of the customer's, on all three lines
        tap(screen.findViewById(R.id.taxSelection));
        tap(option(screen.findViewById(R.id.customMenu), "TAX : County"));
        assertEquals(List.of("2|5|0.46"), query("SELECT cTaxRateId, taxRate, taxAmount FROM OrderReq WHERE OrderReqId = 5001"));

        // reopened, the order still holds the Deli line
        String total = ((android.widget.TextView) screen.findViewById(R.id.btnTotal)).getText().toString();
        screen.finish();
        Activity again = openOrder(5001, true);
        assertEquals(total, ((android.widget.TextView) again.findViewById(R.id.btnTotal)).getText().toString());
    }

    /**
     * Under a comma locale, opens a cases-and-units pad and adds 6 units: the pad shows its total
     * with a point, which Enter reads.
     */
    static void sixLooseUnitsUnderACommaLocale(View opener) {
        Locale.setDefault(Locale.GERMANY);
        try {
            tap(opener);
            Dialog pad = ShadowDialog.getLatestDialog();
            tap(pad.findViewById(R.id.inputValueUnit));
            tap(pad.findViewById(R.id.btn6));
            tap(pad.findViewById(R.id.btnEnter));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    @Config(qualifiers = TABLET)
    public void tabletCasesPadTakesLooseUnitsUnderACommaLocale() throws Exception {
        Activity screen = openOrder(5001, true);
        sixLooseUnitsUnderACommaLocale(row(screen.findViewById(R.id.listProdNewOrder), "Cola 12oz").findViewById(R.id.qtyLayoutWithUnit));
        assertEquals(List.of("2.5"), query("SELECT qty FROM ItemXref WHERE ItemXrefId = 9001")); // 2 cases of 12 and 6 units
    }

    @Test
    public void phoneCasesPadTakesLooseUnitsUnderACommaLocale() throws Exception {
        Activity screen = openPhoneCatalogue();
        sixLooseUnitsUnderACommaLocale(row(screen.findViewById(R.id.cartListPhone), "Cola 12oz").findViewById(R.id.qtyLayoutWithUnitList));
        assertEquals(List.of("2.5"), query("SELECT qty FROM ItemXref WHERE ItemXrefId = 9001"));
    }

    /** The keys of KeypadFragment (fragment_keypad), then Done. */
    static void keypadFragment(Activity screen, String digits) {
        for (char d : digits.toCharArray())
            tap(screen.findViewById(new int[]{R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4,
                    R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9}[d - '0']));
        tap(screen.findViewById(R.id.t9_key_done));
    }

    @Test
    public void phoneCartCatalogueSearchCodeAndCheckout() throws Exception {
        Activity order = openOrder(5001, false);
        assertEquals(newOrderActivity.class, order.getClass());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // past the screen's double-tap guard
        tap(order.findViewById(R.id.btnAddMore));
        Activity screen = js.openNextScreen();
        assertEquals(CartPhoneActivity.class, screen.getClass());
        settle();

        // first, Mint Candy by its code on the keypad: 9 is more than the 5 in stock, 3 is taken
        tap(screen.findViewById(R.id.quickCode));
        keypadFragment(screen, "10300");
        keypad("9");
        assertTrue(Bridge.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("\"Insufficient inventory, 5\" available"));
        assertEquals(List.of(), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND cItemId = 1003"));
        tap(screen.findViewById(R.id.quickCode));
        keypadFragment(screen, "10300");
        keypad("3");

        // search the catalogue and add Spring Water with +
        ((SearchView) screen.findViewById(R.id.searchCartPhone)).setQuery("Water", false);
        settle();
        ListView list = screen.findViewById(R.id.cartListPhone);
        tap(row(list, "Spring Water").findViewById(R.id.btnMas));

        // the cart, searched for Potato Chips, its detail, one more
        tap(screen.findViewById(R.id.cartLayoutPhone));
        ((SearchView) screen.findViewById(R.id.searchCartPhone)).setQuery("Chips", false);
        settle();
        ListView cart = screen.findViewById(R.id.cartListPhone);
        View chips = row(cart, "Potato Chips");
        cart.performItemClick(chips, cart.indexOfChild(chips) + cart.getFirstVisiblePosition(), 0);
        ShadowLooper.idleMainLooper();
        tap(screen.findViewById(R.id.btnMasDetailCart));
        assertEquals(List.of("1001|2|1.5", "1002|4|1.8", "1003|3|0.75", "1004|1|0.9"),
                query("SELECT cItemId, qty, unitPrice FROM ItemXref WHERE OrderReqId = 5001 ORDER BY cItemId"));
        // 2 x 1.50 + 4 x 1.80 + 3 x 0.75 + 0.90, with its margin over cost
        assertEquals("TOTAL  $13.35   (36.33%)", ((android.widget.TextView) screen.findViewById(R.id.btnTotalCart)).getText().toString());

        // on to checkout
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        tap(screen.findViewById(R.id.btnTotalCart));
        Activity checkout = js.openNextScreen();
        assertEquals(checkOutActivity.class, checkout.getClass());
        List<String> shown = Bridge.texts(checkout.findViewById(R.id.smallChkTable));
        assertTrue(shown.toString(), shown.containsAll(List.of("Potato Chips", "$7.20", "Mint Candy", "$2.25")));
    }

    @Test
    public void phoneTaxesTheSecondRateAsAPercentage() throws Exception {
        Activity screen = openPhoneCatalogue();
        AppMgr.getInstance().getCustomer_selected().taxRate2 = 2;
        ((SearchView) screen.findViewById(R.id.searchCartPhone)).setQuery("Water", false);
        settle();
        tap(row(screen.findViewById(R.id.cartListPhone), "Spring Water").findViewById(R.id.btnMas));
        // 2 x 1.50 + 3 x 1.80 + 0.90, with 8.25 % and 2 % tax
        assertEquals(0.95, AppMgr.getInstance().CommonTrxHeader.taxAmount, 0.01);
    }

    /** The phone's cart screen in catalogue mode, opened from the order screen's add-more button. */
    Activity openPhoneCatalogue() throws Exception {
        return openPhoneCatalogue(orderArgs(5001, false));
    }

    Activity openPhoneCatalogue(String orderArgs) throws Exception {
        Activity order = openOrder(js, orderArgs);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // past the screen's double-tap guard
        tap(order.findViewById(R.id.btnAddMore));
        Activity screen = js.openNextScreen();
        settle();
        return screen;
    }

    @Test
    public void phoneCameraDetailRefusesEntriesThatDoNotParseAndShowsEachItemScanned() throws Exception {
        decimalsWithoutCases();
        AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('EnableScannerCam', 'true')");
        // Potato Chips pays a fixed 0.25 commission a unit, and its line has a note; Cola's line has none (NULL)
        AppMgr.dbObject.execSQL("UPDATE sampleItem SET commissionCalcTypeId = 1, commissionAmount = 0.25 WHERE cItemId = 1002");
        AppMgr.dbObject.execSQL("UPDATE ItemXref SET misc = 'Top shelf' WHERE ItemXrefId = 9002");
        AppMgr.dbObject.execSQL("UPDATE ItemXref SET misc = NULL WHERE ItemXrefId = 9001");
        Activity screen = openPhoneCatalogue(new JSONArray(orderArgs(5001, false)).put(33, "true").toString()); // commission shown
        // the cart: Potato Chips' line shows its commission, 3 x 0.25, and refuses a quantity of "."
        tap(screen.findViewById(R.id.cartLayoutPhone));
        ListView cart = screen.findViewById(R.id.cartListPhone);
        View chips = row(cart, "Potato Chips");
        cart.performItemClick(chips, cart.indexOfChild(chips) + cart.getFirstVisiblePosition(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Comm: 0.75", ScreensTest.text(screen, R.id.labelCommission));
        tap(row(cart, "Potato Chips").findViewById(R.id.txtQty));
        keypad(".");
        assertEquals(List.of("3|1.8"), query("SELECT qty, unitPrice FROM ItemXref WHERE ItemXrefId = 9002"));
        keypad("3");

        // scan mode, with the camera: its screen
        screen.findViewById(R.id.searchUpc).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        Activity detail = js.openNextScreen();
        me.dm7.barcodescanner.zxing.ZXingScannerView camera = detail.findViewById(R.id.scannerView);
        android.widget.TextView note = detail.findViewById(R.id.miscDetailVal);

        camera.deliverResult(new com.google.zxing.Result("028400000022", null, null, null));
        assertEquals("Top shelf", note.getText().toString());
        assertEquals("Comm: 0.75", ScreensTest.text(detail, R.id.labelCommission));
        // a quantity of "1..5" and a price of "." are refused, and the line stays as it was
        tap(detail.findViewById(R.id.textQtyDetailCart));
        keypad("1..5");
        assertEquals(List.of("3|1.8"), query("SELECT qty, unitPrice FROM ItemXref WHERE ItemXrefId = 9002"));
        keypad("4");
        tap(detail.findViewById(R.id.priceText));
        keypad(".");
        assertEquals(List.of("4|1.8"), query("SELECT qty, unitPrice FROM ItemXref WHERE ItemXrefId = 9002"));

        // Cola, whose line has no note, then a code with letters, which is no weight label
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the camera takes the next code
        camera.deliverResult(new com.google.zxing.Result("012000000011", null, null, null));
        assertEquals("", note.getText().toString());
        // a credit of Cola, sold in cases of 12: its cases-and-units pad opens on the one case, and Enter keeps it a credit
        AppMgr.getInstance().allowSellCasesUnits = true;
        ShadowDialog.getLatestDialog().cancel(); // the price pad left open above
        tap(detail.findViewById(R.id.addCreditCatalogDetail));
        tap(detail.findViewById(R.id.textQtyDetailCart));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnEnter));
        assertEquals(List.of("-1"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND ItemStatusId >= 4"));
        // and under a comma locale, 6 units more make 1.5 cases
        sixLooseUnitsUnderACommaLocale(detail.findViewById(R.id.textQtyDetailCart));
        assertEquals(List.of("-1.5"), query("SELECT qty FROM ItemXref WHERE OrderReqId = 5001 AND ItemStatusId >= 4"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        camera.deliverResult(new com.google.zxing.Result("ABCDEFGHIJKL", null, null, null));
        assertEquals(null, DetailsCatalogNewOrder.currentItem);
    }

    /** The settings that let a quantity keypad take a point: decimal quantities, no cases-and-units pad. */
    static void decimalsWithoutCases() {
        AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('AllowDecimalOrder', 'true')");
        AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('allowSellCasesUnits', 'false')");
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) out.add(((Struct_Product) list.getItemAtPosition(i)).name);
        return out;
    }

    @Test
    public void phoneFiltersCategoriesAndScanner() throws Exception {
        AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO cConfig (name, parameter) VALUES (?, ?)", new Object[]{"EnableScannerZS", "true"});
        decimalsWithoutCases();
        Activity screen = openPhoneCatalogue();
        ListView list = screen.findViewById(R.id.cartListPhone);

        // the on-cart filter
        tap(screen.findViewById(R.id.btnFilterAndSort));
        screen.findViewById(R.id.onCartFilter).performClick(); // a switch
        tap(screen.findViewById(R.id.btnFilterDone));
        settle();
        assertEquals(List.of("Cola 12oz", "Potato Chips"), names(list));
        tap(screen.findViewById(R.id.btnFilterAndSort));
        screen.findViewById(R.id.onCartFilter).performClick(); // a switch
        tap(screen.findViewById(R.id.btnFilterDone));
        settle();

        // the Snacks category
        tap(screen.findViewById(R.id.btnCategoryPhone));
        android.widget.ExpandableListView groups = screen.findViewById(R.id.expandableListView);
        for (int i = 0; i < groups.getChildCount(); i++)
            if (Bridge.texts(groups.getChildAt(i)).contains("Snacks"))
                groups.performItemClick(groups.getChildAt(i), i + groups.getFirstVisiblePosition(), 0);
        tap(screen.findViewById(R.id.BtnCloseCategoryPhone));
        settle();
        assertEquals(List.of("Potato Chips", "Mint Candy"), names(list));

        // a scanned UPC (the Zebra scanner's broadcast) opens the quantity keypad for its product
        Intent scan = null;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.getIntentFilter().getAction(0).endsWith(".scan")) scan = new Intent(w.getIntentFilter().getAction(0));
        screen.sendBroadcast(scan.putExtra("com.symbol.datawedge.data_string", "028400000022"));
        settle();
        keypad("."); // refused: the line keeps its 3
        assertEquals(List.of("3|1.8"), query("SELECT qty, unitPrice FROM ItemXref WHERE ItemXrefId = 9002"));
        keypad("6");
        assertEquals(List.of("6|1.8"), query("SELECT qty, unitPrice FROM ItemXref WHERE ItemXrefId = 9002"));
    }

    @Test
    public void phoneBluetoothScannerTakesACodeWithLettersAsNoWeightLabel() throws Exception {
        AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO cConfig (name, parameter) VALUES ('EnableScannerBT', 'true')");
        Activity screen = openPhoneCatalogue(); // the scanner turns scan mode on
        SearchView search = screen.findViewById(R.id.searchCartPhone);
        search.setQuery("ABCDEFGHIJKL", true); // what the scanner types: no weight label, and no product has it
        settle();
        search.setQuery("028400000022", true); // Potato Chips: its keypad opens
        settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnEnter));
    }

    @Test
    public void phoneAccountMiscAndPayment() throws Exception {
        Activity order = openOrder(5001, false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // past the screen's double-tap guard

        // a discount of "." is refused
        tap(order.findViewById(R.id.optionDiscountPhone));
        keypad(".");
        assertEquals(List.of("0"), query("SELECT discountAmount FROM OrderReq WHERE OrderReqId = 5001"));

        // the account and misc screen: the customer's details; a note and a PO number saved on the order
        tap(order.findViewById(R.id.accounInfoMiscPhone));
        Activity misc = js.openNextScreen();
        assertEquals(AccounInfoMiscPhone.class, misc.getClass());
        List<String> shown = Bridge.texts(misc.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Account: Corner Market", "Terms: Net 30", "Last visit: 2024-05-02")));
        tap(misc.findViewById(R.id.btnMiscPhoneMisc));
        ((android.widget.EditText) misc.findViewById(R.id.NotesMisc)).setText("Back door");
        ((android.widget.EditText) misc.findViewById(R.id.orderNoMisc)).setText("PO-77");
        for (int i = 0; i < 150 && query("SELECT CustomerPO FROM OrderReq WHERE OrderReqId = 5001").equals(List.of("")); i++) {
            Thread.sleep(20); // saved 1 s after the last keystroke
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("PO-77|Back door"), query("SELECT CustomerPO, memo FROM OrderReq WHERE OrderReqId = 5001"));
        tap(misc.findViewById(R.id.closeButtonInfoMisc));

        // a 5.00 cash payment on the order comes off the amount due
        tap(order.findViewById(R.id.optionPaymentPhone));
        ((android.widget.EditText) order.findViewById(R.id.PMAmount)).setText("5");
        tap(order.findViewById(R.id.PMType));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(types).clickOnItem(1); // after the "select" entry
        ShadowLooper.idleMainLooper();
        tap(order.findViewById(R.id.AddPaymentBtn));
        assertEquals(List.of("5|-1"), query("SELECT paymentAmount, paymentId FROM OrderReq WHERE OrderReqId = 5001")); // a new payment has a temporary id
        assertEquals(List.of("1|3|5|5001"), query("SELECT p.cPaymentTypeId, p.cPaymentSourceId, x.amount, x.pkId FROM cPayment p JOIN cPaymentXref x ON x.cPaymentId = p.cPaymentId"));
        assertEquals("TOTAL $3.40  (33.33%)", ((android.widget.TextView) order.findViewById(R.id.btnTotal)).getText().toString());
    }

    @Test
    @Config(qualifiers = TABLET)
    public void checkoutShowsTheOrderTakesASignatureAndApproves() throws Exception {
        AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO cConfig (name, parameter) VALUES (?, ?)", new Object[]{"OrderSignatureRequired", "true"});
        Activity order = openOrder(5001, true);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // past the screen's double-tap guard
        tap(order.findViewById(R.id.btnTotal));
        Activity checkout = js.openNextScreen();
        assertEquals(checkOutActivity.class, checkout.getClass());

        // the document the web front end renders for it
        js.exec("listView", "htmlCheckOut", "listView2", "[\"<p>Order 5001</p>\", \"<p>Order 5001, full size</p>\"]");
        assertEquals("<p>Order 5001</p>",
                shadowOf((android.webkit.WebView) checkout.findViewById(R.id.webViewHtmlSmall)).getLastLoadDataWithBaseURL().data);
        List<String> lines = Bridge.texts(checkout.findViewById(R.id.smallChkTable));
        assertEquals(List.of("2", "Cola 12oz", "$3.00", "3", "Potato Chips", "$5.40"), lines);
        assertEquals("$8.40", ((android.widget.TextView) checkout.findViewById(R.id.totalValueChk)).getText().toString());

        // approving unsigned is refused while the order needs a signature
        tap(checkout.findViewById(R.id.approveButtonChk));
        assertTrue(Bridge.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(checkout.getString(R.string.signRequiredOrd)));
        assertEquals(List.of("1"), query("SELECT cNewStatusId FROM OrderReq WHERE OrderReqId = 5001"));

        Bridge.sign(checkout.findViewById(R.id.signatureView));
        ((android.widget.EditText) checkout.findViewById(R.id.signedByText)).setText("Ana Ruiz");
        tap(checkout.findViewById(R.id.approveButtonChk));
        assertTrue(checkout.isFinishing());
        List<String> saved = query("SELECT cNewStatusId, signedBy, signature FROM OrderReq WHERE OrderReqId = 5001");
        assertTrue(saved.toString(), saved.get(0).startsWith("3|Ana Ruiz|iVBOR")); // a PNG
    }

    @Test
    @Config(qualifiers = TABLET)
    public void anApprovedOrderOpensInCheckout() throws Exception {
        AppMgr.dbObject.execSQL("UPDATE OrderReq SET cNewStatusId = 3, signedBy = ? WHERE OrderReqId = ?", new Object[]{"Ana Ruiz", 5001});
        Activity checkout = openOrder(5001, true);
        assertEquals(checkOutActivity.class, checkout.getClass());
        assertEquals(View.GONE, checkout.findViewById(R.id.approveButtonChk).getVisibility());
        assertEquals(List.of("2", "Cola 12oz", "$3.00", "3", "Potato Chips", "$5.40"), Bridge.texts(checkout.findViewById(R.id.smallChkTable)));
    }
}
