// Stands in for com.zebra.sdk.printer.PrinterStatus of the Zebra Link-OS SDK (a vendor jar that no
// registry serves): the one status field the app reads.
package com.zebra.sdk.printer;

public class PrinterStatus {
    public boolean isReadyToPrint;
}
