// Stands in for com.woosim.printer.WoosimCmd of the Woosim printer SDK, which no registry serves:
// builds the printer's ESC/POS-style command bytes. The MSR (card reader) commands are ESC 'M' n,
// n being the number of tracks to read, 0 to leave the reader mode.
package com.woosim.printer;

public class WoosimCmd {
    public static byte[] initPrinter() {
        return new byte[]{0x1B, 0x40};
    }

    public static byte[] setTextStyle(boolean bold, boolean underline, boolean reverse, int width, int height) {
        return new byte[]{0x1B, 0x45, (byte) (bold ? 1 : 0), 0x1B, 0x2D, (byte) (underline ? 1 : 0),
                0x1D, 0x42, (byte) (reverse ? 1 : 0), 0x1D, 0x21, (byte) ((width - 1) << 4 | (height - 1))};
    }

    public static byte[] setTextAlign(int align) {
        return new byte[]{0x1B, 0x61, (byte) align};
    }

    public static byte[] printData() {
        return new byte[]{0x0A};
    }

    public static byte[] setPageMode() {
        return new byte[]{0x1B, 0x4C};
    }

    // Prints the page and goes back to standard mode.
    public static byte[] PM_setStdMode() {
        return new byte[]{0x0C};
    }

    public static byte[] MSR_doubleTrackMode() {
        return new byte[]{0x1B, 0x4D, 2};
    }

    public static byte[] MSR_tripleTrackMode() {
        return new byte[]{0x1B, 0x4D, 3};
    }

    public static byte[] MSR_exit() {
        return new byte[]{0x1B, 0x4D, 0};
    }
}
