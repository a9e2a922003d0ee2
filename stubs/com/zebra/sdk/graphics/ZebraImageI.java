// Stands in for com.zebra.sdk.graphics.ZebraImageI of the Zebra Link-OS SDK (a vendor jar that no
// registry serves): an image read by ZebraImageFactory, holding its bitmap.
package com.zebra.sdk.graphics;

import android.graphics.Bitmap;

public class ZebraImageI {
    public final Bitmap bitmap;

    ZebraImageI(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
