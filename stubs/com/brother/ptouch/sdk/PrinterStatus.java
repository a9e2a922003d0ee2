// Stands in for com.brother.ptouch.sdk.PrinterStatus of the Brother Print SDK (a vendor AAR that no
// registry serves): the result of a print.
package com.brother.ptouch.sdk;

public class PrinterStatus {
    public PrinterInfo.ErrorCode errorCode = PrinterInfo.ErrorCode.ERROR_NONE;
}
