// Stands in for honeywell.connection.ConnectionBase of the Honeywell printer SDK,
// which no registry serves: a link to a printer that bytes are written to.
package honeywell.connection;

import java.io.IOException;

public abstract class ConnectionBase {
    public abstract boolean getIsOpen();

    public abstract void open() throws IOException;

    public abstract void write(byte[] data, int offset, int length) throws IOException;

    public abstract void close();
}
