package com.welraren.classic;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppMgr {
    public static SQLiteDatabase dbObject;
    public static boolean AllowItemLocation = false;

    public JSONArray detailForOrderSendWithId(int orderId) {
        JSONArray jsonArray = new JSONArray();

        String sql = "";

        if(AppMgr.AllowItemLocation) {
            sql = "SELECT ItemXrefId, OrderReqId, cItemId, ABS(ItemStatusId) as ItemStatusId, itemlinenumber, " +
                    "ifNull(unitPrice,0) as unitPrice, misc, (CASE WHEN cUnitTypeId = 2 AND packSize > 1 THEN ROUND(CAST(qty as REAL)/packSize, 4) ELSE qty END) as qty, " +
                    "code, upcCode, name, packSize, cWarehouseId, discount, miscAmount, cUnitTypeId, miscId, void, " +
                    "qtyMisc1, qtyMisc2, qtyMisc3, ifNull(locationId,0) as intMisc1, ";
        }else {
            sql = "SELECT ItemXrefId, OrderReqId, cItemId, ABS(ItemStatusId) as ItemStatusId, itemlinenumber, " +
                    "ifNull(unitPrice,0) as unitPrice, misc, (CASE WHEN cUnitTypeId = 2 AND packSize > 1 THEN ROUND(CAST(qty as REAL)/packSize, 4) ELSE qty END) as qty, " +
                    "code, upcCode, name, packSize, cWarehouseId, discount, miscAmount, cUnitTypeId, miscId, void, " +
                    "qtyMisc1, qtyMisc2, qtyMisc3, intMisc1, ";
        }
        sql = sql + String.format(Locale.getDefault(), "intMisc2, intMisc3, varMisc1, varMisc2, lotNumber, cItemUMId, cItemSpecialId, tax1Amount, tax2Amount FROM ItemXref WHERE OrderReqId = %d", orderId);

        // The read runs in a transaction that is marked successful even when rows were skipped by
        // the catch.
        dbObject.beginTransaction();
        Cursor c = dbObject.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                // A JSONException, such as a NaN or infinite double passed to put, drops only this
                // row. The remaining rows are still returned.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cItemId", c.getInt(2));
                    jsonObject.put("ItemStatusId", c.getInt(3));
                    jsonObject.put("itemlinenumber", c.getInt(4));
                    jsonObject.put("price", c.getDouble(5));
                    // JSONObject.put with a null value leaves the key out, so a NULL misc, varMisc
                    // or lotNumber column gives no key rather than a null entry.
                    jsonObject.put("misc", c.getString(6));
                    // qty is in packs when cUnitTypeId is 2 and packSize is above 1. For example,
                    // 30 units with packSize 12 give 2.5, and 10 with packSize 3 give 3.3333.
                    jsonObject.put("qty", c.getDouble(7));
                    jsonObject.put("cWarehouseId", c.getInt(12));
                    jsonObject.put("discount", c.getDouble(13));
                    jsonObject.put("miscAmount", c.getDouble(14));
                    jsonObject.put("cUnitTypeId", c.getInt(15));
                    jsonObject.put("miscId", c.getInt(16));
                    jsonObject.put("void", c.getInt(17));
                    jsonObject.put("qtyMisc1", c.getDouble(18));
                    jsonObject.put("qtyMisc2", c.getDouble(19));
                    jsonObject.put("qtyMisc3", c.getDouble(20));
                    jsonObject.put("intMisc1", c.getInt(21));
                    jsonObject.put("intMisc2", c.getInt(22));
                    jsonObject.put("intMisc3", c.getInt(23));
                    jsonObject.put("varMisc1", c.getString(24));
                    jsonObject.put("varMisc2", c.getString(25));
                    jsonObject.put("lotNumber", c.getString(26));
                    jsonObject.put("cItemUMId", c.getInt(27));
                    jsonObject.put("cItemSpecialId", c.getInt(28));
                    jsonObject.put("tax1Amount", c.getDouble(29));
                    jsonObject.put("tax2Amount", c.getDouble(30));
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    System.out.println("ERROR GETTING ITEM   " + c.getString(10));
                }
            } while (c.moveToNext());
        }
        c.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return jsonArray;
    }

    public JSONArray getJSONArrayHeaderData(int orderId, int orderTypeId) {
        JSONArray jsonArray = new JSONArray();

        // For order types 11 to 14 CompanyName is replaced by "To Warehouse: " plus the name of
        // the warehouse whose id is cDistributorId; with no such warehouse the concatenation
        // yields NULL. The account subquery takes max(refNumber) per account so it adds at most
        // one row, but the cImage join can add one row per matching image.
        String sql = "SELECT OrderReqId, OrderTypeId, o.cStatusId, o.cAccountId, o.cContactId," + (orderTypeId >= 11 && orderTypeId <= 14 ? " 'To Warehouse: ' || (SELECT name from cWarehouse WHERE cWarehouseId = o.cDistributorId) as CompanyName, "  : "CompanyName, ") +
                "ContactName, BillTo, ShipTo, o.refNumber, o.miscTxt, o.cAccountMisc1, CustomerPO, ShipDate, o.Memo, o.email, o.fax," +
                "accountStartEndTimeId, OrderReqDate, OrderId, InvoiceId, paymentAmount, taxAmount, discountAmount, totalAmount, toPrint, o.void, o.cDistributorId, " +
                "o.SyncFlag, o.miscId, o.misc2Id, o.misc3Id, o.cTaxRateId, o.taxRate,  a.refNumber as accountRefNumber, " +
                "(CASE WHEN o.OrderId > 0 THEN 'SENT' WHEN ifNull(cNewStatusId,0) > 0 AND NOT ifNull(cNewStatusId,0) = 3 THEN 'NOT APPROVED' ELSE 'PEDING' END) as status, " +
                " o.modifyDateTime, ifNull(paymentId,0) as paymentId, o.cNewStatusId, " +
                " (SELECT count(*) as totalLines FROM ItemXref WHERE OrderReqId = o.orderReqId) as totalLines, o.signature, o.insertDateTime, i.cImageId, i.image, o.miscTxt3  " +
                " FROM OrderReq o LEFT OUTER JOIN cImage i ON i.pkTypeId = 1 AND i.pkId = o.OrderReqId " +
                " LEFT OUTER JOIN (SELECT cAccountId, max(refNumber) as refNumber FROM cAccount GROUP BY cAccountId) a ON o.cAccountId = a.cAccountId " +
                "WHERE o.void = 0 AND OrderTypeId = "+ orderTypeId +" AND OrderReqId = " + orderId + "";

        dbObject.beginTransaction();
        Cursor c = dbObject.rawQuery(sql, null);
        // The result is a flat positional array of 44 values per row, and each extra row is
        // appended after the previous one. A voided order or no match returns an empty array.
        if (c.moveToFirst()) {
            do {
                try {
                    // Readers depend on these positions. NULL text is appended as null and NULL
                    // numbers read as 0, so positions never shift.
                    jsonArray.put(c.getInt(0));//orderReqId
                    jsonArray.put(c.getInt(1));//orderTypeId
                    jsonArray.put(c.getInt(2));//cStatusId
                    jsonArray.put(c.getInt(3)); //cAccountId
                    jsonArray.put(c.getInt(4));//cContactId
                    jsonArray.put(c.getString(5));//companyName
                    jsonArray.put(c.getString(6)); //contactName
                    jsonArray.put(c.getString(7)); //billTo
                    jsonArray.put(c.getString(8));//shipTo
                    jsonArray.put(c.getString(9));//refNumber
                    jsonArray.put(c.getString(10));//miscTxt
                    jsonArray.put(c.getString(11));//cAccountMisc1
                    jsonArray.put(c.getString(12));//customerPO
                    jsonArray.put(c.getString(13));//shipDate
                    jsonArray.put(c.getString(14));//memo
                    jsonArray.put(c.getString(15));//email
                    jsonArray.put(c.getString(16));//fax
                    jsonArray.put(c.getInt(17));//accountStartEndTimeId
                    jsonArray.put(c.getString(18));//orderReqDate
                    jsonArray.put(c.getInt(19));//orderId
                    jsonArray.put(c.getInt(20));//invoiceId
                    jsonArray.put(c.getDouble(21));//paymentAmount
                    jsonArray.put(c.getDouble(22));//taxAmount
                    jsonArray.put(c.getDouble(23));//discountAmount
                    jsonArray.put(c.getDouble(24));//totalAmount
                    jsonArray.put(c.getInt(25));//toPrint
                    jsonArray.put(c.getInt(26));//void
                    jsonArray.put(c.getInt(27));//cDistributorId
                    jsonArray.put(c.getInt(28));//syncFlag
                    jsonArray.put(c.getInt(29));//miscId
                    jsonArray.put(c.getInt(30));//misc2Id
                    jsonArray.put(c.getInt(31));//misc3Id
                    jsonArray.put(c.getInt(32));//cTaxRateId
                    jsonArray.put(c.getDouble(33));//taxRate
                    jsonArray.put(c.getString(34));//accountRefNumber
                    jsonArray.put(c.getString(35)); //status
                    jsonArray.put(c.getString(36));//modifyDateTime
                    jsonArray.put(c.getInt(37));//paymentId
                    jsonArray.put(c.getInt(38));//cNewStatusId
                    jsonArray.put(c.getInt(39));//totalLines
                    jsonArray.put(c.getString(40));//signature
                    jsonArray.put(c.getString(41));//insertDateTime
                    jsonArray.put(c.getInt(42));// cImageId
                    jsonArray.put(c.getString(43));// image
                } catch (Exception e) {
                    System.out.println("ERROR GETTING HEADER   " + e.getMessage());
                }
            } while (c.moveToNext());
        }
        c.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return jsonArray;
    }

    public String getXMLStringForDetail(int orderId) {
        String xmlString = "";

        // Output always uses a dot decimal separator whatever the device locale, no grouping and
        // at most four fraction digits. For example, 2.5 gives "2.5", 3.0 gives "3", 0.5 gives
        // ".5" and 1.23456 gives "1.2346".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        DecimalFormat df = new DecimalFormat("####.####", symbols);

        String sql = "";
        if(AppMgr.AllowItemLocation) {
            // This column order differs from detailForOrderSendWithId: cWarehouseId is at 8, and
            // code, upcCode, name and packSize sit at 9 to 12. From discount at 13 onward the
            // indexes match.
            sql = "SELECT ItemXrefId, OrderReqId, cItemId, ABS(ItemStatusId) as ItemStatusId, itemlinenumber, " +
                    "ifNull(unitPrice,0) as unitPrice, misc, (CASE WHEN cUnitTypeId = 2 AND packSize > 1 THEN ROUND(CAST(qty as REAL)/packSize, 4) ELSE qty END) as qty ," +
                    "cWarehouseId, code, upcCode, name, packSize, discount, miscAmount, cUnitTypeId, miscId, void, " +
                    "qtyMisc1, qtyMisc2, qtyMisc3, ifNull(locationId,0) as intMisc1, ";
        }else {
            sql = "SELECT ItemXrefId, OrderReqId, cItemId, ABS(ItemStatusId) as ItemStatusId, itemlinenumber, " +
                    "ifNull(unitPrice,0) as unitPrice, misc, (CASE WHEN cUnitTypeId = 2 AND packSize > 1 THEN ROUND(CAST(qty as REAL)/packSize, 4) ELSE qty END) as qty ," +
                    "cWarehouseId, code, upcCode, name, packSize, discount, miscAmount, cUnitTypeId, miscId, void, " +
                    "qtyMisc1, qtyMisc2, qtyMisc3, intMisc1, ";
        }
        sql += String.format(Locale.getDefault(), "intMisc2, intMisc3, varMisc1, varMisc2, lotNumber, cItemUMId, cItemSpecialId, tax1Amount, tax2Amount FROM ItemXref WHERE OrderReqId = %d", orderId);

        dbObject.beginTransaction();
        Cursor c = dbObject.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                try {
                    // Each row becomes one OrderItemXref element appended directly after the last,
                    // with no enclosing root. No rows yield an empty string.
                    xmlString = xmlString.concat(("<OrderItemXref>"));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<cItemXrefId>%d</cItemXrefId>", c.getInt(0)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<OrderReqId>%d</OrderReqId>", c.getInt(1)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<cItemId>%d</cItemId>", c.getInt(2)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<ItemStatusId>%d</ItemStatusId>", c.getInt(3)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<itemlinenumber>%d</itemlinenumber>", c.getInt(4)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<price>%s</price>", df.format(c.getDouble(5))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<misc>%s</misc>", escapeHtml(c.getString(6))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<qty>%s</qty>", df.format(c.getFloat(7))));
                    // cWarehouseId is the ninth column of this query
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<cWarehouseId>%d</cWarehouseId>", c.getInt(8)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<discount>%s</discount>", df.format(c.getFloat(13))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<miscAmount>%s</miscAmount>", df.format(c.getFloat(14))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<cUnitTypeId>%d</cUnitTypeId>", c.getInt(15)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<miscId>%d</miscId>", c.getInt(16)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<void>%d</void>", c.getInt(17)));
                    // These qtyMisc values are formatted with Float.toString rather than df, so 2
                    // appears as "2.0".
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<qtyMisc1>%s</qtyMisc1>", c.getFloat(18)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<qtyMisc2>%s</qtyMisc2>", c.getFloat(19)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<qtyMisc3>%s</qtyMisc3>", c.getFloat(20)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<intMisc1>%s</intMisc1>", c.getInt(21)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<intMisc2>%s</intMisc2>", c.getInt(22)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<intMisc3>%s</intMisc3>", c.getInt(23)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<varMisc1>%s</varMisc1>", escapeHtml(c.getString(24))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<varMisc2>%s</varMisc2>", escapeHtml(c.getString(25))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<lotNumber>%s</lotNumber>", c.getString(26)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<cItemUMId>%d</cItemUMId>", c.getInt(27)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<cItemSpecialId>%d</cItemSpecialId>", c.getInt(28)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<tax1Amount>%s</tax1Amount>", df.format(c.getFloat(29))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<tax2Amount>%s</tax2Amount>", df.format(c.getFloat(30))));
                    xmlString = xmlString.concat(("</OrderItemXref>"));
                } catch (Exception e) {
                    System.out.println("ERROR GETTING ITEM   " + c.getString(10));
                }
            } while (c.moveToNext());
        }
        c.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return xmlString;
    }

}
