/*
 * Process-wide singleton that writes timestamped lines to the Android debug log and appends the
 * same lines to an in-memory string.
 */
package com.welraren.classic.dex.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
    private static Logger instance;
    String log = "";
    private Logger() {
    }

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void addToLog(String str) {
        String date = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        // Null messages are dropped; otherwise each line gets an HH:mm:ss prefix and a colon, e.g.
        // 14:05:09:started, and a newline in the stored log.
        if (str != null) {
            Log.d("LOGGER", date + ":" + str);
            this.log = log + date + ":" + str + "\n";
        }
    }


}
