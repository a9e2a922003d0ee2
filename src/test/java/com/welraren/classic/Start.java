package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brother.ptouch.sdk.Printer;
import com.calbetor.listView;
import com.zebra.sdk.printer.ZebraPrinter;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import syncserver.SyncServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts MainActivity and passes each call of -Dcalls
 * ("Service action [json args]", calls separated by " ; ") through its PluginManager, as the JS
 * bridge does; prints what each callback got, the screen that opened, what reached the printers,
 * dialogs, the script run in the web page, what was asked of Android and the screens that closed.
 * Set-up and the user's part, as pseudo-calls:
 * "sql file.sql [dbName]" runs a SQL file on the database that the calls opened, or on dbName,
 * created as the web front end does; "server dir" starts the stand-in sync server on that data
 * folder and points the settings at it; "backup" runs AppMgr.generateDBBackup; "file path" writes
 * a file under the files folder (a photo); "bluetooth mac" turns Bluetooth on with a printer at mac
 * paired ("bluetooth off" turns it off); "dex answer.txt" puts a BLE DEX reader in reach (Bluetooth on,
 * location allowed, the reader advertising) that sends back the 895 text of that file, split in
 * two blocks ("dex break": a reader that breaks off); "open Screen" starts a screen that nothing in the tree
 * starts, "call method [json]" hands the screen shown last its data; "tap id [row]" taps a view
 * (a list's row) of a dialog showing or else of the screen shown last, "tap text" the view or row
 * showing that text; "type id text" types into that field (or search field), "sign id" draws a
 * stroke across that view; "back" presses the back button; "wait s"
 * lets s seconds of requests and timers run. -Dqualifiers (e.g. sw600dp) sets the device.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Bridge js;
    private Activity screen;
    private final List<Activity> screens = new ArrayList<>();
    private String script;
    private int dialogs;
    private DexReader reader;
    private boolean invoiceShown;

    @Test
    public void run() throws Exception {
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        js = new Bridge();
        System.out.println("started " + js.activity.getClass().getName() + " at " + js.appView.getUrl());
        screen = js.activity;
        screens.add(screen);
        script = js.script();
        String calls = System.getProperty("calls", "").trim();
        int n = 0;
        SyncServer server = null;
        for (String call : calls.isEmpty() ? new String[0] : calls.split("\\s+;\\s+")) {
            String[] part = call.trim().split("\\s+", 3);
            System.out.println("> " + call.trim());
            if (part[0].equals("sql")) { // fills the database that the calls opened, or opens the one named after the file first
                if (part.length > 2) Bridge.openDatabase(js.activity, part[2]);
                Bridge.sql(part[1]);
                continue;
            } else if (part[0].equals("server")) { // the settings rows that the sync code reads point at it
                server = new SyncServer(new File(part[1]), 0);
                AppMgr.getInstance().insertOrReplaceConfigWithName("AppURL", server.url());
                AppMgr.getInstance().insertOrReplaceConfigWithName("WebService", server.url() + "/sqrlws/");
                System.out.println("  server at " + server.url());
                continue;
            } else if (part[0].equals("backup")) { // the program's own backup writer, as the order screen runs it
                AppMgr.getInstance().generateDBBackup(js.activity);
                continue;
            } else if (part[0].equals("file")) { // a file under the app's files folder, as the front end's camera leaves a photo
                Bridge.file(js.activity, part[1]);
                continue;
            } else if (part[0].equals("bluetooth")) {
                js.printer(part[1].equals("off") ? null : part[1]);
                continue;
            } else if (part[0].equals("dex")) { // the reader plays its side while the later calls run
                reader = DexReader.inReach();
                if (part[1].equals("break")) reader.breakOff();
                else {
                    String answer = new String(java.nio.file.Files.readAllBytes(new File(part[1]).toPath()), "US-ASCII")
                            .replace("\r\n", "\n").replace("\n", "\r\n");
                    reader.answer(answer.substring(0, answer.length() / 2), answer.substring(answer.length() / 2));
                }
                continue;
            } else if (part[0].equals("open")) {
                show(Robolectric.buildActivity(Class.forName("com.welraren.classic." + part[1]).asSubclass(Activity.class)).setup().get());
                continue;
            } else if (part[0].equals("call")) {
                screen.getClass().getMethod(part[1], JSONArray.class).invoke(screen, new JSONArray(part.length > 2 ? part[2] : "[]"));
                continue;
            } else if (part[0].equals("tap") || part[0].equals("type") || part[0].equals("sign")) {
                int id = screen.getResources().getIdentifier(part[1], "id", screen.getPackageName());
                View view = null;
                for (View root : roots()) if (view == null) view = root.findViewById(id);
                if (part[0].equals("type")) { // as a user types it: a search field gets the query, a text field the text
                    if (view instanceof androidx.appcompat.widget.SearchView) ((androidx.appcompat.widget.SearchView) view).setQuery(part[2], false);
                    else if (view instanceof android.widget.SearchView) ((android.widget.SearchView) view).setQuery(part[2], false);
                    else ((TextView) view).setText(part[2]);
                } else if (part[0].equals("sign")) {
                    Bridge.sign(view);
                } else if (view == null) { // no view has that id: the view (or list row) showing that text
                    String label = call.trim().substring(4).trim();
                    for (View root : roots()) if (Bridge.tap(root, label)) break;
                } else if (part.length > 2) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    int row = Integer.parseInt(part[2]);
                    list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
                } else {
                    view.performClick();
                }
                if (screen.isFinishing() && shadowOf(screen).getResultIntent() != null) js.returnResult(screen);
                Bridge.await(() -> going() || js.printer != null, 3);
                System.out.println("  callback: " + js.messages());
                System.out.println("  screen: " + described(screen));
            } else if (part[0].equals("back")) { // the system back button
                screen.onBackPressed();
            } else if (part[0].equals("wait")) {
                Bridge.await(this::going, Double.parseDouble(part[1]));
                System.out.println("  screen: " + described(screen));
            } else {
                String callbackId = part[0] + ++n;
                System.out.println("  callback: " + js.exec(part[0], part[1], callbackId, part.length > 2 ? part[2] : "[]"));
            }
            printed();
            if (MainActivity.lineSync != null) System.out.println("  sync bar: " + Bridge.texts(MainActivity.lineSync));
            String later = js.messages();
            if (!later.isEmpty()) System.out.println("  callback: " + later);
            Activity opened = js.openNextScreen();
            if (js.asked != null && opened == null) System.out.println("  asked: " + describe(js.asked));
            js.asked = null;
            if (opened != null) {
                show(opened);
                System.out.println("  callback: " + js.messages());
            }
            for (Activity shown : new ArrayList<>(screens)) {
                if (shown.isFinishing()) {
                    System.out.println("  closed: " + shown.getClass().getName());
                    screens.remove(shown);
                }
            }
            if (screen.isFinishing() && !screens.isEmpty()) { // the screen beneath shows again
                screen = screens.get(screens.size() - 1);
                System.out.println("  back on: " + described(screen));
            }
        }
        if (server != null) server.stop();
    }

    /** The DEX reader's next step, if one is in reach; never done. */
    private boolean going() {
        if (reader != null) reader.pump();
        return false;
    }

    /** Where a tap lands first: the dialogs showing, newest first, then the screen shown last. */
    private List<View> roots() {
        List<View> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) out.add(0, dialog.getWindow().getDecorView());
        out.add(screen.getWindow().getDecorView());
        return out;
    }

    private void show(Activity opened) {
        screen = opened;
        screens.add(opened);
        // Robolectric's WebView renders nothing: each gets the size of a rendered page
        for (View view : views(opened.getWindow().getDecorView())) {
            view.setMinimumWidth(400);
            view.setMinimumHeight(200);
        }
        System.out.println("  screen: " + opened.getClass().getName() + " "
                + Bridge.texts(opened.getWindow().getDecorView()));
    }

    /** A screen's class, whether it closed, and its texts. */
    private static String described(Activity shown) {
        return shown.getClass().getName() + (shown.isFinishing() ? " (closed) " : " ") + Bridge.texts(shown.getWindow().getDecorView());
    }

    private static java.util.List<View> views(View view) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (view instanceof WebView) out.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** What reached the printer stand-ins since the last call, and the script the page was last given. */
    private void printed() throws Exception {
        if (js.printer != null) {
            byte[] got = js.printer.await(4000);
            if (got.length > 0) System.out.println("  printer (" + got.length + " bytes): " + bytes(got));
        }
        if (screen instanceof previewActivity && ((previewActivity) screen).connection != null) {
            for (int i = 0; i < 300 && ((previewActivity) screen).connection.isOpen; i++) Thread.sleep(10);
            System.out.println("  Zebra printer: " + bytes(((previewActivity) screen).connection.sent.toByteArray())
                    + (ZebraPrinter.lastImage == null ? "" : " and an image " + ZebraPrinter.lastImage.bitmap.getWidth() + "x" + ZebraPrinter.lastImage.bitmap.getHeight()));
            ZebraPrinter.lastImage = null;
            ((previewActivity) screen).connection = null;
        }
        if (Printer.lastPrintedFile != null) {
            System.out.println("  Brother printer: " + Printer.lastInfo.printerModel + " " + Printer.lastInfo.macAddress + " " + Printer.lastPrintedFile);
            Printer.lastPrintedFile = null;
        }
        if (listView.posPrinterCh != null && listView.posPrinterCh.printedText.length() > 0) {
            System.out.println("  JavaPOS printer " + listView.posPrinterCh.logicalName + ": " + listView.posPrinterCh.printedText
                    + " and " + listView.posPrinterCh.printedBitmaps.size() + " images");
            listView.posPrinterCh.printedText.setLength(0);
        }
        if (reader != null && reader.invoice.size() > 0 && !invoiceShown) {
            invoiceShown = true;
            System.out.println("  DEX reader got: " + reader.invoice.toString("US-ASCII").trim().replace("\r\n", "\n    "));
        }
        for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) { // an alert's message (a list's rows)
            Dialog shown = ShadowDialog.getShownDialogs().get(dialogs);
            View text = shown.findViewById(android.R.id.message);
            CharSequence message = shown instanceof AlertDialog ? shadowOf((AlertDialog) shown).getMessage()
                    : text instanceof TextView ? ((TextView) text).getText() : null;
            if (shown instanceof AlertDialog && android.text.TextUtils.isEmpty(message))
                System.out.println("  dialog: " + Bridge.texts(shown.getWindow().getDecorView()));
            else if (message != null) System.out.println("  dialog: " + message);
        }
        if (js.script() != null && !Objects.equals(script, js.script())) {
            script = js.script();
            System.out.println("  script: " + (script.length() > 100 ? script.substring(0, 100) + "..." : script));
        }
    }

    /** Printable text as it is, runs of other bytes as [n bytes] (NULs between characters dropped); 300 characters at most. */
    private static String bytes(byte[] data) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < data.length; ) {
            int run = i;
            while (run < data.length && (data[run] < 0x20 || data[run] > 0x7E) && data[run] != '\n') run++;
            if (run - i >= 8) out.append('[').append(run - i).append(" bytes]");
            else for (int j = i; j < run; j++) if (data[j] != 0) out.append('.');
            for (i = run; i < data.length && ((data[i] >= 0x20 && data[i] <= 0x7E) || data[i] == '\n'); i++)
                out.append(data[i] == '\n' ? "\\n" : String.valueOf((char) data[i]));
        }
        return out.length() > 300 ? out.substring(0, 300) + "..." : out.toString();
    }

    /** An intent's action and extras; for a chooser, the intent chosen for. */
    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        StringBuilder out = new StringBuilder(intent.getAction());
        Bundle extras = (inner != null ? inner : intent).getExtras();
        if (inner != null) out.append(" ").append(inner.getAction());
        if (extras != null)
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                out.append(" ").append(key.substring(key.lastIndexOf('.') + 1)).append("=")
                        .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
        return out.toString();
    }
}
