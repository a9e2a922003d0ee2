package com.welraren.classic;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import syncserver.SyncServer;

/**
 * The README's start command: starts MainActivity and passes each call of -Dcalls
 * ("Service action [json args]", calls separated by " ; ") through its PluginManager, as the JS
 * bridge does ("sql file.sql" runs a SQL file on the database that the calls opened; "server dir"
 * starts the stand-in sync server on that data folder and points the settings at it; "tap id"
 * taps a view of the screen showing; "wait s" lets s seconds of requests and timers run); prints
 * what each callback got and the screen that opened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Bridge js = new Bridge();
        System.out.println("started " + js.activity.getClass().getName() + " at " + js.appView.getUrl());
        String calls = System.getProperty("calls", "").trim();
        int n = 0;
        Activity screen = null;
        SyncServer server = null;
        for (String call : calls.isEmpty() ? new String[0] : calls.split("\\s+;\\s+")) {
            String[] part = call.trim().split("\\s+", 3);
            if (part[0].equals("sql")) { // fills the database that the calls opened
                Bridge.sql(part[1]);
                System.out.println("> sql " + part[1]);
                continue;
            }
            if (part[0].equals("server")) { // the settings rows that the sync code reads point at it
                server = new SyncServer(new File(part[1]), 0);
                AppMgr.getInstance().insertOrReplaceConfigWithName("AppURL", server.url());
                AppMgr.getInstance().insertOrReplaceConfigWithName("WebService", server.url() + "/sqrlws/");
                System.out.println("> server " + part[1] + " at " + server.url());
                continue;
            }
            if (part[0].equals("tap") || part[0].equals("wait")) {
                if (part[0].equals("tap")) screen.findViewById(screen.getResources()
                        .getIdentifier(part[1], "id", screen.getPackageName())).performClick();
                Bridge.await(() -> false, part[0].equals("wait") ? Double.parseDouble(part[1]) : 0.1);
                System.out.println("> " + part[0] + " " + part[1] + "\n  callback: " + js.messages());
                System.out.println("  screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (closed) " : " ")
                        + Bridge.texts(screen.getWindow().getDecorView()));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) System.out.println("  dialog: " + Bridge.texts(dialog.getWindow().getDecorView()));
                continue;
            }
            String callbackId = part[0] + ++n;
            System.out.println("> " + part[0] + "." + part[1] + " " + (part.length > 2 ? part[2] : "[]"));
            System.out.println("  callback: " + js.exec(part[0], part[1], callbackId, part.length > 2 ? part[2] : "[]"));
            Activity opened = js.openNextScreen();
            if (opened != null) {
                screen = opened;
                System.out.println("  screen: " + screen.getClass().getName() + " "
                        + Bridge.texts(screen.getWindow().getDecorView()));
                System.out.println("  callback: " + js.messages());
            }
        }
        if (server != null) server.stop();
    }
}
