package com.welraren.classic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.welraren.MainLogic.DBHelper;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.CordovaActivity;

/**
 * Holds the database handles, the cart and the current transaction. Static fields are shared by
 * every caller; instance fields are reached through getInstance().
 */
public class AppMgr {

    public static DBHelper BackUpHelper;
    public static SQLiteDatabase dbObject;
    public static ArrayList<Struct_Product> MainCartList = new ArrayList<Struct_Product>();
    /**
     * Used both to write dates in getDateSQLFormat and to read them in getDateFromSQLString, so
     * changing it makes dates already stored unreadable.
     */
    public static String CommonFormatDate = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    public static boolean keepInventory = false;
    public int ActiveOrderTypeId;
    //Current Transaction
    public orderReqContract.trxHeader CommonTrxHeader = new orderReqContract.trxHeader();
    public boolean isCustomReqOrder = false;
    public boolean isCustomReqOrderType1 = false;
    public String customOrderPrefix = "";
    public boolean creditRemovePrefix = false;

    /**
     * Removes or voids the transaction being edited, clears its backup copy and then rewinds the
     * OrderReq sequence or voids the row.
     */
    public void deleteTransactionInProgress(){
        deleteOrderReqPaymentXrefInProgress(CommonTrxHeader.ordeReqId);
        boolean isVisible = false;

        if (CommonTrxHeader.OrderTypeId == newOrderActivity._TransactionTypeInvoice){
            isVisible = ExistsNextInvoice();
            // On this path the row is kept. Setting toPrint to 0 makes
            // resetInvoiceSequenceWithHeader void a type 2 row instead of rewinding the sequence.
            if (isVisible || CommonTrxHeader.toPrint != 1){
                CommonTrxHeader.toPrint = 0;

                if (isVisible && AppMgr.MainCartList.size() == 0) {

                    // Set before resetInvoiceSequenceWithHeader runs, because its void UPDATE
                    // writes this memo.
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
        // Must stay last, since it reads the toPrint and memo values set above.
        resetInvoiceSequenceWithHeader(CommonTrxHeader);
    }
    /**
     * An ordeReqId of 0 means a new row. The generated id is written back into pInvoice and
     * ActiveOrderReqId, so a second call updates that row instead of inserting again.
     */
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
            // SQLiteDatabase.insert returns -1 on failure, and that value is then stored as the
            // id.
            pOrderId =(int)dbObject.insert("OrderReq", null, pInvoiceValues);
            pInvoice.ordeReqId = pOrderId;
            AppMgr.getInstance().ActiveOrderReqId = pInvoice.ordeReqId;
        }else{
            dbObject.update("OrderReq", pInvoiceValues, "OrderReqId = ?", new String[]{String.valueOf(pInvoice.ordeReqId)});
            pOrderId = pInvoice.ordeReqId;
        }
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        // The backup copy is written only after the local commit, and it gets the id assigned
        // above.
        BackUpHelper.saveOrUpdateHeader(pInvoice);
        return pOrderId;
    }
    /**
     * Returns the number of ItemXref rows deleted.
     */
    public long removeDetailTransaction(String pOrderReqId){
        long response = 0;
        dbObject.beginTransaction();
        response = dbObject.delete("ItemXref", "OrderReqId = ?", new String[]{pOrderReqId});
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
        return response;
    }
    /**
     * An accountDepartment of 0 requests a new local id. INSERT OR REPLACE overwrites any row that
     * already has the same id.
     */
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
    public static void deleteAccountDepWithIdentifier(int pIdentifier){
        String pDelete = "";

        //Se cambia el estado a active = 0 con la finalidad de no borrar completo el disparargo en la BD.
        pDelete = String.format(Locale.getDefault(),"UPDATE cAccountDept SET active = 0, SyncFlag = 1 WHERE cAccountDeptId = %d AND Active = 1 AND NOT SyncFlag = -1",pIdentifier);
        // This soft delete runs for every id, but leaves rows with SyncFlag -1 and inactive rows
        // untouched.
        dbObject.beginTransaction();
        dbObject.execSQL(pDelete);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        //Locally created departments (id above 10000000) are removed completely
        dbObject.beginTransaction();
        pDelete = String.format(Locale.getDefault(),"DELETE FROM cAccountDept WHERE cAccountDeptId = %d AND cAccountDeptId > 10000000",pIdentifier);
        dbObject.execSQL(pDelete);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }
    /**
     * Any text that fails to parse yields the current time rather than null.
     */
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
    /**
     * A date that cannot be formatted, including null, yields an empty string.
     */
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

    /**
     * The first entry is always "All" with id 0. After it come only active groups that have items,
     * in sortId and name order.
     */
    public ArrayList<Struct_Category> getCategories(Context pContext){

        ArrayList<Struct_Category> pListResponse = new ArrayList<Struct_Category>();

        dbObject.beginTransaction();

        // "found" sums tmpItemGroup over every path starting with this group's path, so a parent
        // also counts the items of its descendants.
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
        String pNumber = "";
        int customOrdeType1 = 0;

        struct_configObj pConfigObj = getConfigWithName("OrderCustomReqNumberType1");
        customOrdeType1 = pConfigObj != null && pConfigObj.parameter != null ?
                pConfigObj.parameter.equals("true") == true? 1:0:0;

        int initialNumber = 0;
        pConfigObj = getConfigWithName("OrderCustomReqNumberLastId");
        if (pConfigObj != null && pConfigObj.parameter != null){
            // Integer.parseInt throws NumberFormatException if the stored value is not a whole
            // number.
            initialNumber = Integer.parseInt(pConfigObj.parameter);
        }

        if (getInstance().ActiveOrderReqId == 0 &&
                (getInstance().ActiveOrderTypeId == 2 || getInstance().ActiveOrderTypeId == 4 || getInstance().ActiveOrderTypeId == 9 || customOrdeType1 == 1)){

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
                // The higher of the configured last id and the sequence wins. With a configured
                // 500 and a sequence of 57 the result is prefix + "501".
                if (pCount > initialNumber){
                    initialNumber = pCount;
                }
            }else{
                // If there is no sequence row yet, it is seeded with the configured number, so the
                // next OrderReq autoincrement continues after it.
                String pQuery = String.format(Locale.getDefault(),"INSERT OR REPLACE INTO sqlite_sequence(name, seq) VALUES(%s,%d)","\"OrderReq\"",initialNumber);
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

    /**
     * Builds the next reference number that is not yet in cRefNumbers, adds a prefix depending on
     * the type, and reserves the number before returning it.
     */
    public String getLastRefNumber(){
        String newNumber = "";

        ArrayList<String> arrNumbers = getAllRefNumbers();
        struct_configObj pConfigObj;

        // 1000 is used unless a custom numbering flag is set and a configured last id exists.
        int initialNumber = 1000;

        //Obteniendo las configuraciones OrderCustomReqNumberLastId
        pConfigObj = AppMgr.getInstance().getConfigWithName("OrderCustomReqNumberLastId");
        if (pConfigObj != null && pConfigObj.parameter != null){
                if(isCustomReqOrder || isCustomReqOrderType1){
                    initialNumber = Integer.parseInt(pConfigObj.parameter);
                }
        }

        dbObject.beginTransaction();
        //Choosing higher value
        Cursor c = dbObject.rawQuery("SELECT seq FROM sqlite_sequence WHERE name =\"OrderReq\"", null);
        // An existing sequence row replaces the starting value. With a seq of 57, the number
        // becomes "58".
        if (c.moveToFirst()){
            initialNumber = c.getInt(0);
        }else{
            String pQuery = String.format(Locale.getDefault(),"INSERT OR REPLACE INTO sqlite_sequence(name, seq) VALUES(%s,%d)","\"OrderReq\"",initialNumber);
            dbObject.execSQL(pQuery);
        }
        c.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        //Se suma uno al numero de orden encontrado
        newNumber ="" + (initialNumber  + 1);

        if (isCustomReqOrder && (ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice || ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit || ActiveOrderTypeId == newOrderActivity._TransactionTypeTransfer)){
            newNumber = customOrderPrefix.concat(newNumber);
        }
        if(isCustomReqOrderType1 && ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder){
            newNumber = customOrderPrefix.concat(newNumber);
        }

        // Because && binds tighter than ||, this reads as (not type1 and Order) or (Credit and
        // creditRemovePrefix). Either case drops any prefix added above.
        if((!isCustomReqOrderType1) && ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder || ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit && creditRemovePrefix)   {
            newNumber = "" + (initialNumber  + 1);
        }

        // Skip numbers already stored in cRefNumbers
        if (checkRefNumberExists(arrNumbers, newNumber)){
            // Each pass moves on by one and applies the same prefix rules again, until the number
            // is not found in the list.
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

        // Reserving the number here keeps the next call from handing it out again.
        String pQuery = String.format(Locale.getDefault(),"INSERT OR REPLACE INTO cRefNumbers (refNumber, Reference) values ('%s', '%s')", newNumber, newNumber);

        dbObject.beginTransaction();
        dbObject.execSQL(pQuery);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return newNumber;
    }

    /**
     * Exact string comparison, so "A58" and "58" count as different numbers.
     */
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
    private ArrayList<String> getAllRefNumbers(){

        ArrayList<String> allNumbers = new ArrayList<String>();

        dbObject.beginTransaction();
        String query = "SELECT Reference, refNumber FROM cRefNumbers";
        Cursor c = dbObject.rawQuery(query, null);
        if(c.moveToFirst()){
            do{
                // Only the Reference column is collected for the duplicate check.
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

        // US symbols keep '.' as the decimal separator, so Double.parseDouble can read back the
        // formatted text in any locale.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        // Results are rounded to at most four decimals, for example 1.23456 becomes 1.2346.
        DecimalFormat decimalFormat = new DecimalFormat("####.####", otherSymbols);

        double pItemQty = pProduct.orderQty;
        int pStatusId = pProduct.itemStatusId;
        int pWarehouseId = newOrderActivity.cWarehouseId;
        double Ratio;
        if(pProduct.cItemUMId > 0){
           Ratio= pProduct.UMRatio;
        }else{
            Ratio = Double.parseDouble(pProduct.packSize);
        }

        int pOrderRequest = AppMgr.getInstance().ActiveOrderTypeId;

        // Only ActiveOrderTypeId 2 can pass here. Below, it further needs keepInventory to be on
        // and cNewStatusId to be 3.
        boolean isEnabled = AppMgr.getInstance().ActiveOrderTypeId != 2 ? (pOrderRequest >= 10 && pOrderRequest <= 15) && pOrderRequest == 2 : true;

        if (isEnabled){
            isEnabled = keepInventory;
        }
        if (isEnabled && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3 && pOrderRequest == 2 ){
            isEnabled = false;
        }

        //Both Enabled
        if (isEnabled && newOrderActivity.cWarehouseId >1) {

            boolean hasContainerParent = pProduct.parentId > 0? true: false;

            // By default the ordered quantity reduces stock. Status codes other than 1, 7 and 9
            // change nothing.
            double pQty = pItemQty * -1;

            if (pStatusId == 1 || pStatusId == 7 || pStatusId == 9) {

                if (pOrderRequest == 2){
                    if (pStatusId == 7) {
                        // For type 2, status 7 and status 9 both turn the booking into an addition
                        // of the ordered quantity.
                        pQty = Math.abs(pQty);
                    }

                    if (pStatusId == 9) {
                        pQty = pQty * -1;
                    }
                }

                //Do operation
                if (pProduct.cItemUMId > 0){
                    // The quantity is converted into the stock unit. A ratio below 1 multiplies
                    // and any other ratio divides, so 12 with a ratio of 12 books -1.
                    if (Ratio < 1){
                        pQty = Double.parseDouble(decimalFormat.format(pQty *  Ratio));
                    }else{
                        pQty = Double.parseDouble(decimalFormat.format(pQty /  Ratio));
                    }
                }

                //Como es un cItemold con Produc  t container, se divide para el pack size
                if (hasContainerParent){
                    pQty = Double.parseDouble(decimalFormat.format(pQty / Double.parseDouble(pProduct.getPackSize())));
                }

                int cItemId = hasContainerParent? pProduct.parentId: Integer.parseInt(pProduct.cItemId);

                // A required item with an orderQty of exactly 0.00001 books nothing.
                if (pProduct.isRequired && pProduct.orderQty == 0.00001){
                    pQty = 0;
                }

                if (pWarehouseId == newOrderActivity.cWarehouseId){
                    dbObject.beginTransaction();
                    try {
                        // Locale.US makes %f print '.', so SQLite reads a number. %f keeps six
                        // decimals.
                        String query = String.format(Locale.US,"UPDATE  cWarehouseItems set quantity = (select quantity from cWarehouseItems where cItemId = %d AND cWarehouseId = %d limit 1) + %f WHERE cItemId = %d AND cWarehouseId = %d",
                                cItemId, pWarehouseId, pQty,cItemId,pWarehouseId);
                        dbObject.execSQL(query);
                    } catch (Exception e) {
                        System.out.println("Error trying to update cInventory  " + e);
                    }finally {
                        dbObject.setTransactionSuccessful();
                        dbObject.endTransaction();
                    }
                }
            }
        }
    }

    ///////////////////////////***********************************************************************************************///////////////////////
    public void resetInvoiceSequenceWithHeader(orderReqContract.trxHeader trxHeader){
        if (trxHeader != null && trxHeader.ordeReqId > 0) {

            String query = "";
            Object[] queryArgs = new Object[0];


            // A type 2 header with toPrint 0 keeps its row, marked void with status 3 and the
            // header's memo.
            if (trxHeader.toPrint == 0 && trxHeader.OrderTypeId == 2){
                int newValue = trxHeader.ordeReqId;
                query = "UPDATE OrderReq SET void = 1, toPrint = 0, cNewStatusId = 3, Memo = ? WHERE OrderReqId = ?";
                queryArgs = new Object[]{String.valueOf(trxHeader.memo), newValue};
            }else{
                int actualValue = trxHeader.ordeReqId;
                int newValue = trxHeader.ordeReqId - 1;
                // Rewinds the sequence only if it still equals this id, so the id is handed out
                // again. For example, deleting 57 sets seq to 56. If a later row was already
                // inserted, nothing changes.
                query = String.format(Locale.getDefault(), "UPDATE sqlite_sequence SET seq = %d WHERE name = 'OrderReq' AND seq = %d", newValue, actualValue);

                System.out.println("BORRANDO   " + trxHeader.refNumber);

                //Borrando de la tabla de numeros de referencia
                String delteQuery = "DELETE FROM cRefNumbers WHERE Reference = ?";
                dbObject.beginTransaction();
                dbObject.execSQL(delteQuery, new Object[]{String.valueOf(trxHeader.refNumber)});
                dbObject.setTransactionSuccessful();
                dbObject.endTransaction();
            }
            dbObject.beginTransaction();
            dbObject.execSQL(query, queryArgs);
            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }
    }

    ///////////////////////////***********************************************************************************************///////////////////////

    public static class struct_configObj {
        public String parameter;
        public String name;

        public struct_configObj(String name, String parameter) {
            this.parameter = parameter;
            this.name = name;
        }

        public struct_configObj(){

        }
    }
}
