package com.welraren.classic;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import com.welraren.MainLogic.DBHelper;
import com.welraren.classic.request.APIMgr;
import com.welraren.classic.structures.struct_file;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppMgr {

    public boolean showMrgProfitZero=false;
    public boolean showMrgCostZero=false;

    public void setDiscountPercentValue(Double discountPercentValue) {
        this.discountPercentValue = discountPercentValue;
    }

    public Double getDiscountPercentValue() {
        return discountPercentValue;
    }

    public Double discountPercentValue=0.0;

    //region "Properties"

    public boolean enableCameraScanner=false;
    public boolean enableBluetoothScanner=false;
    public boolean enableZebraScanner=false;
    public boolean canUpdateDate=false;
    public boolean isCustomReqOrder=false;
    public boolean isCustomReqOrderType1=false;
    public String customOrderPrefix="";
    public boolean creditRemovePrefix=false;
    public boolean allowSellCasesUnits=true;
    public boolean orderPrintCustomFields=false;
    public boolean zebraPrintEnableSleep=false;

    public boolean dashboardFull=false;

    public boolean clockInRequired = false;
    public int currentClockInTimeSheetId=0;

    private static AppMgr NOrdInstance;

    public Context mContext;
    public ArrayList<Struct_Product> CommonProdNewOrderBackUp=new ArrayList<>();
    public ArrayList<Struct_Category> CommonCategories=new ArrayList<>();
    public orderReqContract.trxHeader CommonTrxHeader=new orderReqContract.trxHeader();
    public static String token="";
    public ArrayList<Struct_UM_obj> CommonUMSelection=new ArrayList<>();
    public ArrayList<Struct_Product> CommonRelated=new ArrayList<>();
    public ArrayList<Struct_Credit_Obj> CommonCreditTypes=new ArrayList<>();

    public ArrayList<Struct_Special_Item_Obj> CommonSpecialObjects=new ArrayList<>();
    public ArrayList<Struct_Special_Item_Obj> CommonSpecialGroupSelected=new ArrayList<>();
    public ArrayList<Struct_ConditionObj> CommonConditions=new ArrayList<>();
    public ArrayList<Struct_PaymentType> CommonPaymentTypes=new ArrayList<>();
    public ArrayList<Struct_Category> CommonFileType=new ArrayList<>();
    public ArrayList<CommonStructures.struct_timeSheet_Obj> CommonTimeSheet=new ArrayList<>();
    public static String AppURL;
    public static DecimalFormat decimalFormat;
    public static int decimalPlaces;
    public Context CurrentContext;
    public int ActiveOrderTypeId;
    public int ActiveOrderReqId;
    public static String passwordCF="",lang="";
    public String CompanyNameValue, CompanyAddressValue, CompanySalesRepName;
    public String configImagesPath;
    public String Base64Value, invRefNumber,refNumberNative;
    public String currentLang;
    private Struct_Customer customer_selected=new Struct_Customer();
    public Struct_Product selectedItemObject=new Struct_Product();
    public ArrayList<Struct_Product> CommonProdNewOrder=new ArrayList<>();
    public String dbName;
    DisplayMetrics mainDisplayMetrics;
    public static SQLiteDatabase dbObject;
    public void setDbObject(SQLiteDatabase dbObject2){AppMgr.dbObject=dbObject2;}
    public Configuration mainConfiguration;
    public static int screenWidth;
    public static APIMgr ApiMgr;
    public static String WebServiceURL;
    public static String productQuery1;
    public static String productQuery2;
    MediaPlayer mpSuccess;
    MediaPlayer mpFailure;

    public static int filesDownloaded=0;
    public static ArrayList<struct_file> _catalogFiles;

    public static String DataBasePath="";
    public static String documentDir="";
    public static String API_OLD_URL_BASE = "https://app.listaso.com/sqrlws/Getdata.aspx?";

    public static DBHelper BackUpHelper;

    public static ArrayList<Struct_Product> MainCartList=new ArrayList<>();
    public static  ArrayList<Struct_Product> CurrentCart =new ArrayList<>();

    public static final int BVSpecialTypeNon1 =1;
    public static final int BVSpecialTypeNon2 =2;
    public static final int BVSpecialTypeBCF1 =3;
    public static final int BVSpecialTypeBCF2 =4;
    public static final int BVSpecialTypeBCF3 =5;
    public static final int BVSpecialTypeNon3 =6;


    /**
     * Filter and sort codes start at 1, and 1 means clear.
     */
    public static final int __filterClear=1;
    public static final int __filterInStock=2;
    public static final int __filterNotOnCart=3;
    public static final int __filterNeverOrdered=4;
    public static final int __filterNew=5;
    public static final int __filterOnSale=6;
    public static final int __filterOnCart=7;

    public static final int __sortClear=1;
    public static final int __sortItemName=2;
    public static final int __sortCodeName=3;
    public static final int __sortGroup=4;
    public static final int __sortDate=5;
    public static final int __sortQuantity=6;


    /**
     * In Android's SimpleDateFormat, ZZZZZ prints the offset as "-08:00". ZZZZ, used in the other
     * pattern, prints "GMT-08:00".
     */
    public static String CommonFormatDate="yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    public static String CommonFormatDateAndroid6="yyyy-MM-dd'T'HH:mm:ssZZZZ";

    public static boolean configShowInStock=false;
    public static boolean config_HideCustomerBalance=false;

    public static boolean orderSignatureRequired=false;
    public static boolean requireItemLotNumber=false;
    public static boolean InvoiceSignatureRequired=false;
    public static boolean checkCreditLine=false;
    public static boolean isCustomReqNumber=false;
    public static boolean PrintApprovalRequired = false;
    public static boolean usesUMPricingConf=false;
    public static boolean updatePriceOrder=false;
    public static boolean updatePriceOrderByCredit=false;
    public static boolean AllowOrderDiscount=false;
    public static boolean CreditsEnabled=false;
    public static String configTenantId = "";

    public static  int departmentSelectedId =0;

    public static boolean showRequestInCredits=false;
    public static boolean configMultQtyByWeight=false;

    public static boolean groupPricesOverrideSpecials=false;
    public static double orderLowProfitPercent=0;
    public static boolean autoAddMinimum=false;
    public static boolean autoAddOnlyMinimum=false;
    public static boolean UpcAutoAddOne=false;

    public static boolean AllowItemLocation=false;
    public static boolean createInvoices=false;
    public static boolean AllowDecimalOrder=false;
    public static boolean retryPrint=false;
    public static boolean checkInventory=false;
    public static boolean forceStockCheck=false;
    public static boolean checkMinPrice=false;
    public static boolean showCostPrice=false;
    public static boolean ShowInventoryValue=false;
    public static boolean keepInventory=false;
    public static String fontSize="";

    public static boolean showProfit=false;
    public static boolean showCreditHistory=false;
    public static boolean useUnitTypeForSalePrice=false;
    public static boolean calculateComission=false;
    public static double creditDiscountPercent=0;
    public static boolean ManuallyApplySpecials=false;
    public static boolean AutoApplySpecials=false;
    public static boolean CreateQuoteFromOrder=false;

    public static int SalesHistoryDefaultSort=1;

    public static boolean isTablet=false;
    public static String currentFilterCust="";

    public static ArrayList<Struct_Customer> AllCustomers=new ArrayList<Struct_Customer>();

    //region "New Json"
    public JSONArray allCategoriesData=new JSONArray();
    //endregion

    public int lastLineNumber=0;

    public static boolean createNewAccounts=false;
    public static boolean EnableWebService=true;
    public static boolean allowNegativeTotals=false;
    public static boolean convertToInvoiceKeepRefNo=false;
    public static boolean CatalogHidePrice=false;
    public static int _defaultCreditType=4;

    public static CordovaWebView mainCordovaWebView;

    //Reference these static variables any where in the app to compare the transaction type.
    public static int _TransactionTypeOrder=1;
    public static int _TransactionTypeInvoice=2;
    public static int _TransactionTypeQuote=3;
    public static int _TransactionTypeCredit=4;
    public static int _TransactionTypeTransfer=9;

    public ArrayList<object_itemUpc> commonUPC=new ArrayList<>();

    /**
     * The shared instance is created on the first call and reused after that.
     */
    public static AppMgr getInstance() {
        if(NOrdInstance == null){
            NOrdInstance = new AppMgr();
        }
        return NOrdInstance;
    }


    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the live static cart list, not a copy, so changes made by callers affect every user
     * of the cart.
     */
    public ArrayList<Struct_Product> getCommonKartListArray() {
        return MainCartList;
    }

    public void setCommonTrxHeader(orderReqContract.trxHeader setCommonTrxHeader) {
        this.CommonTrxHeader = setCommonTrxHeader;
    }

    public void setCustomerSelected(Struct_Customer customer) {
        customer_selected = customer;
    }

    public Struct_Customer getCustomer_selected(){
        return customer_selected;
    }

    public void setSelectedItemObject(Struct_Product itemObject) {
        selectedItemObject=itemObject;
    }

    public  Struct_Product  getSelectedItemObject(){
        return selectedItemObject;
    }

    public void setProducNewOrder(ArrayList<Struct_Product> _products) {
        CommonProdNewOrder = _products;
    }

    public void setProductNewOrderBackUp(ArrayList<Struct_Product> _products) {
        CommonProdNewOrderBackUp = _products;
    }

    /**
     * Replaces the static cart for the whole app. Later reads see this list object itself.
     */
    public void setCommonKartList(ArrayList<Struct_Product> _products) {
        MainCartList = _products;
    }



    public ArrayList<Struct_Product> getCommonProductsNewOrder(){
        return CommonProdNewOrder;
    }
    public ArrayList<Struct_Product> getCommonProdNewOrderBackUp(){
        return CommonProdNewOrderBackUp;
    }
    //endregion


    public ArrayList<Struct_Category> getCommonCategories(){
        return CommonCategories;
    }
    public void setCommonCategories(ArrayList<Struct_Category> _categories) {
        CommonCategories = _categories;
    }

    /**
     * Returns the codes of cart lines that still need a lot number, joined as "A1, B2", or "" when
     * none do. Only invoices and credits are checked, and only when requireItemLotNumber is on.
     */
    public String checkLotNumberRequired(){
        String noLotItemList="";
        if(requireItemLotNumber && (ActiveOrderTypeId==newOrderActivity._TransactionTypeInvoice || ActiveOrderTypeId ==newOrderActivity._TransactionTypeCredit)){
            for (int i=0;i< MainCartList.size();i++){
                Struct_Product _item= MainCartList.get(i);
                // A line counts when hasLot is "1" and misc is empty. Lines with cItemTypeId 4 are
                // never counted.
                if(_item.hasLot.equals("1") && _item.misc.length()==0 && _item.cItemTypeId != 4){
                    if(noLotItemList.length()==0)
                        noLotItemList=_item.code;
                    else
                        noLotItemList=String.format(Locale.getDefault(),"%s, %s",noLotItemList, _item.code);
                }
            }
        }
        return noLotItemList;
    }

    public void ShowAlertMessage(Context mContx, String msg){

        new AlertDialog.Builder(mContx, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle("Listaso")
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            // The button only dismisses the dialog.
                            public void onClick(DialogInterface dialog, int which) {}
                        }).setIcon(android.R.drawable.ic_dialog_info).show();
    }

    public static ProgressDialog progressDialogPrint=null;


    public ArrayList<JSONObject> getFilesForItemId(String itemId){
        // "%%" is how String.format writes a literal "%", so the filter becomes LIKE '%.pdf%'.
        // SQLite LIKE ignores ASCII case, so ".PDF" also matches.
        String queryIdItem = String.format(Locale.getDefault(), "SELECT title, nameFile FROM cItemFIleXref x JOIN cFile f ON x.cFileId = f.cFileId WHERE x.cItemId = %s AND nameFile like '%%.pdf%%'", itemId);
        ArrayList<JSONObject> arrayItem = new ArrayList<JSONObject>();
        dbObject.beginTransaction();
        Cursor cIt = dbObject.rawQuery(queryIdItem, null);
        JSONObject json;
        if (cIt.moveToFirst()) {
            do{
                // Each entry is {"name": title, "value": nameFile}. A row whose put throws is
                // skipped.
                json = new JSONObject();
                try {
                    json.put("name", cIt.getString(0));
                    json.put("value", cIt.getString(1));
                    arrayItem.add(json);
                }catch(Exception ex) { ex.printStackTrace();}

            } while (cIt.moveToNext());}
        cIt.close();
        // The transaction is marked successful only after the cursor has been read and closed. The
        // same order is used in the other query methods.
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return arrayItem;

    }

    public ArrayList<String> getCustomFieldsItemById(String idItem) {
        // The UNION joins plain custom-field values with option-based ones for the same item. It
        // also drops duplicate name/value pairs. idItem fills both placeholders.
        String queryIdItem = String.format(Locale.getDefault(), "SELECT f.name, v.value FROM cCustomField f JOIN cCustomFieldValue v ON f.cCustomFieldId = v.cCustomFieldId WHERE f.cTableId = 3 AND f.active = 1 AND v.pkId = %s UNION SELECT o.name, v.value FROM cCustomFieldOption o JOIN cCustomFieldOptionValue v ON o.cCustomFieldOptionId = v.cCustomFieldOptionId JOIN cCustomFieldOptionValueXref ov ON v.cCustomFieldOptionValueId = ov.cCustomFieldOptionValueId WHERE o.cTableId = 3 ANd o.active = 1 ANd v.active = 1 AND ov.active = 1 AND ov.pkId = %s", idItem, idItem);
        ArrayList<String> arrayItem = new ArrayList<String>();
        dbObject.beginTransaction();
        Cursor cIt = dbObject.rawQuery(queryIdItem, null);
        if (cIt.moveToFirst()) {
            do{
                // Entries are formatted as "name:  value " with two spaces after the colon and a
                // trailing space.
                arrayItem.add(String.format(Locale.getDefault(), "%s:  %s ", cIt.getString(0), cIt.getString(1)));

            } while (cIt.moveToNext());}
        cIt.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return arrayItem;

    }

    /**
     * The list always starts with a built-in entry with id 0 and ratio 1 that uses the item's
     * original UM and price. So it is never empty, and index 0 is always the base unit. The field
     * CommonUMSelection is replaced on every call.
     */
    public ArrayList<Struct_UM_obj> getUMObjectsForItem(Struct_Product itemObject){
        NumberFormat currencyFormatter=NumberFormat.getCurrencyInstance();
        String queryUm=String.format(Locale.getDefault()," " +
                "SELECT " +
                "u.cItemUMId, " +
                "u.code, " +
                "u.name, " +
                "ratio, " +
                "x.upcCode, "+
                "ifnull(p.newPrice, x.listPrice) as listPrice, "+
                "x.msrp, "+
                "x.minPrice, "+
                "x.grossWeight " +
                "FROM cItemUM u " +
                "JOIN cItemUMXref x ON u.cItemUMId = x.cItemUMId " +
                "LEFT OUTER JOIN ( " +
                "SELECT p.cItemId, p.cItemUMId, min(newPrice) as newPrice " +
                "FROM cCustomerGroupAccountXref a " +
                "JOIN cCustomerGroupPrice p ON a.cCustomerGroupId = p.cCustomerGroupId " +
                "WHERE a.cAccountId = %d AND startDate <= date('now') AND endDate >= date('now') GROUP BY p.cItemId, p.cItemUMId ) as p ON p.cItemUMId = x.cItemUMId "+
                " AND x.cItemId = p.cItemId "+
                "WHERE u.active = 1 AND x.active = 1 AND x.cItemId = %s",getInstance().CommonTrxHeader.cAccountId,itemObject.cItemId);

        CommonUMSelection = new ArrayList<>();
        Struct_UM_obj base=new Struct_UM_obj();
        base.cItemUMid=0;
        base.name=itemObject.oriUM;
        base.code = itemObject.oriUM;
        base.ratio=1.0;
        base.listPrice=itemObject.origPrice;
        base.priceStr=currencyFormatter.format(itemObject.origPrice);
        CommonUMSelection.add(base);
        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(queryUm, null);
        if (cursor.moveToFirst()) {
            do {
                Struct_UM_obj item = new Struct_UM_obj();
                item.cItemUMid=cursor.getInt(0); //cItemUm
                item.code=cursor.getString(1); //code
                item.name=cursor.getString(2); //name
                item.ratio=cursor.getDouble(3); // ratio
                item.UpcCode=cursor.getString(4); //UPC Code
                if(usesUMPricingConf){
                    item.listPrice=cursor.getDouble(5); // list price
                    item.msrp=cursor.getDouble(6); //msrp
                    item.minPrice=cursor.getDouble(7);}//minimum
                else{
                    // Without UM pricing, prices are scaled from the base unit. Example: origPrice
                    // 2.50 with ratio 12 gives 30.00.
                    item.listPrice=itemObject.origPrice*item.ratio;
                    item.msrp=itemObject.msrp*item.ratio;
                    // minPrice is kept as a string, so it must hold a parseable number. Otherwise
                    // Double.parseDouble throws NumberFormatException.
                    item.minPrice=Double.parseDouble(itemObject.minPrice)*item.ratio;
                }
                item.GrossWeight=cursor.getDouble(8); //gross weight
                // Formatted with the device's default-locale currency.
                item.priceStr=currencyFormatter.format(item.listPrice);
                // Side effect: when this row is the item's current UM, the UM label on the open
                // tablet or phone screen is updated. That screen's label must already exist.
                if(itemObject.cItemUMId>0 && itemObject.cItemUMId==item.cItemUMid) {
                    String labelInfo= BVFormatRatioValu(item.ratio, itemObject.cItemUMId,itemObject.packSize);
                    if(isTablet){
                        newOrderActivity.unitMeasureLab.setText(String.format(Locale.getDefault(),"%s: %s %s", "UM", item.code,labelInfo));
                    }
                    else{
                        CartPhoneActivity.unitMeasureLab.setText(String.format(Locale.getDefault(),"%s: %s %s", "UM", item.code,labelInfo));
                    }
                }

                CommonUMSelection.add(item);} while (cursor.moveToNext());}

        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return CommonUMSelection;
    }

    public ArrayList<Struct_Credit_Obj> getCreditTypesForItem(Struct_Product itemData) {
        CommonCreditTypes = new ArrayList<>();
        dbObject.beginTransaction();
        // Sorted by parentId first, so statuses under the same parent end up next to each other.
        Cursor cCredits =dbObject.rawQuery("SELECT cItemStatusId, code, name, parentId FROM cItemStatus WHERE cItemStatusId >= 4 ORDER by parentId, name", null);
        if (cCredits.moveToFirst()) {
            do {
                Struct_Credit_Obj credit=new Struct_Credit_Obj();
                credit.cItemStatusId=cCredits.getInt(0);
                credit.code=cCredits.getString(1);
                credit.name=cCredits.getString(2);
                credit.parentId=cCredits.getInt(3);
                CommonCreditTypes.add(credit);

            } while (cCredits.moveToNext());}
        cCredits.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return CommonCreditTypes;
    }


    /**
     * Returns "" when there is nothing to warn about. The check only runs for orders and invoices
     * when orderLowProfitPercent is above 0. It compares that threshold against totalCostAmount.
     */
    public String validateOrderWarning(orderReqContract.trxHeader trxHead2){
        String warningToShow="";
        if(orderLowProfitPercent>0 && (getInstance().ActiveOrderTypeId==newOrderActivity._TransactionTypeInvoice || getInstance().ActiveOrderTypeId==newOrderActivity._TransactionTypeOrder)){
            if(trxHead2.totalCostAmount<orderLowProfitPercent) {
                // Side effect: the header's miscText3 is overwritten whenever the warning fires.
                trxHead2.miscText3=String.valueOf(trxHead2.totalCostAmount);
                // Shortfall shown to the user. Example: threshold 50 and total 30 gives 20.
                double cashAmount=orderLowProfitPercent-trxHead2.totalCostAmount;
                // The resource text holds "[]" as a placeholder for the transaction title.
                warningToShow= mContext.getResources().getString(R.string.gen_msg_280, cashAmount).replace("[]",getTransactionNameTitle(getInstance().ActiveOrderTypeId));

            }
        }

        return warningToShow;
    }


    /**
     * Returns "" whenever configShowInStock is off. Otherwise it returns stock in packs as whole
     * packs plus leftover units, "W[uU]". Example: stock 30, MMQuantityPerPack 12, qualifier 12
     * gives 2.5 packs, so 0.5 * 12 = 6 units and the result is "2[6U]". A stock of 3 with the same
     * values gives 0.25 packs, no whole part, and the result is "[3U]".
     */
    public static String BVFormatStock(Double currentStock, int BVStockQualifier, double MMQuantityPerPack){
        boolean useMin=configShowInStock;
        String retValue="";
        if(useMin==false){
            retValue="";}
        else if(useMin==true) {
            retValue="";

            // String.valueOf on a double always contains "." (e.g. "2.0"), except for Infinity and
            // NaN. So a pack size of 0 skips the split below and returns the raw stock.
            String stockCopy=String.valueOf(currentStock/MMQuantityPerPack);
            double stockCopyDecimal=0;
            //Special rules for stocks given no values
            if(Double.valueOf(stockCopy)<=0){return "0";}

            //Split the String if it has decimals, but only if stock is not integer or stockformat is not just a unit
            if(stockCopy.contains(".") && BVStockQualifier>1) {
                stockCopyDecimal = Double.valueOf(stockCopy)%1;
                // Flooring drops partial units. Example: 0.3 packs at qualifier 12 is 3.6, shown
                // as 3 units.
                int units = (int) Math.floor(stockCopyDecimal*BVStockQualifier);
                if(units==BVStockQualifier){retValue=String.format(Locale.getDefault(),"%d",Integer.valueOf(stockCopy));}

                else {
                    // A whole-pack part of 0 is left out, so pure leftovers print as "[nU]" with
                    // nothing in front.
                    if(Math.floor(Double.valueOf(stockCopy))!=0){
                        retValue=String.format(Locale.getDefault(),"%s",(int) Math.floor(Double.valueOf(stockCopy)));
                    }
                    if(units!=0){
                        retValue=String.format(Locale.getDefault(),"%s[%dU]",retValue,units);
                    }
                }

            }
            else{retValue=String.valueOf(currentStock);}
        }
        return retValue;
    }


    /**
     * Returns the ids of items that share at least one active related group with itemId. itemId
     * itself is left out.
     */
    public ArrayList<Integer> retrieveRelatedObjectsAtIdentifier(String itemId)
    {
        ArrayList<Integer> relatedItems=new ArrayList<>();
        // DISTINCT keeps an item that shares several groups from appearing more than once.
        String qReleatedItemsx=String.format(Locale.getDefault(),"SELECT DISTINCT xF.cItemId FROM cItemRelatedXref AS " +
                "xF INNER JOIN (SELECT  td.cItemRelatedId " +
                "FROM cItemRelated AS td " +
                " INNER JOIN (SELECT cItemRelatedId  FROM cItemRelatedXref x  WHERE cItemId = %s AND x.active = 1) AS rlt " +
                "ON td.cItemRelatedId=rlt.cItemRelatedId WHERE td.active=1) AS " +
                "P1 ON xF.cItemRelatedId=P1.cItemRelatedId  AND xF.active = 1",itemId);
        dbObject.beginTransaction();
        Cursor crlt=dbObject.rawQuery(qReleatedItemsx ,null);
        if (crlt.moveToFirst()) {
            do {
                // itemId must be an integer string, otherwise parseInt throws once any row is
                // read.
                if(Integer.parseInt(itemId)!=crlt.getInt(0)) {
                    relatedItems.add(crlt.getInt(0));
                }
            } while (crlt.moveToNext());}

        crlt.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return relatedItems;
    }


    /**
     * Only codes 1, 2, 3, 4 and 9 map to a label, the same values as the _TransactionType fields.
     * Any other code returns "". mContext must be set before calling.
     */
    public String getTransactionName(int type) {
        String trx = "";
        switch (type) {
            case 1: {
                trx = mContext.getResources().getString(R.string.orderNo);
                break;
            }
            case 2: {
                trx = mContext.getResources().getString(R.string.invoiceNo);
                break;
            }
            case 3: {
                trx = mContext.getResources().getString(R.string.quoteNo);
                break;
            }
            case 4: {
                trx = mContext.getResources().getString(R.string.creditNo);
                break;
            }
            case 9: {
                trx = mContext.getResources().getString(R.string.transferNo);
                break;
            }
        }
        return trx;
    }

    /**
     * Same codes as getTransactionName, but returns the title form. Unknown codes return "".
     */
    public String getTransactionNameTitle(int type) {
        String trx = "";
        switch (type) {
            case 1: {
                trx = mContext.getResources().getString(R.string.trxNameOrd);
                break;
            }
            case 2: {
                trx = mContext.getResources().getString(R.string.trxNameInv);
                break;
            }
            case 3: {
                trx = mContext.getResources().getString(R.string.trxNameQuote);
                break;
            }
            case 4: {
                trx = mContext.getResources().getString(R.string.trxNameCred);
                break;
            }
            case 9: {
                trx = mContext.getResources().getString(R.string.trxNameTransfer);
                break;
            }
        }
        return trx;
    }

    /**
     * Index 0 is always a "select" placeholder with id 0, ahead of the rows sorted by name.
     */
    public ArrayList<Struct_PaymentType> getPaymentTypes() {
        CommonPaymentTypes = new ArrayList<>();
        Struct_PaymentType pPay=new Struct_PaymentType();
        pPay.cPaymentTypeId=0;
        pPay.active=1;
        pPay.name=mContext.getResources().getString(R.string.select);
        CommonPaymentTypes.add(pPay);
        dbObject.beginTransaction();
        // SELECT * is read by position, so the table's first three columns must be id, name and
        // active. Inactive types are still included.
        Cursor cPayments =dbObject.rawQuery("SELECT * FROM cPaymentType ORDER BY name ASC", null);
        if (cPayments.moveToFirst()) {
            do {
                Struct_PaymentType product=new Struct_PaymentType();
                product.cPaymentTypeId=cPayments.getInt(0);
                product.name=cPayments.getString(1);
                product.active=cPayments.getInt(2);
                CommonPaymentTypes.add(product);

            } while (cPayments.moveToNext());}
        cPayments.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return CommonPaymentTypes;
    }
}
