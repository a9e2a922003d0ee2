package com.welraren.classic;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts MainActivity and passes each call of -Dcalls
 * ("Service action [json args]", calls separated by " ; ") through its PluginManager, as the JS
 * bridge does ("sql file.sql" runs a SQL file on the database that the calls opened); prints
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
        for (String call : calls.isEmpty() ? new String[0] : calls.split("\\s+;\\s+")) {
            String[] part = call.trim().split("\\s+", 3);
            if (part[0].equals("sql")) { // fills the database that the calls opened
                Bridge.sql(part[1]);
                System.out.println("> sql " + part[1]);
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
