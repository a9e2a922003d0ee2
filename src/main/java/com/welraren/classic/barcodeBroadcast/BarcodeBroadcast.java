/*
 * Listens for broadcasts with the action listaso.scan and hands the scanned string to a
 * BarcodeResult callback. registerReceiverZebraScanner stores the callback and registers the
 * receiver on the given context, and unregisterReceiverZebraScanner undoes both. Each call does
 * nothing unless AppMgr's enableZebraScanner flag is on. A non-null barcodeResult therefore also
 * marks that the receiver is registered.
 */
package com.welraren.classic.barcodeBroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.welraren.classic.AppMgr;

public class BarcodeBroadcast {

    BarcodeResult barcodeResult = null;

    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("listaso.scan")) {
                try {
                    String barcode = intent.getStringExtra("com.symbol.datawedge.data_string");
                    // Delivered only while a callback is registered and the extra exists. Any
                    // exception, including one thrown by the callback, is logged.
                    if (barcodeResult != null && barcode != null) {
                        barcodeResult.getBarcodeBroadcast(barcode);
                    }
                } catch (Exception e) {
                    Log.e("BarcodeBroadcast", "Failed to handle scanned barcode", e);
                }
            }
        }
    };

    public void registerReceiverZebraScanner(Context context, BarcodeResult barcodeResult) {
        if (AppMgr.getInstance().enableZebraScanner) {
            this.barcodeResult = barcodeResult;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            intentFilter.addAction("listaso.scan");
            // The same context must later be passed to unregisterReceiverZebraScanner.
            context.registerReceiver(myBroadcastReceiver, intentFilter);
        }
    }

    public void unregisterReceiverZebraScanner(Context context) {
        // Checking barcodeResult skips unregistering when registration never happened, which would
        // otherwise throw IllegalArgumentException.
        if (barcodeResult != null && AppMgr.getInstance().enableZebraScanner) {
            context.unregisterReceiver(myBroadcastReceiver);
            barcodeResult = null;
        }
    }

}
