package com.welraren.classic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.welraren.MainLogic.DBHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppMgr {


    public String dbName;

    /**
     * Static, so every AppMgr instance and the static methods share one connection.
     */
    public static SQLiteDatabase dbObject;

    // Helper for the backup database
    public static DBHelper BackUpHelper;
    public ArrayList<CommonStructures.struct_timeSheet_Obj> CommonTimeSheet = new ArrayList<>();
    /**
     * 0 means no open clock-in was found by the last retrieveTimeSheet.
     */
    public int currentClockInTimeSheetId;



    /* ********************************************************************************************
     * addItemsCartDBInsert inserts or updates an item of the current transaction
     ******************************************************************************************* */

    public void addItemsCartDBInsert(Struct_Product objectItem,String orderReqid)
    {
        // Set line number when a new items is added
        if(objectItem.ItemXrefId == 0){
            // ItemXrefId 0 marks a new item. Only new items take the next line number; updates
            // keep the one they already have, and the row ID returned by insert becomes the key
            // for later updates.
            getInstance().lastLineNumber++;

            objectItem.lineNumber = getInstance().lastLineNumber;
        }


        // Create ContentValues to insert data
        ContentValues values = new ContentValues();
        // orderReqid is stored here as given, but the backup helper below parses it with
        // Integer.parseInt. It must hold a decimal integer, or a NumberFormatException is thrown
        // after the local row is already written.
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

        // The backup copy is deleted even when the local delete threw, since the exception is
        // caught above.
        BackUpHelper.deleteItemXrefWithId(itemXrefId);
    }


    /**
     * Inserts a placeholder row for the given order with code "void" and the fixed line number
     * 200, with every other column zero or empty. Only the local table is written, and the new ID
     * is printed, not returned.
     */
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
        int rowsReturned = 0;
        // When the database is closed nothing is written and 0 is returned.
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

                // insert returns the new row ID, or -1 on failure, while update below returns the
                // number of rows changed. So a check-in returns the new cEmployeeTimeId, and a
                // check-out returns 1, or 0 when no row matched.
                rowsReturned = (int) dbObject.insert("cEmployeeTime", null, values);
            }else{ //here is check out so we are to update cEmployeeTime
                String checkOutDate = getDateSQLFormat(timeObject.CheckOutDate);

                ContentValues values = new ContentValues();
                values.put("CheckOutDate", checkOutDate);
                // Check-out sets SyncFlag to 1. retrieveTimeSheet only treats rows with SyncFlag 0
                // as an open clock-in, so this also closes the entry there.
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
        // The list and ID are reset first, so a closed database yields an empty list and 0 rather
        // than stale data.
        CommonTimeSheet = new ArrayList<>();
        currentClockInTimeSheetId = 0;

        if (dbObject.isOpen()){

            // START SELECT QUERY
            dbObject.beginTransaction();

            String query = "SELECT cEmployeeTimeId, et.cEmployeeTimeTypeId, CheckInDate, CheckOutDate, et.SyncFlag, t.name, et.cAccountId " +
                    "FROM cEmployeeTime et " +
                    "JOIN cEmployeeTimeType t ON et.cEmployeeTimeTypeId = t.cEmployeeTimeTypeId " +
                    "WHERE CheckInDate >= date('now', 'localtime') " +
                    "ORDER BY CheckInDate";
            Cursor cursor = dbObject.rawQuery(query, null );

            // RECEIVE DATA FROM SELECT
            if (cursor.moveToFirst()) {
                // Rows come ordered by CheckInDate and later matches overwrite earlier ones. The
                // result is the latest type 1 clock-in with no checkout, or 0 when there is none.
                do {
                    CommonStructures.struct_timeSheet_Obj timeSheet = new CommonStructures.struct_timeSheet_Obj();

                    timeSheet.cEmployeeTimeId = cursor.getInt(0);
                    timeSheet.cEmployeeTimeTypeId = cursor.getInt(1);
                    timeSheet.CheckInDate = getDateFromSQLString(cursor.getString(2));
                    // A missing checkout stays null instead of being parsed, and the clock-in test
                    // below depends on that null.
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

            dbObject.beginTransaction ();

            // Get next payment ID to be used in a temporary way
            String query = "SELECT (SELECT ifnull(min(cPaymentId),0)+-1+0 FROM cPayment WHERE cPaymentId < 0) AS paymentId";
            // The query returns one less than the smallest negative cPaymentId, or -1 when no
            // negative ID exists. With -1 and -3 present it yields -4, so a new temporary ID is
            // always below every existing one and never reuses one.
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


        // The ID is returned even when the write above failed, because its exceptions are only
        // printed.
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

            dbObject.beginTransaction ();

            // Get next payment XREF ID to be used in a temporary way
            String query = "SELECT (SELECT ifnull(min(cPaymentXrefId),0)+-1+0 FROM cPaymentXref WHERE cPaymentXrefId < 0) AS cPaymentXrefId";
            // Same rule as for payments: with cPaymentXrefId values -2 and -5 present the next
            // temporary ID is -6, and with none it is -1.
            Cursor cursor = dbObject.rawQuery(query, null );
            if (cursor.moveToFirst())
                payment.cPaymentXrefId = cursor.getInt(0);
            cursor.close();

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        }


            // Unlike the payment save, this write has no try block, so SQL errors reach the
            // caller.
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

        String query = String.format(Locale.getDefault(), "SELECT * FROM cPaymentXref WHERE pkId = %d", pkId);

        dbObject.beginTransaction();
        CommonStructures.struct_payment_xref sqlPayment;
        Cursor cursor = dbObject.rawQuery(query, null );

        ArrayList<CommonStructures.struct_payment_xref> ArrayOfTrans = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    sqlPayment = new CommonStructures.struct_payment_xref();

                    // Columns are read by position from SELECT *. The table must keep the order
                    // cPaymentXrefId, cPaymentId, pkId, amount, syncFlag, the same order the save
                    // method inserts them in.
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
        // Zero or negative keys are ignored, so nothing is queried or deleted for them.
        if (pkId <= 0)
            return;

        // Get All cPaymentId with the pkId related to OrderReqId
        ArrayList<Integer> cPaymentXrefId = new ArrayList<>();

        // The list below holds cPaymentId values, not reference IDs, even though it is named
        // cPaymentXrefId. These are the parent payments that are deleted after their references.
        String query = String.format(Locale.getDefault(),"SELECT cPaymentId FROM cPaymentXref WHERE pkId = %d", pkId);

        dbObject.beginTransaction();
        CommonStructures.struct_payment_xref sqlPayment;
        Cursor cursor = dbObject.rawQuery(query, null );


        try {
            if (cursor.moveToFirst()) {
                do {
                    sqlPayment = new CommonStructures.struct_payment_xref();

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


        if (cPaymentXrefId.size() > 0){

            // Both deletes run inside one transaction: references for this pkId first, then each
            // payment they pointed to. A cPaymentId listed twice only deletes something the first
            // time.
            query = String.format(Locale.getDefault(),"DELETE FROM cPaymentXref WHERE pkId = %d", pkId);
            dbObject.beginTransaction();
            dbObject.execSQL(query );


            // Delete payment in progress
            for (int i = 0; i < cPaymentXrefId.size(); i++) {
                int cPaymentXrefIdToDelete = cPaymentXrefId.get(i);

                query = String.format(Locale.getDefault(),"DELETE FROM cPayment WHERE cPaymentId = %d",cPaymentXrefIdToDelete);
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
                // Database, journal, shm and wal files are copied in matching list order. Files
                // that do not exist are skipped by copy, so a missing journal or wal is not an
                // error.
                for (int i = 0; i < files.size(); i++) {


                    sourcePath = sqliteDb.get(i);

                    File source = files.get(i);
                    // java.io.File collapses the doubled slash, so the target resolves to the
                    // backup folder plus the file name.
                    File target = new File(String.valueOf(backUp), sourcePath);

                    try {
                        copy(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                long endTime = System.nanoTime() - startTime;
                // The conversion truncates, so a copy taking 1.9 s reports 1.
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


        // For each file, the backup is copied over the database file, then into Old, then removed
        // from the backup folder. A second restore finds no sources, and copy leaves the database
        // files unchanged.
        for (int i = 0; i < sqliteDb.size(); i++) {

            sourcePath = sqliteDb.get(i);
            try {


                File source = new File(String.valueOf(dbPath), sourcePath);
                File target = new File(String.valueOf(dbPath_2), sourcePath);

                // A file missing from the backup leaves the matching database-side file as it is,
                // because copy skips absent sources.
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
        // A missing source is a silent no-op, which lets callers pass optional SQLite side files.
        if(source.exists()){

            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(source);
                // false truncates the destination, so an older longer file cannot leave trailing
                // bytes.
                fos = new FileOutputStream(destination, false);
                byte []buf = new byte[1024];
                int i;
                // read returns -1 at end of file. Errors while reading or writing are only printed
                // here, so only close() can throw IOException to the caller.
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


        // True when an OrderReq row with a higher ID than the active one has been created. With
        // ActiveOrderReqId 7 and seq 9 this returns true.
        return getInstance().ActiveOrderReqId < SeqId;

    }



    // Will create directory to db backup
    public void createBackUpDir(Context context)
    {
        // Backup directory path
        String path = context.getExternalFilesDir("").getAbsolutePath() + "/Listaso_Backup/" ;

        // Creates the backup folder
        File dir = new File(path);
        // mkdirs also creates missing parent folders, and its result is only printed.
        if (!dir.exists())
            System.out.println("FILE CREATED  " + dir.mkdirs());
        else{
            System.out.println("File already exists");

                }
    }



    // Get current date
    public String getCurrentDate()
    {
        Date cDate = new Date();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cDate);
    }

}
