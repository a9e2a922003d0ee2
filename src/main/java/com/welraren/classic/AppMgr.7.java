package com.welraren.classic;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.welraren.classic.request.CallbackRequest;
import com.welraren.classic.request.WHttp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import org.json.JSONArray;

/**
 * Holds the shared database handle and service URL as statics, and builds the XML and JSON
 * payloads used to send an order.
 */
public class AppMgr {

    public static SQLiteDatabase dbObject;

    public static String WebServiceURL;

    public static boolean createNewAccounts = false;

    /**
     * A config entry's name and parameter. The two-argument constructor takes the name first, the
     * reverse of the field order.
     */
    public static class struct_configObj {
        public String parameter;
        public String name;
        public struct_configObj(String name, String parameter){
            this.parameter = parameter;
            this.name = name;
        }
        public struct_configObj(){}
    }

    /**
     * Builds one <DatasetOrder> XML element for the OrderReq row with the given id, or returns ""
     * when no such row exists. Only the first result row is used, even if the account join matches
     * more than one cAccount row.
     */
    public String getXMLForHeaderWithId(int headerId) {
        String headerXML = "";
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        // With US symbols the decimal point is always '.' whatever the device locale, and the
        // pattern has no grouping. It keeps at most four fraction digits and drops trailing zeros:
        // 12.5 gives "12.5", 3.0 gives "3", and 0.5 gives ".5" because the pattern has no required
        // integer digit.
        DecimalFormat decimalFormat = new DecimalFormat("####.####", symbols);
        int CODE_ORDER_REQ_ID = 0;
        int CODE_ORDER_TYPE_ID = 1;
        int CODE_CACCOUNT_ID = 2;
        int CODE_CONTACT_ID = 3;
        int CODE_CONAME = 4;
        int CODE_CONTACT = 5;
        int CODE_BILLTO = 6;
        int CODE_SHIPTO = 7;
        int CODE_REFNUMBER = 8;
        int CODE_MISCTXT = 9;
        int CODE_CACCOUNTMISC2 = 10;
        int CODE_CUSTOMERPO = 11;
        int CODE_SHIPDATE = 12;
        int CODE_MEMO = 13;
        int CODE_EMAIL = 14;
        int CODE_FAX = 15;
        int CODE_ACCOUNTSTARTENDTIMEID = 16;
        int CODE_ORDERREQDATE = 17;
        int CODE_ORDERID = 18;
        int CODE_INVOICEID = 19;
        int CODE_PAYMENTAMOUNT = 20;
        int CODE_TAXAMOUNT = 21;
        int CODE_DISCOUNTAMOUNT = 22;
        int CODE_TOTALAMOUNT = 23;
        int CODE_TOPRINT = 24;
        int CODE_VOID = 25;
        int CODE_SYNCFLAG = 26;
        int CODE_MISCID = 27;
        int CODE_MISC2ID = 28;
        int CODE_MODIFYDATETIME = 29;
        int CODE_INSERTDATETIME = 30;

        int CODE_CIMAGEID = 31;
        int CODE_IMAGE = 32;
        int CODE_CDISTRIBUTORID = 33;

        int CODE_CSTATUSID = 34;
        int CODE_CTERMINID = 35;
        int CODE_CSHIPVIAID = 36;
        int CODE_CSHIPPINGADDRESSID = 37;
        int CODE_MISCTXT2 = 38;
        int CODE_MISCTXT3 = 39;
        int CODE_MISC3ID = 40;
        int CODE_CTAXRATEID = 41;
        int CODE_TAXRATE = 42;
        int CODE_SIGNEDBY = 43;
        int CODE_CUSERDEVICEID = 44;
        int CODE_CPAYMENTTYPEID = 45;

        // Columns of the joined cAccount row (only selected when createNewAccounts is set)
        int CODE_cName = 46;
        int CODE_cContact = 47;
        int CODE_cAddress = 48;
        int CODE_cAddress2 = 49;
        int CODE_cCity = 50;
        int CODE_cZip = 52;
        int CODE_cCountry = 57;
        int CODE_cPhone = 53;
        int CODE_cFax = 54;
        int CODE_cEmail = 55;
        int CODE_cTerms = 56;
        int CODE_cSyncFlag = 59;
        int CODE_cMiscText = 58;

        // The CODE_ constants above are positions in this SELECT list, so adding, removing or
        // reordering a column here shifts every index after it. The account columns appended below
        // start at 46; a.state sits at 51 and is not read.
        String SQL = "SELECT OrderReqId, OrderTypeId, o.cAccountId, o.cContactId, CompanyName, ContactName, BillTo, ShipTo, o.refNumber, miscTxt, cAccountMisc1, CustomerPO, ShipDate, Memo, o.email, o.fax," +
        "accountStartEndTimeId, OrderReqDate, OrderId, InvoiceId, paymentAmount, taxAmount, discountAmount, totalAmount, " +
        "toPrint, void as voided, (CASE WHEN o.OrderTypeId = 2 AND o.cNewStatusId > 0 THEN 200 ELSE o.SyncFlag END) AS SyncFlag, " +
        "miscId, misc2Id, modifyDateTime, o.insertDateTime, i.cImageid, (CASE WHEN o.cNewStatusId == 3 THEN o.signature ELSE i.image END) as image, " +
        "o.cDistributorId, o.cStatusId, o.cTermId, o.cShipViaId, o.cShippingAddressId, miscTxt2, miscTxt3, misc3Id, cTaxRateId, taxRate, ifNull(o.signedBy, '') as signedBy, o.cUserDeviceId, ifNull(pp.cPaymentTypeId, 0) as cPaymentTypeId ";

        if (createNewAccounts) {
            SQL += ", a.name, a.contact, a.address, a.address2, a.city, a.state, a.zipCode, a.phone as accountphone, " +
            "a.fax as accountfax, a.email as accountemail, a.terms as accountterms, a.country as accountcountry, a.miscText, a.syncFlag as accountSyncFlag " +
            "FROM OrderReq o LEFT OUTER JOIN cAccount a ON (o.OrderReqId = a.refNumber AND a.cAccountId = CAST(CAST(999 as varchar(20))||CAST(misc2Id as varchar(20)) AS INT) ) OR (o.cAccountId = a.cAccountId AND (a.syncFlag = 1 OR a.syncFlag = -1)) ";
        } else {
            SQL += "FROM OrderReq o ";
        }

        // The payment subquery keeps the highest cPaymentTypeId per pkId among source 3 payments.
        // The outer ifNull turns "no payment" into 0.
        SQL += "LEFT OUTER JOIN (SELECT MAX(p.cPaymentTypeId) as cPaymentTypeId, x.pkId FROM cPayment p JOIN cPaymentXref x ON p.cPaymentId = x.cPaymentId WHERE p.cPaymentSourceId = 3 GROUP BY x.pkId) as pp ON o.OrderReqId = pp.pkId " +
        "LEFT OUTER JOIN cImage i ON i.pkTypeId = 1 AND i.pkId = o.OrderReqId " +
        "WHERE OrderReqId = " + headerId;

        // The transaction only wraps reads. It is marked successful after the cursor is closed so
        // that endTransaction commits rather than rolls back.
        dbObject.beginTransaction();

        Cursor orderHeaderCursor = dbObject.rawQuery(SQL, null);
        if (orderHeaderCursor.moveToFirst()) {
            try {
                // Write XML
                int OrderTypeId = orderHeaderCursor.getInt(CODE_ORDER_TYPE_ID);
                // Order type 2 is sent to the server as type 1
                if (OrderTypeId == 2)
                    OrderTypeId = 1;

                headerXML = headerXML.concat("<DatasetOrder>");
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<OrderReqId>%d</OrderReqId>", orderHeaderCursor.getInt(CODE_ORDER_REQ_ID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<OrderTypeId>%d</OrderTypeId>", OrderTypeId));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cAccountId>%d</cAccountId>", orderHeaderCursor.getInt(CODE_CACCOUNT_ID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cContactId>%d</cContactId>", orderHeaderCursor.getInt(CODE_CONTACT_ID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<CompanyName>%s</CompanyName>", escapeHtml(orderHeaderCursor.getString(CODE_CONAME))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<ContactName>%s</ContactName>", escapeHtml(orderHeaderCursor.getString(CODE_CONTACT))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<BillTo>%s</BillTo>", escapeHtml(orderHeaderCursor.getString(CODE_BILLTO))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<ShipTo>%s</ShipTo>", escapeHtml(orderHeaderCursor.getString(CODE_SHIPTO))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<refNumber>%s</refNumber>", orderHeaderCursor.getString(CODE_REFNUMBER)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<miscTxt>%s</miscTxt>", escapeHtml(orderHeaderCursor.getString(CODE_MISCTXT))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<CustomerPO>%s</CustomerPO>", escapeHtml(orderHeaderCursor.getString(CODE_CUSTOMERPO))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<ShipDate>%s</ShipDate>", orderHeaderCursor.getString(CODE_SHIPDATE)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<Memo>%s</Memo>", escapeHtml(orderHeaderCursor.getString(CODE_MEMO))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cAccountMisc1>%s</cAccountMisc1>", orderHeaderCursor.getString(CODE_CACCOUNTMISC2)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<email>%s</email>", escapeHtml(orderHeaderCursor.getString(CODE_EMAIL))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<fax>%s</fax>", orderHeaderCursor.getString(CODE_FAX)));

                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<accountStartEndTimeId>%d</accountStartEndTimeId>", orderHeaderCursor.getInt(CODE_ACCOUNTSTARTENDTIMEID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<OrderReqDate>%s</OrderReqDate>", orderHeaderCursor.getString(CODE_ORDERREQDATE)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<OrderId>%d</OrderId>", orderHeaderCursor.getInt(CODE_ORDERID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<InvoiceId>%d</InvoiceId>", orderHeaderCursor.getInt(CODE_INVOICEID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<paymentAmount>%s</paymentAmount>", decimalFormat.format(orderHeaderCursor.getDouble(CODE_PAYMENTAMOUNT))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<taxAmount>%s</taxAmount>", decimalFormat.format(orderHeaderCursor.getDouble(CODE_TAXAMOUNT))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<discountAmount>%s</discountAmount>", decimalFormat.format(orderHeaderCursor.getDouble(CODE_DISCOUNTAMOUNT))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<totalAmount>%s</totalAmount>", decimalFormat.format(orderHeaderCursor.getDouble(CODE_TOTALAMOUNT))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<toPrint>%d</toPrint>", orderHeaderCursor.getInt(CODE_TOPRINT)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<void>%d</void>", orderHeaderCursor.getInt(CODE_VOID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<SyncFlag>%d</SyncFlag>", orderHeaderCursor.getInt(CODE_SYNCFLAG)));

                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<miscId>%d</miscId>", orderHeaderCursor.getInt(CODE_MISCID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<misc2Id>%d</misc2Id>", orderHeaderCursor.getInt(CODE_MISC2ID)));

                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<modifyDateTime>%s</modifyDateTime>", orderHeaderCursor.getString(CODE_MODIFYDATETIME)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<insertDateTime>%s</insertDateTime>", orderHeaderCursor.getString(CODE_INSERTDATETIME)));

                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cImageId>%d</cImageId>", orderHeaderCursor.getInt(CODE_CIMAGEID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<sign>%s</sign>", orderHeaderCursor.getString(CODE_IMAGE)));

                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cDistributorId>%d</cDistributorId>", orderHeaderCursor.getInt(CODE_CDISTRIBUTORID)));

                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cStatusId>%d</cStatusId>", orderHeaderCursor.getInt(CODE_CSTATUSID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cTermId>%d</cTermId>", orderHeaderCursor.getInt(CODE_CTERMINID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cShipViaId>%d</cShipViaId>", orderHeaderCursor.getInt(CODE_CSHIPVIAID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cShippingAddressId>%d</cShippingAddressId>", orderHeaderCursor.getInt(CODE_CSHIPPINGADDRESSID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<miscTxt2>%s</miscTxt2>", escapeHtml(orderHeaderCursor.getString(CODE_MISCTXT2))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<miscTxt3>%s</miscTxt3>", escapeHtml(orderHeaderCursor.getString(CODE_MISCTXT3))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<misc3Id>%d</misc3Id>", orderHeaderCursor.getInt(CODE_MISC3ID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cTaxRateId>%d</cTaxRateId>", orderHeaderCursor.getInt(CODE_CTAXRATEID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<taxRate>%s</taxRate>", decimalFormat.format(orderHeaderCursor.getFloat(CODE_TAXRATE))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<signedBy>%s</signedBy>", orderHeaderCursor.getString(CODE_SIGNEDBY)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cUserDeviceId>%d</cUserDeviceId>", orderHeaderCursor.getInt(CODE_CUSERDEVICEID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cPaymentTypeId>%d</cPaymentTypeId>", orderHeaderCursor.getInt(CODE_CPAYMENTTYPEID)));

                // Both account checks are guarded by createNewAccounts because column 59 exists
                // only when the account columns were selected. Short-circuit evaluation keeps it
                // from being read otherwise.
                if (createNewAccounts && (orderHeaderCursor.getInt(CODE_CACCOUNT_ID) == 999 || orderHeaderCursor.getInt(CODE_cSyncFlag) == -1)){
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewCoName>%s</NewCoName>", escapeHtml(orderHeaderCursor.getString(CODE_cName))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewContact>%s</NewContact>", escapeHtml(orderHeaderCursor.getString(CODE_cContact))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewAddress>%s</NewAddress>", escapeHtml(orderHeaderCursor.getString(CODE_cAddress))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewAddress2>%s</NewAddress2>", escapeHtml(orderHeaderCursor.getString(CODE_cAddress2))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewCity>%s</NewCity>", escapeHtml(orderHeaderCursor.getString(CODE_cCity))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewZip>%s</NewZip>", escapeHtml(orderHeaderCursor.getString(CODE_cZip))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewPhone>%s</NewPhone>", escapeHtml(orderHeaderCursor.getString(CODE_cPhone))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewFax>%s</NewFax>", escapeHtml(orderHeaderCursor.getString(CODE_cFax))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewEmail>%s</NewEmail>", escapeHtml(orderHeaderCursor.getString(CODE_cEmail))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewTerms>%s</NewTerms>", orderHeaderCursor.getString(CODE_cTerms)));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewCountry>%s</NewCountry>", escapeHtml(orderHeaderCursor.getString(CODE_cCountry))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewMiscText>%s</NewMiscText>", escapeHtml(orderHeaderCursor.getString(CODE_cMiscText))));
                    headerXML = headerXML.concat(String.format(Locale.getDefault(), "<NewSyncFlag>%d</NewSyncFlag>", orderHeaderCursor.getInt(CODE_cSyncFlag)));
                }

                headerXML = headerXML.concat("</DatasetOrder>");

            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }
        orderHeaderCursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return headerXML;
    }

    /**
     * Returns "" for null, so callers can pass cursor strings directly. Apostrophes and characters
     * below a space become numeric entities: "'" gives "&#39;" and a tab gives "&#9;". All other
     * characters, including non-ASCII ones, pass through unchanged.
     */
    public static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        int length = text.length();
        // Presizes the buffer for some growth from entities: 10 input chars reserve 13.
        StringBuilder escaped = new StringBuilder((int) (length * 1.3));
        for (int index = 0; index < length; index++) {
            char current = text.charAt(index);
            if (current == '<') {
                escaped.append("&lt;");
            } else if (current == '>') {
                escaped.append("&gt;");
            } else if (current == '"') {
                escaped.append("&quot;");
            } else if (current == '&') {
                escaped.append("&amp;");
            } else if (current >= ' ' && current != '\'') {
                escaped.append(current);
            } else {
                // Control characters and apostrophes become numeric entities
                escaped.append("&#");
                escaped.append((int) current);
                escaped.append(';');
            }
        }
        return escaped.toString();
    }

    /**
     * Posts dataXML to the newOrder table endpoint; the result is reported through delegate.
     * WebServiceURL is joined with no separator, so it must already end where the page name can
     * follow.
     */
    public static void prepareSyncOrderRequest(CallbackRequest delegate, String dataXML){
        String urlPath = WebServiceURL.concat("Getdata.aspx?");
        urlPath = urlPath.concat("table=" + "newOrder");
        urlPath = urlPath.concat(AppMgr.getLoginForOldAPI());
        WHttp wreq = new WHttp();
        wreq.urlPath = urlPath;
        wreq.method = 1;
        wreq.callbackRequest = delegate;
        wreq.XmlString = dataXML;
        wreq.isXML = true;

        wreq.execute();
    }

    /**
     * Returns one JSON array per order line, with values in the same positional order as the
     * SELECT columns, so the receiving side depends on that order. Voided lines (void 1) are left
     * out, and a null void counts as not voided.
     */
    public JSONArray getJSONArrayItemsData(int headerId) {
        JSONArray items = new JSONArray();
        int CODE_itemXrefId = 0;
        int CODE_headerId = 1;
        int CODE_lineNumber = 3;
        int CODE_code = 4;
        int CODE_upcCode = 5;
        int CODE_ItemName = 6;
        int CODE_cItemId = 7;
        int CODE_qty = 8;
        int CODE_misc = 9;
        int CODE_unitPrice = 10;
        int CODE_origPrice = 11;
        int CODE_discount = 12;
        int CODE_miscAmount = 13;
        int CODE_minOrderQty = 14;
        int CODE_miscPrice1 = 15;
        int CODE_miscPrice2 = 16;
        int CODE_msrp = 17;
        int CODE_packSize = 18;
        int CODE_inSpecial = 19;
        int CODE_cUnitTypeId = 20;
        int CODE_cWarehouseId = 21;
        int CODE_parentId = 22;
        int CODE_itemGroup = 23;
        int CODE_tax1Amount = 24;
        int CODE_tax2Amount = 25;
        int CODE_deptCode = 26;
        int CODE_itemItemWeight = 27;
        int CODE_itemIsRandomW = 28;
        int CODE_lastPrice = 29;
        int CODE_qtyMisc1 = 30;
        int CODE_qtyMisc2 = 31;
        int CODE_qtyMisc3 = 32;
        int CODE_maxOrderQty = 33;
        int CODE_lotNumber = 34;
        int CODE_cItemSpecialId = 35;
        int CODE_cItemUMId = 36;
        int CODE_UMRatio = 37;
        int CODE_UM = 38;
        int CODE_locationId = 39;
        int CODE_locationName = 40;

        String query;

        String queryJ = "";

        // This account id switches to the grouped query below. The id is read from the shared
        // header, so that header must belong to the same order as headerId.
        boolean groupedByItem = AppMgr.getInstance().CommonTrxHeader.cAccountId == 7881;
        struct_configObj configObj = getConfigWithName("OrderPrintSortField");

        // This account gets one grouped line per item, status and unit type
        if (groupedByItem){
            // Grouped rows merge lines with the same status, item, random-weight flag and unit
            // type. Quantities are summed, misc holds the line count, and the name lists the
            // individual quantities. Lines of 2 and 3 give "Name (2,3)" with qty 5. Columns absent
            // in this shape are filled with constants so the positions still match the CODE_
            // indexes.
            queryJ = "SELECT 1 as ItemXrefId, max(x.OrderReqId) as OrderReqId, x.ItemStatusId, 1 as itemlinenumber, max(x.code) as code, max(x.upcCode) as upcCode," +
                    "max(x.name) || ' (' || GROUP_CONCAT(qty) || ')' as name, x.cItemId, sum(x.qty), count(*) as misc, max(x.unitPrice) as unitPrice, max(x.origPrice) as origPrice, max(x.discount) as discount, 0 as miscAmount, 0 as minOrderQty, 0 as miscPrice1, 0 as miscPrice2, max(i.msrp) as msrp, " +
                    "max(x.packSize) as packSize, max(i.inSpecial) as inSpecial, x.cUnitTypeId, max(x.cWarehouseId) as cWarehouseId, 0 as parentId, max(g.name) as category, sum(ifNull(x.tax1Amount, 0)) as tax1Amount, sum(ifNull(x.tax2Amount, 0)) as tax2Amount, '' as deptCode, max(i.unitWeight) as unitWeight, i.isRandomW, " +
                    "max(x.lastPrice) as lastPrice, 0 as qtyMisc1, 0 as qtyMisc2, 0 as qtyMisc3, 0 as maxOrderQty, '' as lotNumber, 0 as cItemSpecialId, 0 as cItemUMId, max(UMRatio) as UMRatio, max(UM) as UM, 0 as locationId, '' as locationName " +
                    " FROM ItemXref x JOIN cItem i ON x.cItemId = i.cItemId " +
                    " LEFT OUTER JOIN cAccountDept ll ON x.locationId = ll.cAccountDeptId " +
                    " JOIN cItemGroup g ON i.cItemGroupId = g.cItemGroupId " +
                    " WHERE ifNull(x.void,0) = 0 AND x.OrderReqId = " + headerId +
                    " GROUP BY x.ItemStatusId, x.cItemId, i.isRandomW, x.cUnitTypeId ";
        } else {
            queryJ = "SELECT * FROM " + "(";
            // This SELECT fixes the column names of the whole UNION; the aliases in the second
            // SELECT do not rename anything.
            queryJ += "SELECT x.ItemXrefId, x.OrderReqId, x.ItemStatusId, x.itemlinenumber, x.code, x.upcCode,x.name as itemName, x.cItemId, x.qty, x.misc, x.unitPrice, x.origPrice, x.discount, x.miscAmount, x.minOrderQty, miscPrice1, miscPrice2, i.msrp, x.packSize, i.inSpecial, x.cUnitTypeId,";
            queryJ += " x.cWarehouseId, x.parentId, g.name as category, ifNull(x.tax1Amount, 0) as tax1Amount, ifNull(x.tax2Amount, 0) as tax2Amount, '' as deptCode, i.unitWeight, i.isRandomW, x.lastPrice,";
            queryJ += " qtyMisc1, qtyMisc2, qtyMisc3, maxOrderQty, lotNumber, cItemSpecialId, cItemUMId, UMRatio, UM, x.locationId, ifNull(ll.name,'') as locationName, ll.name as deptName, i.sortId as sortfield  ";
            queryJ += " FROM ItemXref x JOIN cItem i ON x.cItemId = i.cItemId ";
            queryJ += " LEFT OUTER JOIN cAccountDept ll ON x.locationId = ll.cAccountDeptId ";
            queryJ += " JOIN cItemGroup g ON i.cItemGroupId = g.cItemGroupId ";
            queryJ += " WHERE ifNull(x.void,0) = 0 AND x.OrderReqId = " + headerId;
            // Free quantities are added as separate zero-priced lines
            queryJ += " UNION ";
            queryJ += "SELECT x.ItemXrefId, x.OrderReqId, x.ItemStatusId, x.itemlinenumber, x.code, x.upcCode,x.name || ' (FREE)' as itemNama, x.cItemId, x.qtyFree as qty, x.misc, 0 as unitPrice, 0 as origPrice, x.discount, 0 as miscAmount, x.minOrderQty, miscPrice1, miscPrice2, i.msrp, x.packSize, i.inSpecial, x.cUnitTypeId,";
            queryJ += " x.cWarehouseId, x.parentId, g.name as category, ifNull(x.tax1Amount, 0) as tax1Amount, ifNull(x.tax2Amount, 0) as tax2Amount, '' as deptCode, i.unitWeight, i.isRandomW, x.lastPrice,";
            queryJ += " qtyMisc1, qtyMisc2, qtyMisc3, maxOrderQty, lotNumber, cItemSpecialId, cItemUMId, UMRatio, UM, x.locationId, ifNull(ll.name,'') as locationName, ll.name as deptName, i.sortId as sortfield ";
            queryJ += " FROM ItemXref x JOIN cItem i ON x.cItemId = i.cItemId ";
            queryJ += " LEFT OUTER JOIN cAccountDept ll ON x.locationId = ll.cAccountDeptId ";
            queryJ += " JOIN cItemGroup g ON i.cItemGroupId = g.cItemGroupId ";
            // A line produces a free row only when qtyFree is above 0; that row carries qtyFree as
            // its qty.
            queryJ += " WHERE ifNull(x.void,0) = 0 AND x.qtyFree > 0 AND x.OrderReqId = " + headerId;
            queryJ += " ) as tt  ";

            // Unless the OrderPrintSortField parameter mentions "itemGroup", rows sort by
            // department name, then line number, then sortId. A missing sortId counts as 100000,
            // which places those items after any item whose sortId is lower.
            if (configObj == null || configObj.parameter == null || !configObj.parameter.contains("itemGroup"))
                queryJ += " ORDER BY ifNull(deptName, ''), itemlinenumber, ifNull(sortfield, 100000), cWarehouseId, ItemStatusId ";
            else queryJ += " ORDER BY cWarehouseId, ifNull(sortfield, 100000), qty DESC, itemGroup ";
        }
        query = queryJ;
        dbObject.beginTransaction();

        Cursor orderCursor = dbObject.rawQuery(query, null);
        if (orderCursor.moveToFirst()) {
            do {
                try {
                    JSONArray itemXML = new JSONArray();
                    itemXML.put(orderCursor.getInt(CODE_itemXrefId));
                    itemXML.put(orderCursor.getInt(CODE_headerId));
                    // Column 2 is ItemStatusId in both query shapes.
                    itemXML.put(orderCursor.getInt(2));
                    itemXML.put(orderCursor.getInt(CODE_lineNumber));
                    itemXML.put(orderCursor.getString(CODE_code));
                    itemXML.put(orderCursor.getString(CODE_upcCode));
                    itemXML.put(orderCursor.getString(CODE_ItemName));

                    itemXML.put(orderCursor.getInt(CODE_cItemId));
                    itemXML.put(orderCursor.getDouble(CODE_qty));//float
                    itemXML.put(orderCursor.getString(CODE_misc));
                    itemXML.put(orderCursor.getDouble(CODE_unitPrice));//float
                    itemXML.put(orderCursor.getDouble(CODE_origPrice));//float
                    itemXML.put(orderCursor.getDouble(CODE_discount));//float
                    itemXML.put(orderCursor.getDouble(CODE_miscAmount));//float
                    itemXML.put(orderCursor.getInt(CODE_minOrderQty));
                    itemXML.put(orderCursor.getDouble(CODE_miscPrice1));//float
                    itemXML.put(orderCursor.getDouble(CODE_miscPrice2));//float
                    itemXML.put(orderCursor.getDouble(CODE_msrp));//float
                    itemXML.put(orderCursor.getInt(CODE_packSize));
                    itemXML.put(orderCursor.getInt(CODE_inSpecial));
                    itemXML.put(orderCursor.getInt(CODE_cUnitTypeId));
                    itemXML.put(orderCursor.getInt(CODE_cWarehouseId));
                    itemXML.put(orderCursor.getInt(CODE_parentId));
                    itemXML.put(orderCursor.getString(CODE_itemGroup));
                    itemXML.put(orderCursor.getDouble(CODE_tax1Amount));//float
                    itemXML.put(orderCursor.getDouble(CODE_tax2Amount));//float
                    itemXML.put(orderCursor.getString(CODE_deptCode));
                    itemXML.put(orderCursor.getDouble(CODE_itemItemWeight));//float
                    itemXML.put(orderCursor.getInt(CODE_itemIsRandomW));
                    itemXML.put(orderCursor.getDouble(CODE_lastPrice));//float

                    itemXML.put(orderCursor.getDouble(CODE_qtyMisc1));
                    itemXML.put(orderCursor.getDouble(CODE_qtyMisc2));
                    itemXML.put(orderCursor.getDouble(CODE_qtyMisc3));
                    itemXML.put(orderCursor.getInt(CODE_maxOrderQty));
                    itemXML.put(orderCursor.getString(CODE_lotNumber));
                    itemXML.put(orderCursor.getInt(CODE_cItemSpecialId));
                    itemXML.put(orderCursor.getInt(CODE_cItemUMId));
                    itemXML.put(orderCursor.getDouble(CODE_UMRatio));
                    itemXML.put(orderCursor.getString(CODE_UM));
                    itemXML.put(orderCursor.getInt(CODE_locationId));
                    itemXML.put(orderCursor.getString(CODE_locationName));
                    // In the ungrouped query, 41 is deptName and 42 is the item's sortId.
                    itemXML.put(orderCursor.getString(41));
                    itemXML.put(orderCursor.getInt(42));
                    items.put(itemXML);
                } catch (Exception e) {
                    System.out.println("ERROR GETTING item   ");
                }
            } while (orderCursor.moveToNext());
        }

        // The same commit-on-read sequence as the header query: close the cursor, mark the
        // transaction successful, then end it.
        orderCursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return items;
    }
}
