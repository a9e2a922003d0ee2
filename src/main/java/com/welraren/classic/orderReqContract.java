/*
 * Describes one order request in two ways. trxHeader is a mutable holder with one public field per
 * header value. orderReqEntry holds the table name and the column-name strings used to store those
 * values. Nothing here converts between the two, so any code that reads or writes a row must pair
 * each field with its column by hand, and the spellings differ in places, such as the field
 * miscText against the column "miscTxt".
 */
package com.welraren.classic;

import android.provider.BaseColumns;

import java.util.Date;

public final class orderReqContract {
    /**
     * The private constructor stops the outer class from being instantiated, so only its nested
     * classes can be used.
     */
    private  orderReqContract(){}
    /**
     * trxHeader has no constructor or methods, so each int field starts at 0, each Date and String
     * at null, and each primitive double or float at 0.
     */
    public static class trxHeader {
        public int ordeReqId;
        public Date OrderReqDate;
        public Date ShipDate;
        public Date insertDateTime;
        public Date modifydateTime;
        public int cAccountId;
        public int cContactId;
        public String cAccountMisc1;
        public String CompanyName;
        public String ContactName;
        public String fax;
        public String email;
        /**
         * No constant in orderReqEntry names a column for location, totalCostAmount or
         * creditAmount, so these values have no column in that table definition.
         */
        public String location;
        public String signedBy;
        public String signature;
        public int cUserDeviceId;
        public int OrderTypeId;
        public String CustomerPO;
        public String ShipTo;
        public String BillTo;
        public int cTermId;
        public int cShipViaId;
        public String memo;
        public double totalCostAmount;
        /**
         * totalAmount, taxAmount, paymentAmount and discountAmount are boxed Double and start as
         * null, unlike totalCostAmount and creditAmount. Unboxing one of them in arithmetic
         * therefore throws NullPointerException until it has been set.
         */
        public Double totalAmount;
        public Double taxAmount;
        public Double paymentAmount;
        public Double discountAmount;
        public int cStatusId;
        public int cNewStatusId;
        public String refNumber;
        public int toPrint;
        /**
         * The field is capitalized because void is a Java keyword; the matching column is the
         * lower-case string "void".
         */
        public int Void;
        public int syncFlag;
        public int InvoiceId;
        public int OrderId;
        public String miscText;
        public String miscText2;
        public int miscId;
        public int cShippingAddresId;
        public double creditAmount;
        public int cDistributorId;
        public int paymentId;
        public int accountStartEndTimeId;
        public String miscText3;
        public int misc2Id;
        public int misc3Id;
        public double minOrderQty;
        public float taxRate;
        public int cTaxRateId;
    }
    /**
     * Implementing BaseColumns inherits the constants _ID ("_id") and _COUNT ("_count"), so the
     * row id column can be named as orderReqEntry._ID alongside the names below.
     */
    public static class orderReqEntry implements BaseColumns{
        public static final String TABLE_NAME = "orderReq";
        /**
         * Each constant's value is the exact column name used in queries, so renaming a constant
         * is harmless, but editing its string changes which column is addressed.
         */
        public static final String Column_OrderReqId = "OrderReqId";
        public static final String Column_OrderReqDate = "OrderReqDate";
        public static final String Column_ShipDate = "ShipDate";
        public static final String Column_insertDateTime = "insertDateTime";
        public static final String Column_modifyDateTime = "modifyDateTime";
        public static final String Column_cAccountId = "cAccountId";
        public static final String Column_cContactId = "cContactId";
        public static final String Column_cAccountMisc1 = "cAccountMisc1";
        public static final String Column_CompanyName = "CompanyName";
        public static final String Column_ContactName = "ContactName";
        public static final String Column_fax = "fax";
        public static final String Column_email = "email";
        public static final String Column_signedBy = "signedBy";
        public static final String Column_signature = "signature";
        public static final String Column_cUserDeviceId = "cUserDeviceId";
        public static final String Column_OrderTypeId = "OrderTypeId";
        public static final String Column_CustomerPO = "CustomerPO";
        public static final String Column_ShipTo = "ShipTo";
        public static final String Column_BillTo = "BillTo";
        public static final String Column_cTermId = "cTermId";
        public static final String Column_cShipViaId = "cShipViaId";
        public static final String Column_Memo = "Memo";
        public static final String Column_totalAmount = "totalAmount";
        public static final String Column_taxAmount = "taxAmount";
        public static final String Column_paymentAmount = "paymentAmount";
        public static final String Column_discountAmount = "discountAmount";
        public static final String Column_cStatusId = "cStatusId";
        public static final String Column_cNewStatusId = "cNewStatusId";
        public static final String Column_refNumber = "refNumber";
        public static final String Column_toPrint = "toPrint";
        public static final String Column_void = "void";
        public static final String Column_SyncFlag = "SyncFlag";
        public static final String Column_InvoiceId = "InvoiceId";
        public static final String Column_OrderId = "OrderId";
        public static final String Column_miscTxt = "miscTxt";
        public static final String Column_miscTxt2 = "miscTxt2";
        public static final String Column_miscId = "miscId";
        public static final String Column_cShippingAddressId = "cShippingAddressId";
        public static final String Column_cDistributorId = "cDistributorId";
        public static final String Column_paymentId = "paymentId";
        public static final String Column_accountStartEndTimeId = "accountStartEndTimeId";
        public static final String Column_miscTxt3 = "miscTxt3";
        public static final String Column_misc2Id = "misc2Id";
        public static final String Column_misc3Id = "misc3Id";
        public static final String Column_minOrderQty = "minOrderQty";
        /**
         * These last two lack the Column_ prefix the others use, so lookups must name them as
         * orderReqEntry.taxRate and orderReqEntry.cTaxRateId.
         */
        public static final String taxRate = "taxRate";
        public static final String cTaxRateId = "cTaxRateId";

    }
}
