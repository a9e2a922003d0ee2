package com.welraren.classic;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.welraren.classic.request.CallbackRequest;
import com.welraren.classic.request.WHttp;
import com.welraren.classic.structures.struct_file;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMgr {

    public static SQLiteDatabase dbObject;
    public static String AppURL;
    public static DecimalFormat decimalFormat;

    public static String token = "";

    public static double creditDiscountPercent = 0.0;
    public static boolean ManuallyApplySpecials = false;
    public static boolean AutoApplySpecials = false;

    public static int _defaultCreditType = 4;
    public static int _TransactionTypeCredit = 4;
    public static int _TransactionTypeTransfer = 9;

    /**
     * This returns files whose syncFlag is -1. The left join gives a cItemId of 0 for a file with
     * no item link, and one row per link when a file has several. On a read error the rows
     * gathered so far are returned.
     */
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
     * config is looked up again on the next call. getConfigWithName must return an object, never
     * null, because its parameter is read directly.
     */
    public static String getURLServer(){
        if (AppURL == null || AppURL.isEmpty()) {
            struct_configObj confURL = getConfigWithName("AppURL");
            if (confURL.parameter != null && !confURL.parameter.isEmpty()) {
                AppURL = confURL.parameter;
            }
        }
        return  AppURL;
    }

    /**
     * Only the "Files" module adds source and element, and any other module posts the token alone.
     * moduleName must not be null.
     */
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

            // No stored lastFilesSync means a first sync, so SyncFlag "-1" is sent with the
            // default date. Otherwise "1" is sent with the stored date.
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

    public static void updateURLPost(CallbackRequest callbackRequest, String urlCurrent){
        WHttp httpPost = new WHttp();
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = new JSONObject();
        httpPost.module = "";
        httpPost.method = 1;

        httpPost.urlPath = String.format(Locale.US,"https://app.sync-service.example/sqrlws/getdata.aspx?table=WebService&id=%s",urlCurrent);
        httpPost.execute();
    }

    public static void performNewLoginRequest(CallbackRequest callbackRequest, JSONObject params) {
        WHttp httpPost = new WHttp();
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = params;
        httpPost.module = "Login";
        httpPost.method = 1;
        httpPost.urlPath = getURLServer().concat("/ApiModel/api/Login/Post");
        httpPost.execute();
    }

    public static void performSyncDataPost(CallbackRequest callbackRequest, JSONObject params){
        WHttp httpPost = new WHttp();
        httpPost.urlPath = getURLServer().concat("/apimodel/api/Sync/Post");
        httpPost.method = 1;
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = params;
        httpPost.execute();
    }

    public static void performDataPost(CallbackRequest callbackRequest, JSONObject params){
        WHttp httpPost = new WHttp();
        httpPost.urlPath = getURLServer().concat("/ApiModel/api/Data/Post");
        httpPost.method = 1;
        httpPost.callbackRequest = callbackRequest;
        httpPost.body = params;
        httpPost.execute();
    }

    /**
     * Booleans map to 1 or 0 and Integers pass through. Strings give 1 only for "true", ignoring
     * case and surrounding spaces. So " TRUE " gives 1, "1" gives 0, Integer 5 gives 5, and any
     * other type gives 0. A null argument throws.
     */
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

    /**
     * The item image update commits in its own transaction before the file row, so it stays
     * applied even if the second update fails.
     */
    public void updateFileRowWithId(int fileId, String fileName, int itemId, boolean updateItemImage){
        if(updateItemImage){
            dbObject.beginTransaction();
            dbObject.execSQL("UPDATE cItem SET imageName = ? WHERE cItemId = ?", new Object[]{fileName, itemId});
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }
        dbObject.beginTransaction();
        // A SyncFlag of 0 takes the file out of the -1 set read by getItemFilesReference.
        dbObject.execSQL("UPDATE cFile SET SyncFlag = 0, nameFile = ? WHERE cFileId = ?", new Object[]{fileName, fileId});
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    /**
     * A malformed element stops parsing at that point. Categories parsed before it are still kept
     * and passed to setCommonCategories.
     */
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


    /**
     * parameter holds the config value. The two-argument constructor takes the name first, then
     * the value.
     */
    public static class struct_configObj{
        public String parameter;
        public String name;

        public struct_configObj(String name, String value) {
            this.parameter = value;
            this.name = name;
        }

        public struct_configObj(){  }
    }


    public int ActiveOrderTypeId;

    public ArrayList<Struct_Product> getAllProducts(final String queryMAIN, final String queryLastPrice, Struct_Customer customer, int TransactionTypeId){
        ArrayList <Struct_Product> productsResult = new ArrayList<>();

        // One transaction covers refilling tmpItem, tmpPrice and tmpSRP and reading the joined
        // result, so the scratch tables are rebuilt and read as a unit. It is marked successful
        // even when row parsing throws.
        dbObject.beginTransaction();
        dbObject.execSQL("DELETE FROM tmpItem");
        dbObject.execSQL(queryMAIN);
        dbObject.execSQL("DELETE FROM tmpPrice");
        dbObject.execSQL(queryLastPrice);

        // A tmpPrice row with a newPrice of 0 or more replaces the list price. A negative or
        // missing row leaves listPrice unchanged.
        dbObject.execSQL("UPDATE tmpItem SET listPrice = ifNull((SELECT newPrice FROM tmpPrice WHERE newPrice>=0 AND cItemId = tmpItem.cItemId), listPrice)");

        dbObject.execSQL("DELETE FROM tmpSRP");
        String msqSRP = "INSERT INTO tmpSRP SELECT DISTINCT cItemId, srp FROM " +
                "cCustomerGroupAccountXref x JOIN " +
                "cCustomerGroupPrice p ON x.cCustomerGroupId = p.cCustomerGroupId " +
                "WHERE x.cAccountId = %d AND srp > 0";
        dbObject.execSQL(String.format(msqSRP,customer.accountId));


        // Column reads below are positional. i.* supplies the tmpItem columns in table order, then
        // srp and mupccode follow, so any change to tmpItem's column list shifts every index used
        // here, including 85 for mupccode.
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
                        if(creditDiscountPercent != 0){
                            // creditDiscountPercent is a fraction, so 10.00 with 0.15 gives 10.00
                            // - 1.50 = 8.50. The result is rounded through decimalFormat and
                            // parsed back, so that format must produce text Double.parseDouble
                            // accepts: a dot decimal with no grouping.
                            prod.listPrice = Double.parseDouble(decimalFormat.format(prod.listPrice - (prod.listPrice * creditDiscountPercent)));
                        }
                    }
                    // priceList and origPrice keep the price from before the default sale unit
                    // block further down, which may replace listPrice, UMRatio and UM.
                    prod.priceList = prod.listPrice;
                    prod.origPrice = prod.listPrice;
                    prod.msrp = cursor.getDouble(5);
                    prod.upcCode = cursor.getString(7);
                    prod.packSize = cursor.getString(8);
                    prod.UMRatio = 1.0;
                    prod.cUnitTypeId = 1;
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
                    // Only the literal text "null" maps to a weight of 1.0.
                    prod.unitWeight = cursor.getString(19).equals("null") ? 1.0 : cursor.getDouble(19);

                    // This compares the raw column values, not the discounted price. For example,
                    // 5.00 against 4.50 yields the string "4.50".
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
                    // inStock comes from the same column as qtyAvailable and must parse as a
                    // number. With 12 in stock and 5 on order, stockAvailable is 7.
                    prod.stockAvailable = Double.parseDouble(prod.inStock) - prod.onOrder;

                    prod.lastPrice = cursor.getDouble(78);
                    prod.nextPrice = cursor.getDouble(79);

                    // Only order type 2 can mark an item as required.
                    prod.isRequired = getInstance().ActiveOrderTypeId == 2 ?  cursor.getInt(81) == 1 : false;

                    prod.cItemTypeId = cursor.getInt(82);

                    // This is true when at least one of the three history quantity columns is
                    // non-null.
                    prod.addItemList  = !(cursor.getString(36) == null && cursor.getString(37) == null && cursor.getString(38) == null);

                    prod.lineNumber = 0;
                    // index holds the zero-based row position and itemIndex the one-based one, so
                    // the first row gets 0 and 1.
                    prod.itemIndex = currentIndex +=1;

                    prod.itemStatusId = 1;
                    prod.departmentId = 0;

                    // Order types 9 and 4 clear any special and the sale flag. Type 4 also takes
                    // _defaultCreditType as its item status.
                    if(getInstance().ActiveOrderTypeId == 9 || getInstance().ActiveOrderTypeId == 4){
                        prod.cItemSpecialId = 0;
                        prod.cItemSpecialGroupId = 0;
                        prod.isOnSale = "0";
                        if(getInstance().ActiveOrderTypeId == 4){
                            prod.itemStatusId = _defaultCreditType;
                        }
                    }

                    String upcCodes = cursor.getString(85);
                    if(!(upcCodes == null || upcCodes.isEmpty())){
                        // group_concat joins with commas, so splitting on "," recovers each active
                        // UPC. An item with no active UPCs leaves upcCodes as Struct_Product sets
                        // it.
                        String[] strArray = upcCodes.split(",");
                        prod.upcCodes = new ArrayList<>(Arrays.asList(strArray));
                    }

                    // The snapshot is taken last so that it reflects every field set above.
                    prod.rawData = prod.toString();
                    productsResult.add(prod);
                }while (cursor.moveToNext());
            }
            
        }catch (Exception e){
            // Any exception ends the row loop, and the products built before it are still
            // returned.
            Log.d("", "Error while trying to get products from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        // Both calls receive the same list object that is returned.
        setProducNewOrder(productsResult);
        setProductNewOrderBackUp(productsResult);
        return productsResult;
    }



    /**
     * This returns the value of the last matching row, or 0 when none match. idPK is an int, so
     * only digits enter the query text.
     */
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


    /**
     * orderTypeSelectedIndex is compared with the transfer type id 9. A transfer builds a customer
     * from config without reading TMPQUERY.
     */
    public static Struct_Customer getCustomerSelected(String TMPQUERY, int orderTypeSelectedIndex){
        Struct_Customer rowCustomer = new Struct_Customer();

        if(orderTypeSelectedIndex == _TransactionTypeTransfer){
            String rep = AppMgr.getConfigWithName("SalesRepName").parameter;

            // cContactId must hold an integer string, or parseInt throws.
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
            // The rep phone is used only when the rep name is empty.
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
                // Only the first row of TMPQUERY is read, by fixed column positions 0 to 36. With
                // no rows the customer keeps its constructor defaults.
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


}
