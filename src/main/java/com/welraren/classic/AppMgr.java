package com.welraren.classic;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import androidx.core.app.ActivityCompat;
import androidx.core.location.LocationManagerCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.welraren.MainLogic.DBHelper;
import com.welraren.classic.databinding.ModalOkBinding;
import com.welraren.classic.databinding.ModalYesNoBinding;
import com.welraren.classic.request.APIMgr;
import com.welraren.classic.request.CallbackRequest;
import com.welraren.classic.request.WHttp;
import com.welraren.classic.structures.Struct_MonthCommission;
import com.welraren.classic.structures.Struct_tax;
import com.welraren.classic.structures.struct_file;
import com.welraren.classic.structures.struct_shipTo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the database handles, the cart and the current transaction. Static fields are shared by
 * every caller; instance fields are reached through getInstance().
 * Holds the shared database handle and service URL as statics, and builds the XML and JSON
 * payloads used to send an order.
 */
@SuppressWarnings({"FieldCanBeLocal", "CharsetObjectCanBeUsed"})
public class AppMgr {

    // Loaded in setAllConfigsNewOrder from the showMrgProfitZero setting. When that cConfig row is
    // missing, the method creates it with "false", so after one run the row always exists.
    public boolean showMrgProfitZero=false;
    // Same handling as showMrgProfitZero, using the showMrgCostZero setting, which is inserted as
    // "false" when absent.
    public boolean showMrgCostZero=false;

    public void setDiscountPercentValue(Double discountPercentValue) {
        this.discountPercentValue = discountPercentValue;
    }

    public Double getDiscountPercentValue() {
        return discountPercentValue;
    }

    // Order-level discount percentage that the screens hold through the getter and setter above.
    // It starts at 0.0, and being a boxed Double it can also be set to null.
    public Double discountPercentValue=0.0;

    //region "Properties"

    public boolean enableCameraScanner=false;
    // The three scanner switches (camera, Bluetooth, Zebra) are read in setAllConfigsNewOrder from
    // EnableScannerCam, EnableScannerBT and EnableScannerZS. Each stays false when its cConfig row
    // does not exist.
    public boolean enableBluetoothScanner=false;
    public boolean enableZebraScanner=false;
    // Set from the CanUpdateDate setting in setAllConfigsNewOrder; false until that runs.
    public boolean canUpdateDate=false;
    // isCustomReqOrder and isCustomReqOrderType1 decide in getLastRefNumber whether
    // customOrderPrefix goes in front of a new reference number. The first flag applies to
    // invoices, credits and transfers, the second to orders.
    public boolean isCustomReqOrder=false;
    public boolean isCustomReqOrderType1=false;
    // Prefix from OrderCustomReqNumberPrefix. It is concatenated directly, so "" adds nothing to
    // the number.
    public String customOrderPrefix="";
    // When true, credits get the bare number in getLastRefNumber even after the prefix rule has
    // added the prefix.
    public boolean creditRemovePrefix=false;
    // The only switch in this group that starts true; the allowSellCasesUnits setting can turn it
    // off.
    public boolean allowSellCasesUnits=true;
    public boolean orderPrintCustomFields=false;
    public boolean zebraPrintEnableSleep=false;

    public boolean dashboardFull=false;

    public boolean clockInRequired = false;
    // Set by retrieveTimeSheet to the id of today's open clock-in row, or 0 when there is none.
    public int currentClockInTimeSheetId=0;

    // The single instance that getInstance hands out. It is created on the first getInstance call.
    private static AppMgr NOrdInstance;

    // Context that getTransactionName, getTransactionNameTitle, getPaymentTypes and
    // validateOrderWarning use to read string resources. setContext must run before them, or they
    // fail on null.
    public Context mContext;
    // getAllProducts stores the same list object here and in CommonProdNewOrder, so both fields
    // point to one list until one of them is replaced.
    public ArrayList<Struct_Product> CommonProdNewOrderBackUp=new ArrayList<>();
    public ArrayList<Struct_Category> CommonCategories=new ArrayList<>();
    //Current Transaction
    public orderReqContract.trxHeader CommonTrxHeader=new orderReqContract.trxHeader();
    // Session token placed as "token" in every performSyncProcessModules body. It is static, so
    // all callers share one value.
    public static String token="";
    // Replaced on each getUMObjectsForItem call. Index 0 always holds the item's base unit.
    public ArrayList<Struct_UM_obj> CommonUMSelection=new ArrayList<>();
    public ArrayList<Struct_Product> CommonRelated=new ArrayList<>();
    // Rebuilt by getCreditTypesForItem on every call.
    public ArrayList<Struct_Credit_Obj> CommonCreditTypes=new ArrayList<>();

    // Rebuilt by extractSpecialItemForId on every call.
    public ArrayList<Struct_Special_Item_Obj> CommonSpecialObjects=new ArrayList<>();
    public ArrayList<Struct_Special_Item_Obj> CommonSpecialGroupSelected=new ArrayList<>();
    // Rebuilt by getTerms on every call.
    public ArrayList<Struct_ConditionObj> CommonConditions=new ArrayList<>();
    // Rebuilt by getPaymentTypes, with a "select" placeholder of id 0 at index 0.
    public ArrayList<Struct_PaymentType> CommonPaymentTypes=new ArrayList<>();
    public ArrayList<Struct_Category> CommonFileType=new ArrayList<>();
    // Filled by retrieveTimeSheet with today's entries, oldest first.
    public ArrayList<CommonStructures.struct_timeSheet_Obj> CommonTimeSheet=new ArrayList<>();
    // Cached server base address. getURLServer fills it from the AppURL setting the first time
    // that setting holds a non-empty value.
    public static String AppURL;
    // Built by setDecimalFormat. getAllProducts formats credit prices with it, so it stays null,
    // and that path throws, until setDecimalFormat has run.
    public static DecimalFormat decimalFormat;
    // Digits after the point used by roundingNumber and formatMoney. setDecimalFormat sets it,
    // with 2 as the default.
    public static int decimalPlaces;
    public Context CurrentContext;
    // Type of the transaction being edited: 1 order, 2 invoice, 3 quote, 4 credit, 9 transfer, as
    // in getTransactionName. Many methods here branch on this field instead of taking the type as
    // a parameter, so it must be set before they run.
    public int ActiveOrderTypeId;
    // OrderReq id of the transaction being edited. saveOrUpdateTransactionHeader sets it when it
    // first inserts the row; generateNewRefNo and ExistsNextInvoice read it.
    public int ActiveOrderReqId;
    public static String passwordCF="",lang="";
    public String CompanyNameValue, CompanyAddressValue, CompanySalesRepName;
    public String configImagesPath;
    // Base64Value is cleared when extractHeaderWIthIdAndCustomer builds a new header template.
    public String Base64Value, invRefNumber,refNumberNative;
    public String currentLang;
    // Starts as an empty Struct_Customer, so getCustomer_selected returns null only if null is set
    // explicitly.
    private Struct_Customer customer_selected=new Struct_Customer();
    // Last item written by addItemsCartDBInsert, which sets it after each save.
    public Struct_Product selectedItemObject=new Struct_Product();
    public ArrayList<Struct_Product> CommonProdNewOrder=new ArrayList<>();
    // File name of the main database. openDatabase, generateDBBackup, restoreDB and
    // updateSentTransactions all build paths from it, so it must be set before any of them run.
    public String dbName;
    DisplayMetrics mainDisplayMetrics;
    // The one database handle that every query here goes through. It is static, so the instance
    // methods and the static methods share it.
    public static SQLiteDatabase dbObject;
    // Lets an instance method replace the shared static handle.
    public void setDbObject(SQLiteDatabase dbObject2){AppMgr.dbObject=dbObject2;}
    public Configuration mainConfiguration;
    public static int screenWidth;
    public static APIMgr ApiMgr;
    // Base address for prepareSyncOrderRequest. It is loaded from the WebService setting the first
    // time it is found empty.
    public static String WebServiceURL;
    public static String productQuery1;
    public static String productQuery2;
    // Both players are created lazily by PlaySoundS and then reused.
    MediaPlayer mpSuccess;
    MediaPlayer mpFailure;

    public static int filesDownloaded=0;
    public static ArrayList<struct_file> _catalogFiles;

    public static String DataBasePath="";
    public static String documentDir="";
    // Default base for the older API. getURLServer replaces it with AppURL plus the same path once
    // AppURL is known.
    public static String API_OLD_URL_BASE = "https://app.listaso.com/sqrlws/Getdata.aspx?";

    // Helper for the backup database
    public static DBHelper BackUpHelper;

    // The current transaction's cart lines, static and shared by every caller.
    // checkLotNumberRequired and deleteTransactionInProgress read it, and setCommonKartList
    // replaces the whole list.
    public static ArrayList<Struct_Product> MainCartList=new ArrayList<>();
    public static  ArrayList<Struct_Product> CurrentCart =new ArrayList<>();

    // Six distinct final codes, 1 to 6. Being final ints, they can serve as switch labels.
    public static final int BVSpecialTypeNon1 =1;
    public static final int BVSpecialTypeNon2 =2;
    public static final int BVSpecialTypeBCF1 =3;
    public static final int BVSpecialTypeBCF2 =4;
    public static final int BVSpecialTypeBCF3 =5;
    public static final int BVSpecialTypeNon3 =6;


    // Filter codes 1 to 7 here and sort codes 1 to 6 below. The two sets reuse the same numbers,
    // so a code only has meaning together with the set it came from.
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
     * Used both to write dates in getDateSQLFormat and to read them in getDateFromSQLString, so
     * changing it makes dates already stored unreadable.
     */
    public static String CommonFormatDate="yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    public static String CommonFormatDateAndroid6="yyyy-MM-dd'T'HH:mm:ssZZZZ";

    // Set from the ShowInventory setting. While it is false, BVFormatStock returns "" for every
    // item.
    public static boolean configShowInStock=false;
    public static boolean config_HideCustomerBalance=false;

    public static boolean orderSignatureRequired=false;
    // Set from RequireItemLotNumber. It turns on the check in checkLotNumberRequired for invoices
    // and credits.
    public static boolean requireItemLotNumber=false;
    public static boolean InvoiceSignatureRequired=false;
    public static boolean checkCreditLine=false;
    public static boolean isCustomReqNumber=false;
    public static boolean PrintApprovalRequired = false;
    // Set from UseUMPricing. When true, getUMObjectsForItem takes each unit's prices from
    // cItemUMXref; otherwise it scales the item's base prices by the unit ratio.
    public static boolean usesUMPricingConf=false;
    public static boolean updatePriceOrder=false;
    public static boolean updatePriceOrderByCredit=false;
    public static boolean AllowOrderDiscount=false;
    public static boolean CreditsEnabled=false;
    // The cAccountId setting as text. formatMoney and setAllConfigsNewOrder compare it against
    // fixed ids.
    public static String configTenantId = "";

    public static  int departmentSelectedId =0;

    public static boolean showRequestInCredits=false;
    public static boolean configMultQtyByWeight=false;

    // Set from GroupPriceOverrideSpecials. When true, extractSpecialItemForId adds a condition
    // leaving out items that have a customer-group price for the account.
    public static boolean groupPricesOverrideSpecials=false;
    // Set from OrderLowProfitWarning. validateOrderWarning compares it with the header's
    // totalCostAmount, and a value of 0 turns the warning off.
    public static double orderLowProfitPercent=0;
    public static boolean autoAddMinimum=false;
    public static boolean autoAddOnlyMinimum=false;
    public static boolean UpcAutoAddOne=false;

    // Set from AllowItemLocation. When true, detailForOrderSendWithId and getXMLStringForDetail
    // send the line's locationId in the intMisc1 slot.
    public static boolean AllowItemLocation=false;
    public static boolean createInvoices=false;
    public static boolean AllowDecimalOrder=false;
    public static boolean retryPrint=false;
    public static boolean checkInventory=false;
    public static boolean forceStockCheck=false;
    public static boolean checkMinPrice=false;
    public static boolean showCostPrice=false;
    public static boolean ShowInventoryValue=false;
    // setAllConfigsNewOrder loads this from the ShowInventoryValue setting. updateInv only changes
    // warehouse stock while it is true.
    public static boolean keepInventory=false;
    public static String fontSize="";

    public static boolean showProfit=false;
    public static boolean showCreditHistory=false;
    public static boolean useUnitTypeForSalePrice=false;
    public static boolean calculateComission=false;
    // Fraction taken off credit list prices in getAllProducts, so 0.1 turns 10.00 into 9.00.
    // setAllConfigsNewOrder replaces it only with a non-zero value.
    public static double creditDiscountPercent=0;
    // Together with AutoApplySpecials below, decides in getAllProducts whether an on-sale item
    // takes its special id. That happens only when auto-apply is on and manual apply is off.
    public static boolean ManuallyApplySpecials=false;
    public static boolean AutoApplySpecials=false;
    public static boolean CreateQuoteFromOrder=false;

    // Loaded in setAllConfigsNewOrder, which stores "1" in cConfig when the entry is missing.
    public static int SalesHistoryDefaultSort=1;

    // Chooses which screen's static unit label getUMObjectsForItem updates: the tablet order
    // screen or the phone cart screen.
    public static boolean isTablet=false;
    public static String currentFilterCust="";

    public static ArrayList<Struct_Customer> AllCustomers=new ArrayList<Struct_Customer>();

    //region "New Json"
    public JSONArray allCategoriesData=new JSONArray();
    //endregion

    public int lastLineNumber=0;

    // When true, getXMLForHeaderWithId joins cAccount and can add the New* account elements to the
    // header XML.
    public static boolean createNewAccounts=false;
    public static boolean EnableWebService=true;
    public static boolean allowNegativeTotals=false;
    public static boolean convertToInvoiceKeepRefNo=false;
    public static boolean CatalogHidePrice=false;
    // Item status given to every product of a credit in getAllProducts. The DefaultCreditType
    // setting can replace the default 4.
    public static int _defaultCreditType=4;

    public static CordovaWebView mainCordovaWebView;

    //Reference these static variables any where in the app to compare the transaction type.
    public static int _TransactionTypeOrder=1;
    // Plain static ints, not final. The methods here compare OrderTypeId and ActiveOrderTypeId
    // against them, while getTransactionName uses the same numbers as literals, so reassigning one
    // would make the two disagree.
    public static int _TransactionTypeInvoice=2;
    public static int _TransactionTypeQuote=3;
    public static int _TransactionTypeCredit=4;
    public static int _TransactionTypeTransfer=9;

    // Replaced by loadUPCs with every active UPC row.
    public ArrayList<object_itemUpc> commonUPC=new ArrayList<>();

    // Creates the instance on the first call and returns that same object on every later call.
    public static AppMgr getInstance() {
        if(NOrdInstance == null){
            NOrdInstance = new AppMgr();
        }
        return NOrdInstance;
    }


    // Must run before any method that reads string resources through mContext.
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    // Returns the static cart list itself, not a copy, so changes made through it are seen by
    // every caller.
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

    // Stores the reference it is given; the list is not copied.
    public void setProducNewOrder(ArrayList<Struct_Product> _products) {
        CommonProdNewOrder = _products;
    }

    // Stores the reference it is given. getAllProducts passes the same list here as to
    // setProducNewOrder.
    public void setProductNewOrderBackUp(ArrayList<Struct_Product> _products) {
        CommonProdNewOrderBackUp = _products;
    }

    // Replaces the static MainCartList for every caller at once.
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

    // Lists the codes of cart lines that still lack a lot number. It checks only when lot numbers
    // are required and the active transaction is an invoice or credit, and only lines whose item
    // has hasLot "1", an empty misc text and a cItemTypeId other than 4. Returns "" when nothing
    // is missing, otherwise the codes joined by ", ", for example "A1, B7".
    public String checkLotNumberRequired(){
        String noLotItemList="";
        if(requireItemLotNumber && (ActiveOrderTypeId==newOrderActivity._TransactionTypeInvoice || ActiveOrderTypeId ==newOrderActivity._TransactionTypeCredit)){
            for (int i=0;i< MainCartList.size();i++){
                Struct_Product _item= MainCartList.get(i);
                if(_item.hasLot.equals("1") && _item.misc.length()==0 && _item.cItemTypeId != 4){
                    // The first code starts the list; each later one is appended after a comma and
                    // a space.
                    if(noLotItemList.length()==0)
                        noLotItemList=_item.code;
                    else
                        noLotItemList=String.format(Locale.getDefault(),"%s, %s",noLotItemList, _item.code);
                }
            }
        }
        return noLotItemList;
    }

    // Shows a Material alert with a fixed title and the given text. Its single button only closes
    // the dialog.
    public void ShowAlertMessage(Context mContx, String msg){

        new AlertDialog.Builder(mContx, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle("Listaso")
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}
                        }).setIcon(android.R.drawable.ic_dialog_info).show();
    }

    public static ProgressDialog progressDialogPrint=null;


    // Returns one JSON object per PDF file linked to the item, with "name" from the file title and
    // "value" from the stored file name. In the format string %% becomes %, so the LIKE test
    // matches any name containing ".pdf". itemId is written into the SQL text and must be a
    // number.
    public ArrayList<JSONObject> getFilesForItemId(String itemId){
        String queryIdItem = String.format(Locale.getDefault(), "SELECT title, nameFile FROM cItemFIleXref x JOIN cFile f ON x.cFileId = f.cFileId WHERE x.cItemId = %s AND nameFile like '%%.pdf%%'", itemId);
        ArrayList<JSONObject> arrayItem = new ArrayList<JSONObject>();
        dbObject.beginTransaction();
        Cursor cIt = dbObject.rawQuery(queryIdItem, null);
        JSONObject json;
        if (cIt.moveToFirst()) {
            do{
                json = new JSONObject();
                try {
                    json.put("name", cIt.getString(0));
                    json.put("value", cIt.getString(1));
                    arrayItem.add(json);
                }catch(Exception ex) { ex.printStackTrace();}

            } while (cIt.moveToNext());}
        cIt.close();
        // The same order is used after every query in this class: commit first, then end. Calling
        // endTransaction without setTransactionSuccessful would roll the transaction back.
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return arrayItem;

    }

    // Returns "name:  value " strings for an item, gathered from two sources joined by UNION: the
    // active custom fields of table 3 that hold a value for this item, and the active option
    // values linked to it. UNION drops exact duplicate pairs. The id appears twice in the format,
    // hence the two arguments.
    public ArrayList<String> getCustomFieldsItemById(String idItem) {
        String queryIdItem = String.format(Locale.getDefault(), "SELECT f.name, v.value FROM cCustomField f JOIN cCustomFieldValue v ON f.cCustomFieldId = v.cCustomFieldId WHERE f.cTableId = 3 AND f.active = 1 AND v.pkId = %s UNION SELECT o.name, v.value FROM cCustomFieldOption o JOIN cCustomFieldOptionValue v ON o.cCustomFieldOptionId = v.cCustomFieldOptionId JOIN cCustomFieldOptionValueXref ov ON v.cCustomFieldOptionValueId = ov.cCustomFieldOptionValueId WHERE o.cTableId = 3 ANd o.active = 1 ANd v.active = 1 AND ov.active = 1 AND ov.pkId = %s", idItem, idItem);
        ArrayList<String> arrayItem = new ArrayList<String>();
        dbObject.beginTransaction();
        Cursor cIt = dbObject.rawQuery(queryIdItem, null);
        if (cIt.moveToFirst()) {
            do{
                // The two spaces after the colon and the trailing space are part of the shown
                // text, for example "Color:  Red ".
                arrayItem.add(String.format(Locale.getDefault(), "%s:  %s ", cIt.getString(0), cIt.getString(1)));

            } while (cIt.moveToNext());}
        cIt.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return arrayItem;

    }

    // Builds the unit-of-measure choices for an item. A base entry made from the item itself (id
    // 0, ratio 1, original price) comes first, followed by every active unit in cItemUMXref. A
    // unit's list price is the lowest customer-group price valid today for the current account
    // when one exists, otherwise the cross-reference list price. The result also replaces
    // CommonUMSelection.
    public ArrayList<Struct_UM_obj> getUMObjectsForItem(Struct_Product itemObject){
        NumberFormat currencyFormatter=NumberFormat.getCurrencyInstance();
        // Locale.US keeps the digits of the %d account id in ASCII. cItemId is a string and goes
        // in through %s.
        String queryUm=String.format(Locale.US," " +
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
        // The base unit is always placed at index 0, so callers can treat position 0 as the item's
        // own unit.
        Struct_UM_obj base=new Struct_UM_obj();
        base.cItemUMid=0;
        base.name=itemObject.oriUM;
        base.code = itemObject.oriUM;
        base.ratio=1.0;
        base.listPrice=itemObject.origPrice;
        // The price text uses the default locale's currency format.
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
                // With UM pricing on, each unit's own list, msrp and minimum prices are used.
                // Otherwise each price is the base value times the ratio, so origPrice 2.00 with
                // ratio 12 gives 24.00.
                if(usesUMPricingConf){
                    item.listPrice=cursor.getDouble(5); // list price
                    item.msrp=cursor.getDouble(6); //msrp
                    item.minPrice=cursor.getDouble(7);}//minimum
                else{
                    item.listPrice=itemObject.origPrice*item.ratio;
                    item.msrp=itemObject.msrp*item.ratio;
                    // minPrice is kept as text on the product and must parse as a number, or this
                    // throws.
                    item.minPrice=Double.parseDouble(itemObject.minPrice)*item.ratio;
                }
                item.GrossWeight=cursor.getDouble(8); //gross weight
                item.priceStr=currencyFormatter.format(item.listPrice);
                // Only for the unit already chosen on the line, the screen label is refreshed with
                // its code and ratio text. Ratio 12 shows "UM: CS 12.0", and ratio 0.5 with pack
                // size "12" shows "UM: EA 1/12" (see BVFormatRatioValu).
                if(itemObject.cItemUMId>0 && itemObject.cItemUMId==item.cItemUMid) {
                    String labelInfo= BVFormatRatioValu(item.ratio, itemObject.cItemUMId,itemObject.packSize);
                    // The label is a static view on either the tablet order screen or the phone
                    // cart screen, so that screen must already exist.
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

    // Loads every item status with id 4 or above as a credit reason, sorted by parentId and then
    // by name. The query is the same for any item passed in. The result also replaces
    // CommonCreditTypes.
    public ArrayList<Struct_Credit_Obj> getCreditTypesForItem(Struct_Product itemData) {
        CommonCreditTypes = new ArrayList<>();
        dbObject.beginTransaction();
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


    // Returns "" unless a low-profit threshold is set, the active transaction is an invoice or
    // order, and the header's totalCostAmount is below the threshold. In that case it copies
    // totalCostAmount into miscText3 and returns string gen_msg_280 with the shortfall, with "[]"
    // replaced by the transaction title. Example: threshold 20 and totalCostAmount 15 give a
    // shortfall of 5.
    public String validateOrderWarning(orderReqContract.trxHeader trxHead2){
        String warningToShow="";
        if(orderLowProfitPercent>0 && (getInstance().ActiveOrderTypeId==newOrderActivity._TransactionTypeInvoice || getInstance().ActiveOrderTypeId==newOrderActivity._TransactionTypeOrder)){
            if(trxHead2.totalCostAmount<orderLowProfitPercent) {
                // This write changes the header object passed in, and a later header save will
                // store it.
                trxHead2.miscText3=String.valueOf(trxHead2.totalCostAmount);
                double cashAmount=orderLowProfitPercent-trxHead2.totalCostAmount;
                warningToShow= mContext.getResources().getString(R.string.gen_msg_280, cashAmount).replace("[]",getTransactionNameTitle(getInstance().ActiveOrderTypeId));

            }
        }

        return warningToShow;
    }


    // Formats stock as whole packs plus leftover units. Example: stock 30, pack 12, qualifier 12
    // gives 30/12 = 2.5; the fraction 0.5 times 12 is 6 units, so the result is "2[6U]". Stock 6
    // gives 0.5 packs and just "[6U]". Returns "" when the ShowInventory setting is off and "0"
    // for zero or negative stock.
    public static String BVFormatStock(Double currentStock, int BVStockQualifier, double MMQuantityPerPack){
        boolean useMin=configShowInStock;
        String retValue="";
        if(useMin==false){
            retValue="";}
        else if(useMin==true) {
            retValue="";

            // String.valueOf of a finite double always contains a point (2.0 prints as "2.0"), so
            // the pack/unit split below runs whenever the qualifier is above 1.
            String stockCopy=String.valueOf(currentStock/MMQuantityPerPack);
            double stockCopyDecimal=0;
            //Special rules for stocks given no values
            if(Double.valueOf(stockCopy)<=0){return "0";}

            //Split the String if it has decimals, but only if stock is not integer or stockformat is not just a unit
            if(stockCopy.contains(".") && BVStockQualifier>1) {
                // %1 keeps only the fractional part of the pack count: 2.5 gives 0.5.
                stockCopyDecimal = Double.valueOf(stockCopy)%1;
                // floor keeps only complete units, so a fraction of 0.55 with qualifier 12 gives
                // 6.6 and then 6.
                int units = (int) Math.floor(stockCopyDecimal*BVStockQualifier);
                if(units==BVStockQualifier){retValue=String.format(Locale.getDefault(),"%d",Integer.valueOf(stockCopy));}

                else {
                    // The whole-pack part is written only when it is non-zero, and the unit part
                    // only when some units remain, so exactly 2.0 packs give "2".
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
        // With a qualifier of 1 or less, the raw stock is returned unscaled, so 30.0 comes back as
        // "30.0".
        return retValue;
    }


    // Finds the items that share an active related-items group with the given item. The inner
    // query picks the item's active group links, the middle one keeps only active groups, and the
    // outer one returns every active member of those groups. The item itself is left out, and
    // DISTINCT returns each related id once even when several groups link the two.
    public ArrayList<Integer> retrieveRelatedObjectsAtIdentifier(String itemId)
    {
        ArrayList<Integer> relatedItems=new ArrayList<>();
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
                // itemId must be a decimal integer string; it is parsed again for every row.
                if(Integer.parseInt(itemId)!=crlt.getInt(0)) {
                    relatedItems.add(crlt.getInt(0));
                }
            } while (crlt.moveToNext());}

        crlt.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return relatedItems;
    }


    // Maps a type id to its number label: 1 order, 2 invoice, 3 quote, 4 credit, 9 transfer. Any
    // other value gives "". Requires mContext.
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

    // Uses the same ids as getTransactionName but returns title strings. validateOrderWarning puts
    // its result in place of the message's "[]".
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

    // Returns a "select" placeholder with id 0, followed by every cPaymentType row sorted by name.
    // Because of SELECT *, the table's first three columns must be id, name and active, in that
    // order. The result also replaces CommonPaymentTypes.
    public ArrayList<Struct_PaymentType> getPaymentTypes() {
        CommonPaymentTypes = new ArrayList<>();
        Struct_PaymentType pPay=new Struct_PaymentType();
        pPay.cPaymentTypeId=0;
        pPay.active=1;
        pPay.name=mContext.getResources().getString(R.string.select);
        CommonPaymentTypes.add(pPay);
        dbObject.beginTransaction();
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

    // Loads every payment term. SELECT * makes the column order (id, code, description, days,
    // active) part of the contract.
    public ArrayList<Struct_ConditionObj> getTerms()
    {
        CommonConditions = new ArrayList<Struct_ConditionObj>();
        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery("SELECT * FROM cTerm",null);

        if (cursor.moveToFirst())
        {
            Struct_ConditionObj singleCondition;
            do
            {
                singleCondition = new Struct_ConditionObj();
                singleCondition.cTermId = cursor.getInt(0);
                singleCondition.code = cursor.getString(1);
                singleCondition.DescriptionStr = cursor.getString(2);
                singleCondition.nDays = cursor.getInt(3);
                singleCondition.active = cursor.getInt(4);

                CommonConditions.add(singleCondition);

            }while(cursor.moveToNext());
        }

        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return CommonConditions;
    }

    // Collects the specials valid today for one item and account. The first SELECT takes specials
    // without scale tiers. The second returns one row per active scale tier, with the tier amount
    // in amount, the tier scale in miscAmount and isScale 1. In both, isaccountinclude 0 means the
    // special applies unless the account has an active exclude row, and 1 means it applies only
    // when such a row exists. The result replaces CommonSpecialObjects.
    public ArrayList<Struct_Special_Item_Obj> extractSpecialItemForId(int accountId, String itemId){
        StringBuilder baseSQLString = new StringBuilder();

        baseSQLString.append("SELECT s.citemspecialid AS Id, s.citemid, ccalculationtypeid, s.name, s.amount, s.miscamount, ")
                .append(" s.startdate, s.enddate, s.refnumber, s.note, s.active, i.listprice, 0 AS isScale, s.isgrouped, s.citemspecialgroupid ")
                .append(" FROM citemspecial s ")
                .append(" JOIN citem i ON s.citemid = i.citemid " )
                .append(" LEFT OUTER JOIN citemspecialscale sca ON sca.active = 1 ")
                .append(" AND s.citemspecialgroupid = sca.citemspecialid ")
                .append(" LEFT OUTER JOIN citemspecialexclude sx ")
                .append(" ON s.citemspecialgroupid = sx.citemspecialid AND sx.active = 1 AND sx.caccountid = %1$d ")
                .append(" WHERE  s.active = 1 AND ( ( isaccountinclude = 0 ")
                .append(" AND sx.citemspecialexcludeid IS NULL AND sca.citemspecialid IS NULL) ")
                .append(" OR ( isaccountinclude = 1 AND sx.citemspecialexcludeid > 0 )) ")
                .append(" AND sca.citemspecialscaleid IS NULL  AND s.citemid =  %2$d ")
                .append(" AND startdate <= Date('now') AND enddate >= Date('now') ")
                .append(" UNION ")
                .append(" SELECT s.citemspecialid AS Id, s.citemid, ccalculationtypeid, s.name, ")
                .append(" sca.amount, sca.scale, s.startdate, s.enddate, s.refnumber, s.note, s.active, i.listprice, 1 AS isScale, s.isgrouped, s.citemspecialgroupid ")
                .append(" FROM citemspecial s JOIN citem i ON s.citemid = i.citemid ")
                .append(" LEFT OUTER JOIN citemspecialscale sca ON sca.active = 1 ")
                .append(" AND s.citemspecialgroupid = sca.citemspecialid  LEFT OUTER JOIN citemspecialexclude sx ")
                .append(" ON s.citemspecialgroupid = sx.citemspecialid AND sx.active = 1  ")
                .append(" AND sx.caccountid =  %1$d ")
                .append(" WHERE  s.active = 1  AND NOT sca.citemspecialid IS NULL ")
                .append(" AND (( isaccountinclude = 0 AND sx.citemspecialexcludeid IS NULL ) ")
                .append(" OR ( isaccountinclude = 1 AND sx.citemspecialexcludeid > 0 )) ")
                .append(" AND NOT sca.citemspecialscaleid IS NULL AND s.citemid =  %2$d ")
                .append(" AND startdate <= Date('now') ")
                .append(" AND enddate >= Date('now') ");

        String SQLStringSpecialsAtItems;
        // %1$d and %2$d let the account and item ids appear twice without repeating the arguments.
        // itemId must parse as an integer.
        String mainSql = String.format(Locale.getDefault(), baseSQLString.toString(), accountId,  Integer.valueOf(itemId));

        // The group-price condition is appended to the end of the statement, after the second
        // SELECT's date tests. It leaves out items that have any customer-group price for this
        // account.
        if (groupPricesOverrideSpecials){
            StringBuilder newSql = new StringBuilder();
            newSql.append("AND NOT s.cItemId in ")
                    .append("(SELECT cItemId FROM cCustomerGroupAccountXref xx ")
                    .append("JOIN cCustomerGroupPrice px ON xx.cCustomerGroupId = px.cCustomerGroupId ")
                    .append("WHERE cItemId = %d AND cAccountId = %d GROUP BY cItemId)");
            mainSql = mainSql + String.format(Locale.getDefault(), newSql.toString(), Integer.valueOf(itemId), accountId);
        }

        SQLStringSpecialsAtItems = mainSql + "ORDER BY scale ASC";

        CommonSpecialObjects = new ArrayList<Struct_Special_Item_Obj>();
        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(SQLStringSpecialsAtItems,null);

        if (cursor.moveToFirst()) {
            Struct_Special_Item_Obj singleObj;
            do {
                singleObj = new Struct_Special_Item_Obj();
                singleObj.cItemSpecialId = cursor.getInt(0);
                singleObj.cItemId = cursor.getInt(1);
                singleObj.cCalculationTypeId = cursor.getInt(2);
                singleObj.name = cursor.getString(3);
                singleObj.amount = cursor.getDouble(4);
                singleObj.miscAmount = cursor.getDouble(5);
                singleObj.startDate = cursor.getString(6);
                singleObj.endDate = cursor.getString(7);
                singleObj.refNumber = cursor.getString(8);
                singleObj.note = cursor.getString(9);
                singleObj.active = cursor.getInt(10);
                singleObj.listPrice = cursor.getDouble(11);
                singleObj.isScale = cursor.getInt(12);
                singleObj.isGrouped = cursor.getInt(13);
                singleObj.cItemSpecialGroupId = cursor.getInt(14);

                CommonSpecialObjects.add(singleObj);

            }while(cursor.moveToNext());
        }

        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return CommonSpecialObjects;
    }

    // Returns the items of the given special groups together with their special ids. The ids are
    // joined with ", " into the IN list, so {"3","8"} gives "IN (3, 8)", and each one must be a
    // number. An empty array gives "IN ()", which SQLite accepts and which matches nothing.
    public ArrayList<Struct_Special_Item_Obj> extractSpecialRelationAtGroup(String[] gropuIds) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("SELECT DISTINCT b.cItemId, b.name, a.cItemSpecialGroupId, a.isGrouped, a.cItemSpecialId ")
                .append("FROM cItemSpecial a ")
                .append("JOIN cItem b ")
                .append("ON a.cItemId = b.cItemId ")
                .append("WHERE cItemSpecialGroupId IN (%s) ")
                .append("AND a.active = 1");

        String idsString= TextUtils.join(", ", gropuIds);

        String SQLStringGetSpecialRelation = String.format(Locale.getDefault(), strBuilder.toString(), idsString);

        ArrayList<Struct_Special_Item_Obj> _specialObjList = new ArrayList<>();
        Struct_Special_Item_Obj objectInst;

        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(SQLStringGetSpecialRelation,null);

        if (cursor.moveToFirst()){
            do {
                objectInst = new Struct_Special_Item_Obj();
                objectInst.cItemId = cursor.getInt(0);
                objectInst.name = cursor.getString(1);
                objectInst.cItemSpecialGroupId = cursor.getInt(2);
                objectInst.isGrouped = cursor.getInt(3);
                objectInst.cItemSpecialId = cursor.getInt(4);

                _specialObjList.add(objectInst);
            }while(cursor.moveToNext());
        }

        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return _specialObjList;
    }

    // Returns the account's active departments sorted by sortId and name, preceded by a "- None -"
    // entry with id 0. A departmentId above 0 narrows the list to that one department by inserting
    // a condition before ORDER BY, giving for id 5 " AND cAccountDeptId = 5 ORDER BY sortId,
    // name".
    public static ArrayList<CommonStructures.struct_location> extractDepartmentData(int departmentId,int accountId){

        String baseString = "SELECT cAccountDeptId, name " +
                "FROM cAccountDept " +
                "WHERE active = 1 AND cAccountId = %d ORDER BY sortId, name";

        baseString = String.format(Locale.US, baseString, accountId);

        ArrayList<CommonStructures.struct_location> tempDeptArray = new ArrayList<CommonStructures.struct_location>();

        dbObject.beginTransaction();

        CommonStructures.struct_location noneObject = new CommonStructures.struct_location();
        noneObject.depId = 0;
        noneObject.name = "- None -";
        tempDeptArray.add(noneObject);

        if (departmentId > 0) {
            String whereString = " AND cAccountDeptId = %d";
            whereString = String.format(Locale.US, whereString, departmentId);
            // The replace works because " ORDER BY" occurs exactly once in the base text.
            baseString = baseString.replace(" ORDER BY", whereString + " ORDER BY");
        }

        Cursor cursor = dbObject.rawQuery(baseString,null);

        if (cursor.moveToFirst()){
            do {
                CommonStructures.struct_location tempObj = new CommonStructures.struct_location();
                tempObj.depId = cursor.getInt(0);
                tempObj.name = cursor.getString(1);
                tempDeptArray.add(tempObj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return tempDeptArray;
    }

    // Text for a unit ratio. A ratio below 1 gives "1/" plus value, so 0.5 with value "12" gives
    // "1/12". Otherwise index 0 returns value itself, and any other index returns the ratio, so
    // 12.0 gives "12.0".
    public String BVFormatRatioValu(double arg,int index,String value){

        String returnStr;

        if (arg < 1){

            returnStr = String.format(Locale.getDefault(), "1/%s",value);
            return returnStr;
        }

        switch (index){
            case 0:
                returnStr = String.format(Locale.getDefault(), "%s",value);
                break;
            default:
                returnStr = String.valueOf(arg);
        }

        return returnStr;
    }

    /**
     * A config entry's name and parameter; parameter holds the config value. The two-argument
     * constructor takes the name first, then the value (the reverse of the field order).
     */
    public static class struct_configObj {
        public String parameter;
        public String  name;

        public struct_configObj(String theName,String theParameter){
            parameter = theParameter;
            name = theName;
        }
        public struct_configObj(){

        }
    }

    // Looks up one cConfig row by name using a bound parameter. It never returns null: when no row
    // matches, name and parameter are both null. Callers use a null name to detect a missing
    // setting and a null parameter to detect a missing value.
    public static struct_configObj getConfigWithName(String configName){

        String SQLString = "SELECT name, parameter FROM cConfig WHERE name = ?";

        struct_configObj configObj = new struct_configObj();

        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(SQLString, new String[] { String.valueOf(configName) });

        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            configObj.name  = cursor.getString(0);
            configObj.parameter= cursor.getString(1);
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return configObj;
    }

    // Like getConfigWithName but returns only the value, with "" for a missing row or a NULL
    // value, so callers need no null checks.
    public static String getConfigParameter(String configName){

        String SQLString = "SELECT name, parameter FROM cConfig WHERE name = ?";

        struct_configObj configObj = new struct_configObj();

        String returnStr = "";

        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(SQLString, new String[] { String.valueOf(configName) });

        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            String tempStr = cursor.getString(1);

            if (tempStr != null){
                returnStr = tempStr;
            }
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return returnStr;
    }

    // True only when the setting exists and its value is exactly "1" (checkNumberOnly) or exactly
    // "true". The comparison is case-sensitive, so "True" or "yes" count as off.
    public static boolean configIsActive(String configName,boolean checkNumberOnly) {

        String SQLString = "SELECT name, parameter FROM cConfig WHERE name = ?";

        struct_configObj configObj = new struct_configObj();
        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(SQLString, new String[] { String.valueOf(configName) });

        boolean returnValu = false;
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            configObj.parameter= cursor.getString(1);

            if (checkNumberOnly){
                if (configObj.parameter != null && configObj.parameter.equals("1")) {
                    returnValu = true;
                }
            }else{
                if (configObj.parameter != null && configObj.parameter.equals("true")) {
                    returnValu = true;
                }
            }
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return returnValu;
    }

    // True when any cGPSData row has this pkId, whatever its pkTypeId.
    public boolean checkOrderGPSIsSaved(int tmpOrderId){
        String stringSQL = "SELECT pkTypeId, pkId from cGPSData where pkId = %d";
        stringSQL = String.format(Locale.getDefault(), stringSQL, tmpOrderId);
        boolean isSaved = false;

        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(stringSQL,null);

        if (cursor.moveToFirst()) {
            isSaved = true;
        }

        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return isSaved;
    }

    // Stores a coordinate pair with the two ids as pkTypeId and pkId, the current time in the
    // shared date format, and SyncFlag 1. The insert runs without an explicit transaction. insert
    // returns -1 on failure, and that value is only printed.
    public void insertGPSOrderData(
            int pkParentId,
            int tmpOrderId,
            String latitudeStr,
            String longitudeStr) {

        final SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        ContentValues insertValues = new ContentValues();
        insertValues.put("pkTypeId", pkParentId);
        insertValues.put("pkId", tmpOrderId);
        insertValues.put("latitude", latitudeStr);
        insertValues.put("longitude", longitudeStr);
        insertValues.put("insertDateTime", getDateSQLFormat(new Date()));
        insertValues.put("SyncFlag", 1);

        long idResult = dbObject.insert("cGPSData", null, insertValues);
        System.out.println("GPS Data Saved  " + "Latitude: " +
                latitudeStr + "  Longitude  " + longitudeStr + "ID  " + idResult);
    }

    // Changes an existing row only. When no row has that name nothing is written, so
    // insertOrReplaceConfigWithName is the way to create one.
    public void updateConfigWithName(String configName,String parameter){

        ContentValues updateValues = new ContentValues();
        updateValues.put("name",configName);
        updateValues.put("parameter",parameter);

        dbObject.beginTransaction();
        dbObject.update("cConfig", updateValues, "name = ?", new String[] { String.valueOf(configName) });
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    // Adds a row without checking whether the name already exists. setAllConfigsNewOrder calls it
    // only after finding the name missing.
    public void insertConfigWithName(String configName,String parameter){

        ContentValues insertValues = new ContentValues();
        insertValues.put("name",configName);
        insertValues.put("parameter",parameter);
        dbObject.beginTransaction();
        dbObject.insert("cConfig", null, insertValues);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    // Creates or overwrites the setting in one statement. String.valueOf turns a null argument
    // into the text "null", which is then stored.
    public void insertOrReplaceConfigWithName(String name, String parameter){
        String SQLStrinInsertOrReplace = "INSERT OR REPLACE INTO " +
                                         "cConfig(name, parameter) VALUES (?, ?)";

        dbObject.beginTransaction();
        dbObject.execSQL(SQLStrinInsertOrReplace, new Object[] { String.valueOf(name), String.valueOf(parameter) });
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    // Writes each {"n": name, "p": value} entry of the array with one compiled INSERT OR REPLACE.
    // The first entry that is not an object, or that lacks "n" or "p", stops the loop. The rows
    // written before it are still committed, because the commit comes after the catch.
    public void insertOrUpdateConfigs(JSONArray pArray){

        // Starts an IMMEDIATE transaction rather than an EXCLUSIVE one.
        dbObject.beginTransactionNonExclusive();

        SQLiteStatement insertStatement = dbObject.compileStatement("INSERT OR REPLACE INTO cConfig(name, parameter) " +
                                                                    "VALUES (?,?)");

        try{
            for(int i = 0; i < pArray.length(); i++){
                JSONObject jsonObj = pArray.getJSONObject(i);
                insertStatement.bindString(1, jsonObj.getString("n"));
                insertStatement.bindString(2, jsonObj.getString("p"));

                insertStatement.execute();
                // clearBindings resets both parameters before the next entry is bound.
                insertStatement.clearBindings();
            }
        }catch(Exception e){
          System.out.println("ERROR INSERT CONFIG  " + e);
        }
        insertStatement.close();

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    // Sets the misc text of one cart line. A null note is stored as the text "null".
    public void updateNoteForItem(int itemXrefId, String noteString){

       String SQLStr = "UPDATE ItemXref SET misc = ? where ItemXrefId = ?";

       dbObject.beginTransaction();
       dbObject.execSQL(SQLStr, new Object[] { String.valueOf(noteString), itemXrefId });
       dbObject.setTransactionSuccessful();
       dbObject.endTransaction();
    }

    // Lists the active file names linked to an item, primary file first. mediaId is the row's
    // position in the result (0, 1, 2…), so it numbers the images rather than naming a cFile row.
    public static ArrayList<CommonStructures.struct_media_obj> retrieveMediaObjectsAtIdentifier(
            String identifierStr)
    {
        String SQLStr = "SELECT nameFile FROM cFile f " +
                "JOIN cItemFileXref x ON f.cFileId = x.cFileId " +
                "WHERE f.active = 1 AND x.active = 1 AND x.cItemId = %s " +
                "ORDER BY x.isPrimary DESC";

        SQLStr = String.format(Locale.getDefault(), SQLStr, identifierStr);

        ArrayList<CommonStructures.struct_media_obj> tempArray = new ArrayList<CommonStructures.struct_media_obj>();

        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(SQLStr,null);

        if (cursor.moveToFirst())
        {
            CommonStructures.struct_media_obj objectForImage = new CommonStructures.struct_media_obj();
            objectForImage.mediaId = cursor.getPosition();
            objectForImage.name = cursor.getString(0);
            tempArray.add(objectForImage);

            while (cursor.moveToNext())
            {
                objectForImage = new CommonStructures.struct_media_obj();
                objectForImage.mediaId = cursor.getPosition();
                objectForImage.name = cursor.getString(0);
                tempArray.add(objectForImage);
            }
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return tempArray;
    }

    // Returns the header for ordeReqId. A non-zero id loads the stored OrderReq row, and 0 builds
    // a new template from the customer. A non-zero id with no matching row gives an empty
    // trxHeader. The template gets a new reference number from getLastRefNumber, which also
    // reserves it in cRefNumbers, and lastLineNumber is reset so line numbers restart at 1.
    public orderReqContract.trxHeader extractHeaderWIthIdAndCustomer(int ordeReqId,
                                                                     Struct_Customer CommonCustomerObj,
                                                                     Context context){

        String extractOrderReqStr = "SELECT OrderTypeId, cStatusId, cAccountId, cContactId, CompanyName, " +
                "ContactName, BillTo, ShipTo, refNumber, miscTxt, ifNull(miscTxt2,'') as miscTxt2, " +
                "ifNull(miscTxt3,'') as miscTxt3, cAccountMisc1, CustomerPO, ShipDate, Memo, email, fax, "+
                "accountStartEndTimeId, OrderReqDate, paymentAmount, taxAmount, discountAmount, " +
                "totalAmount, toPrint, void, cDistributorId, SyncFlag, miscId, misc2Id, insertDateTime, paymentId, " +
                "cUserDeviceId, cNewStatusId, signature, cShippingAddressId, " +
                "ifNull(modifyDateTime, insertDateTime) as modifyDateTime, " +
                "ifNull(signedBy,'') as signedBy, OrderId, cTaxRateId, taxRate " +
                "FROM OrderReq WHERE OrderReqId = \"" + ordeReqId + "\"";

        dbObject.beginTransaction();
        Cursor headerOrderCursor = dbObject.rawQuery(extractOrderReqStr,null);

        orderReqContract.trxHeader headerOrder = new orderReqContract.trxHeader();

        if (ordeReqId != 0){
            if (headerOrderCursor.moveToFirst()){
                headerOrderCursor.moveToFirst();

                headerOrder.ordeReqId = ordeReqId;
                // The first four ids are read as text and parsed, so a NULL in any of them throws
                // NumberFormatException.
                headerOrder.OrderTypeId = Integer.parseInt(headerOrderCursor.getString(0));
                headerOrder.cStatusId = Integer.parseInt(headerOrderCursor.getString(1));
                headerOrder.cAccountId = Integer.parseInt(headerOrderCursor.getString(2));
                headerOrder.cContactId = Integer.parseInt(headerOrderCursor.getString(3));
                headerOrder.CompanyName = headerOrderCursor.getString(4);
                headerOrder.ContactName = headerOrderCursor.getString(5);
                headerOrder.BillTo = headerOrderCursor.getString(6);
                headerOrder.ShipTo = headerOrderCursor.getString(7);
                headerOrder.refNumber = headerOrderCursor.getString(8);
                headerOrder.miscText = headerOrderCursor.getString(9);
                headerOrder.miscText2 = headerOrderCursor.getString(10);
                headerOrder.miscText3 = headerOrderCursor.getString(11);
                headerOrder.cAccountMisc1 = headerOrderCursor.getString(12);
                headerOrder.CustomerPO = headerOrderCursor.getString(13);
                // Dates are parsed with CommonFormatDate. A value in any other shape becomes the
                // current time (see getDateFromSQLString).
                headerOrder.ShipDate = getDateFromSQLString(headerOrderCursor.getString(14));
                headerOrder.memo = headerOrderCursor.getString(15);
                headerOrder.email = headerOrderCursor.getString(16);
                headerOrder.fax = headerOrderCursor.getString(17);
                headerOrder.accountStartEndTimeId = headerOrderCursor.getInt(18);
                headerOrder.OrderReqDate = getDateFromSQLString(headerOrderCursor.getString(19));
                headerOrder.paymentAmount = headerOrderCursor.getDouble(20);
                headerOrder.taxAmount = headerOrderCursor.getDouble(21);
                headerOrder.discountAmount = headerOrderCursor.getDouble(22);
                headerOrder.totalAmount = headerOrderCursor.getDouble(23);
                headerOrder.toPrint = headerOrderCursor.getInt(24);
                headerOrder.Void = headerOrderCursor.getInt(25);
                headerOrder.cDistributorId = headerOrderCursor.getInt(26);
                headerOrder.syncFlag = headerOrderCursor.getInt(27);
                headerOrder.miscId = headerOrderCursor.getInt(28);
                headerOrder.misc2Id = headerOrderCursor.getInt(29);
                headerOrder.insertDateTime = getDateFromSQLString(headerOrderCursor.getString(30));
                headerOrder.paymentId = headerOrderCursor.getInt(31);
                headerOrder.cUserDeviceId = headerOrderCursor.getInt(32);
                headerOrder.cNewStatusId = headerOrderCursor.getInt(33);

                // Negative ids get cNewStatusId 3 whatever value is stored.
                if (ordeReqId < 0)
                    headerOrder.cNewStatusId = 3;

                headerOrder.signature = headerOrderCursor.getString(34);
                headerOrder.cShippingAddresId = headerOrderCursor.getInt(35);
                headerOrder.modifydateTime = getDateFromSQLString(headerOrderCursor.getString(36));
                headerOrder.signedBy = headerOrderCursor.getString(37);
                headerOrder.OrderId = headerOrderCursor.getInt(38);
                headerOrder.cTaxRateId = headerOrderCursor.getInt(39);
                headerOrder.taxRate = headerOrderCursor.getFloat(40);

            }
        }
        else{

            // cUserDeviceId must exist in cConfig as a number, or the parse throws.
            String userDeviceId = getConfigWithName("cUserDeviceId").parameter;
            int userDeviceIdInt = Integer.parseInt(userDeviceId);
            int syncIdNum = getInstance().ActiveOrderTypeId;

            // syncFlag is the type id followed by two zeros: an invoice (2) gets 200 and an order
            // (1) gets 100.
            String syncStr = String.valueOf(syncIdNum) + "00";
            int syncFlag = Integer.parseInt(syncStr);
            getInstance().lastLineNumber = 0;

            //CREAR TEMPLATE DE NUEVO HEADER DE ORDEN
            headerOrder.ordeReqId = 0;
            headerOrder.OrderTypeId = getInstance().ActiveOrderTypeId;
            headerOrder.cStatusId = 0;
            headerOrder.cNewStatusId = 1;
            headerOrder.cAccountId = CommonCustomerObj.accountId;
            headerOrder.cContactId = CommonCustomerObj.contactId;
            headerOrder.cDistributorId = 0;
            headerOrder.CompanyName = CommonCustomerObj.name;
            headerOrder.ContactName = CommonCustomerObj.contact;
            // BillTo and ShipTo start out identical. A null address part is printed as the text
            // "null".
            headerOrder.BillTo = String.format("%s\n %s, %s, %s", CommonCustomerObj.address, CommonCustomerObj.city,
                    CommonCustomerObj.state, CommonCustomerObj.zipCode);

            headerOrder.ShipTo = String.format("%s\n %s, %s, %s", CommonCustomerObj.address, CommonCustomerObj.city,
                    CommonCustomerObj.state, CommonCustomerObj.zipCode);

            // getLastRefNumber depends on ActiveOrderTypeId and the custom-number switches, so
            // those must be set before a new header is built.
            headerOrder.refNumber = getLastRefNumber();
            System.out.println("ASIGNANDO NUEVO REFNUMBER   " + headerOrder.refNumber);
            headerOrder.miscText = "";
            headerOrder.miscText2 = "";
            headerOrder.miscText3 = "";
            headerOrder.cAccountMisc1 = "";
            headerOrder.CustomerPO = "";
            headerOrder.ShipDate = new Date();
            headerOrder.memo = "";
            headerOrder.email = CommonCustomerObj.email;
            headerOrder.fax = CommonCustomerObj.fax;
            headerOrder.accountStartEndTimeId = 0;
            headerOrder.OrderReqDate = new Date();
            headerOrder.OrderId = 0;
            headerOrder.InvoiceId = 0;
            headerOrder.paymentAmount = 0d;
            headerOrder.discountAmount = 0d;
            headerOrder.taxAmount = 0d;
            headerOrder.totalAmount = 0d;
            headerOrder.creditAmount = 0;
            // A new header starts marked to print (toPrint 1). deleteTransactionInProgress deletes
            // such an invoice outright unless a later OrderReq row exists.
            headerOrder.toPrint = 1;
            headerOrder.Void = 0;
            headerOrder.syncFlag = syncFlag;
            headerOrder.miscId  = 0;
            headerOrder.misc2Id = 0;
            headerOrder.paymentId = 0;
            headerOrder.minOrderQty = 0;
            headerOrder.cUserDeviceId = userDeviceIdInt;
            headerOrder.cTermId = 0;
            headerOrder.cShipViaId = 0;
            headerOrder.cShippingAddresId = 0;
            headerOrder.misc3Id = 0;
            headerOrder.signedBy = "";
            headerOrder.signature = "";
            getInstance().Base64Value = "";
            headerOrder.modifydateTime = new Date();
            headerOrder.insertDateTime = new Date();
            headerOrder.taxRate = 0.0f;
            headerOrder.cTaxRateId = 0;
        }

        headerOrderCursor.close();

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return headerOrder;
    }

    // Builds the query-string fragment the older API expects from cConfig: database, user, key,
    // contact id (sent again as cEmployeeId), version and appId. A missing or empty setting leaves
    // its slot empty, as in "&db=&id=…". The values are inserted as stored, and the fragment
    // starts with "&" so it can follow "table=…".
    public static String getLoginForOldAPI(){

        String DB = "";
        String ID = "";
        String PW = "";
        String ContactID = "";
        String EmployeeID = "";
        String appId = "";
        String version= "";

        struct_configObj tempObj = getConfigWithName("dbName");
        if (tempObj.parameter != null && tempObj.parameter.length() > 0){
            DB = tempObj.parameter;
        }
        tempObj = getConfigWithName("username");
        if (tempObj.parameter != null && tempObj.parameter.length() > 0){
            ID = tempObj.parameter;
        }
        tempObj = getConfigWithName("LSKey");
        if (tempObj.parameter != null && tempObj.parameter.length() > 0){
            PW = tempObj.parameter;
        }
        tempObj = getConfigWithName("cContactId");
        if (tempObj.parameter != null && tempObj.parameter.length() > 0){
            ContactID = tempObj.parameter;
        }

        tempObj = getConfigWithName("version");
        if (tempObj.parameter != null &&  tempObj.parameter.length() > 0){
            version = tempObj.parameter;
        }

        tempObj = getConfigWithName("appId");
        if (tempObj.parameter != null && tempObj.parameter.length() > 0)
            appId = tempObj.parameter;

        // The employee id sent is always the contact id.
        EmployeeID = ContactID;

        String mainLogin = "&db=%s&id=%s&pw=%s&cContactId=%s&cEmployeeId=%s" +
                           "&spltid=1&v=%s&isViasqlClassic=1&appId=%s";

        return  String.format(Locale.getDefault(), mainLogin, DB, ID, PW, ContactID, EmployeeID, version, appId);
    }

    // Removes the current transaction, starting with its in-progress payments. An invoice is kept
    // when a later OrderReq id exists or when it is not marked to print; it gets toPrint 0 and is
    // then voided by resetInvoiceSequenceWithHeader, and if the cart is empty while a later
    // invoice exists it also gets a memo and a zero "void" line. Any other case deletes the header
    // and its lines. The backup copy is always removed.
    public void deleteTransactionInProgress(){
        deleteOrderReqPaymentXrefInProgress(CommonTrxHeader.ordeReqId);
        boolean isVisible = false;

        if (CommonTrxHeader.OrderTypeId == newOrderActivity._TransactionTypeInvoice){
            // True when sqlite_sequence has moved past this transaction's id, meaning another
            // OrderReq row was created after it.
            isVisible = ExistsNextInvoice();
            if (isVisible || CommonTrxHeader.toPrint != 1){
                CommonTrxHeader.toPrint = 0;

                if (isVisible && AppMgr.MainCartList.size() == 0) {

                    CommonTrxHeader.memo = "Invoice deleted without items";
                    addVoidItemForTransactionId(CommonTrxHeader.ordeReqId);
                }
            }else{
                //No later invoice exists and this one is marked to print: remove it completely
                dbObject.beginTransaction();
                dbObject.delete("orderReq", "OrderReqId = ?", new String[]{String.valueOf(CommonTrxHeader.ordeReqId)});
                dbObject.setTransactionSuccessful();
                dbObject.endTransaction();
                removeDetailTransaction(String.valueOf(CommonTrxHeader.ordeReqId));
            }
        }else{
            dbObject.beginTransaction();
            dbObject.delete("orderReq", "OrderReqId = ?", new String[]{String.valueOf(CommonTrxHeader.ordeReqId)});
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
            removeDetailTransaction(String.valueOf(CommonTrxHeader.ordeReqId));
        }
        //delete information inside backup db
        BackUpHelper.deleteTransactionDetailById(CommonTrxHeader.ordeReqId);
        BackUpHelper.deleteHeaderWithId(CommonTrxHeader.ordeReqId);
        // Runs last, after the row was deleted or set to toPrint 0, because
        // resetInvoiceSequenceWithHeader chooses between voiding and rolling back the sequence
        // from toPrint and OrderTypeId.
        resetInvoiceSequenceWithHeader(CommonTrxHeader);
    }
    // Writes the header to OrderReq. Id 0 inserts a row and copies the new id into the header and
    // ActiveOrderReqId; any other id updates that row. The header is then mirrored into the backup
    // database. Returns the row id. insert gives -1 on failure, and that value would then be
    // stored as the id.
    public int saveOrUpdateTransactionHeader(orderReqContract.trxHeader pInvoice){
        ContentValues pInvoiceValues = new ContentValues();

        pInvoiceValues.put("OrderTypeId", pInvoice.OrderTypeId);
        pInvoiceValues.put("cStatusId", pInvoice.cStatusId);
        pInvoiceValues.put("cAccountId", pInvoice.cAccountId);
        pInvoiceValues.put("cContactId", pInvoice.cContactId);
        pInvoiceValues.put("cDistributorId", pInvoice.cDistributorId);
        pInvoiceValues.put("CompanyName", pInvoice.CompanyName);
        pInvoiceValues.put("ContactName", pInvoice.ContactName);
        pInvoiceValues.put("BillTo", pInvoice.BillTo);
        pInvoiceValues.put("ShipTo", pInvoice.ShipTo);
        pInvoiceValues.put("refNumber", pInvoice.refNumber);
        pInvoiceValues.put("miscTxt", pInvoice.miscText);
        pInvoiceValues.put("cAccountMisc1", pInvoice.cAccountMisc1);
        pInvoiceValues.put("CustomerPO", pInvoice.CustomerPO);
        // Dates go through getDateSQLFormat, so a null date is stored as "".
        pInvoiceValues.put("ShipDate", getDateSQLFormat(pInvoice.ShipDate));
        pInvoiceValues.put("Memo", pInvoice.memo);
        pInvoiceValues.put("email", pInvoice.email);
        pInvoiceValues.put("fax", pInvoice.fax);
        pInvoiceValues.put("accountStartEndTimeId", pInvoice.accountStartEndTimeId);
        pInvoiceValues.put("OrderReqDate", getDateSQLFormat(pInvoice.OrderReqDate));
        pInvoiceValues.put("OrderId", pInvoice.OrderId);
        pInvoiceValues.put("InvoiceId", pInvoice.InvoiceId);
        pInvoiceValues.put("paymentAmount", pInvoice.paymentAmount);
        pInvoiceValues.put("discountAmount", pInvoice.discountAmount);
        pInvoiceValues.put("taxAmount", pInvoice.taxAmount);
        pInvoiceValues.put("totalAmount", pInvoice.totalAmount);
        pInvoiceValues.put("toPrint", pInvoice.toPrint);
        pInvoiceValues.put("void", pInvoice.Void);
        pInvoiceValues.put("SyncFlag", pInvoice.syncFlag);
        pInvoiceValues.put("miscId", pInvoice.miscId);
        pInvoiceValues.put("misc2Id", pInvoice.misc2Id);
        pInvoiceValues.put("paymentId", pInvoice.paymentId);
        pInvoiceValues.put("minOrderQty", pInvoice.minOrderQty);
        pInvoiceValues.put("cUserDeviceId", pInvoice.cUserDeviceId);
        pInvoiceValues.put("cTermId", pInvoice.cTermId);
        pInvoiceValues.put("cShipViaId", pInvoice.cShipViaId);
        pInvoiceValues.put("cShippingAddressId", pInvoice.cShippingAddresId);
        pInvoiceValues.put("miscTxt2", pInvoice.miscText2);
        pInvoiceValues.put("miscTxt3", pInvoice.miscText3);
        pInvoiceValues.put("misc3Id", pInvoice.misc3Id);
        pInvoiceValues.put("cNewStatusId", pInvoice.cNewStatusId);
        pInvoiceValues.put("signature", pInvoice.signature);
        pInvoiceValues.put("modifyDateTime", getDateSQLFormat(pInvoice.modifydateTime));
        pInvoiceValues.put("insertDateTime", getDateSQLFormat(pInvoice.insertDateTime));
        pInvoiceValues.put("signedBy", pInvoice.signedBy);
        pInvoiceValues.put("cTaxRateId",pInvoice.cTaxRateId);
        pInvoiceValues.put("taxRate",pInvoice.taxRate);

        int pOrderId = 0;

        dbObject.beginTransaction();
        if (pInvoice.ordeReqId == 0){
            pOrderId =(int)dbObject.insert("OrderReq", null, pInvoiceValues);
            pInvoice.ordeReqId = pOrderId;
            AppMgr.getInstance().ActiveOrderReqId = pInvoice.ordeReqId;
        }else{
            dbObject.update("OrderReq", pInvoiceValues, "OrderReqId = ?", new String[]{String.valueOf(pInvoice.ordeReqId)});
            pOrderId = pInvoice.ordeReqId;
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        BackUpHelper.saveOrUpdateHeader(pInvoice);
        return pOrderId;
    }
    // Deletes every line of the transaction and returns how many rows were removed. The backup
    // database is left unchanged here.
    public long removeDetailTransaction(String pOrderReqId){
        long response = 0;
        dbObject.beginTransaction();
        response = dbObject.delete("ItemXref", "OrderReqId = ?", new String[]{pOrderReqId});
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return response;
    }
    // Saves a department for an account. Id 0 means new: the row gets the next id above 10000000,
    // so the first local one is 10000001 and the one after 10000003 is 10000004 (ifnull covers the
    // case with none yet). Any other id overwrites that row through INSERT OR REPLACE. The written
    // row is active, top-level (parentId 0), sortId 1 and flagged for sync.
    public static void SaveNewAccountDept(int accountDepartment, String pName, int AccountID){
        int pDepId = accountDepartment;
        String AddDepartment = "";

        dbObject.beginTransaction();
        if (pDepId == 0){
            //New local departments get ids above 10000000
            Cursor c = dbObject.rawQuery("SELECT (SELECT ifnull(max(cAccountDeptId),10000000)+1 FROM cAccountDept WHERE cAccountDeptId > 10000000) AS cAccountDeptId", null);
            if (c.moveToFirst()){
                pDepId = c.getInt(0);
            }
            c.close();
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        AddDepartment = "INSERT OR REPLACE INTO cAccountDept(cAccountDeptId, cAccountId, name, parentId, sortId, active, syncFlag) VALUES (?, ?, ?, 0, 1, 1, 1)";

        dbObject.beginTransaction();
        dbObject.execSQL(AddDepartment, new Object[]{pDepId, AccountID, String.valueOf(pName)});
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }
    // First marks the department inactive and flags it for sync, unless it is already inactive or
    // has SyncFlag -1. Then, for a local id above 10000000, the row is deleted outright, so local
    // departments do not remain as inactive rows.
    public static void deleteAccountDepWithIdentifier(int pIdentifier){
        String pDelete = "";

        //Se cambia el estado a active = 0 con la finalidad de no borrar completo el disparargo en la BD.
        pDelete = String.format(Locale.US,"UPDATE cAccountDept SET active = 0, SyncFlag = 1 WHERE cAccountDeptId = %d AND Active = 1 AND NOT SyncFlag = -1",pIdentifier);
        dbObject.beginTransaction();
        dbObject.execSQL(pDelete);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        //Locally created departments (id above 10000000) are removed completely
        dbObject.beginTransaction();
        pDelete = String.format(Locale.US,"DELETE FROM cAccountDept WHERE cAccountDeptId = %d AND cAccountDeptId > 10000000",pIdentifier);
        dbObject.execSQL(pDelete);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }
    // Parses text written with CommonFormatDate. Text that does not match becomes the current time
    // instead of an error, so a malformed stored date quietly reads as now.
    public Date getDateFromSQLString(String pDate){

        DateFormat formatter = new SimpleDateFormat(CommonFormatDate, Locale.getDefault());
        Date convertedTime = null;
        try {
            convertedTime = formatter.parse(pDate);

        } catch (ParseException e) {
            convertedTime = new Date();
        }
        return convertedTime;
    }
    // Formats a date with CommonFormatDate. A null date or any other failure gives "", and that is
    // what gets stored.
    public String getDateSQLFormat(Date pDate){
        String pResponse = "";

        SimpleDateFormat newFormat = new SimpleDateFormat(CommonFormatDate, Locale.getDefault());

        try {
                pResponse = newFormat.format(pDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pResponse;
    }

    // Returns an "All" entry (id 0) followed by the active groups, in sortId/name order, that have
    // items. Each group's count sums tmpItemGroup.found over every row whose path begins with the
    // group's path, so a parent includes its subgroups' items; groups whose count is 0 are
    // dropped. tmpItemGroup must be filled before the call.
    public ArrayList<Struct_Category> getCategories(Context pContext){

        ArrayList<Struct_Category> pListResponse = new ArrayList<Struct_Category>();

        dbObject.beginTransaction();

        Cursor c = dbObject.rawQuery("SELECT g.cItemGroupId, g.oldName, OrgChartPathLabel, ifNull((SELECT OrgChartPathLabel FROM cItemGroup WHERE cItemGroupId = g.parentId), '') as parentPath, ifNull((SELECT SUM(found) FROM tmpItemGroup WHERE OrgChartPathLabel like g.OrgChartPathLabel || '%' ),0) as found, parentId " +
                        "FROM cItemGroup g WHERE g.active = 1 ORDER BY sortId, name"
                , null);

        //Agregando Item All
        Struct_Category listFromQuery = new Struct_Category();
        listFromQuery.cItemGroupId = 0;
        listFromQuery.name = pContext.getResources().getString(R.string.all);
        listFromQuery.path = "";
        listFromQuery.parentPath = "";
        listFromQuery.itemCount = 0;
        listFromQuery.parentId = 0;

        pListResponse.add(listFromQuery);

        // An error mid-read keeps the entries read so far, and the transaction is still committed
        // afterwards.
        try {
            if (c.moveToFirst()) {
                do {
                    listFromQuery = new Struct_Category();
                    listFromQuery.cItemGroupId = c.getInt(0);
                    listFromQuery.name = c.getString(1);
                    listFromQuery.path = c.getString(2);
                    listFromQuery.parentPath = c.getString(3);
                    listFromQuery.itemCount = c.getInt(4);
                    listFromQuery.hasHistory = false;
                    listFromQuery.parentId = c.getInt(5);

                    //Solo se agregan items que contengan productos/materiales/finances
                    if (listFromQuery.itemCount > 0) {
                        pListResponse.add(listFromQuery);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            Log.d(CordovaActivity.TAG, "Error while trying to get Categories from database");
        }finally {
            if(c != null && !c.isClosed()){
                c.close();
            }
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return pListResponse;
    }
    ////////////////////**********************REFERENCE NUMBER****************************///////////////////////////////////////////
    public  String generateNewRefNo(){
        // generateNewRefNo produces a number only for a new transaction (ActiveOrderReqId 0) that
        // is an invoice, credit or transfer, or when OrderCustomReqNumberType1 is "true";
        // otherwise it returns "". The number is the prefix plus one more than the larger of
        // OrderCustomReqNumberLastId and the OrderReq sequence: prefix "P", setting 1200 and
        // sequence 1350 give "P1351". Unlike getLastRefNumber, it does not reserve the number in
        // cRefNumbers.
        String pNumber = "";
        int customOrdeType1 = 0;

        struct_configObj pConfigObj = getConfigWithName("OrderCustomReqNumberType1");
        // Nested ternary that yields 1 only when the setting exists and equals "true".
        customOrdeType1 = pConfigObj != null && pConfigObj.parameter != null ?
                pConfigObj.parameter.equals("true") == true? 1:0:0;

        int initialNumber = 0;
        pConfigObj = getConfigWithName("OrderCustomReqNumberLastId");
        if (pConfigObj != null && pConfigObj.parameter != null){
            // When present, the setting must be a plain integer, or parseInt throws.
            initialNumber = Integer.parseInt(pConfigObj.parameter);
        }

        if (getInstance().ActiveOrderReqId == 0 &&
                (getInstance().ActiveOrderTypeId == _TransactionTypeInvoice || getInstance().ActiveOrderTypeId == _TransactionTypeCredit || getInstance().ActiveOrderTypeId == _TransactionTypeTransfer || customOrdeType1 == 1)){

            //Assing Pattern
            pConfigObj = getConfigWithName("OrderCustomReqNumberPrefix");
            if (pConfigObj != null && pConfigObj.parameter != null){
                pNumber = pConfigObj.parameter;
            }
            dbObject.beginTransaction();

            //Choosing higher value
            Cursor c = dbObject.rawQuery("SELECT seq FROM sqlite_sequence WHERE name =\"OrderReq\"", null);

            if (c.moveToFirst()){
                int pCount  = c.getInt(0);
                if (pCount > initialNumber){
                    initialNumber = pCount;
                }
            }else{
                // When the sequence row does not exist yet, one is created holding the setting's
                // value, so the next AUTOINCREMENT insert into OrderReq continues after it.
                String pQuery = String.format(Locale.US,"INSERT OR REPLACE INTO sqlite_sequence(name, seq) VALUES(%s,%d)","\"OrderReq\"",initialNumber);
                dbObject.execSQL(pQuery);
            }

            //Assign pattern
            pNumber = pNumber + (initialNumber + 1);

            c.close();
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }
        return pNumber;
    }

    // Returns a new reference number and reserves it in cRefNumbers. The base is the OrderReq
    // sequence when sqlite_sequence has a row; only without one is the OrderCustomReqNumberLastId
    // setting (with a custom flag on) or 1000 used, and that value is written as the sequence. The
    // number is base + 1, with customOrderPrefix added by type, and numbers already in cRefNumbers
    // are skipped. Example: sequence 1500, an invoice, isCustomReqOrder on and prefix "P" give
    // "P1501", or "P1502" if "P1501" is taken.
    public String getLastRefNumber(){
        String newNumber = "";

        ArrayList<String> arrNumbers = getAllRefNumbers();
        struct_configObj pConfigObj;

        int initialNumber = 1000;

        //Obteniendo las configuraciones OrderCustomReqNumberLastId
        pConfigObj = AppMgr.getInstance().getConfigWithName("OrderCustomReqNumberLastId");
        if (pConfigObj != null && pConfigObj.parameter != null){
                if(isCustomReqOrder || isCustomReqOrderType1){
                    // Read only when a custom numbering flag is on. parseInt throws on text that
                    // is not a number.
                    initialNumber = Integer.parseInt(pConfigObj.parameter);
                }
        }

        dbObject.beginTransaction();
        //Choosing higher value
        Cursor c = dbObject.rawQuery("SELECT seq FROM sqlite_sequence WHERE name =\"OrderReq\"", null);
        if (c.moveToFirst()){
            // An existing sequence value replaces whatever the setting gave, even when the setting
            // is higher.
            initialNumber = c.getInt(0);
        }else{
            String pQuery = String.format(Locale.US,"INSERT OR REPLACE INTO sqlite_sequence(name, seq) VALUES(%s,%d)","\"OrderReq\"",initialNumber);
            dbObject.execSQL(pQuery);
        }
        c.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        //Se suma uno al numero de orden encontrado
        newNumber ="" + (initialNumber  + 1);

        // Prefix rules: invoices, credits and transfers get the prefix when isCustomReqOrder is
        // on, and orders get it when isCustomReqOrderType1 is on.
        if (isCustomReqOrder && (ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice || ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit || ActiveOrderTypeId == newOrderActivity._TransactionTypeTransfer)){
            newNumber = customOrderPrefix.concat(newNumber);
        }
        if(isCustomReqOrderType1 && ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder){
            newNumber = customOrderPrefix.concat(newNumber);
        }

        // && binds tighter than ||, so this reads (not Type1 and order) or (credit and
        // creditRemovePrefix). The second part removes the prefix just added to a credit.
        if((!isCustomReqOrderType1) && ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder || ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit && creditRemovePrefix)   {
            newNumber = "" + (initialNumber  + 1);
        }

        // Skip numbers already stored in cRefNumbers
        if (checkRefNumberExists(arrNumbers, newNumber)){
            // Each pass raises the base by one and rebuilds the number with the same prefix rules,
            // until the text is not found in cRefNumbers. arrNumbers was read once, before the
            // loop.
            do {
                initialNumber = initialNumber + 1;
                newNumber = "" + (initialNumber  + 1);

                if (isCustomReqOrder && (ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice || ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit || ActiveOrderTypeId == newOrderActivity._TransactionTypeTransfer)){
                    newNumber = customOrderPrefix.concat(newNumber);
                }
                if(isCustomReqOrderType1 && ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder){
                    newNumber = customOrderPrefix.concat(newNumber);
                }

                if((!isCustomReqOrderType1) && ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder || ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit && creditRemovePrefix)   {
                    newNumber = "" + (initialNumber  + 1);
                }
            }while (checkRefNumberExists(arrNumbers, newNumber) == true);
        }

        // INSERT OR REPLACE stores the number as both refNumber and Reference; getAllRefNumbers
        // reads Reference.
        String pQuery = String.format(Locale.getDefault(),"INSERT OR REPLACE INTO cRefNumbers (refNumber, Reference) values ('%s', '%s')", newNumber, newNumber);

        dbObject.beginTransaction();
        dbObject.execSQL(pQuery);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return newNumber;
    }

    // Exact, case-sensitive text comparison over the whole list, so "P1501" and "1501" count as
    // different numbers.
    private boolean checkRefNumberExists(ArrayList<String> allNumbers, String pNewNumber){
        boolean pResponse = false;

        for (int i  = 0; i < allNumbers.size(); i ++){
            if (allNumbers.get(i).equals(pNewNumber)){
                pResponse = true;
                break;
            }
        }

        return pResponse;
    }
    // Loads every reserved Reference value from cRefNumbers into memory for getLastRefNumber's
    // duplicate check.
    private ArrayList<String> getAllRefNumbers(){

        ArrayList<String> allNumbers = new ArrayList<String>();

        dbObject.beginTransaction();
        String query = "SELECT Reference, refNumber FROM cRefNumbers";
        Cursor c = dbObject.rawQuery(query, null);
        if(c.moveToFirst()){
            do{
                allNumbers.add(c.getString(0));
            }while (c.moveToNext());
        }
        c.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return allNumbers;
    }
    ///////////////////////////***********************************************************************************************///////////////////////
    public void updateInv(Struct_Product pProduct) {

        // updateInv adjusts warehouse stock in cWarehouseItems for one line. It acts only for an
        // invoice whose header has cNewStatusId 3, while keepInventory is on and the current
        // warehouse id is above 1. Lines with status 1 subtract the quantity, and on invoices
        // status 7 and 9 add it back. Quantities in another unit are converted to the base unit,
        // and a line with a container parent updates the parent item.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        // US symbols and the #### pattern give at most four decimals and a '.' point, so the text
        // parses back with Double.parseDouble in any locale: -5/12 becomes -0.4167.
        DecimalFormat decimalFormat = new DecimalFormat("####.####", otherSymbols);

        double pItemQty = pProduct.orderQty;
        int pStatusId = pProduct.itemStatusId;
        int pWarehouseId = newOrderActivity.cWarehouseId;
        double Ratio;
        if(pProduct.cItemUMId > 0){
           Ratio= pProduct.UMRatio;
        }else{
            // packSize is parsed here even when a unit is set, so it must always be numeric text.
            Ratio = Double.parseDouble(pProduct.packSize);
        }

        int pOrderRequest = AppMgr.getInstance().ActiveOrderTypeId;

        // For an invoice this starts true. For any other type it evaluates to false, since a value
        // between 10 and 15 is never 2.
        boolean isEnabled = AppMgr.getInstance().ActiveOrderTypeId != _TransactionTypeInvoice ? (pOrderRequest >= 10 && pOrderRequest <= 15) && pOrderRequest == 2 : true;

        if (isEnabled){
            isEnabled = keepInventory;
        }
        // An invoice whose header status is not 3 leaves stock untouched.
        if (isEnabled && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3 && pOrderRequest == 2 ){
            isEnabled = false;
        }

        //Both Enabled
        if (isEnabled && newOrderActivity.cWarehouseId >1) {

            boolean hasContainerParent = pProduct.parentId > 0? true: false;

            // Stock moves opposite to the line quantity, so selling 5 gives -5.
            double pQty = pItemQty * -1;

            if (pStatusId == 1 || pStatusId == 7 || pStatusId == 9) {

                // On invoices, status 7 turns -5 into +5 with abs and status 9 flips the sign, so
                // a line of 5 also gives +5.
                if (pOrderRequest == 2){
                    if (pStatusId == 7) {
                        pQty = Math.abs(pQty);
                    }

                    if (pStatusId == 9) {
                        pQty = pQty * -1;
                    }
                }

                //Do operation
                if (pProduct.cItemUMId > 0){
                    if (Ratio < 1){
                        pQty = Double.parseDouble(decimalFormat.format(pQty *  Ratio));
                    }else{
                        pQty = Double.parseDouble(decimalFormat.format(pQty /  Ratio));
                    }
                }

                //Como es un cItemold con Produc  t container, se divide para el pack size
                if (hasContainerParent){
                    // Then divided by the pack size for a container child, so -24 with pack 12
                    // becomes -2, and the change is applied to parentId instead of the item
                    // itself.
                    pQty = Double.parseDouble(decimalFormat.format(pQty / Double.parseDouble(pProduct.getPackSize())));
                }

                int cItemId = hasContainerParent? pProduct.parentId: Integer.parseInt(pProduct.cItemId);

                // A required line whose quantity is exactly 0.00001 moves no stock.
                if (pProduct.isRequired && pProduct.orderQty == 0.00001){
                    pQty = 0;
                }

                if (pWarehouseId == newOrderActivity.cWarehouseId){
                    dbObject.beginTransaction();
                    try {
                        // The new quantity is the first matching row's quantity plus pQty. %f with
                        // Locale.US writes six decimals with a point, for example -0.416700.
                        String query = String.format(Locale.US,"UPDATE  cWarehouseItems set quantity = (select quantity from cWarehouseItems where cItemId = %d AND cWarehouseId = %d limit 1) + %f WHERE cItemId = %d AND cWarehouseId = %d",
                                cItemId, pWarehouseId, pQty,cItemId,pWarehouseId);
                        dbObject.execSQL(query);
                    } catch (Exception e) {
                        System.out.println("Error trying to update cInventory  " + e);
                    }finally {
                        // The commit is in finally, so a failed statement still ends the
                        // transaction instead of leaving it open.
                        dbObject.setTransactionSuccessful();
                        dbObject.endTransaction();
                    }
                }
            }
        }
    }

    ///////////////////////////***********************************************************************************************///////////////////////
    public void resetInvoiceSequenceWithHeader(orderReqContract.trxHeader trxHeader){
        // resetInvoiceSequenceWithHeader undoes a removed transaction's numbering, only for ids
        // above 0. An invoice with toPrint 0 is voided instead: void 1, toPrint 0, cNewStatusId 3
        // and its memo. For any other header, sqlite_sequence goes back by one only while it still
        // equals this id (1501 with sequence 1501 becomes 1500, with sequence 1503 nothing
        // changes), and its reference number is deleted from cRefNumbers so it can be issued
        // again.
        if (trxHeader != null && trxHeader.ordeReqId > 0) {

            String query = "";
            Object[] queryArgs = new Object[0];


            if (trxHeader.toPrint == 0 && trxHeader.OrderTypeId == _TransactionTypeInvoice){
                int newValue = trxHeader.ordeReqId;
                query = "UPDATE OrderReq SET void = 1, toPrint = 0, cNewStatusId = 3, Memo = ? WHERE OrderReqId = ?";
                queryArgs = new Object[]{String.valueOf(trxHeader.memo), newValue};
            }else{
                int actualValue = trxHeader.ordeReqId;
                int newValue = trxHeader.ordeReqId - 1;
                query = String.format(Locale.US, "UPDATE sqlite_sequence SET seq = %d WHERE name = 'OrderReq' AND seq = %d", newValue, actualValue);

                System.out.println("BORRANDO   " + trxHeader.refNumber);

                //Borrando de la tabla de numeros de referencia
                String delteQuery = "DELETE FROM cRefNumbers WHERE Reference = ?";
                dbObject.beginTransaction();
                dbObject.execSQL(delteQuery, new Object[]{String.valueOf(trxHeader.refNumber)});
                dbObject.setTransactionSuccessful();
                dbObject.endTransaction();
            }
            dbObject.beginTransaction();
            // In the void branch queryArgs holds the memo and the id. In the sequence branch the
            // values are already in the text and queryArgs is empty.
            dbObject.execSQL(query, queryArgs);
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }
    }

    ///////////////////////////***********************************************************************************************///////////////////////

    /* ********************************************************************************************
     * addItemsCartDBInsert inserts or updates an item of the current transaction
     ******************************************************************************************* */

    public void addItemsCartDBInsert(Struct_Product objectItem,String orderReqid)
    {
        // Set line number when a new items is added
        if(objectItem.ItemXrefId == 0){
            // New lines (ItemXrefId 0) take the next number from the shared counter, which
            // extractHeaderWIthIdAndCustomer resets to 0 for a new header. Saved lines keep their
            // number.
            getInstance().lastLineNumber++;

            objectItem.lineNumber = getInstance().lastLineNumber;
        }


        // Create ContentValues to insert data
        ContentValues values = new ContentValues();
        // Every column is written on both insert and update, so an update also resets discount,
        // the misc number and tax fields to 0 and the lot number to "".
        values.put("OrderReqId", orderReqid);
        values.put("ItemStatusId", objectItem.itemStatusId);
        values.put("itemlinenumber", objectItem.lineNumber);
        values.put("code", objectItem.getCode());
        values.put("upcCode",objectItem.getUpcCode());
        values.put("name", objectItem.getName());
        values.put("cItemId", objectItem.getcItemId());
        values.put("qty", objectItem.getOrderQty()); // Qty
        values.put("qtyMisc1", objectItem.qtyMisc1);
        values.put("qtyMisc2", objectItem.qtyMisc2);
        values.put("qtyMisc3", objectItem.qtyMisc3);
        values.put("misc", objectItem.misc);
        values.put("unitPrice", objectItem.getListPrice());
        values.put("origPrice", objectItem.origPrice);
        values.put("discount", 0.00000);
        values.put("miscAmount",0);
        values.put("packSize",objectItem.getPackSize());
        values.put("cUnitTypeId",objectItem.cUnitTypeId);
        // The warehouse comes from the order screen's static field, not from the item.
        values.put("cWarehouseId",newOrderActivity.cWarehouseId);
        values.put("parentId",objectItem.getParentId());
        values.put("category",objectItem.getCategory());
        values.put("intMisc1",0);
        values.put("intMisc2",0);
        values.put("intMisc3",0);
        values.put("varMisc1","");
        values.put("varMisc2","");
        values.put("lotNumber","");
        values.put("cItemSpecialId",objectItem.cItemSpecialId);
        values.put("lastPrice",objectItem.getListPrice());
        values.put("minOrderQty",objectItem.getMinOrderQty());
        values.put("maxOrderQty",0);
        values.put("miscPrice1",0.00000);
        values.put("miscPrice2",0.00000);
        values.put("miscId",0);
        values.put("tax1Exempt",0);
        values.put("tax2Exempt",0);
        values.put("tax1Amount",0.00000);
        values.put("tax2Amount",0);
        values.put("cItemUMId",objectItem.cItemUMId);
        values.put("UMRatio",objectItem.UMRatio);
        values.put("UM",objectItem.UM);
        values.put("qtyFree",objectItem.freeQty);
        values.put("void",0);
        values.put("itemIndex",objectItem.itemIndex);
        values.put("locationId",objectItem.departmentId);
        // These writes run without an explicit transaction. An insert stores the new row id in
        // ItemXrefId, so a second call with the same object updates that row instead of adding
        // another. orderReqid must be numeric text for the backup call.
        values.put("syncFlag",0);


        // Make transaction item INSERT or UPDATE
        if(objectItem.ItemXrefId == 0)
            objectItem.ItemXrefId = (int) dbObject.insert("ItemXref", null, values);
        else
            dbObject.update ("ItemXref", values, "ItemXrefId = ?", new String[]{String.valueOf(objectItem.ItemXrefId)});


        // Add or update item to BackUpdatabase
        BackUpHelper.insertOrUpdateItemXref(objectItem,  Integer.parseInt(orderReqid));

        // Set last transaction Item
        getInstance().setSelectedItemObject(objectItem);
    }



    // Deletes one line by id and then its backup copy. A failure in the main delete is printed,
    // and the backup delete still runs.
    public void removeItemXref(int itemXrefId) {

        // Remove from the database
        try {

            dbObject.beginTransaction();

            dbObject.delete("ItemXref", "ItemXrefId=?",
                    new String[]{String.valueOf(itemXrefId)});

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();


        } catch (Exception e) {
            System.out.println("Error trying delete item  " + e);
        }

        BackUpHelper.deleteItemXrefWithId(itemXrefId);
    }


    // Adds a zero line with code "void", line number 200 and no item. deleteTransactionInProgress
    // uses it for an invoice kept without items. The insert runs outside a transaction and is not
    // copied to the backup database.
    private void addVoidItemForTransactionId(int orderReqId) {

        // Create ContentValues to insert data
        ContentValues values = new ContentValues();
        values.put("OrderReqId", orderReqId);
        values.put("ItemStatusId", 1);
        values.put("itemlinenumber", 200);
        values.put("code", "void");
        values.put("upcCode", "");
        values.put("name", "Item marked void");
        values.put("cItemId", 0);
        values.put("qty", 0); // Qty
        values.put("qtyMisc1", 0.0);
        values.put("qtyMisc2", 0.0);
        values.put("qtyMisc3", 0.0);
        values.put("misc", "");
        values.put("unitPrice", 0);
        values.put("origPrice", 0);
        values.put("discount", 0.00000);
        values.put("miscAmount",0);
        values.put("packSize",0);
        values.put("cUnitTypeId",0);
        values.put("cWarehouseId",0);
        values.put("parentId",0);
        values.put("category","");
        values.put("intMisc1",0);
        values.put("intMisc2",0);
        values.put("intMisc3",0);
        values.put("varMisc1","");
        values.put("varMisc2","");
        values.put("lotNumber","");
        values.put("cItemSpecialId",0);
        values.put("lastPrice",0);
        values.put("minOrderQty",0);
        values.put("maxOrderQty",0);
        values.put("miscPrice1",0.00000);
        values.put("miscPrice2",0.00000);
        values.put("miscId",0);
        values.put("tax1Exempt",0);
        values.put("tax2Exempt",0);
        values.put("tax1Amount",0.00000);
        values.put("tax2Amount",0);
        values.put("cItemUMId",0);
        values.put("UMRatio",0.00000);
        values.put("UM","");
        values.put("qtyFree",0.00000);
        values.put("void",0);
        values.put("itemIndex",0);
        values.put("locationId",0);
        values.put("syncFlag",0);


        // Save the item marked as void
        long insertedId = dbObject.insert("ItemXref", null, values);
        System.out.println("VOID ITEM  " + insertedId);


    }

    /* ================================================================================================================================== */
    /*                                                  DATABASE SAVE OR UPDATE TIMESHEET                                                 */
    /* ================================================================================================================================== */
    public int saveOrUpdateTimeSheet(CommonStructures.struct_timeSheet_Obj timeObject)
    {
        // saveOrUpdateTimeSheet: cEmployeeTimeId 0 inserts a check-in with SyncFlag 0 and returns
        // the new row id. Any other id writes the check-out time with SyncFlag 1 and returns the
        // number of rows updated, 1 or 0. With the database closed nothing happens and 0 is
        // returned, the same as a missed update.
        int rowsReturned = 0;
        if (dbObject.isOpen()){
            dbObject.beginTransaction ();

            //if cEmployeeTimeId is 0 that means is check in
            if (timeObject.cEmployeeTimeId == 0){
                int cEmployeeTimeTypeId = timeObject.cEmployeeTimeTypeId;
                int cAccountId = timeObject.cAccountId;
                String checkInDate = getDateSQLFormat(timeObject.CheckInDate);

                // Create ContentValues to insert data
                ContentValues values = new ContentValues();
                values.put("cEmployeeTimeTypeId", cEmployeeTimeTypeId);
                values.put("cAccountId", cAccountId);
                values.put("CheckInDate", checkInDate);
                values.put("SyncFlag", 0);

                rowsReturned = (int) dbObject.insert("cEmployeeTime", null, values);
            }else{ //here is check out so we are to update cEmployeeTime
                String checkOutDate = getDateSQLFormat(timeObject.CheckOutDate);

                ContentValues values = new ContentValues();
                values.put("CheckOutDate", checkOutDate);
                values.put("SyncFlag", 1);

                rowsReturned = dbObject.update ("cEmployeeTime", values, "cEmployeeTimeId = ?", new String[]{String.valueOf(timeObject.cEmployeeTimeId)});
            }

            /* ----------- Set changes and Close DB transaction. ---------------------- */
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }
        return rowsReturned;
    }

    /* ================================================================================================================================== */
    /*                                                   DATABASE RETRIEVE TIMESHEET                                                      */
    /* ================================================================================================================================== */
    public int retrieveTimeSheet()
    {
        // retrieveTimeSheet reloads today's entries into CommonTimeSheet, oldest first, and
        // returns the id of the open clock-in: type 1, unsynced and without a check-out, or 0 when
        // none. When several are open the latest one wins, because each later row overwrites the
        // id.
        CommonTimeSheet = new ArrayList<>();
        currentClockInTimeSheetId = 0;

        if (dbObject.isOpen()){

            // START SELECT QUERY
            dbObject.beginTransaction();

            // date('now','localtime') gives today's local date as text. CheckInDate values compare
            // as text, so any stored time from local midnight onward matches.
            String query = "SELECT cEmployeeTimeId, et.cEmployeeTimeTypeId, CheckInDate, CheckOutDate, et.SyncFlag, t.name, et.cAccountId " +
                    "FROM cEmployeeTime et " +
                    "JOIN cEmployeeTimeType t ON et.cEmployeeTimeTypeId = t.cEmployeeTimeTypeId " +
                    "WHERE CheckInDate >= date('now', 'localtime') " +
                    "ORDER BY CheckInDate";
            Cursor cursor = dbObject.rawQuery(query, null );

            // RECEIVE DATA FROM SELECT
            if (cursor.moveToFirst()) {
                do {
                    CommonStructures.struct_timeSheet_Obj timeSheet = new CommonStructures.struct_timeSheet_Obj();

                    timeSheet.cEmployeeTimeId = cursor.getInt(0);
                    timeSheet.cEmployeeTimeTypeId = cursor.getInt(1);
                    timeSheet.CheckInDate = getDateFromSQLString(cursor.getString(2));
                    // A NULL check-out stays null instead of becoming now; the clock-in test below
                    // relies on that.
                    timeSheet.CheckOutDate = cursor.getString(3) == null ? null : getDateFromSQLString(cursor.getString(3));
                    timeSheet.syncFlag = cursor.getInt(4);
                    timeSheet.name = cursor.getString(5);
                    timeSheet.cAccountId = cursor.getInt(6);

                    CommonTimeSheet.add(timeSheet);

                    // CLOCK IN CASE
                    if (timeSheet.cEmployeeTimeTypeId == 1 && timeSheet.syncFlag == 0 && timeSheet.CheckOutDate == null){

                        // IMPORTANT - this is the timesheet ID of last clock in event that has no checkout
                        currentClockInTimeSheetId = timeSheet.cEmployeeTimeId;
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }

        // IMPORTANT - this is the timesheet ID of last clock in event that has no checkout
        return currentClockInTimeSheetId;
    }
    /* ================================================================================================================================== */
    /*                                             END OF DATABASE RETRIEVE TIMESHEET                                                     */
    /* ================================================================================================================================== */


    /* ================================================================================================================================== */
    /*                                                  Payment SAVE OR UPDATE                                                            */
    /* ================================================================================================================================== */
    public int saveOrUpdatePaymentInProgress(CommonStructures.struct_payment_trx payment){

        // This payment is new and gets a temporary negative ID
        if (payment.cPaymentId == 0){

            // saveOrUpdatePaymentInProgress: a new payment first gets a temporary negative id one
            // below the lowest negative id in cPayment, or -1 when there is none (after -3 comes
            // -4). The row is then written with INSERT OR REPLACE under the current header's
            // account, with text values bound and numbers written into the SQL. A write error is
            // printed, and the id is returned anyway.
            dbObject.beginTransaction ();

            // Get next payment ID to be used in a temporary way
            String query = "SELECT (SELECT ifnull(min(cPaymentId),0)+-1+0 FROM cPayment WHERE cPaymentId < 0) AS paymentId";
            Cursor cursor = dbObject.rawQuery(query, null );
            if (cursor.moveToFirst())
                payment.cPaymentId = cursor.getInt(0);
            cursor.close();

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }


        try {

            dbObject.beginTransaction();

            // INSERT or UPDATE REFERENCE, text values are bound as arguments
            String query = "INSERT OR REPLACE INTO cPayment (cPaymentId, cPaymentSourceId, cPaymentTypeId, cAccountId, paymentDate, amount, refNumber, note, syncFlag) " +
                    "VALUES (" + payment.cPaymentId + "," + payment.cPaymentSourceId + "," + payment.cPaymentTypeId + "," +
                    getInstance().CommonTrxHeader.cAccountId + ",?," + payment.amount + ",?,?," + payment.syncFlag + ")";

            dbObject.execSQL(query, new Object[]{String.valueOf(payment.paymentDate),
                    String.valueOf(payment.refNumber), String.valueOf(payment.note)});

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();

        }catch ( Exception e) {
            System.out.println("Error trying to update cInventory  " + e);
        }


        return payment.cPaymentId;
    }
    /* ================================================================================================================================== */
    /*                                             END OF Payment SAVE OR UPDATE                                                          */
    /* ================================================================================================================================== */



    /* ================================================================================================================================== */
    /*                                                  PAYMENT XREF SAVE OR UPDATE                                                            */
    /* ================================================================================================================================== */
    public int saveOrUpdatePaymentXrefInProgress(CommonStructures.struct_payment_xref payment){

        // This Payment Reference is new and gets a temporary negative ID
        if (payment.cPaymentXrefId == 0){

            // Same temporary id scheme as cPayment: one below the lowest negative cPaymentXrefId,
            // or -1 when there is none.
            dbObject.beginTransaction ();

            // Get next payment XREF ID to be used in a temporary way
            String query = "SELECT (SELECT ifnull(min(cPaymentXrefId),0)+-1+0 FROM cPaymentXref WHERE cPaymentXrefId < 0) AS cPaymentXrefId";
            Cursor cursor = dbObject.rawQuery(query, null );
            if (cursor.moveToFirst())
                payment.cPaymentXrefId = cursor.getInt(0);
            cursor.close();

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }


            // INSERT OR REPLACE overwrites the row with the same id, so calling again with a saved
            // id updates it.
            dbObject.beginTransaction();

            // INSERT or UPDATE REFERENCE
            String query = "INSERT OR REPLACE INTO cPaymentXref (cPaymentXrefId, cPaymentId, pkId, amount, syncFlag) " +
                    "VALUES (" + payment.cPaymentXrefId + "," + payment.cPaymentId + "," + payment.pkId + "," +
                                payment.amount + "," + payment.syncFlag + ")";

            dbObject.execSQL(query );

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();


        return payment.cPaymentXrefId;
    }
    /* ================================================================================================================================== */
    /*                                             END OF PAYMENT XREF SAVE OR UPDATE                                                     */
    /* ================================================================================================================================== */


    /* ================================================================================================================================== */
    /*                                                 Payment Xref Retrieve for an OrderReqId                                                  */
    /* ================================================================================================================================== */
    public static ArrayList<CommonStructures.struct_payment_xref> getSavedPaymentXrefWithId(int pkId)
    {

        // getSavedPaymentXrefWithId: SELECT * relies on the column order id, payment id, pkId,
        // amount, syncFlag. A read error ends the list early and is logged as no payments.
        String query = String.format(Locale.US, "SELECT * FROM cPaymentXref WHERE pkId = %d", pkId);

        dbObject.beginTransaction();
        CommonStructures.struct_payment_xref sqlPayment;
        Cursor cursor = dbObject.rawQuery(query, null );

        ArrayList<CommonStructures.struct_payment_xref> ArrayOfTrans = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    sqlPayment = new CommonStructures.struct_payment_xref();

                    sqlPayment.cPaymentXrefId = cursor.getInt(0);
                    sqlPayment.cPaymentId = cursor.getInt(1);
                    sqlPayment.pkId = cursor.getInt(2);
                    sqlPayment.amount = cursor.getDouble(3);
                    sqlPayment.syncFlag = cursor.getInt(4);
                    ArrayOfTrans.add(sqlPayment);

                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.d("FAIL", "There's no payments");
        }
        finally {
            if(cursor != null){
                if(!cursor.isClosed())
                    cursor.close();
            }
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return ArrayOfTrans;
    }
    /* ================================================================================================================================== */
    /*                                             End of Payment Xref Retrieve for an OrderReqId                                             */
    /* ================================================================================================================================== */



    public void deleteOrderReqPaymentXrefInProgress(int pkId)
    {
        // Ids of 0 or below are ignored, so only saved transactions are touched.
        if (pkId <= 0)
            return;

        // Get All cPaymentId with the pkId related to OrderReqId
        ArrayList<Integer> cPaymentXrefId = new ArrayList<>();

        String query = String.format(Locale.US,"SELECT cPaymentId FROM cPaymentXref WHERE pkId = %d", pkId);

        dbObject.beginTransaction();
        CommonStructures.struct_payment_xref sqlPayment;
        Cursor cursor = dbObject.rawQuery(query, null );


        try {
            if (cursor.moveToFirst()) {
                do {
                    sqlPayment = new CommonStructures.struct_payment_xref();

                    // The value read is a cPaymentId. It is held in the struct's cPaymentXrefId
                    // field and used below as a payment id.
                    sqlPayment.cPaymentXrefId = cursor.getInt(0);
                    cPaymentXrefId.add(sqlPayment.cPaymentXrefId);

                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.d("FAIL", "There's no payments");
        }
        finally {
            if(cursor != null){
                if(!cursor.isClosed())
                    cursor.close();
            }
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();


        // The xref rows are deleted first and then each linked payment, all in one transaction.
        if (cPaymentXrefId.size() > 0){

            query = String.format(Locale.US,"DELETE FROM cPaymentXref WHERE pkId = %d", pkId);
            dbObject.beginTransaction();
            dbObject.execSQL(query );


            // Delete payment in progress
            for (int i = 0; i < cPaymentXrefId.size(); i++) {
                int cPaymentXrefIdToDelete = cPaymentXrefId.get(i);

                query = String.format(Locale.US,"DELETE FROM cPayment WHERE cPaymentId = %d",cPaymentXrefIdToDelete);
                dbObject.execSQL(query );
            }


            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }

    }




/*-------------------------------------------------New Backup category--------------------------------------------*/


    /**
     * METHOD TO MAKE DATABASE BACKUP
     * @param context  context
     */
    public void generateDBBackup(Context context){
        // Copies the main database file and its -journal, -shm and -wal files into a backup folder
        // under the app's external files directory, overwriting earlier copies. It runs only when
        // that folder exists or can be created, the integrity check passes and dbObject is not
        // inside a transaction. copy skips files that do not exist, and a copy error is printed
        // while the remaining files are still copied.
        String sourcePath;
        File currentDbFile;
        File currentJournalFile;
        File currentShmFile;
        File currentWalFile;

        // We change the path to match our needs
        String dbPath = context.getExternalFilesDir("").getAbsolutePath() + "/Listaso_Backup/" ;

        // Create a File instance with the path above
        File backUp = new File(dbPath);

        // If BackUp directory doesn't exists it will be created
        if(!backUp.exists())
        {
            if (!backUp.mkdirs()) // if directory can't be created it will notify the error
            {
                System.out.println("FAILED TO CREATE BACKUP FOLDER");
            }
        }


        // The backup is only made when the backup directory exists
        if(backUp.exists()) {

            // If exists, we make sure the database still ok.
            if (dbObject.isDatabaseIntegrityOk() && !dbObject.inTransaction()) {


                // We set the path of the sqlite that we want to copy the new data
                String  a  = "//" + dbName;
                // The name list and the file list are built in the same order, so index i pairs a
                // backup name with its database file.
                String  a1 = "//" + dbName.concat("-journal");
                String  a2 = "//" + dbName.concat("-shm");
                String  a3 = "//" + dbName.concat("-wal");

                ArrayList<String> sqliteDb = new ArrayList<>();
                sqliteDb.add(a);
                sqliteDb.add(a1);
                sqliteDb.add(a2);
                sqliteDb.add(a3);

                currentDbFile      = context.getApplicationContext().getDatabasePath(dbName);
                currentJournalFile = context.getApplicationContext().getDatabasePath(dbName.concat("-journal"));
                currentShmFile     = context.getApplicationContext().getDatabasePath(dbName.concat("-shm"));
                currentWalFile     = context.getApplicationContext().getDatabasePath(dbName.concat("-wal"));

                ArrayList<File> files = new ArrayList<File>();
                files.add(currentDbFile);
                files.add(currentJournalFile);
                files.add(currentShmFile);
                files.add(currentWalFile);

                long startTime = System.nanoTime();
                for (int i = 0; i < files.size(); i++) {


                    sourcePath = sqliteDb.get(i);

                    File source = files.get(i);
                    File target = new File(String.valueOf(backUp), sourcePath);

                    try {
                        copy(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                long endTime = System.nanoTime() - startTime;
                // convert truncates, so a run shorter than one second prints 0.
                long timeInSeconds = TimeUnit.SECONDS.convert(endTime, TimeUnit.NANOSECONDS);


                System.out.println("Database backup done in seconds: " + timeInSeconds);

            }
        }
    }



    /**
     * METHOD TO RESTORE DATABASE BACKUP
     * @param context  context
     */
    public void restoreDB(Context context){

        // restoreDB copies each backed-up file back over the live database file, saves another
        // copy in an Old subfolder, then deletes the backup file. A file missing from the backup
        // folder is skipped by copy, and nothing is deleted for it. Each file is handled in its
        // own try, so one failure does not stop the others.
        String sourcePath;
        File currentDbFile;
        File currentJournalFile;
        File currentShmFile;
        File currentWalFile;



        // We set the path of the sqlite that we want to copy the new data
        String  a  = "//" + dbName;
        String  a1 = "//" + dbName.concat("-journal");
        String  a2 = "//" + dbName.concat("-shm");
        String  a3 = "//" + dbName.concat("-wal");

        ArrayList<String> sqliteDb = new ArrayList<>();
        sqliteDb.add(a);
        sqliteDb.add(a1);
        sqliteDb.add(a2);
        sqliteDb.add(a3);

        currentDbFile      = context.getApplicationContext().getDatabasePath(dbName);
        currentJournalFile = context.getApplicationContext().getDatabasePath(dbName.concat("-journal"));
        currentShmFile     = context.getApplicationContext().getDatabasePath(dbName.concat("-shm"));
        currentWalFile     = context.getApplicationContext().getDatabasePath(dbName.concat("-wal"));


        ArrayList<File> SQliteFiles = new ArrayList<>();
        SQliteFiles.add(currentDbFile);
        SQliteFiles.add(currentJournalFile);
        SQliteFiles.add(currentShmFile);
        SQliteFiles.add(currentWalFile);


        // Set source path
        String dbPath = context.getExternalFilesDir("").getAbsolutePath() + "/Listaso_Backup/" ;

        // SET PATH FOR OLD FILES
        String dbPath_2 = context.getExternalFilesDir("").getAbsolutePath() + "/Listaso_Backup/Old/" ;
        File backUp2 = new File(dbPath_2);

        // We create backup to store old file what will be deleted
        if(!backUp2.exists()) {
            if (!backUp2.mkdirs()) {
                System.out.println("FAILED TO CREATE OLD ");
            }
        }


        for (int i = 0; i < sqliteDb.size(); i++) {

            sourcePath = sqliteDb.get(i);
            try {


                File source = new File(String.valueOf(dbPath), sourcePath);
                File target = new File(String.valueOf(dbPath_2), sourcePath);

                // Order matters: the live file is replaced first, then the Old copy is made, and
                // the backup file is deleted only after both copies.
                copy(source, SQliteFiles.get(i)); // We copy the Backup file to the database location

                copy(source, target); // Save to Old


                // Remove old file
                if(source.exists()) {
                    System.out.println("DELETE   " + source.delete());
                }


            } catch (Exception e){
                System.out.println("Error Backup  " + e.getMessage());
            }


        }

    }


    /**
     * METHOD TO BACKUP/RESTORE DATABASE, IT COPIES/PASTE
     * @param source  Current Backup file
     * @param destination  Folders where we will located the Backup file
     * @throws IOException Exception error
     */
    public void copy(File source, File destination) throws IOException {
        // Does nothing when the source is missing. Otherwise it overwrites the destination (append
        // false) in 1 KB chunks; read returns -1 at the end, which ends the loop. Errors during
        // copying are printed, not thrown; only closing the streams can throw IOException.
        if(source.exists()){

            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(source);
                fos = new FileOutputStream(destination, false);
                byte []buf = new byte[1024];
                int i;
                while ((i = fis.read(buf)) > 0) {
                    fos.write(buf, 0, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        }

    }


    /* ***************************** Validate the next Invoice to be created **********************
     *
     *
     *****************************************************************************************/
    public static boolean ExistsNextInvoice(){

        // ExistsNextInvoice is true when the OrderReq sequence has passed the active id, for
        // example active 1500 with sequence 1502, meaning a row was created after it. Without a
        // sequence row the value stays 0 and the answer is false for any id of 0 or more.
        int SeqId = 0;

        dbObject.beginTransaction();

        // First we get lastly OrderReqId in DataBase
        Cursor CurId = dbObject.rawQuery("SELECT seq FROM sqlite_sequence WHERE name =\"OrderReq\"", null );
        if (CurId.moveToFirst()){
            SeqId = CurId.getInt(0);
        }
        CurId.close();

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();


        return getInstance().ActiveOrderReqId < SeqId;

    }



    // Will create directory to db backup
    public void createBackUpDir(Context context)
    {
        // Backup directory path
        String path = context.getExternalFilesDir("").getAbsolutePath() + "/Listaso_Backup/" ;

        // Creates the backup folder
        File dir = new File(path);
        // Creates the same backup folder that generateDBBackup uses; mkdirs also creates missing
        // parent folders.
        if (!dir.exists())
            System.out.println("FILE CREATED  " + dir.mkdirs());
        else{
            System.out.println("File already exists");

                }
    }



    // Get current date
    public String getCurrentDate()
    {
        // Today's date as year-month-day digits in the device's time zone.
        Date cDate = new Date();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cDate);
    }

    // Lists the files still marked SyncFlag -1, each with the item it is linked to. A file without
    // a link gets cItemId 0, and a file linked to several items appears once per link. This query
    // runs without a transaction.
    public ArrayList<struct_file> getItemFilesReference(){
        ArrayList<struct_file> files = new ArrayList<>();
        String query = "SELECT f.cFileId, f.cFileTypeId, f.cAccountId, f.title, f.namefile, f.refNumber, ifNull(x.cItemId,0) as cItemId, f.SyncFlag FROm cFile f " +
                "LEFT OUTER JOIN cItemFileXref x ON x.cFileId = f.cFileId where f.syncFlag = -1";

        Cursor cursor = dbObject.rawQuery(query,null);
        try{
            if(cursor.moveToFirst()){
                do {
                    struct_file item  = new struct_file();
                    item.cFileId = cursor.getInt(0);
                    item.cAccountId = cursor.getInt(2);
                    item.title = cursor.getString(3);
                    item.nameFile = cursor.getString(4);
                    item.refNumber = cursor.getString(5);
                    item.cItemId = cursor.getInt(6);
                    item.SyncFlag =  cursor.getInt(7);

                    files.add(item);
                }while (cursor.moveToNext());
            }

        }catch (Exception e){
            Log.d("ContentValues", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return files;
    }

    /**
     * AppURL is cached from the "AppURL" config only when that value is non-empty, so an empty
     * config is looked up again on the next call. A loaded AppURL also sets API_OLD_URL_BASE, as
     * the dashboard's URL refresh does. getConfigWithName must return an object, never null,
     * because its parameter is read directly.
     */
    public static String getURLServer(){
        if (AppURL == null || AppURL.isEmpty()) {
            struct_configObj confURL = getConfigWithName("AppURL");
            if (confURL.parameter != null && !confURL.parameter.isEmpty()) {
                AppURL = confURL.parameter;
                API_OLD_URL_BASE = AppURL.concat("/sqrlws/Getdata.aspx?");
            }
        }
        return  AppURL;
    }

    // Posts a data request for one sync module through WHttp to the Data/Post endpoint, carrying
    // the session token. For "Files" the body also asks for get_wpi_SyncFiles with the employee
    // id, the last files sync date (a fixed early default when none is stored), syncType 1, and
    // SyncFlag 1, or -1 on the first sync. Other module names send only the token. The response
    // goes to callbackRequest, tagged with the module name.
    public static void performSyncProcessModules(String moduleName, CallbackRequest callbackRequest, int lastSyncVersion) throws JSONException {

        getConfigWithName("userId");
        struct_configObj id = getConfigWithName("cEmployeeId");
        JSONObject params = new JSONObject();
        params.put("token",token);
        String lastSyncDate = "01/01/2010 00:00:00";

        if(moduleName.equals("Files")){
            struct_configObj lastFilesSyncDate = getConfigWithName("lastFilesSync");
            if(lastFilesSyncDate.parameter != null){
                lastSyncDate = lastFilesSyncDate.parameter;
            }

            JSONArray elementValues = new JSONArray();
            JSONObject objUID = new JSONObject();
            objUID.put("parameterName", "cEmployeeId");
            objUID.put("parameterValue",id.parameter);

            JSONObject objLSD = new JSONObject();
            objLSD.put("parameterName","lastSyncDate");
            objLSD.put("parameterValue", lastSyncDate);

            JSONObject objSyncState = new JSONObject();
            objSyncState.put("parameterName","syncType");
            objSyncState.put("parameterValue","1");

            JSONObject objSyncFlags = new JSONObject();
            objSyncFlags.put("parameterName","SyncFlag");

            // SyncFlag -1 is sent exactly when no lastFilesSync setting exists.
            if(lastFilesSyncDate.parameter != null){
                objSyncFlags.put("parameterValue","1");
            }else{
                objSyncFlags.put("parameterValue","-1");
            }

            elementValues.put(objUID);
            elementValues.put(objLSD);
            elementValues.put(objSyncState);
            elementValues.put(objSyncFlags);

            params.put("source", "get_wpi_SyncFiles");
            params.put("element", elementValues);
        }


        WHttp httpPost = new WHttp();
        httpPost.method = 1;
        httpPost.module = moduleName;
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = params;
        httpPost.urlPath = getURLServer().concat("/ApiModel/api/Data/Post");
        httpPost.execute();
    }

    // Requests the WebService table entry for the given id from the older endpoint with an empty
    // JSON body. The caller's callback receives the answer.
    public static void updateURLPost(CallbackRequest callbackRequest, String urlCurrent){
        WHttp httpPost = new WHttp();
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = new JSONObject();
        httpPost.module = "";
        httpPost.method = 1;

        httpPost.urlPath = String.format(Locale.US,"%s/sqrlws/getdata.aspx?table=WebService&id=%s",getURLServer(),urlCurrent);
        httpPost.execute();
    }

    // Posts the login body to Login/Post under the module name "Login".
    public static void performNewLoginRequest(CallbackRequest callbackRequest, JSONObject params) {
        WHttp httpPost = new WHttp();
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = params;
        httpPost.module = "Login";
        httpPost.method = 1;
        httpPost.urlPath = getURLServer().concat("/ApiModel/api/Login/Post");
        httpPost.execute();
    }

    // Posts the sync body to the Sync/Post path. The module name stays at WHttp's default.
    public static void performSyncDataPost(CallbackRequest callbackRequest, JSONObject params){
        WHttp httpPost = new WHttp();
        httpPost.urlPath = getURLServer().concat("/apimodel/api/Sync/Post");
        httpPost.method = 1;
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = params;
        httpPost.execute();
    }

    // Posts to the same Data/Post path as performSyncProcessModules, sending the caller's body
    // unchanged and no module name.
    public static void performDataPost(CallbackRequest callbackRequest, JSONObject params){
        WHttp httpPost = new WHttp();
        httpPost.urlPath = getURLServer().concat("/ApiModel/api/Data/Post");
        httpPost.method = 1;
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = params;
        httpPost.execute();
    }

    // Converts a value to 0 or 1. A Boolean gives 1 for true. An Integer gives its own value, so 5
    // gives 5. A String gives 1 only for "true", ignoring case and surrounding spaces. Any other
    // type, such as Long or Double, gives 0, and a null argument throws on getClass.
    public static int getBooleanInt(final Object possibleBoolean){
        int resultInteger = 0;
        if (possibleBoolean.getClass() == boolean.class || possibleBoolean.getClass() == Boolean.class) {
            Boolean myBoolean = (Boolean)possibleBoolean;
            if (myBoolean) {
                resultInteger = 1;
            } else {
                resultInteger = 0;
            }
        }else if(possibleBoolean.getClass() == int.class || possibleBoolean.getClass() == Integer.class){
            resultInteger = (Integer)possibleBoolean;
        }else if(possibleBoolean.getClass() == String.class){
            String cad =(String)possibleBoolean;
            return cad.toLowerCase().trim().equals("true") ? 1 : 0;
        }
        return resultInteger;
    }

    // Used after a file is downloaded: optionally sets the item's imageName, then clears the
    // file's SyncFlag to 0 and stores its name. The two updates commit separately.
    public void updateFileRowWithId(int fileId, String fileName, int itemId, boolean updateItemImage){
        if(updateItemImage){
            dbObject.beginTransaction();
            dbObject.execSQL("UPDATE cItem SET imageName = ? WHERE cItemId = ?", new Object[]{fileName, itemId});
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }
        dbObject.beginTransaction();
        dbObject.execSQL("UPDATE cFile SET SyncFlag = 0, nameFile = ? WHERE cFileId = ?", new Object[]{fileName, fileId});
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    // Builds categories from JSON objects holding cItemGroupId, name, path, parentPath and
    // itemCount, stores them as CommonCategories and returns them. A missing key stops at that
    // entry and keeps the ones before it. parentId and hasHistory keep their defaults.
    public ArrayList<Struct_Category> allCategories(JSONArray categoriesArray){
        ArrayList<Struct_Category> categories = new ArrayList<>();
        try{
            for(int i = 0; i < categoriesArray.length(); i++){
                JSONObject jsonCategory = categoriesArray.getJSONObject(i);
                Struct_Category category = new Struct_Category();
                category.cItemGroupId = jsonCategory.getInt("cItemGroupId");
                category.name = jsonCategory.getString("name");
                category.path = jsonCategory.getString("path");
                category.parentPath = jsonCategory.getString("parentPath");
                category.itemCount = jsonCategory.getInt("itemCount");
                categories.add(category);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        setCommonCategories(categories);
        return categories;
    }





    // Rebuilds the product list for an order screen. The caller's queryMAIN and queryLastPrice
    // fill the cleared tmpItem and tmpPrice tables; list prices are then replaced by any
    // non-negative tmpPrice price, and the account's group SRPs go into tmpSRP. Finally tmpItem is
    // read joined with SRP and the item's active UPC codes. Column positions are fixed, so
    // queryMAIN must fill tmpItem in the layout read below. The list becomes both
    // CommonProdNewOrder and its backup, one object in both fields.
    public ArrayList<Struct_Product> getAllProducts(final String queryMAIN, final String queryLastPrice, Struct_Customer customer, int TransactionTypeId){
        ArrayList <Struct_Product> productsResult = new ArrayList<>();

        dbObject.beginTransaction();
        dbObject.execSQL("DELETE FROM tmpItem");
        dbObject.execSQL(queryMAIN);
        dbObject.execSQL("DELETE FROM tmpPrice");
        dbObject.execSQL(queryLastPrice);

        dbObject.execSQL("UPDATE tmpItem SET listPrice = ifNull((SELECT newPrice FROM tmpPrice WHERE newPrice>=0 AND cItemId = tmpItem.cItemId), listPrice)");

        dbObject.execSQL("DELETE FROM tmpSRP");
        String msqSRP = "INSERT INTO tmpSRP SELECT DISTINCT cItemId, srp FROM " +
                "cCustomerGroupAccountXref x JOIN " +
                "cCustomerGroupPrice p ON x.cCustomerGroupId = p.cCustomerGroupId " +
                "WHERE x.cAccountId = %d AND srp > 0";
        // String.format without a locale uses the default one for the account id.
        dbObject.execSQL(String.format(msqSRP,customer.accountId));


        // i.* comes first, then srp and the comma-joined UPC list, which is read at index 85.
        String queryProducts =
                "SELECT i.*," +
                        "       srp," +
                        "       mupccode " +
                        "FROM   tmpitem i " +
                        "       LEFT OUTER JOIN tmpsrp s" +
                        "                    ON i.citemid = s.citemid " +
                        "       LEFT OUTER JOIN (SELECT a.citemid," +
                        "                               Group_concat(a.upccode) AS mUPCCode " +
                        "                        FROM   (SELECT DISTINCT mu.citemid," +
                        "                                                Ifnull(mu.upccode, '') AS " +
                        "                                                upccode " +
                        "                                FROM   citemupc mu " +
                        "                                WHERE  mu.active = 1) AS a " +
                        "                        GROUP  BY a.citemid) a1 " +
                        "                    ON a1.citemid = i.citemid ";

        Cursor cursor = dbObject.rawQuery(queryProducts,null);

        try{
            if(cursor.moveToFirst()){
                cursor.moveToFirst();
                int currentIndex = 0;
                do{
                    Struct_Product prod = new Struct_Product();

                    prod.index = currentIndex;
                    prod.ItemXrefId = 0;

                    prod.categoryPath = "";
                    prod.categoryPath2 = "";
                    prod.categoryPath3 = "";

                    prod.cItemId = cursor.getString(0);
                    prod.code = cursor.getString(1);
                    prod.name = cursor.getString(2).trim();
                    prod.category = cursor.getString(3);

                    prod.listPrice = cursor.getDouble(4);

                    // credit orders get the configured discount on the list price
                    if(ActiveOrderTypeId == _TransactionTypeCredit){
                        // Credit list prices lose creditDiscountPercent, so 10.00 with 0.1 becomes
                        // 9.00. decimalFormat must already exist (setDecimalFormat); with 2
                        // places, 12.345 minus 10% is 11.1105 and is written as "11.11".
                        if(creditDiscountPercent != 0){
                            prod.listPrice = Double.parseDouble(decimalFormat.format(prod.listPrice - (prod.listPrice * creditDiscountPercent)));
                        }
                    }
                    // priceList and origPrice take the price after the credit discount but before
                    // any default-unit price set below.
                    prod.priceList = prod.listPrice;
                    prod.origPrice = prod.listPrice;
                    prod.msrp = cursor.getDouble(5);
                    prod.upcCode = cursor.getString(7);
                    prod.packSize = cursor.getString(8);
                    prod.UMRatio = 1.0;
                    prod.cUnitTypeId = 1;
                    // Column 10 fills both inStock and qtyAvailable.
                    prod.inStock = cursor.getString(10);
                    prod.isOnSale = cursor.getString(9);
                    prod.qtyAvailable = cursor.getString(10); //    qtyAvailable
                    prod.orderQty = 0.0;
                    prod.freeQty = 0.0;
                    prod.noteVal = cursor.getString(12);
                    prod.misc = "";
                    prod.UM = cursor.getString(16); //UM
                    prod.oriUM = cursor.getString(16);
                    prod.isNew = cursor.getString(18);
                    // The literal text "null" in this column becomes a weight of 1.0.
                    prod.unitWeight = cursor.getString(19).equals("null") ? 1.0 : cursor.getDouble(19);

                    // minPrice is the smaller of column 4 (the price before the credit discount)
                    // and column 17, kept as text.
                    prod.minPrice = cursor.getDouble(4) < cursor.getDouble(17) ? cursor.getString(4) : cursor.getString(17);

                    prod.tax1Exempt = cursor.getString(21);
                    prod.tax2Exempt = cursor.getString(22);

                    prod.priceLock = cursor.getString(23);

                    prod.hasLot = cursor.getString(24);
                    prod.hasSerial = cursor.getString(25);

                    prod.minOrderQty = cursor.getString(26);

                    prod.costPrice = cursor.getDouble(27);
                    prod.isRandomW = cursor.getString(28);

                    prod.isAddZero = false;

                    prod.categoryPath = cursor.getString(29);
                    prod.categoryPath2 = cursor.getString(30);
                    prod.categoryPath3 = cursor.getString(31);

                    prod.hasMultiUM = cursor.getString(32);

                    prod.qtyH1 = cursor.getString(36);
                    prod.qtyH2 = cursor.getString(37);
                    prod.qtyH3 = cursor.getString(38);

                    prod.dateH1 = cursor.getString(39);
                    prod.dateH2 = cursor.getString(40);
                    prod.dateH3 = cursor.getString(41);

                    prod.priceH1 = (cursor.getString(42) != null) ? cursor.getString(42) : "0";
                    prod.priceH2 = (cursor.getString(43) != null) ? cursor.getString(43) : "0";
                    prod.priceH3 = (cursor.getString(44) != null) ? cursor.getString(44) : "0";

                    prod.qtyC1 = cursor.getString(45);
                    prod.qtyC2 = cursor.getString(46);
                    prod.qtyC3 = cursor.getString(47);

                    prod.dateC1 = cursor.getString(48);
                    prod.dateC2 = cursor.getString(49);
                    prod.dateC3 = cursor.getString(50);

                    prod.priceC1 = cursor.getString(51);
                    prod.priceC2 = cursor.getString(52);
                    prod.priceC3 = cursor.getString(53);


                    prod.commissionCalcTypeId = cursor.getInt(55);
                    prod.commissionAmount = cursor.getDouble(56);

                    //cItemSpecialId
                    if(!ManuallyApplySpecials && AutoApplySpecials && prod.isOnSale.equals("1")){
                        // Specials are attached only when auto-apply is on, manual apply is off
                        // and the item is on sale ("1").
                        prod.cItemSpecialId = cursor.getInt(59);
                        prod.cItemSpecialGroupId = cursor.getInt(75);
                    }

                    prod.cItemStorageId = cursor.getInt(60);
                    prod.cItemProductLineId = cursor.getInt(61);
                    prod.defaultSaleItemUMId = cursor.getInt(62);
                    prod.defaultPurchaseItemUMId = cursor.getInt(63);
                    prod.defaultCreditItemUMId = cursor.getInt(64);
                    prod.length = cursor.getDouble(65);
                    prod.width = cursor.getDouble(66);
                    prod.height = cursor.getDouble(67);

                    prod.totalImages = cursor.getInt(69);
                    prod.hasItemsRelated = cursor.getInt(70) > 0;
                    prod.hasImage = prod.totalImages > 0;

                    // A default sale unit replaces the price, ratio and unit name with that unit's
                    // values (columns 71 to 73) and selects that unit.
                    if((prod.defaultSaleItemUMId > 0)){
                        prod.listPrice = cursor.getDouble(71);
                        prod.UMRatio = cursor.getDouble(72);
                        prod.UM = cursor.getString(73);
                        prod.cItemUMId = prod.defaultSaleItemUMId;
                    }

                    prod.imageName = prod.totalImages == 0 ? "" : cursor.getString(11);
                    prod.cItemGroupId = cursor.getInt(76);
                    prod.parentId = cursor.getInt(14);

                    prod.onOrder = cursor.getDouble(77);
                    // inStock must be numeric text. stockAvailable is stock minus the quantity
                    // already on order, so 10 - 3 = 7.
                    prod.stockAvailable = Double.parseDouble(prod.inStock) - prod.onOrder;

                    prod.lastPrice = cursor.getDouble(78);
                    prod.nextPrice = cursor.getDouble(79);

                    // Only invoices mark products as required; other types never do.
                    prod.isRequired = getInstance().ActiveOrderTypeId == _TransactionTypeInvoice ?  cursor.getInt(81) == 1 : false;

                    prod.cItemTypeId = cursor.getInt(82);

                    // addItemList is true when at least one of the three history quantities is
                    // present.
                    prod.addItemList  = !(cursor.getString(36) == null && cursor.getString(37) == null && cursor.getString(38) == null);

                    prod.lineNumber = 0;
                    // index is the 0-based position and itemIndex the 1-based one: the first
                    // product gets 0 and 1, the second 1 and 2.
                    prod.itemIndex = currentIndex +=1;

                    prod.itemStatusId = 1;
                    prod.departmentId = 0;

                    // Transfers and credits never carry specials. Credits also start with the
                    // configured credit status.
                    if(getInstance().ActiveOrderTypeId == _TransactionTypeTransfer || getInstance().ActiveOrderTypeId == _TransactionTypeCredit){
                        prod.cItemSpecialId = 0;
                        prod.cItemSpecialGroupId = 0;
                        prod.isOnSale = "0";
                        if(getInstance().ActiveOrderTypeId == _TransactionTypeCredit){
                            prod.itemStatusId = _defaultCreditType;
                        }
                    }

                    String upcCodes = cursor.getString(85);
                    // The joined UPC text is split on commas into a list. With no UPC rows,
                    // upcCodes keeps its default.
                    if(!(upcCodes == null || upcCodes.isEmpty())){
                        String[] strArray = upcCodes.split(",");
                        prod.upcCodes = new ArrayList<>(Arrays.asList(strArray));
                    }

                    prod.rawData = prod.toString();
                    productsResult.add(prod);
                }while (cursor.moveToNext());
            }
            
        }catch (Exception e){
            // An error stops reading but keeps the products already built, and the tmp table
            // changes are still committed below.
            Log.d("", "Error while trying to get products from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        setProducNewOrder(productsResult);
        setProductNewOrderBackUp(productsResult);
        return productsResult;
    }



    // Reads the "Minimum order amount" custom option value for the given id. With several rows the
    // last one read wins, and 0 means no amount was found.
    public static float getMinimumOrderAmount(int idPK){
        dbObject.beginTransaction();
        String queryValue = "select b.value as Amount from cCustomFieldOption a " +
                "LEFT OUTER JOIN cCustomFieldOptionValue b " +
                "on a.cCustomFieldOptionId = b.cCustomFieldOptionId " +
                "LEFT OUTER JOIN cCustomFieldOptionValueXref c on c.cCustomFieldOptionValueId = b.cCustomFieldOptionValueId "+
                "WHERE a.name = 'Minimum order amount' and c.pkId = "+idPK;
        Cursor cursor = dbObject.rawQuery(queryValue,null);

        float amount = 0f;

        if(cursor.moveToFirst()){
            do{
                amount = cursor.getFloat(0);
            }while (cursor.moveToNext());
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return  amount;
    }


    // For transfers, builds a customer record for the sales rep from cConfig: the fixed account id
    // 1001, the contact from cContactId, and a phone only when the rep name is empty. Otherwise
    // runs the caller's query and maps its first row by position, columns 0 to 36, so TMPQUERY
    // must select them in that order. No row, or a read error, gives an empty Struct_Customer.
    public static Struct_Customer getCustomerSelected(String TMPQUERY, int orderTypeSelectedIndex){
        Struct_Customer rowCustomer = new Struct_Customer();

        if(orderTypeSelectedIndex == _TransactionTypeTransfer){
            String rep = AppMgr.getConfigWithName("SalesRepName").parameter;

            // cContactId must be a number in cConfig, or parseInt throws.
            rowCustomer.contactId = Integer.parseInt(AppMgr.getConfigWithName("cContactId").parameter);
            rowCustomer.accountId = 1001;
            rowCustomer.customerId = 0;
            rowCustomer.name = rep;
            rowCustomer.contact = rep;
            rowCustomer.refNumber = "";
            rowCustomer.address = "";
            rowCustomer.address2 = "";
            rowCustomer.city = "";
            rowCustomer.state = "";
            rowCustomer.zipCode = "";
            rowCustomer.country = "";
            rowCustomer.latitude = "0";
            rowCustomer.longitude = "0";
            rowCustomer.phone = rep.isEmpty() ? AppMgr.getConfigWithName("SalesRepPhone").parameter : "";
            rowCustomer.aPhone = "";
            rowCustomer.fax = "";
            rowCustomer.email = "";
            rowCustomer.tax1Exempt = 1;//default
            rowCustomer.tax2Exempt = 2;//default

            rowCustomer.taxRate = 0f;
            rowCustomer.taxRate2 = 0f;

            rowCustomer.frequencyDays = "";
            rowCustomer.statusId = 100;
            rowCustomer.balance = "0";
            rowCustomer.creditLine = "0";
            rowCustomer.invoiceTemplateId = 0;
            rowCustomer.terms = "";
            rowCustomer.miscText = "";
            rowCustomer.miscVal1 = "";
            rowCustomer.prevVisit = "";
            rowCustomer.lastVisit = "";
            rowCustomer.parendId = 0;

        }else {
            dbObject.beginTransaction();
            Cursor cursor ;

            cursor = dbObject.rawQuery(TMPQUERY, null);

            try {
                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();

                    rowCustomer.contactId = cursor.getInt(0);
                    rowCustomer.accountId = cursor.getInt(1);
                    rowCustomer.name = cursor.getString(2);
                    rowCustomer.contact = cursor.getString(3);
                    rowCustomer.refNumber = cursor.getString(4);
                    rowCustomer.address = cursor.getString(5);
                    rowCustomer.address2 = cursor.getString(6);
                    rowCustomer.city = cursor.getString(7);
                    rowCustomer.state = cursor.getString(8);
                    rowCustomer.zipCode = cursor.getString(9);
                    rowCustomer.country = cursor.getString(10);
                    rowCustomer.latitude =cursor.getString(11);
                    rowCustomer.longitude = cursor.getString(12);
                    rowCustomer.phone = cursor.getString(13);
                    rowCustomer.fax = cursor.getString(14);
                    rowCustomer.email = cursor.getString(15);
                    rowCustomer.parendId = cursor.getInt(16);
                    rowCustomer.frecuency = cursor.getString(17);
                    rowCustomer.lastVisit = cursor.getString(18);
                    rowCustomer.prevVisit = cursor.getString(19);
                    rowCustomer.sortId =  cursor.getInt(20);
                    rowCustomer.isPrimary = cursor.getInt(21);
                    rowCustomer.notes = cursor.getString(22);
                    rowCustomer.tax1Exempt = cursor.getInt(23);
                    rowCustomer.tax2Exempt = cursor.getInt(24);

                    rowCustomer.taxRate = cursor.getFloat(25);
                    rowCustomer.taxRate2 = cursor.getFloat(26);

                    rowCustomer.terms = cursor.getString(27);
                    rowCustomer.miscText = cursor.getString(28);
                    rowCustomer.creditLine =  cursor.getString(29);
                    rowCustomer.balance = cursor.getString(30);
                    rowCustomer.statusId = cursor.getInt(31);
                    rowCustomer.invoiceTemplateId = cursor.getInt(32);
                    rowCustomer.customerId = cursor.getInt(33);
                    rowCustomer.miscVal1 = cursor.getString(34);

                    rowCustomer.distance = cursor.getString(35);
                    rowCustomer.frequencyDays = cursor.getString(36);
                }
            } catch (Exception e) {
                Log.d("", "Error while trying to get cursorCustomer from database");
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }
        return rowCustomer;
    }

    // Returns the transaction's lines as JSON objects for sending. The quantity of a pack-unit
    // line (cUnitTypeId 2) with a pack size above 1 is sent in packs, rounded to 4 places, so qty
    // 30 with pack 12 goes as 2.5. Status ids are sent as absolute values. With AllowItemLocation,
    // the location id (0 when null) is sent as intMisc1. A line that fails to convert is printed
    // and skipped.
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
        sql = sql + String.format(Locale.US, "intMisc2, intMisc3, varMisc1, varMisc2, lotNumber, cItemUMId, cItemSpecialId, tax1Amount, tax2Amount FROM ItemXref WHERE OrderReqId = %d", orderId);

        dbObject.beginTransaction();
        Cursor c = dbObject.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cItemId", c.getInt(2));
                    jsonObject.put("ItemStatusId", c.getInt(3));
                    jsonObject.put("itemlinenumber", c.getInt(4));
                    jsonObject.put("price", c.getDouble(5));
                    jsonObject.put("misc", c.getString(6));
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

    // Returns one non-voided header of the given type as a positional array of 44 values; their
    // order is the contract with whoever reads the array. For types 11 to 14, the company is "To
    // Warehouse: " plus the name of the warehouse in cDistributorId. status is "SENT" once OrderId
    // is set, "NOT APPROVED" for a status other than 0 or 3, and otherwise the literal "PEDING".
    // An unknown or voided id gives an empty array.
    public JSONArray getJSONArrayHeaderData(int orderId, int orderTypeId) {
        JSONArray jsonArray = new JSONArray();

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
        if (c.moveToFirst()) {
            do {
                try {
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

    // Concatenates one <OrderItemXref> element per line for the older XML sync. The columns are
    // those of detailForOrderSendWithId, except that cWarehouseId comes right after qty. Numbers
    // use a US '.' with at most four decimals, so 2.50 becomes "2.5" and 3.0 becomes "3". The text
    // fields go through escapeHtml.
    public String getXMLStringForDetail(int orderId) {
        String xmlString = "";

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        DecimalFormat df = new DecimalFormat("####.####", symbols);

        String sql = "";
        if(AppMgr.AllowItemLocation) {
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
        sql += String.format(Locale.US, "intMisc2, intMisc3, varMisc1, varMisc2, lotNumber, cItemUMId, cItemSpecialId, tax1Amount, tax2Amount FROM ItemXref WHERE OrderReqId = %d", orderId);

        dbObject.beginTransaction();
        Cursor c = dbObject.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                try {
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
                    // The qtyMisc values are printed from a float with %s, so 0 reads "0.0" rather
                    // than "0".
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<qtyMisc1>%s</qtyMisc1>", c.getFloat(18)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<qtyMisc2>%s</qtyMisc2>", c.getFloat(19)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<qtyMisc3>%s</qtyMisc3>", c.getFloat(20)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<intMisc1>%s</intMisc1>", c.getInt(21)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<intMisc2>%s</intMisc2>", c.getInt(22)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<intMisc3>%s</intMisc3>", c.getInt(23)));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<varMisc1>%s</varMisc1>", escapeHtml(c.getString(24))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<varMisc2>%s</varMisc2>", escapeHtml(c.getString(25))));
                    xmlString = xmlString.concat(String.format(Locale.getDefault(), "<lotNumber>%s</lotNumber>", escapeHtml(c.getString(26))));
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

    // Builds the <DatasetOrder> element for one header by column index; the constants below follow
    // the SELECT order. Invoices (type 2) are sent as type 1, with SyncFlag 200 when cNewStatusId
    // is above 0. The sign element carries the header's own signature when cNewStatusId is 3,
    // otherwise the cImage image. cPaymentTypeId is the highest payment type among the source-3
    // payments linked to the order, or 0. Returns "" when no row has the id.
    public String getXMLForHeaderWithId(int headerId) {
        String headerXML = "";
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        DecimalFormat decimalFormat = new DecimalFormat("####.####", symbols);
        // These indexes follow the SELECT below; adding or moving a column means renumbering them.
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

        String SQL = "SELECT OrderReqId, OrderTypeId, o.cAccountId, o.cContactId, CompanyName, ContactName, BillTo, ShipTo, o.refNumber, miscTxt, cAccountMisc1, CustomerPO, ShipDate, Memo, o.email, o.fax," +
        "accountStartEndTimeId, OrderReqDate, OrderId, InvoiceId, paymentAmount, taxAmount, discountAmount, totalAmount, " +
        "toPrint, void as voided, (CASE WHEN o.OrderTypeId = 2 AND o.cNewStatusId > 0 THEN 200 ELSE o.SyncFlag END) AS SyncFlag, " +
        "miscId, misc2Id, modifyDateTime, o.insertDateTime, i.cImageid, (CASE WHEN o.cNewStatusId == 3 THEN o.signature ELSE i.image END) as image, " +
        "o.cDistributorId, o.cStatusId, o.cTermId, o.cShipViaId, o.cShippingAddressId, miscTxt2, miscTxt3, misc3Id, cTaxRateId, taxRate, ifNull(o.signedBy, '') as signedBy, o.cUserDeviceId, ifNull(pp.cPaymentTypeId, 0) as cPaymentTypeId ";

        if (createNewAccounts) {
            // The account join matches either a new account whose id is 999 followed by misc2Id
            // (misc2Id 42 gives 99942) and whose refNumber is the OrderReqId, or the header's own
            // account while it is flagged 1 or -1.
            SQL += ", a.name, a.contact, a.address, a.address2, a.city, a.state, a.zipCode, a.phone as accountphone, " +
            "a.fax as accountfax, a.email as accountemail, a.terms as accountterms, a.country as accountcountry, a.miscText, a.syncFlag as accountSyncFlag " +
            "FROM OrderReq o LEFT OUTER JOIN cAccount a ON (o.OrderReqId = a.refNumber AND a.cAccountId = CAST(CAST(999 as varchar(20))||CAST(misc2Id as varchar(20)) AS INT) ) OR (o.cAccountId = a.cAccountId AND (a.syncFlag = 1 OR a.syncFlag = -1)) ";
        } else {
            SQL += "FROM OrderReq o ";
        }

        SQL += "LEFT OUTER JOIN (SELECT MAX(p.cPaymentTypeId) as cPaymentTypeId, x.pkId FROM cPayment p JOIN cPaymentXref x ON p.cPaymentId = x.cPaymentId WHERE p.cPaymentSourceId = 3 GROUP BY x.pkId) as pp ON o.OrderReqId = pp.pkId " +
        "LEFT OUTER JOIN cImage i ON i.pkTypeId = 1 AND i.pkId = o.OrderReqId " +
        "WHERE OrderReqId = " + headerId;

        dbObject.beginTransaction();

        Cursor orderHeaderCursor = dbObject.rawQuery(SQL, null);
        if (orderHeaderCursor.moveToFirst()) {
            try {
                // Write XML
                int OrderTypeId = orderHeaderCursor.getInt(CODE_ORDER_TYPE_ID);
                // Order type 2 is sent to the server as type 1
                if (OrderTypeId == _TransactionTypeInvoice)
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
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<signedBy>%s</signedBy>", escapeHtml(orderHeaderCursor.getString(CODE_SIGNEDBY))));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cUserDeviceId>%d</cUserDeviceId>", orderHeaderCursor.getInt(CODE_CUSERDEVICEID)));
                headerXML = headerXML.concat(String.format(Locale.getDefault(), "<cPaymentTypeId>%d</cPaymentTypeId>", orderHeaderCursor.getInt(CODE_CPAYMENTTYPEID)));

                // Short-circuiting means the account columns are read only when createNewAccounts
                // added them to the query. The block is written for account id 999 or for an
                // account with syncFlag -1.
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
        // A capacity of 1.3 × length leaves room for the added entities before the builder has to
        // grow.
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
     * WebServiceURL (loaded from the "WebService" config when not set yet) is joined with no
     * separator, so it must already end where the page name can follow.
     */
    public static void prepareSyncOrderRequest(CallbackRequest delegate, String dataXML){
        if (WebServiceURL == null || WebServiceURL.isEmpty()) WebServiceURL = getConfigParameter("WebService");
        String urlPath = WebServiceURL.concat("Getdata.aspx?");
        urlPath = urlPath.concat("table=" + "newOrder");
        // The login fragment starts with "&", so it follows "table=newOrder" directly.
        urlPath = urlPath.concat(AppMgr.getLoginForOldAPI());
        WHttp wreq = new WHttp();
        wreq.urlPath = urlPath;
        wreq.method = 1;
        wreq.callbackRequest = delegate;
        wreq.XmlString = dataXML;
        wreq.isXML = true;

        wreq.execute();
    }

    // Returns a transaction's printable lines as positional arrays of 43 values, skipping voided
    // lines. For account 7881, lines are grouped by status, item, random-weight flag and unit
    // type: quantities are summed, the name gets the list of quantities (2 and 3 give "Name (2,3)"
    // with qty 5), and misc holds the line count. Otherwise every line is returned, plus a
    // zero-priced "(FREE)" line for each free quantity.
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

        boolean groupedByItem = AppMgr.getInstance().CommonTrxHeader.cAccountId == 7881;
        // OrderPrintSortField decides the order of the ungrouped list. getConfigWithName never
        // returns null, so only the parameter test below matters.
        struct_configObj configObj = getConfigWithName("OrderPrintSortField");

        // This account gets one grouped line per item, status and unit type
        if (groupedByItem){
            queryJ = "SELECT 1 as ItemXrefId, max(x.OrderReqId) as OrderReqId, x.ItemStatusId, 1 as itemlinenumber, max(x.code) as code, max(x.upcCode) as upcCode," +
                    "max(x.name) || ' (' || GROUP_CONCAT(qty) || ')' as name, x.cItemId, sum(x.qty), count(*) as misc, max(x.unitPrice) as unitPrice, max(x.origPrice) as origPrice, max(x.discount) as discount, 0 as miscAmount, 0 as minOrderQty, 0 as miscPrice1, 0 as miscPrice2, max(i.msrp) as msrp, " +
                    "max(x.packSize) as packSize, max(i.inSpecial) as inSpecial, x.cUnitTypeId, max(x.cWarehouseId) as cWarehouseId, 0 as parentId, max(g.name) as category, sum(ifNull(x.tax1Amount, 0)) as tax1Amount, sum(ifNull(x.tax2Amount, 0)) as tax2Amount, '' as deptCode, max(i.unitWeight) as unitWeight, i.isRandomW, " +
                    "max(x.lastPrice) as lastPrice, 0 as qtyMisc1, 0 as qtyMisc2, 0 as qtyMisc3, 0 as maxOrderQty, '' as lotNumber, 0 as cItemSpecialId, 0 as cItemUMId, max(UMRatio) as UMRatio, max(UM) as UM, 0 as locationId, '' as locationName, '' as deptName, 0 as sortfield " +
                    " FROM ItemXref x JOIN cItem i ON x.cItemId = i.cItemId " +
                    " LEFT OUTER JOIN cAccountDept ll ON x.locationId = ll.cAccountDeptId " +
                    " JOIN cItemGroup g ON i.cItemGroupId = g.cItemGroupId " +
                    " WHERE ifNull(x.void,0) = 0 AND x.OrderReqId = " + headerId +
                    " GROUP BY x.ItemStatusId, x.cItemId, i.isRandomW, x.cUnitTypeId ";
        } else {
            queryJ = "SELECT * FROM " + "(";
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
            queryJ += " WHERE ifNull(x.void,0) = 0 AND x.qtyFree > 0 AND x.OrderReqId = " + headerId;
            queryJ += " ) as tt  ";

            // Without "itemGroup" in the setting, lines sort by department name, line number, item
            // sortId, warehouse and status. With it, they sort by warehouse, sortId, quantity
            // descending and category. ifNull(sortfield, 100000) puts items without a sortId after
            // those that have one.
            if (configObj == null || configObj.parameter == null || !configObj.parameter.contains("itemGroup"))
                queryJ += " ORDER BY ifNull(deptName, ''), itemlinenumber, ifNull(sortfield, 100000), cWarehouseId, ItemStatusId ";
            else queryJ += " ORDER BY cWarehouseId, ifNull(sortfield, 100000), qty DESC, category ";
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
                    // Column 2 is ItemStatusId, read without a named constant. Columns 41 and 42
                    // at the end are the department name and the sort field.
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
                    itemXML.put(orderCursor.getString(41));
                    itemXML.put(orderCursor.getInt(42));
                    items.put(itemXML);
                } catch (Exception e) {
                    System.out.println("ERROR GETTING item   ");
                }
            } while (orderCursor.moveToNext());
        }

        orderCursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return items;
    }

    //Database functions
    public JSONArray getJsonArrayOrderCustomFields(int pOrderReqId) {
        JSONArray resultArray = new JSONArray();

        String sql = "SELECT f.cCustomFieldId, value, f.name FROM cCustomField f JOIN cCustomFieldValue v ON f.cCustomFieldId = v.cCustomFieldId WHERE pkId = %d";
        String orderCustomFieldsQuery = String.format(Locale.getDefault(), sql, pOrderReqId);

        dbObject.beginTransaction();

        Cursor orderCustomFieldsCursor = dbObject.rawQuery(orderCustomFieldsQuery, null);

        if (orderCustomFieldsCursor.moveToFirst()) {
            do {
                try {
                    JSONArray temp = new JSONArray();
                    temp.put(orderCustomFieldsCursor.getInt(0));
                    temp.put(orderCustomFieldsCursor.getString(1));
                    temp.put(orderCustomFieldsCursor.getString(2));

                    resultArray.put(temp);
                } catch (Exception e) {
                    System.out.println("ERROR GETTING item   ");
                }
            } while (orderCustomFieldsCursor.moveToNext());
        }

        orderCustomFieldsCursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return resultArray;
    }

    // Records the server's answer for a sent transaction: OrderId, InvoiceId, the received totals,
    // and SyncFlag 0. Setting OrderId is what takes the row off getPendingOrders. The backup copy
    // is updated even if the local update failed. %f writes the amount with six decimals.
    public void updateTransactionWithData(int pOrderId, int pInvoiceId, double pTotalAmountReceived, int pTotalLinesReceived, int pOrderReqId, int cLotId, int pServerId) {
        try {
            dbObject.beginTransaction();

            String updateQuery = "UPDATE OrderReq SET OrderId = %d, SyncFlag = 0, InvoiceId = %d, totalAmountReceived = %f, totalLinesReceived = %d WHERE OrderReqId = %d";
            String formattedQuery = String.format(Locale.US, updateQuery, pOrderId, pInvoiceId, pTotalAmountReceived, pTotalLinesReceived, pOrderReqId);
            dbObject.execSQL(formattedQuery);

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        } catch (Exception e) {
            System.out.println("Error updating data    " + e.getMessage());
        }

        BackUpHelper.updateSentBackupTransactions(pOrderId, pInvoiceId, pTotalAmountReceived, pTotalLinesReceived, pOrderReqId, cLotId, pServerId);
    }

    // Copies every saved transaction (positive OrderReqId) and its lines into the backup database.
    // The backup file is attached as BackUp, located next to the main file by replacing the
    // database name in the path. INSERT OR REPLACE with SELECT * requires the backup tables to
    // have the same columns in the same order. Returns at once when there is no backup helper or
    // database name.
    public void updateSentTransactions() {
        if (BackUpHelper == null || getInstance().dbName == null || getInstance().dbName.isEmpty()) {
            return;
        }

        try {
            String attachedDatabasePath = dbObject.getPath().replace(getInstance().dbName, BackUpHelper.getDatabaseName());
            String attachDetachedDatabaseQuery = String.format(Locale.getDefault(), "ATTACH DATABASE '%s' AS BackUp", attachedDatabasePath);

            // SQLite refuses ATTACH and DETACH inside a transaction, so ATTACH comes before
            // beginTransaction and DETACH after endTransaction.
            dbObject.execSQL(attachDetachedDatabaseQuery);
            dbObject.beginTransaction();


            // copy the transactions into the backup database
            dbObject.execSQL("INSERT OR REPLACE INTO BackUp.OrderReq SELECT * FROM OrderReq WHERE OrderReqId > 0");
            dbObject.execSQL("INSERT OR REPLACE INTO BackUp.ItemXref SELECT * FROM ItemXref WHERE OrderReqId > 0");

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
            dbObject.execSQL(String.format(Locale.getDefault(), "DETACH DATABASE '%s'", "BackUp"));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ERROR trying to update recover tables");
        }
    }

    // Writes each month's commission row with one compiled statement, all in one transaction.
    // Sales and goal text go through parseDouble, so "$1,234.50" becomes 1234.5. The sales
    // percentage is stored times 100, so 0.75 becomes 75. A failing entry is printed and skipped,
    // and the rest are still written.
    public void insertRepCommissions(ArrayList<Struct_MonthCommission> pMonthCommissions) {
        dbObject.beginTransaction();

        SQLiteStatement insertStatement = dbObject.compileStatement("INSERT OR REPLACE INTO cRepCommissions(cMonthDateId, cMonthDate, cAmountMonthCommission, cAmountMonthSales," +
                "cAmountMonthSalesGoal, cSalesByDate, accountRepId, cSalesPercentage, cCommissionPercentage) VALUES (?,?,?,?,?,?,?,?,?)");

        int monthCommissionsAmount = pMonthCommissions.size();

        for (int i = 0; i < monthCommissionsAmount; i++) {
            try {
                Struct_MonthCommission cMonthCommission = pMonthCommissions.get(i);
                int columnIndex = 1;

                insertStatement.bindLong(columnIndex++, cMonthCommission.MonthID);
                insertStatement.bindString(columnIndex++, cMonthCommission.MonthName);
                insertStatement.bindDouble(columnIndex++, cMonthCommission.MonthComission);
                insertStatement.bindDouble(columnIndex++, parseDouble(cMonthCommission.Sales));
                insertStatement.bindDouble(columnIndex++, parseDouble(cMonthCommission.GoalValue));
                insertStatement.bindString(columnIndex++, cMonthCommission.getDayCommissionsString());
                insertStatement.bindLong(columnIndex++, cMonthCommission.accountRepId);
                insertStatement.bindDouble(columnIndex++, cMonthCommission.SalesPercentage * 100);
                insertStatement.bindDouble(columnIndex, cMonthCommission.ComissionPercent);

                insertStatement.execute();
                insertStatement.clearBindings();
            } catch (Exception e) {
                System.out.println("ERROR INSERT REP COMMISSIONS  " + e);
            }
        }
        insertStatement.close();

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    // Removes every stored month for one rep.
    public static void deleteRepCommissions(String pAccountId) {
        dbObject.beginTransaction();
        String deleteQuery = "DELETE FROM cRepCommissions WHERE accountRepId = ?";

        dbObject.execSQL(deleteQuery, new Object[]{pAccountId});

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    // Returns the rep's months as JSON objects. Column 5 holds labels and values separated by '|',
    // which are split into "labels" and "values". Only JSONException is caught per row, so that
    // text must contain a '|'. Column 6, the rep id, is left out of the objects.
    public static JSONArray getRepCommissionsJSONString(String pAccountRepId) {
        JSONArray resultArray = new JSONArray();
        String repCommissionsQuery = "SELECT cMonthDateId, cMonthDate, cAmountMonthCommission, cAmountMonthSales, cAmountMonthSalesGoal, cSalesByDate, accountRepId, cSalesPercentage, cCommissionPercentage FROM cRepCommissions Where accountRepId = ?";

        dbObject.beginTransaction();
        Cursor repCommissionsCursor = dbObject.rawQuery(repCommissionsQuery, new String[]{String.valueOf(pAccountRepId)});

        if (repCommissionsCursor.moveToFirst()) {
            do {
                try {
                    JSONObject temp = new JSONObject();

                    temp.put("monthNumber", repCommissionsCursor.getInt(0));
                    temp.put("monthName", repCommissionsCursor.getString(1));
                    temp.put("monthCommission", repCommissionsCursor.getDouble(2));
                    temp.put("monthSales", repCommissionsCursor.getDouble(3));
                    temp.put("monthGoal", repCommissionsCursor.getDouble(4));

                    String labelsAndValues = repCommissionsCursor.getString(5);
                    String[] labelsAndValuesArray = labelsAndValues.split("\\|");

                    temp.put("labels", labelsAndValuesArray[0]);
                    temp.put("values", labelsAndValuesArray[1]);
                    temp.put("salesPercent", repCommissionsCursor.getDouble(7));
                    temp.put("commissionPercent", repCommissionsCursor.getDouble(8));

                    resultArray.put(temp);
                } catch (JSONException e) {
                    System.out.println("Error parse RepCommissions: " + e.getMessage());
                }
            } while (repCommissionsCursor.moveToNext());
        }

        repCommissionsCursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return resultArray;
    }

    // Returns 0 for null, empty or unparsable text. Dollar signs and commas are removed first, so
    // "$1,200" parses as 1200. A comma used as a decimal mark is removed as well, so "1,5" becomes
    // 15.
    public double parseDouble(String pStringToParse) {
        if (pStringToParse == null || pStringToParse.isEmpty()) {
            return 0;
        }

        try {
            String cleanValue = pStringToParse.replace("$", "").replaceAll(",", "");
            return Double.parseDouble(cleanValue);
        } catch (Exception e) {
            System.out.println("Error parse String to Double: " + e.getMessage());
        }

        return 0;
    }

    // Plays the scan sound for true and the alert sound for false. Each player is created once,
    // with the first context passed, and reused afterwards. A call while that sound is still
    // playing does nothing.
    public void PlaySoundS(Boolean paramBoolean, Context paramContext) {
        if (mpSuccess == null) {
            mpSuccess = MediaPlayer.create(paramContext, R.raw.scan);
        }

        if (mpFailure == null) {
            mpFailure = MediaPlayer.create(paramContext, R.raw.alert);
        }

        if (paramBoolean) {
            if (mpSuccess.isPlaying()) {
                return;
            }

            mpSuccess.start();
        } else {
            if (mpFailure.isPlaying()) {
                return;
            }

            mpFailure.start();
        }
    }

    // Rounds half up to decimalPlaces by formatting and parsing back: 1.125 with 2 places gives
    // 1.13. Locale.US and no grouping keep the text parseable.
    public double roundingNumber(double paramDouble) {
        // plain US format so the result can be parsed back
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(decimalPlaces);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return Double.parseDouble(nf.format(paramDouble));
    }

    // Formats an amount as currency in the device locale with at most decimalPlaces digits. When
    // the tenant id is "5170", the currency is set to the code LSL.
    public String formatMoney(double paramDouble) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setMaximumFractionDigits(decimalPlaces);

        if (configTenantId.equals("5170")) {
            nf.setCurrency(Currency.getInstance("LSL"));
        }

        return nf.format(paramDouble);


    }

    // Returns false and shows an error dialog when the device location setting is off.
    public boolean isLocationEnabled(Context cContext) {
        LocationManager locationManager = (LocationManager) cContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isEnabled = LocationManagerCompat.isLocationEnabled(locationManager);

        if (!isEnabled) {
            Dialog dialog = renderNewDialogOk(cContext, "ERROR", "Please enable GPS", "GPS coordinates are required for saving transaction", "ERROR");
            dialog.show();
            return false;
        }

        return true;
    }

    // Without fine-location permission, it requests it (request code 1) and returns false; the
    // user's answer arrives later in the activity's callback. Otherwise it returns true at once
    // and saves the last known location asynchronously, with pOrderId as pkTypeId and pInvoiceId
    // as pkId. getLastLocation can succeed with a null location; the success handler then throws,
    // the exception is caught, and nothing is saved.
    public boolean getLocation(Activity pActivity, int pOrderId, int pInvoiceId) {
        AtomicBoolean locationGranted = new AtomicBoolean(false);

        if (ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(pActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }


        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(pActivity);

        Task<Location> task = fusedLocationClient.getLastLocation();

        task.addOnSuccessListener(location -> {
            try {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                System.out.println("LOCATION: " + location.getLongitude() + " " + location.getLatitude());

                getInstance().insertGPSOrderData(pOrderId, pInvoiceId, String.valueOf(latitude), String.valueOf(longitude));

                locationGranted.set(true);
            } catch (Exception e) {
                e.printStackTrace();
                locationGranted.set(false);
            }
        }).addOnFailureListener(e -> System.out.println("FAIL " + e.getMessage()));


        return true;
    }

    // Builds a dialog but does not show it: a title, a message, and a second line that is hidden
    // when empty. OK dismisses it and a touch outside cancels it. "SUCCESS" and "ERROR" pick their
    // icon and colors; any other type gets the warning look.
    public static Dialog renderNewDialogOk(Context pContext, String cTitle, String cPrimaryMessage, String cSecondaryMessage, String cType) {
        Dialog dialog = new Dialog(pContext);

        LayoutInflater inflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ModalOkBinding dialogBinding = ModalOkBinding.inflate(inflater, null, false);
        Window window = dialog.getWindow();

        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogBinding.titleDialog.setText(cTitle);
        dialogBinding.messagePrimaryDialog.setText(cPrimaryMessage);
        dialogBinding.messageSecondaryDialog.setText(cSecondaryMessage);
        dialogBinding.messageSecondaryDialog.setVisibility((cSecondaryMessage != null && !cSecondaryMessage.isEmpty()) ? View.VISIBLE : View.GONE);
        dialogBinding.btnOk.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());

        int headerColor;
        int buttonColor;
        int icon;

        // Switching on a String means a null type throws NullPointerException.
        switch (cType) {
            case "SUCCESS" -> {
                icon = R.drawable.icon_success_check;
                headerColor = R.color.mainGreenDarkListaso;
                buttonColor = R.color.mainGreenDarkListaso;
            }
            case "ERROR" -> {
                icon = R.drawable.icon_error;
                headerColor = R.color.mainRedListaso;
                buttonColor = R.color.mainRedListaso;
            }
            default -> {
                icon = R.drawable.icon_warning;
                headerColor = R.color.colorWarning;
                buttonColor = R.color.mainRedListaso;
            }
        }

        dialogBinding.titleDialog.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(headerColor)));
        dialogBinding.iconMessage.setImageResource(icon);
        dialogBinding.btnOk.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(buttonColor)));

        return dialog;
    }

    // Builds a two-button dialog but does not show it. Both buttons only dismiss it here, and a
    // touch outside does not close it. "ERROR", "SUCCESS" and "INFO" pick their icon and colors,
    // anything else gets the warning look. Only the positive button is tinted.
    public static Dialog renderNewDialogPositiveNegative(Context pContext, String cTitle, String cPrimaryMessage, String cSecondaryMessage, String cType) {
        Dialog dialog = new Dialog(pContext, R.style.PauseDialog);
        LayoutInflater inflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ModalYesNoBinding dialogBinding = ModalYesNoBinding.inflate(inflater, null, false);
        Window window = dialog.getWindow();

        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogBinding.titleDialog.setText(cTitle);
        dialogBinding.messagePrimaryDialog.setText(cPrimaryMessage);
        dialogBinding.messageSecondaryDialog.setText(cSecondaryMessage);
        dialogBinding.messageSecondaryDialog.setVisibility((cSecondaryMessage != null && !cSecondaryMessage.isEmpty()) ? View.VISIBLE : View.GONE);
        dialogBinding.btnNegative.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.btnPositive.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogBinding.getRoot());

        int headerColor;
        int buttonColor;
        int icon;

        switch (cType) {
            case "ERROR" -> {
                icon = R.drawable.icon_error;
                headerColor = R.color.mainRedListaso;
                buttonColor = R.color.mainRedListaso;
            }
            case "SUCCESS" -> {
                icon = R.drawable.icon_success_check;
                headerColor = R.color.mainGreenDarkListaso;
                buttonColor = R.color.mainGreenDarkListaso;
            }
            case "INFO" -> {
                icon = R.drawable.icon_info;
                headerColor = R.color.mainBlueListaso;
                buttonColor = R.color.mainBlueListaso;
            }
            default -> {
                icon = R.drawable.icon_warning;
                headerColor = R.color.colorWarning;
                buttonColor = R.color.mainRedListaso;
            }
        }

        dialogBinding.titleDialog.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(headerColor)));
        dialogBinding.iconMessage.setImageResource(icon);
        dialogBinding.btnPositive.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(buttonColor)));

        return dialog;
    }

    // Sets decimalPlaces and decimalFormat from the DecimalPlaces setting, so 3 gives the pattern
    // "####.###". A missing setting gives 2 and "####.##". Text that is not an integer also gives
    // "####.##", and decimalPlaces stays 2 because the parse fails before the assignment. The
    // point is always '.', whatever the locale.
    public void setDecimalFormat() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        decimalPlaces = 2;
        struct_configObj decimalPlacesConfig = getConfigWithName("DecimalPlaces");

        if (decimalPlacesConfig.parameter != null) {
            try {
                decimalPlaces = Integer.parseInt(decimalPlacesConfig.parameter);
                String pattern = "####.";

                for (int i = 0; i < decimalPlaces; i++) {
                    pattern += "#";
                }

                decimalFormat = new DecimalFormat(pattern, symbols);

            } catch (Exception e) {
                decimalFormat = new DecimalFormat("####.##", symbols);
            }
        } else {
            decimalFormat = new DecimalFormat("####.##", symbols);
        }
    }

    // Applies the given configuration and display metrics to the context's resources.
    public void updateDeviceConfiguration(Context pContext, Configuration configuration, DisplayMetrics displayMetrics) {
        pContext.getResources().updateConfiguration(configuration, displayMetrics);
    }

    // Splits a dot-separated token, Base64URL-decodes each part, and tries to read each part as a
    // JSON array whose first object holds "token". The last part that parses that way wins. A part
    // that is not such an array prints its error and leaves the result unchanged, so "" is
    // returned when no part parses.
    public String getAuthToken(String pToken) {
        String[] parts = pToken.split("\\.", 0);
        String token = "";

        for (String chunk : parts) {
            byte[] data = null;

            // java.util.Base64 is available from API 26; older versions use Android's decoder with
            // DEFAULT flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                data = Base64.getUrlDecoder().decode(chunk);
            } else {
                data = android.util.Base64.decode(chunk, android.util.Base64.DEFAULT);
            }

            String string = new String(data, StandardCharsets.UTF_8);

            try {
                token = new JSONArray(string).getJSONObject(0).getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return token;
    }

    /**
     * Opens dbObject on the database file named by dbName and, when that file has no tables yet,
     * creates them from the schema asset (schema.sql). Nothing happens when dbName is empty or
     * dbObject is already open on that file.
     */
    public void openDatabase(Context context) {
        if (dbName == null || dbName.isEmpty()) {
            return;
        }
        File dbFile = context.getDatabasePath(dbName);
        // Reopening is skipped only when the open handle already points at this same file.
        if (dbObject != null && dbObject.isOpen() && dbObject.getPath().equals(dbFile.getPath())) {
            return;
        }
        // Creates the databases folder when it is missing, because opening a file in a folder that
        // does not exist fails.
        dbFile.getParentFile().mkdirs();
        dbObject = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

        // android_metadata is left out of the count because Android adds that table to the
        // databases it opens, so a new file would otherwise look populated.
        Cursor cursor = dbObject.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name <> 'android_metadata'", null);
        boolean hasTables = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        if (!hasTables) {
            try (InputStream schema = context.getAssets().open("schema.sql")) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = schema.read(buffer)) > 0; ) {
                    text.write(buffer, 0, read);
                }
                dbObject.beginTransaction();
                // The statements are separated by ';', which the schema uses nowhere else.
                for (String statement : text.toString("UTF-8").split(";")) {
                    if (!statement.trim().isEmpty()) {
                        dbObject.execSQL(statement);
                    }
                }
                dbObject.setTransactionSuccessful();
                dbObject.endTransaction();
            } catch (IOException e) {
                // Only failures reading the schema asset are caught; the database then stays open
                // with no tables.
                e.printStackTrace();
            }
        }
    }

    /**
     * The order-screen settings from cConfig, read into the fields that the PLDashboard order path
     * (getAllProducts and the transaction screens) uses. These are the same reads that
     * newOrderActivity.dataNewOrderForm and listView make for the older path. A missing setting
     * leaves its field as it is.
     */
    public void setAllConfigsNewOrder() {
        struct_configObj config = getConfigWithName("ManuallyApplySpecials");
        if (config.parameter != null)
            ManuallyApplySpecials = config.parameter.equals("true");
        config = getConfigWithName("AutoApplySpecials");
        if (config.parameter != null)
            AutoApplySpecials = config.parameter.equals("true");
        config = getConfigWithName("CreateQuoteFromOrder");
        if (config.parameter != null)
            CreateQuoteFromOrder = config.parameter.equals("true");
        config = getConfigWithName("ShowInventoryValue");
        if (config.parameter != null)
            ShowInventoryValue = config.parameter.equals("true");
        // The older path loads keepInventory from this same "ShowInventoryValue" setting.
        config = getConfigWithName("ShowInventoryValue");
        if (config.parameter != null)
            keepInventory = config.parameter.equals("true");
        config = getConfigWithName("ShowInventory");
        if (config.parameter != null)
            configShowInStock = config.parameter.equals("true");
        config = getConfigWithName("OrderSignatureRequired");
        if (config.parameter != null)
            orderSignatureRequired = config.parameter.equals("true");
        config = getConfigWithName("InvoiceSignatureRequired");
        if (config.parameter != null)
            InvoiceSignatureRequired = config.parameter.equals("true");
        config = getConfigWithName("CheckCreditLine");
        if (config.parameter != null)
            checkCreditLine = config.parameter.equals("true");
        config = getConfigWithName("RequireItemLotNumber");
        if (config.parameter != null)
            requireItemLotNumber = config.parameter.equals("true");
        config = getConfigWithName("PrintApprovalRequired");
        if (config.parameter != null)
            PrintApprovalRequired = config.parameter.equals("true");
        config = getConfigWithName("UseUMPricing");
        if (config.parameter != null)
            usesUMPricingConf = config.parameter.equals("true");
        config = getConfigWithName("OrderUpdatePrices");
        if (config.parameter != null)
            updatePriceOrder = config.parameter.equals("true");
        config = getConfigWithName("CreditUpdatePrices");
        if (config.parameter != null)
            updatePriceOrderByCredit = config.parameter.equals("true");
        config = getConfigWithName("AllowDecimalOrder");
        if (config.parameter != null)
            AllowDecimalOrder = config.parameter.equals("true");
        config = getConfigWithName("AllowOrderDiscount");
        if (config.parameter != null)
            AllowOrderDiscount = config.parameter.equals("true");
        config = getConfigWithName("CreditsEnabled");
        if (config.parameter != null)
            CreditsEnabled = config.parameter.equals("true");
        config = getConfigWithName("cAccountId");
        if (config.parameter != null) {
            configTenantId = config.parameter;
            // showRequestInCredits is true only for tenant id "5066".
            showRequestInCredits = configTenantId.equals("5066");
        }
        config = getConfigWithName("MultiplyQtyByWeight");
        if (config.parameter != null)
            configMultQtyByWeight = config.parameter.equals("true");
        config = getConfigWithName("GroupPriceOverrideSpecials");
        if (config.parameter != null)
            groupPricesOverrideSpecials = config.parameter.equals("true");
        config = getConfigWithName("OrderLowProfitWarning");
        // An empty value keeps the old threshold; any other value must parse as a number.
        if (config.parameter != null && !config.parameter.equals(""))
            orderLowProfitPercent = Double.parseDouble(config.parameter);
        config = getConfigWithName("AutoAddMinimum");
        if (config.parameter != null)
            autoAddMinimum = config.parameter.equals("true");
        config = getConfigWithName("AutoAddOnlyMinimum");
        if (config.parameter != null)
            autoAddOnlyMinimum = config.parameter.equals("true");
        config = getConfigWithName("UPCAutoAddOne");
        if (config.parameter != null)
            UpcAutoAddOne = config.parameter.equals("true");
        config = getConfigWithName("AllowItemLocation");
        if (config.parameter != null)
            AllowItemLocation = config.parameter.equals("true");
        config = getConfigWithName("CreateInvoices");
        if (config.parameter != null)
            createInvoices = config.parameter.equals("true");
        // Read after CreateInvoices, so this one decides when both exist.
        config = getConfigWithName("CreateInvoiceFromOrder");
        if (config.parameter != null)
            createInvoices = config.parameter.equals("true");
        // A missing entry is stored as "false" so later lookups find it.
        config = getConfigWithName("showMrgProfitZero");
        // Here the row's existence is tested by name, so an existing row must hold a non-null
        // value for equals to work.
        if (config.name != null) {
            showMrgProfitZero = config.parameter.equals("true");
            // Writes the value just read back unchanged.
            updateConfigWithName("showMrgProfitZero", config.parameter);
        } else {
            showMrgProfitZero = false;
            insertConfigWithName("showMrgProfitZero", "false");
        }
        config = getConfigWithName("showMrgCostZero");
        if (config.name != null) {
            showMrgCostZero = config.parameter.equals("true");
            updateConfigWithName("showMrgCostZero", config.parameter);
        } else {
            showMrgCostZero = false;
            insertConfigWithName("showMrgCostZero", "false");
        }
        config = getConfigWithName("EnableScannerCam");
        if (config.name != null)
            enableCameraScanner = config.parameter.equals("true");
        config = getConfigWithName("EnableScannerBT");
        if (config.name != null)
            enableBluetoothScanner = config.parameter.equals("true");
        config = getConfigWithName("EnableScannerZS");
        if (config.name != null)
            enableZebraScanner = config.parameter.equals("true");
        config = getConfigWithName("SalesHistoryDefaultSort");
        if (config.name != null) {
            // An existing row must hold an integer, or parseInt throws.
            SalesHistoryDefaultSort = Integer.parseInt(config.parameter);
        } else {
            SalesHistoryDefaultSort = 1;
            insertConfigWithName("SalesHistoryDefaultSort", "1");
        }
        config = getConfigWithName("CanUpdateDate");
        if (config.parameter != null)
            canUpdateDate = config.parameter.equals("true");
        config = getConfigWithName("OrderCustomReqNumber");
        if (config.parameter != null)
            isCustomReqOrder = config.parameter.equals("true");
        config = getConfigWithName("OrderCustomReqNumberType1");
        if (config.parameter != null)
            isCustomReqOrderType1 = config.parameter.equals("true");
        config = getConfigWithName("OrderCustomReqNumberPrefix");
        if (config.parameter != null)
            customOrderPrefix = config.parameter;
        config = getConfigWithName("CreditRemovePrefix");
        if (config.parameter != null)
            creditRemovePrefix = config.parameter.equals("true");
        config = getConfigWithName("allowSellCasesUnits");
        if (config.parameter != null)
            allowSellCasesUnits = config.parameter.equals("true");
        config = getConfigWithName("UseUnitTypeForSalePrice");
        if (config.parameter != null)
            useUnitTypeForSalePrice = config.parameter.equals("true");
        config = getConfigWithName("OrderPrintCustomFields");
        if (config.parameter != null)
            orderPrintCustomFields = config.parameter.equals("true");
        config = getConfigWithName("ZebraPrintSleep");
        if (config.parameter != null)
            zebraPrintEnableSleep = config.parameter.equals("true");
        config = getConfigWithName("AllowNegativeTotals");
        if (config.parameter != null)
            allowNegativeTotals = config.parameter.equals("true");
        config = getConfigWithName("ConvertToInvoiceKeepRefNumber");
        if (config.parameter != null)
            convertToInvoiceKeepRefNo = config.parameter.equals("true");

        // A credit's list price is lowered by this fraction (getAllProducts).
        config = getConfigWithName("CreditDiscountPercent");
        // Empty or zero values leave the previous discount in place.
        if (config.parameter != null && !config.parameter.equals("") && Double.parseDouble(config.parameter) != 0)
            creditDiscountPercent = Double.parseDouble(config.parameter);
        // The item status new credit lines take.
        config = getConfigWithName("DefaultCreditType");
        if (config.parameter != null && !config.parameter.equals(""))
            _defaultCreditType = Integer.parseInt(config.parameter);
    }

    /**
     * Fills commonUPC with every active UPC code (cItemUPC), which the scanner matches against.
     */
    public void loadUPCs() {
        commonUPC = new ArrayList<>();
        dbObject.beginTransaction();
        // Rebuilds the list from scratch on each call, so UPC rows added later need another call.
        Cursor cursor = dbObject.rawQuery("SELECT cItemId, upcCode, name FROM cItemUPC WHERE active = 1", null);
        if (cursor.moveToFirst()) {
            do {
                object_itemUpc itemUpc = new object_itemUpc();
                itemUpc.cItemId = cursor.getInt(0);
                itemUpc.upcCode = cursor.getString(1);
                itemUpc.name = cursor.getString(2);
                commonUPC.add(itemUpc);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    /**
     * The active addresses of the account (cAddress), primary first, to choose the ship-to from.
     */
    public ArrayList<struct_shipTo> getCustomerShipToForId(int accountId) {
        ArrayList<struct_shipTo> addresses = new ArrayList<>();
        dbObject.beginTransaction();
        // The account id is bound as a parameter. isPrimary DESC puts primary addresses (1) first,
        // then the rest sorted by name.
        Cursor cursor = dbObject.rawQuery("SELECT cAddressId, cAccountId, cAddressTypeId, name, address, address2, city, state, zipCode, country, " +
                "latitude, longitude, isPrimary, active FROM cAddress WHERE active = 1 AND cAccountId = ? ORDER BY isPrimary DESC, name",
                new String[]{String.valueOf(accountId)});
        if (cursor.moveToFirst()) {
            do {
                struct_shipTo shipTo = new struct_shipTo();
                shipTo.cAddressId = cursor.getInt(0);
                shipTo.cAccountId = cursor.getInt(1);
                shipTo.cAddressTypeId = cursor.getInt(2);
                shipTo.name = cursor.getString(3);
                shipTo.address = cursor.getString(4);
                shipTo.address2 = cursor.getString(5);
                shipTo.city = cursor.getString(6);
                shipTo.state = cursor.getString(7);
                shipTo.zipCode = cursor.getString(8);
                shipTo.country = cursor.getString(9);
                shipTo.latitude = cursor.getFloat(10);
                shipTo.longitude = cursor.getFloat(11);
                shipTo.primary = cursor.getInt(12);
                shipTo.active = cursor.getInt(13);
                addresses.add(shipTo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return addresses;
    }

    /**
     * The active tax rates (cTaxRate) the user can pick for the transaction, sorted by name.
     */
    public ArrayList<Struct_tax> getTaxes() {
        ArrayList<Struct_tax> taxes = new ArrayList<>();
        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery("SELECT cTaxRateId, name, taxRate, taxRate2, active FROM cTaxRate WHERE active = 1 ORDER BY name", null);
        if (cursor.moveToFirst()) {
            do {
                Struct_tax tax = new Struct_tax();
                tax.cTaxRateId = cursor.getInt(0);
                tax.taxName = cursor.getString(1);
                tax.taxRate = cursor.getFloat(2);
                tax.taxRate2 = cursor.getFloat(3);
                tax.active = cursor.getInt(4);
                taxes.add(tax);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return taxes;
    }

    /**
     * Transactions waiting to be sent, oldest first: approved (cNewStatusId above 2, which the
     * dashboard lists as "Pending") and not yet answered by the server (no OrderId, which
     * updateTransactionWithData sets). Voided ones are included, so the server learns of them.
     * Each header holds ordeReqId, cAccountId, OrderTypeId and CompanyName.
     */
    public ArrayList<orderReqContract.trxHeader> getPendingOrders() {
        ArrayList<orderReqContract.trxHeader> pendingOrders = new ArrayList<>();
        dbObject.beginTransaction();
        // OrderReqId > 0 leaves out rows with negative ids.
        Cursor cursor = dbObject.rawQuery("SELECT OrderReqId, cAccountId, OrderTypeId, CompanyName FROM OrderReq " +
                "WHERE OrderReqId > 0 AND cNewStatusId > 2 AND ifNull(OrderId, 0) = 0 ORDER BY OrderReqId", null);
        if (cursor.moveToFirst()) {
            do {
                orderReqContract.trxHeader header = new orderReqContract.trxHeader();
                header.ordeReqId = cursor.getInt(0);
                header.cAccountId = cursor.getInt(1);
                header.OrderTypeId = cursor.getInt(2);
                header.CompanyName = cursor.getString(3);
                pendingOrders.add(header);
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return pendingOrders;
    }

    /**
     * The "header" of a sync request: the OrderReq row under the names and with the values that
     * getXMLForHeaderWithId sends (order type 2 sent as 1, the signature as "sign", the payment
     * type). Empty when no row has that id, so it then has no "OrderReqId".
     */
    public JSONObject headerSyncJsonForId(int orderReqId) {
        JSONObject header = new JSONObject();
        String sql = "SELECT o.OrderReqId AS OrderReqId, (CASE WHEN o.OrderTypeId = 2 THEN 1 ELSE o.OrderTypeId END) AS OrderTypeId, " +
                "o.cAccountId AS cAccountId, o.cContactId AS cContactId, o.CompanyName AS CompanyName, o.ContactName AS ContactName, " +
                "o.BillTo AS BillTo, o.ShipTo AS ShipTo, o.refNumber AS refNumber, o.miscTxt AS miscTxt, o.CustomerPO AS CustomerPO, " +
                "o.ShipDate AS ShipDate, o.Memo AS Memo, o.cAccountMisc1 AS cAccountMisc1, o.email AS email, o.fax AS fax, " +
                "o.accountStartEndTimeId AS accountStartEndTimeId, o.OrderReqDate AS OrderReqDate, o.OrderId AS OrderId, o.InvoiceId AS InvoiceId, " +
                "o.paymentAmount AS paymentAmount, o.taxAmount AS taxAmount, o.discountAmount AS discountAmount, o.totalAmount AS totalAmount, " +
                "o.toPrint AS toPrint, o.void AS void, (CASE WHEN o.OrderTypeId = 2 AND o.cNewStatusId > 0 THEN 200 ELSE o.SyncFlag END) AS SyncFlag, " +
                "o.miscId AS miscId, o.misc2Id AS misc2Id, o.modifyDateTime AS modifyDateTime, o.insertDateTime AS insertDateTime, " +
                "i.cImageId AS cImageId, (CASE WHEN o.cNewStatusId = 3 THEN o.signature ELSE i.image END) AS sign, o.cDistributorId AS cDistributorId, " +
                "o.cStatusId AS cStatusId, o.cTermId AS cTermId, o.cShipViaId AS cShipViaId, o.cShippingAddressId AS cShippingAddressId, " +
                "o.miscTxt2 AS miscTxt2, o.miscTxt3 AS miscTxt3, o.misc3Id AS misc3Id, o.cTaxRateId AS cTaxRateId, o.taxRate AS taxRate, " +
                "ifNull(o.signedBy, '') AS signedBy, o.cUserDeviceId AS cUserDeviceId, ifNull(pp.cPaymentTypeId, 0) AS cPaymentTypeId " +
                "FROM OrderReq o LEFT OUTER JOIN (SELECT MAX(p.cPaymentTypeId) as cPaymentTypeId, x.pkId FROM cPayment p JOIN cPaymentXref x ON p.cPaymentId = x.cPaymentId " +
                "WHERE p.cPaymentSourceId = 3 GROUP BY x.pkId) as pp ON o.OrderReqId = pp.pkId " +
                "LEFT OUTER JOIN cImage i ON i.pkTypeId = 1 AND i.pkId = o.OrderReqId WHERE o.OrderReqId = ?";

        dbObject.beginTransaction();
        Cursor cursor = dbObject.rawQuery(sql, new String[]{String.valueOf(orderReqId)});
        if (cursor.moveToFirst()) {
            try {
                // A NULL column leaves its key out, as JSONObject.put does with null.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        // Integers are stored as long and reals as double; text and NULL take the
                        // default branch through getString.
                        case Cursor.FIELD_TYPE_INTEGER -> header.put(cursor.getColumnName(i), cursor.getLong(i));
                        case Cursor.FIELD_TYPE_FLOAT -> header.put(cursor.getColumnName(i), cursor.getDouble(i));
                        default -> header.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return header;
    }
}
