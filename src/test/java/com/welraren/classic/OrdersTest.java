package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welraren.classic.UI.TransactionActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Order jobs: open an order (PLDashboard), the catalogue (listView), the documents screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    static final String SAMPLE = "src/test/resources/sample-orders.sql";
    /** The customer query the front end sends as NewOrderLoadData arg 38 (37 columns by position). */
    static final String CUSTOMER = "SELECT cContactId, cAccountId, name, contact, refNumber, address, address2, city, state,"
            + " zipCode, country, '0', '0', phone, fax, email, parentId, frequency, '', '', 0, isPrimary, miscText, tax1Exempt,"
            + " tax2Exempt, 8.25, 0, terms, miscText, creditLine, balance, cStatusId, cInvoiceTemplateId, customerId, miscVal1,"
            + " '0', frequency FROM cAccount WHERE cAccountId = %d";

    Bridge js;

    @Before
    public void openSampleDatabase() throws Exception {
        js = new Bridge();
        AppMgr.getInstance().dbName = "orders.db";
        AppMgr.getInstance().openDatabase(js.activity);
        Bridge.sql(SAMPLE);
    }

    /** The sample file's statement that starts with the given text (the front end's tmpItem/tmpPrice SQL). */
    static String sampleStatement(String start) throws Exception {
        for (String statement : new String(Files.readAllBytes(Paths.get(SAMPLE)), StandardCharsets.UTF_8).split(";\\s*\\n")) {
            String sql = statement.replaceAll("(?m)^--.*\\n", "").trim();
            if (sql.startsWith(start)) return sql;
        }
        throw new AssertionError(start);
    }

    /** NewOrderLoadData's positional args (notes/plugins.md §4) for an order of a customer. */
    static String newOrderArgs(int orderReqId, int accountId) throws Exception {
        Object[] a = new Object[39];
        java.util.Arrays.fill(a, "");
        a[1] = "Order"; a[2] = orderReqId; a[13] = 1; a[15] = "file:///tmp/docs"; a[21] = "Acme Foods";
        a[22] = "1 Plant Rd"; a[23] = "Dana Reyes"; a[26] = "orders.db"; a[27] = "file:///tmp/docs/"; a[28] = "English";
        a[31] = 1; a[34] = false; a[35] = sampleStatement("INSERT INTO tmpItem ("); a[36] = sampleStatement("INSERT INTO tmpPrice");
        a[37] = false; a[38] = String.format(CUSTOMER, accountId);
        return new JSONArray(a).toString();
    }

    @Test
    public void openOrderLoadsItsCartAndOpensTheTransactionScreen() throws Exception {
        js.exec("PLDashboard", "NewOrderLoadData", "PLDashboard1", newOrderArgs(1, 1001));
        Activity screen = js.openNextScreen();
        assertTrue(String.valueOf(screen), screen instanceof TransactionActivity);
        assertEquals("Corner Market", AppMgr.getInstance().CommonTrxHeader.CompanyName);
        assertEquals(2, AppMgr.MainCartList.size());
    }
}
