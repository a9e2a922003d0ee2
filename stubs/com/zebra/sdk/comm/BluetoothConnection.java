// Stands in for com.zebra.sdk.comm.BluetoothConnection of the Zebra Link-OS SDK (a vendor jar that
// no registry serves). The printer is not rebuilt: the connection keeps every byte written to it in
// `sent`, and the printer's settings that SGD sets in `settings`, for a test to read.
package com.zebra.sdk.comm;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class BluetoothConnection {
    public final String macAddress;
    public final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    public final Map<String, String> settings = new HashMap<>();
    public boolean isOpen;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    public void open() throws ConnectionException {
        isOpen = true;
    }

    public void write(byte[] data) throws ConnectionException {
        if (!isOpen)
            throw new ConnectionException("Connection is not open");
        sent.write(data, 0, data.length);
    }

    public void close() throws ConnectionException {
        isOpen = false;
    }
}
