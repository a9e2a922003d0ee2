/*
 * Runs the sync screen. Switches pick which modules to sync, and the Start button passes those
 * choices to JavaScript through plDashboard; syncDone, updateSync and refreshSyncLogText are how
 * progress comes back. After that sync, startSyncPending sends pending orders one at a time
 * through syncOrdersProcess. If the catalog switch is on, prepareSyncCatalog then loads the file
 * list, and three seconds later mediaContentThreads queues the downloads on a thread pool;
 * updateStatus and finishedSyncCatalog report their progress. Static methods and callbacks reach
 * the live screen through the static sync field, so onCreate must run first. If credentials are
 * stored, the screen fetches a token and commission data when it opens.
 */
package com.welraren.classic.newSync;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbetor.PLDashboard;
import com.welraren.MainLogic.downloadThread;
import com.welraren.classic.AppMgr;
import com.welraren.classic.AppMgr.struct_configObj;
import com.welraren.classic.R;
import com.welraren.classic.databinding.ActivitySynchronizeBinding;
import com.welraren.classic.orderReqContract.trxHeader;
import com.welraren.classic.request.APIMgr;
import com.welraren.classic.structures.Struct_DayCommission;
import com.welraren.classic.structures.Struct_MonthCommission;
import com.welraren.classic.structures.struct_file;
import com.welraren.classic.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizeActivity extends AppCompatActivity {

    /**
     * Number of catalog file entries. mediaContentThreads sets it each time it queues downloads.
     */
    int totalCount = 0;
    /**
     * Queue of orders for syncOrdersProcess. Index 0 is the order currently being sent, and it is
     * removed after its outcome is known so the next call moves on.
     */
    ArrayList<trxHeader> pendingOrders = new ArrayList<>();
    /**
     * Latches once download progress rounds to 99 or more; after that, updateStatus stops touching
     * the views. onCreate resets it for each new screen.
     */
    private boolean isCompleted = false;
    /**
     * Password taken from the stored LSKey config. RequestLogin runs at startup only when both
     * this and uName are non-empty.
     */
    String pwKey = "";
    String uName = "";
    /**
     * Static bridge for JavaScript calls, replaced on every onCreate. closeAction,
     * showRestartMessage and the login flow all call through it.
     */
    public static PLDashboard plDashboard;

    /**
     * Set by syncDone from its isFullDownload argument. While true, each completion path shows the
     * restart dialog.
     */
    static boolean isNewInstall;
    /**
     * When true, the screen stays open with the log once sync ends; when false, completion calls
     * closeAction. It is set by switchLog and showMainLog.
     */
    private boolean showSyncLog;

    /**
     * Last log text received from JavaScript, with markup stripped. closeAction clears it.
     */
    String replaced = "";

    public TextView Log, module;
    public ContentLoadingProgressBar progressBar;
    public static int i, j;
    /**
     * The live instance, assigned in onCreate. Static methods and lambdas go through it, and
     * startSyncPending checks it for null to choose the path without a UI.
     */
    private static SynchronizeActivity sync;
    ActivitySynchronizeBinding binding;
    ScrollView scrollView;
    List<String> syncModules;
    /**
     * Download pool. mediaContentThreads builds a new one on each call.
     */
    ThreadPoolExecutor executor;
    /**
     * Shared debounce timestamp for the close and back buttons. Seeding it with the creation time
     * also blocks taps during the first 1.5 seconds.
     */
    long mLastClickTime = 0;

    public SynchronizeActivity() {
    }

    /**
     * Builds the screen and wires the switches and buttons. It loads the saved token and
     * credentials, reads the web-service flag and, when credentials exist, starts the login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated without a parent, then set as the content view. plDashboard is
        // created before any listener can call execJavaScript on it.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_synchronize, null, false);
        plDashboard = new PLDashboard();// for App Dashboard
        setContentView(binding.getRoot());

        syncModules = new ArrayList<>();

        mLastClickTime = SystemClock.elapsedRealtime();

        if (!AppMgr.isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        AppMgr.ApiMgr = APIMgr.getInstance(this);

        Log = binding.LogText;
        module = binding.module;
        scrollView = binding.scrollView;

        // Must be set before any listener or callback reads sync.
        sync = this;

        isCompleted = false;

        // Resets the shared counter that updateStatus divides by the catalog size to get the
        // percentage.
        AppMgr.filesDownloaded = 0;

        // Both buttons use one timestamp. For example, a back tap at 10.0 s followed by a close
        // tap at 11.0 s is ignored, because 1.0 s is less than 1.5 s.
        binding.closeLog.setOnClickListener(vw -> {
            long currentClickTime = SystemClock.elapsedRealtime();
            if (currentClickTime - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            closeAction();
        });
        binding.backSync.setOnClickListener(vw -> {
            long currentClickTime = SystemClock.elapsedRealtime();
            if (currentClickTime - mLastClickTime < 1500) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            closeAction();
        });

        // Adds or removes "Files" in syncModules. startSyncJS reads the switch state itself rather
        // than this list.
        binding.switchCatalog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sync.syncModules.add("Files");
            } else {
                sync.syncModules.remove("Files");
            }
        });
        // Turning full refresh on asks for confirmation. Positive only closes the dialog and
        // leaves the switch on; negative turns the switch back off. Turning it off shows nothing,
        // and the dialog cannot be dismissed by tapping outside.
        binding.dbRefreshSt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Dialog dlg = AppMgr.renderNewDialogPositiveNegative(sync, getString(R.string.warning), "",
                        getString(R.string.dbRefreshWarning), "WARNING");
                final Dialog dial = dlg;
                dlg.findViewById(R.id.btnPositive).setOnClickListener(view -> dial.dismiss());
                dlg.findViewById(R.id.btnNegative).setOnClickListener(vw -> {
                    binding.dbRefreshSt.setChecked(false);
                    dial.dismiss();
                });
                dlg.show();
                dlg.setCanceledOnTouchOutside(false);
            }
        });
        // Reacts only to being turned on. Turning it off neither resets showSyncLog nor restores
        // the views.
        binding.showMainLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showSyncLog = true;
                binding.syncTexts.setVisibility(View.GONE);
                binding.logScreen.setVisibility(View.VISIBLE);
            }
        });

        // Default selection: products, customers and orders on; catalog and documents off.
        binding.switchCatalog.setChecked(false);
        binding.productsST.setChecked(true);
        binding.customersST.setChecked(true);
        binding.ordersSt.setChecked(true);
        binding.documentsST.setChecked(false);

        binding.switchLog.setOnCheckedChangeListener((buttonView, isChecked) -> showSyncLog = isChecked);

        // Each stored value replaces the in-memory default only when the config entry has a
        // parameter.
        struct_configObj newtkn = AppMgr.getConfigWithName("newApiToken");
        if (newtkn.parameter != null) AppMgr.token = newtkn.parameter;

        struct_configObj lsKey = AppMgr.getConfigWithName("LSKey");
        if (lsKey.parameter != null) pwKey = lsKey.parameter;

        struct_configObj uname = AppMgr.getConfigWithName("username");
        if (uname.parameter != null) uName = uname.parameter;

        //Button Sync Event
        binding.startSync.setOnClickListener(vw -> {
            // Without a network the user only gets an alert. Otherwise the sync starts, and
            // showSyncLog decides whether the full log or the summary texts are shown.
            if (!Utils.isNetworkAvailable(this)) {
                AppMgr.getInstance().ShowAlertMessage(this, "Please check your internet connection");
            } else {
                startSyncEvent();
                binding.LogView.setVisibility(View.VISIBLE);
                if (showSyncLog) {
                    binding.syncTexts.setVisibility(View.GONE);
                    binding.logScreen.setVisibility(View.VISIBLE);
                } else {
                    binding.syncTexts.setVisibility(View.VISIBLE);
                    binding.logScreen.setVisibility(View.GONE);
                }
            }
        });

        // Only the exact string "true" enables the web service. A null parameter leaves the
        // current AppMgr value unchanged.
        struct_configObj configObj = AppMgr.getConfigWithName("EnableWebService");
        System.out.println("ENABLE WEBS SERVICE " + configObj.parameter);
        if (configObj.parameter != null)
            AppMgr.EnableWebService = configObj.parameter.equals("true");

        // This if orders can be offline or online
        if (binding.ordersSt.isChecked() && !AppMgr.EnableWebService) {
            pendingOrders = AppMgr.getInstance().getPendingOrders();
        }

        // Login needs both stored values; otherwise no token or commission request is made here.
        if (!pwKey.isEmpty() && !uName.isEmpty()) {
            RequestLogin();
        }
    }

    /**
     * Moves focus from the back button to the Start button each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        binding.backSync.clearFocus();
        binding.startSync.requestFocus();
    }

    private void startSyncEvent() {
        // Just call JS
        startSyncJS();
    }

    /**
     * Builds the JavaScript call from the switches in this order: customers, products, orders,
     * documents, catalog, database refresh, then three fixed false values (the last one quoted)
     * and 0. With only the first three switches on, it gives startJSSync(true, true, true, false,
     * false, false, false, false, 'false', 0).
     */
    private void startSyncJS() {
        String called = "startJSSync(%s, %s, %s, %s, %s, %s, %s, %s, '%s', %d)";
        String val = String.format(Locale.getDefault(), called,
                (sync.binding.customersST.isChecked()) ? "true" : "false",
                (sync.binding.productsST.isChecked()) ? "true" : "false",
                (sync.binding.ordersSt.isChecked()) ? "true" : "false",
                (sync.binding.documentsST.isChecked()) ? "true" : "false",
                (sync.binding.switchCatalog.isChecked()) ? "true" : "false",
                (sync.binding.dbRefreshSt.isChecked()) ? "true" : "false",
                "false",
                "false",
                "false",
                0);

        // If plDashboard is null, the call is built but never sent.
        if (plDashboard != null) {
            plDashboard.execJavaScript(val);
        }
    }

    /**
     * Queues a download task for every catalog file that is missing, or flagged -1, under the
     * documents directory. The pool has as many threads as there are cores and an unbounded queue,
     * so every task is accepted; idle core threads end after 60 seconds.
     */
    private void mediaContentThreads() {
        sync.binding.LogView.setVisibility(View.VISIBLE);
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        sync.executor = new ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_CORES,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        sync.executor.allowCoreThreadTimeOut(true);

        int screenWidth = AppMgr.screenWidth;
        // Called for its side effect, which sets API_OLD_URL_BASE before it is read on the next
        // line.
        AppMgr.getURLServer(); // sets API_OLD_URL_BASE from the AppURL config
        String api = AppMgr.API_OLD_URL_BASE;

        String extraTokens = AppMgr.getLoginForOldAPI();
        String cFileUrl = "";

        // Base URL is the API base, then table=download and the screen width as size, then the
        // login tokens. With a width of 1080, the middle part reads table=download&size=1080.
        String parameters = "%stable=download&size=%d%s";
        String base = String.format(Locale.getDefault(), parameters, api, screenWidth, extraTokens);

        totalCount = AppMgr._catalogFiles.size();
        // An empty catalog finishes at once: progress goes to 100, the screen closes unless the
        // log is shown, and a new install gets the restart dialog.
        if (totalCount == 0) {
            ActivitySynchronizeBinding bind = sync.binding;
            if (bind != null) {
                bind.catalogText.setText("Completed");
                int hundred = 100;
                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // animated progress needs API 24+
                    sync.binding.progressBar.setProgress(hundred, true);
                } else {
                    sync.binding.progressBar.setProgress(hundred);
                }

                sync.binding.loadingView.setVisibility(View.GONE);

                if (!sync.showSyncLog) {
                    closeAction();
                }

                if (isNewInstall) showRestartMessage();
            }
            return;
        }

        for (int i = 0; i < totalCount; i++) {
            struct_file file = AppMgr._catalogFiles.get(i);

            // Extensions are compared in lower case, so .jpg, .jpeg and .png in any case count as
            // images.
            boolean isImage = (file.nameFile.toLowerCase().endsWith(".jpg"));
            if (file.nameFile.toLowerCase().endsWith(".jpeg")) isImage = true;
            if (file.nameFile.toLowerCase().endsWith(".png")) isImage = true;
            String snapFileName = file.nameFile;
            File file_test = new File(AppMgr.documentDir, snapFileName);
            if (isImage) { // this annotation is only for image files
                // A file on disk counts as downloaded without a request unless its SyncFlag is -1,
                // which forces a fresh download.
                if (file_test.exists() && file.SyncFlag != -1) { // File already downloaded
                    AppMgr.filesDownloaded++;
                } else {
                    // Image URLs use type=img and the item id. For item 42 and a.png, the URL ends
                    // with &filename=a.png&type=img&iId=42.
                    int cItemId = file.cItemId;
                    String type_str = "&type=%s&iId=%d";
                    String type_param = String.format(Locale.getDefault(), type_str, "img", cItemId);
                    cFileUrl = String.format(Locale.getDefault(), "%s&filename=%s%s", base, snapFileName, type_param);
                    downloadThread task = new downloadThread(i, cFileUrl, new Handler(), snapFileName, file_test,
                            file.cFileId, cItemId);
                    sync.executor.execute(task);
                }
            } else {
                if (file_test.exists() && file.SyncFlag != -1) { // File already exists for customer
                    AppMgr.filesDownloaded++;
                } else {
                    // Other files use type=2 and the account id, and that account id is passed to
                    // the task where images pass the item id.
                    int cAccountId = file.cAccountId;
                    String type_str = "&type=%s&aId=%d";
                    String type_param = String.format(Locale.getDefault(), type_str, "2", cAccountId);
                    cFileUrl = String.format(Locale.getDefault(), "%s&filename=%s%s", base, snapFileName, type_param);
                    downloadThread task;
                    sync.executor.execute(task = new downloadThread(i, cFileUrl, new Handler(), snapFileName, file_test,
                            file.cFileId, cAccountId));
                }
            }
        }
    }

    /**
     * Shows the catalog progress views on the UI thread and reloads the file list. It then
     * schedules mediaContentThreads after three seconds on a Handler bound to the calling thread's
     * looper, so the caller needs a looper.
     */
    private void prepareSyncCatalog() {

        sync.runOnUiThread(() -> {
            sync.binding.progressBar.setVisibility(View.VISIBLE);
            sync.binding.catalogText.setVisibility(View.VISIBLE);

            sync.binding.LogText.setText(sync.binding.LogText.getText().toString().concat("Start sync catalog...  \n"));
            sync.binding.scrollView.post(() -> sync.binding.scrollView.fullScroll(View.FOCUS_DOWN));
        });

        // The list is assigned before the delayed task reads its size.
        AppMgr._catalogFiles = AppMgr.getInstance().getItemFilesReference();

        new Handler().postDelayed(
                this::mediaContentThreads,
                3000
        ); // Make the handler deliver delayed runnable code to run in 3 seconds.
        //this would be for downloading images

        System.out.println("START SYNC");
    }

    /**
     * Tells JavaScript to preload pending data. If a token is already in memory, it skips the
     * login and goes straight to the commission request.
     */
    private void RequestLogin() {
        plDashboard.execJavaScript("iOIS.preLoadPending()");
        // To avoid call again
        if (!AppMgr.token.isEmpty()) {
            syncDataDashboardCommission();
            return;
        }

        try {
            JSONObject params = new JSONObject();

            String uid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

            // The OS code name is the name of the VERSION_CODES public field found at index
            // SDK_INT.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            String codeName = fields[Build.VERSION.SDK_INT].getName();
            String deviceOS = String.format("ANDROID %s", codeName);
            String deviceName = Build.MODEL;
            String deviceOSVersion = Build.VERSION.RELEASE;

            String userName = uName;
            String passwd = pwKey;

            // The login data is passed to JavaScript only when a password is stored.
            if (!passwd.isEmpty()) {
                String authToken = AppMgr.getLoginForOldAPI();// & login Data
                String parameters = "iOIS.setJSLoginData('%s');";
                String called = String.format(Locale.getDefault(), parameters, authToken);

                plDashboard.execJavaScript(called);
            }

            // User and password are trimmed before sending; the other fields describe the device.
            params.put("user", userName.trim());
            params.put("password", passwd.trim());
            params.put("deviceId", uid);
            params.put("deviceName", deviceName);
            params.put("deviceOS", deviceOS);
            params.put("deviceOSVersion", deviceOSVersion);
            params.put("appVersion", "8.7.1");
            params.put("appId", "1");

            // The log view is hidden whenever a response arrives. On HTTP 200, the body's first
            // array element must carry code 200 for success; otherwise its descripcion is shown.
            // HTTP 0 disables Start, 401 and 500 raise alerts, and other codes are silent.
            AppMgr.performNewLoginRequest((body, code, message, headers) -> {

                if (binding.LogView.getVisibility() == View.VISIBLE) {
                    binding.LogView.setVisibility(View.GONE);
                }
                if (code == 200) {
                    try {
                        JSONArray jsonArr = new JSONArray(body);
                        JSONObject JsonObjectResult = jsonArr.getJSONObject(0);
                        int respCode = JsonObjectResult.getInt("code");
                        if (respCode == 200) {
                            ArrayList<trxHeader> headers1 = new ArrayList<>();
                            //Get and save token
                            AppMgr.token = JsonObjectResult.getString("token");
                            // The token is stored in memory, in the config and in the JavaScript
                            // settings store. With token abc, the script is
                            // SaveSettingStore('newApiToken', 'abc');.
                            AppMgr.getInstance().insertOrReplaceConfigWithName("newApiToken", AppMgr.token);
                            String callToken = String.format(Locale.getDefault(), "SaveSettingStore('%s', '%s');", "newApiToken", AppMgr.token);
                            plDashboard.execJavaScript(callToken);

                            syncDataDashboardCommission();
                        } else {
                            String descripcion = JsonObjectResult.getString("descripcion");
                            AppMgr.getInstance().ShowAlertMessage(this, "Error " + descripcion);
                        }
                    } catch (Exception e) {
                        AppMgr.getInstance().ShowAlertMessage(this, "Error: bad response object");
                    }
                    // Start is re-enabled after any HTTP 200, whether or not the login succeeded.
                    binding.startSync.setEnabled(true);
                } else {
                    switch (code) {
                        case 0:
                            AppMgr.getInstance().ShowAlertMessage(this, "ERROR OFFLINE");
                            binding.startSync.setEnabled(false);
                            break;
                        case 401:
                            AppMgr.getInstance().ShowAlertMessage(this, "TOKEN ERROR");
                            break;
                        case 500:
                            AppMgr.getInstance().ShowAlertMessage(this, "SERVER ERROR");
                            break;
                    }
                }

            }, params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static end signal for the catalog download. With the log shown, it marks progress 100 and
     * stops the loading view; otherwise it closes the screen. It relies on sync already being set.
     */
    public static void finishedSyncCatalog() {
        sync.runOnUiThread(() -> {
            ActivitySynchronizeBinding bind = sync.binding;
            if (bind != null) {
                if (sync.showSyncLog) {
                    int hundred = 100;
                    sync.binding.progressBar.setProgress(hundred);
                    sync.binding.catalogText.setText("Sync Completed!");
                    sync.binding.loadingView.setVisibility(View.GONE);
                } else {
                    sync.closeAction();
                }
            }
        });
    }

    /**
     * The percentage is filesDownloaded over the catalog size, times 100, computed on the caller's
     * thread before posting. With 3 of 8 files, it is 37.5, shown as 38.
     */
    public static void updateStatus(String fileName, boolean hasError) {
        double current = ((double) AppMgr.filesDownloaded / (double) AppMgr._catalogFiles.size()) * 100;

        sync.runOnUiThread(() -> {
            String status;
            if (!hasError){
                status = String.format(Locale.getDefault(), "Downloaded %s", fileName);
            } else  {
                status = String.format(Locale.getDefault(), "********* Download failed %s", fileName);
            }
            // Once completion has latched, later reports change no views.
            if (sync.isCompleted) return;

            sync.binding.progressBar.setProgress((int) Math.round(current));

            sync.binding.LogText.setText(sync.binding.LogText.getText().toString().concat(status).concat("\n"));
            sync.binding.scrollView.post(() -> sync.binding.scrollView.fullScroll(View.FOCUS_DOWN));

            // Completes when the rounded value is 99 or higher. With 99 of 100 files, it reaches
            // 99 and completes.
            sync.isCompleted = Math.round(current) == 99 || Math.round(current) >= 100;

            String current_msg = String.format(Locale.getDefault(), "Downloaded %d %%", Math.round(current));
            sync.binding.catalogText.setText(current_msg);
            if (sync.isCompleted) {
                // sync.Log is the same view as binding.LogText, because onCreate assigns it from
                // the binding.
                sync.binding.LogText.setText(sync.Log.getText().toString().concat("Completed!").concat("\n"));
                sync.binding.loadingView.setVisibility(View.GONE);
                if (sync.binding != null && !sync.showSyncLog) sync.closeAction();

                if (isNewInstall) showRestartMessage();
            }
        });
    }

    /**
     * Entry point after the JavaScript sync. It records whether this was a full download, which
     * later triggers the restart dialog, then sends pending orders.
     */
    public void syncDone(Context ctx, boolean isFullDownload) {
        System.out.println("SYNC DONE " + isFullDownload);
        //After this will sync orders
        isNewInstall = isFullDownload;
        startSyncPending(ctx);
    }

    /**
     * Sync Pending orders
     */
    public void startSyncPending(Context ctx) {
        if (sync == null) {
            syncPendingOrders(ctx);
        } else {
            sync.runOnUiThread(() -> {
                if (sync.binding != null) {
                    sync.binding.closeLog.setVisibility(View.VISIBLE);
                }
                AppMgr.ApiMgr = APIMgr.getInstance(ctx);

                if (AppMgr.token.isEmpty()) {
                    struct_configObj tkn = AppMgr.getConfigWithName("newApiToken");
                    if (tkn.parameter != null) AppMgr.token = tkn.parameter;
                }
                if (sync.binding != null) {
                    if (!sync.binding.switchCatalog.isChecked()) {
                        sync.binding.progressBar.setVisibility(View.GONE);
                        sync.binding.catalogText.setVisibility(View.GONE);
                    }
                }

                struct_configObj configObj = AppMgr.getConfigWithName("EnableWebService");
                if (configObj.parameter != null)
                    AppMgr.EnableWebService = configObj.parameter.equals("true");


                // With the web service enabled, no orders are sent here, and the flow goes to the
                // catalog or to completion.
                pendingOrders = (!AppMgr.EnableWebService) ? AppMgr.getInstance().getPendingOrders() : new ArrayList<>();

                if (sync.binding.loadingView.getVisibility() == View.VISIBLE) {
                    sync.binding.loadingView.setVisibility(View.GONE);
                }

                if (pendingOrders.size() > 0) {
                    if (sync.binding != null) {
                        sync.binding.LogText.setText(
                                sync.binding.LogText.getText().toString().concat("Start synchronizing orders \n"));
                    }
                    syncOrdersProcess();
                } else {
                    if (sync.binding != null && sync.binding.switchCatalog.isChecked()) {
                        if (sync.binding.loadingView.getVisibility() == View.VISIBLE) {
                            sync.binding.loadingView.setVisibility(View.GONE);
                        }
                        sync.prepareSyncCatalog();
                    } else {

                        // With the log shown, the screen stays open showing 100 percent and, for a
                        // new install, the restart dialog; otherwise it closes.
                        if (sync.showSyncLog) {
                            sync.binding.progressBar.setVisibility(View.VISIBLE);
                            sync.binding.progressBar.setProgress(100);
                            sync.binding.catalogText.setVisibility(View.VISIBLE);
                            sync.binding.catalogText.setText("Completed!");
                            sync.binding.loadingView.setVisibility(View.GONE);

                            if (isNewInstall) showRestartMessage();
                        } else {
                            sync.closeAction();
                        }

                    }
                }
            });

        }
    }

    /**
     * Get Commission Data Dashboard
     */
    public void syncDataDashboardCommission() {
        JSONArray jsonAr = new JSONArray();
        JSONObject headObj = new JSONObject();

        struct_configObj cContactId = AppMgr.getConfigWithName("cContactId");
        String myId = (cContactId.parameter != null) ? cContactId.parameter : null;

        if (myId == null || AppMgr.token == null) return;

        String[] paramNames = {"cContactId"};
        String[] paramValues = {myId};
        int total_elements = paramNames.length;

        try {
            for (int i = 0; i < total_elements; i++) {
                JSONObject vObj = new JSONObject();
                vObj.put("parameterName", paramNames[i]);
                vObj.put("parameterValue", paramValues[i]);
                jsonAr.put(vObj);
            }

            headObj.put("token", AppMgr.token);
            headObj.put("source", "app_sales_get_goal_dashboard");
            headObj.put("element", jsonAr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AppMgr.performDataPost((body, code, message, headers) -> {
            if (code == 200) {
                try {
                    ArrayList<Struct_MonthCommission> monthCommissions = new ArrayList<>();
                    JSONArray jsResponse = new JSONArray(body);
                    if (jsResponse.length() > 0) {
                        Gson gson = new GsonBuilder().create();
                        for (int i = 0; i < jsResponse.length(); i++) {
                            JSONObject contentArray = jsResponse.getJSONObject(i);
                            // Each element is parsed twice: once whole into the month struct, then
                            // its DailySales text into the day array that replaces dayCommissions.
                            Struct_MonthCommission month_comm = gson.fromJson(jsResponse.getString(i), Struct_MonthCommission.class);
                            Struct_DayCommission[] daysSold = gson.fromJson(contentArray.getString("DailySales"), Struct_DayCommission[].class);
                            month_comm.dayCommissions = new ArrayList<Struct_DayCommission>(Arrays.asList(daysSold));
                            monthCommissions.add(month_comm);
                        }

                        //insertRepCommission
                        AppMgr.deleteRepCommissions(myId);
                        AppMgr.getInstance().insertRepCommissions(monthCommissions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                System.out.println("Error Download Dashboard Data");
            }
        }, headObj);
    }

    // Sync Orders Function
    public void syncPendingOrders(Context ctx) {
        AppMgr.ApiMgr = APIMgr.getInstance(ctx);
        if (AppMgr.token.isEmpty()) {
            struct_configObj tkn = AppMgr.getConfigWithName("newApiToken");
            if (tkn.parameter != null) AppMgr.token = tkn.parameter;
        }

        ArrayList<trxHeader> pendingToSend = AppMgr.getInstance().getPendingOrders();
        if (pendingToSend.size() > 0 && !AppMgr.EnableWebService) {
            for (int i = 0; i < pendingToSend.size(); i++) {
                trxHeader h = pendingToSend.get(i);
                System.out.println("START SEND #   " + h.ordeReqId);

                JSONObject ordReq = new JSONObject();
                JSONObject header = new AppMgr().headerSyncJsonForId(h.ordeReqId);
                JSONArray detail = new AppMgr().detailForOrderSendWithId(h.ordeReqId);
                try {
                    ordReq.put("token", AppMgr.token);
                    ordReq.put("source", "app_sales_sync_order");
                    ordReq.put("header", header);
                    ordReq.put("detail", detail);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // An order is posted only if its header has OrderReqId and it has at least one
                // detail line; others are skipped.
                if (header.has("OrderReqId") && detail.length() > 0) {
                    AppMgr.performSyncDataPost((body, code, message, headers) -> {

                        if (code == 200) {
                            try {
                                JSONObject jData = new JSONArray(body).getJSONObject(0);
                                int accountId = jData.getInt("cAccountId");
                                int contactId = jData.getInt("cContactId");
                                int OrderReqId = jData.getInt("OrderReqId");
                                int OrderId = jData.getInt("OrderId");
                                int InvoiceId = jData.getInt("InvoiceId");
                                double TotalAmount = jData.getDouble("TotalAmount");
                                int TotalLines = jData.getInt("TotalLines");

                                // An OrderId of 0 from the server means the order was not
                                // accepted, so the local transaction is left unchanged.
                                if (OrderId == 0) {
                                    System.out.println("ERROR SENDING   " + h.ordeReqId);
                                } else {
                                    AppMgr.getInstance().updateTransactionWithData(OrderId, InvoiceId, TotalAmount, TotalLines, OrderReqId, accountId, contactId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            System.out.println("ERROR SENDING  " + message);
                        }
                    }, ordReq);
                } else {
                    System.out.println("NOT HAS HEADER ");
                }
            }
        }
    }

    /**
     * Sends the head of pendingOrders, and each outcome removes that head and calls this method
     * again, so orders go strictly one at a time. When the queue is empty, it moves on to the
     * catalog download or finishes.
     */
    private void syncOrdersProcess() {
        if (pendingOrders.size() > 0) {
            trxHeader h = pendingOrders.get(0);
            System.out.println("START SEND #   " + h.ordeReqId);

            JSONObject ordReq = new JSONObject();
            JSONObject header = new AppMgr().headerSyncJsonForId(h.ordeReqId);
            JSONArray detail = new AppMgr().detailForOrderSendWithId(h.ordeReqId);
            try {
                ordReq.put("token", AppMgr.token);
                ordReq.put("source", "app_sales_sync_order");
                ordReq.put("header", header);
                ordReq.put("detail", detail);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (header.has("OrderReqId") && detail.length() > 0) {
                AppMgr.performSyncDataPost((body, code, message, headers) -> {

                    if (code == 200) {
                        try {
                            JSONObject jData = new JSONArray(body).getJSONObject(0);
                            int accountId = jData.getInt("cAccountId");
                            int contactId = jData.getInt("cContactId");
                            int OrderReqId = jData.getInt("OrderReqId");
                            int OrderId = jData.getInt("OrderId");
                            int InvoiceId = jData.getInt("InvoiceId");
                            double TotalAmount = jData.getDouble("TotalAmount");
                            int TotalLines = jData.getInt("TotalLines");
                            String msg = jData.getString("Message");

                            // A rejected order is logged by its type: type 2 uses refNumber, and
                            // types other than 1, 2, 3, 4 and 9 log nothing. The server's Message
                            // is appended when it is non-empty.
                            if (OrderId == 0) {

                                if (sync.binding != null) { // log the error for each transaction type
                                    switch (h.OrderTypeId) {
                                        case 1:
                                            sync.binding.LogText.setText(
                                                    sync.binding.LogText.getText().toString().concat("Error sending order  # " + h.ordeReqId).concat("\n").concat(h.CompanyName).concat("\n"));
                                            sync.binding.module.setText("Error sending Order  # ".concat(String.valueOf(h.ordeReqId)));
                                            break;
                                        case 2:
                                            sync.binding.LogText.setText(
                                                    sync.binding.LogText.getText().toString().concat("Error sending order  # " + h.refNumber).concat("\n").concat(h.CompanyName).concat("\n"));
                                            sync.binding.module.setText("Error sending Invoice  # ".concat(String.valueOf(h.refNumber)));
                                            break;
                                        case 3:
                                            sync.binding.LogText.setText(
                                                    sync.binding.LogText.getText().toString().concat("Error sending Quote  # " + h.ordeReqId).concat("\n").concat(h.CompanyName).concat("\n"));
                                            sync.binding.module.setText("Error sending Quote  # ".concat(String.valueOf(h.ordeReqId)));
                                            break;
                                        case 4:
                                            sync.binding.LogText.setText(
                                                    sync.binding.LogText.getText().toString().concat("Error sending Credit  # " + h.ordeReqId).concat("\n").concat(h.CompanyName).concat("\n"));
                                            sync.binding.module.setText("Error sending Credit # ".concat(String.valueOf(h.ordeReqId)));
                                            break;
                                        case 9:
                                            sync.binding.LogText.setText(
                                                    sync.binding.LogText.getText().toString().concat("Error sending Transfer  # " + h.ordeReqId).concat("\n".concat(h.CompanyName).concat("\n")));
                                            sync.binding.module.setText("Error sending Transfer  # ".concat(String.valueOf(h.ordeReqId)));
                                            break;
                                    }

                                    if (msg.length() > 0) {
                                        sync.binding.LogText.setText(sync.binding.LogText.getText().toString().concat(msg).concat("\n"));
                                    }
                                }
                            } else {
                                // Accepted orders are logged with the server's id for the type.
                                // The local transaction is updated for every type, even types the
                                // switch does not log.
                                if (sync.binding != null) {
                                    switch (h.OrderTypeId) {
                                        case 1:
                                            sync.Log.setText(sync.Log.getText().toString().concat("Request for Order # ".concat(String.valueOf(h.ordeReqId))).concat("\nCentral Order # ".concat(String.valueOf(OrderId))).concat("\n"));
                                            sync.binding.module.setText("Central Order # ".concat(String.valueOf(OrderId)));
                                            break;
                                        case 2:
                                            sync.Log.setText(sync.Log.getText().toString().concat("Request for Invoice # ".concat(String.valueOf(h.ordeReqId))).concat("\nCentral Invoice # ".concat(String.valueOf(InvoiceId))).concat("\n"));
                                            sync.binding.module.setText("Central Invoice # ".concat(String.valueOf(InvoiceId)));
                                            break;
                                        case 3:
                                            sync.Log.setText(
                                                    sync.Log.getText().toString().concat("Request for Quote # ".concat(String.valueOf(h.ordeReqId))).concat("\nCentral Quote # ".concat(String.valueOf(OrderId))).concat("\n"));
                                            sync.binding.module.setText("Central Quote # ".concat(String.valueOf(OrderId)));
                                            break;
                                        case 4:
                                            sync.Log.setText(sync.Log.getText().toString().concat("Request for Credit # ".concat(String.valueOf(h.ordeReqId))).concat("\nCentral Credit # ".concat(String.valueOf(OrderId))).concat("\n"));
                                            sync.binding.module.setText("Central Credit # ".concat(String.valueOf(OrderId)));
                                            break;
                                        case 9:
                                            sync.Log.setText(sync.Log.getText().toString().concat("Request for Transfer # ".concat(String.valueOf(h.ordeReqId))).concat("\nCentral Transfer # ".concat(String.valueOf(InvoiceId))).concat("\n"));
                                            sync.binding.module.setText("Central Transfer# ".concat(String.valueOf(OrderId)));
                                            break;
                                    }
                                }
                                AppMgr.getInstance().updateTransactionWithData(OrderId, InvoiceId, TotalAmount, TotalLines, OrderReqId, accountId, contactId);
                            }

                            // The head is removed before recursing, so the next call sees the next
                            // order.
                            pendingOrders.remove(0); //Remove already send order -> next

                            syncOrdersProcess();

                            if (sync.binding != null) {
                                sync.binding.scrollView.post(() -> sync.scrollView.fullScroll(View.FOCUS_DOWN));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // The identity check stops a second order from being removed when the
                            // exception is thrown after the removal above has already happened.
                            if (pendingOrders.size() > 0 && pendingOrders.get(0) == h) {
                                pendingOrders.remove(0); //Remove already send order -> next
                                syncOrdersProcess();
                            }
                            if (sync.binding != null) {
                                sync.Log.setText(sync.Log.getText().toString().concat(e.getMessage()));
                            }
                        }
                    } else {
                        if (sync.binding != null) {
                            // For HTTP 500 on order 17, the log shows "Error  500  sending order
                            // 17", and the chain still moves on.
                            String failMsg = String.format(Locale.getDefault(), "Error  %d  sending order  %d", code, h.ordeReqId);
                            sync.Log.setText(sync.Log.getText().toString().concat(failMsg).concat("\n"));
                        }
                        pendingOrders.remove(0); //Remove already send order -> next
                        syncOrdersProcess();
                    }
                }, ordReq);

            } else {
                if (sync.binding != null) {
                    // An order with no lines gets the no-products message. One with lines whose
                    // header lacks OrderReqId gets a generic error with its id.
                    if (detail.length() == 0) {
                        sync.binding.LogText.setText(
                                sync.binding.LogText.getText().toString().concat("Order doesn't have any products \n"));
                    } else {
                        sync.binding.LogText.setText(
                                sync.binding.LogText.getText().toString().concat("Error sending order  # " + h.ordeReqId).concat("\n"));
                    }
                }

                pendingOrders.remove(0); //Remove already send order -> next
                syncOrdersProcess();
            }

        } else {

            // Queue empty: the catalog download starts if selected; otherwise the log shows
            // completion or the screen closes.
            if (sync != null && sync.binding != null) {
                if (sync.binding.switchCatalog.isChecked()) {
                    sync.prepareSyncCatalog();
                } else {
                    if (sync.showSyncLog) {
                        sync.binding.LogText.setText(sync.binding.LogText.getText().toString().concat("Sync completed! \n"));
                    } else {
                        sync.closeAction();
                    }
                }
            }
        }
    }

    /**
     * Non-cancelable dialog whose confirm button runs doRefresh in JavaScript and then finishes
     * the screen.
     */
    private static void showRestartMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(sync, android.R.style.Theme_Material_Dialog_Alert);
        String messageString = sync.getString(R.string.restartMessage);
        builder.setTitle("Listaso").setMessage(messageString).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        plDashboard.execJavaScript("doRefresh();");
                        sync.finish();
                    }
                }).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false) // Set to false to disable tap outside
                .show();
    }

    /**
     * Shows the progress message in the module text only while the full log is hidden.
     */
    public void updateSync(final String msg) {
        sync.runOnUiThread(() -> {
            if (!sync.showSyncLog) {
                if (sync.binding != null) sync.module.setText(msg);
            }

        });
    }

    /**
     * Strips strong tags and turns both br forms into newlines, then replaces the whole log
     * instead of appending. For example, <strong>Items</strong><br />Saving data... becomes Items,
     * a newline, then Saving data.... Because the raw text contains Saving data..., the loading
     * view shows and both module texts are cleared.
     */
    public void refreshSyncLogText(final String extra, String title) {
        // show Progress Of JS
        if (sync != null) {
            sync.replaced = extra
                    .replace("<strong>", "")
                    .replace("</strong>", "")
                    .replace("<br />", "\n")
                    .replace("<br/>", "\n");
            sync.runOnUiThread(() -> {

                if (sync.binding != null) {
                    if (extra.contains("Saving data...")) {
                        sync.binding.loadingView.setVisibility(View.VISIBLE);
                        sync.binding.module.setText("");
                        sync.binding.subModule.setText("");
                    }
                    sync.binding.LogText.setText(sync.replaced);
                    sync.binding.scrollView.post(() -> sync.scrollView.fullScroll(View.FOCUS_DOWN));
                }
            });
        }
    }

    /**
     * The empty body means the back key does nothing. The screen closes only through the close and
     * back buttons or when sync completes.
     */
    @Override
    public void onBackPressed() {
        //don't allow user to return back; by clicking on back button
    }

    /**
     * Tells JavaScript to hide its order view, clears the cached log text and finishes the live
     * instance.
     */
    private void closeAction() {
        plDashboard.execJavaScript("onHideNewOrder()");
        sync.replaced = "";
        sync.finish();
    }
}
