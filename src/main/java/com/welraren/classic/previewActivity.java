/*
 * Shows an HTML report and sends it to a Bluetooth printer as an image. generateReport stores the
 * report HTML, the printer MAC address and the printer model name in static fields, and writes the
 * HTML to Report_Doc.html on external storage. onCreate loads that static HTML into two WebViews,
 * one to view and one to render. On Print, printReport starts a worker thread that waits two
 * seconds, has the UI thread render webViewToPrint into the static bitmap bm and save it as
 * report.png, then hands that file to the Zebra, Printek or Brother path that printerName selects.
 * Because onCreate reads html only once, generateReport must run before the activity is created
 * for the report to appear.
 */
package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brother.ptouch.sdk.Printer;
import com.brother.ptouch.sdk.PrinterInfo;
import com.brother.ptouch.sdk.PrinterStatus;
import com.calbetor.listView;
import com.calbetor.print_blue.PrintekBlue;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.ZebraImageFactory;
import com.zebra.sdk.graphics.ZebraImageI;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;

public class previewActivity extends Activity implements View.OnClickListener{

    ImageButton backPreview;
    Button btnPrint;
    listView listViewPlugin;
    TextView textView;
    /**
     * These fields are static, so a value set through any instance, as generateReport does, is the
     * one that every instance and the print threads read; each onCreate replaces the WebView
     * references.
     */
    public static WebView webView;
    public static WebView webViewToPrint;
    public static String html = "";
    /**
     * screenshot2 sets bm, the Zebra path reads its height, and the Zebra path's finally block
     * recycles it, so it is usable only between a screenshot and that recycle.
     */
    public static Bitmap bm;
    private static File file;
    public static String macAddress = "";
    public static String printerName = "";
    private static PrintekBlue printek;
    /**
     * The Zebra print path shares this with getPrinterStatus, which sends its SGD calls over it;
     * each Zebra print replaces it.
     */
    BluetoothConnection connection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires enableSlowWholeDocumentDraw to be called before any WebView is created,
        // so it has to precede setContentView. It lets a WebView draw its whole document rather
        // than only the visible part, which the full-page capture in screenshot2 needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        listViewPlugin = new listView();
        setContentView(R.layout.preview_activity);
        backPreview = this.findViewById(R.id.backPreview);
        btnPrint = this.findViewById(R.id.btnPrint);
        textView = this.findViewById(R.id.textViewPrev);
        webView = this.findViewById(R.id.WebViewPrev);
        webViewToPrint = this.findViewById(R.id.WebViewPrevToPrint);
        webView.getSettings().setJavaScriptEnabled(true);
        webViewToPrint.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webViewToPrint.getSettings().setBuiltInZoomControls(true);
        btnPrint.setText(R.string.print);
        textView.setText("Preview");
        backPreview.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        String path = Environment.getExternalStorageDirectory().toString();
        // The base URL points at the Report_Doc.html written by saveHtmlFile, so relative
        // references in the HTML resolve against the external storage root. The page content
        // itself comes from the static html string, not from that file.
        String baseUrl = "file:///" + path + "/Report_Doc.html";
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        webViewToPrint.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        // A WebViewClient that only calls super keeps link navigation inside this WebView instead
        // of handing it to another app.
        webViewToPrint.setWebViewClient(new previewActivity.convertToIMG());
    }
    /**
     * Overwrites Report_Doc.html in the external storage root with the current static html.
     * getBytes uses the platform default charset, which on Android is UTF-8, the same encoding
     * given to the WebViews. Failures are only printed, so a caller cannot tell whether the file
     * was written.
     */
    private void saveHtmlFile(){
        String path = Environment.getExternalStorageDirectory().toString();
        String fileName = "/Report_Doc" + ".html";
        File file = new File(path, fileName);
        try {
            FileOutputStream fout = new FileOutputStream(file);
            try {
                fout.write(html.getBytes());
            } finally {
                fout.close();
            }
            System.out.println("File Save : " + file.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Expects a JSON array of [html, MAC address, printer model name]. Index 0 is read with
     * get().toString(), so a non-string value is stored as its JSON text. getString throws for a
     * missing index 1 or 2; in that case html has already been replaced, but the MAC address, the
     * name and the saved file keep their old values because saveHtmlFile is skipped.
     */
    public void generateReport(JSONArray jsonArray){
        try {
            html = jsonArray.get(0).toString();
            macAddress = jsonArray.getString(1);
            printerName = jsonArray.getString(2);
            saveHtmlFile();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds nothing to the default WebViewClient; printReport times the screenshot with a fixed
     * delay rather than from onPageFinished.
     */
    private class convertToIMG extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    private void printReport() {
        final Thread timerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    synchronized (previewActivity.class) {
                        // Waiting on the class monitor for 2000 ms works as a two-second delay
                        // before the screenshot. wait releases the monitor while it sleeps, but
                        // once it returns, the rest of this block holds the monitor, so a second
                        // tap's thread cannot screenshot and print until the first thread leaves
                        // the block. An interrupt ends the wait with InterruptedException, which
                        // skips printing.
                        previewActivity.class.wait(2000);
                        // screenshot2 touches views, so it is posted to the UI thread, and this
                        // latch blocks the worker until report.png has been written. countDown
                        // sits in finally so the wait still ends if screenshot2 throws.
                        final CountDownLatch shot = new CountDownLatch(1);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    screenshot2();
                                } finally {
                                    shot.countDown();
                                }
                            }
                        });
                        shot.await();
                        // Model names match exactly and case-sensitively; a name outside all three
                        // branches leaves report.png written and prints nothing.
                        if(printerName.equals("MZ220") || printerName.equals("MZ320") || printerName.equals("ZQ520") || printerName.equals("ZQ510")){
                            try {
                                // Gives this worker thread a Looper, which the finally block
                                // quits. Each tap creates a fresh thread, so prepare is never
                                // called twice on one thread, which Looper would reject with an
                                // exception.
                                Looper.prepare();
                                connection = new BluetoothConnection(macAddress);
                                connection.open();
                                ZebraPrinter printer = ZebraPrinterFactory.getInstance(connection);
                                // Reads the printer's language and switches it to ZPL over the
                                // open connection, ahead of the readiness check and the ZPL
                                // commands below.
                                getPrinterStatus();
                                if (printer.getCurrentStatus().isReadyToPrint) {
                                    String szJpnFlg = "! U1 JOURNAL\r\n"
                                            + "! U1 SETFF 50 2\r\n";
                                    // These bytes go straight over the connection rather than
                                    // through sendCommand, ahead of the ZPL format.
                                    connection.write(szJpnFlg.getBytes());
                                    try {
                                        ZebraImageI img = ZebraImageFactory.getImage(Environment.getExternalStorageDirectory().toString() + "/report.png");
                                        // Sets the label length to the bitmap height plus 20 dots;
                                        // for a bm 1500 pixels high, the command carries ^LL1520.
                                        String command = String.format("^XA^POI^LL%1$d^LH10,10^ADN,18,10^FD^FS^LH0,0^XZ",bm.getHeight() + 20);
                                        printer.sendCommand(command);
                                        // The image is printed from report.png on disk, not from
                                        // bm, so if screenshot2 failed to save it, an earlier file
                                        // is printed or getImage throws IOException.
                                        printer.printImage(img,0,0,0,0,false);
                                    } catch (ConnectionException e) {
                                        System.out.println("ERROR  2" + e);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        System.out.println("ERROR  1" + e);
                                    }
                                }
                                // Sent whether or not the printer reported ready: a short format
                                // with an empty field after the report.
                                String strCut = "^XA^LL100^LH 10,10^ADN,18,10^FD^FS^LH0,0^XZ";
                                printer.sendCommand(strCut);
                                // The connection is closed here and again in finally, and the
                                // second close runs on every outcome, including a
                                // ConnectionException.
                                connection.close();

                                // Make sure to delete the file to remove clutter
                                if (file != null) {
                                    file.delete();
                                    file = null;
                                }
                            } catch (ConnectionException e) {
                                showToast("Couldn't communicate with printer");
                            } catch (ZebraPrinterLanguageUnknownException e) {
                                System.out.println("Language exception   " + e);
                            } finally {
                                try {
                                    if (connection != null) {
                                        connection.close();
                                    }
                                } catch (ConnectionException e) {
                                    e.printStackTrace();
                                }
                                // bm is recycled after every Zebra attempt, so nothing may draw it
                                // afterwards; the next print creates a new one in screenshot2.
                                // myLooper returns the Looper prepared above, so quit ends it even
                                // when printing failed.
                                bm.recycle();
                                Looper.myLooper().quit();
                            }
                        }else if(printerName.equals("Printek")){
                            String path = Environment.getExternalStorageDirectory().toString() + "/" + "report.png";
                            File imgZebraFile = new File(path);
                            if(imgZebraFile.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(imgZebraFile.getAbsolutePath());
                            }
                            // The Printek model prints through a JavaScript function run by the
                            // listView plugin. macAddress and path are placed unescaped inside
                            // single-quoted JavaScript literals, so neither may contain a quote or
                            // backslash.
                            listViewPlugin.execJavaScript("printReportFromPreview('" + macAddress + "', '" + path + "');");
                        }else if(printerName.equals("RJ4030") || printerName.equals("RJ4030Ai")){
                            // The settings, dialog and toasts here run on the UI thread; printer
                            // communication runs on its own thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Each model's custom paper file is looked up under
                                    // customPaperFileSet in the app's private files directory and
                                    // must already exist there.
                                    String customPaperPath = getFilesDir().getAbsolutePath() + "/customPaperFileSet";
                                    final Printer printer = new Printer();
                                    PrinterInfo settings = new PrinterInfo();
                                    if(printerName.equals("RJ4030Ai")){
                                        settings.printerModel = PrinterInfo.Model.RJ_4030Ai;
                                        settings.customPaper = customPaperPath + "/RJ4030Ai_102mm.bin";
                                    }else if(printerName.equals("RJ4030")){
                                        settings.printerModel = PrinterInfo.Model.RJ_4030;
                                        settings.customPaper = customPaperPath + "/RJ4030_102mm.bin";
                                    }
                                    settings.port = PrinterInfo.Port.BLUETOOTH;
                                    settings.macAddress = macAddress;
                                    settings.align = PrinterInfo.Align.CENTER;
                                    settings.valign = PrinterInfo.VAlign.MIDDLE;
                                    printer.setPrinterInfo(settings);
                                    BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                                    // With no adapter, or Bluetooth off, the dialog appears only
                                    // while backPreview is visible, so leaving the screen before
                                    // this runs drops the message.
                                    if(mBtAdapter == null || !mBtAdapter.isEnabled()){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(previewActivity.this, AlertDialog.THEME_TRADITIONAL);
                                        builder.setTitle("Error");
                                        builder.setMessage("Please enable bluetooth on the device");
                                        builder.setCancelable(true);
                                        if(backPreview.isShown()){
                                            builder.show();
                                        }
                                    }else {
                                        printer.setBluetooth(mBtAdapter);
                                        final String imgUri = Environment.getExternalStorageDirectory().toString() + "/" + "report.png";
                                        // startCommunication and printFile block, so they run on
                                        // another new thread rather than on the UI thread that
                                        // runs this Runnable.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                if (!printer.startCommunication()) {
                                                    showToast("Could't communicate with printer");
                                                } else {
                                                    PrinterStatus status = printer.printFile(imgUri);
                                                    // A printer-not-found result shows two toasts, this
                                                    // one and the generic one below, because that code
                                                    // is also not ERROR_NONE.
                                                    if (status.errorCode == PrinterInfo.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND) {
                                                        showToast("NO PRINTER FOUND");
                                                    }
                                                    if (status.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                                                        showToast("Printer error with code  " + status.errorCode.name());
                                                    }
                                                    // endCommunication is reached only after
                                                    // startCommunication succeeded.
                                                    printer.endCommunication();
                                                }
                                            }
                                        }).start();
                                    }
                                }
                            });
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        timerThread.start();
    }
    /**
     * Rescales the bitmap to a fixed width of 832 pixels and keeps its height, since the y factor
     * realHeight/realHeight is always 1. For a 1080 x 2000 bitmap, the x factor is 832/1080, about
     * 0.77, giving 832 x 2000, with filtering on.
     */
    private Bitmap scaleBitmap(Bitmap bitmapToScale) {
        int realWidth = bitmapToScale.getWidth();
        int realHeight = bitmapToScale.getHeight();
        int width = bitmapToScale.getHeight();
        width = 832;
        Matrix m = new Matrix();
        m.postScale(width/(float)realWidth, realHeight/(float)realHeight);
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmapToScale, 0, 0, realWidth, realHeight, m, true);
        return newBitmap;
    }

    /**
     * Can be called from any thread, because the toast is always created on the UI thread; the
     * print worker threads rely on this.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(previewActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This polls the printer for the current language, then issues the command to set the language to ZPL
     * @throws ConnectionException
     */
    private void getPrinterStatus() throws ConnectionException
    {
        // The language is read before it is changed, so the toast shows the value the printer had
        // before this call. A ConnectionException from either SGD call propagates to printReport,
        // whose catch shows the communication toast.
        final String displayPrinterLanguage = "Printer Language is " + SGD.GET("device.languages", connection);

        // Set the printer command language to ZPL
        SGD.SET("device.languages", "zpl", connection);
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), displayPrinterLanguage + "\nLanguage set to ZPL", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Must run on the UI thread, since it measures and draws webViewToPrint. Measuring UNSPECIFIED
     * in both directions makes the view report its full content size, and bm is created at exactly
     * that size; createBitmap throws if either measured size is 0. The view is then drawn onto a
     * canvas backed by bm and saved as report.png.
     */
    public void screenshot2(){
        webViewToPrint.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        //Render the WebView to the width of the contents.
        //This is likely different from the natural width of the WebView.
        webViewToPrint.setDrawingCacheEnabled(true);
        webViewToPrint.buildDrawingCache();
        bm = Bitmap.createBitmap(webViewToPrint.getMeasuredWidth(),
                webViewToPrint.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas bigcanvas = new Canvas(bm);
        Paint paint = new Paint();
        int iHeight = bm.getHeight();
        bigcanvas.drawBitmap(bm, 0, iHeight, paint);
        webViewToPrint.draw(bigcanvas);

        if (null != bm) {
            try {
                String path = Environment.getExternalStorageDirectory().toString();
                File imageFile = new File(path, "report.png");
                OutputStream fout = new FileOutputStream(imageFile);
                // PNG is lossless, so Android ignores the quality value 70. Errors are only
                // printed, so the print paths may then read an incomplete or earlier report.png.
                bm.compress(Bitmap.CompressFormat.PNG, 70, fout);
                fout.flush();
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Any other view id matches no case and does nothing.
        switch (v.getId()){
            case R.id.btnPrint:
                printReport();
                break;
            case R.id.backPreview:
                finish();
                break;
        }
    }
}
