/*
 * Runs a route-delivery DEX exchange over Bluetooth LE: scans for a peripheral, connects to the
 * first one found or one the user taps, and, once the link is ready, lets the user send the
 * current cart as an invoice. sendWalmartInvoice builds a DXS…DXE envelope around an ST*894 set,
 * or an ST*895 set on the second pass. It adds a CRC over the set body and hands the bytes to
 * BleManager. The device's reply reaches dexResponse either through onDexParseComplete or, on an
 * emulator, as a canned text. dexResponse reads the CRC, the next adjustment number and any G89
 * quantity or price changes, writes those changes back into the shared cart and relabels the one
 * action button. That button moves the flow from Send to Confirm to DONE.
 */
package com.welraren.classic.dex;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welraren.classic.AppMgr;
import com.welraren.classic.R;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.databinding.DexLayoutBinding;
import com.welraren.classic.dex.dex_ble.BleManager;
import com.welraren.classic.dex.dex_ble.DexParserListener;
import com.welraren.classic.dex.dex_ble.DexUcs;
import com.welraren.classic.dex.models.DexResult;
import com.welraren.classic.dex.utils.Logger;
import com.welraren.classic.newOrderActivity;
import com.welraren.classic.object_itemUpc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * Acts as both the DEX parser listener and the BLE connection listener, so the BleManager built in
 * onCreate reports link state and parsed replies back here.
 */
public class DexActivity extends AppCompatActivity implements DexParserListener, BleManagerCallbacks {

    private ScanResultsAdapter resultsAdapter;

    private BleManager bleManager;

    private static final int REQUEST_ENABLE_BT = 1;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    public static Context contextDex;
    /**
     * Envelope and invoice header values; sendWalmartInvoice overwrites every one of these before
     * it builds a message.
     */
    String _dxversion = "", _supplierComID ="", _WalmartComID="", _testIndicator="",_creditOrDebitInd="";
    String _WalmartDunsNbr = "051957769", _supplierDunsNbr = "", _supplierLocationNbr="";
    /**
     * Set by the first send; dexResponse parses a reply only after a send has started.
     */
    boolean isStarted = false;
    public String _storeNumber = "";
    /**
     * The G85 CRC value last read from the device's reply, echoed back in the G87 of the
     * adjustment message.
     */
    String CRCFromReceiver = "";

    /**
     * Raw text of everything sent and received, shown when the log switch is on.
     */
    String  DEXData = "";
    /**
     * Readable summary of the exchange (sending, confirming, adjusted items), shown when the log
     * switch is off.
     */
    String  DEXMessage  = "";

    /**
     * When true, every send is answered at once by the canned reply in dexResponse instead of
     * waiting for the device.
     */
    boolean isDEXDebugMode = true;
    boolean isLogView = false;

    /**
     * transactionControlNumber keeps the order request ID from the 894 send so the 895 control
     * number can be built from it; adjustmentNumber comes from the last G87 received and stays
     * null until one arrives.
     */
    String transactionControlNumber, adjustmentNumber;

    DexLayoutBinding binding;

    /**
     * Keyed by the serial read from manufacturer data, so repeat adverts from one device replace
     * its entry and the size counts distinct serials only.
     */
    private Map<String, ScanResult> discoveredDevices = new HashMap<>();

    /**
     * Written from the BLE connect and disconnect callbacks; sendWalmartInvoice transmits only
     * while it is true.
     */
    private Boolean isConnected = false;

    /**
     * Lets code on any thread post a Bundle with a "msg" string and have it shown as an alert on
     * the main thread, using the DexActivity currently held in contextDex.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
            String msg = inputMessage.getData().getString("msg");
            AppMgr.getInstance().ShowAlertMessage(contextDex, msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dex_layout, null, false);
        setContentView(binding.getRoot());
        // Published for mHandler, which needs a live screen to show alerts on.
        contextDex = this;

        // On an emulator there is no DEX device, so debug mode makes each send answer itself.
        isDEXDebugMode = isProbablyAnEmulator();

        // Hidden until onDeviceReady, and hidden again on disconnect, so nothing can be sent
        // without a ready link.
        binding.btnSendDex.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            _storeNumber = extras.getString("storeNumber");
        }

        // Flips the log view between raw data and summary, redrawing only once either text exists
        // so the "Scanning...." text is kept until then.
        binding.showLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isLogView = isChecked;
            if(!DEXData.isEmpty() || !DEXMessage.isEmpty()){
                binding.log.setText(isLogView ? DEXData : DEXMessage);
            }
        });

        BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        }

        Context context = this;

        // The dialog asks only after it is dismissed, so the user reads why before the system
        // prompt; onRequestPermissionsResult starts the scan once the user grants it.
        if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("This app needs location access");
            builder.setMessage("Please grant location access so this app can detect peripherals.");
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(v ->
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION));
            builder.show();
        }

        bleManager = new BleManager(this);
        bleManager.init(this, this);

        // Scanning starts here only if location is already granted; otherwise it waits for the
        // permission result.
        if(LocationPermission.isLocationPermissionGranted(this)) {
            if (bleManager != null) {
                bleManager.startScanning(leScanCallback);
            }
        } else {
            LocationPermission.requestLocationPermission(this);
        }

        configureResultList();

        // The button's label is the step: "Send" builds the 894 invoice, "Confirm" builds the 895
        // adjustment, and any other label (dexResponse and the confirm step set "Confirm" and
        // "DONE") closes the screen.
        binding.btnSendDex.setOnClickListener(v -> {
            if(binding.btnSendDex.getText().toString().equals("Send")) {
                sendWalmartInvoice(true);
            } else if(binding.btnSendDex.getText().toString().equals("Confirm")) {
                sendWalmartInvoice(false);
            } else {
                tapOnDone();
            }
        });
        binding.log.setText("Scanning....");
    }

    private void tapOnDone() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so a newer instance's reference is not
        // wiped.
        if (contextDex == this) {
            contextDex = null;
        }
        // The scan and the link end with the screen.
        bleManager.stopScanning(leScanCallback);
        bleManager.disconnectFromDevice();
        super.onDestroy();
    }

    /**
     * Builds one full DEX transmission from AppMgr's current transaction header and MainCartList.
     * With isFirstTime it builds the ST*894 invoice; otherwise it builds the ST*895 adjustment,
     * which needs the adjustmentNumber and CRC from the reply to the first send. The text is
     * always logged and is sent only when connected.
     */
    private void sendWalmartInvoice(boolean isFirstTime){

        _dxversion = "004010UCS";//this.is the version
        _supplierComID ="4284788900";
        _WalmartComID= "9254850000";
        _testIndicator= "P";
        // A credit transaction type gives "C"; every other order type gives "D".
        _creditOrDebitInd = AppMgr.getInstance().CommonTrxHeader.OrderTypeId  == AppMgr._TransactionTypeCredit ? "C" : "D";
        _WalmartDunsNbr = "051957769";
        _supplierDunsNbr = "966570376";
        _supplierLocationNbr = "214152";

        // Lets dexResponse parse the reply to this send.
        isStarted = true;

        // The control number is the order request ID followed by a random 1 to 9999, with no
        // padding; ordeReqId 512 and a draw of 37 give "51237". A new one is drawn on every call,
        // including the confirm pass.
        String transmissionControlNumber = String.format(Locale.getDefault(), "%d%s", AppMgr.getInstance().CommonTrxHeader.ordeReqId, getRandomPINString());
        String refNumber = AppMgr.getInstance().CommonTrxHeader.refNumber;
        // Dashes are removed, so a dashed date turns into a run of digits for the G82 date field.
        String date = AppMgr.getInstance().getCurrentDate().replaceAll("-","");

        // Each segment is one template line whose {name} placeholders are replaced by value, and
        // the line ends in CR LF; segments are then joined by concat in send order.
        String DxsrawString = "DXS*{supplierComID}*DX*{version}*{transmissionControlNumber}*{WalmartComID}*{testIndicator}\r\n";
        String Dxs = DxsrawString.replace("{supplierComID}", _supplierComID).replace("{version}", _dxversion).replace("{WalmartComID}", _WalmartComID).replace("{transmissionControlNumber}", transmissionControlNumber).replace( "{testIndicator}", _testIndicator);

        String SEIndicator;
        String Dxe;
        String DEXColumns = "";
        int segmentCount;
        String stControlNumber = transmissionControlNumber;

        if (isFirstTime) {

            // Saved for the later 895 pass, where it becomes the tail of that set's control
            // number; the 894 ST itself uses the transmission number.
            this.transactionControlNumber = String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId);

            String stRawString = "ST*894*{transactionControlNumber}\r\n";
            String St = stRawString.replace("{transactionControlNumber}", transmissionControlNumber);

            String stLS = "LS*0100\r\n";
            // Counts the LS loop start; together with ST and G82 added below, the count is 3
            // before any item.
            segmentCount = 1;

            String G82RowString = "G82*{creditOrDebitInd}*{invoiceNbr1}*{WalmartDunsNbr}*{storeNbr}*{supplierDunsNbr}*{supplierLocationNbr}*{physicalDeliveryAndReturnDate}\r\n";
            String G82Row =  G82RowString.replace("{creditOrDebitInd}", _creditOrDebitInd).replace("{invoiceNbr1}", refNumber).replace("{WalmartDunsNbr}", _WalmartDunsNbr).replace("{storeNbr}", _storeNumber).replace("{supplierDunsNbr}", _supplierDunsNbr).replace("{supplierLocationNbr}", _supplierLocationNbr).replace("{physicalDeliveryAndReturnDate}", date);
            String G82 = St.concat(G82Row).concat(stLS);
            segmentCount += 2; //2 in upper line which is St, G82Row
//looping for G83
            int columnIndex = 0;
            int totalQty = 0;
            double totalCost = 0;
            double itemListCost;
            for (Struct_Product product : AppMgr.MainCartList) {
                double quantity = product.orderQty;
                // packSize, and cItemId below, must be numeric strings, or Integer.parseInt throws
                // and the send stops.
                int packSize = Integer.parseInt(product.packSize);
                String uom = "EA";
                // Only the exact unit "Each" maps to EA; any other unit, including null-free
                // variants like "each", is sent as a case.
                if(product.UM.equals("Each")){
                    uom = "EA";
                } else {
                    uom = "CA";
                }

                String itemDES = product.name;
                String caseUpc = "";

                // For case lines, the case UPC is the first commonUPC entry with the same item ID
                // and the name "CASE", and stays blank if none matches.
                if (uom.equals("CA")) {
                    for (int i = 0; i < AppMgr.getInstance().commonUPC.size(); i++) {
                        object_itemUpc objectItemUpc = AppMgr.getInstance().commonUPC.get(i);
                        if(Integer.parseInt(product.cItemId) == objectItemUpc.cItemId &&  objectItemUpc.name.equals("CASE")){
                            caseUpc = objectItemUpc.upcCode;
                            break;
                        }
                    }
                }

                String G83RowString = "G83*{itemSequenceNumber}*{quantity}*{uom}*{upc}*{consumerProductQualifier}*{consumerProductId}*{caseUpc}*{itemListCost}*{packCount}*{itemDescription}\r\n";

                columnIndex++;
                // The item sequence number counts from 1 in cart order, and the device's G89 lines
                // refer back to this number. Price uses Locale.US so the decimal mark is always a
                // dot: 3.5 gives "3.50", and quantity 2 gives "2.0".
                String G83Row = G83RowString
                        .replace("{itemSequenceNumber}", String.valueOf(columnIndex))
                        .replace("{quantity}", String.valueOf(quantity))
                        .replace("{uom}", uom)
                        .replace("{upc}", product.upcCode)
                        .replace("{consumerProductQualifier}", "")
                        .replace("{consumerProductId}", "")
                        .replace("{caseUpc}", caseUpc)
                        .replace("{itemListCost}", String.format(Locale.US, "%.2f", product.listPrice))
                        .replace("{packCount}", String.valueOf(packSize))
                        .replace("{itemDescription}", itemDES);

                G82 = G82.concat(G83Row);
                segmentCount++;
                // The line total is quantity times unit price; two lines of 2 × 3.15 and 1 × 35.50
                // sum to 41.80.
                itemListCost = product.orderQty * product.listPrice;
                totalCost += itemListCost;

                totalQty += quantity;
            }
            //lineTotal -calculations.
            double totalLineAmount;

            // Turns the total into whole cents, so 41.80 becomes 4180 and G84 carries it with no
            // decimal point.
            totalLineAmount = Math.round(totalCost * 100);
            String stLE = "LE*0100\r\n";
            G82 = G82.concat(stLE);
            segmentCount++;

            String realStringG84 = "G84*{transactionTotalQuantity}*{transactionTotalAmount}\r\n";
            String realG84 = realStringG84.replace("{transactionTotalQuantity}", String.valueOf(totalQty)).replace("{transactionTotalAmount}", String.valueOf((long) totalLineAmount));

            G82 = G82.concat(realG84);

            String signatureCRD = "55A7";
            String signatureName = "MRTANGO";

            String G86String = "G86*{signatureCRD}*{signatureName}\r\n";
            String g86 = G86String.replace("{signatureCRD}", signatureCRD).replace("{signatureName}", signatureName);

            G82 = G82.concat(g86);
            segmentCount ++;
            segmentCount++;
            // Four more segments are counted: G83 lines one each, LE, then G84 and G86 here.
            SEIndicator = G82;
        } else {
            //adjustment
            if (adjustmentNumber == null) {
                // The adjustment can only be built after a reply with a G87 segment has given an
                // adjustment number, so the user is told and nothing is sent.
                AppMgr.getInstance().ShowAlertMessage(this, "No adjustment number was received from the device.");
                return;
            }
            String stRawString = "ST*895*{transactionControlNumber}\r\n";
            // The 895 control number is the adjustment number followed by the saved order request
            // ID; adjustment "2" and ID 512 give "2512". SE below repeats this same value.
            stControlNumber = String.format(Locale.getDefault(), "%s%s", adjustmentNumber, this.transactionControlNumber);
            String St = stRawString.replace("{transactionControlNumber}", stControlNumber);

            String G87String = "G87*S*{creditOrDebitInd}*{invoiceNbr1}*{crcValue1}*{AdjustmentNumber}\r\n";
            String G87Row = G87String.replace("{creditOrDebitInd}", _creditOrDebitInd).replace("{invoiceNbr1}", refNumber).replace("{crcValue1}", this.CRCFromReceiver).replace("{AdjustmentNumber}", adjustmentNumber);
            DEXColumns = St + G87Row;

            String signatureCRD = "55A7";
            String signatureName = "MRTANGO";

            String G86String = "G86*{signatureCRD}*{signatureName}\r\n";
            String g86 = G86String.replace("{signatureCRD}", signatureCRD).replace("{signatureName}", signatureName);

            DEXColumns = DEXColumns.concat(g86);
            SEIndicator = DEXColumns;
            // ST, G87 and G86 make three segments before G85.
            segmentCount = 3;
        }

        // G85 carries the CRC-16 of the transaction body, from ST on, as four hex digits
        int crcValue = 0;
        // The CRC runs over the set from ST through G86 only; the DXS header is prepended later
        // and is not covered. It starts from 0 and is folded one UTF-8 byte at a time.
        for (byte b : SEIndicator.getBytes(StandardCharsets.UTF_8)) {
            crcValue = DexUcs.crc16(crcValue, b);
        }
        String g85String = "G85*{crcValue1}\r\n";

        // Zero-padded upper-case hex, so a CRC of 0x1A3 is written "01A3".
        String g85Row = g85String.replace("{crcValue1}", String.format(Locale.US, "%04X", crcValue));

        SEIndicator = SEIndicator.concat(g85Row);
        segmentCount++;

//SE
        //segmentCount should be calaulated first
        String SeRawString = "SE*{transactionLines}*{transactionControlNumber}\r\n";
        // The +1 counts the SE segment itself, so the total runs from ST through SE. Two cart
        // lines give ST, G82, LS, two G83, LE, G84, G86 and G85 = 9, and SE writes 10; an
        // adjustment writes 5.
        String Se = SeRawString.replace("{transactionLines}", String.format(Locale.getDefault(), "%d", segmentCount + 1)).replace("{transactionControlNumber}", stControlNumber);
        SEIndicator = SEIndicator.concat(Se);

        String DxeRawString = "DXE*{transmissionControlNumber}*1\r\n";
        Dxe = DxeRawString.replace("{transmissionControlNumber}", transmissionControlNumber);
        SEIndicator = SEIndicator.concat(Dxe);
        // DXS is put in front only now, after the CRC, which is why it is kept apart from
        // SEIndicator.
        String pushingStringIntoByte = Dxs + SEIndicator;
        byte[] pushingString =  pushingStringIntoByte.getBytes(StandardCharsets.UTF_8);

        // The first send starts the raw log afresh; the confirm pass appends to what is already
        // there.
        if(isFirstTime) {
            DEXData = String.format(Locale.getDefault(), "%s\r\n", pushingStringIntoByte);
        } else {
            DEXData = String.format(Locale.getDefault(), "%s%s\n\r", DEXData, pushingStringIntoByte);
        }

        binding.log.setText(isLogView ? DEXData : DEXMessage);

        // The message is built and logged even when not connected, but only a live link gets the
        // bytes.
        if(isConnected) {
            if (isFirstTime) {
                DEXMessage = String.format(Locale.getDefault(), "%s %s\r\n", DEXMessage, "Sending....");
            } else {
                DEXMessage = String.format(Locale.getDefault(), "%s%s\r\n", DEXMessage, "Confirming....");
            }

            bleManager.startSendingData(pushingString);
        }

        // With no device to answer, the canned reply is fed straight back, which also moves the
        // button to "Confirm".
        if(isDEXDebugMode) {
            dexResponse("");
        }

        // After the confirm pass the button becomes "DONE", so the next tap closes the screen.
        if(!isFirstTime){
            binding.btnSendDex.setText("DONE");
        }

    }

    /**
     * Takes the device's reply, or in debug mode a fixed sample reply, and appends it to the raw
     * log. If a send has started, it splits the reply into CR LF lines and each line into '*'
     * fields. G85 stores the CRC, G87 stores its sixth field plus one as the next adjustment
     * number, and G89 changes the quantity or price of an invoice line. Changes go into the shared
     * cart and are saved through newOrderActivity. It always ends by labelling the button
     * "Confirm".
     */
    void dexResponse(String responseReceived){

        String dxeString = "";
        if (isDEXDebugMode) {
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", "DXS*9254110029*DX*004010UCS*11250*9264650000*P\r\n", "ST*895*13704");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "G87*R*D*26158359*2022*1");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "LS*0100");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "G89*1*2******35.5000");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "G89*4*3******3.1500");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "LE*0100");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "G86*C575");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "G85*26D4");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "SE*5*13704");
            dxeString = String.format(Locale.getDefault(), "%s%s\r\n", dxeString, "DXE*11250*1");
        } else {
            dxeString = responseReceived;
        }

        // Appended before parsing, so the raw log shows the reply even when no send has started.
        DEXData = String.format(Locale.getDefault(), "%s%s\r\n", DEXData, dxeString);

        //parse dxeString
        String newLineChar = "\r\n";
        if(isStarted){
            boolean isItemModified = false;
            String exampleDEXSring = dxeString;
            // A reply with bare LF line ends stays one line here, and only its first segment is
            // read.
            String[] bunchOfItems = exampleDEXSring.split(newLineChar);
            String g89PartialStringDetected = "ADJUSTMENTS" + newLineChar;
            // The invoice's lines, as sent: a line set to 0 leaves MainCartList, and the G89 line
            // numbers still count it.
            ArrayList<Struct_Product> sentLines = new ArrayList<>(AppMgr.MainCartList);
            for (String bunchOfItem : bunchOfItems) {
                String[] items = bunchOfItem.split("\\*");

                if(items.length > 0){
                    // The CRC is kept as received text, with no check, and echoed in the G87 of
                    // the confirm message.
                    if(items[0].equals("G85") && items.length > 1) {
                        this.CRCFromReceiver = items[1];
                    }
                    if(items[0].equals("G87") && items.length > 5){
                        try {
                            // A G87 whose sixth field is "1" sets the next adjustment number to
                            // "2"; a non-numeric field keeps the previous value.
                            this.adjustmentNumber = String.valueOf(Integer.parseInt(items[5]) + 1);
                        } catch (NumberFormatException e) {
                            // keep the previous adjustment number
                        }
                    }

                    if (items[0].equals("G89") && items.length > 2) {
                        int itemLineNumber;
                        String quantity1 = items[2];
                        // Short G89 lines have no price field, which counts the same as an empty
                        // one.
                        String costValue = items.length > 8 ? items[8] : "";
                        Double newQuantity = null;
                        Double newCost = null;
                        try {
                            itemLineNumber = Integer.parseInt(items[1]);
                            if (!quantity1.isEmpty()) {
                                newQuantity = Double.parseDouble(quantity1);
                            }
                            if (!costValue.isEmpty()) {
                                newCost = Double.parseDouble(costValue);
                            }
                        } catch (NumberFormatException e) {
                            // A line number or value that does not parse skips the whole G89 line,
                            // so a change is never half applied.
                            continue;
                        }
                        int index1 = 0;
                        for (Struct_Product product : sentLines) {
                            index1++;
                            // Matches by position in the list as sent, so the line numbers line up
                            // with the G83 sequence numbers.
                            if(index1 == itemLineNumber){
                                g89PartialStringDetected = String.format(Locale.getDefault(), "%sITEM: %s - %s\r\n", g89PartialStringDetected, product.code, product.name);
                                if(!quantity1.isEmpty()) {
                                    g89PartialStringDetected = String.format(Locale.getDefault(), "%s Quantity From: %f To: %s\r\n", g89PartialStringDetected, product.orderQty, quantity1);
                                    // The change is written into the product object itself, which
                                    // the sent list shares with the cart.
                                    product.orderQty = newQuantity;
                                }

                                if(!costValue.isEmpty()) {
                                    g89PartialStringDetected = String.format(Locale.getDefault(), "%s Price From: %f To: %s\r\n", g89PartialStringDetected, product.listPrice, costValue);
                                    product.listPrice = newCost;
                                }
                                g89PartialStringDetected = String.format(Locale.getDefault(), "%s\r\n", g89PartialStringDetected);
                                isItemModified = true;
                            }
                            // The cart screen's item detail is not open here: it is left as it is.
                            newOrderActivity.isFromRelated = true;
                            newOrderActivity.refreshKartWithNewItem(product);
                        }
                    }
                }
            }

            // Any applied change is listed in the summary and the order is saved; otherwise the
            // user is told to confirm as is.
            if(isItemModified) {
                DEXMessage = String.format(Locale.getDefault(), "%s%s\r\n", DEXMessage, g89PartialStringDetected);
                newOrderActivity.saveOrUpdateTransactionInProgress();
            } else {
                DEXMessage = String.format(Locale.getDefault(), "%s%s\r\n", DEXMessage, "DATA SENT, NO CHANGES NEEDED\r\n\r\n.  CONFIRM BELOW");
            }
        }
        // Set after every reply, so the next tap builds the 895 confirmation.
        binding.btnSendDex.setText("Confirm");
        binding.log.setText(isLogView ? DEXData : DEXMessage);
    }

    /**
     * Math.random() * 9999 lies in [0, 9999), so the cast gives 0 to 9998 and the +1 gives 1 to
     * 9999, never zero.
     */
    private String getRandomPINString() {
        double randomNumbers = Math.random() * 9999;
        return String.valueOf(((int) randomNumbers) + 1);
    }

    // Device scan callback.
    private ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult scanResult) {
            // Devices with no readable manufacturer data all share this key, so together they
            // count as one entry in discoveredDevices.
            String serial = "serial";

            try {
                SparseArray<byte[]> manufacturerData = scanResult.getScanRecord().getManufacturerSpecificData();
                // The serial is the first manufacturer-specific data entry read as ASCII; a
                // missing scan record or empty data throws and keeps the default key.
                serial = new String(manufacturerData.valueAt(0), StandardCharsets.US_ASCII);
            } catch (Exception e) {

            }

            // Every advert is passed to the adapter, while the map only tracks distinct serials.
            discoveredDevices.put(serial, scanResult);
            resultsAdapter.addScanResult(scanResult);

            //trying to connect only 1 device
            if (discoveredDevices.size() == 1 && !isConnected) {
                // The first distinct device found gets an automatic connect, taken from the
                // adapter's first row.
                ScanResult firstScanResult = resultsAdapter.getItemAtPosition(0);

                // The scan stops before connecting, so no further results call back into this
                // path.
                bleManager.stopScanning(leScanCallback);
                bleManager.connect(firstScanResult);

                // update button text to indicate we are connecting
                binding.scanButton.setText(String.format(Locale.getDefault(), "Connecting to: %s", firstScanResult.getDevice().getName()));
            }
        }
    };

    /**
     * Sets up the list of found devices; tapping one connects to it by hand, unless a link is
     * already up.
     */
    private void configureResultList() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        resultsAdapter = new ScanResultsAdapter();
        binding.recyclerView.setAdapter(resultsAdapter);

        // callback for when a user taps on a device in the recycler view
        ScanResultsAdapter.OnAdapterItemClickListener listener = (view) -> {
            // A tap while connected is ignored, so only one device is linked at a time.
            if (isConnected) {
                return;
            }
            int childAdapterPosition = binding.recyclerView.getChildAdapterPosition(view);
            ScanResult itemAtPosition = resultsAdapter.getItemAtPosition(childAdapterPosition);

            try {
                SparseArray<byte[]> manufacturerData = itemAtPosition.getScanRecord().getManufacturerSpecificData();
                new String(manufacturerData.valueAt(0), StandardCharsets.US_ASCII);
            } catch (Exception e) {

            }

            Logger.getInstance().addToLog("connectAndGetDex");
            bleManager.stopScanning(leScanCallback);
            bleManager.connect(itemAtPosition);
        };

        // The listener is attached after the adapter is made, and the scan callback uses the same
        // adapter to add rows.
        resultsAdapter.setOnAdapterItemClickListener(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the location request made in onCreate restarts scanning; a denial just explains the
        // limit.
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("coarse location permission granted");
                bleManager.startScanning(leScanCallback);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Functionality limited");
                builder.setMessage("Since location access has not been granted, this app will not be able to discover beacons when in the background.");
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setOnDismissListener(dialog -> {
                });
                builder.show();
            }
        }
    }

    @Override
    public void onDexParseUpdated(double progress, String msg) {
        // Parser callbacks may arrive off the main thread, so view updates are posted to it.
        runOnUiThread(() -> {
            binding.log.append(msg + "\n");
        });

    }

    @Override
    public void onDexParseComplete(DexResult dex) {
        runOnUiThread(() -> {
            binding.log.append("\n\nDEX:\n" +  dex.getDex());
            // The text the device returns is handed to dexResponse, which drives the next step of
            // the flow.
            dexResponse(dex.getDex());
        });
    }

    @Override
    public void onDexParseError(Throwable t) {

    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        runOnUiThread(() -> {
            binding.log.setText("Connecting...\n");
        });
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        // Set before the UI post, so a send on the main thread sees the link at once.
        isConnected = true;
        runOnUiThread(() -> {
            binding.log.append("Connected!\n");
            binding.scanButton.setText("Connected to: ".concat(device.getName()));
            binding.scanButton.setTextColor(getResources().getColor(R.color.primaryGreenLS));
        });
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        runOnUiThread(() -> {
            binding.log.append("Disconnecting...\n");
        });
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        // Cleared on disconnect, so later sends only build and log their text until a link is made
        // again.
        isConnected = false;
        runOnUiThread(() -> {
            binding.scanButton.setText("Disconnected");
            binding.btnSendDex.setVisibility(View.GONE);
            binding.scanButton.setTextColor(getResources().getColor(R.color.primaryRedLS));
            binding.log.append("Disconnected!\n");
        });
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {

    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {

    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        Logger.getInstance().addToLog("DEVICE READY");
        // Showing the button here, not on connect, waits until the link is fully set up before
        // allowing a send.
        binding.btnSendDex.setVisibility(View.VISIBLE);
        binding.log.append("Device ready....");
    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {

    }

    @Override
    public void onBonded(BluetoothDevice device) {
        Logger.getInstance().addToLog("BONDED");
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {

    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        System.out.print("ERROR! " + message + " " + errorCode);
        runOnUiThread(() -> {
            binding.log.append("UNEXPECTED ERROR! " + message + " " + errorCode + "\n");

        });
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {

    }


    /**
     * Returns true when any of the listed Build fields match known emulator or SDK-image values;
     * onCreate uses the result to turn on the canned-reply debug mode.
     */
    boolean isProbablyAnEmulator() {
        return Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER.equals("Google") && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND.equals("google")
                && Build.MODEL.startsWith("sdk_gphone_")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || "QC_Reference_Phone".equals(Build.BOARD)
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST.startsWith("Build")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.equals("google_sdk");
    }
}
