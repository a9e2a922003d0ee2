// Stands in for com.zebra.sdk.printer.ZebraPrinterFactory of the Zebra Link-OS SDK (a vendor jar
// that no registry serves): gives the printer on an open connection.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;

public class ZebraPrinterFactory {
    public static ZebraPrinter getInstance(BluetoothConnection connection) throws ConnectionException, ZebraPrinterLanguageUnknownException {
        if (!connection.isOpen)
            throw new ConnectionException("Connection is not open");
        return new ZebraPrinter(connection);
    }
}
