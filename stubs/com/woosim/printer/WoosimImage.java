// Stands in for com.woosim.printer.WoosimImage of the Woosim printer SDK, which no registry serves:
// turns a bitmap into printer bytes for page mode, the print area (ESC W x y w h) then a 1-bit
// raster of the bitmap clipped to it (GS v 0: dark, opaque pixels printed).
package com.woosim.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

public class WoosimImage {
    public static byte[] bmp2PrintableImage(int x, int y, int width, int height, Bitmap bmp) {
        int w = Math.min(width, bmp.getWidth()), h = Math.min(height, bmp.getHeight()), wb = (w + 7) / 8;
        byte[] out = new byte[18 + wb * h];
        byte[] head = {0x1B, 0x57, (byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8),
                (byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8),
                0x1D, 0x76, 0x30, 0, (byte) wb, (byte) (wb >> 8), (byte) h, (byte) (h >> 8)};
        System.arraycopy(head, 0, out, 0, head.length);
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            if (Color.alpha(p) >= 128 && Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11 < 12800)
                out[18 + (i / w) * wb + (i % w) / 8] |= (byte) (0x80 >> (i % w % 8));
        }
        return out;
    }

    public static byte[] printBitmap(int x, int y, int width, int height, Bitmap bmp) {
        return bmp2PrintableImage(x, y, width, height, bmp);
    }
}
