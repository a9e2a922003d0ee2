/*
 * Shows the sales-rep home screen: a grid of menu tiles plus a WebView page built from an HTML
 * asset. onStart fills that page's text markers with the company logo, visit and sales goals and
 * figures read from the local database, and a table of today's orders. Menu taps go through
 * execMenuAction, which opens the timesheet fragment or the documents screen, or sends a
 * JavaScript command through pluginD and finishes the activity. A tap on an order row in the page
 * comes back through webAppInterface.execAction, which reopens that order the same way. The AppMgr
 * singleton and its static fields carry the database, configuration, language, clock-in state and
 * the shared progress dialog between this screen and the rest of the app.
 */
package com.welraren.classic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calbetor.PLDashboard;
import com.welraren.classic.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives timeSheetFragment callbacks through onFragmentInteraction, which refreshes the
 * clock badge.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener,
        timeSheetFragment.OnFragmentInteractionListener {

    TextView versionNumberLab;
    /**
     * Sends JavaScript commands through execJavaScript just before this activity finishes; menu
     * actions and order reopening both go through it.
     */
    PLDashboard pluginD = new PLDashboard();
    /**
     * Dismissed and cleared by onPause when it is showing.
     */
    ProgressDialog nDialog = null;
    /**
     * Read from the cContactId config in onStart; it stays null when that config has no parameter,
     * and then no commissions are fetched.
     */
    String cContactId = null;
    /**
     * Controls both the DISPLAYDASHBOARDCOMMISSIONS marker and the commission lookup in
     * generateDashboardData, so it must be set before onStart builds the page.
     */
    boolean showDashboardCommission = false;
    /**
     * True when the inflated layout contains the tabletIdentifier view; it selects the HTML asset
     * and the logo sizing, and decides whether orientation is locked.
     */
    private boolean isTablet;
    View tabletIdentifier;
    ImageView iconSizeDashboard;
    LinearLayout optionsMenu;
    /**
     * Set from the isNew extra; when true, onStart tries to recover an unfinished order and
     * execAction waits before reopening one.
     */
    public boolean isFirst;

    LinearLayout iconSearch, iconSync;
    RelativeLayout iconCustomers, iconTimeSheet, iconSettings, iconTransfer, iconTools,
            iconRoute, iconCatalog, iconReports, iconRMA, iconDocuments;
    /**
     * Hidden at creation and shown by onFragmentInteraction only while a timesheet is clocked in.
     */
    public TextView badgeClock;

    /**
     * Static reference to the most recently created instance, set in onCreate and returned by
     * getContext; nothing in this class clears it.
     */
    static Context context;

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale has to be applied before setContentView so that the layout is inflated with
        // strings in the chosen language.
        setLang(getResources().getConfiguration());
        setContentView(R.layout.dashboard_layout);
        AppMgr.getInstance().setDecimalFormat();
        // Published for getContext; onStart also uses it to load the fallback logo drawable.
        context = this;

        // A missing extras bundle and a missing isNew key both leave isFirst false.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            isFirst = extras.getBoolean("isNew");
        else
            isFirst = false;

        webView = findViewById(R.id.webviewDashboard);

        iconSearch = findViewById(R.id.iconSearchDash);
        iconSearch.setOnClickListener(v -> execMenuAction("Search"));

        iconCustomers = findViewById(R.id.iconCustDash);
        // Customers and Products tiles are disabled for half a second after a tap, so a quick
        // second tap cannot start the same action twice.
        iconCustomers.setOnClickListener(v -> {
            disabledIconTemp(iconCustomers);
            execMenuAction("Customers");
        });

        iconTimeSheet = findViewById(R.id.iconTimeSheetDash);
        iconTimeSheet.setOnClickListener(v -> execMenuAction("TimeSheet"));

        iconSettings = findViewById(R.id.iconSettings);
        iconSettings.setOnClickListener(v -> execMenuAction("Settings"));

        iconSync = findViewById(R.id.iconSync);
        // Sync is locked for one second instead; the posted runnable re-enables it even when
        // execMenuAction returns early because there is no network.
        iconSync.setOnClickListener(v -> {
            iconSync.setEnabled(false);
            new Handler().postDelayed(() -> iconSync.setEnabled(true), 1000);
            execMenuAction("Sync");
        });

        iconTools = findViewById(R.id.iconTools);
        iconTools.setOnClickListener(v -> execMenuAction("Tools"));

        iconRoute = findViewById(R.id.iconRouteDash);
        iconRoute.setOnClickListener(v -> execMenuAction("RouteMgr"));

        iconCatalog = findViewById(R.id.iconCatalogDash);
        iconCatalog.setOnClickListener(v -> {
            disabledIconTemp(iconCatalog);
            execMenuAction("Products");
        });

        iconReports = findViewById(R.id.iconReportsDash);
        iconReports.setOnClickListener(v -> execMenuAction("Reports"));

        iconTransfer = findViewById(R.id.iconTransfersDash);
        iconTransfer.setOnClickListener(v -> execMenuAction("Transfer"));

        iconRMA = findViewById(R.id.iconRMADash);
        iconRMA.setOnClickListener(v -> execMenuAction("RMA"));
        // The RMA tile gets its listener before it is set to GONE, so making it visible is enough
        // to use it.
        iconRMA.setVisibility(View.GONE);

        iconDocuments = findViewById(R.id.iconDocsDash);
        iconDocuments.setOnClickListener(v -> execMenuAction("Documents"));

        badgeClock = findViewById(R.id.badge_clock);
        badgeClock.setVisibility(View.GONE);

        tabletIdentifier = findViewById(R.id.tabletIdentifier);
        versionNumberLab = findViewById(R.id.versionLab);
        // A layout without the tabletIdentifier view is treated as a phone layout.
        isTablet = tabletIdentifier != null;

        optionsMenu = findViewById(R.id.menuOptionsDashboard);
        iconSizeDashboard = findViewById(R.id.sizeDashBoard);
        iconSizeDashboard.setOnClickListener(v -> resizeDashboard());

        // Phones are held in portrait; this code places no orientation limit on tablets.
        if (!isTablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The clock badge and the clock-in check in execMenuAction read currentClockInTimeSheetId
        // from the same AppMgr singleton.
        AppMgr.getInstance().retrieveTimeSheet();
    }

    /**
     * Rebuilds the whole page each time the activity becomes visible, so the figures are current
     * after returning from another screen. It then either starts recovery of an unfinished order
     * or refreshes the server URLs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onStart() {
        super.onStart();

        // Both lookups are dereferenced directly, so getConfigWithName must return an object even
        // for a name that is missing; only a null parameter is skipped.
        AppMgr.struct_configObj cContactIdObj = AppMgr.getConfigWithName("cContactId");
        AppMgr.struct_configObj cAccountIdObj = AppMgr.getConfigWithName("cAccountId");

        if (cContactIdObj.parameter != null) {
            cContactId = cContactIdObj.parameter;
        }

        if (cAccountIdObj.parameter != null) {
            // The account id becomes the tenant id that generateDashboardData compares when it
            // picks the currency symbol.
            AppMgr.configTenantId = cAccountIdObj.parameter;
        }

        String htmlGlobal = htmlStringFromFile();

        // Leemos logo de la empresa
        String dirAAppLogoCompany = getFilesDir().getAbsolutePath();
        // Takes the part of dbName before the first dot and picks a logo folder by testing for the
        // digits 2, then 3, then 4. For example, dbName sales3.db gives sales3 and the path
        // filesDir/3/appLogo.jpg, while a name with none of these digits uses
        // filesDir/appLogo.jpg.
        String[] tenantIdArr = AppMgr.getInstance().dbName.split("\\.");
        String tenantId = tenantIdArr[0];
        if (tenantId.contains("2"))
            dirAAppLogoCompany = dirAAppLogoCompany.concat("/2");
        else if (tenantId.contains("3"))
            dirAAppLogoCompany = dirAAppLogoCompany.concat("/3");
        else if (tenantId.contains("4"))
            dirAAppLogoCompany = dirAAppLogoCompany.concat("/4");
        dirAAppLogoCompany = dirAAppLogoCompany.concat("/appLogo.jpg");

        String base64Imagelogo;
        File imgFile = new File(dirAAppLogoCompany);
        // Both branches re-encode the image as PNG, whatever the source file's type, so the data
        // URI below can always declare image/png; a missing file falls back to the bundled
        // drawable.
        if (imgFile.exists()) {
            Bitmap mBitmap = BitmapFactory.decodeFile(dirAAppLogoCompany);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            base64Imagelogo = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.listaso_logo);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes2 = baos.toByteArray();
            base64Imagelogo = Base64.encodeToString(imageBytes2, Base64.DEFAULT);
        }
        htmlGlobal = htmlGlobal.replace("LOGOLOCATION", String.format(Locale.getDefault(), "%s%s", "data:image/png;base64,", base64Imagelogo));

        // Phone pages size the logo by screen height in pixels: a height of 720 gives 60px, 1280
        // gives 80px and 2400 keeps 110px. Tablet pages keep their own LOGOHEIGHT text.
        if (!isTablet) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            String heightLogo = "110px";
            if (height <= 800)
                heightLogo = "60px";
            else if (height <= 1800)
                heightLogo = "80px";

            htmlGlobal = htmlGlobal.replace("LOGOHEIGHT", heightLogo);
        }

        // The markers are replaced as plain text, and every occurrence of each one is replaced. A
        // marker missing from the asset is left alone without any error.
        String dataDashboard = generateDashboardData();
        htmlGlobal = htmlGlobal.replace("JSDATAHERE", dataDashboard);
        htmlGlobal = htmlGlobal.replace("ORDERDATA", generateOrderData());
        // With commissions off the marker becomes none; otherwise it is removed.
        htmlGlobal = htmlGlobal.replace("DISPLAYDASHBOARDCOMMISSIONS", showDashboardCommission ? "" : "none");

        // Only the exact language value Español switches the page's locale tag; every other value
        // keeps en-US.
        if (AppMgr.getInstance().currentLang.equals("Español"))
            htmlGlobal = htmlGlobal.replace("en-US", "es-ES");

        // JavaScript must be enabled for loadCharts and for the row clicks; the name
        // webAppInterface matches the window.webAppInterface calls that generateOrderData writes.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new webAppInterface(this), "webAppInterface");
        webView.getSettings().setAllowFileAccess(true);
        webView.loadDataWithBaseURL("", htmlGlobal, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs once the page has finished loading, when the function and the inlined
                // JSDATAHERE variables exist.
                webView.evaluateJavascript("loadCharts();", null);
            }
        });

        if (versionNumberLab != null) {
            String initialYear = String.valueOf(2001);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // The four arguments are consumed in order, first by the resource text's format
            // specifiers and then by the appended v%s (%s) suffix, so the resource decides which
            // values appear before the suffix.
            String copyRightText = String.format(Locale.US, getResources().getString(R.string.copyRighNotice) + "v%s (%s)  ", currentYear, "Sample Systems LLC", "8.7.1", initialYear);
            versionNumberLab.setText(copyRightText);
        }


        // Recovery path: find the newest non-void order still in status 1 and reopen it in the web
        // app instead of staying on the dashboard.
        if (isFirst) {
            int cAccountID = 0;
            int orderType = 0;
            int orderReq = 0;
            int newStatusId = 0;
            boolean found = false;
            if (AppMgr.dbObject.isOpen()) {
                //Order
                AppMgr.dbObject.beginTransaction();
                Cursor dbCursor = AppMgr.dbObject.rawQuery("SELECT cAccountId, OrderTypeId, OrderReqId, cNewStatusId, refNumber FROM OrderReq WHERE cNewStatusId = 1 AND void = 0 ORDER BY OrderReqId DESC limit 1", null);
                if (dbCursor.moveToFirst()) {
                    found = true;
                    cAccountID = dbCursor.getInt(0);
                    orderType = dbCursor.getInt(1);
                    orderReq = dbCursor.getInt(2);
                    newStatusId = dbCursor.getInt(3);
                    dbCursor.getString(4);
                }
                dbCursor.close();

                AppMgr.dbObject.setTransactionSuccessful();
                AppMgr.dbObject.endTransaction();
            }

            if (found) {
                showLoading(true);
                final int accountIdFinal = cAccountID;
                final int orderTypeFinal = orderType;
                final int orderReqFinal = orderReq;
                final int newStatusIdFinal = newStatusId;
                // After eight seconds the order is reopened through NewOrderNew with account,
                // type, order id and status in that order, and newOrdernotSavedFN is set to call
                // showNewDashboard. The dialog is then dismissed and the activity finishes.
                new Handler().postDelayed(() -> {
                    String jsCommand = String.format(Locale.getDefault(), "NewOrderNew(%d, %d, %d, %d);newOrdernotSavedFN = function(){showNewDashboard();};", accountIdFinal, orderTypeFinal, orderReqFinal, newStatusIdFinal);
                    pluginD.execJavaScript(jsCommand);

                    if (AppMgr.progressDialogPrint != null)
                        AppMgr.progressDialogPrint.dismiss();
                    finish();
                }, 8000);
                // Returning here skips onFragmentInteraction, so the clock badge is not refreshed
                // on this path.
                return;
            } else {
                // With no pending order and a working connection, updateURLPost is called with the
                // stored username.
                if (AppMgr.dbObject.isOpen() && Utils.isNetworkAvailable(this)) {
                    String user = AppMgr.getConfigParameter("username");
                    // On a JSON error or no answer the previous AppURL and WebService values stay in
                    // place. On success both are saved to config, and API_OLD_URL_BASE is derived
                    // from the new AppURL.
                    AppMgr.updateURLPost((response, error, result, statusCode) -> {
                        try {
                            JSONObject loginResult = new JSONObject(response);
                            AppMgr.AppURL = loginResult.getString("AppURL");
                            AppMgr.WebServiceURL = loginResult.getString("WebService");
                            AppMgr.API_OLD_URL_BASE = AppMgr.AppURL.concat("/sqrlws/Getdata.aspx?");

                            AppMgr.getInstance().insertOrReplaceConfigWithName("AppURL", AppMgr.AppURL);
                            AppMgr.getInstance().insertOrReplaceConfigWithName("WebService", AppMgr.WebServiceURL);
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        System.out.println("RESPONSE   " + response);
                    }, user);
                }
            }
        }

        // Brings the clock badge in line with the current clock-in state each time the screen
        // starts.
        onFragmentInteraction();
    }

    /**
     * A runnable posted 500 ms later re-enables the tile.
     */
    private void disabledIconTemp(RelativeLayout iconBtn) {
        iconBtn.setEnabled(false);
        new Handler().postDelayed(() -> iconBtn.setEnabled(true), 500);
    }

    /**
     * Creates a new spinner dialog and stores it in the static AppMgr.progressDialogPrint,
     * replacing any earlier reference, so that delayed runnables and onPause can dismiss it.
     * newOrd selects the recover-transaction message instead of the plain loading one. Back
     * cancels the dialog; touches outside it do not.
     */
    private void showLoading(boolean newOrd) {
        AppMgr.progressDialogPrint = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        AppMgr.progressDialogPrint.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        AppMgr.progressDialogPrint.setMax(100);
        AppMgr.progressDialogPrint.setCancelable(true);
        AppMgr.progressDialogPrint.setCanceledOnTouchOutside(false);
        AppMgr.progressDialogPrint.setMessage(getString(newOrd ? R.string.recoverTransaction : R.string.loading));
        AppMgr.progressDialogPrint.show();
    }

    /**
     * Same dialog setup with a fixed timeline: the message changes after 3 s and the dialog is
     * dismissed after 5 s, whatever work is in progress. Both runnables act on whatever dialog the
     * static field holds when they run.
     */
    private void showLoadingPreparingData() {
        AppMgr.progressDialogPrint = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        AppMgr.progressDialogPrint.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        AppMgr.progressDialogPrint.setMax(100);
        AppMgr.progressDialogPrint.setCancelable(true);
        AppMgr.progressDialogPrint.setCanceledOnTouchOutside(false);
        AppMgr.progressDialogPrint.setMessage("Loading configurations...");

        new Handler().postDelayed(() -> AppMgr.progressDialogPrint.setMessage("Preparing data..."), 3000);
        new Handler().postDelayed(() -> AppMgr.progressDialogPrint.dismiss(), 5000);

        AppMgr.progressDialogPrint.show();
    }

    /**
     * Lets code that holds a reference to this activity finish it.
     */
    public void terminate() {
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the instance stored in onCreate, or null if no instance has been created yet.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Toggles the shared dashboardFull flag. When the flag was true, the options menu is hidden,
     * the compress icon is shown and the flag is cleared; otherwise the flag is set, the menu is
     * shown and the large icon is used. The flag lives in the AppMgr singleton, so its value
     * outlasts this activity.
     */
    private void resizeDashboard() {
        if (AppMgr.getInstance().dashboardFull) {
            optionsMenu.setVisibility(View.GONE);
            iconSizeDashboard.setImageResource(R.drawable.icon_compress);
            AppMgr.getInstance().dashboardFull = false;
        } else {
            AppMgr.getInstance().dashboardFull = true;
            optionsMenu.setVisibility(View.VISIBLE);
            iconSizeDashboard.setImageResource(R.drawable.icon_large);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Reads the tablet or phone asset into a string with the platform default charset, using a
     * buffer sized from available() and a single read. Any exception is logged and returns an
     * empty string; every marker replacement in onStart then finds nothing and an empty page
     * loads.
     */
    private String htmlStringFromFile() {
        var str = "";

        try {
            var pageUrl = isTablet ? "Dashboard/Dashboard.html" : "Dashboard/DashboardPhone.html";
            var buf = getAssets().open(pageUrl);
            var size = buf.available();
            var buffer = new byte[size];
            buf.read(buffer);
            buf.close();
            str = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Exposed to page scripts as webAppInterface; only methods annotated with JavascriptInterface
     * can be called from JavaScript.
     */
    public class webAppInterface {

        webAppInterface(Context c) {
        }

        /**
         * Shows the text passed from the page as a short toast.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            Toast.makeText(DashboardActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        /**
         * Called from the onclick of each order row that generateOrderData writes, with the order
         * id as referenceNumber. The values are placed unquoted into NewOrderNew as account, type,
         * order id and status, the same order the recovery path in onStart uses, so they must be
         * numeric text. When isFirst is true a loading dialog shows for four seconds first; in
         * both cases the activity finishes after sending the command.
         */
        @JavascriptInterface
        public void execAction(String referenceNumber, String accountId, String orderType, String status) {
            if (pluginD != null) {
                if (isFirst) {
                    showLoading(false);

                    new Handler().postDelayed(() -> {
                        if (AppMgr.progressDialogPrint != null)
                            AppMgr.progressDialogPrint.dismiss();

                        String jsCommand = String.format(Locale.getDefault(), "NewOrderNew(%s, %s, %s, %s);newOrdernotSavedFN = function(){showNewDashboard();};", accountId, orderType, referenceNumber, status);
                        pluginD.execJavaScript(jsCommand);
                        finish();
                    }, 4000);
                } else {
                    String jsCommand = String.format(Locale.getDefault(), "NewOrderNew(%s, %s, %s, %s);newOrdernotSavedFN = function(){showNewDashboard();};", accountId, orderType, referenceNumber, status);
                    pluginD.execJavaScript(jsCommand);
                    finish();
                }

            }
        }
    }

    public void prevData(JSONArray paramArray) {
        try {
            JSONObject jsonPerson = paramArray.getJSONObject(0);
            AppMgr.getInstance().dbName = jsonPerson.getString("dbName");
            AppMgr.getInstance().currentLang = jsonPerson.getString("language");
            AppMgr.getInstance().clockInRequired = jsonPerson.getBoolean("clockInRequired");
            AppMgr.getInstance().CompanySalesRepName = jsonPerson.getString("salesRepName");

            if (jsonPerson.has("documentDir")) {
                AppMgr.documentDir = jsonPerson.getString("documentDir").replace("file://", "");
            }
        } catch (Exception e) {
            AppMgr.getInstance().dbName = "";
            e.printStackTrace();
        }
    }

    /**
     * Builds the JavaScript assignments placed at JSDATAHERE. Goals start from built-in defaults,
     * are overridden by cConfig rows whose names start with Default, and then by active cGoal rows
     * for the contact, so per-contact goals win. Actual counts and sales come from a single
     * aggregate query; without an open database every figure stays 0 and the defaults remain.
     */
    private String generateDashboardData() {
        String dailyGoalVisits = "10";
        String dailyGoalSales = "5000";
        String weeklyGoalVisits = "50";
        String weeklyGoalSales = "25000";
        String monthlyGoalVisits = "200";
        String monthlyGoalSales = "100000";

        if (AppMgr.dbObject != null && AppMgr.dbObject.isOpen()) {
            AppMgr.dbObject.beginTransaction();

            // Each row overrides only the goal whose exact name it carries; other names starting
            // with Default change nothing.
            Cursor cur = AppMgr.dbObject.rawQuery("SELECT name, parameter FROM cConfig WHERE name like 'Default%'", null);

            if (cur.moveToFirst()) {
                do {
                    if (cur.getString(0).equals("DefaultDailyVisits"))
                        dailyGoalVisits = cur.getString(1);
                    if (cur.getString(0).equals("DefaultWeeklyVisits"))
                        weeklyGoalVisits = cur.getString(1);
                    if (cur.getString(0).equals("DefaultMonthlyVisits"))
                        monthlyGoalVisits = cur.getString(1);
                    if (cur.getString(0).equals("DefaultDailySales"))
                        dailyGoalSales = cur.getString(1);
                    if (cur.getString(0).equals("DefaultWeeklySales"))
                        weeklyGoalSales = cur.getString(1);
                    if (cur.getString(0).equals("DefaultMonthlySales"))
                        monthlyGoalSales = cur.getString(1);

                } while (cur.moveToNext());
            }

            cur.close();
            AppMgr.dbObject.setTransactionSuccessful();
            AppMgr.dbObject.endTransaction();
        }

        // Obtener fecha actual
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Every date here is written as yyyy-MM-dd, so comparing the strings as text in the SQL
        // below gives the same order as comparing the dates.
        java.util.Date resultdate = new Date();
        String today = sdf.format(resultdate);

        // Fechas de inicio y fin de la semana actual
        ArrayList weekDatesArray = getWeekStartEndDates(0);
        // Fechas de inicio y fin de la semana pasada
        ArrayList lastWeekDates = getWeekStartEndDates(-1);
        // Primer dia de este mes
        Calendar calendarMonths = Calendar.getInstance();
        calendarMonths.get(Calendar.DATE);
        // Setting the day to 1 gives the start of the current month; calendarMonths is used again
        // below as the end of last month's window.
        calendarMonths.set(Calendar.DATE, 1);
        String firstDayMonth = sdf.format(calendarMonths.getTime());
        // Fecha para mismo dia, pero hace una semana
        Calendar calendarPreviousDay = Calendar.getInstance();
        // One week back from today, together with the day after it, bounds a one-day window on the
        // same weekday last week for lastDaySales. On a Thursday, for example, the window runs
        // from last Thursday up to, but not including, last Friday.
        calendarPreviousDay.add(Calendar.WEEK_OF_MONTH, -1);
        String previousWeek = sdf.format(calendarPreviousDay.getTime());
        calendarPreviousDay.add(Calendar.DATE, 1);
        String previousWeek_1 = sdf.format(calendarPreviousDay.getTime());
        // Primer dia del mes pasado
        Calendar calendarMenos1Month = Calendar.getInstance();
        int mesActual = calendarMenos1Month.get(Calendar.MONTH);
        // Current month minus one rolls back across the year under the lenient calendar, so in
        // January the value -1 becomes December of the previous year. Day 1 of that month up to
        // day 1 of this month bounds last month's sales.
        calendarMenos1Month.set(Calendar.MONTH, mesActual - 1);
        calendarMenos1Month.set(Calendar.DATE, 1);
        String primerDiaMesPasado_Str = sdf.format(calendarMenos1Month.getTime());
        String primerDiaMesArtual_Str = sdf.format(calendarMonths.getTime());

        String today_Ord = "0";
        String today_Visits = "0";
        String today_Sales = "0";
        String currentWeek_Ord = "0";
        String month_Ord = "0";
        String currentWeek_Sales = "0";
        String month_Sales = "0";
        String previousWeek_Sales = "0";
        String previousWeekSimilar_Sales = "0";
        String previousMonth_Sales = "0";

        if (AppMgr.dbObject != null && AppMgr.dbObject.isOpen()) {
            String weekStart = weekDatesArray.get(0).toString();
            String weekLastStart = lastWeekDates.get(0).toString();
            String weekLastEnd = lastWeekDates.get(1).toString();
            // Positional arguments: %1 today, %2 start of this week, %3 first of this month, %4
            // and %5 last week's bounds, %6 and %7 the one-day window a week ago, %8 and %9 first
            // of last month and first of this month. Each count wraps a GROUP BY cAccountId
            // subquery, so it counts distinct accounts rather than orders. Sales sums include only
            // order types 1 and 2 and non-void rows; the weekly and monthly visit counts include
            // every order type and void rows.
            String sqlCommand = String.format(Locale.getDefault(), "SELECT (SELECT COUNT(*) FROM (SELECT COUNT(*)" +
                    " as found FROM OrderReq WHERE OrderTypeId in (1,2) AND insertDateTime >=" +
                    " '%1$s' AND void = 0 GROUP BY cAccountId) as tt) as todayOrders, (SELECT COUNT(*)" +
                    " FROM (SELECT COUNT(*) as found FROM cOrderCallGroupLog WHERE LogDate >= '%1$s' GROUP BY cAccountId) as tt) as todayVisits," +
                    " (SELECT COUNT(*) FROM (SELECT COUNT(*) as found FROM OrderReq WHERE insertDateTime >=" +
                    " '%2$s' GROUP BY cAccountId) as tt) as weeklyVisits, (SELECT COUNT(*) FROM" +
                    " (SELECT COUNT(*) as found FROM OrderReq WHERE insertDateTime >= '%3$s' GROUP BY" +
                    " cAccountId) as tt) as monthlyVisits, ifNull((SELECT SUM(totalAmount) FROM" +
                    " OrderReq WHERE OrderTypeId in (1,2) AND insertDateTime >= '%1$s' AND void = 0), 0) as todaySales," +
                    " ifNull((SELECT SUM(totalAmount) FROM OrderReq WHERE OrderTypeId in (1,2) AND insertDateTime >=" +
                    " '%2$s' AND void = 0), 0) as weeklySales, " +
                    " ifNull((SELECT SUM(totalAmount) FROM" +
                    " OrderReq WHERE OrderTypeId in (1,2) AND insertDateTime >= '%3$s' AND void = 0), 0) as monthlySales," +
                    " " +
                    " ifNull((SELECT SUM(totalAmount) FROM OrderReq WHERE OrderTypeId in (1,2) AND insertDateTime >=" +
                    " '%6$s' AND insertDateTime < '%7$s' AND void = 0), 0) as lastDaySales, " +
                    "ifNull((SELECT SUM(totalAmount) FROM OrderReq WHERE OrderTypeId in (1,2) AND insertDateTime >= '%4$s' AND insertDateTime < '%5$s' AND void = 0), 0) as lastWeekSales, " +
                    "ifNull((SELECT SUM(totalAmount) FROM OrderReq WHERE OrderTypeId in (1,2) AND insertDateTime >= '%8$s' AND insertDateTime < '%9$s' AND void = 0), 0) as lastMonthSales", today, weekStart, firstDayMonth, weekLastStart, weekLastEnd, previousWeek, previousWeek_1, primerDiaMesPasado_Str, primerDiaMesArtual_Str);

            AppMgr.dbObject.beginTransaction();
            Cursor dbCursor = AppMgr.dbObject.rawQuery(sqlCommand, null);
            // This query returns exactly one row, so the loop body runs once; the else branch only
            // repeats the defaults.
            if (dbCursor.moveToFirst()) {
                do {
                    today_Ord = dbCursor.getString(0);
                    // Today's visits add the count of accounts with sales orders to the count of
                    // accounts in the call log: 3 ordering accounts and 2 logged visits give 5,
                    // and an account in both lists counts twice.
                    today_Visits = String.format(Locale.getDefault(), "%s", String.valueOf(dbCursor.getInt(0) + dbCursor.getInt(1)));
                    currentWeek_Ord = dbCursor.getString(2);
                    month_Ord = dbCursor.getString(3);
                    // Sales totals read through getInt keep only their whole part. The month total
                    // keeps two decimals with a dot separator from Locale.US, so it stays a valid
                    // JavaScript number.
                    today_Sales = String.valueOf(dbCursor.getInt(4));
                    currentWeek_Sales = String.valueOf(dbCursor.getInt(5));
                    month_Sales = String.format(Locale.US, "%.2f", dbCursor.getDouble(6));
                    previousWeekSimilar_Sales = String.valueOf(dbCursor.getInt(7));
                    previousWeek_Sales = String.valueOf(dbCursor.getInt(8));
                    previousMonth_Sales = String.valueOf(dbCursor.getInt(9));

                } while (dbCursor.moveToNext());
            } else {
                today_Ord = "0";
                today_Visits = "0";
                today_Sales = "0";
                currentWeek_Ord = "0";
                month_Ord = "0";
                currentWeek_Sales = "0";
                previousWeek_Sales = "0";
                month_Sales = "0";
                previousWeekSimilar_Sales = "0";
                previousMonth_Sales = "0";
            }

            dbCursor.close();
            AppMgr.dbObject.setTransactionSuccessful();
            AppMgr.dbObject.endTransaction();

            // Obtener objetivos
            sqlCommand = "SELECT g.cGoalId, nDays, goal FROM cGoal g JOIN cGoalXref x ON g.cGoalId = x.cGoalId JOIN cGoalFrequency f ON x.cGoalFrequencyId = f.cGoalFrequencyId WHERE g.active = 1 AND x.active = 1 AND f.active = 1  AND cContactId = (SELECT parameter FROM cConfig where name = 'cContactId')";
            AppMgr.dbObject.beginTransaction();
            dbCursor = AppMgr.dbObject.rawQuery(sqlCommand, null);
            if (dbCursor.moveToFirst()) {
                do {
                    if (dbCursor.getInt(0) == 1) { // Visitas
                        if (dbCursor.getInt(1) == 1) // Daily
                            dailyGoalVisits = dbCursor.getString(2);
                        else if (dbCursor.getInt(1) == 7) // Weekly
                            weeklyGoalVisits = dbCursor.getString(2);
                        else if (dbCursor.getInt(1) == 30) // Monthly
                            monthlyGoalVisits = dbCursor.getString(2);
                    } else if (dbCursor.getInt(0) == 2) { // Ventas
                        // The monthly sales goal keeps two decimals, while the daily and weekly
                        // sales goals are read as whole numbers.
                        if (dbCursor.getInt(1) == 1) // Daily
                            dailyGoalSales = String.valueOf(dbCursor.getInt(2));
                        else if (dbCursor.getInt(1) == 7) // Weekly
                            weeklyGoalSales = String.valueOf(dbCursor.getInt(2));
                        else if (dbCursor.getInt(1) == 30) // Monthly
                            monthlyGoalSales = String.format(Locale.US, "%.2f", dbCursor.getDouble(2));
                    }

                } while (dbCursor.moveToNext());
            }

            dbCursor.close();
            AppMgr.dbObject.setTransactionSuccessful();
            AppMgr.dbObject.endTransaction();
        }

        // Reportes
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
        thisMonth = thisMonth + 1;
        JSONArray commissionsJSON = new JSONArray();
        // Commissions are fetched only when they are enabled and a contact id was found; otherwise
        // an empty JSON array is sent.
        if (showDashboardCommission) {
            if (cContactId != null)
                commissionsJSON = AppMgr.getRepCommissionsJSONString(cContactId);
        }

        // Datos actuales
        String DataToFill = String.format(
                "currencySymbol='%s';todayOrders = '%s', dataVisitsDay = [%s, %s];dataVisitsWeek = [%s, %s];dataVisitsMonth = [%s, %s];dataGoalDay = [%s, %s]; " +
                        "dataGoalWeek = [%s, %s];dataGoalMonth = [%s, %s]; " +
                        "dataCompPrev = [%s, %s, %s]; " +
                        "dataCompCurrent = [%s, %s, %s]; " +
                        "actualMonth = '%s'; " +
                        "topMonth = '%s', " +
                        "reportValues = %s; " +
                        "showDashboardCommissions = %s",
                (AppMgr.configTenantId.equals("5170")) ? "LSL" : "$",
                today_Ord,
                today_Visits, dailyGoalVisits,
                currentWeek_Ord, weeklyGoalVisits,
                month_Ord, monthlyGoalVisits,
                today_Sales, dailyGoalSales,
                currentWeek_Sales, weeklyGoalSales,
                month_Sales, monthlyGoalSales,
                previousWeekSimilar_Sales, previousWeek_Sales, previousMonth_Sales,
                today_Sales, currentWeek_Sales, month_Sales,
                thisMonth, thisMonth,
                commissionsJSON.toString(),
                showDashboardCommission);

        // The text is inserted into the page script unescaped. Each paired array holds the actual
        // value and then the goal for one period, dataCompPrev holds sales for the same weekday
        // last week, last week and last month, and dataCompCurrent holds today's, this week's and
        // this month's sales. One specific tenant id gets a different currency symbol.
        return DataToFill;
    }

    /**
     * Builds one HTML table row per non-void order inserted today with a positive OrderReqId, for
     * the ORDERDATA marker; with no such orders it returns an empty string. Requires
     * AppMgr.dbObject to be non-null and open.
     */
    private String generateOrderData() {
        String OrderHistHTML = "";

        // Obtener fecha actual
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        java.util.Date resultdate = new Date();
        String today = sdf.format(resultdate);

        // Ordenes de hoy
        String sqlCommand = String.format(Locale.getDefault(), "SELECT OrderReqId, cAccountId, OrderTypeId, cNewStatusId, refNumber, CompanyName, totalAmount, (SELECT count(*) as totalLines FROM ItemXref WHERE OrderReqId = o.orderReqId) as totalLines, ifNull(totalAmountReceived,0) as totalAmountReceived, ifNull(totalLinesReceived,0) as totalLinesReceived, ifNull(OrderId,-1) as OrderId, miscTxt3 FROM OrderReq o WHERE OrderReqId > 0 AND insertDateTime >= '%s' AND void = 0 ORDER BY insertDateTime DESC", today);
        NumberFormat.getCurrencyInstance();
        AppMgr.dbObject.beginTransaction();
        Cursor dbCursor = AppMgr.dbObject.rawQuery(sqlCommand, null);
        boolean bExisteFila = dbCursor.moveToFirst();
        while (bExisteFila) {
            String orderReqId, cAccountId, orderType, orderStatus, customerName;
            double totalAmount;
            int totalLines;
            double totalAmountReceived;
            int totalLinesReceived;
            int orderProcessed;
            orderReqId = dbCursor.getString(0);
            cAccountId = String.valueOf(dbCursor.getInt(1));
            orderType = String.valueOf(dbCursor.getInt(2));
            orderStatus = String.valueOf(dbCursor.getInt(3));
            dbCursor.getString(4);
            customerName = dbCursor.getString(5);
            // The customer name is the only free text placed in the markup, so it is the only
            // value that is HTML-encoded.
            if (customerName != null)
                customerName = TextUtils.htmlEncode(customerName);
            totalAmount = dbCursor.getDouble(6);
            totalLines = dbCursor.getInt(7);
            totalAmountReceived = dbCursor.getDouble(8);
            totalLinesReceived = dbCursor.getInt(9);
            // orderProcessed holds the OrderId column: -1 or 0 means the order has no OrderId yet,
            // any other value means it has one.
            orderProcessed = dbCursor.getInt(10);

            // Status 1 or 2 shows Not Appd and any higher status shows Pending; the label appears
            // only for orders without an OrderId.
            String orderStatusStr = (Integer.parseInt(orderStatus) <= 2) ? "Not Appd" : "Pending";
            // The id and customer cells call webAppInterface.execAction with order id, account,
            // type and status; all four are numbers, so they need no quoting inside the
            // single-quoted onclick.
            String command = String.format(Locale.getDefault(), "window.webAppInterface.execAction(%s,%s,%s,%s)", orderReqId, cAccountId, orderType, orderStatus);
            // A row is highlighted when the order has an OrderId and its received amount differs
            // from its total. Orders with an OrderId show the received amount and line count where
            // others show the status label and an empty cell.
            String singleTR = String.format(Locale.getDefault(),
                    "<tr %s><td class='text-right' onclick='%s'>%s</td><td class='text-left' onclick='%s'>%s</td>" +
                            " <td class='text-right'>%s</td>" +
                            " <td class='text-right'>%s</td>" +
                            " <td class='text-right'>%s</td>" +
                            " <td class='text-right'>%s</td></tr>",
                    ((totalAmount != totalAmountReceived) && (orderProcessed > 0)) ? "class='table-highlight'" : "",
                    command,
                    orderReqId,
                    command,
                    customerName,
                    AppMgr.getInstance().formatMoney(totalAmount),
                    ((orderProcessed == -1) || (orderProcessed == 0)) ? orderStatusStr : AppMgr.getInstance().formatMoney(totalAmountReceived),
                    totalLines,
                    ((orderProcessed == -1) || (orderProcessed == 0)) ? "" : totalLinesReceived);

            // Rows are appended in cursor order, so the table lists the newest orders first.
            OrderHistHTML = String.format(Locale.getDefault(), "%s%s", OrderHistHTML, singleTR);
            bExisteFila = dbCursor.moveToNext();
        }

        dbCursor.close();
        AppMgr.dbObject.setTransactionSuccessful();
        AppMgr.dbObject.endTransaction();

        return OrderHistHTML;
    }

    /**
     * Returns the start and end dates, as yyyy-MM-dd text, of the current week (offSet 0) or the
     * previous week (offSet -1); any other value behaves like 0. The week starts on the day after
     * the locale's first day of the week, for example Monday where weeks begin on Sunday. The end
     * is start plus seven days, which is the next week's start and serves as an exclusive bound.
     */
    private ArrayList getWeekStartEndDates(final int offSet) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 1);
        // When that day is still ahead, such as on a Sunday in a Sunday-first locale, the calendar
        // steps back seven days so the start is never in the future. cal keeps the current time of
        // day, so on the start day itself it is not after now.
        if (cal.after(Calendar.getInstance()))
            cal.add(Calendar.DATE, -7);
        java.util.Date startDate = cal.getTime();

        if (offSet == -1) {
            // WEEK_OF_MONTH by -1 moves back exactly seven days, crossing month borders when
            // needed.
            cal.add(Calendar.WEEK_OF_MONTH, offSet);
            startDate = cal.getTime();
        }

        cal.add(Calendar.DATE, 7);
        java.util.Date endDate = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        ArrayList dateArray = new ArrayList();
        dateArray.add(sdf.format(startDate));
        dateArray.add(sdf.format(endDate));
        return dateArray;
    }

    /**
     * Sync needs a network and Documents opens its own activity; both return early. TimeSheet
     * always opens the fragment. Customers, RouteMgr, Search and Transfer go to the timesheet
     * instead when clock-in is required and currentClockInTimeSheetId is 0. Every other case sends
     * a JavaScript call with the action name in single quotes after 200 ms, and then the activity
     * finishes.
     */
    private void execMenuAction(String action) {
        if (action.equals("Sync") && !Utils.isNetworkAvailable(this)) {
            AppMgr.getInstance().ShowAlertMessage(this, "Please check your internet connection");
            return;
        }

        if (action.equals("Documents")) { // Documents view
            loadDocumentsActivity();
            return;
        }

        if (action.equals("TimeSheet")) // Timesheet fragment
        {
            ShowTimeSheet();
        } else {
            if (AppMgr.getInstance().currentClockInTimeSheetId == 0 && AppMgr.getInstance().clockInRequired && (action.equals("Customers") || action.equals("RouteMgr") || action.equals("Search") || action.equals("Transfer"))) {
                ShowTimeSheet();
                return;
            }

            new Handler().postDelayed(() -> {
                pluginD.execJavaScript("openSenchaCard('" + action + "');");
                finish();
            }, 200);
        }
    }

    private void loadDocumentsActivity() {
        Intent nextScreen = new Intent(this, DocumentsActivity.class);
        // isFromDetail is static and keeps whatever its last caller stored, so it is set before
        // the activity starts.
        DocumentsActivity.isFromDetail = false;
        startActivity(nextScreen);
    }

    /**
     * True when LastSyncDateTime is at least four whole days old. The stored text is cut at " GMT"
     * and parsed with the pattern EEE MMM dd yyyy HH:mm:ss. Integer division drops partial days: 4
     * days 20 hours gives 4 (true) and 3 days 23 hours gives 3 (false). A missing config gives
     * false, and so does text that fails to parse, because the reference date then stays at now.
     */
    private boolean SyncRequired() {
        AppMgr.getInstance();
        AppMgr.struct_configObj lastSynDateTimeConf = AppMgr.getConfigWithName("LastSyncDateTime");

        long daysDiff = 0;
        if ((lastSynDateTimeConf != null) && (lastSynDateTimeConf.parameter != null)) {
            DateFormat formatter = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss", Locale.getDefault());
            String dateStr = lastSynDateTimeConf.parameter.split(" GMT")[0];

            java.util.Date date1 = new java.util.Date();
            try {
                date1 = formatter.parse(dateStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            java.util.Date date2 = new Date();
            try {
                long diff = date2.getTime() - date1.getTime();
                daysDiff = diff / (1000 * 60 * 60 * 24);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (daysDiff >= 4);
    }

    /**
     * Called at the end of onStart and by the timesheet fragment; the badge shows only while
     * currentClockInTimeSheetId is positive.
     */
    @Override
    public void onFragmentInteraction() {
        badgeClock.setVisibility(View.GONE);
        if (AppMgr.getInstance().currentClockInTimeSheetId > 0)
            badgeClock.setVisibility(View.VISIBLE);
    }

    /**
     * English maps to en_US and Español to es_US; any other value leaves config.locale unchanged.
     * scaledDensity is recomputed as density times fontScale, for example 2.0 × 1.15 = 2.3, and
     * both values are then written into the base context's resources.
     */
    public void setLang(Configuration config) {
        String languageToLoad = "en";
        switch (AppMgr.getInstance().currentLang) {
            case "English":
                languageToLoad = "en";
                config.locale = new Locale(languageToLoad, "US");
                break;
            case "Español":
                languageToLoad = "es";
                config.locale = new Locale(languageToLoad, "US");
                break;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager winmanager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        winmanager.getDefaultDisplay().getMetrics(dm);
        float scale = dm.density * config.fontScale;
        dm.scaledDensity = scale;

        getBaseContext().getResources().updateConfiguration(config, dm);
    }

    /**
     * The back key does nothing on this screen, and it does not pop the timesheet fragment from
     * the back stack either.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Nothing is shown when location is off. Otherwise a new timesheet fragment is added over
     * globalViewDashBoard with tag fragmentTime and recorded on the back stack; each call adds
     * another instance, even if one is already showing.
     */
    private void ShowTimeSheet() {
        if (!AppMgr.getInstance().isLocationEnabled(this))
            return;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment timeSheetFragment = new timeSheetFragment();
        ft.add(R.id.globalViewDashBoard, timeSheetFragment, "fragmentTime").addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dialogs are dismissed as the activity pauses so their windows do not outlive it; the
        // shared progress dialog reference is kept, so pending runnables still find an object to
        // dismiss.
        if (nDialog != null && nDialog.isShowing()) {
            nDialog.dismiss();
            nDialog = null;
        }

        if (AppMgr.progressDialogPrint != null && AppMgr.progressDialogPrint.isShowing()) {
            AppMgr.progressDialogPrint.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes isNew from this activity's intent, so the flag no longer reads as set from it.
        if (getIntent().getExtras() != null)
            getIntent().removeExtra("isNew");
    }
}
