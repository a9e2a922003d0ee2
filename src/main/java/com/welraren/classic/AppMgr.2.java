package com.welraren.classic;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every method uses the static dbObject, which must be open before any call. Each read or write
 * begins and ends its own transaction within the same method.
 */
public class AppMgr
{
    public static SQLiteDatabase dbObject;

    /**
     * Read only by extractSpecialItemForId, where true adds the customer-group price filter. It is
     * static, so it is shared by every AppMgr instance.
     */
    public static boolean groupPricesOverrideSpecials = false;

    public ArrayList<Struct_Special_Item_Obj> CommonSpecialObjects = new ArrayList<>();
    public ArrayList<Struct_ConditionObj> CommonConditions = new ArrayList<>();

    /**
     * Replaces CommonConditions with a new list on every call. SELECT * is read by position, so
     * the mapping expects cTerm columns in this order: id, code, description, days, active.
     */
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

    public ArrayList<Struct_Special_Item_Obj> extractSpecialItemForId(int accountId, String itemId){
        StringBuilder baseSQLString = new StringBuilder();

        // Two SELECTs are joined by UNION. The first returns specials with no active scale row
        // (isScale 0). The second returns one row per active scale row (isScale 1). Both keep the
        // same 15 columns in the same order, because the cursor below reads them by index.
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
        // %1$d is accountId and %2$d is itemId, and each is used in both SELECTs. itemId must be
        // decimal integer text, or Integer.valueOf throws NumberFormatException before any query
        // runs. The base text ends with a space, so the clauses appended below need no leading
        // one.
        String mainSql = String.format(Locale.getDefault(), baseSQLString.toString(), accountId,  Integer.valueOf(itemId));

        if (groupPricesOverrideSpecials){
            StringBuilder newSql = new StringBuilder();
            newSql.append("AND NOT s.cItemId in ")
                    .append("(SELECT cItemId FROM cCustomerGroupAccountXref xx ")
                    .append("JOIN cCustomerGroupPrice px ON xx.cCustomerGroupId = px.cCustomerGroupId ")
                    .append("WHERE cItemId = %d AND cAccountId = %d GROUP BY cItemId)");
            // This clause is added to the end of the query text, after the second SELECT's WHERE
            // conditions. It checks for cCustomerGroupPrice rows in a customer group linked to
            // this account for the same item.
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
                // For scale rows, amount holds the scale row's amount and miscAmount holds
                // sca.scale. For plain rows both come from citemspecial.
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

    /**
     * Ids go into the IN list as they are, e.g. {"4", "7"} becomes "IN (4, 7)", so each element
     * must already be numeric SQL text. DISTINCT collapses identical result rows.
     */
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

    /**
     * The result always starts with a "- None -" entry whose depId is 0. The account's active
     * departments follow, ordered by sortId and then name.
     */
    public static ArrayList<CommonStructures.struct_location> extractDepartmentData(int departmentId,int accountId){

        String baseString = "SELECT cAccountDeptId, name " +
                "FROM cAccountDept " +
                "WHERE active = 1 AND cAccountId = %d ORDER BY sortId, name";

        baseString = String.format(Locale.getDefault(), baseString, accountId);

        ArrayList<CommonStructures.struct_location> tempDeptArray = new ArrayList<CommonStructures.struct_location>();

        dbObject.beginTransaction();

        CommonStructures.struct_location noneObject = new CommonStructures.struct_location();
        noneObject.depId = 0;
        noneObject.name = "- None -";
        tempDeptArray.add(noneObject);

        if (departmentId > 0) {
            String whereString = " AND cAccountDeptId = %d";
            whereString = String.format(Locale.getDefault(), whereString, departmentId);
            baseString += whereString;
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

    /**
     * When arg is below 1 the result is "1/" plus value whatever the index, e.g. arg 0.5 with
     * value "2" gives "1/2". Otherwise index 0 returns value unchanged and any other index prints
     * arg, e.g. 2.5 gives "2.5".
     */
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

    /**
     * Never returns null: with no matching row, name and parameter stay null. Only the first
     * matching row is read. A null configName is bound as the text "null", because
     * String.valueOf(Object) is used.
     */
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

    /**
     * Returns "" when the row is missing or its parameter is NULL, so callers need no null check.
     */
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

    /**
     * checkNumberOnly chooses which exact, case-sensitive text counts as active: "1" when true,
     * "true" when false. A missing row or NULL parameter gives false.
     */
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

    /**
     * Matches on pkId only, so a row with any pkTypeId counts as saved.
     */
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

    /**
     * This insert runs outside any transaction. SQLiteDatabase.insert returns -1 on failure, and
     * that value is only printed.
     */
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

    /**
     * Only changes an existing row. With no row named configName, nothing is written.
     */
    public void updateConfigWithName(String configName,String parameter){

        ContentValues updateValues = new ContentValues();
        updateValues.put("name",configName);
        updateValues.put("parameter",parameter);

        dbObject.beginTransaction();
        dbObject.update("cConfig", updateValues, "name = ?", new String[] { String.valueOf(configName) });
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    public void insertConfigWithName(String configName,String parameter){

        ContentValues insertValues = new ContentValues();
        insertValues.put("name",configName);
        insertValues.put("parameter",parameter);
        dbObject.beginTransaction();
        dbObject.insert("cConfig", null, insertValues);
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    /**
     * Replaces a row only when a uniqueness constraint on cConfig conflicts. A null argument is
     * stored as the text "null" because of String.valueOf.
     */
    public void insertOrReplaceConfigWithName(String name, String parameter){
        String SQLStrinInsertOrReplace = "INSERT OR REPLACE INTO " +
                                         "cConfig(name, parameter) VALUES (?, ?)";

        dbObject.beginTransaction();
        dbObject.execSQL(SQLStrinInsertOrReplace, new Object[] { String.valueOf(name), String.valueOf(parameter) });
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    /**
     * Each element needs string keys "n" (name) and "p" (parameter); a missing key throws
     * JSONException. The first failure ends the loop, but the transaction is still marked
     * successful. Elements before it stay written and later ones are skipped.
     */
    public void insertOrUpdateConfigs(JSONArray pArray){

        dbObject.beginTransactionNonExclusive();

        SQLiteStatement insertStatement = dbObject.compileStatement("INSERT OR REPLACE INTO cConfig(name, parameter) " +
                                                                    "VALUES (?,?)");

        try{
            for(int i = 0; i < pArray.length(); i++){
                JSONObject jsonObj = pArray.getJSONObject(i);
                insertStatement.bindString(1, jsonObj.getString("n"));
                insertStatement.bindString(2, jsonObj.getString("p"));

                insertStatement.execute();
                insertStatement.clearBindings();
            }
        }catch(Exception e){
          System.out.println("ERROR INSERT CONFIG  " + e);
        }

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    public void updateNoteForItem(int itemXrefId, String noteString){

       String SQLStr = "UPDATE ItemXref SET misc = ? where ItemXrefId = ?";

       dbObject.beginTransaction();
       // A null noteString is stored as the text "null", because String.valueOf(Object) is used.
       dbObject.execSQL(SQLStr, new Object[] { String.valueOf(noteString), itemXrefId });
       dbObject.setTransactionSuccessful();
       dbObject.endTransaction();
    }

    /**
     * identifierStr goes into the SQL as it is, so it must be numeric text. mediaId is the 0-based
     * cursor position, so the primary file, sorted first, gets 0.
     */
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

        // Id 0 means a new order: the query still runs, its row is ignored and a template header
        // is built. For a nonzero id with no matching row, the header keeps its constructor
        // defaults.
        if (ordeReqId != 0){
            if (headerOrderCursor.moveToFirst()){
                headerOrderCursor.moveToFirst();

                headerOrder.ordeReqId = ordeReqId;
                // Columns 0 to 3 go through Integer.parseInt, so a NULL or non-numeric value there
                // throws NumberFormatException.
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

                // A negative id forces cNewStatusId to 3, overriding the stored value.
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

            String userDeviceId = getConfigWithName("cUserDeviceId").parameter;
            // The cUserDeviceId config must hold integer text. A missing row leaves parameter
            // null, and parseInt then throws NumberFormatException.
            int userDeviceIdInt = Integer.parseInt(userDeviceId);
            int syncIdNum = getInstance().ActiveOrderTypeId;

            // syncFlag is the active order type id with "00" appended, e.g. type 5 gives 500 and
            // type 0 gives 0.
            String syncStr = String.valueOf(syncIdNum) + "00";
            int syncFlag = Integer.parseInt(syncStr);
            // Resets per-order state on the getInstance() object before the new header is used.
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
            // BillTo and ShipTo start out identical, e.g. "1 Main St\n Springfield, IL, 62701".
            headerOrder.BillTo = String.format("%s\n %s, %s, %s", CommonCustomerObj.address, CommonCustomerObj.city,
                    CommonCustomerObj.state, CommonCustomerObj.zipCode);

            headerOrder.ShipTo = String.format("%s\n %s, %s, %s", CommonCustomerObj.address, CommonCustomerObj.city,
                    CommonCustomerObj.state, CommonCustomerObj.zipCode);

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
            headerOrder.paymentAmount = 0;
            headerOrder.discountAmount = 0;
            headerOrder.taxAmount = 0;
            headerOrder.totalAmount = 0;
            headerOrder.creditAmount = 0;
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

    /**
     * Builds a query-string fragment that starts with "&". A missing or empty config leaves its
     * value empty, e.g. "&db=&id=...". cEmployeeId always repeats cContactId.
     */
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

        EmployeeID = ContactID;

        String mainLogin = "&db=%s&id=%s&pw=%s&cContactId=%s&cEmployeeId=%s" +
                           "&spltid=1&v=%s&isViasqlClassic=1&appId=%s";

        return  String.format(Locale.getDefault(), mainLogin, DB, ID, PW, ContactID, EmployeeID, version, appId);
    }

}
