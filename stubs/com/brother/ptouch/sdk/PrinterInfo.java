// Stands in for com.brother.ptouch.sdk.PrinterInfo of the Brother Print SDK (a vendor AAR that no
// registry serves): the print settings and the enum values the app uses.
package com.brother.ptouch.sdk;

public class PrinterInfo {
    public enum Model { RJ_4030, RJ_4030Ai }
    public enum Port { BLUETOOTH }
    public enum Align { CENTER }
    public enum VAlign { MIDDLE }
    public enum ErrorCode { ERROR_NONE, ERROR_BROTHER_PRINTER_NOT_FOUND }

    public Model printerModel;
    public String customPaper;
    public Port port;
    public String macAddress;
    public Align align;
    public VAlign valign;
}
