/*
 * Exposes native Android screens and database work to the web page as Cordova actions, dispatched
 * by string in execute. The actions open the dashboard or sync screens, forward sync progress,
 * restore order tables from a backup database, load an order into the cart before starting the
 * order or checkout screen, and send pending orders one at a time. Most state lives in AppMgr
 * statics, so the order of calls matters: initBackUpHelper must run before restoreTransactions or
 * a successful send, and setMainContext must run before any JavaScript can reach the web view. The
 * send loop takes the head of pendingOrders, removes it once that order's outcome is known, and
 * calls itself again; when the list is empty it tells the page to continue its sync stack.
 */
package com.calbetor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.welraren.MainLogic.DBHelper;
import com.welraren.classic.AppMgr;
import com.welraren.classic.BlurBuilder;
import com.welraren.classic.DashboardActivity;
import com.welraren.classic.MainActivity;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.UI.TransactionActivity;
import com.welraren.classic.checkOutActivity;
import com.welraren.classic.newSync.SynchronizeActivity;
import com.welraren.classic.orderReqContract;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.FutureTask;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PLDashboard extends CordovaPlugin {

    /**
     * Activity used to run JavaScript and to change the language; it is static, so every plugin
     * instance shares it. It stays null until setMainContext is called, and until then
     * execJavaScript only prints a message.
     */
    private static MainActivity MainContext;

    public static void setMainContext(MainActivity _mainContext)
    {
        MainContext = _mainContext;
    }

    /**
     * Made with new and used only to receive the action arguments through prevData. The screen the
     * user sees is a separate instance that Android builds from the intent.
     */
    DashboardActivity dashboardActivity;
    /**
     * Made with new on first use. Its methods take sync progress from updateSync and syncLog, and
     * its runtime class is the target of the intent in showNewSync.
     */
    private SynchronizeActivity Sync;

    TransactionActivity transactionActivity;

    /**
     * Works as a 0/1 gate. It is set to 1 when a dashboard intent is started and reset to 0 three
     * seconds later. Repeated create or show calls inside that window still pass their data but
     * start no second screen.
     */
    private int ActivityCreatedCount = 0;

    /**
     * Queue for the send loop. sendXMLForOrders reads index 0, and each outcome of that order
     * removes index 0 before the next order is tried.
     */
    ArrayList<orderReqContract.trxHeader> pendingOrders;
    /**
     * Replaced by createOrUpdateHeader on every order load. NewOrderLoadData then reads its
     * cNewStatusId to pick the screen.
     */
    orderReqContract.trxHeader trxHeader = new orderReqContract.trxHeader();

    /**
     * Each action is a separate if, not an else chain. The method returns true for every name,
     * unknown ones included, so Cordova never reports an invalid action. Only updateSync, syncLog
     * (and only when Sync exists) and syncXMLTransaction send a result back. syncLog and
     * initBackUpHelper read their JSON on the calling thread, so a missing key there throws
     * JSONException out of execute.
     */
    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        if(action.equals("create")){

            // FORCE TO CALL FROM MAIN THREAD

            cordova.getActivity().runOnUiThread(() -> {

                if(dashboardActivity == null) {
                    dashboardActivity = new DashboardActivity();
                }

                // Passes the full argument array to the helper instance on every call, even when
                // the gate below blocks a new screen.
                dashboardActivity.prevData(args);
                AppMgr.getInstance().openDatabase(cordova.getActivity());

                if(ActivityCreatedCount == 0){
                    // Create the interface
                    Context context = cordova.getActivity().getApplicationContext();
                    Intent intent = new Intent(context, DashboardActivity.class);
                    // The only difference from show is this extra: create sends isNew true, show
                    // sends false.
                    intent.putExtra("isNew", true);
                    cordova.getActivity().startActivity(intent);
                    ActivityCreatedCount = 1;

                    // Built inside the UI runnable, so this Handler posts to the main looper. The
                    // gate resets after 3000 ms whether or not the screen opened.
                    new Handler().postDelayed(() -> ActivityCreatedCount = 0, 3000);
                }
            });
        }

        if(action.equals("show")){

            // FORCE TO CALL FROM MAIN THREAD

            cordova.getActivity().runOnUiThread(() -> {

                if(dashboardActivity == null) {
                    dashboardActivity = new DashboardActivity();
                }

                dashboardActivity.prevData(args);
                AppMgr.getInstance().openDatabase(cordova.getActivity());

                if(ActivityCreatedCount == 0){
                    // Create the interface
                    Context context = cordova.getActivity().getApplicationContext();
                    Intent intent = new Intent(context, DashboardActivity.class);
                    intent.putExtra("isNew", false);
                    cordova.getActivity().startActivity(intent);
                    ActivityCreatedCount = 1;
                    new Handler().postDelayed(() -> ActivityCreatedCount = 0, 3000);
                }
            });
        }

        // hide runs on the calling thread and does nothing before a dashboard exists. It finishes
        // the started dashboard (DashboardActivity.getContext()), not the helper made with new.
        if(action.equals("hide")){
            if(DashboardActivity.getContext() != null){
                ((DashboardActivity) DashboardActivity.getContext()).terminate();
            }
        }

        if(action.equals("ShowNewSync")){
            // FORCE TO CALL FROM MAIN THREAD
            //UI Handler
            this.cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    //Object Initializer
                    if(Sync == null){
                        Sync = new SynchronizeActivity();
                    }

                    try {
                        AppMgr.documentDir = args.getJSONObject(0).getString("docsDir");
                        AppMgr.documentDir =  AppMgr.documentDir.replace("file://", "");
                        File f = new File(AppMgr.documentDir);

                        if (!f.exists()) {
                            System.out.println("New subdir created  " + f.mkdir());
                        }
                    } catch (Exception e){
                        // Any failure here, such as a missing docsDir key, clears AppMgr's dbName.
                        // The sync screen is still opened afterwards.
                        AppMgr.getInstance().dbName = "";
                    }

                    showNewSync();

                }
            });
        }

        if (action.equals("updateSync")) {

            // FORCE TO CALL FROM MAIN THREAD
            //UI Handler
            cordova.getActivity().runOnUiThread(() -> {
                        if(Sync == null){
                            Sync = new SynchronizeActivity();
                        }

                        try {

                            // A missing status key throws and lands in the catch below, so no
                            // result reaches the callback.
                            JSONObject status_JSON_Response = args.getJSONObject(0);
                            String status = status_JSON_Response.getString("status");


                            // Keep the callback open for further results
                            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                            // Keeping the callback makes the OK result a progress signal: the
                            // JavaScript success handler fires and the callback stays open for
                            // later results.
                            pluginResult.setKeepCallback(true);

                            cordova.getThreadPool().execute(() -> {

                                callbackContext.sendPluginResult(pluginResult);

                                // The OK result is sent before the update, and an empty status
                                // sends the result without touching the sync screen.
                                if (!status.isEmpty()) {
                                    Sync.updateSync(status);
                                }
                            });
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
            );
        }

        if (action.equals("syncLog")) {

                    JSONObject res = args.getJSONObject(0);
                    String status = res.getString("status");
                    String message = res.getString("message");
                    String errorMsg = res.getString("errorMsg");
                    // NewInstall is optional and counts as false when absent. status, message and
                    // errorMsg must all be present or getString throws.
                    boolean isNewInstall = res.has("NewInstall") && res.getBoolean("NewInstall");

                    if (Sync != null) {

                        // Keep the callback open for further results
                        final PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                        pluginResult.setKeepCallback(true);

                        // Only the exact string Done ends the sync through syncDone. Every other
                        // status is shown as log text with its message.
                        if (status.equals("Done")) {
                            cordova.getThreadPool().execute(() -> {

                                callbackContext.sendPluginResult(pluginResult);

                                Sync.syncDone(cordova.getActivity().getApplicationContext(), isNewInstall);
                            });

                        } else {
                            cordova.getThreadPool().execute(() -> {

                                callbackContext.sendPluginResult(pluginResult);

                                Sync.refreshSyncLogText(message, status);
                            });
                        }
                    }
                }


        if (action.equals("syncXMLTransaction")) {

            // Refills the send queue from the database. A non-empty queue starts the recursive
            // send; an empty one finishes at once by releasing the page's sync stack and answering
            // OK.
            pendingOrders = AppMgr.getInstance().getPendingOrders();
            if (pendingOrders.size() > 0) {
                sendXMLForOrders(callbackContext);
            } else {
                //Return to pending sync
                execJavaScript("isRunning = false; iOIS.NextSyncStack();");
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
            }


        }


        if(action.equals("restoreTransactions")) {

            // Runs off the UI thread and sends no result, so the caller has no sign of when the
            // copy finishes or whether it failed.
            cordova.getThreadPool().execute(this::restoreTransactions);
        }


        if(action.equals("initBackUpHelper")) {


            String dbName = args.getJSONObject(0).getString("dbName");

            // Stores the backup helper globally. restoreTransactions builds the attach path from
            // it, and updateOrderSend writes sent results through it, so this action must come
            // before either.
            AppMgr.BackUpHelper = DBHelper.getInstance(cordova.getActivity(), dbName);

            // Opens the database as a side effect and prints its schema version, or a notice when
            // it is not open.
            if(AppMgr.BackUpHelper.getWritableDatabase().isOpen())
                System.out.println("DATABASE VERSION BACKUP  " + AppMgr.BackUpHelper.getWritableDatabase().getVersion());
            else
                System.out.println("Database BACKUP is closed ");

        }



        if (action.equals("NewOrderLoadData")) {
            // Runs on a pool thread so the database reads below stay off the UI thread. Only the
            // Activity creation and the final screen start are moved to the UI thread.
            cordova.getThreadPool().execute(() -> {

                 if ( transactionActivity == null) {
                       // An Activity can only be built on the main thread: built there, waited for here.
                       FutureTask<TransactionActivity> created = new FutureTask<>(TransactionActivity::new);
                       cordova.getActivity().runOnUiThread(created);
                       try {
                           // get blocks this pool thread until the UI thread has run the
                           // constructor. If that fails the field stays null.
                           transactionActivity = created.get();
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                  }

                // Clears the previous order's catalogue lists, carts and category data before
                // anything new is loaded, so nothing from the last order is carried over.
                AppMgr.getInstance().CommonProdNewOrder.clear();
                AppMgr.getInstance().CommonProdNewOrderBackUp.clear();
                AppMgr.MainCartList = new ArrayList<>();
                AppMgr.CurrentCart = new ArrayList<>();
                AppMgr.getInstance().allCategoriesData = new JSONArray();


                transactionActivity.setConfigs(args);
                AppMgr.getInstance().openDatabase(cordova.getActivity());

                // Any exception from here on is only printed. The screen start at the end is then
                // skipped, and no result is sent to the page.
                try {

                    AppMgr.getInstance().setAllConfigsNewOrder();
                    transactionActivity.customerSelected = null;
                    // The arguments are positional: indexes 38 and 13 select the customer, 35 and
                    // 36 go to getAllProducts, and index 28 holds the language name.
                    AppMgr.getInstance().setCustomerSelected(AppMgr.getCustomerSelected(args.getString(38), args.getInt(13)));
                    AppMgr.getInstance().getAllProducts(args.getString(35), args.getString(36),
                            AppMgr.getInstance().getCustomer_selected(), 0);

                    try {
                        // Has its own try so that a language failure does not stop the order from
                        // loading.
                        setConfiguration(args.getString(28));
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // Must run before the screen choice below, because it replaces trxHeader, and
                    // before loadKartList, which reads the same ActiveOrderReqId.
                    createOrUpdateHeader();

                    loadKartList(); //Verificar donde colocarlo

                    AppMgr.getInstance().loadUPCs();

                    cordova.getActivity().runOnUiThread(() -> {

                        // A status below 3 opens the order entry screen. Any higher status opens
                        // checkout, including headers that createOrUpdateHeader forced to 3. For
                        // example, ActiveOrderReqId -7 gives cNewStatusId 3 and goes straight to
                        // checkout.
                        if(trxHeader.cNewStatusId < 3) {
                            Context context = cordova.getActivity().getApplicationContext();
                            Intent intent = new Intent(context, TransactionActivity.class);

                            cordova.getActivity().startActivity(intent);
                        } else {
                            // The blurred snapshot of the current window is taken on the UI thread
                            // and stored in a static field before the checkout intent starts, so
                            // it is already set when that screen opens.
                            checkOutActivity.blurBackground = BlurBuilder.blur(cordova.getActivity().getWindow().getDecorView().getRootView());
                            Context context = cordova.getActivity().getApplicationContext();
                            Intent intent = new Intent(context, checkOutActivity.class);

                            cordova.getActivity().startActivity(intent);
                        }
                    });

                } catch (Exception e){
                    e.printStackTrace();
                }
            });
        }


        if (action.equals("deleteFilePayment")) {
            //Leer Json
            String fileName = args.getJSONObject(0).getString("path");
            // The path from the page is taken relative to the photos folder inside the app's
            // private files directory.
            String FILES_DIR = cordova.getActivity().getFilesDir().getAbsolutePath().
                    concat("/photos/");
            System.out.println("FILES DIR  " + FILES_DIR.concat(fileName));

            File myFile = new File(FILES_DIR, fileName);
            // Deletes only when the canonical path stays inside the photos folder. For example,
            // "../x.db" resolves to a path outside photos and is left alone. No result is sent
            // either way.
            if (myFile.exists() && isInsideDirectory(myFile, new File(FILES_DIR))) {
                System.out.println("FILE EXISTS !!");
                System.out.println(myFile.delete());

            }
        }

        // Every action is reported as handled. Results, if any, were already sent or are sent
        // later from other threads.
        return true;
    }

    /**
     * Copies every OrderReq and ItemXref row from the backup database into the main one. It swaps
     * the main file name inside the main database path for the backup's name, so both files must
     * sit in the same folder; for example, /x/databases/main.db with backup name bk.db attaches
     * /x/databases/bk.db.
     */
    public void restoreTransactions() {

        try {

            String externalDbPath = AppMgr.dbObject.getPath().replace(AppMgr.getInstance().dbName,AppMgr.BackUpHelper.getDatabaseName());

            String attachSql = String.format(Locale.getDefault(), "ATTACH DATABASE '%s' AS BackUp", externalDbPath);

            AppMgr.dbObject.execSQL(attachSql);

            AppMgr.dbObject.beginTransaction();
            try {
            // INSERT OR REPLACE overwrites any main row whose unique key clashes with a backup
            // row. SELECT * needs both tables to have the same columns in the same order.
            AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO OrderReq SELECT * FROM BackUp.OrderReq");
            AppMgr.dbObject.execSQL("INSERT OR REPLACE INTO ItemXref SELECT * FROM BackUp.ItemXref");
            // Both copies commit together. If either statement throws, endTransaction rolls back
            // the first copy as well.
            AppMgr.dbObject.setTransactionSuccessful();
            } finally {
                AppMgr.dbObject.endTransaction();

                // The detach follows endTransaction, so it runs outside the transaction whether
                // the copy committed or rolled back.
                AppMgr.dbObject.execSQL(String.format(Locale.getDefault(),"DETACH DATABASE '%s'","BackUp"));
            }


        } catch (Exception e){
            // Attach, copy and detach failures are all only printed, and the caller receives
            // nothing.
            e.printStackTrace();
        }

    }


    /**
     * Reads the head of the queue without removing it; the outcome handlers remove it. The local
     * trxHeader shadows the field of the same name. When the queue is empty the page is told to
     * continue its sync stack, and the callback gets its final OK.
     */
    private void sendXMLForOrders(CallbackContext callbackContext) {

        if(pendingOrders != null && pendingOrders.size() > 0) {

            orderReqContract.trxHeader trxHeader = pendingOrders.get(0);
            createXMLRequestForOrderId(trxHeader.ordeReqId, trxHeader.cAccountId, trxHeader.OrderTypeId,
                    trxHeader.CompanyName, callbackContext) ;

        } else {
            //Return to pending sync
            execJavaScript("isRunning = false; iOIS.NextSyncStack();");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK) );
        }

    }

    private void showNewSync() {
        Context context = this.cordova.getActivity().getApplicationContext();
        // The intent targets the runtime class of the Sync object, so Android builds a new screen
        // instance rather than showing that object.
        Intent intent = new Intent(context, Sync.getClass());

        this.cordova.getActivity().startActivity(intent);
    }

    /**
     * Runs the script on the main activity's UI thread by loading a javascript: URL into the
     * shared Cordova web view. Calls from pool threads are therefore safe to make, but they run
     * later and not in order with the caller.
     */
    public void execJavaScript(final String js) {

        if(MainContext == null)
        {
            System.out.println("Cordova variable is null");
        }
        else
        {
            this.MainContext.runOnUiThread( () -> {
                Log.d("Dashboard_plugin", "Execute: " + js );
                AppMgr.mainCordovaWebView.loadUrl("javascript:" + js);
            });
        }
    }

    private static boolean isInsideDirectory(File file, File dir) {
        try {
            // Appending the separator stops a sibling such as photos2 from passing as inside
            // photos. Canonical paths resolve ".." and links before the prefix test.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, the file counts as outside, so nothing is
            // deleted.
            return false;
        }
    }

    // Escapes text placed inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        // A null value comes back as null, and String.format then writes the text null into the
        // script.
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled. For example, O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * Handles one order of the send loop. It sends a kept-open OK as progress, builds the order
     * XML and either sends it or logs an error and skips it. Every path ends by removing the order
     * and calling sendXMLForOrders, either directly or after the server answers.
     */
    public void createXMLRequestForOrderId(int orderReqId, int cAccountId, int OrderTypeId, String CompanyName, CallbackContext callbackContext) {

        System.out.println("START SEND ORDER ID   "+ orderReqId);

        final PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
        pluginResult.setKeepCallback(true);
        callbackContext.sendPluginResult(pluginResult);


        int ordeReqId = orderReqId;
        int cAcountId = cAccountId;

        //Get Header Info For Order ORDER HEADER ID

        String headerXML = AppMgr.getInstance().getXMLForHeaderWithId(ordeReqId);

        //Get Detail Info For Order
        String detailXML = AppMgr.getInstance().getXMLStringForDetail(ordeReqId);

        // The request is the header XML followed by the detail XML inside one DatasetOrder root.
        // Locale.US keeps the format free of locale-specific output.
        String requestXML = String.format(Locale.US, "<DatasetOrder>%s%s</DatasetOrder>", headerXML, detailXML);

        // An order with no detail lines is never sent. The else branch logs it in red with
        // gen_msg_3 and moves on.
        if(!detailXML.isEmpty()){

            //Throw on javaScript status order
            execJavaScript(String.format(Locale.US, "iOIS.LogSync('<strong>' + " +
                            "((isDIS&& %d ==\"2\")?Lang.trans('InvoiceNo'):Lang.trans('ordReqNo')) + ': ' + " +
                            "%d + '</strong>" +
                            "<br/> - ' + Lang.trans('AccountNo') + ': ' + %d + " +
                            "' <br/> - ' + Lang.trans('Customer') + ': ' + '%s',true, false);", OrderTypeId, ordeReqId,
                    cAcountId, escapeJsString(CompanyName)));

            // The lambda runs when the request completes. A status of 200 passes the body to
            // updateOrderSend; any other status logs the message and drops the order without
            // retrying.
            AppMgr.prepareSyncOrderRequest((response, status, message, _callBackContext) -> {

                if(status == 200) {

                    System.out.println("RESPONSE  " + response );
                    updateOrderSend(response, OrderTypeId, callbackContext);
                }
                else {
                    execJavaScript(String.format(Locale.US, "iOIS.LogSync('<strong>' + Lang.trans('Error') + '</strong><br/> - ' + " +
                            "'%s'  + ' <br/> - ', true, false);", escapeJsString(message)));

                    // Removing the head before recursing is what moves the loop forward. Without
                    // it the same order would be read again.
                    pendingOrders.remove(0);
                    sendXMLForOrders(callbackContext);
                }
            }, requestXML);

        } else {

            //Throw on javaScript status order
            execJavaScript(String.format(Locale.US, "iOIS.LogSync('<strong>' + Lang.trans('ordReqNo') + ': ' + %d + " +
                            "'</strong><br/> - ' + Lang.trans('AccountNo') + ': ' + %d + " +
                            "' <br/> - ' + Lang.trans('Customer') + ': ' + '%s' + " +
                            "'<br/> - ' + Lang.trans('Status') + ': <font color=\"red\">' + Lang.trans('Error') + " +
                            "'<br/> - ' + Lang.trans('gen_msg_3') + '</font>', true, true);",
                    ordeReqId, cAcountId, escapeJsString(CompanyName)));


            pendingOrders.remove(0);
            sendXMLForOrders(callbackContext);
        }
    }


    /**
     * Parses the first element of ResultSet.Result, reads the server ids and totals, stores them
     * in both the main and the backup database, and logs the outcome to the page. The removal of
     * the head and the recursive call below are what continue the send loop.
     */
    public void updateOrderSend(String response, int OrderTypeId, CallbackContext callbackContext) {

        int ordReqId, iOrderId, cAccountId, cContactId, totalLines;
        double totalAmount;
        int invoiceNo;

        try {
            JSONObject JSonResponse = new JSONObject(response);

            // The expected shape is
            // {"ResultSet":{"Result":[{"Id","iId","aId","oId","cId","tlta","tltl"}]}}. A missing
            // key or a wrong type throws JSONException, which is handled at the end.
            JSonResponse = JSonResponse.getJSONObject("ResultSet");

            JSONArray jsonArray = JSonResponse.getJSONArray("Result");
            JSonResponse = jsonArray.getJSONObject(0);

            //Read the result set
            ordReqId = JSonResponse.getInt("Id");
            invoiceNo = JSonResponse.getInt("iId");
            cAccountId = JSonResponse.getInt("aId");
            iOrderId = JSonResponse.getInt("oId");
            cContactId = JSonResponse.getInt("cId");
            totalAmount = JSonResponse.getDouble("tlta");
            totalLines = JSonResponse.getInt("tltl");


            /*
             * Store the new sync status in DB
             */
            if(iOrderId > 0) {
                AppMgr.getInstance().updateTransactionWithData(iOrderId, invoiceNo, totalAmount, totalLines, ordReqId, cAccountId, cContactId);
                AppMgr.BackUpHelper.updateSentBackupTransactions(iOrderId, invoiceNo, totalAmount, totalLines, ordReqId, cAccountId, cContactId);
                execJavaScript("iOIS.LogSync(' - ' + Lang.trans('Status') + ': ' + Lang.trans('Sent'), true, false);");
                // The label for the central number follows OrderTypeId: 2 (with or without isDIS)
                // gives Central InvoiceNo, 3 gives Central QuoteNo, and anything else gives
                // ois_cen_ordno. For example, type 3 with oId 1045 logs Central QuoteNo: 1045.
                execJavaScript(String.format(Locale.US, "iOIS.LogSync(' - ' + ((isDIS&& %d ==\"2\")?\"Central \"+Lang.trans(\"InvoiceNo\"):" +
                                "( %d == \"3\")?\"Central \"+Lang.trans(\"QuoteNo\"):" +
                                "(%d == \"2\")?\"Central \"+Lang.trans(\"InvoiceNo\"):" +
                                "Lang.trans('ois_cen_ordno')) + ': ' + %d, true, false);" ,
                        OrderTypeId, OrderTypeId, OrderTypeId, iOrderId));
            }

            else {
                // Only -2 and -1 produce an error line. An oId of 0 or any other value not above
                // zero leaves the order unsent with nothing logged.
                if (iOrderId == -2)
                    execJavaScript("iOIS.LogSync(' - ' + Lang.trans('Status') + " +
                            "': <font color=\"red\">' + Lang.trans('Error') +" +
                            " '<br/> - ' + Lang.trans('gen_msg_4') + '</font>', true, true);");

                if (iOrderId == -1)
                    execJavaScript(String.format(Locale.US,"iOIS.LogSync(' - ' + Lang.trans('Status') + " +
                                                    "': <font color=\"red\">' + Lang.trans('Error') + " +
                                                    "': ' + %d + '.</font>', true, true);",  iOrderId));
            }
            // The order leaves the queue whatever the server answered, so failed orders are not
            // retried in this run.
            pendingOrders.remove(0);
            sendXMLForOrders(callbackContext);
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable response skips the order the same way, but logs nothing to the page.
            pendingOrders.remove(0);
            sendXMLForOrders(callbackContext);
        }
    }

    /**
     * Loads the OrderReq row for ActiveOrderReqId into a fresh trxHeader and publishes it, with
     * its signature, through AppMgr. When no row matches, the empty new header is still published.
     */
    public void createOrUpdateHeader() {

        //Variable Definition
        String orderString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Calendar c = Calendar.getInstance();
        Date date = null;

        try {
            date = dateFormat.parse(orderString);
            Objects.requireNonNull(date);
            c.setTime(date);
            c.add(Calendar.DATE, 1);

            String tomorrow = dateFormat.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }




        /*
         * Getting Header Information for Order id
         */
        String queryDetail = "SELECT OrderTypeId, cStatusId, cAccountId, cContactId, CompanyName, ContactName, " +
                "BillTo, ShipTo, refNumber, miscTxt, cAccountMisc1, CustomerPO, ShipDate, Memo, email, " +
                "fax,accountStartEndTimeId, OrderReqDate, paymentAmount, taxAmount, discountAmount, " +
                "totalAmount, toPrint, void, cDistributorId, SyncFlag, miscId, misc2Id, insertDateTime, " +
                "paymentId, cUserDeviceId, cNewStatusId, signature, ifNull(modifyDateTime, insertDateTime) as modifyDateTime, " +
                "signedBy "+
                "FROM OrderReq " +
                "WHERE OrderReqId = \""+ AppMgr.getInstance().ActiveOrderReqId +"\"";

        AppMgr.dbObject.beginTransaction();
        // The id is put straight into the query text inside quotes. The cursor is read inside a
        // database transaction that the finally block always ends.
        Cursor headerCursor = AppMgr.dbObject.rawQuery(queryDetail, null);
        try {
        trxHeader = new orderReqContract.trxHeader();

        // The index reads below must follow the column order of the SELECT above. Adding or moving
        // a column means renumbering every later getter.
        if(headerCursor.moveToFirst())
        {
            headerCursor.moveToFirst();

            //Get Order Req ID
            trxHeader.ordeReqId = AppMgr.getInstance().ActiveOrderReqId;
            // OrderTypeId and cStatusId are read as text and parsed, so a null or non-numeric
            // value throws NumberFormatException. That exception reaches the caller and stops
            // NewOrderLoadData before any screen starts.
            trxHeader.OrderTypeId = Integer.parseInt(headerCursor.getString(0));
            trxHeader.cStatusId = Integer.parseInt(headerCursor.getString(1));
            trxHeader.cAccountId = headerCursor.getInt(2);
            trxHeader.cContactId = headerCursor.getInt(3);
            trxHeader.CompanyName = headerCursor.getString(4);
            trxHeader.ContactName = headerCursor.getString(5);
            trxHeader.BillTo = headerCursor.getString(6);
            trxHeader.ShipTo = headerCursor.getString(7);
            trxHeader.refNumber = headerCursor.getString(8);
            trxHeader.miscText = headerCursor.getString(9);
            trxHeader.cAccountMisc1 = headerCursor.getString(10);
            trxHeader.CustomerPO = headerCursor.getString(11);
            trxHeader.ShipDate = AppMgr.getInstance().getDateFromSQLString(headerCursor.getString(12));
            trxHeader.memo = headerCursor.getString(13);
            trxHeader.email = headerCursor.getString(14);
            trxHeader.fax = headerCursor.getString(15);
            trxHeader.accountStartEndTimeId = headerCursor.getInt(16);
            trxHeader.OrderReqDate = AppMgr.getInstance().getDateFromSQLString(headerCursor.getString(17));
            trxHeader.paymentAmount = headerCursor.getDouble(18);
            trxHeader.taxAmount = headerCursor.getDouble(19);
            trxHeader.discountAmount = headerCursor.getDouble(20);
            trxHeader.totalAmount = headerCursor.getDouble(21);
            trxHeader.toPrint = headerCursor.getInt(22);
            trxHeader.Void = headerCursor.getInt(23);
            trxHeader.cDistributorId = headerCursor.getInt(24);
            trxHeader.syncFlag = headerCursor.getInt(25);
            trxHeader.miscId = headerCursor.getInt(26);
            trxHeader.misc2Id = headerCursor.getInt(27);
            trxHeader.insertDateTime = AppMgr.getInstance().getDateFromSQLString(headerCursor.getString(28));
            trxHeader.paymentId = headerCursor.getInt(29);
            trxHeader.cUserDeviceId = headerCursor.getInt(30);
            trxHeader.cNewStatusId = headerCursor.getInt(31);
            // A null signature is stored as an empty string, so later readers of Base64Value get
            // text, never null, for a found row.
            trxHeader.signature = (headerCursor.getString(32) == null) ? "" : headerCursor.getString(32);
            trxHeader.modifydateTime = AppMgr.getInstance().getDateFromSQLString(headerCursor.getString(33)); //By DEFAULT , insertDateTime
            // A negative order id forces status 3 whatever is stored. NewOrderLoadData then routes
            // such orders to checkout.
            if (trxHeader.ordeReqId < 0){
                trxHeader.cNewStatusId = 3;
            }

            /* Setting signature values globally for on demand load*/
            AppMgr.getInstance().Base64Value = trxHeader.signature;
            trxHeader.signedBy = headerCursor.getString(34);
        }
        AppMgr.getInstance().CommonTrxHeader = trxHeader;
        AppMgr.getInstance().Base64Value = trxHeader.signature;

        // Marked successful only when every read above completed; an exception skips this line and
        // the transaction is rolled back.
        AppMgr.dbObject.setTransactionSuccessful();
        } finally {
            headerCursor.close();
            AppMgr.dbObject.endTransaction();
        }

    }

    public void setConfiguration(String language)
    {
        Configuration config = new Configuration();

        /*
         * Set lang and dataNewOrderForm
         */
        try {

            String locale = "";

            switch (language){
                case "English": {
                    config.locale = new Locale("en", "US");
                    locale = "en";
                    break;
                }

                case "Espa\u00f1ol": {
                    config.locale = new Locale("es", "US");
                    locale = "es";
                    break;
                }
            }

            // Applies a fresh Configuration to the main activity's resources. A null MainContext
            // throws here and is caught below.
            this.MainContext.getResources().updateConfiguration(config, null);


            //set js shared object langauge
            listView.setAppLocale(locale, this.MainContext);

        } catch (Exception e){
            // Every failure, including a null MainContext, only prints this line. The order load
            // goes on.
            System.out.println("Error language and dataNewOrderForm");
        }
    }

    /**
     * Reads the active order's ItemXref lines, each joined with its cItem cost price. It then
     * rebuilds AppMgr.MainCartList by matching those lines to products in
     * CommonProdNewOrderBackUp, copying each line's quantities, prices and units onto the product.
     */
    public void loadKartList() {

        //Create Local variables for perform transaction query

        String query = String.format(Locale.US, "SELECT i.itemxrefid," +
                        "        i.citemid," +
                        "       i.qty," +
                        "       i.qtymisc1," +
                        "       i.lastprice," +
                        "       i.origprice," +
                        "       i.citemumid," +
                        "       i.citemspecialid," +
                        "       i.umratio," +
                        "       i.qtyfree," +
                        "       i.misc," +
                        "       i.itemlinenumber," +
                        "       i.itemstatusid," +
                        "       i.locationid," +
                        "       i.itemindex, a.costPrice, i.UM " +
                        "FROM   itemxref  i " +
                        "INNER JOIN cItem a on a.cItemId = i.cItemId " +
                        "WHERE  orderreqid = %d"
                , AppMgr.getInstance().ActiveOrderReqId);

        // Rows read before an exception are kept, because the catch below only logs.
        ArrayList<Struct_Product> Temp_List = new ArrayList<>();

        AppMgr.dbObject.beginTransaction();
        Cursor cursor = AppMgr.dbObject.rawQuery(query, null);

        try {
            if(cursor.moveToFirst())
            {
                do {

                    Struct_Product mItem = new Struct_Product();
                    mItem.ItemXrefId = cursor.getInt(0);
                    mItem.cItemId = cursor.getString(1);
                    mItem.orderQty = cursor.getDouble(2);
                    mItem.qtyMisc1 = cursor.getDouble(3);
                    mItem.listPrice = cursor.getDouble(4);
                    mItem.origPrice = cursor.getDouble(5);
                    mItem.cItemUMId = cursor.getInt(6);
                    mItem.cItemSpecialId = cursor.getInt(7);
                    mItem.UMRatio = cursor.getDouble(8);
                    mItem.freeQty = cursor.getDouble(9);
                    mItem.misc = cursor.getString(10);
                    mItem.lineNumber = cursor.getInt(11);
                    mItem.itemStatusId = cursor.getInt(12);
                    mItem.departmentId = cursor.getInt(13);
                    mItem.costPrice = cursor.getDouble(15);
                    mItem.UM = cursor.getString(16);
                    mItem.itemIndex = cursor.getInt(14);
                    // Ends as the line number of the last row read. The query has no ORDER BY, so
                    // that is the last row in database order.
                    AppMgr.getInstance().lastLineNumber = mItem.lineNumber;
                    Temp_List.add(mItem);
                } while (cursor.moveToNext());
            }
        }catch (Exception e)
        {
            Log.d(CordovaActivity.TAG, "Error while trying to get products from database");
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        AppMgr.dbObject.setTransactionSuccessful();
        AppMgr.dbObject.endTransaction();

        // Emptied even when the order has no lines. In that case CurrentCart is not replaced and
        // keeps the empty list set by NewOrderLoadData.
        AppMgr.MainCartList.clear();

        //Look for new prices
        if(Temp_List.size() > 0){

            ArrayList<Struct_Product> HelperList = AppMgr.getInstance().CommonProdNewOrderBackUp;

            /*
             * Set what prices come fresh or new from DB
             */
            for(int x = 0;x<HelperList.size();x++) {

                Struct_Product hProduct = HelperList.get(x);

                for(int y = 0;y<Temp_List.size();y++){

                    Struct_Product Proct = Temp_List.get(y);

                    //Check transaction item values
                    int ItemXrefId      = Proct.ItemXrefId;
                    String cItemId      = Proct.getcItemId();
                    double orderQty     = Proct.getOrderQty();
                    double qtyMisc1     = Proct.qtyMisc1;
                    double listprice    = Proct.listPrice;
                    double origPrice    = Proct.origPrice;
                    int cItemUMId       = Proct.cItemUMId;
                    int cItemSpecialId  = Proct.cItemSpecialId;
                    double UMRatio      = Proct.UMRatio;
                    double free_qty     = Proct.freeQty;
                    String misc         = Proct.misc;
                    String UM           = Proct.UM;
                    int lineNumber      = Proct.lineNumber;
                    int itemStatusId    = Proct.itemStatusId;
                    int departmentId    = Proct.departmentId;
                    int itemIndex       = Proct.itemIndex;

                    // For orders with a negative id, the catalogue product's itemIndex replaces
                    // the line's own value, both for the 25000 test and for the stored index.
                    if( AppMgr.getInstance().ActiveOrderReqId < 0)
                        itemIndex = hProduct.itemIndex;

                    if(hProduct.getcItemId().equals(cItemId) && hProduct.departmentId == departmentId)
                        if(itemIndex < 25000)
                        {
                            hProduct.ItemXrefId = ItemXrefId;
                            hProduct.setOrderQty( orderQty);
                            hProduct.listPrice = listprice;
                            hProduct.qtyMisc1 = qtyMisc1;
                            hProduct.origPrice = origPrice;
                            hProduct.cItemUMId = cItemUMId;
                            hProduct.cItemSpecialId = cItemSpecialId;
                            hProduct.UMRatio = UMRatio;
                            hProduct.freeQty = free_qty;
                            hProduct.misc = misc;
                            hProduct.UM = UM;
                            hProduct.lineNumber = lineNumber;
                            hProduct.itemStatusId = itemStatusId;
                            hProduct.itemIndex = itemIndex;

                            AppMgr.MainCartList.add(hProduct);

                        } else {
                            Struct_Product HelperStructProduct = listView.deepCopyItem(hProduct);
                            HelperStructProduct.ItemXrefId = ItemXrefId;
                            HelperStructProduct.setOrderQty(orderQty);
                            HelperStructProduct.setListPrice( listprice);
                            HelperStructProduct.qtyMisc1 = qtyMisc1;
                            HelperStructProduct.origPrice = origPrice;
                            HelperStructProduct.cItemUMId = cItemUMId;
                            HelperStructProduct.cItemSpecialId = cItemSpecialId;
                            HelperStructProduct.UMRatio = UMRatio;
                            HelperStructProduct.freeQty = free_qty;
                            HelperStructProduct.UM = UM;
                            HelperStructProduct.misc = misc;
                            HelperStructProduct.lineNumber = lineNumber;
                            HelperStructProduct.itemStatusId = itemStatusId;
                            HelperStructProduct.itemIndex = itemIndex;

                            AppMgr.MainCartList.add(HelperStructProduct);
                        }
                }
            }

            // CurrentCart is a new list object holding the same product objects as MainCartList,
            // so changes to a product show in both lists.
            AppMgr.CurrentCart = new ArrayList<>(AppMgr.MainCartList);

        }
    }

    /*
     Call from TransactionActivity
    */

    public void setJSLoginStatus()
    {
        // Tells the page the login finished. Like every execJavaScript call, it does nothing but
        // print a message before setMainContext has run.
        execJavaScript("iOIS.LoggedIn()");
    }


    public void clearCache()
    {
        // Clears the shared web view's cache, its back history and the cookies held by its cookie
        // manager.
        AppMgr.mainCordovaWebView.clearCache();
        AppMgr.mainCordovaWebView.clearHistory();

        AppMgr.mainCordovaWebView.getCookieManager().clearCookies();
    }
}
