package com.welraren.classic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The JS side of the Cordova bridge, as cordova.js uses it: starts MainActivity, sends plugin
 * calls through the PluginManager and reads back the callback messages queued for JS.
 */
public class Bridge {
    public final MainActivity activity;
    public final CordovaWebView appView;
    private final CordovaBridge bridge;
    private final int secret;

    public Bridge() throws Exception {
        // the app's sounds (res/raw) play on Robolectric's media player, the speaker's stand-in
        for (int sound : new int[]{R.raw.scan, R.raw.alert})
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        appView = (CordovaWebView) field(CordovaActivity.class, "appView").get(activity);
        bridge = (CordovaBridge) field(SystemWebViewEngine.class, "bridge").get(appView.getEngine());
        // "gap_init:0" is cordova.js's handshake; bridge mode 0 keeps results queued until read
        secret = Integer.parseInt(bridge.promptOnJsPrompt(appView.getUrl(), "", "gap_init:0"));
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs one plugin action as cordova.exec does, lets the main looper run, returns what JS got. */
    public String exec(String service, String action, String callbackId, String jsonArgs) throws Exception {
        appView.getPluginManager().exec(service, action, callbackId, jsonArgs);
        ShadowLooper.idleMainLooper();
        return messages();
    }

    /** The callback messages queued for JS since the last read ("" when none). */
    public String messages() throws Exception {
        String m = bridge.jsRetrieveJsMessages(secret, false);
        return m == null ? "" : m;
    }

    /** Runs the statements of a SQL file (separated by ';' at line ends) on the main database. */
    public static void sql(String file) throws Exception {
        String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)),
                java.nio.charset.StandardCharsets.UTF_8);
        for (String statement : text.split(";\\s*\\n")) {
            if (!statement.replaceAll("(?m)^--.*$", "").trim().isEmpty()) AppMgr.dbObject.execSQL(statement);
        }
    }

    /** Starts the screen that the last calls asked for, as Android would, or returns null. */
    public Activity openNextScreen() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    /** The texts that a screen shows, in view-tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
