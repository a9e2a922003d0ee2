// Stands in for com.zebra.sdk.graphics.ZebraImageFactory of the Zebra Link-OS SDK (a vendor jar
// that no registry serves): reads an image file into a ZebraImageI.
package com.zebra.sdk.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class ZebraImageFactory {
    public static ZebraImageI getImage(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            throw new IOException("Cannot read image " + path);
        return new ZebraImageI(bitmap);
    }
}
