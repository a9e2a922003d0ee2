package com.welraren.classic;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts MainActivity and passes each call of -Dcalls
 * ("Service action [json args]", calls separated by " ; ") through its PluginManager, as the JS
 * bridge does ("sql file.sql [dbName]" runs a SQL file on the database that the calls opened, or
 * on dbName, created as the web front end does; "backup" runs AppMgr.generateDBBackup; "file path"
 * writes a file under the files folder); prints what each callback got and the screen that opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Bridge js = new Bridge();
        System.out.println("started " + js.activity.getClass().getName() + " at " + js.appView.getUrl());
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
            String callbackId = part[0] + ++n;
            System.out.println("> " + part[0] + "." + part[1] + " " + (part.length > 2 ? part[2] : "[]"));
            System.out.println("  callback: " + js.exec(part[0], part[1], callbackId, part.length > 2 ? part[2] : "[]"));
            Activity screen = js.openNextScreen();
            if (screen != null) {
                System.out.println("  screen: " + screen.getClass().getName() + " "
                        + Bridge.texts(screen.getWindow().getDecorView()));
                System.out.println("  callback: " + js.messages());
            }
        }
    }
}
