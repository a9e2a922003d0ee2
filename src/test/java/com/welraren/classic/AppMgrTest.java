package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welraren.MainLogic.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The data rules the jobs rest on, through AppMgr on the schema-created database and DBHelper's
 * backup database, opened as PLDashboard opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMgrTest {
    private final AppMgr app = AppMgr.getInstance();
    private SQLiteDatabase backup;

    // What the front end sends as NewOrderLoadData args[38], args[35] and args[36].
    private static final String CUSTOMER_QUERY = "SELECT a.cContactId, a.cAccountId, a.name, a.contact, a.refNumber, "
            + "a.address, a.address2, a.city, a.state, a.zipCode, a.country, '0', '0', a.phone, a.fax, a.email, a.parentId, "
            + "a.frequency, '', '', 0, a.isPrimary, '', a.tax1Exempt, a.tax2Exempt, t.taxRate, t.taxRate2, a.terms, "
            + "a.miscText, a.creditLine, a.balance, a.cStatusId, a.cInvoiceTemplateId, a.customerId, a.miscVal1, '', '' "
            + "FROM cAccount a LEFT JOIN cTaxRate t ON t.cTaxRateId = 1 WHERE a.cAccountId = ";
    private static final String ITEM_QUERY = "INSERT INTO tmpItem (cItemId, code, name, category, listPrice, msrp, upcCode, "
            + "packSize, inSpecial, inStock, imageName, UM, minPrice, unitWeight, minOrderQty, cItemSpecialId, "
            + "defaultSaleItemUMId, saleUMListPrice, saleUMRatio, saleUM, cItemSpecialGroupId, onOrder, totalImages) VALUES "
            + "(1, 'A1', 'Apples ', 'Fruit', 10.0, 12.0, '111', 6, 1, 12, 'a.png', 'EA', 4.5, 1.0, 1, 7, 0, 0, 0, NULL, 70, 5, 1), "
            + "(2, 'B2', 'Bananas', 'Fruit', 20.0, 24.0, '222', 12, 0, 30, 'b.png', 'EA', 18.0, 1.0, 1, 0, 3, 220.5, 12, 'CS', 0, 0, 0)";
    private static final String PRICE_QUERY = "INSERT INTO tmpPrice SELECT p.cItemId, min(p.newPrice) FROM cCustomerGroupAccountXref x "
            + "JOIN cCustomerGroupPrice p ON x.cCustomerGroupId = p.cCustomerGroupId WHERE x.cAccountId = 500 "
            + "AND p.cItemUMId = 0 AND startDate <= date('now') AND endDate >= date('now') GROUP BY p.cItemId";

    @Before
    public void openDatabases() {
        Context context = RuntimeEnvironment.getApplication();
        app.dbName = "appmgr.sqlite3";
        app.openDatabase(context);
        if (AppMgr.BackUpHelper != null) AppMgr.BackUpHelper.setInstanceNull();
        AppMgr.BackUpHelper = DBHelper.getInstance(context, app.dbName);
        backup = AppMgr.BackUpHelper.getWritableDatabase();
        // settings another test may have changed
        AppMgr.ManuallyApplySpecials = false;
        AppMgr.AutoApplySpecials = false;
        AppMgr.creditDiscountPercent = 0;
        AppMgr._defaultCreditType = 4;
        AppMgr.usesUMPricingConf = false;
        app.ActiveOrderTypeId = 0;
        app.lastLineNumber = 0;
        app.CommonTrxHeader = new orderReqContract.trxHeader();
    }

    private static void sql(String statement, Object... args) {
        AppMgr.dbObject.execSQL(statement, args);
    }

    /** Rows as "col|col;col|col". */
    private static String rows(SQLiteDatabase db, String query) {
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(query, null)) {
            while (c.moveToNext()) {
                List<String> cols = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) cols.add(c.getString(i));
                out.add(String.join("|", cols));
            }
        }
        return String.join(";", out);
    }

    private void catalogue() {
        sql("INSERT INTO cItem (cItemId, name, listPrice) VALUES (?, ?, ?)", 1, "Apples", 10.0);
        sql("INSERT INTO cItem (cItemId, name, listPrice) VALUES (?, ?, ?)", 2, "Bananas", 20.0);
        for (Object[] upc : new Object[][]{{1, "111", 1}, {1, "112", 1}, {1, "113", 0}}) {
            sql("INSERT INTO cItemUPC (cItemId, upcCode, active) VALUES (?, ?, ?)", upc);
        }
        sql("INSERT INTO cCustomerGroupAccountXref VALUES (?, ?)", 8, 500);
        // group 8: item 1 at 9.50 per unit, per case 96.00; a lower case price that has ended
        for (Object[] price : new Object[][]{{1, 0, 9.5, "2000-01-01", "2999-12-31"},
                {1, 3, 96.0, "2000-01-01", "2999-12-31"}, {1, 3, 50.0, "2000-01-01", "2001-01-01"}}) {
            sql("INSERT INTO cCustomerGroupPrice (cCustomerGroupId, cItemId, cItemUMId, newPrice, startDate, endDate) "
                    + "VALUES (8, ?, ?, ?, ?, ?)", price);
        }
        sql("INSERT INTO cItemUM VALUES (?, ?, ?, ?)", 3, "CS", "Case", 1);
        sql("INSERT INTO cItemUMXref VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 3, 1, 12, "119", 100.0, 0, 80.0, 5.0, 1);
    }

    private ArrayList<Struct_Product> loadProducts() {
        Struct_Customer customer = AppMgr.getCustomerSelected(CUSTOMER_QUERY + 500, 2);
        return app.getAllProducts(ITEM_QUERY, PRICE_QUERY, customer, 0);
    }

    private static orderReqContract.trxHeader header(int accountId, String company, int newStatus) {
        orderReqContract.trxHeader h = new orderReqContract.trxHeader();
        h.OrderTypeId = 2;
        h.cAccountId = accountId;
        h.CompanyName = company;
        h.cNewStatusId = newStatus;
        h.ContactName = h.BillTo = h.ShipTo = h.refNumber = h.miscText = h.cAccountMisc1 = h.CustomerPO = "";
        h.memo = h.email = h.fax = h.signature = h.signedBy = "";
        h.paymentAmount = h.discountAmount = h.taxAmount = h.totalAmount = 0.0;
        h.OrderReqDate = h.ShipDate = h.insertDateTime = h.modifydateTime = new Date();
        return h;
    }

    @Test
    public void termsAreTheCTermRowsByPosition() {
        sql("INSERT INTO cTerm VALUES (?, ?, ?, ?, ?)", 3, "N30", "Net 30 days", 30, 1);
        sql("INSERT INTO cTerm VALUES (?, ?, ?, ?, ?)", 4, "COD", "Cash on delivery", 0, 0);
        app.getTerms();
        ArrayList<Struct_ConditionObj> terms = app.getTerms();
        assertEquals(2, terms.size());
        assertSame(terms, app.CommonConditions);
        Struct_ConditionObj net = terms.get(0);
        assertEquals("3 N30 Net 30 days 30 1", net.cTermId + " " + net.code + " " + net.DescriptionStr + " " + net.nDays + " " + net.active);
        assertEquals(0, terms.get(1).active);
    }

    @Test
    public void customerComesFromTheFrontEndQueryAndTransfersUseTheRep() {
        sql("INSERT INTO cTaxRate VALUES (?, ?, ?, ?, ?)", 1, "City", 0.0825, 0.01, 1);
        sql("INSERT INTO cAccount (cAccountId, cContactId, name, contact, city, terms, creditLine, balance, customerId, "
                + "tax1Exempt, tax2Exempt, cStatusId, cInvoiceTemplateId, miscVal1) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                500, 51, "Corner Store", "Lee", "Reno", "Net 30", 5000.5, 125.5, 77, 1, 0, 1, 2, "A");
        Struct_Customer c = AppMgr.getCustomerSelected(CUSTOMER_QUERY + 500, 2);
        assertEquals("500 51 Corner Store Lee Reno Net 30 5000.5 125.5 77 1 0 1 2 A",
                c.accountId + " " + c.contactId + " " + c.name + " " + c.contact + " " + c.city + " " + c.terms + " "
                        + c.creditLine + " " + c.balance + " " + c.customerId + " " + c.tax1Exempt + " " + c.tax2Exempt + " "
                        + c.statusId + " " + c.invoiceTemplateId + " " + c.miscVal1);
        assertEquals(0.0825f, c.taxRate, 1e-6);
        assertEquals(0.01f, c.taxRate2, 1e-6);
        assertEquals(0, AppMgr.getCustomerSelected(CUSTOMER_QUERY + 999, 2).accountId);

        app.insertOrReplaceConfigWithName("SalesRepName", "Ann Rep");
        app.insertOrReplaceConfigWithName("cContactId", "42");
        Struct_Customer transfer = AppMgr.getCustomerSelected(CUSTOMER_QUERY + 500, AppMgr._TransactionTypeTransfer);
        assertEquals("1001 42 Ann Rep", transfer.accountId + " " + transfer.contactId + " " + transfer.name);
    }

    @Test
    public void productsTakeGroupPricesDefaultSaleUnitsAndActiveUpcs() {
        catalogue();
        ArrayList<Struct_Product> products = loadProducts();
        assertEquals(2, products.size());
        assertSame(products, app.CommonProdNewOrder);
        Struct_Product apples = products.get(0), bananas = products.get(1);
        assertEquals("1 Apples 9.5 9.5 4.5 EA 1", apples.cItemId + " " + apples.name + " " + apples.listPrice + " "
                + apples.origPrice + " " + apples.minPrice + " " + apples.UM + " " + apples.itemIndex);
        assertEquals(7.0, apples.stockAvailable, 0);
        assertEquals("[111, 112]", String.valueOf(apples.upcCodes));
        assertEquals("a.png", apples.imageName);
        assertEquals(0, apples.cItemSpecialId); // specials are applied only when AutoApplySpecials is set
        assertEquals("2 220.5 20.0 12.0 CS 3", bananas.cItemId + " " + bananas.listPrice + " " + bananas.priceList + " "
                + bananas.UMRatio + " " + bananas.UM + " " + bananas.cItemUMId);
        assertEquals("", bananas.imageName);

        // units of measure: the customer group's current case price, else the case list price,
        // else (UM pricing off) the unit price times the ratio
        AppMgr.usesUMPricingConf = true;
        app.CommonTrxHeader.cAccountId = 500;
        ArrayList<Struct_UM_obj> units = app.getUMObjectsForItem(apples);
        assertEquals(2, units.size());
        assertEquals("EA 1.0 9.5 | CS 12.0 96.0", units.get(0).getCode() + " " + units.get(0).getRatio() + " "
                + units.get(0).getListPrice() + " | " + units.get(1).getCode() + " " + units.get(1).getRatio() + " "
                + units.get(1).getListPrice());
        app.CommonTrxHeader.cAccountId = 501;
        assertEquals(100.0, app.getUMObjectsForItem(apples).get(1).getListPrice(), 0);
        AppMgr.usesUMPricingConf = false;
        assertEquals(114.0, app.getUMObjectsForItem(apples).get(1).getListPrice(), 1e-9);
    }

    @Test
    public void specialsFollowTheSettingsAndTheirRules() {
        catalogue();
        // special 7: everyone but account 501; 8: ended; 9: account 600 only; 10: item 2 by scale
        for (Object[] s : new Object[][]{{7, 1, "Spring", 1.0, "2999-12-31", 7, 0}, {8, 1, "Old", 2.0, "2001-01-01", 8, 0},
                {9, 1, "Members", 1.5, "2999-12-31", 9, 1}, {10, 2, "Bulk", 0.0, "2999-12-31", 10, 0}}) {
            sql("INSERT INTO cItemSpecial (cItemSpecialId, cItemId, cCalculationTypeId, name, amount, miscAmount, startDate, "
                    + "endDate, active, isGrouped, cItemSpecialGroupId, isAccountInclude) "
                    + "VALUES (?, ?, 1, ?, ?, 0, '2000-01-01', ?, 1, 0, ?, ?)", s);
        }
        sql("INSERT INTO cItemSpecialExclude VALUES (?, ?, ?, ?)", 1, 7, 501, 1);
        sql("INSERT INTO cItemSpecialExclude VALUES (?, ?, ?, ?)", 2, 9, 600, 1);
        for (Object[] scale : new Object[][]{{1, 3.5, 10, 1}, {2, 2.0, 5, 1}, {3, 9.0, 20, 0}}) {
            sql("INSERT INTO cItemSpecialScale VALUES (?, 10, ?, ?, ?)", scale);
        }
        assertEquals("7 Spring 1.0 10.0 0", specials(500, "1"));
        assertEquals("7 Spring 1.0 10.0 0, 9 Members 1.5 10.0 0", specials(600, "1"));
        assertEquals("", specials(501, "1"));
        assertEquals("10 Bulk 2.0 20.0 1 5.0, 10 Bulk 3.5 20.0 1 10.0", specials(500, "2"));

        // AutoApplySpecials puts the item's special on the line; a credit takes none, gets the
        // credit discount and the default credit status
        app.insertOrReplaceConfigWithName("AutoApplySpecials", "true");
        app.insertOrReplaceConfigWithName("ManuallyApplySpecials", "false");
        app.insertOrReplaceConfigWithName("CreditDiscountPercent", "0.1");
        app.insertOrReplaceConfigWithName("DefaultCreditType", "6");
        app.setAllConfigsNewOrder();
        app.setDecimalFormat();
        Struct_Product apples = loadProducts().get(0);
        assertEquals("7 70 1", apples.cItemSpecialId + " " + apples.cItemSpecialGroupId + " " + apples.itemStatusId);
        app.ActiveOrderTypeId = AppMgr._TransactionTypeCredit;
        apples = loadProducts().get(0);
        assertEquals("0 0 6 8.55", apples.cItemSpecialId + " " + apples.isOnSale + " " + apples.itemStatusId + " " + apples.listPrice);
    }

    private String specials(int accountId, String itemId) {
        List<String> out = new ArrayList<>();
        for (Struct_Special_Item_Obj s : app.extractSpecialItemForId(accountId, itemId)) {
            out.add(s.cItemSpecialId + " " + s.name + " " + s.amount + " " + s.listPrice + " " + s.isScale
                    + (s.isScale == 1 ? " " + s.miscAmount : ""));
        }
        return String.join(", ", out);
    }

    @Test
    public void savingAnOrderWritesHeaderAndLinesWithTheirBackupRows() {
        catalogue();
        ArrayList<Struct_Product> products = loadProducts();
        orderReqContract.trxHeader h = header(500, "Corner Store", 1);
        h.fax = null; // no fax, as a header read back from a NULL column; a line with no note below
        int id = app.saveOrUpdateTransactionHeader(h);
        assertTrue(id > 0);
        assertEquals(id, h.ordeReqId);
        assertEquals(id, app.ActiveOrderReqId);
        h.memo = "Deliver Monday";
        h.totalAmount = 247.5;
        assertEquals(id, app.saveOrUpdateTransactionHeader(h));
        String headerQuery = "SELECT OrderReqId, cAccountId, CompanyName, Memo, totalAmount FROM OrderReq";
        assertEquals(id + "|500|Corner Store|Deliver Monday|247.5", rows(AppMgr.dbObject, headerQuery));
        assertEquals(rows(AppMgr.dbObject, headerQuery), rows(backup, headerQuery));

        Struct_Product apples = products.get(0), bananas = products.get(1);
        newOrderActivity.cWarehouseId = 2; // the order's warehouse
        apples.orderQty = 2.5;
        app.addItemsCartDBInsert(apples, String.valueOf(id));
        bananas.orderQty = 1.5;
        bananas.misc = null;
        app.addItemsCartDBInsert(bananas, String.valueOf(id));
        int applesLine = apples.ItemXrefId;
        apples.orderQty = 4.5;
        app.addItemsCartDBInsert(apples, String.valueOf(id));
        assertEquals(applesLine, apples.ItemXrefId);
        newOrderActivity.cWarehouseId = 0;
        String lineQuery = "SELECT ItemXrefId, OrderReqId, itemlinenumber, cItemId, qty, unitPrice, UM, cItemUMId, cWarehouseId FROM ItemXref "
                + "ORDER BY itemlinenumber";
        assertEquals(applesLine + "|" + id + "|1|1|4.5|9.5|EA|0|2;" + bananas.ItemXrefId + "|" + id + "|2|2|1.5|220.5|CS|3|2",
                rows(AppMgr.dbObject, lineQuery));
        assertEquals(rows(AppMgr.dbObject, lineQuery), rows(backup, lineQuery));
    }

    @Test
    public void pendingOrdersAreTheApprovedOnesNotYetSent() {
        int approved = app.saveOrUpdateTransactionHeader(header(500, "Corner Store", 3));
        app.saveOrUpdateTransactionHeader(header(501, "Draft Deli", 1));
        int sent = app.saveOrUpdateTransactionHeader(header(502, "Sent Shop", 3));
        app.updateTransactionWithData(9001, 0, 10.0, 1, sent, 0, 0);
        ArrayList<orderReqContract.trxHeader> pending = app.getPendingOrders();
        assertEquals(1, pending.size());
        orderReqContract.trxHeader p = pending.get(0);
        assertEquals(approved + " 500 2 Corner Store", p.ordeReqId + " " + p.cAccountId + " " + p.OrderTypeId + " " + p.CompanyName);
        assertEquals("9001", rows(backup, "SELECT OrderId FROM OrderReq WHERE OrderReqId = " + sent));
    }

    @Test
    public void configReadsAndWrites() {
        assertNull(AppMgr.getConfigWithName("AppURL").parameter);
        assertEquals("", AppMgr.getConfigParameter("AppURL"));
        app.insertOrReplaceConfigWithName("AppURL", "http://127.0.0.1:1");
        app.insertOrReplaceConfigWithName("AppURL", "http://127.0.0.1:2");
        assertEquals("AppURL|http://127.0.0.1:2", rows(AppMgr.dbObject, "SELECT * FROM cConfig"));
        assertEquals("http://127.0.0.1:2", AppMgr.getConfigWithName("AppURL").parameter);

        app.insertOrReplaceConfigWithName("EnableWebService", "true");
        app.insertOrReplaceConfigWithName("CheckCreditLine", "1");
        assertTrue(AppMgr.configIsActive("EnableWebService", false));
        assertFalse(AppMgr.configIsActive("EnableWebService", true));
        assertTrue(AppMgr.configIsActive("CheckCreditLine", true));
        assertFalse(AppMgr.configIsActive("CheckCreditLine", false));
        assertFalse(AppMgr.configIsActive("Missing", false));
    }
}
