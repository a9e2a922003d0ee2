/*
 * Shows one product of the order being edited as a detail screen and lets the user change its
 * quantity, price, credit type and note. When isCamera is set, it instead scans barcodes to pick
 * the product shown. The widgets live in static fields bound in onCreate, so the static
 * refreshItemDetailPhone and refreshItemDetailPhoneNotFound can redraw the screen for whatever
 * item they get, and currentItem names the product every button acts on. Quantity changes go from
 * the plus and minus buttons or the keypad dialog into setAmount, which applies credit signs and
 * stock checks, then into refreshQuantityAtItem, which writes the quantity, updates
 * newOrderActivity's counters and adapters, saves the transaction and redraws. Scans go to
 * handleResult, which first tries a random-weight label and otherwise matches the UPC against
 * newOrderActivity.productsArrayNewOrder.
 */
package com.welraren.classic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.calbetor.listView;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONObject;

/**
 * Implements the ZXing ResultHandler so the scanner view hands each decoded barcode to
 * handleResult; after every result the preview has to be resumed explicitly, which the scan code
 * does on a delay.
 */
public class DetailsCatalogNewOrder extends Activity implements View.OnClickListener, ZXingScannerView.ResultHandler {

    /**
     * Shared keypad dialog. The price and quantity taps refuse to open a second pad while it is
     * showing, and each opening replaces it with a fresh Dialog that customDialogKeypad fills and
     * shows.
     */
    public static Dialog dialog;
    ImageButton btnHistoryPhone, btnMenuOptionsView;
    private ImageView backDetails;
    /**
     * Number parsed by the keypad's Enter button; setAmount's "keypad" case turns it into the
     * target quantity, and the inventory prompt's Yes writes it to the item.
     */
    public Double qtyKeypad = 0.0;
    public static TextView inStockLabel, date1_history1, value_date1, date2_history2, value_date2, date3_history3, value_date3, labelCommission;
    public static TextView textQtyDetailCat, labelPackSize;
    public static TextView priceLabel;
    public static TextView textRelated;
    public static TextView textDetail;
    public static TextView upcLabel, upcText;
    public static TextView qtyLabel;
    public static TextView notesItemDetail;
    public static TextView labelHistory;
    Button btnMasDetailCart, btnMenosDetailCart;
    int colorLightGray, colorWhite, grayDisabled, grayText;
    /**
     * True once the note field has focus or changed text; afterTextChanged schedules a save only
     * while it is true, and the save clears it after writing a matching cart line.
     */
    private boolean isEditing = false;
    private static ZXingScannerView scannerView;

    /**
     * Chooses scanner mode: onCreate shows the camera view instead of the main image and asks for
     * the camera permission, and onStart hides the credit, related and gallery sections.
     */
    public static boolean isCamera;
    private static final int PERMISSION_REQUEST_CODE = 200;
    private Vibrator vibrator;
    /**
     * Set in onCreate from the order header; while true the price field opens no keypad.
     */
    private boolean isOrderApproved = false;
    /**
     * Lower-cased UPC of the last scan that matched exactly one product; scanning the same text
     * again skips the lookup and only plays the alert sound. Cleared when nothing matches, when a
     * product is picked from the chooser, and in onDestroy.
     */
    private String LastUpc = "";
    /**
     * True while the chooser for a UPC shared by several products is open; handleResult drops
     * scans until the chooser is cancelled.
     */
    private boolean isSelectionActive = false;
    public static Handler handler;

    /**
     * Target quantity worked out by setAmount; the inventory prompt's Yes applies it again later,
     * so it must still hold the last computed value.
     */
    public static Double qtyCatalog;
    public static Context context;
    private static Activity activity;
    /**
     * Product that the buttons, keypad and image loading act on. onStart and the gallery code
     * dereference it, so it must be set before the screen starts outside scanner mode. Cleared in
     * onDestroy and when a scan finds nothing.
     */
    public static Struct_Product currentItem;
    public static TextView costPriceLab, profitDetailLab;
    private static TextView creditLabel, creditTypeDetail, noteItem;
    public static TextView totalValueDet, categoryLabel, productLabel, inStockText, unitMeasureLab, priceText, priceUText, priceMText, code_prod_detail, textPackSize;
    /**
     * Media rows for currentItem, loaded during a redraw; the gallery tiles' tap handler reads
     * them by position.
     */
    public static ArrayList<CommonStructures.struct_media_obj> media_objs;
    private static LinearLayout docsDetailView, specDetails, gridLayout, layoutCredit, myGallery, customFieldsLayout, DetailAndRelatedBar;
    private static RelativeLayout RelatedsButton, DetailsButton, Related, specialView, DetailsSide;
    private static Resources resources;
    private static GridLayout gridCatalog;
    private static ListView ListRelated;
    private static ScrollView Detail;
    public static relatedsAdapter relatedsAdapter;
    private static ImageView mainImage;

    public static NumberFormat formatterMoney;

    private static Button addCreditBtn;

    /**
     * Adapter for the credit-type picker, rebuilt every time the credit type label is tapped.
     */
    public static ArrayAdapter<String> adapter;

    /**
     * Binds every static widget, wires the tab, note, credit, price and quantity handlers, and
     * picks the layout for tablet or phone and for scanner or image mode. The product content
     * itself is drawn later by refreshItemDetailPhone, from onStart or from a scan.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep whatever rotation the device allows.
        if (!AppMgr.isTablet) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.detail_catalog_new_order);


        scannerView = findViewById(R.id.scannerView);

        // isOrderApproved is true only when the header's status id equals 3, and the price click
        // checks it before opening the keypad.
        isOrderApproved = AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3;

        resources = getResources();
        // The static context is what the static redraw, photo and dialog helpers build views with,
        // so it must be set before any of them runs.
        context = this;
        // Created up front so the first isShowing check in the price and quantity handlers has a
        // dialog to ask.
        dialog = new Dialog(context);
        // Raised here and lowered again in onDestroy, so newOrderActivity can tell the detail
        // screen is open.
        newOrderActivity.isFromCatalogDetail = true;

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        mainImage = findViewById(R.id.imageDetail);

        // Colours used by selectionInput to mark which of the case and unit boxes takes keypad
        // digits.
        colorLightGray = context.getResources().getColor(R.color.mainLightGreyListaso);
        colorWhite = context.getResources().getColor(R.color.white);
        grayDisabled = context.getResources().getColor(R.color.light_grey_bg);
        grayText = context.getResources().getColor(R.color.mainLightGreyListaso40);

        RelatedsButton = findViewById(R.id.btnRelatedCatalog);
        DetailsButton = findViewById(R.id.btnDetailsCatalog);
        Related = findViewById(R.id.ViewRelatedsCatalog);
        Detail = findViewById(R.id.scrollViewDetailPhone);
        textRelated = findViewById(R.id.textRelatedCatalog);
        textDetail = findViewById(R.id.textDetailsCatalog);
        code_prod_detail = findViewById(R.id.code_prod_detail);
        productLabel = findViewById(R.id.productLabel);
        inStockText = findViewById(R.id.inStockText);
        priceText = findViewById(R.id.priceText);
        priceUText = findViewById(R.id.priceULabel);
        priceMText = findViewById(R.id.priceMText);
        totalValueDet = findViewById(R.id.totalValueDet);
        categoryLabel = findViewById(R.id.categoryLabel);
        textPackSize = findViewById(R.id.textPackSize);
        labelCommission = findViewById(R.id.labelCommission);
        inStockLabel = findViewById(R.id.inStockLabel);
        priceLabel = findViewById(R.id.priceLabel);

        upcLabel = findViewById(R.id.upcLabel);
        qtyLabel = findViewById(R.id.qtyLabel);
        labelPackSize = findViewById(R.id.labelPackSize);
        labelHistory = findViewById(R.id.labelHistory);
        costPriceLab = findViewById(R.id.cost);
        profitDetailLab = findViewById(R.id.profit);

        unitMeasureLab = findViewById(R.id.UM);
        unitMeasureLab.setOnClickListener(this);

        layoutCredit = findViewById(R.id.layoutForCredit);
        layoutCredit.setVisibility(View.GONE);
        creditTypeDetail = findViewById(R.id.credTypeValue);
        creditTypeDetail.setOnClickListener(this);

        // Starts disabled; a redraw enables it only for a product with several units of measure.
        unitMeasureLab.setEnabled(false);

        notesItemDetail = findViewById(R.id.miscDetailVal);

        customFieldsLayout = findViewById(R.id.layoutCustomFieldsDetail);

        date1_history1 = findViewById(R.id.date1_history1);
        value_date1 = findViewById(R.id.value_date1);

        date2_history2 = findViewById(R.id.date2_history2);
        value_date2 = findViewById(R.id.value_date2);

        date3_history3 = findViewById(R.id.date3_history3);
        value_date3 = findViewById(R.id.value_date3);

        noteItem = findViewById(R.id.noteItemDetail);

        specialView = findViewById(R.id.SpecView);
        specDetails = findViewById(R.id.specDetails);


        textQtyDetailCat = findViewById(R.id.textQtyDetailCart);
        btnMenosDetailCart = findViewById(R.id.btnMenosDetailCart);
        btnMasDetailCart = findViewById(R.id.btnMasDetailCart);
        myGallery = findViewById(R.id.mygallery);
        DetailsSide = findViewById(R.id.DetailsSide);
        gridLayout = findViewById(R.id.gridCatalog);
        gridCatalog = findViewById(R.id.gridCatalogDetail);
        addCreditBtn = findViewById(R.id.addCreditCatalogDetail);
        creditLabel = findViewById(R.id.LargeCredLabel);

        backDetails = findViewById(R.id.backDetails);
        backDetails.setOnClickListener(view -> finish());

        // Focus alone marks the note as being edited, so the first change after focusing is saved.
        notesItemDetail.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                isEditing = true;
            }
        });

        // A tablet shows thumbnails in the grid and hides the strip; a phone hides the grid and
        // gives the details pane a layout weight of 2 over the full width.
        if (AppMgr.isTablet) {
            myGallery.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);
            DetailsSide.setLayoutParams(layoutParams);
            gridLayout.setVisibility(View.GONE);
        }

        // Adds a credit line for the selected product. A deep copy gets the default credit status,
        // quantity -1, the last line number and cross-reference 0. Its itemIndex is raised by
        // 50000 (index 12 becomes 50012), so the copy differs from the original in the cItemId and
        // itemIndex pair that the note save matches on. The last entry of MainCartList is then
        // taken as the new line, selected in the phone cart list and redrawn.
        addCreditBtn.setOnClickListener(v -> {

            if (AppMgr.getInstance().selectedItemObject != null) {
                Struct_Product nItem = listView.deepCopyItem(AppMgr.getInstance().selectedItemObject);
                nItem.itemStatusId = newOrderActivity._defaultCreditType;
                nItem.orderQty = -1.0;
                nItem.itemIndex += 50000;
                nItem.lineNumber = AppMgr.getInstance().lastLineNumber;
                nItem.ItemXrefId = 0;
                newOrderActivity.addDuplicateCredit = true;
                newOrderActivity.refreshKartWithNewItem(nItem);
                AppMgr.getInstance().selectedItemObject = AppMgr.MainCartList.get(AppMgr.MainCartList.size() - 1);
                kartListAdapterPhone.lastPosition = (AppMgr.MainCartList.size() - 1);
                currentItem = AppMgr.getInstance().selectedItemObject;
                refreshItemDetailPhone(currentItem);
            }

        });
        docsDetailView = findViewById(R.id.detailDocumentsView);
        DetailAndRelatedBar = findViewById(R.id.detailsRelatedBar);
        ListRelated = findViewById(R.id.listRelatedDetail);

        // Related tab: swaps the two tab backgrounds and text colours and shows the related list
        // in place of the detail scroll view; the Details tab below does the reverse.
        RelatedsButton.setOnClickListener(v -> {
            DetailsButton.setBackgroundResource(R.drawable.btn_style_neworder);
            RelatedsButton.setBackgroundResource(R.drawable.btn_neworder_prod);
            textRelated.setTextColor(Color.parseColor("#FFFFFF"));
            textDetail.setTextColor(Color.parseColor("#093451"));
            Detail.setVisibility(View.GONE);
            Related.setVisibility(View.VISIBLE);
        });

        DetailsButton.setOnClickListener(v -> {
            DetailsButton.setBackgroundResource(R.drawable.btn_neworder_prod);
            RelatedsButton.setBackgroundResource(R.drawable.btn_style_neworder);
            textRelated.setTextColor(Color.parseColor("#093451"));
            textDetail.setTextColor(Color.parseColor("#FFFFFF"));
            Detail.setVisibility(View.VISIBLE);
            Related.setVisibility(View.GONE);
        });

        // One-element array so the anonymous watcher can swap in a new Timer, since a captured
        // local must stay effectively final.
        Timer[] timer = {new Timer()};

        notesItemDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling on every change leaves only the timer scheduled after the last
                // keystroke, so typing "abc" quickly saves once, 500 ms after the "c".
                if (timer[0] != null) timer[0].cancel();
                isEditing = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isEditing) return;
                // A new Timer is needed each time because a cancelled Timer accepts no more tasks.
                timer[0] = new Timer();

                // Saves the note shortly after the user stops typing
                timer[0].schedule(new TimerTask() {
                    public void run() {
                        // The timer fires on its own thread, so the cart and widget work is moved
                        // back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Matches the cart line by both cItemId and itemIndex, which tells
                                // a product apart from its credit copy. The text goes to the cart
                                // line and the selected object, and it is written to the database
                                // only when the line's quantity is not zero. With no matching line
                                // nothing is saved and isEditing stays true.
                                for (int i = 0; i < AppMgr.CurrentCart.size(); i++) {
                                    Struct_Product item = AppMgr.CurrentCart.get(i);
                                    if (!item.cItemId.equals(AppMgr.getInstance().selectedItemObject.cItemId) || item.itemIndex != AppMgr.getInstance().selectedItemObject.itemIndex) {
                                        continue;
                                    }

                                    item.misc = s.toString();
                                    AppMgr.getInstance().selectedItemObject.misc = item.misc;

                                    if (item.orderQty != 0.0)
                                        AppMgr.getInstance().addItemsCartDBInsert(item, String.valueOf(AppMgr.getInstance().ActiveOrderReqId));

                                    isEditing = false;
                                    break;
                                }

                            }
                        });
                    }
                }, 500);

            }
        });

        // In scanner mode only the camera permission is handled and the price field keeps its
        // layout state; otherwise the price can be tapped only when updatePriceOrder allows price
        // changes.
        if (isCamera) {
            if (!checkPermission()) {
                requestPermission();
            }
        } else {
            priceText.setEnabled(AppMgr.updatePriceOrder);
        }

        // Opens the keypad in price mode (1). Nothing opens when the order is approved, a keypad
        // is already showing, price changes are off, or no product is shown.
        priceText.setOnClickListener(v -> {

            if (!isOrderApproved) {
                if (dialog.isShowing()) {
                    return;
                }

                if (!AppMgr.updatePriceOrder) {
                    return;
                }

                dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog);
                if (currentItem != null)
                    customDialogKeypad(currentItem, dialog, 1);
            }

        });

        // Opens the keypad in case-and-unit mode (2) when selling cases and units is allowed and
        // the pack size is more than 1, else in plain quantity mode (0). packSize is a string, so
        // Integer.parseInt throws on a non-numeric value.
        textQtyDetailCat.setOnClickListener(v -> {

            if (dialog.isShowing()) {
                return;
            }

            newOrderActivity.addDuplicateCredit = false;

            dialog = new Dialog(context, R.style.Theme_AppCompat_Dialog);
            if (currentItem != null) {

                if (AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(currentItem.packSize) > 1) {
                    customDialogKeypad(currentItem, dialog, 2);
                } else {
                    customDialogKeypad(currentItem, dialog, 0);
                }
            }

        });

        // The minus and plus buttons clear addDuplicateCredit, which the credit button sets,
        // before changing the quantity by one through setAmount.
        btnMenosDetailCart.setOnClickListener(v -> {
            newOrderActivity.addDuplicateCredit = false;

            Struct_Product item = currentItem;
            if (item != null) {
                setAmount(item, "remove");
            }

        });

        btnMasDetailCart.setOnClickListener(v -> {
            newOrderActivity.addDuplicateCredit = false;
            Struct_Product item = currentItem;
            if (item != null) {
                setAmount(item, "add");
            }
        });

        // Scanner mode shows the camera preview where the product image would be.
        if (isCamera) {
            scannerView.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.GONE);
        } else {
            scannerView.setVisibility(View.GONE);
            mainImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each start. Scanner mode strips the screen down to the details pane; otherwise
     * currentItem is redrawn and its main thumbnail loaded, so currentItem must be non-null in
     * that case.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (isCamera) {
            layoutCredit.setVisibility(View.GONE);
            creditLabel.setVisibility(View.GONE);
            Related.setVisibility(View.GONE);
            addCreditBtn.setVisibility(View.GONE);
            DetailAndRelatedBar.setVisibility(View.GONE);
            gridLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);
            DetailsSide.setLayoutParams(layoutParams);
        } else {
            refreshItemDetailPhone(currentItem);
            // Thumbnail path: String.replace changes every dot, so "shoe.jpg" becomes
            // "shoe_th.jpg" and "a.b.jpg" becomes "a_th.b_th.jpg". decodeFile returns null for a
            // missing file, which leaves the image empty.
            Bitmap bitmapFile = BitmapFactory.decodeFile(AppMgr.documentDir + currentItem.getImageName().replace(".", "_th."));
            mainImage.setImageBitmap(bitmapFile);
        }
    }

    /**
     * Buzzes for 400 ms on each scan result, using VibrationEffect from API 26 and the older
     * long-based call below that.
     */
    private void vibrateAction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(400,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        else vibrator.vibrate(400);
    }

    /**
     * Redraws every section of the screen for itemDetail and makes it the selected object in
     * AppMgr; the keypad, quantity changes, credit picks and scans call it after changing data.
     * Rows such as the history lines and the specials are reset first, since a previous product
     * may have hidden them. It works through the static widgets and context, so onCreate must have
     * run.
     */
    public static void refreshItemDetailPhone(Struct_Product itemDetail){

        // Groups thousands and keeps at most two decimals, so with US symbols 1234.5 shows as
        // "1,234.5" and 3.0 as "3".
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        // Symbol of the device locale's currency, placed before the minimum and history prices.
        String currencyCode = Currency.getInstance(Locale.getDefault()).getSymbol();
        Typeface font = Typeface.DEFAULT;
        AppMgr.getInstance().setSelectedItemObject(itemDetail);

        creditLabel.setVisibility(View.GONE);

        // The add-credit button appears only when credits are enabled, on an order or invoice
        // transaction, and for a line whose status id is below 4.
        if ((AppMgr.CreditsEnabled) && ((AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder) || (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice)) && (itemDetail.itemStatusId < 4)) {
            addCreditBtn.setVisibility(View.VISIBLE);
        } else {
            addCreditBtn.setVisibility(View.GONE);
        }

        // Credit lines (status at or above the default credit type) show the credit section with
        // the name of the matching credit type; if no type matches, the label keeps its earlier
        // text.
        if (itemDetail.itemStatusId >= newOrderActivity._defaultCreditType) {

            addCreditBtn.setVisibility(View.GONE);
            AppMgr.getInstance().getCreditTypesForItem(itemDetail);
            layoutCredit.setVisibility(View.VISIBLE);
            creditLabel.setVisibility(View.VISIBLE);

            for (int i = 0; i < AppMgr.getInstance().CommonCreditTypes.size(); i++) {

                if (AppMgr.getInstance().CommonCreditTypes.get(i).cItemStatusId == itemDetail.itemStatusId) {
                    String creditName = AppMgr.getInstance().CommonCreditTypes.get(i).name;
                    creditTypeDetail.setText(creditName);
                }
            }

            // Tapping the credit type opens a list of all loaded credit types. The chosen row's
            // status id is written to the line, the cart is refreshed and the transaction saved.
            creditTypeDetail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    final ArrayList<String> names = new ArrayList<>();
                    for (int i = 0; i < AppMgr.getInstance().CommonCreditTypes.size(); i++) {
                        names.add(AppMgr.getInstance().CommonCreditTypes.get(i).name);
                    }

                    final String[] items = names.toArray(new String[names.size()]);

                    TextView tv = new TextView(context);

                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert));
                    builder.setCustomTitle(tv);
                    builder.setCancelable(false);
                    // Rows use the default typeface, centred text from API 17 and a 5 px top
                    // padding.
                    adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);

                            ((TextView) v).setTypeface(font);

                            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                ((TextView) v).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            }
                            ((TextView) v).setPadding(0, 5, 0, 0);

                            return v;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);

                            ((TextView) v).setTypeface(font);

                            return v;
                        }

                    };
                    builder.setAdapter(adapter, (dialog1, which) -> {

                        // which is the row index, and it lines up with CommonCreditTypes because
                        // the names array was built in that order.
                        Struct_Credit_Obj nItem = AppMgr.getInstance().CommonCreditTypes.get(which);

                        itemDetail.itemStatusId = nItem.cItemStatusId;
                        newOrderActivity.addDuplicateCredit = false;
                        newOrderActivity.refreshKartWithNewItem(itemDetail);
                        newOrderActivity.saveOrUpdateTransactionInProgress();
                        creditTypeDetail.setText(nItem.name);
                        creditTypeDetail.setTypeface(font, Typeface.BOLD);

                    });

                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(true);
                    alert.show();

                }
            });

        } else {
            layoutCredit.setVisibility(View.GONE);
            creditLabel.setVisibility(View.GONE);
        }

        // History and note rows are made visible again and specials hidden before the checks
        // further down decide for this product.
        date1_history1.setVisibility(View.VISIBLE);
        value_date1.setVisibility(View.VISIBLE);
        date2_history2.setVisibility(View.VISIBLE);
        value_date2.setVisibility(View.VISIBLE);

        date3_history3.setVisibility(View.VISIBLE);
        value_date3.setVisibility(View.VISIBLE);
        labelHistory.setVisibility(View.GONE);
        noteItem.setVisibility(View.GONE);
        specialView.setVisibility(View.GONE);
        specDetails.setVisibility(View.GONE);

        code_prod_detail.setText(String.valueOf(itemDetail.getCode()));
        productLabel.setText(String.valueOf(itemDetail.getName()));
        inStockText.setText(String.valueOf(itemDetail.getInStock()));
        priceText.setText(AppMgr.getInstance().formatMoney(itemDetail.getListPrice()));

        // With unit-type pricing on a unit type other than 3, or a unit ratio below 1 on a pack
        // above 1, the line shows the case price, list × pack (2.50 × 12 = 30.00). Otherwise it
        // shows the unit price: list divided by UMRatio when the product has a unit-of-measure id,
        // else by the pack (30.00 / 12 = 2.50).
        if ((AppMgr.useUnitTypeForSalePrice && itemDetail.cUnitTypeId != 3) || (itemDetail.UMRatio < 1 && Integer.parseInt(itemDetail.packSize) > 1)) {
            priceUText.setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.CPrice), AppMgr.getInstance().formatMoney(itemDetail.getListPrice() * Double.parseDouble(itemDetail.packSize))));
        } else {
            double packSizeD = itemDetail.cItemUMId > 0 ? itemDetail.UMRatio : Double.parseDouble(itemDetail.packSize);
            priceUText.setText(String.format(Locale.getDefault(), "%s  %s", context.getString(R.string.UPrice), AppMgr.getInstance().formatMoney(itemDetail.getListPrice() / packSizeD)));
        }

        priceMText.setText(String.valueOf(currencyCode + itemDetail.getMinPrice()));

        // INVISIBLE rather than GONE keeps the space of the minimum price, so the layout does not
        // shift.
        if (newOrderActivity.checkMinPrice.equals("true")) {
            priceMText.setVisibility(View.VISIBLE);
        } else {
            priceMText.setVisibility(View.INVISIBLE);
        }

        // The line total is price × quantity, times unitWeight when weight multiplication is on
        // and the quantity is positive: 2.00 × 3 × 1.5 = 9.00.
        double mxTotal1 = (itemDetail.getListPrice() * itemDetail.getOrderQty());

        if (AppMgr.configMultQtyByWeight && itemDetail.getOrderQty() > 0) {
            mxTotal1 = (itemDetail.getListPrice() * itemDetail.getOrderQty()) * itemDetail.unitWeight;
        }

        totalValueDet.setText(AppMgr.getInstance().formatMoney(mxTotal1));

        upcLabel.setText(String.format(Locale.getDefault(), "UPC: %s", itemDetail.getUpcCode()));
        categoryLabel.setText(String.valueOf(itemDetail.getCategory()));
        textPackSize.setText(String.valueOf(itemDetail.getPackSize()));

        // Shown only when commission display is on; only calc types 1 and 2 give a value, and any
        // other type gives 0.
        if (newOrderActivity.showCalculateCommission) {
            labelCommission.setVisibility(View.VISIBLE);

            double profit = 0;
            String commission = "0%";
            // Type 2 is a percentage of the list price, per line when a quantity is set: list 10,
            // quantity 4 and 5% give 2.0, and with no quantity the single-unit value is 0.5. Its
            // label shows the rate, "5.0%", instead of the amount.
            if (itemDetail.commissionCalcTypeId == 2) {
                if (itemDetail.getOrderQty() <= 0) {
                    profit = itemDetail.listPrice * (itemDetail.commissionAmount / 100);
                } else {
                    profit = itemDetail.listPrice * itemDetail.getOrderQty() * (itemDetail.commissionAmount / 100);
                }
                commission = String.format(Locale.getDefault(), "%.1f%%", itemDetail.commissionAmount);

            }

            // Type 1 is a fixed amount a unit, times the quantity. The profit section below also
            // writes profitMargin and wins when both are shown.
            itemDetail.profitMargin = itemDetail.commissionCalcTypeId == 1 ? (itemDetail.commissionAmount * itemDetail.getOrderQty()) : profit;
            // profitMargin is printed with String.valueOf, so 2.0 shows as "2.0" without money
            // formatting.
            labelCommission.setText(String.format(Locale.getDefault(), "%s: %s", context.getString(R.string.Comm), String.valueOf(itemDetail.profitMargin)));

            if (itemDetail.commissionCalcTypeId == 2)
                labelCommission.setText(String.format(Locale.getDefault(), "%s: %s", context.getString(R.string.CommPer), commission));
        }

        // Uses the two-decimal format above, so 2.5 shows "2.5" and 3.0 shows "3".
        textQtyDetailCat.setText(String.valueOf(df.format(itemDetail.getOrderQty())));

        // Both thumbnail containers are emptied each time, so tiles from an earlier product never
        // pile up.
        myGallery.removeAllViews();
        gridCatalog.removeAllViews();

        // When isFromRelated is false, the main image and gallery are reloaded. They use
        // currentItem, not itemDetail, so the two must name the same product here.
        if (!newOrderActivity.isFromRelated) {
            Bitmap bitmapFile = BitmapFactory.decodeFile(AppMgr.documentDir + currentItem.getImageName().replace(".", "_th."));
            mainImage.setImageBitmap(bitmapFile);

            media_objs = AppMgr.retrieveMediaObjectsAtIdentifier(currentItem.cItemId);
            if (media_objs.size() > 0) {

                // Tablets fill the grid and phones the horizontal strip, with one tile per media
                // row using its "_th" thumbnail file.
                if (AppMgr.isTablet) {
                    for (int i = 0; i < media_objs.size(); i++) {
                        File imgFile = new File(AppMgr.documentDir + media_objs.get(i).name.replace(".", "_th."));
                        gridCatalog.addView(insertPhoto(imgFile.getAbsolutePath(), media_objs.get(i).mediaId));
                    }
                } else {
                    for (int i = 0; i < media_objs.size(); i++) {
                        File imgFile = new File(AppMgr.documentDir + media_objs.get(i).name.replace(".", "_th."));
                        myGallery.addView(insertPhoto(imgFile.getAbsolutePath(), media_objs.get(i).mediaId));
                    }
                }
            }

        }

        // Related items are rebuilt from scratch and the Details tab is reselected on every
        // redraw.
        AppMgr.getInstance().CommonRelated.clear();
        DetailsButton.setBackgroundResource(R.drawable.btn_neworder_prod);
        RelatedsButton.setBackgroundResource(R.drawable.btn_style_neworder);
        Detail.setVisibility(View.VISIBLE);
        Related.setVisibility(View.GONE);
        textRelated.setTextColor(Color.parseColor("#093451"));
        textDetail.setTextColor(Color.parseColor("#FFFFFF"));

        DetailAndRelatedBar.setVisibility(View.GONE);

        // Related products are taken from CommonProdNewOrderBackUp, in that list's order, when
        // their numeric cItemId is among the related ids; a non-numeric cItemId makes
        // Integer.valueOf throw. The tab bar appears only when at least one related id exists.
        if (itemDetail.hasItemsRelated) {

            Detail.setVisibility(View.VISIBLE);
            Related.setVisibility(View.GONE);

            ArrayList<Integer> itemsIds = AppMgr.getInstance().retrieveRelatedObjectsAtIdentifier(itemDetail.getcItemId());

            if (itemsIds.size() > 0) {

                for (int i = 0; i < AppMgr.getInstance().CommonProdNewOrderBackUp.size(); i++) {
                    Struct_Product items = AppMgr.getInstance().CommonProdNewOrderBackUp.get(i);
                    for (int c = 0; c < itemsIds.size(); c++) {
                        int id = itemsIds.get(c);
                        if (Integer.valueOf(items.cItemId) == id) {
                            AppMgr.getInstance().CommonRelated.add(items);
                        }
                    }
                }

                relatedsAdapter = new relatedsAdapter((Activity) DetailsCatalogNewOrder.context);
                relatedsAdapter.notifyDataSetChanged();

                ListRelated.setAdapter(relatedsAdapter);

                DetailAndRelatedBar.setVisibility(View.VISIBLE);
            }
        }

        // Builds one row per attached file: a 35 × 35 px tinted clip icon and the JSON "name". The
        // JSON "value" is kept as the row's tag and passed to DocumentsActivity on tap. If a key
        // is missing, the error is printed and the row is still added, without a name or a tap
        // action.
        docsDetailView.removeAllViews();

        ArrayList<JSONObject> fileIDs = AppMgr.getInstance().getFilesForItemId(itemDetail.cItemId);
        if (fileIDs.size() > 0) {

            int blueHex = Color.parseColor("#277db3");
            for (int i = 0; i < fileIDs.size(); i++) {
                LinearLayout horizontalRT = new LinearLayout(context);
                horizontalRT.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams lpitems = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                horizontalRT.setLayoutParams(lpitems);

                ImageView imgCart = new ImageView(context);
                imgCart.setColorFilter(blueHex);
                Drawable icindrawable = context.getResources().getDrawable(R.drawable.icon_attach);
                Bitmap bitmap = ((BitmapDrawable) icindrawable).getBitmap();
                Drawable recentIcon = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, 35, 35, true));
                imgCart.setImageDrawable(recentIcon);


                TextView tvNameRT = new TextView(context);

                try {
                    tvNameRT.setText(fileIDs.get(i).getString("name"));
                    tvNameRT.setTextColor(blueHex);
                    tvNameRT.setPaddingRelative(0, 5, 0, 0);
                    horizontalRT.setTag(fileIDs.get(i).getString("value"));
                    horizontalRT.setOnClickListener(v -> renderDocForItemWithTag(horizontalRT.getTag().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                horizontalRT.addView(imgCart);
                horizontalRT.addView(tvNameRT);
                docsDetailView.addView(horizontalRT);
            }
        }

        // With inventory values hidden, the number is made invisible and the label says in stock
        // or out of stock instead. The stock string is parsed with Double.valueOf, so it must be
        // numeric.
        if (!AppMgr.ShowInventoryValue) {

            inStockText.setVisibility(View.INVISIBLE);

            if (Double.valueOf(itemDetail.getInStock()) > 0) {
                inStockLabel.setText(resources.getString(R.string.instock));
            } else {
                inStockLabel.setText(resources.getString(R.string.OutOfStock));
            }

        }

        // Positive stock and zero or negative stock get different colours on both stock labels.
        if (Double.valueOf(itemDetail.getInStock()) > 0) {
            inStockLabel.setTextColor(Color.parseColor("#44C6B7"));
            inStockText.setTextColor(Color.parseColor("#44C6B7"));
        } else {
            inStockLabel.setTextColor(Color.parseColor("#808080"));
            inStockText.setTextColor(Color.parseColor("#808080"));
        }

        if (!AppMgr.configShowInStock) {
            inStockLabel.setVisibility(View.GONE);
            inStockText.setVisibility(View.GONE);
        }

        // Cost is costPrice × UMRatio, so 2.00 at ratio 6 shows 12.00; the zero-cost setting
        // replaces it with 0.
        if (newOrderActivity.showCostPrice.equals("true")) {

            costPriceLab.setVisibility(View.VISIBLE);
            costPriceLab.setText(resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(itemDetail.getCostPrice() * itemDetail.UMRatio)));

            if (AppMgr.getInstance().showMrgCostZero) {
                costPriceLab.setText(resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(0)));
            }

        } else {
            costPriceLab.setVisibility(View.GONE);
        }

        // Tapping the cost flips the stored "showMrgCostZero" setting between "false" and "true",
        // updates the in-memory flag and the label to match, and shows a message. With no such
        // setting stored, nothing changes and the alert opens with an empty message.
        costPriceLab.setOnClickListener(v -> {
            String message = "";

            AppMgr.struct_configObj nconfig = AppMgr.getInstance().getConfigWithName("showMrgCostZero");
            if (nconfig != null && nconfig.parameter != null) {

                String newValue = "false";
                if (nconfig.parameter.equals("false")) {

                    AppMgr.getInstance().showMrgCostZero = true;
                    message = resources.getString(R.string.hide_CostMsg);
                    costPriceLab.setText(resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(0)));
                    newValue = "true";

                } else {

                    AppMgr.getInstance().showMrgCostZero = false;
                    message = resources.getString(R.string.show_CostMsg);
                    costPriceLab.setText(resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(itemDetail.getCostPrice() * itemDetail.UMRatio)));

                }

                AppMgr.getInstance().updateConfigWithName("showMrgCostZero", newValue);
            }

            AppMgr.getInstance().ShowAlertMessage(context, message);

        });

        // The margin uses cost per unit of measure, costPrice / UMRatio, against listPrice. List
        // 10, cost 24 and ratio 4 give (10 − 6) / 10 = 0.4, shown as "40%"; a cost of 0 or less
        // leaves 100%.
        if (newOrderActivity.showProfit.equals("true")) {
            profitDetailLab.setVisibility(View.VISIBLE);
            double margin = 100.00;

            if (itemDetail.costPrice > 0) {
                double fcostPrice = (itemDetail.costPrice / itemDetail.UMRatio);
                itemDetail.profitMargin = ((itemDetail.listPrice - fcostPrice) / itemDetail.listPrice);
                margin = (itemDetail.profitMargin * 100.00);
            }

            if (AppMgr.getInstance().showMrgProfitZero) {
                margin = 0;
            }

            profitDetailLab.setText(resources.getString(R.string.profit, String.valueOf(df.format(margin) + "%")));
        } else {
            profitDetailLab.setVisibility(View.GONE);
        }

        // Same toggle for the stored "showMrgProfitZero" setting; showing the margin again
        // recomputes it the same way as above.
        profitDetailLab.setOnClickListener(v -> {
            String message = "";

            AppMgr.struct_configObj nconfig = AppMgr.getInstance().getConfigWithName("showMrgProfitZero");
            if (nconfig != null && nconfig.parameter != null) {
                String newValue = "false";
                if (nconfig.parameter.equals("false")) {

                    AppMgr.getInstance().showMrgProfitZero = true;
                    message = resources.getString(R.string.hide_profitMsg);
                    profitDetailLab.setText(resources.getString(R.string.profit, String.valueOf(df.format(0) + "%")));
                    newValue = "true";

                } else {

                    AppMgr.getInstance().showMrgProfitZero = false;
                    double margin = 100.00;

                    message = resources.getString(R.string.show_profitMsg);
                    profitDetailLab.setVisibility(View.VISIBLE);

                    if (itemDetail.costPrice > 0) {
                        double fcostPrice = (itemDetail.costPrice / itemDetail.UMRatio);
                        itemDetail.profitMargin = ((itemDetail.listPrice - fcostPrice) / itemDetail.listPrice);
                        margin = (itemDetail.profitMargin * 100.00);
                    }

                    profitDetailLab.setText(resources.getString(R.string.profit, String.valueOf(df.format(margin) + "%")));

                }

                AppMgr.getInstance().updateConfigWithName("showMrgProfitZero", newValue);
            }

            AppMgr.getInstance().ShowAlertMessage(context, message);
        });

        // The unit label is reset to plain, disabled black text, and it is enabled in the
        // highlight colour further down only when the product has several units of measure. The
        // ratio text comes from BVFormatRatioValu.
        unitMeasureLab.setEnabled(false);
        unitMeasureLab.setTextColor(Color.BLACK);
        unitMeasureLab.setText(String.format(Locale.getDefault(), "%s: %s %s", "UM", itemDetail.UM, AppMgr.getInstance().BVFormatRatioValu(itemDetail.UMRatio, itemDetail.cItemUMId, itemDetail.packSize)));

        // Custom fields are rebuilt as small grey text rows, one per string returned for the
        // product.
        ArrayList<String> customFields = AppMgr.getInstance().getCustomFieldsItemById(itemDetail.getcItemId());
        customFieldsLayout.removeAllViews();

        if (customFields.size() > 0) {

            for (int i = 0; i < customFields.size(); i++) {

                TextView tvNames = new TextView(context);
                tvNames.setText(customFields.get(i));
                tvNames.setTypeface(font);
                tvNames.setTextSize(12);
                tvNames.setTextColor(Color.parseColor("#737c8e"));
                customFieldsLayout.addView(tvNames);
            }
        }

        if (itemDetail.hasMultiUM.equals("1") && AppMgr.getInstance().getUMObjectsForItem(itemDetail).size() > 0) {
            unitMeasureLab.setEnabled(true);
            unitMeasureLab.setTextColor(newOrderActivity.emmaColorValue);
        }

        // Each history slot is shown only when its date is set, with text like "5 @$2.5" built
        // from quantity, currency symbol and price; any set date reveals the history heading.
        if (itemDetail.getDateH1() != null) {
            labelHistory.setVisibility(View.VISIBLE);
            date1_history1.setText(itemDetail.getDateH1());
            value_date1.setText(itemDetail.getQtyH1() + " @" + currencyCode + itemDetail.getPriceH1());
        } else {
            date1_history1.setVisibility(View.GONE);
            value_date1.setVisibility(View.GONE);
        }

        if (itemDetail.getDateH2() != null) {
            labelHistory.setVisibility(View.VISIBLE);
            date2_history2.setText(itemDetail.getDateH2());
            value_date2.setText(itemDetail.getQtyH2() + " @" + currencyCode + itemDetail.getPriceH2());
        } else {
            date2_history2.setVisibility(View.GONE);
            value_date2.setVisibility(View.GONE);
        }

        if (itemDetail.getDateH3() != null) {
            labelHistory.setVisibility(View.VISIBLE);
            date3_history3.setText(itemDetail.getDateH3());
            value_date3.setText(itemDetail.getQtyH3() + " @" + currencyCode + itemDetail.getPriceH3());
        } else {
            date3_history3.setVisibility(View.GONE);
            value_date3.setVisibility(View.GONE);
        }

        // The item note line appears only when the first history date exists.
        if (itemDetail.getDateH1() != null) {
            noteItem.setVisibility(View.VISIBLE);
            String Notes = resources.getString(R.string.notes);
            noteItem.setText(String.format(Locale.getDefault(), "%s %s", Notes, itemDetail.noteVal));
        }

        // A note can be typed only for a line with a positive quantity.
        if (itemDetail.getOrderQty() > 0) {
            notesItemDetail.setEnabled(true);

        } else {
            notesItemDetail.setEnabled(false);
        }

        // The text "null" is treated like a missing note, which empties a box that still shows
        // the previous item's note.
        if ((itemDetail.misc != null) && (!itemDetail.misc.equals("null"))) {
            notesItemDetail.setText(itemDetail.misc);
        } else if (notesItemDetail.length() > 0) {
            notesItemDetail.setText("");
        }

        // Specials are listed for an on-sale product unless the line has exactly the default
        // credit type. They are fetched for the order's account and product and redrawn from
        // empty.
        if (itemDetail.isOnSale.equals("1") && (itemDetail.itemStatusId != newOrderActivity._defaultCreditType)) {

            AppMgr.getInstance().CommonSpecialObjects = AppMgr.getInstance().extractSpecialItemForId(AppMgr.getInstance().CommonTrxHeader.cAccountId, itemDetail.cItemId);
            specialView.setVisibility(View.VISIBLE);
            specDetails.setVisibility(View.VISIBLE);
            specDetails.removeAllViews();
            if (AppMgr.getInstance().CommonSpecialObjects.size() > 0) {
                Struct_Special_Item_Obj specObjNoGroup;

                // Floors to at most two decimals, so 2.999 shows "2.99" and 5.0 shows "5".
                NumberFormat df_b = DecimalFormat.getInstance();
                df_b.setRoundingMode(RoundingMode.FLOOR);
                df_b.setMinimumFractionDigits(0);
                df_b.setMaximumFractionDigits(2);

                ArrayList<Struct_Special_Item_Obj> specObjs = new ArrayList<>();
                ArrayList<String> specIds = new ArrayList<>();
                ArrayList<String> specGroupIDs = new ArrayList<>();

                for (int i = 0; i < AppMgr.getInstance().CommonSpecialObjects.size(); i++) {
                    specObjNoGroup = AppMgr.getInstance().CommonSpecialObjects.get(i);

                    // Scale specials (isScale 1) are set aside and drawn grouped below; every
                    // other special gets its own row of text and a switch.
                    if (specObjNoGroup.isScale == 1) {
                        specGroupIDs.add(String.valueOf(specObjNoGroup.cItemSpecialGroupId));
                        specIds.add(String.valueOf(specObjNoGroup.cItemSpecialId));
                        specObjs.add(specObjNoGroup);
                    }else {
                        String specText = "";
                        // Calculation types 1 to 6 each fill a text template; any other type
                        // leaves the text empty, but the row and switch are still added.
                        switch (specObjNoGroup.cCalculationTypeId) {
                            case 1:     //PrcDiscount
                                specText = resources.getString(R.string.prc_discount).replace("{}", AppMgr.getInstance().formatMoney(specObjNoGroup.amount));
                                break;

                            case 2:     //PerctOff
                                specText = resources.getString(R.string.percent_off).replace("{}", df_b.format(specObjNoGroup.amount));
                                break;

                            case 3:     //BuyXGetX
                                specText = resources.getString(R.string.buyx_getx).replace("{}", df_b.format(specObjNoGroup.amount)).replace("XX", df_b.format(specObjNoGroup.miscAmount));
                                break;

                            case 4:     //BuyXGetAtY
                                specText = resources.getString(R.string.buyx_getat).replace("{}", df_b.format(specObjNoGroup.amount)).replace("XX", AppMgr.getInstance().formatMoney(specObjNoGroup.miscAmount));
                                break;

                            case 5:     //BuyXGetDisc
                                specText = resources.getString(R.string.buyx_getdisc).replace("{}", df_b.format(specObjNoGroup.amount)).replace("XX", df_b.format(specObjNoGroup.miscAmount));
                                break;

                            case 6:     // SpecNewPrice
                                specText = String.format(Locale.getDefault(), "%s: %s", specObjNoGroup.name, AppMgr.getInstance().formatMoney(specObjNoGroup.amount));
                                break;
                        }

                        LinearLayout linearLayoutM = new LinearLayout(context);
                        LinearLayout.LayoutParams lparamsLinear_M = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lparamsLinear_M.setMargins(5, 10, 5, 2);
                        linearLayoutM.setLayoutParams(lparamsLinear_M);
                        linearLayoutM.setOrientation(LinearLayout.VERTICAL);

                        LinearLayout.LayoutParams paramsDescr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LinearLayout.LayoutParams paramsNotes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        // A non-empty end date is appended after the localized "to" word.
                        if (!specObjNoGroup.endDate.isEmpty()) {
                            String dateFinish = context.getResources().getString(R.string.to);
                            specText = String.format("%s %s %s", specText, dateFinish, specObjNoGroup.endDate);
                        }

                        TextView tv_special = new TextView(context);
                        tv_special.setText(specText);
                        tv_special.setTypeface(font);
                        tv_special.setTextSize(14);
                        tv_special.setLayoutParams(paramsDescr);

                        // The switch id is the special id, and the switch starts checked when the
                        // line already uses this special; newOrderActivity.SelectionSpecialObject
                        // handles the toggle.
                        Switch switchSpeci = new Switch(context);
                        switchSpeci.setId(specObjNoGroup.cItemSpecialId);
                        switchSpeci.setChecked(itemDetail.cItemSpecialId == specObjNoGroup.cItemSpecialId);
                        switchSpeci.setLayoutParams(paramsNotes);
                        switchSpeci.setOnCheckedChangeListener(newOrderActivity::SelectionSpecialObject);

                        linearLayoutM.addView(tv_special);
                        linearLayoutM.addView(switchSpeci);
                        specDetails.addView(linearLayoutM);

                        // When specials are applied automatically and manual choice is off, the
                        // switch shows the state but cannot be changed.
                        if( !newOrderActivity.ManuallyApplySpecials ) {
                            if( newOrderActivity.AutoApplySpecials )
                                switchSpeci.setEnabled(false);
                        }

                    }

                }

                // The HashSet removes repeated ids and group ids, which also leaves them in no set
                // order.
                if( specObjs.size()  > 0 ) {

                    HashSet<String> hashSet = new HashSet<>(specIds);
                    specIds.clear();
                    specIds.addAll(hashSet);
                    hashSet = new HashSet<>(specGroupIDs);
                    specGroupIDs.clear();
                    specGroupIDs.addAll(hashSet);

                    // Each scale special gets one row listing its tiers, type 1 as "qty (price)"
                    // and type 2 as "qty (percent%)", so tiers of 10 at 5% and 20 at 8% read "10
                    // (5%), 20 (8%)". The last tier found supplies the switch id.
                    for(int i=0; i < specIds.size(); i++) {

                        ArrayList<String> qtyPrice = new ArrayList<>();
                        int id = Integer.valueOf( specIds.get(i) );
                        Struct_Special_Item_Obj mSpecObjGroup = null;

                        for(int k=0; k < specObjs.size(); k++) {

                            Struct_Special_Item_Obj it = specObjs.get(k);
                            if( it.cItemSpecialId == id ) {
                                if (it.cCalculationTypeId == 1) {
                                    qtyPrice.add(String.format(Locale.getDefault(), "%s (%s)", df_b.format(it.miscAmount), AppMgr.getInstance().formatMoney(it.amount)) );
                                }
                                if (it.cCalculationTypeId == 2) {
                                    String modStr = String.format(Locale.getDefault(), "%.0f", it.amount);
                                    qtyPrice.add(String.format(Locale.getDefault(), "%s (%s%s)", df_b.format(it.miscAmount), modStr, "%") );
                                }
                                mSpecObjGroup = it;
                            }
                        }

                        if( (qtyPrice.size() > 0) && (mSpecObjGroup != null) ) {
                            String ids = TextUtils.join(", ", qtyPrice.toArray(new String[0]));

                            LinearLayout linearLayout = new LinearLayout(context);
                            LinearLayout.LayoutParams lparamsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lparamsLinear.setMargins(5, 10, 5, 2);
                            linearLayout.setLayoutParams(lparamsLinear);
                            linearLayout.setOrientation(LinearLayout.VERTICAL);

                            LinearLayout.LayoutParams paramsDescr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout.LayoutParams paramsNotes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            TextView tv_desc = new TextView(context);
                            String descSpec = String.format(Locale.getDefault(), "%s: %s", resources.getString(R.string.buyx_getdisc_sca), ids );
                            tv_desc.setText(descSpec );
                            tv_desc.setTypeface(font);
                            tv_desc.setTextSize(14);
                            tv_desc.setLayoutParams(paramsDescr);

                            Switch switchNotes = new Switch(context);
                            switchNotes.setId(mSpecObjGroup.cItemSpecialId);
                            switchNotes.setChecked(itemDetail.cItemSpecialId == mSpecObjGroup.cItemSpecialId);
                            switchNotes.setLayoutParams(paramsNotes);

                            linearLayout.addView(tv_desc);
                            linearLayout.addView(switchNotes);

                            // This second setChecked also requires a positive special id on the
                            // line, so a line with id 0 never shows a scale special as on.
                            switchNotes.setChecked(itemDetail.cItemSpecialId > 0 && (itemDetail.cItemSpecialId == mSpecObjGroup.cItemSpecialId));
                            switchNotes.setOnCheckedChangeListener(newOrderActivity::SelectionSpecialObject);

                            if( !newOrderActivity.ManuallyApplySpecials ) {
                                if( newOrderActivity.AutoApplySpecials )
                                    switchNotes.setEnabled(false);
                            }

                            specDetails.addView(linearLayout);

                        }

                        // Group members are fetched for all group ids, and each one with isGrouped
                        // 1 is listed as " - name" under the specials; this step runs inside the
                        // per-id loop.
                        String[] groupIds = specGroupIDs.toArray(new String[0]);

                        AppMgr.getInstance().CommonSpecialGroupSelected = AppMgr.getInstance().extractSpecialRelationAtGroup(groupIds);
                        if(AppMgr.getInstance().CommonSpecialGroupSelected.size() > 0) {

                            for (int ki = 0; ki < AppMgr.getInstance().CommonSpecialGroupSelected.size(); ki++) {

                                Struct_Special_Item_Obj nrel = AppMgr.getInstance().CommonSpecialGroupSelected.get(ki);
                                if( nrel.isGrouped == 1 ) {

                                    TextView tvRelated = new TextView(context);
                                    tvRelated.setId(ki);
                                    tvRelated.setText( String.format(Locale.getDefault(), " - %s", nrel.name) );
                                    tvRelated.setTypeface(font);
                                    tvRelated.setTextSize(14);
                                    // Tapping a group member only prints its special id to
                                    // standard output.
                                    tvRelated.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            System.out.println("Item con special Id    " + nrel.cItemSpecialId);

                                        }
                                    });
                                    specDetails.addView(tvRelated);
                                }
                            }
                        }
                    }
                }
            }

            System.out.println("image");
        }

    }

    /**
     * Clears the screen after a scan that matched nothing. Texts become "Null", zeros or empty,
     * the lists and thumbnail containers are emptied, and the credit, cost, profit and unit
     * sections are hidden. currentItem, the note field and AppMgr's selected object are left as
     * they were.
     */
    public static void refreshItemDetailPhoneNotFound(){

        String currencyCode = Currency.getInstance(Locale.getDefault()).getSymbol();
        creditLabel.setVisibility(View.GONE);
        layoutCredit.setVisibility(View.GONE);

        creditLabel.setVisibility(View.GONE);

        date1_history1.setVisibility(View.VISIBLE);
        value_date1.setVisibility(View.VISIBLE);
        date2_history2.setVisibility(View.VISIBLE);
        value_date2.setVisibility(View.VISIBLE);

        date3_history3.setVisibility(View.VISIBLE);
        value_date3.setVisibility(View.VISIBLE);
        labelHistory.setVisibility(View.GONE);
        noteItem.setVisibility(View.GONE);
        specialView.setVisibility(View.GONE);
        specDetails.setVisibility(View.GONE);

        code_prod_detail.setText("Null");
        productLabel.setText("Null");
        inStockText.setText("0");
        priceText.setText(AppMgr.getInstance().formatMoney(0));

        priceUText.setText(String.format(Locale.getDefault(), "%s  %s", context.getString(R.string.UPrice), AppMgr.getInstance().formatMoney(0.0)));

        priceMText.setText(String.valueOf(currencyCode + 0.0));

        totalValueDet.setText(AppMgr.getInstance().formatMoney(0));

        upcLabel.setText(String.format(Locale.getDefault(), "UPC: %s", ""));
        categoryLabel.setText("");
        textPackSize.setText("");

        textQtyDetailCat.setText("");

        myGallery.removeAllViews();
        gridCatalog.removeAllViews();

        AppMgr.getInstance().CommonRelated.clear();
        DetailsButton.setBackgroundResource(R.drawable.btn_neworder_prod);
        RelatedsButton.setBackgroundResource(R.drawable.btn_style_neworder);
        Detail.setVisibility(View.VISIBLE);
        Related.setVisibility(View.GONE);
        addCreditBtn.setVisibility(View.GONE);
        textRelated.setTextColor(Color.parseColor("#093451"));
        textDetail.setTextColor(Color.parseColor("#FFFFFF"));

        DetailAndRelatedBar.setVisibility(View.GONE);

        docsDetailView.removeAllViews();

        customFieldsLayout.removeAllViews();

        costPriceLab.setVisibility(View.GONE);
        profitDetailLab.setVisibility(View.GONE);

        unitMeasureLab.setEnabled(false);
        unitMeasureLab.setTextColor(Color.BLACK);
        unitMeasureLab.setText("");
    }

    /**
     * Hands the document path to DocumentsActivity through its static fields, which have to be set
     * before startActivity because they are the only input passed here.
     */
    private static void renderDocForItemWithTag(String pathFromDetail) {

        Intent i = new Intent(context, DocumentsActivity.class);
        DocumentsActivity.pathFromDetail = pathFromDetail;
        DocumentsActivity.isFromDetail = true;
        context.startActivity(i);

    }

    /**
     * Reads only the image size first, then decodes a scaled-down copy, so a large photo is never
     * loaded at full size; returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {

        Bitmap bm = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(path, options);

        return bm;
    }

    /**
     * Builds one gallery tile: the image is a param1 square inside a param2 square frame (75
     * inside 80 dp on phones, 95 inside 100 dp on tablets). Both views carry the media id, and id
     * 0 starts with the selected background.
     */
    static View insertPhoto(String path, int id) {

        int param1, param2;

        if (AppMgr.isTablet) {
            param1 = dpToPx(95);
            param2 = dpToPx(100);
        } else {
            param1 = dpToPx(75);
            param2 = dpToPx(80);
        }

        Bitmap bm = decodeSampledBitmapFromUri(path, param1, param1);

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(param2, param2);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(param1, param1);
        imageView.setLayoutParams(layoutParams1);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        imageView.requestLayout();
        imageView.setImageBitmap(bm);
        imageView.setId(id);
        layout.setId(id);
        if (id == 0) {
            layout.setBackgroundResource(R.drawable.background_selected_grid);
        } else {
            layout.setBackgroundResource(R.drawable.btn_style_neworder);
        }

        // A tap shows media_objs at position id as the main image. It then gives the tile at index
        // id the selected background and every other tile the normal one, in the grid on tablets
        // or in the strip on phones.
        imageView.setOnClickListener(v -> {

            String imageName = media_objs.get(id).name;

            Bitmap bitmapFile = BitmapFactory.decodeFile(AppMgr.documentDir + imageName.replace(".", "_th."));
            mainImage.setImageBitmap(bitmapFile);

            for (int i = 0; i < media_objs.size(); i++) {
                CommonStructures.struct_media_obj img = media_objs.get(i);
                if (AppMgr.isTablet) {
                    if (img.mediaId == id) {
                        gridCatalog.getChildAt(id).setBackgroundResource(R.drawable.background_selected_grid);
                    } else {
                        gridCatalog.getChildAt(i).setBackgroundResource(R.drawable.btn_style_neworder);
                    }
                    gridCatalog.getChildAt(i).requestLayout();
                } else {
                    if (img.mediaId == id) {
                        myGallery.getChildAt(id).setBackgroundResource(R.drawable.background_selected_grid);
                    } else {
                        myGallery.getChildAt(i).setBackgroundResource(R.drawable.btn_style_neworder);
                    }
                    myGallery.getChildAt(i).requestLayout();
                }
            }

        });

        layout.addView(imageView);

        return layout;
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen, truncating: 75 dp at
     * density 2.0 gives 150.
     */
    private static int dpToPx(int value) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.getDisplayMetrics());
    }

    /**
     * Returns 1 when the image fits the requested size. Otherwise it returns the ratio of the
     * image's shorter side to the matching requested side, rounded: a 2000 × 1500 image at 150 ×
     * 150 gives round(1500 / 150) = 10.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        return inSampleSize;
    }

    /**
     * Fills dialog d with the number pad in one of three modes: 0 quantity, 1 price, 2 cases and
     * units. Callers pass the Dialog they just stored in the static dialog field, and that field
     * is what the last line shows and the clear key cancels. Enter hands the parsed value to
     * setAmount or to the price rules below.
     */
    private void customDialogKeypad(Struct_Product item, Dialog d, int selected) {

        DecimalFormat df_b = new DecimalFormat("###,###,###.##");
        // Which box receives digits in case-and-unit mode. It is an AtomicBoolean so the box tap
        // lambdas can change it, and it starts on cases.
        AtomicBoolean caseSelected = new AtomicBoolean(true);

        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.keypad_popup);

        Typeface font = Typeface.createFromAsset(getAssets(), DetailsActivity.A_BOLD);

        TextView tvResult = d.findViewById(R.id.tv_result);
        TextView tvResultText = d.findViewById(R.id.tv_resultText);
        Button btn1 = d.findViewById(R.id.btn1);
        Button btn2 = d.findViewById(R.id.btn2);
        Button btn3 = d.findViewById(R.id.btn3);
        Button btn4 = d.findViewById(R.id.btn4);
        Button btn5 = d.findViewById(R.id.btn5);
        Button btn6 = d.findViewById(R.id.btn6);
        Button btn7 = d.findViewById(R.id.btn7);
        Button btn8 = d.findViewById(R.id.btn8);
        Button btn9 = d.findViewById(R.id.btn9);
        Button btn0 = d.findViewById(R.id.btn0);
        Button btnPoint = d.findViewById(R.id.btnPoint);
        Button btnClear = d.findViewById(R.id.btnClear);
        btn1.setTypeface(font);
        btn2.setTypeface(font);
        btn3.setTypeface(font);
        btn4.setTypeface(font);
        btn5.setTypeface(font);
        btn6.setTypeface(font);
        btn7.setTypeface(font);
        btn8.setTypeface(font);
        btn9.setTypeface(font);
        btn0.setTypeface(font);
        btnPoint.setTypeface(font);
        btnClear.setTypeface(font);

        tvResult.setTypeface(font);
        tvResult.setTextColor(Color.BLACK);

        tvResultText.setTextColor(Color.BLACK);

        // On plain orders without decimal quantities, the point key is disabled and greyed.
        if(!AppMgr.AllowDecimalOrder && AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeOrder){
            btnPoint.setEnabled(false);
            btnPoint.setBackgroundTintList(ColorStateList.valueOf(grayDisabled));
        }


        // The case and unit boxes stay hidden unless mode 2 applies.
        LinearLayout layoutUnits = d.findViewById(R.id.layoutUnits);
        layoutUnits.setVisibility(View.GONE);

        EditText inputValueCase = d.findViewById(R.id.inputValueCase);
        EditText inputValueUnit = d.findViewById(R.id.inputValueUnit);
        LinearLayout caseBox = d.findViewById(R.id.caseBox);
        LinearLayout unitBox = d.findViewById(R.id.unitBox);
        TextView textCase = d.findViewById(R.id.textCase);
        TextView textUnit = d.findViewById(R.id.textUnit);

        RelativeLayout keyboard = d.findViewById(R.id.keyboard);

        Button btnEnter = d.findViewById(R.id.btnEnter);
        ImageView btnRemove = d.findViewById(R.id.btnRemove);

        btnEnter.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#808080")));

        tvResultText.setVisibility(View.VISIBLE);

        // Tapping a box makes it the target for digits, moves the "|" hint to it and restyles both
        // boxes.
        View.OnClickListener boxCaseVisible = v -> {

            inputValueCase.setHint("|");
            inputValueUnit.setHint("");
            caseSelected.set(true);
            selectionInput(true, caseBox, unitBox, textCase, textUnit, inputValueCase, inputValueUnit);
            inputValueCase.requestFocus();
        };

        inputValueCase.setOnClickListener(boxCaseVisible);

        View.OnClickListener boxUnitVisible = v -> {

            inputValueUnit.setHint("|");
            inputValueCase.setHint("");
            caseSelected.set(false);
            selectionInput(false, caseBox, unitBox, textCase, textUnit, inputValueCase, inputValueUnit);
            inputValueUnit.requestFocus();
        };

        inputValueUnit.setOnClickListener(boxUnitVisible);

        // Mode 2 has no caption; the case and unit boxes take its place.
        if (selected == 0)
            tvResultText.setText(context.getString(R.string.Qty));
        if (selected == 1)
            tvResultText.setText(context.getString(R.string.price));

        tvResult.setEnabled(true);

        // Mode 2 turns the total into a read-only, greyed field and disables the point key; digits
        // go to the boxes, and setValue recomputes the total. The current quantity is split below:
        // 2.25 with a pack of 12 gives 2 cases and 3 units, and a credit of -1.5 gives 1 case and
        // 6 units.
        if (selected == 2 && AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(item.packSize) > 1) {

            tvResult.setEnabled(false);
            btnPoint.setEnabled(false);
            tvResult.setBackgroundTintList(ColorStateList.valueOf(grayDisabled));
            tvResult.setTextColor(context.getResources().getColor(R.color.mainLightGreyListaso40));
            layoutUnits.setVisibility(View.VISIBLE);
            tvResultText.setVisibility(View.GONE);

            // Split the quantity into whole cases and the remaining units; a credit's shows unsigned, as it is entered
            BigDecimal qtyC = new BigDecimal(String.valueOf(item.orderQty)).abs();
            int cases = qtyC.intValue();
            String cas = qtyC.subtract(new BigDecimal(cases)).toPlainString();

            inputValueCase.setText( String.format(Locale.getDefault(), "%d", cases) );
            // The fractional part of the cases times the pack gives the units, printed with no
            // decimals: 0.25 × 12 = 3.
            inputValueUnit.setText( String.format(Locale.getDefault(), "%.0f", Double.parseDouble(cas) * Integer.parseInt(item.packSize) ));

            tvResult.setText(df_b.format(qtyC));

        }

        // In modes 0 and 1 the pad starts with the current quantity (only when positive) or with
        // the list price, as long as the detail shows a quantity.
        if (textQtyDetailCat.getText().length() > 0) {

            if (item.getOrderQty() > 0 && selected == 0)
                tvResult.setText(String.valueOf(df_b.format(item.getOrderQty())));

            if (selected == 1)
                tvResult.setText(String.valueOf(df_b.format(item.getListPrice())));
        }

        // Every key passes the mode, both boxes, the total and the box now selected; the pack
        // string is parsed again on each press.
        btn1.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "1"));
        btn2.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "2"));
        btn3.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "3"));
        btn4.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "4"));
        btn5.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "5"));
        btn6.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "6"));
        btn7.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "7"));
        btn8.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "8"));
        btn9.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "9"));
        btn0.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "0"));
        btnPoint.setOnClickListener( v -> setValue(selected == 2, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize),"."));

        // Clear empties the entry and both boxes; pressed again on an empty entry, it closes the
        // dialog.
        btnClear.setOnClickListener( v -> {

            if (tvResult.getText().toString().equals(""))
                dialog.cancel();
            tvResult.setText("");
            tvResult.setHint("|");
            inputValueCase.setText("");
            inputValueUnit.setText("");

        });

        // An empty entry also fails to parse and is caught the same way. Quantity modes redraw the
        // item, apply the value through setAmount and close; price mode follows the price rules
        // below.
        btnEnter.setOnClickListener( v -> {
            String str = String.valueOf(tvResult.getText()).trim();
            // An entry that does not parse, such as "." or "1.2.3", is logged and the pad stays open.
            qtyKeypad = 0.0;

            try {
                qtyKeypad = Double.valueOf(str);
            } catch (NumberFormatException e) {
                System.err.println("Error de conversion de " + str + ": " + e.getMessage());
                return;
            }

            if (!str.equals("") && ((selected == 0) || (selected == 2))) {

                if (newOrderActivity.forceStockCheck.equals("true")) {
                    Double.valueOf(item.getInStock());
                }

                refreshItemDetailPhone(item);
                setAmount(item, "keypad");
                d.cancel();

            } else if (!str.equals("") && (selected == 1)) {

                newOrderActivity.addDuplicateCredit = false;

                // A new price is taken when minimum checks are on and it is at least the minimum
                // (with a minimum of 4.00, 4.50 is taken), or whenever minimum checks are off.
                // Otherwise, as with 3.50 or with price changes off, openAlert is called with the
                // minimum price.
                if (AppMgr.updatePriceOrder && newOrderActivity.checkMinPrice.equals("true") && Double.valueOf(str) >= Double.valueOf(item.getMinPrice())) {
                    item.setListPrice(Double.valueOf(str));
                    newOrderActivity.refreshKartWithNewItem(item);
                    newOrderActivity.saveOrUpdateTransactionInProgress();
                } else if (AppMgr.updatePriceOrder && newOrderActivity.checkMinPrice.equals("false")) {
                    item.setListPrice(Double.valueOf(str));
                } else {
                    openAlert(item.getMinPrice(), 1);
                }

                // For a line with no quantity, quantity 0 is applied again so the price change is
                // saved when the stock rules allow it. For a line with a quantity, that quantity
                // is reapplied, which recomputes totals and saves even when the price was refused.
                if (item.getOrderQty() == 0) {

                    if (newOrderActivity.forceStockCheck.equals("false")) {

                        if (AppMgr.updatePriceOrder && newOrderActivity.checkMinPrice.equals("false")) {
                            item.setListPrice(Double.valueOf(str));
                            refreshQuantityAtItem(item, 0.0);
                        }
                    } else if (newOrderActivity.forceStockCheck.equals("true")) {

                        if (AppMgr.updatePriceOrder && Double.valueOf(item.getInStock()) > 0) {
                            refreshQuantityAtItem(item, 0.0);
                        }

                    }
                } else {
                    refreshQuantityAtItem(item, item.getOrderQty());
                }

                refreshItemDetailPhone(item);
                d.cancel();
            }
        });
        // Backspace: in mode 2 it drops the last digit of the selected box and recomputes the
        // total through setValue with no digit; otherwise it drops the last character of the
        // entry.
        btnRemove.setOnClickListener( v ->  {

            if (selected == 2) {
                String numberCase, numberUnit;
                if (caseSelected.get()) {
                    String value = String.valueOf(inputValueCase.getText()).trim();
                    if (value.length() > 0) {
                        numberCase = value.substring(0, value.length() - 1);
                        inputValueCase.setText(numberCase);
                    }
                } else {
                    String value = String.valueOf(inputValueUnit.getText()).trim();
                    if (value.length() > 0) {
                        numberUnit = value.substring(0, value.length() - 1);
                        inputValueUnit.setText(numberUnit);
                    }
                }

                setValue(true, inputValueCase, inputValueUnit, tvResult, caseSelected.get(), Integer.parseInt(item.packSize), "");

            } else {

                String str2 = String.valueOf(tvResult.getText()).trim();
                if (str2.length() > 0) {
                    String numbers = str2.substring(0, str2.length() - 1);
                    tvResult.setText(numbers);
                }
            }

        });

        dialog.show();

    }

    /**
     * Restyles both boxes so the one taking digits has the light-grey background with white text,
     * and the other a white background with light-grey text.
     */
    public void selectionInput( boolean selectCase, LinearLayout caseBox, LinearLayout unitBox, TextView textCase, TextView textUnit, EditText inputValueCase, EditText inputValueUnit) {

        caseBox.setBackgroundResource( !selectCase ? R.drawable.rounded_keyboard_white: R.drawable.rounded_keyboard_light_grey);
        textCase.setTextColor( !selectCase ? colorLightGray: colorWhite);
        inputValueCase.setTextColor( !selectCase ? colorLightGray: colorWhite);
        inputValueCase.setBackgroundTintList( ColorStateList.valueOf( selectCase ? colorLightGray : colorWhite) );
        inputValueCase.setHintTextColor( !selectCase ? colorLightGray: colorWhite);

        unitBox.setBackgroundResource( selectCase ? R.drawable.rounded_keyboard_white : R.drawable.rounded_keyboard_light_grey);
        textUnit.setTextColor( selectCase ? colorLightGray:colorWhite );
        inputValueUnit.setTextColor( selectCase ? colorLightGray:colorWhite );
        inputValueUnit.setBackgroundTintList( ColorStateList.valueOf( !selectCase ? colorLightGray : colorWhite) );
        inputValueUnit.setHintTextColor( selectCase ? colorLightGray:colorWhite );

    }

    /**
     * In mode 2 a digit is appended to the selected box (a lone "0" is replaced and a point
     * ignored), and the total in cases becomes cases + round(units) / pack: 2 cases and 6 units of
     * a 12-pack give 2.5, and 24 units give 4. Outside mode 2 the digit is simply appended to the
     * entry text.
     */
    private void setValue(boolean allowCase, EditText inputValueCase, EditText inputValueUnit, TextView textQty, boolean selectCase, int packSize, String number){
        String num = "0";
        String str2;
        if(allowCase){
            if(number.equals("."))
            return;

            if(selectCase){

                if(inputValueCase.getText().toString().equals("0"))
                    inputValueCase.setText("");

                inputValueCase.setText( inputValueCase.getText().toString().concat(number) );
            }
            else {
                if(inputValueUnit.getText().toString().equals("0"))
                    inputValueUnit.setText("");

                inputValueUnit.setText( inputValueUnit.getText().toString().concat(number) );
            }

            str2 = String.valueOf(inputValueCase.getText()).trim();
            // An empty box, or one starting with a point, counts as 0.
            float co = Float.parseFloat((str2.equals("") || (str2.indexOf(".") == 0)) ? "0" : str2);

            str2 = String.valueOf(inputValueUnit.getText()).trim();
            int textUnit =  Math.round( Float.parseFloat(( str2.equals("") || (str2.indexOf(".") == 0) ) ? num : str2));

            // Total quantity expressed in cases
            float value = co + ((float) textUnit / packSize);
            // Whole totals print without decimals; others use up to four decimals with a US point,
            // so 1 case plus 1 unit of a 3-pack shows "1.3333".
            if(value%1 == 0){
                textQty.setText( String.format(Locale.getDefault(), "%.0f", value) );
            }else {
                DecimalFormat df = new DecimalFormat("0.####", new DecimalFormatSymbols(Locale.US));
                String formattedValue = df.format(value);
                textQty.setText(formattedValue);
            }


        }else {
            textQty.setText(textQty.getText().toString().concat(number));
        }


    }

    /**
     * Turns an action into the target quantity, then applies it directly or through the stock
     * check. On a non-credit transaction a credit line holds negative quantities, so "add" moves
     * away from zero, "remove" moves towards it, and a keypad value is negated: from -2, "add"
     * gives -3, and keypad 5 gives -5.
     */
    private void setAmount(final Struct_Product item, final String action ){

        Double orderQty = item.getOrderQty();
        DecimalFormat df_b = new DecimalFormat("###,###,###.##");

        switch (action){
            case "add":
                if( (item.itemStatusId >= newOrderActivity._defaultCreditType) && (AppMgr.getInstance().ActiveOrderTypeId != newOrderActivity._TransactionTypeCredit) ){
                    qtyCatalog = (orderQty - 1);
                } else {
                    qtyCatalog = (orderQty + 1);
                }

                break;
            case "remove":
                if( (item.itemStatusId >= newOrderActivity._defaultCreditType) && (AppMgr.getInstance().ActiveOrderTypeId != newOrderActivity._TransactionTypeCredit) ){
                    qtyCatalog = (orderQty + 1);
                } else {
                    // Never below 0, as on the cart and list rows: 0.5 becomes 0.
                    qtyCatalog = Math.max(orderQty - 1, 0);
                }

                break;
            case "keypad":
                if( (item.itemStatusId >= newOrderActivity._defaultCreditType) && (AppMgr.getInstance().ActiveOrderTypeId != newOrderActivity._TransactionTypeCredit) ){
                    qtyCatalog = (qtyKeypad * -1);
                } else {
                    qtyCatalog = qtyKeypad;
                }
                break;
        }

        // Stock is checked only for a positive target and only when stock forcing or inventory
        // checks are on. A target within stock is applied, and one above it opens the stock alert
        // instead; zero or negative targets, and orders without checks, are applied directly.
        if(qtyCatalog > 0 && (newOrderActivity.forceStockCheck.equals("true") || newOrderActivity.checkInventory.equals("true")) ){

            if (qtyCatalog <= Double.valueOf(item.getInStock())) {

                if( Double.valueOf(item.getInStock()) == 0 && qtyCatalog == 0 ){
                    openAlert(item.getInStock(), 0);
                } else {
                    if( qtyCatalog <= Double.valueOf(item.getInStock()) )
                        refreshQuantityAtItem(item, qtyCatalog);
                }

            } else {
                openAlert(item.getInStock(), 0);
            }

        }else {
            refreshQuantityAtItem(item, qtyCatalog);
        }
    }

    /**
     * Applies value as the line's new quantity and passes it on, in this order: item counts,
     * template-history state, order total, cart and product adapters, the saved transaction, and
     * this screen.
     */
    private void refreshQuantityAtItem(Struct_Product item, Double value){
        DecimalFormat df_b = new DecimalFormat("###,###,###.##");
        Double lastValue = item.getOrderQty();

        // countRecords is 0 when the line is being cleared and 1 otherwise, and cItemIdCount is
        // emptied before countItemsNewOrder runs; this recount happens only when the old quantity
        // was not negative.
        if( (lastValue >= 0 ) || ( item.getOrderQty() >= 0 && value == 0 ) ){

            if( item.getOrderQty() >= 0 && value == 0 )
                newOrderActivity.countRecords = 0;
            else newOrderActivity.countRecords = 1;

            newOrderActivity.cItemIdCount = "";
            newOrderActivity.countItemsNewOrder();
        }

        // A line marked as added from a list loses that mark and gets addZero on its first
        // quantity change, and countHistory drops by one; whenever countHistory is 0, the
        // template-forcing flags are cleared.
        if(item.getAddItemList()) {
            item.setAddItemList( false );
            item.setAddZero( true );
            newOrderActivity.countHistory--;
        }

        if (newOrderActivity.countHistory == 0) {
            newOrderActivity.forceTemplateList = false;
            newOrderActivity.forceTemplateCheck = "false";
        }

        // amount is reset to 0 right before updateTotalOrder runs.
        newOrderActivity.amount = 0.0;
        newOrderActivity.updateTotalOrder();

        // The quantity is written only after the total update above.
        item.setOrderQty( value );

        if(value == 0){
            newOrderActivity.kartListAdapter_2.notifyDataSetChanged();
            newOrderActivity.countItemsNewOrder();
        }

        // The cart filter is reset to empty, the line is pushed into the cart, and the product
        // lists are refreshed: the product and grid adapters on a tablet, the phone cart adapter
        // otherwise.
        newOrderActivity.kartListAdapter_2.getFilter().filter("");
        newOrderActivity.refreshKartWithNewItem(item);
        newOrderActivity.kartListAdapter_2.notifyDataSetChanged();


        if( AppMgr.isTablet ) {
            newOrderActivity.adapterProdNewOrder.notifyDataSetChanged();
            newOrderActivity.gridAdapterNewOrder.notifyDataSetChanged();
        } else {
            CartPhoneActivity.adapterProdNewOrderCart.notifyDataSetChanged();
        }

        newOrderActivity.saveOrUpdateTransactionInProgress();
        refreshItemDetailPhone(item);

    }

    /**
     * Shows a dialog titled "Warning". nun above 0 means the minimum-price alert, with stockCount
     * holding the minimum, shown only when minimum checks are on; otherwise it is a stock alert,
     * with stockCount holding the stock. Fonts are set after show() because the dialog's text and
     * button views exist only once it is shown.
     */
    private void openAlert(String stockCount, int nun) {
        TextView tvTitle = new TextView(context);
        Typeface font = Typeface.createFromAsset(context.getAssets(), newOrderActivity.A_BOLD);
        tvTitle.setText("Warning");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setTypeface(font);
        tvTitle.setTextSize(20);

        if (nun > 0) {

            if (newOrderActivity.checkMinPrice.equals("true")) {

                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setCustomTitle(tvTitle)
                        .setMessage("Minimum authorized price for this product is, " + stockCount)
                        .setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.cancel())
                        .show();

                TextView textViewMessage = alertDialog.findViewById(android.R.id.message);
                Button btn1 = alertDialog.findViewById(android.R.id.button1);
                Button btn2 = alertDialog.findViewById(android.R.id.button2);
                Button btn3 = alertDialog.findViewById(android.R.id.button3);

                textViewMessage.setTypeface(font);
                btn1.setTypeface(font);
                btn2.setTypeface(font);
                btn3.setTypeface(font);

                alertDialog.show();
            }

        } else {

            // With stock forcing on, inventory checks are switched off first, so only this
            // blocking message appears and the prompt below is skipped.
            if (newOrderActivity.forceStockCheck.equals("true")) {
                newOrderActivity.checkInventory = "false";
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setCustomTitle(tvTitle)
                        .setMessage("\"Insufficient inventory, " + stockCount + "\" available")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();

                TextView textViewMessage = alertDialog.findViewById(android.R.id.message);
                Button btn1 = alertDialog.findViewById(android.R.id.button1);
                Button btn2 = alertDialog.findViewById(android.R.id.button2);
                Button btn3 = alertDialog.findViewById(android.R.id.button3);

                textViewMessage.setTypeface(font);
                btn1.setTypeface(font);
                btn2.setTypeface(font);
                btn3.setTypeface(font);
                alertDialog.show();

            }

            // The soft check asks whether to continue. Yes sets the quantity to the keypad value
            // and then applies qtyCatalog, the target setAmount computed; No only closes.
            if (newOrderActivity.checkInventory.equals("true")) {

                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setCustomTitle(tvTitle)
                        .setMessage("\"Insufficient Inventory: " + stockCount + ", continue adding?\",")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                currentItem.setOrderQty(qtyKeypad);
                                refreshQuantityAtItem(currentItem, qtyCatalog);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();

                TextView textViewMessage = alertDialog.findViewById(android.R.id.message);
                Button btn1 = alertDialog.findViewById(android.R.id.button1);
                Button btn2 = alertDialog.findViewById(android.R.id.button2);
                Button btn3 = alertDialog.findViewById(android.R.id.button3);

                textViewMessage.setTypeface(font);
                btn1.setTypeface(font);
                btn2.setTypeface(font);
                btn3.setTypeface(font);
                alertDialog.show();

            }

        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every resume registers this activity for results and starts the camera, and onPause stops
     * it; outside scanner mode the view is hidden but still started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();

        scannerView.stopCamera();

    }

    /**
     * Clears the open-detail flag, tells the host screen (the tablet order screen or the phone
     * cart) through setScannerCameraOf, and resets the scan state and currentItem.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        newOrderActivity.isFromCatalogDetail = false;

        if(AppMgr.isTablet)
            newOrderActivity.setScannerCameraOf();
        else
            CartPhoneActivity.setScannerCameraOf();


        LastUpc = "";
        currentItem = null;
        scannerView.stopCamera();
        isSelectionActive = false;
    }

    /**
     * Handles one decoded barcode. Random-weight labels are tried first. Then scans are ignored
     * while the chooser is open, a repeat of the last single match only plays the alert, and any
     * other scan is looked up in newOrderActivity.productsArrayNewOrder. Every path that reaches
     * the end resumes the preview 3 s later.
     */
    @Override
    public void handleResult(Result result) {

        ArrayList<Struct_Product> items = new ArrayList<>();
        boolean isFound = false;
        Struct_Product item = null;

        final boolean isRandomW = getRandomWeight(result.getText());
        if(isRandomW) {
            // A weight label has already been added to its product, so the lookup is skipped and
            // the preview resumed after 3 s.
            new android.os.Handler().postDelayed(() -> scannerView.resumeCameraPreview(DetailsCatalogNewOrder.this), 3000);
            return;
        }

        // Returns without resuming the preview, so a scan during the chooser leaves the camera
        // paused until the chooser's cancel handler resumes it; the weight-label check above still
        // runs first.
        if (isSelectionActive) return;

        if (!result.getText().toLowerCase().equals(LastUpc)) {

            for (Struct_Product mitem : newOrderActivity.productsArrayNewOrder) {
                // Both sides are lower-cased, trimmed and stripped of the listed punctuation, so
                // "012-345.678" matches "012345678"; every match is collected.
                if ((result.getText().toLowerCase().trim().replaceAll("[!@#$%^&*(),.?\":{}|/_<>-]", ""))
                        .equals((mitem.getUpcCode().toLowerCase().trim().replaceAll("[!@#$%^&*(),.?\":{}|/_<>-]", "")))) {

                    isFound = true;

                    item = mitem;
                    items.add(item);
                }
            }

            if (isFound) {

                // When several products share the code, a chooser lists them as "[code] name".
                // Picking one redraws it and cancels the chooser, and the cancel handler resumes
                // scanning after 1 s.
                if (items.size() > 1) {

                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_scann_options);

                    LinearLayout bottomLayout = dialog.findViewById(R.id.layoutUMBASE);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lparams.setMargins(5, 20, 5, 20);

                    for (int i = 0; i < items.size(); i++) {
                        String rowName = String.format(Locale.getDefault(), "[%s] %s", items.get(i).code, items.get(i).name);
                        TextView tvUms = new TextView(context);

                        try {
                            tvUms.setText(rowName);
                            tvUms.setPaddingRelative(0, 5, 0, 0);
                            tvUms.setTag(items.get(i));
                            tvUms.setOnClickListener(v -> {

                                Struct_Product nitem = (Struct_Product) tvUms.getTag();
                                currentItem = nitem;
                                LastUpc = "";
                                refreshItemDetailPhone(nitem);
                                dialog.cancel();

                            });
                            tvUms.setTextSize(14);
                            tvUms.setTypeface(Typeface.DEFAULT_BOLD);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvUms.setGravity(Gravity.CENTER);
                        tvUms.setLayoutParams(lparams);

                        bottomLayout.addView(tvUms);
                    }

                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    isSelectionActive = true;

                    dialog.setOnCancelListener(dialog1 -> {
                        isSelectionActive = false;
                        new android.os.Handler().postDelayed(() -> scannerView.resumeCameraPreview(DetailsCatalogNewOrder.this), 1000);
                    });

                } else {

                    // A single match becomes LastUpc, currentItem, and the selection in AppMgr and
                    // both cart adapters.
                    LastUpc = items.get(0).getUpcCode().toLowerCase().trim();
                    currentItem = items.get(0);
                    refreshItemDetailPhone(currentItem);
                    AppMgr.getInstance().selectedItemObject = currentItem;
                    CartAndProductsPhoneAdapter.itemSelected = currentItem;
                    kartListAdapterPhone.itemSelected = currentItem;
                }

            } else {
                // No match clears currentItem and shows the empty detail.
                item = null;
                currentItem = item;
                refreshItemDetailPhoneNotFound();
                LastUpc = "";
            }

            // Plays the success sound for a match and the alert sound otherwise, with a vibration
            // either way.
            PlaySoundS(isFound);
            vibrateAction();

        } else {

            PlaySoundS(false);
            vibrateAction();
        }


        new android.os.Handler().postDelayed(() -> scannerView.resumeCameraPreview(DetailsCatalogNewOrder.this), 3000);

    }

    // Random-weight barcodes carry the item code and the weight inside the UPC
    private boolean getRandomWeight(String Upc) {

        // Only 12- and 13-character codes are read. A 13-character code holds the five-character
        // item code at positions 2 to 6, the whole weight at 7 to 9 and the fraction at 10 and 11;
        // a 12-character code has every field one position earlier. So "2012345003507" gives code
        // "12345".
        boolean foundRandom = false;
        Struct_Product item;
        int upcLength = Upc.length();
        int shortUpc = 0;

        if ( (upcLength == 13) || (Upc.length() == 12) ) {

            int codeFrom2, codeTo7, valueTo10, valueTo12;
            double value;

            if( Upc.length() == 12) { shortUpc = 1; }

            codeFrom2 = 2 - shortUpc;
            codeTo7 = 7 - shortUpc;
            valueTo10 = 10 - shortUpc;
            valueTo12 = 12 - shortUpc;

            String s_upc = Upc.substring(codeFrom2, codeTo7);
            String valI = Upc.substring(codeTo7, valueTo10);
            String valF = Upc.substring(valueTo10, valueTo12);

            // "%d" drops the leading zeros of the whole part, so "003" and "50" become "3.50" and
            // then 3.5. A non-digit in either field means the code is no weight label.
            try {
                value = Double.parseDouble(String.format(Locale.getDefault(), "%d.%s", Integer.parseInt(valI), valF));
            } catch (NumberFormatException e) {
                return false;
            }

            // The first product whose code equals the label's code and whose isRandomW is "1" gets
            // the weight added to its quantity and qtyMisc2 raised by one. With no such product
            // the method returns false, and the normal UPC lookup runs.
            for (int i = 0; i < newOrderActivity.productsArrayNewOrder.size(); i++) {
                item = newOrderActivity.productsArrayNewOrder.get(i);
                if (item.code.equals(s_upc) && item.isRandomW.equals("1") ) {

                    item.orderQty +=  value;
                    item.qtyMisc2 += 1;
                    AppMgr.getInstance().selectedItemObject = item;
                    CartAndProductsPhoneAdapter.itemSelected = item;
                    kartListAdapterPhone.itemSelected = item;
                    // Only a phone has the catalogue screen's list; a tablet refreshes its own.
                    if (AppMgr.isTablet) {
                        currentItem = item; // the detail it redraws
                        refreshQuantityAtItem(item, item.orderQty);
                    } else {
                        CartPhoneActivity.adapterProdNewOrderCart.refreshQuantityAtItem(item, item.orderQty);
                    }

                    // Next, the row is selected in the phone cart list, the scan sound is played,
                    // LastUpc takes the product's UPC, and the detail is redrawn for it.
                    CartAndProductsPhoneAdapter.lastPosition = i;

                    if (!AppMgr.isTablet) {
                        CartPhoneActivity.CartListPhone.setSelection(i);
                    }

                    AppMgr.getInstance().PlaySoundS(true, this);
                    LastUpc = item.upcCode;
                    currentItem = item;
                    refreshItemDetailPhone(currentItem);

                    foundRandom = true;
                    break;
                }

            }

        }

        return foundRandom;

    }

    /**
     * Plays the scan sound after a match and the alert sound otherwise, creating a new player for
     * each call.
     */
    private void PlaySoundS(Boolean found) {

        MediaPlayer r;
        if (found) {
            r = MediaPlayer.create(context, R.raw.scan);
        } else {
            r = MediaPlayer.create(context, R.raw.alert);
        }
        r.start();
    }

    /**
     * True when the camera permission is already granted.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * After a refusal a toast says so. From API 23, while the permission is still missing, an
     * OK/Cancel prompt offers to ask again, and Cancel just closes it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (cameraAccepted) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel("You need to allow CAMERA permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermission();
                                            }
                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Plain two-button alert: the OK listener is the caller's, and Cancel only closes.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

}
