package com.welraren.classic;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: starts MainActivity and passes each call of -Dcalls
 * ("Service action [json args]", calls separated by " ; ") through its PluginManager, as the JS
 * bridge does ("sql file.sql [dbName]" runs a SQL file on the database that the calls opened, or
 * on dbName, created as the web front end does; "backup" runs AppMgr.generateDBBackup; "file path"
 * writes a file under the files folder; "tap id" taps a view of the screen opened last; "wait s"
 * lets s seconds pass); prints what each callback got,
 * the screen that opened, the script run on the page and the screens that closed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Bridge js = new Bridge();
        System.out.println("started " + js.activity.getClass().getName() + " at " + js.appView.getUrl());
        screens.add(js.activity);
        String calls = System.getProperty("calls", "").trim();
        int n = 0;
        for (String call : calls.isEmpty() ? new String[0] : calls.split("\\s+;\\s+")) {
            String[] part = call.trim().split("\\s+", 3);
            if (part[0].equals("sql")) { // fills the database that the calls opened, or opens the one named after the file first
                if (part.length > 2) Bridge.openDatabase(js.activity, part[2]);
                Bridge.sql(part[1]);
                System.out.println("> sql " + part[1]);
                continue;
            }
            if (part[0].equals("backup")) { // the program's own backup writer, as the order screen runs it
                AppMgr.getInstance().generateDBBackup(js.activity);
                System.out.println("> backup " + AppMgr.getInstance().dbName);
                continue;
            }
            if (part[0].equals("file")) { // a file under the app's files folder, as the front end's camera leaves a photo
                Bridge.file(js.activity, part[1]);
                System.out.println("> file " + part[1]);
                continue;
            }
            if (part[0].equals("tap")) { // the user taps the view with that id on the screen opened last
                Activity screen = screens.get(screens.size() - 1);
                screen.findViewById(screen.getResources().getIdentifier(part[1], "id", screen.getPackageName())).performClick();
                ShadowLooper.idleMainLooper();
                System.out.println("> tap " + part[1]);
                Activity next = js.openNextScreen();
                if (next != null) screens.add(next);
                screen = next != null ? next : screen;
                System.out.println("  screen: " + screen.getClass().getName() + " " + Bridge.texts(screen.getWindow().getDecorView()));
                report(js, screens);
                continue;
            }
            if (part[0].equals("wait")) { // the user waits that many seconds: delayed work runs
                System.out.println("> wait " + part[1] + " s");
                ShadowLooper.idleMainLooper(Long.parseLong(part[1]), TimeUnit.SECONDS);
                report(js, screens);
                continue;
            }
            String callbackId = part[0] + ++n;
            System.out.println("> " + part[0] + "." + part[1] + " " + (part.length > 2 ? part[2] : "[]"));
            System.out.println("  callback: " + js.exec(part[0], part[1], callbackId, part.length > 2 ? part[2] : "[]"));
            Activity screen = js.openNextScreen();
            if (screen != null) {
                System.out.println("  screen: " + screen.getClass().getName() + " "
                        + Bridge.texts(screen.getWindow().getDecorView()));
                System.out.println("  callback: " + js.messages());
                screens.add(screen);
            }
            report(js, screens);
        }
    }

    private final List<Activity> screens = new ArrayList<>();
    private String script;

    /** Prints the script the plugins last ran on the page and the screens that closed since. */
    private void report(Bridge js, List<Activity> open) {
        String last = js.script();
        if (last != null && !last.equals(script)) System.out.println("  js: " + last);
        script = last;
        for (Activity screen : new ArrayList<>(open)) {
            if (screen.isFinishing()) {
                System.out.println("  closed: " + screen.getClass().getName());
                open.remove(screen);
            }
        }
    }
}
