// Stands in for com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException of the Zebra Link-OS SDK
// (a vendor jar that no registry serves), declared by ZebraPrinterFactory.getInstance.
package com.zebra.sdk.printer;

public class ZebraPrinterLanguageUnknownException extends Exception {
}
