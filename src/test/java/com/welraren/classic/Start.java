package com.welraren.classic;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syncserver.SyncServer;

/**
 * The README's start command: starts MainActivity and passes each call of -Dcalls
 * ("Service action [json args]", calls separated by " ; ") through its PluginManager, as the JS
 * bridge does ("sql file.sql [dbName]" runs a SQL file on the database that the calls opened, or
 * on dbName, created as the web front end does; "server dir" starts the stand-in sync server on
 * that data folder and points the settings at it; "backup" runs AppMgr.generateDBBackup; "file
 * path" writes a file under the files folder; "tap id" taps a view of the screen opened last;
 * "wait s" lets s seconds of requests and timers run); prints what each callback got, the screen
 * that opened, the script run on the page and the screens that closed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final List<Activity> screens = new ArrayList<>();
    private String script;

    @Test
    public void run() throws Exception {
        Bridge js = new Bridge();
        System.out.println("started " + js.activity.getClass().getName() + " at " + js.appView.getUrl());
        screens.add(js.activity);
        String calls = System.getProperty("calls", "").trim();
        int n = 0;
        SyncServer server = null;
        for (String call : calls.isEmpty() ? new String[0] : calls.split("\\s+;\\s+")) {
            String[] part = call.trim().split("\\s+", 3);
            System.out.println("> " + call.trim());
            if (part[0].equals("sql")) { // fills the database that the calls opened, or opens the one named after the file first
                if (part.length > 2) Bridge.openDatabase(js.activity, part[2]);
                Bridge.sql(part[1]);
            } else if (part[0].equals("server")) { // the settings rows that the sync code reads point at it
                server = new SyncServer(new File(part[1]), 0);
                AppMgr.getInstance().insertOrReplaceConfigWithName("AppURL", server.url());
                AppMgr.getInstance().insertOrReplaceConfigWithName("WebService", server.url() + "/sqrlws/");
                System.out.println("  server at " + server.url());
            } else if (part[0].equals("backup")) { // the program's own backup writer, as the order screen runs it
                AppMgr.getInstance().generateDBBackup(js.activity);
            } else if (part[0].equals("file")) { // a file under the app's files folder, as the front end's camera leaves a photo
                Bridge.file(js.activity, part[1]);
            } else if (part[0].equals("tap") || part[0].equals("wait")) {
                Activity screen = screens.get(screens.size() - 1);
                if (part[0].equals("tap")) screen.findViewById(screen.getResources()
                        .getIdentifier(part[1], "id", screen.getPackageName())).performClick();
                Bridge.await(() -> false, part[0].equals("wait") ? Double.parseDouble(part[1]) : 0.1);
                System.out.println("  callback: " + js.messages());
                Activity next = js.openNextScreen();
                if (next != null) screens.add(next);
                screen = next != null ? next : screen;
                System.out.println("  screen: " + screen.getClass().getName() + " " + Bridge.texts(screen.getWindow().getDecorView()));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) System.out.println("  dialog: " + Bridge.texts(dialog.getWindow().getDecorView()));
            } else {
                String callbackId = part[0] + ++n;
                System.out.println("  callback: " + js.exec(part[0], part[1], callbackId, part.length > 2 ? part[2] : "[]"));
                Activity opened = js.openNextScreen();
                if (opened != null) {
                    System.out.println("  screen: " + opened.getClass().getName() + " "
                            + Bridge.texts(opened.getWindow().getDecorView()));
                    System.out.println("  callback: " + js.messages());
                    screens.add(opened);
                }
            }
            report(js);
        }
        if (server != null) server.stop();
    }

    /** Prints the script the plugins last ran on the page and the screens that closed since. */
    private void report(Bridge js) {
        String last = js.script();
        if (last != null && !last.equals(script)) System.out.println("  js: " + last);
        script = last;
        for (Activity screen : new ArrayList<>(screens)) {
            if (screen.isFinishing()) {
                System.out.println("  closed: " + screen.getClass().getName());
                screens.remove(screen);
            }
        }
    }
}
