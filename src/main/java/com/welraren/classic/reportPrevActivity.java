/*
 * Shows an inventory report over a background bitmap and hands the print request to JavaScript.
 * The static html, set by generateHtml, and the static blurBackground must both be set before the
 * activity starts, since onCreate reads each of them once. onCreate also stores the instance in
 * static fields, so the static ShowErrorMessage can build a dialog whose OK button finishes the
 * activity shortly afterwards. onDestroy cancels that pending finish and clears those fields.
 */
package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calbetor.listView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class reportPrevActivity extends Activity implements View.OnClickListener{

    /**
     * These are static, so ShowErrorMessage can reach the current instance without a reference;
     * they hold the latest created instance until that instance's onDestroy.
     */
    static AlertDialog.Builder builderSingle;
    public static Context context;
    private static Timer delayExec;
    static Activity activity;
    private static ImageButton CloseBtn;
    ImageButton printBtn;
    TextView CloseTxt;
    TextView printTxt;
    listView lv;
    public static String html = "";
    FrameLayout globalReport;
    public static Bitmap blurBackground;
    WebView webViewRP;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_rep);
        CloseBtn = this.findViewById(R.id.closeButtonRp);
        CloseTxt = this.findViewById(R.id.closeRp);
        printTxt = this.findViewById(R.id.printRP);
        printBtn = this.findViewById(R.id.printRPImg);
        webViewRP = this.findViewById(R.id.WebViewRp);
        globalReport = this.findViewById(R.id.globalReport);
        // blurBackground is read only here, so changing it later does not affect a screen already
        // shown.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), blurBackground);
        globalReport.setBackground(bitmapDrawable);
        lv = new listView();
        context = this;
        activity = this;
        builderSingle = new AlertDialog.Builder(this, AlertDialog.THEME_TRADITIONAL);

        CloseBtn.setOnClickListener(this);
        CloseTxt.setOnClickListener(this);
        printTxt.setOnClickListener(this);
        printBtn.setOnClickListener(this);

        webViewRP.getSettings().setJavaScriptEnabled(true);
        // With a null base URL, relative references in the HTML resolve against about:blank.
        webViewRP.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
    public void generateHtml(JSONArray jsonArray){
        try {
            html = jsonArray.get(0).toString();
        } catch (Exception e) {
            Log.e("ERROR GET HTML ", "Failed cause: " + e);
        }
    }

    private void printReportInventory() {
        Toast.makeText(this, "Start printing, please wait...", Toast.LENGTH_LONG).show();
        // The print itself is done by the JavaScript function generateInvReport, called with false
        // through the listView plugin; this activity renders and sends nothing.
        lv.execJavaScript("generateInvReport(false)");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeRp:
            case R.id.closeButtonRp:
                finish();
                break;
            case R.id.printRP:
            case R.id.printRPImg:
                printReportInventory();
                break;
        }
    }
    @Override
    public void onBackPressed(){
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending finish from ShowErrorMessage from firing on a destroyed
        // activity.
        if (delayExec != null) {
            delayExec.cancel();
        }
        // The statics are cleared only if they still point to this instance, so destroying an
        // older instance after a newer one was created keeps the newer references.
        if (activity == this) {
            activity = null;
            context = null;
            builderSingle = null;
            CloseBtn = null;
        }
    }
    /**
     * Needs a live instance, because it uses the static context, which is null before onCreate and
     * after onDestroy. Back and outside touches cannot dismiss the dialog; only OK does.
     */
    public static void ShowErrorMessage(String message){
        builderSingle = new AlertDialog.Builder(reportPrevActivity.context, AlertDialog.THEME_TRADITIONAL);
        builderSingle.setTitle("Error");
        builderSingle.setMessage(message);
        builderSingle.setCancelable(false);

        builderSingle.setNeutralButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any earlier timer is cancelled first, so only one finish is pending at a
                        // time.
                        if(delayExec !=null) {
                            delayExec.cancel();
                            delayExec = null;
                        }
                        delayExec = new Timer();
                        // The task first runs 300 ms after OK and calls finish from the timer's
                        // thread. It then cancels its own timer, so the 500 ms period never
                        // produces a second run.
                        delayExec.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                reportPrevActivity.activity.finish();
                                delayExec.cancel();
                            }
                        }, 300, 500);
                    }
                });
        builderSingle.show();
    }
}
