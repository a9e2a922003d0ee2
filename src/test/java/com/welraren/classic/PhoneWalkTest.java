package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A phone of 360 by 740 dp walked by touch from the dashboard: on each screen every control shown
 * is of some size and on the screen (once scrolled to), and each control touched is the view that
 * a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {
    @Test
    public void everyControlOnTheWayIsShownAndTakesATouch() throws Exception {
        Bridge js = new Bridge();
        js.exec("PLDashboard", "show", "PLDashboard1", "[{\"dbName\":\"orders.db\",\"language\":\"English\","
                + "\"clockInRequired\":false,\"salesRepName\":\"Dana Reyes\",\"documentDir\":\"src/test/resources/docs\"}]");
        Bridge.sql("src/test/resources/sample-orders.sql");
        Activity dashboard = js.openNextScreen();
        usable(dashboard.getWindow().getDecorView());
        touch(dashboard.findViewById(R.id.iconTimeSheetDash));
        usable(dashboard.getWindow().getDecorView());
        touch(dashboard.findViewById(R.id.clockInBtn));
        touch(dashboard.findViewById(R.id.btnCloseTS));
        touch(dashboard.findViewById(R.id.iconDocsDash));
        Activity documents = js.openNextScreen();
        assertTrue(documents instanceof DocumentsActivity);
        usable(documents.getWindow().getDecorView());
        touch(documents.findViewById(R.id.btnOpenDoc));
        usable(documents.getWindow().getDecorView());
        touch(row(documents.getWindow().getDecorView(), "Price Lists"));
        touch(row(documents.getWindow().getDecorView(), "Price List May"));
        usable(documents.getWindow().getDecorView());

        // the customers and a new one, as the front end opens them
        Activity customers = ScreensTest.openCustomers(js, "0");
        usable(customers.getWindow().getDecorView());
        touch(customers.findViewById(R.id.AddNewCustomer));
        usable(js.openNextScreen().getWindow().getDecorView());

        // an order on the phone: its screen, account and order details, the catalogue, the code keypad, the cart, checkout
        Bridge.openDatabase(js.activity, "Entry.db");
        js.exec("PLDashboard", "initBackUpHelper", "PLDashboard2", "[{\"dbName\":\"Entry.db\"}]");
        Bridge.sql("src/test/resources/sample-entry.sql");
        Activity order = EntryTest.openOrder(js, 5001, false);
        usable(order.getWindow().getDecorView());
        touch(order.findViewById(R.id.accounInfoMiscPhone));
        Activity misc = js.openNextScreen();
        usable(misc.getWindow().getDecorView());
        touch(misc.findViewById(R.id.btnMiscPhoneMisc));
        usable(misc.getWindow().getDecorView());
        touch(misc.findViewById(R.id.closeButtonInfoMisc));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // past the screen's double-tap guard
        touch(order.findViewById(R.id.btnAddMore));
        Activity cart = js.openNextScreen();
        usable(cart.getWindow().getDecorView());
        touch(cart.findViewById(R.id.quickCode));
        usable(cart.getWindow().getDecorView());
        for (int key : new int[]{R.id.t9_key_1, R.id.t9_key_0, R.id.t9_key_3, R.id.t9_key_0, R.id.t9_key_0, R.id.t9_key_done})
            touch(cart.findViewById(key));
        Dialog pad = ShadowDialog.getLatestDialog();
        usable(pad.getWindow().getDecorView());
        touch(pad.findViewById(R.id.btn3));
        touch(pad.findViewById(R.id.btnEnter));
        touch(cart.findViewById(R.id.t9_key_done)); // the code keypad came back: closed empty
        touch(cart.findViewById(R.id.cartLayoutPhone));
        usable(cart.getWindow().getDecorView());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        touch(cart.findViewById(R.id.btnTotalCart));
        Activity checkout = js.openNextScreen();
        assertTrue(checkout instanceof checkOutActivity);
        usable(checkout.getWindow().getDecorView());
    }

    /** The list row that shows the text. */
    static View row(View root, String text) {
        for (View view = Bridge.find(root, text); view != null; view = (View) view.getParent())
            if (view.getParent() instanceof AdapterView) return view;
        throw new AssertionError("no row " + text);
    }

    /** Every control (a view with a click listener) shown under root: of some size and, scrolled to, on the screen. */
    static void usable(View root) {
        ShadowLooper.idleMainLooper();
        if (root.getVisibility() != View.VISIBLE) return;
        if (root.hasOnClickListeners() && root.getParent() instanceof View) onScreen(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) usable(((ViewGroup) root).getChildAt(i));
    }

    /** Scrolls the control into view as a user would; returns its middle in the window. */
    static int[] onScreen(View control) {
        String name = name(control);
        assertTrue(name + " is not shown", control.isShown());
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View window = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name + " is " + control.getWidth() + "x" + control.getHeight() + " px",
                control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " at " + at[0] + "," + at[1] + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        return new int[]{at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2};
    }

    /** A finger down and up at the control's middle, once the view that a touch there reaches is the control (or its row). */
    static void touch(View control) throws InterruptedException {
        int[] middle = onScreen(control);
        View window = control.getRootView();
        View reached = reached(window, middle[0], middle[1]);
        if (!(control.getParent() instanceof AdapterView && reached == control.getParent()))
            assertEquals(name(control) + " is covered", control, reached);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, middle[0], middle[1], 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // a list takes the tap once its pressed state has shown
        EntryTest.settle(); // what the touch hands to worker threads
    }

    static String name(View view) {
        String name = Bridge.idName(view);
        return name != null ? name : view.getClass().getSimpleName() + " " + view.getId(); // a view that code made
    }

    /** The view that takes a touch at x, y of the window: the topmost shown clickable view there, as dispatching does. */
    static View reached(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup)
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }
}
