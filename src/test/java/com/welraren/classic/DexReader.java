package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for a device: a BLE DEX reader on Robolectric's Bluetooth shadows. The DEX reader: a BLE device that advertises the UART service. The app writes the invoice to
 * its cp characteristic; once the app has turned on rx notifications the reader plays its side
 * of the DEX/UCS session. What it sends goes to the app as rx notifications; what the app sends
 * arrives as writes to tx and must match the reader's script byte for byte. A reader that breaks
 * off ends the session before it starts and drops the link.
 */
public final class DexReader {
    static final byte SOH = 1, STX = 2, ETX = 3, EOT = 4, ENQ = 5, DLE = 0x10, ETB = 0x17;
    final BluetoothDevice device;
    final ByteArrayOutputStream invoice = new ByteArrayOutputStream();
    final ByteArrayOutputStream fromApp = new ByteArrayOutputStream();
    final BluetoothGattCharacteristic cp = recording("5d3b0004", invoice);
    final BluetoothGattCharacteristic tx = recording("5d3b0002", fromApp);
    final BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(uuid("5d3b0003"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    final BluetoothGattDescriptor notifications = new BluetoothGattDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE);
    /** Each step: {true, bytes} the reader sends, {false, bytes} it expects, or null: it drops the link. */
    final List<Object[]> script = new ArrayList<>();
    volatile BluetoothGatt gatt;
    int step, read;
    private boolean advertised;

    /** Bluetooth on, location allowed (the user's "allow"), and a reader at 00:11:22:33:44:55. */
    static DexReader inReach() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return new DexReader(adapter.getRemoteDevice("00:11:22:33:44:55"));
    }

    DexReader(BluetoothDevice device) {
        this.device = device;
        shadowOf(device).setName("DEX-READER");
        BluetoothGattService uart = new BluetoothGattService(uuid("5d3b0001"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        rx.addDescriptor(notifications);
        uart.addCharacteristic(tx);
        uart.addCharacteristic(rx);
        uart.addCharacteristic(cp);
        // the app connects: the reader offers its service and the link comes up
        shadowOf(device).setGattConnectionInterceptor(g -> {
            shadowOf(g).addDiscoverableService(uart);
            shadowOf(g).allowCharacteristicNotification(rx);
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(g).notifyConnection(device.getAddress()));
            gatt = g;
        });
    }

    static UUID uuid(String head) {
        return UUID.fromString(head + "-a3f7-4560-b819-66e093b85be1");
    }

    static BluetoothGattCharacteristic recording(String head, ByteArrayOutputStream into) {
        return new BluetoothGattCharacteristic(uuid(head), BluetoothGattCharacteristic.PROPERTY_WRITE, 0) {
            @Override
            public boolean setValue(byte[] value) {
                synchronized (into) {
                    into.write(value, 0, value.length);
                }
                return super.setValue(value);
            }
        };
    }

    /** The advertisement: the UART service and the reader's name. */
    ScanResult advert() {
        ByteBuffer adv = ByteBuffer.allocate(31).order(ByteOrder.LITTLE_ENDIAN);
        UUID service = uuid("5d3b0001");
        adv.put((byte) 17).put((byte) 0x07).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        adv.put((byte) 11).put((byte) 0x09).put("DEX-READER".getBytes(StandardCharsets.US_ASCII));
        return new ScanResult(device, ScanRecord.parseFromBytes(adv.array()), -60, 0);
    }

    /** The scan the DEX screen runs, if it runs one whose filters let this reader through. */
    ScanCallback scanning() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(adapter.getBluetoothLeScanner()).getActiveScans()) {
            if (scan.scanFilters().stream().allMatch(f -> f.matches(advert()))) return scan.scanCallback();
        }
        return null;
    }

    /** Both handshakes (the app's first), then the answer in two blocks. */
    void answer(String block1, String block2) {
        send(DLE, '0');
        expect(frame(SOH, "9252131001RR01L01", ETX));
        send(DLE, '1');
        expect(EOT);
        send(ENQ);
        expect(DLE, '0');
        send(frame(SOH, "9254850000R01L01", ETX));
        expect(DLE, '1');
        send(EOT);
        send(ENQ);
        expect(DLE, '0');
        send(frame(STX, block1, ETB));
        expect(DLE, '1');
        send(frame(STX, block2, ETX));
        expect(DLE, '0');
        send(EOT);
    }

    /** Takes the invoice, then ends the session before it starts and drops the link. */
    void breakOff() {
        send(EOT);
        script.add(null);
    }

    boolean done() {
        return step == script.size();
    }

    void send(int... bytes) {
        script.add(new Object[]{true, bytes(bytes)});
    }

    void send(byte[] bytes) {
        script.add(new Object[]{true, bytes});
    }

    void expect(int... bytes) {
        script.add(new Object[]{false, bytes(bytes)});
    }

    void expect(byte[] bytes) {
        script.add(new Object[]{false, bytes});
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    /** DLE start, the text, DLE end, then the CRC-16 of the text and end byte, low byte first. */
    static byte[] frame(byte start, String text, byte end) {
        byte[] body = text.getBytes(StandardCharsets.US_ASCII);
        int crc = 0;
        for (byte b : body) crc = crc16(crc, b);
        crc = crc16(crc, end);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(DLE);
        out.write(start);
        out.write(body, 0, body.length);
        out.write(DLE);
        out.write(end);
        out.write(crc & 0xff);
        out.write(crc >> 8);
        return out.toByteArray();
    }

    static int crc16(int crc, byte b) {
        crc ^= b & 0xff;
        for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        return crc;
    }

    /** Runs the main looper, its clock and this reader until the condition holds, at most 15 s. */
    void run(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pump();
            Thread.sleep(5);
        }
        assertTrue("timed out at step " + step + " of " + script.size() + ", the app sent " + Arrays.toString(fromApp.toByteArray()),
                condition.getAsBoolean());
    }

    /** Advertises once a scan looks for it; takes the next step of the script once the invoice is in and the app listens on rx. */
    void pump() {
        ScanCallback scan = advertised ? null : scanning();
        if (scan != null) {
            advertised = true;
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert());
        }
        if (gatt == null || done() || invoice.size() == 0
                || !Arrays.equals(notifications.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        Object[] s = script.get(step);
        if (s == null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
            step++;
        } else if ((Boolean) s[0]) {
            rx.setValue((byte[]) s[1]);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rx, (byte[]) s[1]);
            step++;
        } else {
            byte[] want = (byte[]) s[1];
            byte[] got;
            synchronized (fromApp) {
                got = Arrays.copyOfRange(fromApp.toByteArray(), read, fromApp.size());
            }
            if (got.length >= want.length) {
                assertEquals("step " + step, Arrays.toString(want), Arrays.toString(Arrays.copyOf(got, want.length)));
                read += want.length;
                step++;
            }
        }
    }
}
