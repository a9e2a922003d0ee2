// Stands in for honeywell.connection.Connection_Bluetooth of the Honeywell printer SDK, which no
// registry serves. Does the plain work: an RFCOMM socket to the printer's MAC on the
// serial port profile, whose output stream the bytes are written to.
package honeywell.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

public class Connection_Bluetooth extends ConnectionBase {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final String macAddress;
    private final boolean secure;
    private BluetoothSocket socket;

    private Connection_Bluetooth(String macAddress, boolean secure) {
        this.macAddress = macAddress;
        this.secure = secure;
    }

    public static Connection_Bluetooth createClient(String macAddress, boolean secure) {
        return new Connection_Bluetooth(macAddress, secure);
    }

    @Override
    public boolean getIsOpen() {
        return socket != null && socket.isConnected();
    }

    @Override
    public void open() throws IOException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        socket = secure ? device.createRfcommSocketToServiceRecord(SPP_UUID)
                : device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
        socket.connect();
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        socket.getOutputStream().write(data, offset, length);
        socket.getOutputStream().flush();
    }

    @Override
    public void close() {
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }
}
