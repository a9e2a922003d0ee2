package com.welraren.classic;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts MainActivity and passes each call of -Dcalls
 * ("Service action [json args]", calls separated by " ; ") through its PluginManager, as the JS
 * bridge does ("sql file.sql" runs a SQL file on the database that the calls opened, "tap label"
 * taps the view showing that text or with that id on the screen last opened); prints what each
 * callback got and the screen that opened.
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
        for (String call : calls.isEmpty() ? new String[0] : calls.split("\\s+;\\s+")) {
            String[] part = call.trim().split("\\s+", 3);
            if (part[0].equals("sql")) { // fills the database that the calls opened
                Bridge.sql(part[1]);
                System.out.println("> sql " + part[1]);
                continue;
            }
            if (part[0].equals("tap")) { // a user's tap on the screen last opened, on a text or a view id
                String label = call.trim().substring(3).trim();
                boolean shown = screen != null && Bridge.tap(screen.getWindow().getDecorView(), label);
                System.out.println("> tap " + label + (shown ? "" : " (not on the screen)"));
                Activity opened = js.openNextScreen();
                screen = opened != null ? opened : screen;
                if (screen != null) {
                    System.out.println("  screen: " + screen.getClass().getName() + " " + Bridge.texts(screen.getWindow().getDecorView()));
                }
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
    }
}
