/*
 * Keeps a local SQLite backup of order headers (table OrderReq) and their item lines (table
 * ItemXref), with lines linked to a header by OrderReqId. getInstance picks the database file from
 * the first part of a version string and stores one shared writable handle in the static DBObject.
 * Every write method goes through that handle, so getInstance must run before any of them. Headers
 * and lines are saved with INSERT OR REPLACE on their primary keys, each write runs inside a
 * transaction, and updateSentBackupTransactions records the server ids and received totals and
 * resets SyncFlag to 0.
 */
package com.welraren.MainLogic;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.welraren.classic.AppMgr;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.newOrderActivity;
import com.welraren.classic.orderReqContract;

import java.util.Locale;

public class DBHelper extends SQLiteOpenHelper {
	// ### DATABASE CONFIGURATION
	private static DBHelper sInstance;
	// DO NOT FORGET TAG THE DATABASE FOR NEW RELEASES
	private static String DATABASE_NAME = "BackUp.sqlite3";
	/**
	 * This number is passed to SQLiteOpenHelper, but onUpgrade only prints the old version, so
	 * raising it leaves the existing tables as they are.
	 */
	private static final int DATABASE_VERSION = 2001;
	private static SQLiteDatabase DBObject;
	
	private static final String LOG = "DatabaseHelper";
	
	// ### ItemXref Table
	 private static final String CREATE_TABLE_ItemXref = "CREATE TABLE " + "IF NOT EXISTS" +" ItemXref"
				+ " (" + "ItemXrefId" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+"OrderReqId" + " INTEGER, "
				+"ItemStatusId" + " INTEGER, "
				+"itemlinenumber" + " INTEGER, "
				+"code" + " VARCHAR(20), "
				+"upcCode" + " VARCHAR(20), "
				+"name" + " VARCHAR(100), "
				+"cItemId" + " INTEGER, "
				+"qty" + " DEC(6,4), "
				+"qtyMisc1" + " DEC(6,4), "
				+"qtyMisc2" + " DEC(6,4), "
				+"qtyMisc3" + " DEC(6,4), "
				+"misc" + " VARCHAR(60), "
				+"unitPrice" + " DEC(6,4), "
				+"origPrice" + " DEC(6,4), "
				+"discount" + " DEC(6,4), "
				+"miscAmount" + " DEC(6,4), "
				+"packSize" + " INTEGER, "
				+"cUnitTypeId" + " INTEGER, "
				+"cWarehouseId" + " INTEGER, "
				+"parentId" + " INTEGER, "
				+"category" + " VARCHAR(60), "
				+"intMisc1" + " INTEGER, "
				+"intMisc2" + " INTEGER, "
				+"intMisc3" + " INTEGER, "
				+"varMisc1" + " VARCHAR(60), "
				+"varMisc2" + " VARCHAR(60), "
				+"lotNumber" + " VARCHAR(60), "
				+"cItemSpecialId" + " INTEGER, "
				+"lastPrice" + " VARCHAR(10), "
				+"minOrderQty" + " INTEGER, "
				+"maxOrderQty" + " INTEGER, "
				+"miscPrice1" + " DEC(6,4), "
				+"miscPrice2" + " DEC(6,4), "
				+"miscId" + " INTEGER, "
				+"tax1Exempt" + " TINYINT, "
				+"tax2Exempt" + " TINYINT, "
				+"tax1Amount" + " DEC(6,4), "
				+"tax2Amount" + " DEC(6,4), "
				+"cItemUMId" + " INTEGER, "
				+"UMRatio" + " DEC(6,4), "
				+"UM" + " VARCHAR(20), "
				+"qtyFree" + " DEC(6,4), "
				+"locationId" + " INTEGER, "
				+"void" + " TINYINTEGER, "
				+"itemIndex" + " INTEGER, "
				+"syncFlag" + " TINYINTEGER" + ")";
	 
	// ### OrderReq Table - Column names
	private static final String CREATE_TABLE_OrderReq = "CREATE TABLE " + "IF NOT EXISTS" +" OrderReq"
			+ " (" + "OrderReqId" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+"OrderTypeId" + " INTEGER, "
			+"cStatusId" + " INTEGER, "
			+"cAccountId" + " INTEGER, "
			+"cContactId" + " INTEGER, "
			+"cDistributorId" + " INTEGER,"
			+"CompanyName" + " VARCHAR(70), "
			+"ContactName" + " VARCHAR(70), "
			+"BillTo" + " VARCHAR(70),"
			+"ShipTo" + " VARCHAR(70),"
			+"refNumber" + " VARCHAR(40), "
			+"miscTxt" + " VARCHAR(60), "
			+"cAccountMisc1" + " VARCHAR(100), "
			+"CustomerPO" + " VARCHAR(40), "
			+"ShipDate" + " DATETIME,"
			+"Memo" + " VARCHAR(255),"
			+"email" + " VARCHAR(180),"
			+"fax" + " VARCHAR(15),"
			+"accountStartEndTimeId" + " INTEGER,"
			+"OrderReqDate" + " DATETIME, "
			+"OrderId" + " INTEGER, "
			+"InvoiceId"+ " INTEGER, "
			+"paymentAmount"+ " DEC(6,4),"
			+"discountAmount"+ " DEC(6,4), "
			+"discountPercent"+ " DEC(6,4), "
			+"taxAmount"+ " DEC(6,4), "
			+"totalAmount"+ " DEC(6,4), "
			+"toPrint"+ " TINYINTEGER, "
			+"void"+ " TINYINTEGER, "
			+"SyncFlag"+ " INTEGER, "
			+"miscId"+ " INTEGER, "
			+"misc2Id"+ " INTEGER, "
			+"paymentId"+ " INTEGER, "
			+"minOrderQty"+ " INTEGER, "
			+"cUserDeviceId"+ " INTEGER, "
			+"cTermId"+ " INTEGER, "
			+"cShipViaId"+ " INTEGER, "
			+"cShippingAddressId" + " INTEGER, "
			+"miscTxt2"+ " VARCHAR(60), "
			+"miscTxt3"+ " VARCHAR(60), "
			+"misc3Id"+ " INTEGER, "
			+"cTaxRateId"+ " INTEGER, "
			+"taxRate"+ " DEC(6,4), "
			+"cNewStatusId"+ " INTEGER, "
			+"totalAmountReceived"+ " DEC(6,4), "
			+"totalLinesReceived"+ " INTEGER, "
			+"signature" + " TEXT, "
			+"signedBy" + " VARCHAR(120), "
			+"accountRepId" + " INT, "
			+"createdBy" + " INT, "
			+"modifyDateTime" + " DATETIME, "
			+"insertDateTime" + " DATETIME"
			+ ")";
		
	// ### CONSTRUCTOR
	// The database file is chosen from the major part of the version string
	public static synchronized DBHelper getInstance(Context context,  String ver) {

		  // split takes a regex, so the dot is escaped; for example, "3.1.0" gives the prefix "3",
		  // and a string with no dot yields the whole string.
		  String[] parts = ver.split("\\.");
		  String prefix = parts[0];
		
	      // The checks use contains, not equals, and run in the order 2, 3, 4. So "12" picks
	      // BackUp2, and both "3" and "4" pick BackUp3. A prefix matching none of them keeps
	      // whatever name is already set.
	      if(prefix.contains("2")){
	 	     DBHelper.DATABASE_NAME = "BackUp2.sqlite3";
	 	  }  else  if(prefix.contains("3")){
	 		  DBHelper.DATABASE_NAME = "BackUp3.sqlite3";
	 	  } else  if(prefix.contains("4")){
	 		  DBHelper.DATABASE_NAME = "BackUp3.sqlite3";
	 	  }
	      // The name is rewritten on every call, but it only takes effect when a new instance is
	      // built. That happens on the first call or after setInstanceNull, and any previously
	      // opened DBObject is closed first.
	      if (sInstance == null) {
	         if (DBObject != null) {
	            DBObject.close();
	         }
	         sInstance = new DBHelper(context.getApplicationContext());
	         // Opening the writable database creates the file if it does not exist, which triggers
	         // onCreate on that first open.
	         DBObject = sInstance.getWritableDatabase();
	      }
	      return sInstance;
	  }
	 
	/**
	 * The constructor reads the static DATABASE_NAME as it is at that moment and does not set
	 * DBObject, so the write methods depend on getInstance having run.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Only the instance reference is cleared; DBObject stays open until the next getInstance call
	 * closes it and opens the currently named file.
	 */
	public void setInstanceNull(){
		sInstance = null;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs once per new file; the IF NOT EXISTS clauses keep a repeated call from
		// failing.
		db.execSQL(CREATE_TABLE_OrderReq);
		db.execSQL(CREATE_TABLE_ItemXref);
		System.out.println("TABLES SUCCESSFUL CREATED ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("OLD VERSION   " + oldVersion);
	}

// -------ItemXref------ 
	public void insertOrUpdateItemXref(Struct_Product row, int orderId) {
		
		DBObject.beginTransaction();
		// The statement lists 47 columns and 47 placeholders, and the bind indexes follow this
		// list, not the CREATE order; for example, UM is 41 and UMRatio 42. A row with an existing
		// ItemXrefId is replaced as a whole.
		SQLiteStatement insert = DBObject.compileStatement("INSERT OR REPLACE INTO ItemXref (ItemXrefId, OrderReqId, ItemStatusId, itemlinenumber, code, upcCode, name, cItemId, qty, qtyMisc1, qtyMisc2, qtyMisc3, misc, unitPrice, origPrice, discount, miscAmount, packSize, cUnitTypeId, cWarehouseId, parentId, category, intMisc1, intMisc2, intMisc3, varMisc1, varMisc2, lotNumber, cItemSpecialId, lastPrice, minOrderQty, maxOrderQty, miscPrice1, miscPrice2, miscId, tax1Exempt, tax2Exempt, tax1Amount, tax2Amount, cItemUMId, UM, UMRatio, qtyFree, void, itemIndex, locationId, syncFlag) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			// Text fields and cItemId, packSize and minOrderQty are bound as they are, as the main
			// database stores them: a null as NULL, a number in text as that number.
			try {
				insert.bindLong(1, row.ItemXrefId);
				insert.bindLong(2, orderId);
				insert.bindLong(3, row.itemStatusId);
				insert.bindLong(4, row.lineNumber);
				// bindObjectToProgram picks the SQLite type from the runtime value, so a null
				// binds as NULL rather than throwing the way bindString does.
				DatabaseUtils.bindObjectToProgram(insert, 5, row.code);
				DatabaseUtils.bindObjectToProgram(insert, 6, row.upcCode);
				DatabaseUtils.bindObjectToProgram(insert, 7, row.name);
				DatabaseUtils.bindObjectToProgram(insert, 8, row.cItemId);
				insert.bindDouble(9, row.orderQty);
				insert.bindDouble(10, row.qtyMisc1);
				insert.bindDouble(11, row.qtyMisc2);
				insert.bindDouble(12, row.qtyMisc3);
				DatabaseUtils.bindObjectToProgram(insert, 13, row.misc);
				// Both unitPrice and, at index 30, lastPrice take row.listPrice. lastPrice is
				// VARCHAR, which has TEXT affinity, so the double is stored as text.
				insert.bindDouble(14, row.listPrice);
				insert.bindDouble(15, row.origPrice);
				// Discount, miscAmount, the int and varchar misc fields, lotNumber, the tax
				// fields, void and syncFlag are always written as zero or empty here, not taken
				// from the row.
				insert.bindDouble(16, 0.0);
				insert.bindLong(17, 0L);
				DatabaseUtils.bindObjectToProgram(insert, 18, row.packSize);
				insert.bindLong(19, row.cUnitTypeId);
				insert.bindLong(20, newOrderActivity.cWarehouseId); // the warehouse the main database's line holds
				insert.bindLong(21, row.parentId);
				DatabaseUtils.bindObjectToProgram(insert, 22, row.category);
				insert.bindLong(23, 0L);
				insert.bindLong(24, 0L);
				insert.bindLong(25, 0L);
				insert.bindString(26, "");
				insert.bindString(27, "");
				insert.bindString(28, "");
				insert.bindLong(29, row.cItemSpecialId);
				insert.bindDouble(30, row.listPrice);
				DatabaseUtils.bindObjectToProgram(insert, 31, row.minOrderQty);
				insert.bindDouble(32, 0.0);
				insert.bindDouble(33, 0.0);
				insert.bindDouble(34, 0.0);
				insert.bindLong(35, 0L);
				insert.bindLong(36, 0L);
				insert.bindLong(37, 0L);
				insert.bindDouble(38, 0.0);
				insert.bindDouble(39, 0.0);
				insert.bindLong(40, row.cItemUMId);
				DatabaseUtils.bindObjectToProgram(insert, 41, row.UM);
				insert.bindDouble(42, row.UMRatio);
				insert.bindDouble(43, row.freeQty);
				insert.bindLong(44, 0L);
				insert.bindLong(45, row.itemIndex);
				// The locationId column receives row.departmentId.
				insert.bindLong(46, row.departmentId);
				insert.bindLong(47, 0L);
				insert.execute();
				insert.clearBindings();
			} catch (Exception e) {
				System.out.println("ERROR UPDATING ITEM XREF  " + e);
			}
			insert.close();
		
		DBObject.setTransactionSuccessful();
		DBObject.endTransaction();
		
		
	}

	public void deleteTransactionDetailById(int transactionId) {
		// Locale.US keeps %d in ASCII digits, and because the argument is an int, only a number
		// reaches the SQL text.
		String query = String.format(Locale.US,"DELETE FROM ItemXref WHERE OrderReqId = %d", transactionId);
		DBObject.beginTransaction();
		DBObject.execSQL(query);
		DBObject.setTransactionSuccessful();
		DBObject.endTransaction();
	}
	
	public void attachBackupDB(){
	}
	public void deleteItemXrefWithId(int itemXrefId ){
		// This removes a single line by its own key, leaving the rest of the order's lines in
		// place.
		String query = String.format(Locale.US,"DELETE FROM ItemXref WHERE ItemXrefId = %d", itemXrefId);
		DBObject.beginTransaction();
		DBObject.execSQL(query);
		DBObject.setTransactionSuccessful();
		DBObject.endTransaction();
	}
	
	//-----------Header---------------------
	public void saveOrUpdateHeader(orderReqContract.trxHeader row) {
		DBObject.beginTransaction();
		// The 45 listed columns leave out discountPercent, cTaxRateId, taxRate,
		// totalAmountReceived, totalLinesReceived, accountRepId and createdBy. Because REPLACE
		// deletes and reinserts the row, a re-save sets those to NULL, including the received
		// totals written by updateSentBackupTransactions.
		SQLiteStatement insert = DBObject.compileStatement("INSERT OR REPLACE INTO OrderReq (OrderReqId, OrderTypeId, cStatusId, cAccountId,"
				+ " cContactId, cDistributorId, CompanyName, ContactName, BillTo, ShipTo, refNumber, miscTxt, cAccountMisc1, CustomerPO,"
				+ " ShipDate, Memo, email, fax, accountStartEndTimeId, OrderReqDate, OrderId, InvoiceId, paymentAmount, discountAmount,"
				+ " taxAmount, totalAmount, toPrint, void, SyncFlag, miscId, misc2Id, paymentId,"
				+ "minOrderQty, cUserDeviceId, cTermId, cShipViaId, cShippingAddressId, miscTxt2, miscTxt3, misc3Id, cNewStatusId, signature,"
				+ " modifyDateTime, insertDateTime, signedBy) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	try {
		insert.bindLong(1, row.ordeReqId);
		insert.bindLong(2, row.OrderTypeId);
		insert.bindLong(3, row.cStatusId);
		insert.bindLong(4, row.cAccountId);
		insert.bindLong(5, row.cContactId);
		insert.bindLong(6, row.cDistributorId);
		DatabaseUtils.bindObjectToProgram(insert, 7, row.CompanyName);
		DatabaseUtils.bindObjectToProgram(insert, 8, row.ContactName);
		DatabaseUtils.bindObjectToProgram(insert, 9, row.BillTo);
		DatabaseUtils.bindObjectToProgram(insert, 10, row.ShipTo);
		DatabaseUtils.bindObjectToProgram(insert, 11, row.refNumber);
		DatabaseUtils.bindObjectToProgram(insert, 12, row.miscText);
		DatabaseUtils.bindObjectToProgram(insert, 13, row.cAccountMisc1);
		DatabaseUtils.bindObjectToProgram(insert, 14, row.CustomerPO);
		// The four date fields go through AppMgr.getDateSQLFormat and are bound as text, with no
		// null mapping.
		insert.bindString(15, AppMgr.getInstance().getDateSQLFormat(row.ShipDate));
		DatabaseUtils.bindObjectToProgram(insert, 16, row.memo);
		DatabaseUtils.bindObjectToProgram(insert, 17, row.email);
		DatabaseUtils.bindObjectToProgram(insert, 18, row.fax);
		insert.bindLong(19, row.accountStartEndTimeId);
		insert.bindString(20, AppMgr.getInstance().getDateSQLFormat(row.OrderReqDate));
		insert.bindLong(21, row.OrderId);
		insert.bindLong(22, row.InvoiceId);
		insert.bindDouble(23, row.paymentAmount);
		insert.bindDouble(24, row.discountAmount);
		insert.bindDouble(25, row.taxAmount);
		insert.bindDouble(26, row.totalAmount);
		insert.bindLong(27, row.toPrint);
		insert.bindLong(28, row.Void);
		insert.bindLong(29, row.syncFlag);
		insert.bindLong(30, row.miscId);
		insert.bindLong(31, row.misc2Id);
		insert.bindLong(32, row.paymentId);
		// minOrderQty is bound as a double into an INTEGER column.
		insert.bindDouble(33, row.minOrderQty);
		insert.bindLong(34, row.cUserDeviceId);
		insert.bindLong(35, row.cTermId);
		insert.bindLong(36, row.cShipViaId);
		insert.bindLong(37, row.cShippingAddresId);
		// These two map null to empty; the other text fields bind a null as NULL.
		insert.bindString(38, row.miscText2 == null ? "" : row.miscText2);
		insert.bindString(39, row.miscText3 == null ? "" : row.miscText3);
		insert.bindLong(40, row.misc3Id);
		insert.bindLong(41, row.cNewStatusId);
		DatabaseUtils.bindObjectToProgram(insert, 42, row.signature);
		insert.bindString(43, AppMgr.getInstance().getDateSQLFormat(row.modifydateTime));
		insert.bindString(44, AppMgr.getInstance().getDateSQLFormat(row.insertDateTime));
		DatabaseUtils.bindObjectToProgram(insert, 45, row.signedBy);
	
		insert.execute();
		insert.clearBindings();
	} catch (Exception e) {
		// As with the item lines, the error is printed and the transaction is still committed, so
		// nothing is rethrown.
		e.printStackTrace();
		System.out.println("ERROR SAVING BACKUP HEADER");
	}
	insert.close();
	
	DBObject.setTransactionSuccessful();
	DBObject.endTransaction();
	
	}
	
	
	// The last two parameters are not used
	public void updateSentBackupTransactions(int OrderId, int InvoiceId, double totalAmountReceived, int totalLinesReceived, int OrderReqId, int unusedValue1, int unusedValue2) {
		
			// The inner finally always ends the transaction. setTransactionSuccessful is reached
			// only when execSQL succeeds, so a failed update rolls back, and the outer catch then
			// prints the message.
			try {
			
			DBObject.beginTransaction();
			try {
			
			// With Locale.US, %f writes a dot and six decimals, so 12.5 becomes 12.500000. Setting
			// SyncFlag to 0 marks the header as sent.
			String query = String.format(Locale.US,"UPDATE " + "OrderReq" + " SET OrderId = %d, SyncFlag = 0, InvoiceId = %d, totalAmountReceived = %f, totalLinesReceived = %d WHERE OrderReqId = %d", OrderId, InvoiceId, totalAmountReceived, totalLinesReceived, OrderReqId);
			DBObject.execSQL(query);
			DBObject.setTransactionSuccessful();
			} finally {
			DBObject.endTransaction();
			}
			
			} catch (Exception e) {
				System.out.println("Error updating data    " + e.getMessage());
			}
			

	}
	
	public void deleteHeaderWithId(int orderReqId ){
		// Only the header row is removed; its lines in ItemXref stay until
		// deleteTransactionDetailById is called with the same id.
		String query = String.format(Locale.US,"DELETE FROM OrderReq where OrderReqId = %d", orderReqId);
		DBObject.beginTransaction();
		DBObject.execSQL(query);
		DBObject.setTransactionSuccessful();
		DBObject.endTransaction();
	}
	
}
