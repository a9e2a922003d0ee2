// Stands in for com.woosim.printer.WoosimBarcode of the Woosim printer SDK, which no registry
// serves: builds barcode command bytes. 1D symbols: GS w / GS h / GS H / GS k (type 65-73 as in
// ESC/POS). 2D symbols: GS ( k functions of one symbol (cn), the settings, then store (fn 80) and
// print (fn 81). Micro PDF417 has no code of its own there and is sent as PDF417.
package com.woosim.printer;

import java.io.ByteArrayOutputStream;

public class WoosimBarcode {
    public static byte[] createBarcode(int type, int width, int height, boolean hri, byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(new byte[]{0x1D, 0x77, (byte) width, 0x1D, 0x68, (byte) height, 0x1D, 0x48, (byte) (hri ? 2 : 0),
                0x1D, 0x6B, (byte) type, (byte) data.length}, 0, 13);
        o.write(data, 0, data.length);
        return o.toByteArray();
    }

    public static byte[] create2DBarcodePDF417(int columns, int rows, int moduleWidth, int rowHeight, boolean truncated, byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        fn(o, 48, 65, columns);
        fn(o, 48, 66, rows);
        fn(o, 48, 67, moduleWidth);
        fn(o, 48, 68, rowHeight);
        fn(o, 48, 70, truncated ? 1 : 0);
        return storeAndPrint(o, 48, data, 48);
    }

    public static byte[] create2DBarcodeTruncPDF417(int columns, int rows, int moduleWidth, int rowHeight, boolean truncated, byte[] data) {
        return create2DBarcodePDF417(columns, rows, moduleWidth, rowHeight, true, data);
    }

    public static byte[] create2DBarcodeMicroPDF417(int columns, int rows, int moduleWidth, int rowHeight, byte[] data) {
        return create2DBarcodePDF417(columns, rows, moduleWidth, rowHeight, false, data);
    }

    public static byte[] create2DBarcodeDataMatrix(int type, int columns, int moduleSize, byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        fn(o, 54, 66, type, columns);
        fn(o, 54, 67, moduleSize);
        return storeAndPrint(o, 54, data, 48);
    }

    // version 0 lets the printer choose; errorCorrection is 'L', 'M', 'Q' or 'H'.
    public static byte[] create2DBarcodeQRCode(int version, byte errorCorrection, int moduleSize, byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        fn(o, 49, 65, 50, 0);
        fn(o, 49, 67, moduleSize);
        fn(o, 49, 69, 48 + "LMQH".indexOf(errorCorrection));
        return storeAndPrint(o, 49, data, 48);
    }

    public static byte[] create2DBarcodeMaxicode(int mode, byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        fn(o, 50, 65, 48 + mode);
        return storeAndPrint(o, 50, data, 48);
    }

    public static byte[] createGS1Databar(int type, int moduleWidth, byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        fn(o, 51, 67, moduleWidth);
        return storeAndPrint(o, 51, data, 48, type);
    }

    private static void fn(ByteArrayOutputStream o, int cn, int fn, int... params) {
        o.write(0x1D);
        o.write(0x28);
        o.write(0x6B);
        o.write(params.length + 2);
        o.write(0);
        o.write(cn);
        o.write(fn);
        for (int p : params)
            o.write(p);
    }

    private static byte[] storeAndPrint(ByteArrayOutputStream o, int cn, byte[] data, int... storeParams) {
        int len = data.length + storeParams.length + 2;
        o.write(new byte[]{0x1D, 0x28, 0x6B, (byte) len, (byte) (len >> 8), (byte) cn, 80}, 0, 7);
        for (int p : storeParams)
            o.write(p);
        o.write(data, 0, data.length);
        fn(o, cn, 81, 48);
        return o.toByteArray();
    }
}
