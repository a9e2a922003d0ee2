package com.welraren.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.welraren.classic.UI.AddNewCustActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static final String CUSTOMERS_QUERY = "SELECT cContactId, cAccountId, name, contact, refNumber, address, address2, city,"
            + " state, zipCode, country, NULL, NULL, phone, aPhone, fax, email, parentId, frequency, NULL, NULL, 0,"
            + " isPrimary, NULL, tax1Exempt, tax2Exempt, 0, 0, terms, miscText, creditLine, balance, cStatusId,"
            + " cInvoiceTemplateId, customerId, miscVal1, NULL, NULL, NULL FROM cAccount WHERE active = 1 ORDER BY name";

    /** Opens the database and the backup database as the front end does first, and fills it with the sample data. */
    static Bridge startWithSampleData() throws Exception {
        Bridge js = new Bridge();
        js.exec("PLDashboard", "show", "PLDashboard1",
                "[{\"dbName\":\"Main.db\",\"language\":\"English\",\"clockInRequired\":false,\"salesRepName\":\"Rep\"}]");
        js.exec("PLDashboard", "initBackUpHelper", "PLDashboard2", "[{\"dbName\":\"Main.db\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the dashboard: not needed here
        AppMgr.getInstance().setDecimalFormat(); // as the dashboard does on create
        Bridge.sql("src/test/resources/sample-dex.sql");
        return js;
    }

    /** Idles the main looper until the condition holds (thread-pool and AsyncTask work), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String lastJs(Bridge js) {
        return shadowOf((WebView) js.appView.getView()).getLastLoadedUrl();
    }

    @Test
    public void customersListSearchPickAndAdd() throws Exception {
        Bridge js = startWithSampleData();
        js.exec("listView", "loadDataCust", "listView2", "[\"Customers\",\"Medium\",\"false\",\"true\",\"0\",\"English\",\""
                + CUSTOMERS_QUERY + "\"]");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity list = js.openNextScreen();
        TextView count = list.findViewById(R.id.count_cust_list);
        waitFor(() -> count.getText().toString().startsWith("3"));
        System.out.println(Bridge.texts(list.getWindow().getDecorView()));

        ((SearchView) list.findViewById(R.id.search)).setQuery("dallas", false);
        waitFor(() -> count.getText().toString().startsWith("1"));
        ListView rows = list.findViewById(R.id.list);
        shadowOf(rows).populateItems();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        System.out.println(lastJs(js));
        assertTrue(list.isFinishing());

        // the list again, then a new customer: once with the city left empty
        js.exec("listView", "loadDataCust", "listView3", "[\"Customers\",\"Medium\",\"false\",\"true\",\"0\",\"English\",\""
                + CUSTOMERS_QUERY + "\"]");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity list2 = js.openNextScreen();
        list2.findViewById(R.id.AddNewCustomer).performClick();
        Activity add = js.openNextScreen();
        System.out.println(add + " " + Bridge.texts(add.getWindow().getDecorView()));
        ((EditText) add.findViewById(R.id.NCName)).setText("Lake Market");
        ((EditText) add.findViewById(R.id.NCContact)).setText("Dee Fox");
        ((EditText) add.findViewById(R.id.NCAddress)).setText("9 Lake Dr");
        ((EditText) add.findViewById(R.id.NCState)).setText("TX");
        ((EditText) add.findViewById(R.id.NCZipCode)).setText("78702");
        add.findViewById(R.id.btnSaveNewCust).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("alert " + ShadowAlertDialog.getLatestDialog());
        ((EditText) add.findViewById(R.id.NCCity)).setText("Austin");
        add.findViewById(R.id.btnSaveNewCust).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println(lastJs(js) + " " + add.isFinishing() + " " + list2.isFinishing());
        Cursor c = AppMgr.dbObject.rawQuery("SELECT cAccountId, name, city FROM cAccount WHERE name = ?", new String[]{"Lake Market"});
        c.moveToFirst();
        System.out.println(c.getCount() + " " + c.getString(0) + c.getString(2));
    }

    @Test
    public void syncStatusBarShowsUpdatesAndGoes() throws Exception {
        Bridge js = new Bridge();
        System.out.println(js.exec("listView", "SyncStatus", "listView1", "[{\"totalSteps\":\"3\",\"stepNumber\":\"1\",\"msg\":\"Customers\",\"status\":\"Processing\"}]"));
        System.out.println(MainActivity.lineSync + " " + Bridge.texts(MainActivity.lineSync));
        android.view.WindowManager wm = (android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        System.out.println(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
        View bar = MainActivity.lineSync;
        System.out.println(js.exec("listView", "SyncStatus", "listView2", "[{\"totalSteps\":\"3\",\"stepNumber\":\"2\",\"msg\":\"Products\",\"status\":\"Processing\"}]"));
        System.out.println(Bridge.texts(MainActivity.lineSync));
        System.out.println(js.exec("listView", "SyncStatus", "listView3", "[{\"totalSteps\":\"3\",\"stepNumber\":\"3\",\"msg\":\"Orders\",\"status\":\"Done\"}]"));
        System.out.println(Bridge.texts(MainActivity.lineSync) + " " + ((android.graphics.drawable.ColorDrawable) bar.findViewById(R.id.syncBar).getBackground()).getColor());
        long t0 = System.currentTimeMillis();
        waitFor(() -> MainActivity.lineSync == null);
        System.out.println((System.currentTimeMillis() - t0) + " " + ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews());
    }

    /** A product row as the front end sends it to listItemActivity.allRecordsItems (42 columns). */
    static org.json.JSONArray productRow(String id, String code, String name, String category, double price, String upc) throws Exception {
        org.json.JSONArray row = new org.json.JSONArray();
        for (int i = 0; i < 42; i++) row.put("0");
        row.put(0, id).put(1, code).put(2, name).put(3, category).put(4, String.valueOf(price)).put(5, "0").put(7, upc)
                .put(8, "12").put(9, "false").put(10, "5").put(11, "").put(16, "Each").put(17, "0").put(18, "false")
                .put(21, "0").put(22, "0").put(23, "0").put(26, "0").put(27, String.valueOf(price / 2)).put(28, "0")
                .put(29, category).put(30, "").put(31, "").put(32, "0");
        row.put(36, "null").put(37, "null").put(38, "null");
        return row;
    }

    @Test
    public void orphanScreens() throws Exception {
        long tb = System.currentTimeMillis();
        Bridge js = new Bridge();
        System.out.println("T bridge " + (System.currentTimeMillis() - tb));
        org.json.JSONArray record = new org.json.JSONArray()
                .put(new org.json.JSONArray().put(productRow("11", "C-11", "Cola 12oz", "Drinks", 3.25, "012000001"))
                        .put(productRow("12", "W-12", "Water 1L", "Drinks", 1.10, "012000002")))
                .put("true").put("false")
                .put(new org.json.JSONArray().put(new org.json.JSONArray().put("11").put("2").put("3.50")))
                .put(new org.json.JSONArray().put(new org.json.JSONObject().put("cItemGroupId", 1).put("name", "Drinks")
                        .put("path", "Drinks").put("parentPath", "").put("itemCount", 2)))
                .put("").put("true").put("false").put("false").put("false").put("Order 15\nDraft").put("false")
                .put("Medium").put("true").put("true").put("false").put("false").put("false").put("1").put("false").put("English");
        long t0 = System.currentTimeMillis();
        listItemActivity.allRecordsItems(record, new org.json.JSONArray().put("file:///img"));
        Activity items = org.robolectric.Robolectric.buildActivity(listItemActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println(Bridge.texts(items.getWindow().getDecorView()));
        items.findViewById(R.id.carrito).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println(Bridge.texts(items.getWindow().getDecorView()));
        items.findViewById(R.id.btnColum1).performClick();
        ((android.widget.SearchView) items.findViewById(R.id.search_prod)).setQuery("water", false);
        ShadowLooper.idleMainLooper();
        System.out.println(Bridge.texts(items.getWindow().getDecorView()));
        items.findViewById(R.id.backProduct).performClick();
        System.out.println(lastJs(js) + items.isFinishing());

        System.out.println("T items " + (System.currentTimeMillis() - t0));
        Activity cats = org.robolectric.Robolectric.buildActivity(listCategoryActivity.class).setup().get();
        View top = cats.findViewById(R.id.layoutTwo);
        System.out.println(top.getLeft() + " " + cats.findViewById(R.id.fake_layouy).getVisibility());
        cats.findViewById(R.id.button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        System.out.println(top.getLeft() + " " + cats.findViewById(R.id.fake_layouy).getVisibility());
        cats.findViewById(R.id.button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        System.out.println(top.getLeft() + " " + cats.findViewById(R.id.fake_layouy).getVisibility());

        System.out.println("T cats " + (System.currentTimeMillis() - t0));
        org.robolectric.android.controller.ActivityController<sendEmail> mail = org.robolectric.Robolectric.buildActivity(sendEmail.class);
        mail.get().infoEmail(new org.json.JSONArray().put("").put("").put("").put("<html><body><h1>Invoice 77</h1><p>Cola 12oz x 2</p></body></html>")
                .put("").put("").put("ann@example.com").put("Invoice 77").put("77").put("Thanks"));
        System.out.println("T info " + (System.currentTimeMillis() - t0));
        sendEmail screen = mail.setup().get();
        ShadowLooper.idleMainLooper();
        java.io.File dir = screen.getExternalFilesDir(null);
        System.out.println(java.util.Arrays.toString(dir.list()) + " " + new java.io.File(dir, "Document_77.pdf").length());
        System.out.println(shadowOf((WebView) screen.findViewById(R.id.WebView01)).getLastLoadedUrl());
        screen.findViewById(R.id.btnSend).performClick();
        android.content.Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println(chooser + " " + chooser.getExtras());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        System.out.println(send.getExtras() + " " + screen.isFinishing());
        System.out.println(new String(java.nio.file.Files.readAllBytes(new java.io.File(dir, "Document_77.pdf").toPath()), "ISO-8859-1").substring(0, 200));
    }

    /** NewOrderLoadData's positional arguments (notes plugins.md section 4) for invoice 7001 of Store 2231 Market. */
    static String invoiceArgs() throws Exception {
        org.json.JSONArray a = new org.json.JSONArray();
        for (int i = 0; i < 39; i++) a.put("");
        a.put(1, "Invoice").put(2, 7001).put(7, "false").put(9, "false").put(10, "false").put(11, "false")
                .put(12, "14").put(13, 2).put(15, "file:///tmp/docs").put(16, "false").put(17, "false").put(18, "1")
                .put(19, "false").put(21, "Sample Foods").put(22, "1 Depot Way").put(23, "Rep").put(26, "Main.db")
                .put(27, "file:///tmp/img").put(28, "English").put(31, 1).put(33, "false").put(34, "false")
                .put(35, "INSERT INTO tmpItem SELECT * FROM dexItem")
                .put(36, "INSERT INTO tmpPrice SELECT cItemId, newPrice FROM cCustomerGroupPrice WHERE cCustomerGroupId = 0")
                .put(37, false).put(38, "SELECT * FROM dexCustomer WHERE cAccountId = 1001");
        return a.toString();
    }

    static Activity orderScreen;

    /** Opens invoice 7001 on the order screen as the front end does and taps its DEX option. */
    static Activity openDex(Bridge js) throws Exception {
        // the catalogue that listView loads for an order is kept for the whole process (notes plugins.md section 5.18)
        java.lang.reflect.Field cache = com.calbetor.listView.class.getDeclaredField("productsArrayBKNewOrder");
        cache.setAccessible(true);
        ((java.util.List<?>) cache.get(null)).clear();
        js.exec("listView", "NewOrderLoadData", "listView1", invoiceArgs());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity order = js.openNextScreen();
        orderScreen = order;
        assertEquals(2, AppMgr.MainCartList.size());
        order.findViewById(R.id.optionDexPhone).performClick();
        return js.openNextScreen();
    }

    /** Runs the main looper, its clock and the reader until the condition holds, at most 15 s. */
    static void runUntil(DexReader reader, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            reader.pump();
            Thread.sleep(5);
        }
        assertTrue("timed out at step " + reader.step + " of " + reader.script.size() + ", app sent "
                + java.util.Arrays.toString(reader.fromApp.toByteArray()) + " invoice " + reader.invoice.size()
                + " cccd " + java.util.Arrays.toString(reader.cccd.getValue()), condition.getAsBoolean());
    }

    @Test
    public void dexInvoice() throws Exception {
        Bridge js = startWithSampleData();
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        DexReader reader = new DexReader(adapter.getRemoteDevice("00:11:22:33:44:55"));
        reader.answer("DXS*9254850000*DX*004010UCS*1*4284788900*P\r\nST*895*0001\r\nG87*R*D*INV-7001*0152*1\r\nLS*0100\r\nG89*1*3******1.4500\r\nG89*2*2*",
                "*****17.5000\r\nLE*0100\r\nG86*C575\r\nG85*4E2A\r\nSE*8*0001\r\nDXE*1*1\r\n");

        Activity dex = openDex(js);
        View send = dex.findViewById(R.id.btnSendDex);
        runUntil(reader, () -> reader.scanning(dex) != null);
        reader.scanning(dex).onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, reader.advert());
        runUntil(reader, () -> send.getVisibility() == View.VISIBLE);
        System.out.println(Bridge.texts(dex.getWindow().getDecorView()));
        send.performClick();
        runUntil(reader, () -> reader.done() && ((TextView) send).getText().toString().equals("Confirm"));
        System.out.println(Bridge.texts(dex.getWindow().getDecorView()));
        Cursor c = AppMgr.dbObject.rawQuery("SELECT itemlinenumber, qty, unitPrice, lastPrice, origPrice FROM ItemXref WHERE OrderReqId = 7001 ORDER BY itemlinenumber", null);
        while (c.moveToNext()) System.out.println(c.getInt(0) + " " + c.getDouble(1) + " " + c.getDouble(2) + " " + c.getDouble(3) + " " + c.getDouble(4));
        c = AppMgr.dbObject.rawQuery("SELECT totalAmount FROM OrderReq WHERE OrderReqId = 7001", null);
        c.moveToFirst();
        System.out.println("total " + c.getDouble(0) + " " + ShadowAlertDialog.getLatestDialog());
        for (Struct_Product p : AppMgr.MainCartList) System.out.println(p.name + " " + p.orderQty + " " + p.listPrice);
        System.out.println(Bridge.texts(orderScreen.getWindow().getDecorView()));
    }

    /**
     * The DEX reader, a BLE device that advertises the UART service. The app writes the invoice to
     * its cp characteristic; once the app has turned on rx notifications the reader plays its side
     * of the DEX/UCS session: what it sends goes out as rx notifications, what the app answers
     * arrives as writes to tx and must match the reader's script byte for byte.
     */
    static final class DexReader {
        static final byte SOH = 1, STX = 2, ETX = 3, EOT = 4, ENQ = 5, DLE = 0x10, NAK = 0x15, ETB = 0x17;
        final android.bluetooth.BluetoothDevice device;
        final java.io.ByteArrayOutputStream invoice = new java.io.ByteArrayOutputStream();
        final java.io.ByteArrayOutputStream fromApp = new java.io.ByteArrayOutputStream();
        final android.bluetooth.BluetoothGattCharacteristic cp = recording("5d3b0004", invoice);
        final android.bluetooth.BluetoothGattCharacteristic tx = recording("5d3b0002", fromApp);
        final android.bluetooth.BluetoothGattCharacteristic rx = new android.bluetooth.BluetoothGattCharacteristic(
                uuid("5d3b0003"), android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        final android.bluetooth.BluetoothGattDescriptor cccd = new android.bluetooth.BluetoothGattDescriptor(
                java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                android.bluetooth.BluetoothGattDescriptor.PERMISSION_WRITE);
        /** What the reader sends (send true), what it expects back, or null for dropping the link. */
        final java.util.List<Object[]> script = new java.util.ArrayList<>();
        volatile android.bluetooth.BluetoothGatt gatt;
        int step, read;

        DexReader(android.bluetooth.BluetoothDevice device) {
            this.device = device;
            shadowOf(device).setName("DEX-READER");
            android.bluetooth.BluetoothGattService uart = new android.bluetooth.BluetoothGattService(uuid("5d3b0001"),
                    android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
            rx.addDescriptor(cccd);
            uart.addCharacteristic(tx);
            uart.addCharacteristic(rx);
            uart.addCharacteristic(cp);
            // the app connects: the reader shows its service and the link comes up
            shadowOf(device).setGattConnectionInterceptor(g -> {
                shadowOf(g).addDiscoverableService(uart);
                shadowOf(g).allowCharacteristicNotification(rx);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> shadowOf(g).notifyConnection(device.getAddress()));
                gatt = g;
            });
        }

        static java.util.UUID uuid(String head) {
            return java.util.UUID.fromString(head + "-a3f7-4560-b819-66e093b85be1");
        }

        static android.bluetooth.BluetoothGattCharacteristic recording(String head, java.io.ByteArrayOutputStream into) {
            return new android.bluetooth.BluetoothGattCharacteristic(uuid(head),
                    android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
                            | android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0) {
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
        android.bluetooth.le.ScanResult advert() {
            java.nio.ByteBuffer adv = java.nio.ByteBuffer.allocate(31).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            java.util.UUID u = uuid("5d3b0001");
            adv.put((byte) 17).put((byte) 0x07).putLong(u.getLeastSignificantBits()).putLong(u.getMostSignificantBits());
            adv.put((byte) 11).put((byte) 0x09).put("DEX-READER".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
            return new android.bluetooth.le.ScanResult(device, android.bluetooth.le.ScanRecord.parseFromBytes(adv.array()), -60, 0);
        }

        /** The scan the DEX screen runs, when it runs one whose filter takes this reader. */
        android.bluetooth.le.ScanCallback scanning(Activity dex) {
            android.bluetooth.le.BluetoothLeScanner scanner = ((android.bluetooth.BluetoothManager) dex
                    .getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
            for (org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams scan : shadowOf(scanner).getActiveScans()) {
                if (scan.scanFilters().stream().allMatch(f -> f.matches(advert()))) return scan.scanCallback();
            }
            return null;
        }

        /** The whole session: both handshakes, then the reply in two blocks. */
        void answer(String block1, String block2) {
            send(DLE, '0');                                 // the app's turn to send its handshake
            expect(frame(SOH, "9252131001RR01L01", ETX));
            send(DLE, '1');
            expect(EOT);
            send(ENQ);                                      // the reader's handshake
            expect(DLE, '0');
            send(frame(SOH, "9254850000R01L01", ETX));
            expect(DLE, '1');
            send(EOT);
            send(ENQ);                                      // the data
            expect(DLE, '0');
            send(frame(STX, block1, ETB));
            expect(DLE, '1');
            send(frame(STX, block2, ETX));
            expect(DLE, '0');
            send(EOT);
        }

        /** A reader that takes the invoice, then ends the session and drops the link. */
        void breakOff() {
            send(EOT);
            script.add(null);
        }

        boolean done() {
            return step == script.size();
        }

        void send(int... bytes) {
            byte[] b = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) b[i] = (byte) bytes[i];
            send(b);
        }

        void send(byte[] bytes) {
            script.add(new Object[]{true, bytes});
        }

        void expect(int... bytes) {
            byte[] b = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) b[i] = (byte) bytes[i];
            expect(b);
        }

        void expect(byte[] bytes) {
            script.add(new Object[]{false, bytes});
        }

        /** DLE start, the text, DLE end, then the CRC-16 of the text and end byte, low byte first. */
        static byte[] frame(byte start, String text, byte end) {
            byte[] t = text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            int crc = 0;
            for (byte b : t) crc = crc16(crc, b);
            crc = crc16(crc, end);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(DLE);
            out.write(start);
            out.write(t, 0, t.length);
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

        /** Takes the next step of the script once the invoice is in and notifications are on. */
        void pump() {
            if (gatt == null || done() || invoice.size() == 0
                    || !java.util.Arrays.equals(cccd.getValue(), android.bluetooth.BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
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
                    got = java.util.Arrays.copyOfRange(fromApp.toByteArray(), read, fromApp.size());
                }
                if (got.length >= want.length) {
                    assertEquals("step " + step, java.util.Arrays.toString(want),
                            java.util.Arrays.toString(java.util.Arrays.copyOf(got, want.length)));
                    read += want.length;
                    step++;
                }
            }
        }
    }
}
