// Stands in for com.brother.ptouch.sdk.Printer of the Brother Print SDK (a vendor AAR that no
// registry serves). The printer is not rebuilt: a print keeps the settings and the file it was
// asked to print in lastInfo and lastPrintedFile for a test to read. Communication starts once a
// Bluetooth adapter is given; without it a print reports the printer as not found.
package com.brother.ptouch.sdk;

import android.bluetooth.BluetoothAdapter;

public class Printer {
    public static PrinterInfo lastInfo;
    public static String lastPrintedFile;
    private PrinterInfo info;
    private BluetoothAdapter adapter;
    private boolean communicating;

    public void setPrinterInfo(PrinterInfo info) {
        this.info = info;
    }

    public void setBluetooth(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean startCommunication() {
        communicating = adapter != null;
        return communicating;
    }

    public PrinterStatus printFile(String path) {
        PrinterStatus status = new PrinterStatus();
        if (!communicating) {
            status.errorCode = PrinterInfo.ErrorCode.ERROR_BROTHER_PRINTER_NOT_FOUND;
            return status;
        }
        lastInfo = info;
        lastPrintedFile = path;
        return status;
    }

    public void endCommunication() {
        communicating = false;
    }
}
