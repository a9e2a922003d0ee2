// Stands in for com.zebra.sdk.printer.SGD of the Zebra Link-OS SDK (a vendor jar that no registry
// serves): sends the Set-Get-Do getvar/setvar commands over the connection; the printer's side of a
// setting is the connection's settings map.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.ConnectionException;

public class SGD {
    public static String GET(String setting, BluetoothConnection connection) throws ConnectionException {
        connection.write(("! U1 getvar \"" + setting + "\"\r\n").getBytes());
        return connection.settings.getOrDefault(setting, "");
    }

    public static void SET(String setting, String value, BluetoothConnection connection) throws ConnectionException {
        connection.write(("! U1 setvar \"" + setting + "\" \"" + value + "\"\r\n").getBytes());
        connection.settings.put(setting, value);
    }
}
