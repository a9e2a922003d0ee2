// Stands in for com.zebra.sdk.printer.ZebraPrinter of the Zebra Link-OS SDK (a vendor jar that no
// registry serves). Commands go to the connection as bytes; the last printed image is kept in
// lastImage for a test to read. The printer is ready while its connection is open.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.graphics.ZebraImageI;

public class ZebraPrinter {
    public static ZebraImageI lastImage;
    private final BluetoothConnection connection;

    ZebraPrinter(BluetoothConnection connection) {
        this.connection = connection;
    }

    public PrinterStatus getCurrentStatus() throws ConnectionException {
        PrinterStatus status = new PrinterStatus();
        status.isReadyToPrint = connection.isOpen;
        return status;
    }

    public void sendCommand(String command) throws ConnectionException {
        connection.write(command.getBytes());
    }

    public void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat) throws ConnectionException {
        if (!connection.isOpen)
            throw new ConnectionException("Connection is not open");
        lastImage = image;
    }
}
