/*
 * Bridges a Cordova web page to native Android screens, the SQLite database and Bluetooth receipt
 * printers. The execute method dispatches on an action string. Its actions write and email HTML,
 * open preview, customer and catalogue screens, back up, zip, rename and restore database files,
 * and show a sync status overlay. NewOrderLoadData, run on a pool thread, resets
 * newOrderActivity's static state, loads the customer, order header, saved lines and UPC codes,
 * builds the catalogue through allProductNative, and merges the lines into the cart with
 * deepCopyItem before opening the order or checkout screen. Printing goes through
 * printActionNative, which picks one of three printer paths; the BluetoothPrintService path is
 * asynchronous and completes in mHandler once the connection reports back. Results go back to the
 * page through execJavaScript, which needs setMainContext to have been called first.
 */
package com.calbetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.calbetor.print_blue.PRINTBlue_Service;
import com.calbetor.print_blue.PrintekBlue;
import com.calbetor.woosimprint.BluetoothPrintService;
import com.welraren.classic.AppMgr;
import com.welraren.classic.BlurBuilder;
import com.welraren.classic.DocumentsActivity;
import com.welraren.classic.MainActivity;
import com.welraren.classic.R;
import com.welraren.classic.Struct_Customer;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.UI.TransactionActivity;
import com.welraren.classic.checkOutActivity;
import com.welraren.classic.listCustActivity;
import com.welraren.classic.newOrderActivity;
import com.welraren.classic.object_itemUpc;
import com.welraren.classic.orderReqContract;
import com.welraren.classic.previewActivity;
import com.welraren.classic.reportPrevActivity;
import com.woosim.printer.WoosimCmd;
import com.woosim.printer.WoosimImage;
import com.woosim.printer.WoosimService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jpos.POSPrinter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields are shared with the native activities and keep their values across plugin calls.
 * Instance fields such as the printer handles persist only for this plugin object.
 */
public class listView extends CordovaPlugin {

    /**
     * The create action replaces this with the whole argument array it receives.
     */
    public static JSONArray pathImgProduct;
    /**
     * Read again from the PrinterLogicalName config entry before each POSPrinter print, and set to
     * an empty string when that entry is absent.
     */
    public static String printerLogicalName;
    /**
     * Replaced by a new POSPrinter on every print through that path. The worker thread opens,
     * claims and enables it before printLogoAndSignBX uses it, then releases and closes it.
     */
    public static POSPrinter posPrinterCh;
    /**
     * Must be set through setMainContext before any results can reach the page. execJavaScript
     * silently does nothing while it is null, and NewOrderLoadData's locale step and
     * quitApplication call methods on it.
     */
    private static MainActivity _mainContext;
    public static JSONObject customerSelected;
    /**
     * Stopped and rebuilt by setupWoosimPrint on each print through the BluetoothPrintService
     * path; sendData checks its connection state before writing.
     */
    private BluetoothPrintService mPrintService = null;
    /**
     * Created lazily on the first such print and then reused.
     */
    private WoosimService mWoosim = null;
    private static Struct_Customer customerRow;
    /**
     * Catalogue rows built by allProductNative for the current order. The backup list below holds
     * the same Struct_Product objects, so changing a row through one list changes it in the other.
     */
    private static ArrayList<Struct_Product> productsArrayNewOrder = new ArrayList<>();
    /**
     * Acts as the catalogue cache: allProductNative queries the database only while this list is
     * empty. NewOrderLoadData replaces it with an empty list, so every order load rebuilds the
     * catalogue.
     */
    private static ArrayList<Struct_Product> productsArrayBKNewOrder = new ArrayList<>();
    /**
     * Cleared on every NewOrderLoadData call.
     */
    public static ArrayList<Struct_Product> requiredItems = new ArrayList<>();

    /**
     * mHandler switches on Message.what. A value of 1 runs the print sequence and 2 shows the
     * not-connected alert. Both fields are final ints with constant initialisers, which is what
     * lets them serve as case labels.
     */
    private final int ConnectionFailWoosim = 2;
    private final int ConnectionSuccesWoosim = 1;
    private ProgressDialog dialogLoading;

    /**
     * Filled by printActionNative just before a Bluetooth connection is requested. mHandler prints
     * them once the connection succeeds, and any later print overwrites them.
     */
    private String logoWossim = "";
    private String textWoosim = "";
    private String signWoosim = "";
    /**
     * Customer query taken from argument 6 of loadDataCust and passed to listCustActivity.setData.
     */
    private String customersQuery = "";

    /**
     * Kept across prints. It is built from the first address used, reused and reconnected
     * afterwards, and set back to null after a print error so the next print constructs it again.
     */
    private PrintekBlue printek;
    /**
     * Context for dialogs, toasts and the FileProvider. It is chosen on each email or print from
     * checkOutActivity.context or newOrderActivity.context, depending on
     * newOrderActivity.isPrintFromCheckOut.
     */
    private Context contextPrint;

    /**
     * These four instances are created together on the UI thread the first time execute runs.
     * printReport, printBrother and printInvReport call them to build report content.
     */
    listCustActivity allCustomers;
    previewActivity previewActivity;
    reportPrevActivity reportPrevActivityInstance;
    newOrderActivity newOrderActivityInstance;


    /**
     * Sets the context of the Command. This can then be used to do things like
     * get file paths associated with the Activity.
     *
     * @param cordova The context of the main Activity.
     * @param webView The CordovaWebView Cordova is running in.
     */

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    /**
     * Static, so one main activity serves every plugin instance for execJavaScript, locale updates
     * and quitting.
     */
    public static void setMainContext(MainActivity mainAct) {
        _mainContext = mainAct;
    }

    /**
     * The sync overlay's title text and bar are looked up only when the overlay is first inflated;
     * later SyncStatus calls reuse these two references.
     */
    TextView TextSyncStatus;
    View lineSync;
    BluetoothAdapter mBluetoothAdapter;
    WindowManager WMgr;
    WindowManager mWindowManager;
    RelativeLayout syncBar;

    /**
     * Each action is tested with its own if rather than else-if. Only the zipDB error paths return
     * early, and execute returns true for any action string, known or not. Slow work is moved to
     * cordova's thread pool or the UI thread. Outcomes reach the page through execJavaScript or
     * callbackContext.error; callbackContext.success is never called.
     */
    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext)
            throws JSONException {

        // A null newOrderActivityInstance marks that none of the four instances exist yet. They
        // are built inside a Runnable posted to the UI thread.
        if(newOrderActivityInstance==null) {
            cordova.getActivity().runOnUiThread(() -> {
                allCustomers = new listCustActivity();
                previewActivity = new previewActivity();
                reportPrevActivityInstance= new reportPrevActivity();
                newOrderActivityInstance = new newOrderActivity();
            });
        }
        /**********************************
         *                                *
         *        HTML to NATIVES         *
         *                                *
         **********************************/

        if (action.equals("emailHtml")) {
            Uri uri;

            try {
                // Blocks for up to two seconds. ExecutorService.awaitTermination returns sooner
                // only if the pool has already been shut down and has finished its work.
                cordova.getThreadPool().awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The same context choice as printActionNative, so the file lands in the external
            // files directory of whichever screen started the print.
            if (newOrderActivity.isPrintFromCheckOut) {
                contextPrint = checkOutActivity.context;
            } else {
                contextPrint = newOrderActivity.context;
            }

            // getExternalFilesDir(null) is the app's own external directory, so writing there
            // needs no storage permission.
            String pathStorage = contextPrint.getExternalFilesDir(null).getAbsolutePath();

            String root = pathStorage;
            // Argument layout: 3 is the HTML text, 6 the recipient, 7 the subject, 8 the document
            // suffix and 9 the body text. For example, a suffix of 1234 gives Document_1234.html.
            String typeDoc = "Document_".concat(args.getString(8));
            String fileNameDoc = typeDoc.concat(".html");

            File myDir = new File(root);

            // Creating the file to save html into
            File f = new File(myDir, fileNameDoc);

            // Writing the html string into the saved html file
            try (FileOutputStream out = new FileOutputStream(f)) {
                // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
                // Write failures are only printed, and the email is still prepared with the
                // attachment URI.
                out.write(args.getString(3).getBytes());
                out.close();
                System.out.println("File Save : " + f.getPath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Sending an Email
            // ============================================================================================================

            ArrayList<Uri> files = new ArrayList<Uri>();
            // The attachment file
            String rootEmail = pathStorage;
            // Rebuilds the same path as f, so the attachment is the file just written.
            String typeDocEmail = "Document_".concat(args.getString(8));
            String fileDocEmail = typeDocEmail.concat(".html");

            File fileEmail = new File(rootEmail, fileDocEmail);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri = FileProvider.getUriForFile(contextPrint, contextPrint.getPackageName() + ".provider", fileEmail);
            else
                uri = Uri.fromFile(fileEmail);

            files.add(uri);

            // Set the attachment file to the email intent

            Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
            i.setType("vnd.android.cursor.dir/email");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{args.getString(6)});
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            i.putExtra(Intent.EXTRA_SUBJECT, args.getString(7));
            i.putExtra(Intent.EXTRA_TEXT, args.getString(9));

            cordova.getActivity().startActivity(Intent.createChooser(i, "Send email..."));

            //============================================================================================================

        }

        if (action.equals("htmlCheckOut")) {
            cordova.getActivity().runOnUiThread(() -> {
                try {
                    // Arguments 0 and 1 go to checkOutActivity on the UI thread; a missing
                    // argument is only printed.
                    checkOutActivity.updateHTMLChk(args.getString(0), args.getString(1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        if (action.equals("printReport")) {

            // The report is generated on the calling thread first; only starting previewActivity
            // is posted to the UI thread.
            previewActivity.generateReport(args);
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Context context = cordova.getActivity().getApplicationContext();
                    // The application context only names the target class; the start goes through
                    // the Cordova activity, so the intent needs no new-task flag.
                    Intent intent = new Intent(context, previewActivity.class);
                    cordova.getActivity().startActivity(intent);
                }
            });
        }
        if(action.equals("printBrother")){
            // Same steps as printReport: the report is generated first, then the preview screen is
            // started.
            previewActivity.generateReport(args);
            cordova.getActivity().runOnUiThread(() -> {
                Context context = cordova.getActivity().getApplicationContext();
                Intent intent = new Intent(context, previewActivity.class);
                cordova.getActivity().startActivity(intent);
            });
        }

        if (action.equals("printInvReport")) {
            reportPrevActivityInstance.generateHtml(args);
            // A blurred snapshot of the current window is stored in reportPrevActivity's static
            // field before that activity is started.
            reportPrevActivity.blurBackground = BlurBuilder.blur(cordova.getActivity().getWindow().getDecorView().getRootView());

             cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Context context = cordova.getActivity().getApplicationContext();
                        Intent intent = new Intent(context, reportPrevActivity.class);
                        cordova.getActivity().startActivity(intent);
                }
            });
        }

        if (action.equals("createDBBackUp")) {
            // Copies the live database file into the app's internal files directory under the same
            // name. zipDB later reads that copy, so this action has to run first.
            JSONObject dbBackUpData = args.getJSONObject(0);
            final String dbName = dbBackUpData.getString("dbName");
            final String source = cordova.getActivity().getFilesDir().toString();
            // java.io.File collapses the leading slashes when joining parent and child. For
            // example, a dbName of app.db ends up as <filesDir>/app.db.
            final String newDbName = "//" + dbName;

            File dbFile = cordova.getActivity().getApplicationContext().getDatabasePath(dbName);

            File backUpDb = new File(source, newDbName);

            long start = System.nanoTime();
            try {

                // Copy errors are only printed, and no callback reports the outcome. The elapsed
                // time is logged in nanoseconds.
                copyFileUsingStream(dbFile, backUpDb);

            } catch (IOException e) {
                e.printStackTrace();
            }
            long end = System.nanoTime();

            System.out.println("Time taken by Stream Copy = " + (end - start));
        }

        if (action.equals("zipDB")) {

            JSONObject dbBackUpData = args.getJSONObject(0);
            final String dbName = dbBackUpData.getString("dbName");
            final String zipFileName = dbBackUpData.getString("zipFileName");
            System.out.println("ZIP FILE NAME  " + zipFileName);
            // Both paths sit in the internal files directory. The database path points at the copy
            // made by createDBBackUp, not the live file.
            final String sourceZip = cordova.getActivity().getFilesDir().toString() + "//" + zipFileName;
            final String sourceDb = cordova.getActivity().getFilesDir().toString() + "//" + dbName;

            File fileToZip = new File(sourceDb);
            try (FileOutputStream fos = new FileOutputStream(sourceZip);
                 ZipOutputStream zipOut = new ZipOutputStream(fos)) {


                // The single zip entry is named after the file's last path component, which is the
                // database name.
                ZipEntry zipEntry = new ZipEntry(fileToZip.getName());
                zipOut.putNextEntry(zipEntry);

                byte[] bytes;

                // Files.readAllBytes exists only from API 26. Older devices read the file into a
                // buffer sized from File.length().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    bytes = Files.readAllBytes(Paths.get(sourceDb));

                } else {

                    bytes = new byte[(int) fileToZip.length()];

                    try (FileInputStream fis = new FileInputStream(fileToZip)) {
                        fis.read(bytes);
                        fis.close();
                    }

                }

                zipOut.write(bytes, 0, bytes.length);
                zipOut.closeEntry();
                // Closing the ZipOutputStream writes the zip's central directory. The later close
                // by try-with-resources does nothing on an already closed stream.
                zipOut.close();

            } catch (FileNotFoundException ex) {
                System.err.format("The file %s does not exist", sourceDb);
                callbackContext.error("I/O error: " + ex);
                return true;
            } catch (IOException ex) {
                System.err.println("I/O error: " + ex);
                callbackContext.error("I/O error: " + ex);
                return true;
            }

            // Success is reported by calling the page function dbZIPDone with the zip file name in
            // single quotes.
            String n = String.format(Locale.getDefault(), "dbZIPDone('%s');", zipFileName);
            execJavaScript(n);

        }

        if (action.equals("restoreBackUp")) {

            JSONObject dbBackUpData = args.getJSONObject(0);
            final String dbName = dbBackUpData.getString("dbName");

            // The name is set on the AppMgr singleton immediately before restoreDB is called with
            // the application context.
            AppMgr.getInstance().dbName = dbName;
            AppMgr.getInstance().restoreDB(cordova.getActivity().getApplicationContext());

        }

        if(action.equals("renameDatabase")){

            JSONObject RenameDatabaseData = args.getJSONObject(0);
            String dbName = RenameDatabaseData.getString("dbName");

            // For example, a dbName of Sales renames Sales.sqlite3 to SalesDamage.sqlite3 in the
            // databases directory. As the names stand, backUpDb is the current file and
            // oldBackUpDb is the new name.
            String newDbName = dbName.concat("Damage").concat(".sqlite3");

            File backUpDb = cordova.getActivity().getApplicationContext().getDatabasePath(dbName.concat(".sqlite3"));
            File oldBackUpDb = cordova.getActivity().getApplicationContext().getDatabasePath(newDbName);

            if (backUpDb.exists()) {

                // The rename result is only printed. The page refresh below is scheduled whether
                // or not the rename worked, but only when the source file existed.
                boolean success = backUpDb.renameTo(oldBackUpDb);
                System.out.println("Rename successful? " + success);

               // A Handler built without arguments binds to the Looper of the thread running
               // execute; that thread must have one, or the constructor throws. doRefresh runs one
               // second later.
               new Handler()
                       .postDelayed(() -> {
                           execJavaScript("doRefresh();");
                       }, 1000);
            }
        }

        if(action.equals("refreshDocs")){

            // Each non-null flush is posted to the UI thread. When execute runs on another thread,
            // the flushes may run after the database closes below.
            if (DocumentsActivity.handler != null) {

                cordova.getActivity().runOnUiThread(() -> DocumentsActivity.handler.flush());
            }


            if (MainActivity.handler != null) {

                cordova.getActivity().runOnUiThread(() -> MainActivity.handler.flush());

            }

            try {

                // Closes the shared database, then the backup helper's writable database.
                // getWritableDatabase opens that database if needed, so it is closed either way.
                // Any failure is only printed.
                AppMgr.dbObject.close();
                AppMgr.BackUpHelper.getWritableDatabase().close();

            } catch (Exception e) {

                e.printStackTrace();
            }


        }

        /**********************************
         *                                *
         *        NATIVES to NATIVES      *
         *                                *
         **********************************/


        /*
         *
         *          Enabling listCustActivity Natives
         *
         * */

        if (action.equals("showCust")) {
           cordova.getActivity().runOnUiThread(() -> {
                Context context = cordova.getActivity().getApplicationContext();
                Intent intent = new Intent(context, listCustActivity.class);
                cordova.getActivity().startActivity(intent);
            });
        }

        if (action.equals("loadDataCust")) {

            // The query comes from argument 6. The shared customer list is emptied on the calling
            // thread before setData refills it on a pool thread; the list screen opens after
            // setData returns.
            customersQuery = args.getString(6);
            AppMgr.AllCustomers.clear();

            cordova.getThreadPool().execute(() -> {
                listCustActivity.setData(args, customersQuery);
                Context context = cordova.getActivity().getApplicationContext();
                Intent intent = new Intent(context, listCustActivity.class);
                cordova.getActivity().startActivity(intent);
            });

        }


        /*==========NEW ORDER NATIVES==============*/

        if (action.equals("create")) {
            System.out.println("CREATE");

            // Stores the whole argument array as received.
            pathImgProduct = args;

        }

        if (action.equals("showProd")) {
            cordova.getActivity().runOnUiThread(() -> {
                Context context = cordova.getActivity().getApplicationContext();
                Bundle extras = new Bundle();
                // TransactionActivity reads the MODULE extra; CATALOG is the value both showProd
                // and loadDataProd pass.
                extras.putString("MODULE", "CATALOG");
                Intent intent = new Intent(context, TransactionActivity.class);
                intent.putExtras(extras);
                cordova.getActivity().startActivity(intent);
            });
        }


        if (action.equals("resetDataProd")) {

            // Empties both shared product lists on AppMgr; nothing is reloaded here.
            AppMgr.getInstance().CommonProdNewOrderBackUp.clear();
            AppMgr.getInstance().CommonProdNewOrder.clear();

        }

        if (action.equals("htmlToNative")) {

            // Argument layout: 0 is the printer model string, 1 the receipt text, 2 the Bluetooth
            // address, 3 the logo and 4 the signature, both Base64.
            String printerValue = args.getString(0);
            String textValue = args.getString(1);
            String address = args.getString(2);
            String logoImage = args.getString(3);
            String imageDataSign = args.getString(4);

            // Runs on the UI thread because printActionNative may show AlertDialogs directly; its
            // slow printer work moves to the thread pool.
            cordova.getActivity().runOnUiThread(() -> printActionNative(printerValue, textValue, address, logoImage, imageDataSign));

        }
        if (action.equals("loadDataProd")) {
            AppMgr.getInstance().CommonProdNewOrderBackUp.clear();
            AppMgr.getInstance().CommonProdNewOrder.clear();

            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Context context = cordova.getActivity().getApplicationContext();
                    try {
                        // The two queries are stored in AppMgr on the UI thread just before
                        // TransactionActivity starts. If an argument is missing, the error is
                        // printed and the screen still opens with the previously stored queries.
                        AppMgr.productQuery1 = args.getString(0);
                        AppMgr.productQuery2 = args.getString(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Bundle extras = new Bundle();
                    extras.putString("MODULE", "CATALOG");
                    Intent intent = new Intent(context, TransactionActivity.class);
                    intent.putExtras(extras);
                    cordova.getActivity().startActivity(intent);

                }
            });
        }

        if (action.equals("NewOrderLoadData")) {

            cordova.getThreadPool().execute(() -> {

                // Emptying the shared lists and replacing both catalogue lists with new empty ones
                // makes allProductNative below rebuild the catalogue from the database instead of
                // reusing the cache.
                AppMgr.getInstance().CommonProdNewOrder.clear();
                AppMgr.getInstance().CommonProdNewOrderBackUp.clear();
                //-------------------------------------------------------
                AppMgr.MainCartList = new ArrayList<Struct_Product>();
                AppMgr.CurrentCart = new ArrayList<Struct_Product>();
                AppMgr.getInstance().allCategoriesData = new JSONArray();
                productsArrayNewOrder = new ArrayList<>();
                productsArrayBKNewOrder = new ArrayList<>();
                //-------------------------------------------------------
                newOrderActivity.showCataStyle = "1";
                newOrderActivity.showCataStyleCart = "4";
                newOrderActivity.amount = 0.0;
                newOrderActivity.countSort = 0;
                newOrderActivity.onCartTap = false;
                newOrderActivity.menuOpen = false;
                newOrderActivity.newOrderForm = true;
                newOrderActivity.showHistoryBoolean = false;
                //-------------------------------------------------------
                newOrderActivity.searchValue = "";
                newOrderActivity.searchValueKart = "";
                newOrderActivity.isFilter = false;
                newOrderActivity.isFilterKart = false;
                newOrderActivity.isFilterCategory = false;
                newOrderActivity.isFilterCategoryKart = false;
                newOrderActivity.pathCategorySearch = "";
                newOrderActivity.pathCategorySearchKart = "";
                newOrderActivity.isProfit = false;
                //-------------------------------------------------------
                newOrderActivity.filterValue = "";
                newOrderActivity.filterValueKart = "";
                newOrderActivity.filterValue2 = "";
                newOrderActivity.filterValue2Kart = "";
                newOrderActivity.filterSort = "";
                //-------------------------------------------------------
                newOrderActivity.forceTemplateCheck = "";
                //-------------------------------------------------------
                newOrderActivity.countHistory = 0;
                //-------------------------------------------------------
                newOrderActivity.forceTemplateList = false;
                //-------------------------------------------------------
                newOrderActivity.showOrderView = "true";
                newOrderActivity.showImage = "false";
                newOrderActivity.showInStock = "false";
                newOrderActivity.cItemIdCount = "";
                newOrderActivity.categoryValue = "";
                newOrderActivity.countRecords = 0;
                newOrderActivity.A_BOLD = "fonts/mostardesign.otf";
                //-------------------------------------------------------
                newOrderActivity.title = "";
                newOrderActivity.OrderReqId = "";
                //-------------------------------------------------------
                newOrderActivity.upcData = "";
                newOrderActivity.showlistpic = "";
                newOrderActivity.checkInventory = "";
                newOrderActivity.forceStockCheck = "";
                newOrderActivity.checkMinPrice = "";
                newOrderActivity.fontSize = "";
                newOrderActivity.orderTypeId = "";
                //--------------------------------------------------------
                newOrderActivity.scannerMode = "";
                newOrderActivity.showCostPrice = "";
                newOrderActivity.showProfit = "";
                newOrderActivity.cNewStatusId = "";
                newOrderActivity.showCreditHistory = "";
                //--------------------------------------------------------
                newOrderActivity.AutoApplySpecials = false;
                //------------------------------------------------------
                newOrderActivity.Company = "";
                newOrderActivity.Address = "";
                newOrderActivity.SalesRepName = "";
                newOrderActivity.printerLogo = "";
                //-----------------------------------------------------
                newOrderActivity.OrderNotice = "";
                //-----------------------------------------------------
                newOrderActivity.dbName = "";
                //-----------------------------------------------------
                newOrderActivity.accountOrMiscView = 0;
                newOrderActivity.showInfoLayout = 0;
                newOrderActivity.showKartLayout = 0;
                //----------------------------------------------------
                newOrderActivity.showCalculateCommission = false;


                try {

                    // The customer comes from arguments 38 and 13. On failure, the previously
                    // selected customer stays in place.
                    AppMgr.getInstance().setCustomerSelected(AppMgr.getCustomerSelected(args.getString(38), args.getInt(13)));

                } catch (JSONException e) {
                    System.out.println("Error en customer selected");
                }

                //------------------------------------------------
                    try {

                        // Argument 2 is the order id. If it can't be read, the previous
                        // ActiveOrderReqId stays, and the header and line queries below load that
                        // order.
                        AppMgr.getInstance().ActiveOrderReqId = args.getInt(2);

                    } catch (Exception e) {
                        System.out.println("Error getting ordeReqId    " + e);
                    }
               // ------------------------------------------------
                Configuration conf = new Configuration();
                try {
                    String lan = "";
                    switch (args.getString(28)) {
                        case "English":
                            lan = "en";
                            conf.locale = new Locale("en", "US");
                            break;
                        case "Espa\u00f1ol":
                            lan = "es";
                            conf.locale = new Locale("es", "US");
                            break;
                    }

                    // Any exception here, including a null _mainContext, is caught by this block,
                    // which also skips dataNewOrderForm.
                    _mainContext.getResources().updateConfiguration(conf, null);
                    setAppLocale(lan, _mainContext);

                    //Set Data for The OrderForm
                    newOrderActivity.dataNewOrderForm(args, _mainContext);

                } catch (Exception e) {
                    System.out.println("Error language and dataNewOrderForm");
                }

                //credit discount percent
                AppMgr.struct_configObj configObj = AppMgr.getConfigWithName("CreditDiscountPercent");
                // Applied only when the config value is non-empty and non-zero; otherwise
                // creditDiscountPercent keeps its old value. A non-numeric value throws
                // NumberFormatException outside any try and ends this runnable before any screen
                // opens.
                if (configObj != null && configObj.parameter != null) {
                    if (!configObj.parameter.equals("") && Double.parseDouble(configObj.parameter) != 0)
                        newOrderActivity.creditDiscountPercent = Double.parseDouble(configObj.parameter);
                }
                //--------------------------------------------------------*/
                try {

                    // This shares a try with the catalogue load, so a DefaultCreditType that isn't
                    // an integer also skips allProductNative and leaves the catalogue empty.
                    AppMgr.struct_configObj configObjCredit = AppMgr.getConfigWithName("DefaultCreditType");

                    if (configObjCredit != null && configObjCredit.parameter != null) {
                        newOrderActivity._defaultCreditType = Integer.valueOf(configObjCredit.parameter);
                    }

                    // Arguments 35 and 36 are the product and price SQL. keepSearchText is false,
                    // so the price SQL runs too.
                    allProductNative(args.getString(35), args.getString(36), AppMgr.getInstance().getCustomer_selected(), 0, false);

                } catch (Exception e) {
                    System.out.println("Error getting products ");
                }


                //--------------------------------------------------------*/
                requiredItems.clear();
                //--------------------------------------------------------*/
                //Transaction Orders Products  // Basic information for Add Item

                String OrderReqLines1 = "SELECT OrderTypeId, cStatusId, cAccountId, cContactId, CompanyName, ContactName, " +
                        "BillTo, ShipTo, refNumber, miscTxt, cAccountMisc1, CustomerPO, " +
                        "ShipDate, Memo, email, fax,accountStartEndTimeId, " +
                        "OrderReqDate, paymentAmount, taxAmount, discountAmount, totalAmount, " +
                        "toPrint, void, cDistributorId, SyncFlag, miscId, misc2Id, insertDateTime, " +
                        "paymentId, cUserDeviceId, cNewStatusId, signature, ifNull(modifyDateTime, insertDateTime) as modifyDateTime, signedBy, cTaxRateId, taxRate FROM OrderReq " +
                        "WHERE OrderReqId = \"" + AppMgr.getInstance().ActiveOrderReqId + "\"";

                String date = String.valueOf(new Date());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

                Calendar cal = Calendar.getInstance();

                try {
                    cal.setTime(sdf.parse(date));
                    cal.add(Calendar.DATE, 1);
                    sdf.format(cal.getTime());

                } catch (ParseException e) {
                }

                // The header object is published to AppMgr even when no row matches; its fields
                // are then left as a new trxHeader has them.
                AppMgr.dbObject.beginTransaction();
                Cursor c9 = AppMgr.dbObject.rawQuery(OrderReqLines1, null);
                orderReqContract.trxHeader trxOrderLines = new orderReqContract.trxHeader();

                if (c9.moveToFirst()) {
                    c9.moveToFirst();
                    trxOrderLines.ordeReqId = AppMgr.getInstance().ActiveOrderReqId;
                    trxOrderLines.OrderTypeId = Integer.parseInt(c9.getString(0));
                    trxOrderLines.cStatusId = Integer.parseInt(c9.getString(1));
                    trxOrderLines.cAccountId = c9.getInt(2);
                    trxOrderLines.cContactId = c9.getInt(3);
                    trxOrderLines.CompanyName = c9.getString(4);
                    trxOrderLines.ContactName = c9.getString(5);
                    trxOrderLines.BillTo = c9.getString(6);
                    trxOrderLines.ShipTo = c9.getString(7);
                    trxOrderLines.refNumber = c9.getString(8);
                    trxOrderLines.miscText = c9.getString(9);
                    trxOrderLines.cAccountMisc1 = c9.getString(10);
                    trxOrderLines.CustomerPO = c9.getString(11);
                    trxOrderLines.ShipDate = AppMgr.getInstance().getDateFromSQLString(c9.getString(12));
                    trxOrderLines.memo = c9.getString(13);
                    trxOrderLines.email = c9.getString(14);
                    trxOrderLines.fax = c9.getString(15);
                    trxOrderLines.accountStartEndTimeId = c9.getInt(16);
                    trxOrderLines.OrderReqDate = AppMgr.getInstance().getDateFromSQLString(c9.getString(17));
                    trxOrderLines.paymentAmount = c9.getDouble(18);
                    trxOrderLines.taxAmount = c9.getDouble(19);
                    trxOrderLines.discountAmount = c9.getDouble(20);
                    trxOrderLines.totalAmount = c9.getDouble(21);
                    trxOrderLines.toPrint = c9.getInt(22);
                    trxOrderLines.Void = c9.getInt(23);
                    trxOrderLines.cDistributorId = c9.getInt(24);
                    trxOrderLines.syncFlag = c9.getInt(25);
                    trxOrderLines.miscId = c9.getInt(26);
                    trxOrderLines.misc2Id = c9.getInt(27);
                    trxOrderLines.insertDateTime = AppMgr.getInstance().getDateFromSQLString(c9.getString(28));
                    trxOrderLines.paymentId = c9.getInt(29);
                    trxOrderLines.cUserDeviceId = c9.getInt(30);
                    trxOrderLines.cNewStatusId = c9.getInt(31);
                    // A NULL signature column becomes an empty string, so later isEmpty checks can
                    // be used without a null check.
                    trxOrderLines.signature = c9.getString(32) != null ? c9.getString(32) : "";
                    // modifyDateTime
                    trxOrderLines.modifydateTime = AppMgr.getInstance().getDateFromSQLString(c9.getString(33));

                    // Orders with a negative id get cNewStatusId 3. On tablets that sends them to
                    // checkout below, and printActionNative then prints the header's stored
                    // signature.
                    if (trxOrderLines.ordeReqId < 0){
                        trxOrderLines.cNewStatusId = 3;
                    }

                    AppMgr.getInstance().Base64Value = trxOrderLines.signature;
                    trxOrderLines.signedBy = c9.getString(34);
                    trxOrderLines.cTaxRateId = c9.getInt(35);
                    trxOrderLines.taxRate = c9.getFloat(36);
                }

                AppMgr.getInstance().CommonTrxHeader = trxOrderLines;
                AppMgr.getInstance().Base64Value = trxOrderLines.signature;
                c9.close();
                AppMgr.dbObject.setTransactionSuccessful();
                AppMgr.dbObject.endTransaction();
                //--------------------------------------------------------------------------------*/

                String selectQuery = String.format(Locale.US, "SELECT i.itemxrefid,        i.citemid,       i.qty,       i.qtymisc1,       i.lastprice,       i.origprice,       i.citemumid,       i.citemspecialid,       i.umratio,       i.qtyfree,       i.misc,       i.itemlinenumber,       i.itemstatusid,       i.locationid,       i.itemindex, a.costPrice, i.UM FROM   itemxref  i INNER JOIN cItem a on a.cItemId = i.cItemId WHERE  orderreqid = %d", AppMgr.getInstance().ActiveOrderReqId);
                 ArrayList<Struct_Product> productsListSelected = new ArrayList<>();

                AppMgr.dbObject.beginTransaction();
                Cursor cursor = AppMgr.dbObject.rawQuery(selectQuery, null);

                try {
                    // looping through all rows and adding to list

                    if (cursor.moveToFirst()) {

                        do {

                            Struct_Product product = new Struct_Product();

                            product.ItemXrefId = cursor.getInt(cursor.getColumnIndex("ItemXrefId"));
                            product.cItemId = cursor.getString(cursor.getColumnIndex("cItemId"));
                            product.orderQty = cursor.getDouble(cursor.getColumnIndex("qty"));
                            product.qtyMisc1 = cursor.getDouble(cursor.getColumnIndex("qtyMisc1"));
                            product.listPrice = cursor.getDouble(cursor.getColumnIndex("lastPrice"));
                            product.origPrice = cursor.getDouble(cursor.getColumnIndex("origPrice"));
                            product.cItemUMId = cursor.getInt(cursor.getColumnIndex("cItemUMId"));
                            product.cItemSpecialId = cursor.getInt(cursor.getColumnIndex("cItemSpecialId"));
                            product.UMRatio = cursor.getDouble(cursor.getColumnIndex("UMRatio"));
                            product.freeQty = cursor.getDouble(cursor.getColumnIndex("qtyFree"));
                            product.misc = cursor.getString(cursor.getColumnIndex("misc"));
                            product.lineNumber = cursor.getInt(cursor.getColumnIndex("itemlinenumber"));
                            product.itemStatusId = cursor.getInt(cursor.getColumnIndex("ItemStatusId"));
                            product.departmentId = cursor.getInt(cursor.getColumnIndex("locationId"));
                            product.costPrice = cursor.getDouble(cursor.getColumnIndex("costPrice"));
                            product.UM = cursor.getString(cursor.getColumnIndex("UM"));
                            product.itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));

                            // Ends holding the line number of the last row returned. The query has
                            // no ORDER BY, so this is not always the highest number.
                            AppMgr.getInstance().lastLineNumber = product.lineNumber;

                            productsListSelected.add(product);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.d(CordovaActivity.TAG, "Error while trying to get products from database");
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

                AppMgr.dbObject.setTransactionSuccessful();
                AppMgr.dbObject.endTransaction();

                // The cart is rebuilt by pairing every catalogue row with every saved line that
                // has the same cItemId. Cart order therefore follows catalogue order, not line
                // number. With no saved lines, the cart stays empty and setProducNewOrder is not
                // called.
                AppMgr.MainCartList.clear();

                if (productsListSelected.size() > 0) {

                    for (int i = 0; i < productsArrayBKNewOrder.size(); i++) {
                        Struct_Product productRow = productsArrayBKNewOrder.get(i);

                        for (int j = 0; j < productsListSelected.size(); j++) {
                            Struct_Product productLocal = productsListSelected.get(j);

                            int ordeReqItemsId = productLocal.ItemXrefId;
                            String cItemId = productLocal.getcItemId();
                            double qty = productLocal.getOrderQty();
                            double qtyMisc = productLocal.qtyMisc1;
                            double lastPrice = productLocal.listPrice;
                            double origPrice = productLocal.origPrice;
                            int cItemUMId = productLocal.cItemUMId;
                            int cItemSpecialId = productLocal.cItemSpecialId;
                            double UMRatio = productLocal.UMRatio;
                            double qtyFree = productLocal.freeQty;
                            String misc = productLocal.misc;
                            String UM = productLocal.UM;
                            int itemlinenumber = productLocal.lineNumber;
                            int itemstatusid = productLocal.itemStatusId;
                            int locationId = productLocal.departmentId;
                            int itemIndex = productLocal.itemIndex;

                            // For negative order ids, the saved itemIndex is replaced by the
                            // catalogue row's 1-based position before the test below.
                            if(trxOrderLines.ordeReqId < 0){
                                itemIndex = productRow.itemIndex;
                            }

                            if (productRow.getcItemId().equals(cItemId)) {

                                // A line of another department than the catalogue row's is a line of its own.
                                if (itemIndex >= 25000 || itemstatusid >= 4 || productRow.departmentId != locationId) {

                                    Struct_Product productObj = deepCopyItem(productRow);
                                    productObj.ItemXrefId = ordeReqItemsId;
                                    productObj.setOrderQty(qty);
                                    productObj.setListPrice(lastPrice);
                                    productObj.qtyMisc1 = qtyMisc;
                                    productObj.origPrice = origPrice;
                                    productObj.cItemUMId = cItemUMId;
                                    productObj.cItemSpecialId = cItemSpecialId;
                                    productObj.UMRatio = UMRatio;
                                    productObj.freeQty = qtyFree;
                                    productObj.UM = UM;
                                    productObj.misc = misc;
                                    productObj.lineNumber = itemlinenumber;
                                    productObj.itemStatusId = itemstatusid;
                                    productObj.itemIndex = itemIndex;
                                    productObj.departmentId = locationId;
                                    AppMgr.MainCartList.add(productObj);
                                } else {
                                    // Updating productRow changes the object held in both
                                    // catalogue lists, so the catalogue shows the order's
                                    // quantities. The deep copy added to the cart is unaffected by
                                    // later catalogue edits. departmentId is not set here because
                                    // this branch requires it to equal locationId.
                                    productRow.ItemXrefId = ordeReqItemsId;
                                    productRow.setOrderQty(qty);
                                    productRow.listPrice = lastPrice;
                                    productRow.qtyMisc1 = qtyMisc;
                                    productRow.origPrice = origPrice;
                                    productRow.cItemUMId = cItemUMId;
                                    productRow.cItemSpecialId = cItemSpecialId;
                                    productRow.UMRatio = UMRatio;
                                    productRow.freeQty = qtyFree;
                                    productRow.misc = misc;
                                    productRow.UM = UM;
                                    productRow.lineNumber = itemlinenumber;
                                    productRow.itemStatusId = itemstatusid;
                                    productRow.itemIndex = itemIndex;
                                    AppMgr.MainCartList.add(deepCopyItem(productRow));
                                }
                            }
                        }
                    }

                    // CurrentCart is a new list holding the same product objects as MainCartList.
                    AppMgr.CurrentCart = new ArrayList<>(AppMgr.MainCartList);
                    AppMgr.getInstance().setProducNewOrder(productsArrayNewOrder);
                }

                // The UPC lookup list is rebuilt from active rows only, with cItemId read as an
                // int.
                AppMgr.getInstance().commonUPC = new ArrayList<>();

                AppMgr.dbObject.beginTransaction();
                Cursor cursorUPC = AppMgr.dbObject.rawQuery("SELECT cItemId, upcCode, name FROM cItemUPC WHERE active = 1", null);
                if (cursorUPC.moveToFirst()) {
                    do {

                        object_itemUpc objectItemUpc = new object_itemUpc();

                        objectItemUpc.cItemId = cursorUPC.getInt(0);
                        objectItemUpc.upcCode = cursorUPC.getString(1);
                        objectItemUpc.name = cursorUPC.getString(2);

                        AppMgr.getInstance().commonUPC.add(objectItemUpc);

                    } while (cursorUPC.moveToNext());
                }

                cursorUPC.close();
                AppMgr.dbObject.setTransactionSuccessful();
                AppMgr.dbObject.endTransaction();

                if (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder || AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice) {
                    // Applies only to order and invoice types, and only a positive minimum
                    // replaces the customer's current amountOrderMinimum.
                    double orderMin = AppMgr.getMinimumOrderAmount(AppMgr.getInstance().getCustomer_selected().accountId);
                    if (orderMin > 0)
                        AppMgr.getInstance().getCustomer_selected().amountOrderMinimum = (float) orderMin;
                }

              // Asks the page to call its LoadingDone function two seconds later.
              String n = "setTimeout(LoadingDone, 2000);";
               execJavaScript(n);

                if(AppMgr.isTablet) {
                    // On tablets, orders with cNewStatusId of 3 or more open checkout over a
                    // blurred snapshot of the current window. Phones always open the order screen.
                    if (trxOrderLines.cNewStatusId < 3) {
                        Context context = cordova.getActivity().getApplicationContext();
                        Intent intent = new Intent(context, newOrderActivity.class);
                        cordova.getActivity().startActivity(intent);
                    } else {
                        checkOutActivity.blurBackground = BlurBuilder.blur(cordova.getActivity().getWindow().getDecorView().getRootView());
                        Context context = cordova.getActivity().getApplicationContext();
                        Intent intent = new Intent(context, checkOutActivity.class);
                        cordova.getActivity().startActivity(intent);
                    }
                }else{
                    Context context = cordova.getActivity().getApplicationContext();
                    Intent intent = new Intent(context, newOrderActivity.class);
                    cordova.getActivity().startActivity(intent);
                }

            });
        }

        if(action.equals("SyncStatus")){

            // All four values arrive as strings, so the last-step test below is a string
            // comparison: 3 and 03 do not count as equal.
            JSONObject dataStatusSync = args.getJSONObject(0);
            //Values from sync process
            final String totalStetps = dataStatusSync.getString("totalSteps");
            final String stepNumber = dataStatusSync.getString("stepNumber");
            final String msg = dataStatusSync.getString("msg");
            final String status = dataStatusSync.getString("status");

            System.out.println("Total Steps " + totalStetps);
            System.out.println("StepNumber " + stepNumber);
            System.out.println("Message " + msg);
            System.out.println("Status " + status);

           cordova.getActivity().runOnUiThread(new Runnable() {
               public void run() {

                   // The WindowManager comes from AppMgr's current context on every update.
                   mWindowManager = (WindowManager) AppMgr.getInstance().CurrentContext.getSystemService(Context.WINDOW_SERVICE);

                   // MainActivity.lineSync is static, so one overlay exists per process. The first
                   // update inflates it and adds it to the window; later updates only change its
                   // text and colour.
                   if(MainActivity.lineSync==null) {

                       LayoutInflater inflater = (LayoutInflater) AppMgr.getInstance().CurrentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                       MainActivity.lineSync = inflater.inflate(R.layout.sync_bar_bottom, null, true);
                       TextSyncStatus = MainActivity.lineSync.findViewById(R.id.Sync_Title);
                       syncBar = MainActivity.lineSync.findViewById(R.id.syncBar);
                       TextSyncStatus.setText(status);

                       final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                       params.gravity = Gravity.BOTTOM;

                       // WindowManager.LayoutParams sizes are in pixels, so the bar is 40 pixels
                       // tall on every screen density.
                       params.height = 40;
                       params.width = WindowManager.LayoutParams.MATCH_PARENT;

                       // From API 26, apps can add overlays only with TYPE_APPLICATION_OVERLAY;
                       // older versions use TYPE_SYSTEM_ALERT. Either way the overlay permission
                       // is needed, and if addView fails the error is only printed.
                       if (Build.VERSION.SDK_INT >= 26) {
                           params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                       } else {
                           params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                       }

                       // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath the bar.
                       params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                               | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                               | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                       try {
                           mWindowManager.addView(MainActivity.lineSync, params);
                       } catch (Exception e) {
                           System.out.println("Error sync status bar  " + e);
                       }

                       // On the first update, only Error changes the colour. The step count for
                       // Processing and the Done colour appear only on later updates.
                       if (status.equals("Error")) {
                           syncBar.setBackgroundColor(Color.parseColor("#FFFF0000"));
                       }

                   }else{

                       TextSyncStatus.setText(status);

                       if (status.equals("Processing")) {
                           TextSyncStatus.setText(status + ": " + stepNumber + " of " + totalStetps);
                       }
                       if (status.equals("Error")) {
                           syncBar.setBackgroundColor(Color.parseColor("#FFFF0000"));
                       }
                       if (status.equals("Done")) {
                           syncBar.setBackgroundColor(Color.parseColor("#FF44C6B7"));
                       }
                   }

                   // remove the bar 5 seconds after the last step
                   if (totalStetps.equals(stepNumber)){
                       // ScheduledThreadPoolExecutor still runs already scheduled delayed tasks
                       // after shutdown by default. Shutting down right away lets the thread end
                       // after the single removal. The removal runs on that executor thread.
                       ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                       executor.schedule(() -> {
                           try {
                               mWindowManager.removeView(MainActivity.lineSync);
                               MainActivity.lineSync = null;
                           }catch (Exception e){
                               System.out.println("View removed successfully");
                           }
                       }, 5, TimeUnit.SECONDS);
                       executor.shutdown();
                   }
               }
           });
        }

        if (action.equals("quitApplication")) {

            // The backup helper instance is cleared only when the main database was open; then the
            // main activity's task is finished and removed from recents.
            if( AppMgr.dbObject.isOpen()) {

                AppMgr.dbObject.close();
                AppMgr.BackUpHelper.setInstanceNull();
            }

            _mainContext.finishAndRemoveTask();

        }

        return true;
    }

    /**
     * Sets the locale on the activity's current Configuration object in place. For example, es
     * gives es_US, and an empty code gives an empty language with country US.
     */
    public static void setAppLocale(String localeCode,Activity activity){

        Configuration conf = activity.getResources().getConfiguration();

        conf.setLocale(new Locale(localeCode, "US"));
        activity.getApplicationContext().createConfigurationContext(conf);
    }

    /**
     * Copies the listed fields one by one into a new Struct_Product, so cart entries and catalogue
     * rows are separate objects. Fields are assigned directly, so any mutable object a field
     * refers to is shared between original and copy.
     */
    public static Struct_Product deepCopyItem(Struct_Product obj){

        Struct_Product product = new Struct_Product();

        product.cItemId = obj.cItemId;
        product.ItemXrefId = obj.ItemXrefId;
        product.index = obj.index;
        product.code = obj.code;
        product.name = obj.name;
        product.category = obj.category;
        product.listPrice = obj.listPrice ;
        product.origPrice = obj.origPrice ;
        product.priceList = obj.priceList ;
        product.msrp = obj.msrp ;
        product.upcCode = obj.upcCode ;
        product.packSize = obj.packSize ;
        product.isOnSale = obj.isOnSale ;
        product.inStock = obj.inStock ;
        product.qtyAvailable = obj.qtyAvailable ;
        product.imageName = obj.imageName ;
        product.parentId = obj.parentId ;
        product.UM = obj.UM ;
        product.UMRatio = obj.UMRatio ;
        product.cItemUMId = obj.cItemUMId ;
        product.minPrice = obj.minPrice ;
        product.isNew = obj.isNew ;
        product.tax1Exempt = obj.tax1Exempt ;
        product.tax2Exempt = obj.tax2Exempt ;
        product.priceLock = obj.priceLock ;
        product.orderQty = obj.orderQty ;
        product.freeQty = obj.freeQty ;
        product.hasLot = obj.hasLot ;
        product.hasSerial = obj.hasSerial ;
        product.minOrderQty = obj.minOrderQty ;
        product.costPrice = obj.costPrice;
        product.isRandomW = obj.isRandomW ;
        product.addItemList = obj.addItemList ;
        product.isAddZero = obj.isAddZero ;
        product.categoryPath = obj.categoryPath ;
        product.itemStatusId = obj.itemStatusId ;
        product.categoryPath2 = obj.categoryPath2 ;
        product.categoryPath3 = obj.categoryPath3 ;
        product.hasMultiUM = obj.hasMultiUM ;

        product.cUnitTypeId = obj.cUnitTypeId ;
        product.qtyH1 = obj.qtyH1;
        product.qtyH2 = obj.qtyH2 ;
        product.qtyH3 = obj.qtyH3 ;
        product.dateH1 = obj.dateH1;
        product.dateH2 = obj.dateH2 ;
        product.dateH3 = obj.dateH3 ;

        product.priceH1 = obj.priceH1;
        product.priceH2 = obj.priceH2 ;
        product.priceH3 = obj.priceH3 ;
        product.qtyC1 = obj.qtyC1 ;
        product.qtyC2 = obj.qtyC2 ;
        product.qtyC3 = obj.qtyC3 ;
        product.dateC1 = obj.dateC1 ;
        product.dateC2 = obj.dateC2 ;
        product.dateC3 = obj.dateC3 ;

        product.priceC1 = obj.priceC1 ;
        product.priceC2 = obj.priceC2 ;
        product.priceC3 = obj.priceC3 ;

        product.commissionCalcTypeId = obj.commissionCalcTypeId;
        product.commissionAmount = obj.commissionAmount ;
        product.cItemSpecialId = obj.cItemSpecialId ;
        product.cItemSpecialGroupId = obj.cItemSpecialGroupId;

        product.cItemStorageId = obj.cItemStorageId ;
        product.cItemProductLineId = obj.cItemProductLineId ;
        product.defaultSaleItemUMId = obj.defaultSaleItemUMId ;
        product.defaultPurchaseItemUMId = obj.defaultPurchaseItemUMId ;
        product.defaultCreditItemUMId = obj.defaultCreditItemUMId ;

        product.length = obj.length ;
        product.width = obj.width ;
        product.height = obj.height ;
        product.totalImages = obj.totalImages ;
        product.hasItemsRelated= obj.hasItemsRelated ;
        product.hasImage = obj.hasImage ;
        product.cItemGroupId = obj.cItemGroupId ;

        product.lineNumber = obj.lineNumber ;
        product.itemIndex = obj.itemIndex ;
        product.noteVal = obj.noteVal ;
        product.misc = obj.misc ;
        product.oriUM = obj.oriUM ;
        product.rawData = obj.rawData ;
        product.qtyMisc1 = obj.qtyMisc1 ;
        product.qtyMisc2 = obj.qtyMisc2 ;
        product.qtyMisc3 = obj.qtyMisc3 ;
        product.cWarehouseId = obj.cWarehouseId ;

        product.onOrder = obj.onOrder;
        product.stockAvailable = obj.stockAvailable ;
        product.nextPrice = obj.nextPrice ;
        product.lastPrice = obj.lastPrice ;
        product.isRequired = obj.isRequired ;
        product.departmentId = obj.departmentId;

        return product;
    }

    /**
     * Acts only when the shared print progress dialog exists and is showing, then clears it, so
     * calling this several times in one print does no harm.
     */
    private void dissmissProgress() {
        if (AppMgr.progressDialogPrint != null && AppMgr.progressDialogPrint.isShowing()) {
            AppMgr.progressDialogPrint.dismiss();
            AppMgr.progressDialogPrint = null;
        }
    }

    /**
     * Works in four steps: pick the context, work out the signature image, require Bluetooth, then
     * dispatch on the printer model. Any model string not named below only closes the progress
     * dialog.
     */
    private void printActionNative(String value, String textWoosim, String address, String logoWossim, String sign) {

        if (newOrderActivity.isPrintFromCheckOut) {
            contextPrint = checkOutActivity.context;
        } else {
            contextPrint = newOrderActivity.context;
        }

        String base64StringSign = "";

        // When AppMgr holds a signature, tablets use it unchanged. Phones decode it, scale it and
        // re-encode it as PNG. Otherwise the signature passed from the page is used as given.
        if (AppMgr.getInstance().Base64Value != null && !AppMgr.getInstance().Base64Value.isEmpty()) {

            if (!AppMgr.isTablet) {

                Bitmap immagex;

                // Orders with status 3 use the header's stored signature at 500 by 300 with no
                // rotation. Others scale to 300 by 500 and rotate 90 degrees, which also ends as
                // 500 wide and 300 high.
                if (AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3) {

                    String base64Image2 = AppMgr.getInstance().CommonTrxHeader.signature;
                    byte[] decodedString2 = Base64.decode(base64Image2, Base64.NO_PADDING | Base64.NO_WRAP);
                    // decodeByteArray returns null for data it can't decode. createScaledBitmap
                    // then throws inside the try, and the method returns before contacting any
                    // printer.
                    immagex = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
                    Matrix matrix2 = new Matrix();
                    matrix2.postRotate(0);

                    try {
                        immagex = Bitmap.createScaledBitmap(immagex, 500, 300, true);
                        Bitmap rotate2 = Bitmap.createBitmap(immagex, 0, 0, immagex.getWidth(), immagex.getHeight(), matrix2, true);
                        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                        rotate2.compress(Bitmap.CompressFormat.PNG, 100, baos2);
                        byte[] imageBytes2 = baos2.toByteArray();
                        base64StringSign = Base64.encodeToString(imageBytes2, Base64.NO_PADDING | Base64.NO_WRAP);
                    } catch (Exception ex) {
                        System.out.println("ERROR ROTATE SIGNATURE   " + ex);
                        return;
                    }

                } else {

                    base64StringSign = AppMgr.getInstance().Base64Value;
                    byte[] decodedString2 = Base64.decode(base64StringSign, Base64.NO_PADDING | Base64.NO_WRAP);
                    immagex = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
                    Matrix matrix2 = new Matrix();
                    matrix2.postRotate(90);
                    try {
                        immagex = Bitmap.createScaledBitmap(immagex, 300, 500, true);
                        Bitmap rotate2 = Bitmap.createBitmap(immagex, 0, 0, immagex.getWidth(), immagex.getHeight(), matrix2, true);
                        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                        rotate2.compress(Bitmap.CompressFormat.PNG, 100, baos2);
                        byte[] imageBytes2 = baos2.toByteArray();
                        base64StringSign = Base64.encodeToString(imageBytes2, Base64.NO_PADDING | Base64.NO_WRAP);
                    } catch (Exception ex) {
                        System.out.println("ERROR ROTATE SIGNATURE   " + ex);
                        return;
                    }
                }

            } else {
                base64StringSign = AppMgr.getInstance().Base64Value;
            }

        } else {
            base64StringSign = sign;
        }

        // The Bluetooth check comes before every printer path. getDefaultAdapter returns null on
        // devices without Bluetooth, which is handled the same way as Bluetooth being off.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            dissmissProgress();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextPrint, AlertDialog.THEME_TRADITIONAL);
            alertDialog.setTitle("Error");
            alertDialog.setMessage("Please enable bluetooth on the device");
            alertDialog.setCancelable(true);
            try {
                alertDialog.show();
            } catch (Exception e) {
                System.out.println("Message not added");
            }

            return;
        }

        if (value.equals("Printek")) {

            // A signature of 10 characters or fewer counts as none. The logo uses the same length
            // test below.
            if (base64StringSign == null || (base64StringSign != null && base64StringSign.length() <= 10)) {
                base64StringSign = "";
            }
            boolean LogoImage = logoWossim.length() > 10;

            boolean signature = base64StringSign.length() > 10;

            // The first print constructs the connection from the address. Later prints reuse it,
            // reset any pending input, reconnect and read. Connect errors on reuse are only
            // printed; the streaming checks below then decide whether anything is written.
            if (printek == null)
                try {
                    printek = new PrintekBlue(address);
                } catch (Exception e) {
                    dissmissProgress();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextPrint, AlertDialog.THEME_TRADITIONAL);
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("Printer is not connected");
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                    return;
                }
            else {

                try {

                    if (printek.inStream.available() > 0) {
                        printek.inStream.reset();
                    }

                    printek.connect();
                } catch (Exception e) {
                    System.out.println("EXCEPTION CONNECT   " + e);
                }

                printek.read();
            }

            // A one-element array lets the lambda store the encoded text, because locals a lambda
            // captures must be effectively final.
            byte[][] payLoad = new byte[1][1];
            // Decoding an empty string gives an empty array, and decodeByteArray then returns
            // null. That bitmap is only used when its length test passed, so an empty logo or
            // signature is never converted.
            byte[] decodedString = Base64.decode(logoWossim, Base64.DEFAULT);
            byte[] decodedString2 = Base64.decode(base64StringSign, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            Bitmap imagex2 = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);

            cordova.getThreadPool().execute(() -> {

                // Runs on a pool thread; it scales, greyscales and converts the bitmap to bytes in
                // that order.
                final byte[] LogoImageFile = LogoImage ? PRINTBlue_Service.getBytesFromBitmap(PRINTBlue_Service.toGrayscale(PRINTBlue_Service.scaleBitmap(decodedByte))) : null;

                try {
                    // Java's UTF-16 encoder writes big-endian bytes and puts a byte-order mark
                    // first.
                    payLoad[0] = textWoosim.getBytes("UTF-16");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final byte[] imageFile = signature ? PRINTBlue_Service.getBytesFromBitmap(PRINTBlue_Service.toGrayscale(PRINTBlue_Service.scaleBitmap(imagex2))) : null;

                try {

                    dissmissProgress();

                    // The logo, the text and then the signature are sent in that order. Each write
                    // is skipped unless the connection still reports streaming.
                    if (printek.streaming() && LogoImage)
                        printek.writeBmap(LogoImageFile, 26 * 4);

                    if (printek.streaming())
                        printek.write(payLoad[0]);

                    if (signature && printek.streaming())
                        printek.writeBmap(imageFile, 26 * 4);

                } catch (Exception exception) {
                    dissmissProgress();
                    cordova.getActivity().runOnUiThread(() -> {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextPrint, AlertDialog.THEME_TRADITIONAL);
                        alertDialog.setTitle("Error");
                        alertDialog.setMessage("An error occurred during printing, Check printer configuration");
                        alertDialog.setCancelable(true);
                        alertDialog.show();
                    });
                    // Dropping the instance makes the next print build a new connection from its
                    // address.
                    printek = null;

                } finally {
                    dissmissProgress();
                }

            });

        } else if (value.equals("i450") || value.equals("WOOSIM2") || value.equals("WOOSIM3") || value.equals("Generic")) {

            // The fields are stored before connecting, because mHandler prints them later when the
            // connection succeeds. The finally below closes the progress dialog as soon as the
            // connection is requested.
            this.logoWossim = logoWossim;
            this.textWoosim = textWoosim;
            this.signWoosim = base64StringSign;

            if (mPrintService != null)
                mPrintService.stop();

            setupWoosimPrint();

            try {
                // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a malformed
                // address; its message is shown in the alert.
                connectDevice(address, true);
            } catch (Exception e) {
                dissmissProgress();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextPrint, AlertDialog.THEME_TRADITIONAL);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(e.getMessage());
                alertDialog.setCancelable(true);
                alertDialog.show();
            } finally {
                dissmissProgress();
            }
        } else if (value.equals("Bixolon3") || value.equals("Bixolon4")) {
            // --------------------------------------------
            AppMgr.struct_configObj configObj = AppMgr.getConfigWithName("PrinterLogicalName");
            if (configObj != null)
                printerLogicalName = configObj.parameter;
            else
                printerLogicalName = "";
            // --------------------------------------------
            posPrinterCh = new POSPrinter(contextPrint);
            final String signBX = base64StringSign;
            cordova.getThreadPool().execute(() -> {
            String errorLog = "";
            boolean errorBool = false;

            try {
                // --------------------------------------------*/
                posPrinterCh.open(printerLogicalName);
                posPrinterCh.claim(5000);
                posPrinterCh.setDeviceEnabled(true);
                // --------------------------------------------*/
                //-------------------------------------------------------------------------
                printLogoAndSignBX(logoWossim, true);
                posPrinterCh.printNormal(1, textWoosim);
                printLogoAndSignBX(signBX, false);
                //-------------------------------------------------------------------------
            } catch (Exception ex) {
                // Only the first failure is kept. Its message is shown in an alert on the UI
                // thread after the printer is released and the progress dialog closed.
                errorBool = true;
                errorLog = ex.getMessage();
            } finally {

                try {
                    posPrinterCh.release();
                    posPrinterCh.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            dissmissProgress();

            if (errorBool) {
                final String errorMsg = errorLog;
                cordova.getActivity().runOnUiThread(() -> {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextPrint, AlertDialog.THEME_TRADITIONAL);
                alertDialog.setTitle("Error");
                alertDialog.setMessage("Error printing  " + errorMsg);
                alertDialog.setCancelable(true);
                alertDialog.show();
                });
            }
            });

        } else {
            dissmissProgress();
        }
    }

    /**
     * Everything up to the first comma is dropped, so a data URL prefix is removed. Raw Base64 is
     * used whole, because indexOf returns -1 and substring(0) keeps the full string. Null or empty
     * input prints nothing.
     */
    private void printLogoAndSignBX(String imagePath64, boolean logo) {
        if (imagePath64 != null && imagePath64.length() > 0) {
            byte[] decodedString = Base64.decode(imagePath64.substring(imagePath64.indexOf(",") + 1), Base64.NO_PADDING | Base64.NO_WRAP);
            Bitmap immagex = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ByteBuffer b = ByteBuffer.allocate(4);

            // The four bytes are combined into one int in ByteBuffer's default big-endian order,
            // with the first byte most significant, and passed as printBitmap's first argument.
            b.put((byte) 1);
            b.put((byte) 80);
            b.put((byte) 1);
            b.put((byte) 0);

            try {
                // The logo is drawn 420 wide (14 times 30); the signature uses the printer's full
                // receipt line width. Any failure, including an undecodable image, is only
                // printed.
                int width = logo ? (int) (14.0 * 30.0) : posPrinterCh.getRecLineWidth();
                // -1: left-aligned bitmap
                posPrinterCh.printBitmap(b.getInt(0), immagex, width, -1);
            } catch (Exception e) {
                System.err.print("FAIL TO PRINT IMAGE  " + e);
            }
        }
    }

    /**
     * Does nothing until setMainContext has run. Otherwise the script is run on the main
     * activity's UI thread, where the WebView has to be used. For example, passing doRefresh();
     * runs the page's doRefresh.
     */
    public void execJavaScript(String function) {

        if(_mainContext==null){
            return ;
        }
       _mainContext.runOnUiThread(() -> {
            AppMgr.mainCordovaWebView.loadUrl("javascript:" + function);

        });

    }

    public void clearCache() {

        // Clears the main web view's cache, history and cookies, in that order.
        AppMgr.mainCordovaWebView.clearCache();
        AppMgr.mainCordovaWebView.clearHistory();
        AppMgr.mainCordovaWebView.getCookieManager().clearCookies();

    }

    private void setupWoosimPrint() {

        // A new service is created for each print with mHandler, so its connection results arrive
        // as messages on the thread mHandler belongs to.
        mPrintService = new BluetoothPrintService(contextPrint, mHandler);

        if (mWoosim == null) {
            mWoosim = new WoosimService(mHandler);
        }
    }

    private void connectDevice(String address, boolean secure) {

        // Returns once the connection request is handed to BluetoothPrintService; success or
        // failure arrives later through mHandler.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mPrintService.connect(device, secure);

    }

    public void printImageWoosim(String base64String, Boolean centered) {

        if (base64String != null && base64String.length() > 0) {

            // Uses the same comma stripping as printLogoAndSignBX; null or empty input prints
            // nothing.
            byte[] decodedString = Base64.decode(base64String.substring(base64String.indexOf(",") + 1), Base64.DEFAULT);
            Bitmap immagex = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            printBMPImage(immagex, centered);
        }

    }

    /**
     * Built with no Looper argument when the plugin object is created, so it handles messages on
     * that thread's Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case ConnectionSuccesWoosim:
                    // Prints the logo centred, then the text, then the signature uncentred, from
                    // the fields printActionNative stored. An exception at any step skips the
                    // remaining steps.
                    try {
                        printImageWoosim(logoWossim, true);
                        printText(textWoosim);
                        printImageWoosim(signWoosim, false);
                        dissmissProgress();
                    } catch (Exception e) {
                        dissmissProgress();
                        System.out.println("ERROR DURANTE IMPRESION");
                    }
                    break;

                case ConnectionFailWoosim:
                    dissmissProgress();
                    // The alert uses the context of the print that requested the connection.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextPrint, AlertDialog.THEME_TRADITIONAL);
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("Device is not connected");
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                    break;
            }

        }
    };

    /**
     * Empty text sends nothing. A US-ASCII encoding turns every non-ASCII character into a
     * question mark.
     */
    public void printText(String text) throws IOException {
        if (text.isEmpty())
            return;
        byte[] data = null;

        try {
            data = text.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Style, alignment, text and print command go into one buffer. The printer is initialised
        // by a separate write before that buffer.
        baos.write(WoosimCmd.setTextStyle(false, false, false, 1, 1));
        // 0: left alignment
        baos.write(WoosimCmd.setTextAlign(0));
        baos.write(data);
        baos.write(WoosimCmd.printData());
        sendData(WoosimCmd.initPrinter());
        sendData(baos.toByteArray());
        Log.d(CordovaActivity.TAG, "printing text sent");
    }

    public void printBMPImage(Bitmap bitmap, Boolean centered) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Bitmap grayscale = PRINTBlue_Service.toGrayscale(bitmap);

        // For example, a 400-wide image narrower than 560 gets (560 - 400) / 2 = 80 of left
        // padding.
        int imgWidth = grayscale.getWidth();  // printable image
        int imgHeight = grayscale.getHeight(); // printable image
        int paddingX = 0;

        if (imgWidth < 560)
            paddingX = (560 - imgWidth) / 2;

        // Uncentred images get no padding and have 120 added to the height passed to
        // bmp2PrintableImage.
        if (!centered) {
            imgHeight = imgHeight + 120;
            paddingX = 0;
        }

        byte[] imageData = WoosimImage.bmp2PrintableImage(paddingX, 0, imgWidth, imgHeight, grayscale);
        // The greyscale bitmap is recycled once its printable bytes exist. The data is then sent
        // between page-mode and standard-mode commands, in that order.
        grayscale.recycle();

        sendData(WoosimCmd.setPageMode());
        sendData(imageData);
        sendData(WoosimCmd.PM_setStdMode());

    }

    private void sendData(byte[] buff) {

        // 3: connected
        if (mPrintService.getState() != 3) {
            Toast.makeText(contextPrint, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Empty buffers are skipped. When the service is not connected, a toast replaces the
        // write, and each call checks this again.
        if (buff.length > 0) {
            mPrintService.write(buff);
        }

    }

    public void syncAllPending() {

        // Calls the page's syncAllPending function with 1.
        String n = "syncAllPending(1)";
        execJavaScript(n);

    }

    public void createdNewCustomer(String customer) {
        // The customer string is inserted into the call unquoted, so callers pass JavaScript
        // literal text such as JSON, which becomes createdNewCustomer({"id":5}).
        String n = String.format(Locale.getDefault(), "createdNewCustomer(%s)", customer);
        execJavaScript(n);
    }

    private static void copyFileUsingStream(File source, File dest) throws IOException {

        // Copies 1 KB at a time and overwrites dest. Both streams are closed even on failure, and
        // the IOException goes to the caller.
        try (InputStream is = new FileInputStream(source);
             OutputStream os = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns 0 only for a zero-length buffer, so stopping at values up to 0 ends the
            // loop at end of stream (-1).
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    public void allProductNative(String selectQueryProd, String selectQueryPrice, Struct_Customer _Customer, int _ItemIndex, boolean _keepSearchText) {

        // Builds the catalogue only while the backup list is empty; otherwise the cached rows are
        // copied. Both paths publish the backup list to AppMgr at the end.
        if (productsArrayBKNewOrder.size() == 0) {

            AppMgr.dbObject.beginTransaction();
            try {

            // Android's execSQL runs one statement that returns no rows, so each query string
            // passed in must be a single insert or similar statement.
            AppMgr.dbObject.execSQL("DELETE FROM tmpItem");

            AppMgr.dbObject.execSQL(selectQueryProd);

            AppMgr.dbObject.execSQL("DELETE FROM tmpPrice");

            if (!_keepSearchText) {
                AppMgr.dbObject.execSQL(selectQueryPrice);
            }

            // Replaces listPrice with a non-negative newPrice for the same item. For example,
            // listPrice 10 with newPrice 8 becomes 8; with newPrice -1 or no matching row it stays
            // 10.
            AppMgr.dbObject.execSQL("UPDATE tmpItem SET listPrice = ifNull((SELECT newPrice FROM tmpPrice WHERE newPrice>=0 AND cItemId = tmpItem.cItemId), listPrice)");

            //================================================
            // NOW SET THE PRICE BY GROUP PRICE

            AppMgr.dbObject.execSQL("DELETE FROM tmpSRP");

            // Locale.US keeps the %d digits ASCII. With no customer, account 0 is used. Only
            // positive SRPs from the customer's groups are copied.
            final String groupPricesQery = String.format(Locale.US,
                    "INSERT INTO tmpSRP "
                            + "SELECT DISTINCT cItemId, srp "
                            + "FROM cCustomerGroupAccountXref x JOIN cCustomerGroupPrice p ON x.cCustomerGroupId = p.cCustomerGroupId "
                            + "WHERE x.cAccountId = %d AND srp > 0", _Customer != null ? _Customer.accountId : 0);

            AppMgr.dbObject.execSQL(groupPricesQery);
            // END OF PRICE FOR GROUP
            //================================================

            String selectQuery = "SELECT i.*," +
                    "        srp," +
                    "        mupccode " +
                    "FROM   tmpitem i " +
                    "        LEFT OUTER JOIN tmpsrp s " +
                    "                     ON i.citemid = s.citemid " +
                    "        LEFT OUTER JOIN (SELECT a.citemid, " +
                    "                                Group_concat(a.upccode) AS mUPCCode " +
                    "                         FROM   (SELECT DISTINCT mu.citemid, " +
                    "                                                 Ifnull(mu.upccode, '') AS " +
                    "                                                 upccode " +
                    "                                 FROM   citemupc mu " +
                    "                                 WHERE  mu.active = 1) AS a " +
                    "                         GROUP  BY a.citemid) a1 " +
                    "                     ON a1.citemid = i.citemid ";

            Cursor cursor = AppMgr.dbObject.rawQuery(selectQuery, null);

            // Rounds to at most two decimals and always uses a period, so Double.parseDouble can
            // read the result in any default locale. For example, 3.456 becomes 3.46 and 2.0
            // becomes 2.
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
            otherSymbols.setDecimalSeparator('.');
            otherSymbols.setGroupingSeparator(',');
            DecimalFormat decimalFormat = new DecimalFormat("#.##", otherSymbols);

            try {
                // looping through all rows and adding to list

                if (cursor.moveToFirst()) {
                    cursor.moveToFirst();
                    int rowIndex = 0;

                    do {

                        Struct_Product product = new Struct_Product();

                        // index is 0-based, and itemIndex below is 1-based because rowIndex is
                        // incremented first; the third row gets index 2 and itemIndex 3.
                        product.index = rowIndex;
                        product.ItemXrefId = 0;
                        product.categoryPath = "";
                        product.categoryPath2 = "";
                        product.categoryPath3 = "";

                        product.cItemId = cursor.getString(0);
                        product.code = cursor.getString(1);
                        product.name = cursor.getString(2).trim();
                        product.category = cursor.getString(3);
                        product.listPrice = Double.parseDouble(decimalFormat.format(cursor.getDouble(4)));

                        if (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit && newOrderActivity.creditDiscountPercent != 0) {
                            // The percent is used as a fraction. For example, 10 with 0.15 becomes
                            // 10 - 1.5 = 8.5. origPrice then takes the discounted price.
                            product.listPrice = Double.parseDouble(AppMgr.decimalFormat.format(product.listPrice - (product.listPrice * newOrderActivity.creditDiscountPercent)));
                        }

                        product.origPrice = product.listPrice;
                        product.msrp = Double.parseDouble(decimalFormat.format(cursor.getDouble(5)));

                        product.upcCode = cursor.getString(7);
                        product.packSize = cursor.getString(8);
                        product.UMRatio = 1.0;
                        product.cUnitTypeId = 1;

                        // inStock and qtyAvailable both come from column 10. stockAvailable below
                        // subtracts onOrder, so 12 in stock with 5 on order gives 7. Text that
                        // isn't a number ends the loop through the outer catch, keeping the rows
                        // read so far.
                        product.inStock = cursor.getString(10);
                        product.isOnSale = cursor.getString(9);
                        product.qtyAvailable = cursor.getString(10);
                        product.orderQty = 0.0;
                        product.freeQty = 0.0;

                        product.noteVal = cursor.getString(12);
                        product.misc = "";
                        product.UM = cursor.getString(16);
                        product.oriUM = cursor.getString(16);
                        product.isNew = cursor.getString(18);

                        // The column is compared with the text null; rows where it reads as that
                        // text get a unitWeight of 1.0.
                        if (!cursor.getString(19).equals("null")) {
                            product.unitWeight = cursor.getDouble(19);
                        } else {
                            product.unitWeight = 1.0;
                        }

                        // minPrice is the lower of column 4 and column 17, kept as text. For
                        // example, 9.5 and 8 give 8.
                        if (cursor.getDouble(4) < cursor.getDouble(17)) {
                            product.minPrice = cursor.getString(4);
                        } else {
                            product.minPrice = cursor.getString(17);
                        }

                        product.tax1Exempt = cursor.getString(21);
                        product.tax2Exempt = cursor.getString(22);
                        product.priceLock = cursor.getString(23);
                        product.hasLot = cursor.getString(24);
                        product.hasSerial = cursor.getString(25);
                        product.minOrderQty = cursor.getString(26);
                        product.costPrice = Double.parseDouble(decimalFormat.format(cursor.getDouble(27)));
                        product.isRandomW = cursor.getString(28);
                        product.isAddZero = false;
                        product.categoryPath = cursor.getString(29);
                        product.categoryPath2 = cursor.getString(30);
                        product.categoryPath3 = cursor.getString(31);
                        product.hasMultiUM = cursor.getString(32);

                        product.qtyH1 = cursor.getString(36);
                        product.qtyH2 = cursor.getString(37);
                        product.qtyH3 = cursor.getString(38);
                        product.dateH1 = cursor.getString(39);
                        product.dateH2 = cursor.getString(40);
                        product.dateH3 = cursor.getString(41);

                        product.priceH1 = cursor.getString(42) != null ? cursor.getString(42) : "0";
                        product.priceH2 = cursor.getString(43) != null ? cursor.getString(43) : "0";
                        product.priceH3 = cursor.getString(44) != null ? cursor.getString(44) : "0";

                        product.qtyC1 = cursor.getString(45);
                        product.qtyC2 = cursor.getString(46);
                        product.qtyC3 = cursor.getString(47);
                        product.dateC1 = cursor.getString(48);
                        product.dateC2 = cursor.getString(49);
                        product.dateC3 = cursor.getString(50);

                        product.priceC1 = cursor.getString(51);
                        product.priceC2 = cursor.getString(52);
                        product.priceC3 = cursor.getString(53);

                        product.commissionCalcTypeId = cursor.getInt(55);
                        product.commissionAmount = cursor.getDouble(56);
                        // ****************
                        // SPECIALS
                        if (!newOrderActivity.ManuallyApplySpecials) {
                            // Specials are taken only when they are not applied manually,
                            // auto-apply is on and the item is on sale.
                            if (newOrderActivity.AutoApplySpecials && product.isOnSale.equals("1")) {

                                product.cItemSpecialId = cursor.getInt(59);
                                product.cItemSpecialGroupId = cursor.getInt(75);
                            }
                        }

                        // SPECIALS
                        // ****************
                        product.cItemStorageId = cursor.getInt(60);
                        product.cItemProductLineId = cursor.getInt(61);
                        product.defaultSaleItemUMId = cursor.getInt(62);
                        product.defaultPurchaseItemUMId = cursor.getInt(63);
                        product.defaultCreditItemUMId = cursor.getInt(64);

                        product.length = cursor.getDouble(65);
                        product.height = cursor.getDouble(66);
                        product.width = cursor.getDouble(67);
                        product.totalImages = cursor.getInt(69);
                        product.hasItemsRelated = cursor.getInt(70) > 0;
                        product.hasImage = product.totalImages > 0;
                        // default alt UM S = SALES

                        if (product.defaultSaleItemUMId > 0) {

                            product.UMRatio = cursor.getDouble(72);
                            product.UM = cursor.getString(73);
                            product.cItemUMId = product.defaultSaleItemUMId;

                            if (cursor.getString(71) != null && cursor.getDouble(71) != 0) {
                                product.listPrice = cursor.getDouble(71);
                            } else {
                                product.listPrice = product.listPrice * product.UMRatio;
                            }

                        }

                        // default alt UM C = CREDIT

                        if (product.defaultCreditItemUMId > 0) {
                            if (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit) {

                                product.UMRatio = cursor.getDouble(72);
                                product.UM = cursor.getString(73);
                                product.cItemUMId = product.defaultCreditItemUMId;

                                if (cursor.getString(71) != null && cursor.getDouble(71) != 0) {
                                    product.listPrice = cursor.getDouble(71);
                                } else {
                                    product.listPrice = product.listPrice * product.UMRatio;
                                }

                            }
                        }

                        // default alt UM P = PURCHASE

                        if (product.defaultPurchaseItemUMId > 0) {
                            if (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeTransfer) {

                                product.UMRatio = cursor.getDouble(72);
                                product.UM = cursor.getString(73);
                                product.cItemUMId = product.defaultPurchaseItemUMId;

                                if (cursor.getString(71) != null && cursor.getDouble(71) != 0) {
                                    product.listPrice = cursor.getDouble(71);
                                } else {
                                    product.listPrice = product.listPrice * product.UMRatio;
                                }

                            }
                        }

                        // The image name is kept only when the item has at least one image.
                        if (product.totalImages == 0) {
                            product.imageName = "";

                        } else {
                            product.imageName = cursor.getString(11);
                        }

                        product.cItemGroupId = cursor.getInt(76);
                        product.parentId = cursor.getInt(14);
                        product.onOrder = cursor.getDouble(77);
                        product.stockAvailable = Double.parseDouble(product.inStock) - product.onOrder;
                        product.lastPrice = cursor.getDouble(78);
                        product.nextPrice = cursor.getDouble(79);

                        if (AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeInvoice) {
                            // Only invoices read the required flag from column 81; every other
                            // type is not required.
                            product.isRequired = cursor.getInt(81) == 1;
                        } else {
                            product.isRequired = false;
                        }

                        product.cItemTypeId = cursor.getInt(82);

                        // The item counts as having history when any of the three history quantity
                        // columns is non-null.
                        if (cursor.getString(36) == null && cursor.getString(37) == null && cursor.getString(38) == null) {
                            product.addItemList = false;
                        } else {
                            product.addItemList = true;
                        }
                        //------------------

                        product.lineNumber = 0;
                        rowIndex = rowIndex + 1;
                        product.itemIndex = rowIndex;

                        product.itemStatusId = 1;
                        product.departmentId = 0;
                        //------------------
                        // Disable specials for order types 9 and 4
                        if (AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeTransfer || AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeCredit) {
                            product.cItemSpecialId = 0;
                            product.cItemSpecialGroupId = 0;
                            product.isOnSale = "0";
                            // Credit lines also take the configured default credit type as their
                            // status, replacing the 1 set above.
                            if (AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeCredit) {
                                product.itemStatusId = newOrderActivity._defaultCreditType;
                            }
                        }
                        //------------------
                        String temp = cursor.getString(85);
                        // A null or empty UPC list leaves upcCodes as Struct_Product creates it.
                        if (temp != null && !temp.isEmpty()) {
                            product.upcCodes = new ArrayList<>(Arrays.asList(temp.split(",")));
                        }
                        //-------------------
                        product.rawData = product.toString();
                        //-------------------
                        productsArrayNewOrder.add(product);
                        productsArrayBKNewOrder.add(product);
                        //-------------------

                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                // Any row error ends the loop, but the transaction is still marked successful, so
                // the rows read so far are kept.
                ex.printStackTrace();
                Log.d("", "Error while trying to get products from database");
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            AppMgr.dbObject.setTransactionSuccessful();
            } finally {
            // The outer finally always ends the transaction. A failing execSQL skips
            // setTransactionSuccessful, so the temporary table changes roll back and the exception
            // goes to the caller.
            AppMgr.dbObject.endTransaction();
            }

        } else {
            // A new list holding the cached objects, so the two lists can change size separately
            // but share their rows.
            productsArrayNewOrder = new ArrayList<>(productsArrayBKNewOrder);
        }
        AppMgr.getInstance().setProductNewOrderBackUp(productsArrayBKNewOrder);
    }
}
