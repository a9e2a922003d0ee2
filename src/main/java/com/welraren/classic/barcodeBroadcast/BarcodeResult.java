/*
 * Callback that receives each scanned barcode string from BarcodeBroadcast.
 */
package com.welraren.classic.barcodeBroadcast;

public interface BarcodeResult {
    void getBarcodeBroadcast(String barcode);
}
