// Stands in for com.zebra.sdk.comm.ConnectionException of the Zebra Link-OS SDK (a vendor jar that
// no registry serves): the checked exception the connection, printer and SGD calls throw.
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
