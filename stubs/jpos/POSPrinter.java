// Stands in for jpos.POSPrinter of a JavaPOS-for-Android printer SDK (its Context constructor and
// Bitmap printBitmap are not in the served javapos-contracts API). The printer is not rebuilt: it
// keeps its state and what it was asked to print (text, bitmaps) in plain fields for a test to read.
// recLineWidth is the receipt line width in dots, 576 (a 3-inch, 203 dpi head) unless set.
package jpos;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class POSPrinter {
    public String logicalName;
    public boolean opened, claimed, deviceEnabled;
    public int recLineWidth = 576;
    public final StringBuilder printedText = new StringBuilder();
    public final List<Bitmap> printedBitmaps = new ArrayList<>();

    public POSPrinter(Context context) {
    }

    public void open(String logicalName) {
        this.logicalName = logicalName;
        opened = true;
    }

    public void claim(int timeout) {
        claimed = true;
    }

    public void setDeviceEnabled(boolean enabled) {
        deviceEnabled = enabled;
    }

    public void printNormal(int station, String data) {
        printedText.append(data);
    }

    public int getRecLineWidth() {
        return recLineWidth;
    }

    public void printBitmap(int station, Bitmap bitmap, int width, int alignment) {
        printedBitmaps.add(bitmap);
    }

    public void release() {
        claimed = false;
    }

    public void close() {
        opened = false;
        deviceEnabled = false;
    }
}
