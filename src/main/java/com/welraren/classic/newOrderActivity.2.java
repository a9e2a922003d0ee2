package com.welraren.classic;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.calbetor.PLDashboard;
import com.calbetor.listView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Screen for building a transaction: the user browses and searches the product catalog, manages
 * the cart and approves. Tablet and phone layouts share this class. Almost all state lives in
 * public static fields that the adapters and AppMgr read, so that state outlives any single
 * instance of the activity.
 */
public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener,
        DepartmentFragment.OnFragmentInteractionListener{
    public static newOrderActivity instance;
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static kartListAdapter kartListAdapter_2;
    public static ListView listProdNewOrder;
    public static GridView gridProdNewOrder;
    public static ListView kartListProdNewOrder;
    /**
     * "1" or "2" sends catalog actions to the list adapter and any other value to the grid
     * adapter. It must be set before a search is submitted or a detail button is used.
     */
    public static String selecteTypeView;
    public static String selectedSortValue;
    //static handlers
    public static Handler handler;
    //ui handlers
    public static Context context;
    public static Resources resources;
    public static RelativeLayout globalSideDetail;
    public static RelativeLayout infoDetailLinearLayout;
    private static ImageView iconSearchUpc;
    public static MotionEvent motionEventTouch;
    //Filter Values
    public static String searchValue = "";
    public static String searchValueKart = "";
    public static String filterValue = "";
    public static String filterValue2 = "";
    public static String filterSort = "";
    public static boolean isDescending = false;
    /// This is the products Array
    public static ArrayList<Struct_Product> productsArrayNewOrder, productsArrayBKNewOrder;
    public static String checkInventory = "";
    public static String forceStockCheck = "";
    public static String showCostPrice = "";
    public static String showProfit = "";
    public static String cNewStatusId = "";
    public static  Struct_Customer customerSelected;

    //Detail Bar Buttons
    private static RelativeLayout DetailsButton, RelatedsButton;

    public static boolean CreateQuoteFromOrder = false;

    //Detail Bar Ids
    private static LinearLayout DetailAndRelatedBar;

    /**
     * Credit and the default credit line status share the value 4. The price-edit checks below
     * compare OrderTypeId with the literal 4, which is the same credit value.
     */
    public static int _TransactionTypeOrder = 1, _TransactionTypeInvoice = 2, _TransactionTypeQuote = 3, _defaultCreditType = 4, _TransactionTypeCredit = 4;

    // Dynamic Text UI Items
    private static TextView noteItem;
    public static Button btnTotalNewOrder;
    public static ImageButton btnBackCategory;
    public static EditText textQtyDetailCart;
    public static Button addCreditBtn;
    public static TextView creditHLabel, qtyC1, qtyC2, qtyC3, dateC1, dateC2, dateC3, labelNotesMisc;
    private static TextView NotesPH;
    public static TextView labelCredType, labelPackSize, labelCommission, labelHistory, costPriceLab, profitDetailLab, labelReferenceNumber, labelMiscDate, labelMiscShipDate, labelCustPO;
    public static EditText textReferenceNumber, textMiscDate, textMiscShipDate, textCustPO, textNotesMisc, notesItemDetail;
    public static TextView unitMeasureLab;
    public static boolean isItemFromScanner = false;
    public static RelativeLayout labelsAccountInfo, labelsMiscInfo;
    public static TextView date1_history1, value_date1;
    public static TextView date2_history2, value_date2;
    public static TextView date3_history3, value_date3;

    public static  LinearLayout layoutCredit;
    public static TextView creditTypeDetail, largeCreditabel;
    public static LinearLayout accountInfo, showHistory;
    private static LinearLayout docsDetailView;
    public static Typeface  tfavv;
    public static boolean showKeyPadForList = false, masMenosDetailBtn = false;
    public static boolean showHistoryBoolean = false;
    public static String isTablet = "false";
    private static RelativeLayout specialView;
    private static LinearLayout specDetails;
    public static int heigthLwKart, _TransactionTypeTransfer = 9;

    public static SearchView searchNewOrder, searchKartNewOrder;
    public static ScrollView DetailScroll;
    public static ListView ListRelated;
    public static int blueColorValue = Color.parseColor("#17628F") , aproveColorValue = Color.parseColor("#00d2be");
    public static boolean showCalculateCommission = false;

    public static int selectedPosition = 0;

    public static TextView totalValueDet;
    public static int accountOrMiscView = 0;
    public static int showInfoLayout = 0;
    private static RelativeLayout RelatedView;
    public static boolean addDuplicateCredit = false;

    // Customer Section
    public static TextView locationName;
    private static TextView shipToLabel;
    // Products Section

    public static TextView title_new_order, badge_noti_newOrder, upcLabel, qtyLabel, priceLabel, inStockLabel, categoryLabel, priceText, priceUText , priceMText, priceMLabel, inStockText, productLabel, textPackSize, code_prod_detail;
    public static TextView badge_countProducts_newOrder;
    private static LinearLayout customFieldsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance overwrites these static fields, so they always point at the most
        // recently created screen.
        instance = this;
        context = this;
        AppMgr.getInstance().CurrentContext = this.getApplicationContext();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        resources = getResources();
        AppMgr.getInstance().setContext(this);
        // This selection and sort state is static and would otherwise carry over from the previous
        // screen. The search and filter values are not reset here.
        selectedPosition = 0;
        selectedPositionChild = -1;
        selectedSortValue = "Clear";
        plDashboard = new PLDashboard();

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_new_order);
        ///Here I set the Common Array as the general Array to Load
        productsArrayNewOrder = AppMgr.getInstance().CommonProdNewOrder;
        // productsArrayNewOrder and productsArrayBKNewOrder are the same list objects AppMgr
        // holds, so a change made through either name is seen by both.
        productsArrayBKNewOrder = AppMgr.getInstance().CommonProdNewOrderBackUp;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //Reference the Account
        customerSelected = AppMgr.getInstance().getCustomer_selected();
        // A customer must be selected before this screen opens, because its accountId is read
        // immediately.
        _shipToAddressArray = AppMgr.getInstance().getCustomerShipToForId(customerSelected.accountId);
        //Adding the multiple taxes selection to the new orders screen
        AppMgr.struct_configObj taxConfig = AppMgr.getConfigWithName("CanUpdateTaxRate");
        taxes = new ArrayList<>();
        // Extra tax rates are loaded only when the parameter is exactly "true". Otherwise taxes
        // stays empty and the tax button stays hidden.
        if (taxConfig.parameter != null && taxConfig.parameter.equals("true")) { taxes = AppMgr.getInstance().getTaxes(); }

        // A positive tax rate already on the transaction header overrides the rate on
        // customerSelected, both here and in the dashboard script. A header rate of 0 or less
        // leaves the customer's rate in place.
        if (AppMgr.getInstance().CommonTrxHeader.taxRate > 0){
            customerSelected.taxRate = AppMgr.getInstance().CommonTrxHeader.taxRate;
            // Locale.US keeps the decimal separator a dot so the generated JavaScript stays valid.
            // A rate of 8.25 becomes "selectedAccount['taxRate'] = 8.25", while a locale with a
            // decimal comma would produce "8,25". %.2f also rounds to two places, so 8.256 is sent
            // as 8.26.
            String formatStringTax = "selectedAccount['taxRate'] = %.2f";
            plDashboard.execJavaScript(String.format(Locale.US, formatStringTax, customerSelected.taxRate));
        }

        UpSidePhone = (RelativeLayout)findViewById(R.id.UpSidePhone);
        searchNewOrder = (SearchView) findViewById(R.id.searchNewOrder);
        searchKartNewOrder = (SearchView) findViewById(R.id.searchKartNewOrder);
        ToolbarNewOrd = (Toolbar) findViewById(R.id.new_order_toolbar);
        customMenuOptions = (RelativeLayout)findViewById(R.id.customMenu);
        btnCategoryNewOrder = (ImageButton) findViewById(R.id.btnCategoryNewOrder);
        code_prod_detail = (TextView) findViewById(R.id.code_prod_detail);
        productLabel = (TextView)findViewById(R.id.productLabel);
        inStockText = (TextView) findViewById(R.id.inStockText);
        priceText = (TextView) findViewById(R.id.priceText);
        priceUText = (TextView) findViewById(R.id.priceULabel);
        priceMText = (TextView) findViewById(R.id.priceMText);
        priceMLabel = (TextView) findViewById(R.id.priceMLabel);
        totalValueDet = (TextView) findViewById(R.id.totalValueDet);
        categoryLabel = (TextView) findViewById(R.id.categoryLabel);
        textPackSize = (TextView) findViewById(R.id.textPackSize);
        title_new_order = (TextView) findViewById(R.id.title_new_order);
        inStockLabel = (TextView) findViewById(R.id.inStockLabel);
        priceLabel = (TextView)findViewById(R.id.priceLabel);
        upcLabel = (TextView)findViewById(R.id.upcLabel);
        qtyLabel = (TextView)findViewById(R.id.qtyLabel);
        labelPackSize = (TextView) findViewById(R.id.labelPackSize);
        labelCommission = (TextView) findViewById(R.id.labelCommission);
        labelHistory = (TextView) findViewById(R.id.labelHistory);
        costPriceLab = (TextView) findViewById(R.id.cost);
        profitDetailLab = (TextView) findViewById(R.id.profit);
        unitMeasureLab = (TextView) findViewById(R.id.UM);
        creditTypeDetail = (TextView) findViewById(R.id.credTypeValue);
        layoutCredit = (LinearLayout) findViewById(R.id.layoutForCredit);
        largeCreditabel = (TextView) findViewById(R.id.LargeCredLabel);
        labelCredType = (TextView) findViewById(R.id.labelCredType);
        addCreditBtn = (Button) findViewById(R.id.btnAddCreditCart);
        notesItemDetail = (EditText) findViewById(R.id.miscDetailVal);
        customFieldsLayout = (LinearLayout) findViewById(R.id.layoutCustomFieldsDetail);
        date1_history1 = (TextView) findViewById(R.id.date1_history1);
        value_date1 = (TextView) findViewById(R.id.value_date1);
        date2_history2 = (TextView) findViewById(R.id.date2_history2);
        value_date2 = (TextView) findViewById(R.id.value_date2);
        date3_history3 = (TextView) findViewById(R.id.date3_history3);
        value_date3 = (TextView) findViewById(R.id.value_date3);
        creditHLabel = (TextView) findViewById(R.id.labelCreditHistory);
        qtyC1 = (TextView) findViewById(R.id.qtyC1);
        qtyC2 = (TextView) findViewById(R.id.qtyC2);
        qtyC3 = (TextView) findViewById(R.id.qtyC3);
        dateC1 = (TextView) findViewById(R.id.dateC1);
        dateC2 = (TextView) findViewById(R.id.dateC2);
        dateC3 = (TextView) findViewById(R.id.dateC3);
        customerLabel = (TextView) findViewById(R.id.customerLabel);
        accountText = (TextView) findViewById(R.id.accountText);
        contactText = (TextView) findViewById(R.id.contactText);
        termsText = (TextView) findViewById(R.id.termsText);
        phoneText = (TextView) findViewById(R.id.phoneText);
        emailText = (TextView) findViewById(R.id.eMailText);
        preVisitText = (TextView) findViewById(R.id.prevVisitText);
        lastVisitText = (TextView) findViewById(R.id.lastVisitText);
        addressText = (TextView) findViewById(R.id.addressText);
        badge_countProducts_newOrder = (TextView) findViewById(R.id.badge_countProducts_newOrder);
        badge_noti_newOrder = (TextView) findViewById(R.id.badge_noti_newOrder);
        accountLabel = (TextView) findViewById(R.id.accountLabel);
        contactLabel = (TextView) findViewById(R.id.contactLabel);
        termsLabel = (TextView) findViewById(R.id.termsLabel);
        phoneLabel = (TextView) findViewById(R.id.phoneLabel);
        emailLabel = (TextView) findViewById(R.id.eMailLabel);
        preVisitLabel = (TextView) findViewById(R.id.prevVisitLabel);
        lastVisitLabel = (TextView) findViewById(R.id.lastVisitLabel);
        addressLabel = (TextView) findViewById(R.id.addressLabel);
        shipToLabel = (TextView) findViewById(R.id.shipToLabel);
        shipToValue = (EditText) findViewById(R.id.shipToValue);
        backNewOrder = (ImageButton)findViewById(R.id.backNewOrder);
        backNewOrder.setOnClickListener(v -> backNewOrder());
        btnInfoCustomer = (ImageButton)findViewById(R.id.btnInfoCustomer);
        btnYouKart = (ImageButton)findViewById(R.id.btnYouKart);
        btnHistoryNewOrder = (ImageButton)findViewById(R.id.btnHistoryNewOrder);
        btnHistoryNewOrder2 = (ImageButton)findViewById(R.id.btnHistoryNewOrder2);
        btnMenuOptionsCatalog = (ImageButton)findViewById(R.id.btnMenuOptionsCatalog);
        iconSearchUpc = (ImageView)findViewById(R.id.searchUpc);
        closeDetailProduct = (ImageButton) findViewById(R.id.closeDetailProduct);
        btnBackCategory = (ImageButton) findViewById(R.id.backCategory);
        btnApprove = (Button) findViewById(R.id.btnApprove);
        btnTotalNewOrder = (Button) findViewById(R.id.btnTotal);
        btnMenosDetailCart = (Button) findViewById(R.id.btnMenosDetailCart);
        btnMasDetailCart = (Button) findViewById(R.id.btnMasDetailCart);
        DetailAndRelatedBar = (LinearLayout) findViewById(R.id.detailsRelatedBar);
        docsDetailView = (LinearLayout) findViewById(R.id.detailDocumentsView);
        labelMiscDate = (TextView) findViewById(R.id.labelMiscDate);
        textMiscDate = (EditText) findViewById(R.id.textMiscDate);
        labelMiscShipDate = (TextView) findViewById(R.id.labelMiscShipDate);
        textMiscShipDate = (EditText) findViewById(R.id.textMiscShipDate);
        labelReferenceNumber = (TextView) findViewById(R.id.labelReferenceNumber);
        textReferenceNumber = (EditText) findViewById(R.id.textReferenceNumber);
        labelCustPO = (TextView) findViewById(R.id.labelCustPO);
        textCustPO = (EditText) findViewById(R.id.textCustPO);
        labelNotesMisc = (TextView) findViewById(R.id.labelNotesMisc);
        textNotesMisc = (EditText) findViewById(R.id.textNotesMisc);
        textQtyDetailCart =(EditText) findViewById(R.id.textQtyDetailCart);
        accountInfo = (LinearLayout) findViewById(R.id.accountInfoMisc);
        showHistory = (LinearLayout) findViewById(R.id.showHistory);
        noteItem = (TextView)findViewById(R.id.noteItemDetail);
        specialView = (RelativeLayout) findViewById(R.id.SpecView);
        specDetails = (LinearLayout) findViewById(R.id.specDetails);
        kartNewOrderView = (LinearLayout) findViewById(R.id.kartNewOrderView);
        labelsAccountInfo = (RelativeLayout) findViewById(R.id.labelsAccountInfo);
        labelsMiscInfo = (RelativeLayout) findViewById(R.id.labelsMiscInfo);
        globalSideDetail = (RelativeLayout)findViewById(R.id.globalSideDetail);
        infoDetailLinearLayout = (RelativeLayout)findViewById(R.id.productDetailKart);
        categoriesView =(RelativeLayout)findViewById(R.id.categoriesView);
        selectedCategoryText = (TextView) findViewById(R.id.selectedCategoryText);
        listProdNewOrder = (ListView)findViewById(R.id.listProdNewOrder);
        gridProdNewOrder = (GridView)findViewById(R.id.GridProdNewOrder);
        kartListProdNewOrder = (ListView)findViewById(R.id.kartListProdNewOrder);
        dateFormatter = new SimpleDateFormat(AppMgr.CommonFormatDate, Locale.getDefault());
        nf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm a", Locale.getDefault());
        shortDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        optionSignature =(RelativeLayout)findViewById(R.id.optionSignPhone);
        optionPrint =(RelativeLayout)findViewById(R.id.optionPrintPhone);
        optionEmail =(RelativeLayout)findViewById(R.id.optionEmailPhone);
        optionDex =(RelativeLayout)findViewById(R.id.optionDexPhone);
        optionDiscount =(RelativeLayout)findViewById(R.id.optionDiscountPhone);
        optionPayment =(RelativeLayout)findViewById(R.id.optionPaymentPhone);
        optionCopy =(RelativeLayout)findViewById(R.id.optionCopyPhone);
        optionDocuments =(RelativeLayout)findViewById(R.id.optionDocsPhone);
        optionConvertTrx = (RelativeLayout)findViewById(R.id.optionConvertPhone);
        convertToImage = (ImageView)findViewById(R.id.iconConvert);
        ConvertOptionText = (TextView)findViewById(R.id.textOptionConvert);
        signedByPhone = (EditText) findViewById(R.id.signedByPhone);
        CustomerPH =(TextView)findViewById(R.id.CustomerPH);
        AddressPH =(TextView)findViewById(R.id.addressPH);
        InvoiceNoPH =(TextView)findViewById(R.id.invoiceNoPH);
        AccountNoPH =(TextView)findViewById(R.id.accounPH);
        ShipDatePh =(TextView)findViewById(R.id.ShipDatePH);
        ShipDatePHVal = (TextView)findViewById(R.id.ShipDatePHVal);
        NotesPH =(TextView)findViewById(R.id.NotesPH);
        btnYourCartPhone = (ImageButton)findViewById(R.id.btnYouKartNOPhone);
        btnAddYourCartPhone = (ImageButton)findViewById(R.id.btnAddMore);
        yourCartStrinPhone = (TextView)findViewById(R.id.yourCartText);
        iconInfoEditCust = (ImageButton)findViewById(R.id.accounInfoMiscPhone);
        taxSelection = (AppCompatButton)findViewById(R.id.taxSelection);
        // The tax button appears only when rates are loaded and the customer is not exempt from
        // tax 1.
        if (taxes.size() > 0 && customerSelected.tax1Exempt == 0) { taxSelection.setVisibility(View.VISIBLE); }

        // %% prints a literal percent sign after the formatted rate.
        taxSelection.setText(String.format(Locale.getDefault(),"TAX: %s%%", AppMgr.decimalFormat.format(customerSelected.taxRate)));
        taxSelection.setOnClickListener(view -> showTaxOptions());
        layoutLocation = (RelativeLayout)findViewById(R.id.layoutLocation);
        locationName = (TextView) findViewById(R.id.locationText);

        mainOptionsView = (RelativeLayout)findViewById(R.id.mainOptionsView);
        optionsLayout = (LinearLayout) findViewById(R.id.multiOptionsLayout);
        LoadingView = (RelativeLayout) findViewById(R.id.loadingView);
        tfavv =Typeface.DEFAULT;
        prodCategoryAll = AppMgr.getInstance().getCategories(this);

        // Credits and transfers turn off profit, cost price, commission, inventory checks and
        // order discounts. The in-stock display stays on only for transfers, and only transfers
        // also switch credits off. All of these are static AppMgr settings, written directly
        // rather than copied.
        if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeCredit || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeTransfer ){
            showProfit = "false"; AppMgr.orderLowProfitPercent = 0.0;
            if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeTransfer) { AppMgr.configShowInStock = true; }else{ AppMgr.configShowInStock = false;}
            showCostPrice = "false"; showCalculateCommission = false; checkInventory = "false"; forceStockCheck = "false"; AppMgr.AllowOrderDiscount = false;
            if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeCredit) { } else{ AppMgr.CreditsEnabled = false; }
        }

        // This is a java.util.logging.Handler, not an Android message handler. Its only behaviour
        // is in flush(), which finishes this activity, so code holding the static handler can
        // close the screen by calling flush(). close() and publish() do nothing.
        handler = new Handler() {
            public void close() throws SecurityException {
            }
            public void flush() {
                newOrderActivity.this.finish();
            }
            @Override
            public void publish(LogRecord record) {
            }
        };

        btnTotalNewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderCheckOut();
            }
        });

        // The approval checks run in a fixed order, and each failure shows a dialog and stops. The
        // order is: required items, minimum amount (orders and invoices only), negative total,
        // then missing lot numbers. approveConfirm() runs only when every check passes and the
        // cart holds at least one line. An empty cart does nothing and shows no message.
        btnApprove.setOnClickListener(view -> {
            //first we verfy the add Required Items
            if (RequiredExist())
            {
                new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                        .setTitle("Error")
                        .setMessage(getString(R.string.addRequired))
                        .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}})
                        .setIcon(android.R.drawable.ic_dialog_alert).show();

                return;
            }

            if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeInvoice) {
                float minimumAmount = AppMgr.getInstance().getCustomer_selected().amountOrderMinimum;
                // A minimum of 0 or less means no minimum applies. Otherwise the header total must
                // reach it; a minimum of 100 rejects a total of 99.99.
                if (minimumAmount > 0 && AppMgr.getInstance().CommonTrxHeader.totalAmount < minimumAmount) {
                    String ctype = AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder ? getString(R.string.trxNameOrd) : getString(R.string.trxNameInv);
                    String messageFormat = getString(R.string.minAmountMessage);
                    // The message format receives the transaction name first and the minimum
                    // amount second.
                    String message = String.format(Locale.getDefault(), messageFormat, ctype, minimumAmount);
                    new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                            .setTitle("Alert")
                            .setMessage(message)
                            .setPositiveButton(android.R.string.yes, (dialog, which) -> { })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    return;
                }
            }

            if (checkTotalIsNegative()) {
                return;
            }

            // A non-empty string means some lines still need a lot number, and the same string is
            // appended to the alert text. The method is called twice, once for the test and once
            // for the message.
            if(AppMgr.getInstance().checkLotNumberRequired().length() > 0 ) {
                String lotMessage = getString(R.string.lotNumReqMessage) + AppMgr.getInstance().checkLotNumberRequired();
                new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
                        .setTitle("Alert")
                        .setMessage(lotMessage)
                        .setPositiveButton(android.R.string.no, (dialog, which) -> {})
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                return;
            }

            //If is not Required, Approve Order Normal way
            if(AppMgr.MainCartList.size() > 0) {approveConfirm();}
        });

    btnApprove.setBackgroundColor(aproveColorValue);btnApprove.setTextColor(whiteColorValue); btnTotalNewOrder.setBackgroundColor(blueColorValue);btnTotalNewOrder.setTextColor(whiteColorValue);
    btnApprove.setText(getString(R.string.approve_txt)); prepareTransactionHeader();
    adapterProdNewOrder= new listProdAdapterNewOrder(this);
    kartListAdapter_2 = new kartListAdapter(this);
    // MotionEvent.obtain takes the down time and then the event time, so this ACTION_UP at (0, 0)
    // is stamped 100 ms after its down time.
    motionEventTouch = MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis() + 100,
            MotionEvent.ACTION_UP,
            0.0f,
            0.0f,
            0
    );

        // UpSidePhone exists only in the phone layout, so a null lookup selects the tablet setup,
        // which ends by setting isTablet to "true". The other branch sets "false" and locks the
        // screen to portrait.
        if (UpSidePhone == null){
            layoutLocation.setOnClickListener(v -> renderDepartmentsFragment());
            if(AppMgr.AllowItemLocation ) {layoutLocation.setVisibility(LinearLayout.VISIBLE);} else{ layoutLocation.setVisibility(LinearLayout.GONE);}

                quickCode = (ImageView) findViewById(R.id.quickCode);
                quickCode.setColorFilter(getResources().getColor(R.color.mainBlueListaso)); quickCode.setOnClickListener(v -> showKeypadItem(null));
                setupSearchView(); globalViewNewOrderTablet = (LinearLayout) findViewById(R.id.globalViewNewOrderTablet);
                specialView.setVisibility(View.GONE); noteItem.setVisibility(View.GONE);
                specDetails.setVisibility(View.GONE); RelatedsButton = (RelativeLayout) findViewById(R.id.btnRelatedPhone);
                DetailsButton = (RelativeLayout) findViewById(R.id.btnDetailsPhone);
                DetailScroll = (ScrollView) findViewById(R.id.scrollViewDetail); RelatedView = (RelativeLayout) findViewById(R.id.SideViewRelated);
                ListRelated = (ListView) findViewById(R.id.listRelateds); customFieldMinimumAmountLabel = (TextView) findViewById(R.id.customFieldMinimumAmountLabel);
                customFieldMinimumAmountText = (TextView) findViewById(R.id.customFieldMinimumAmountText);

                RelatedsButton.setOnClickListener(view -> {DetailScroll.setVisibility(View.GONE); RelatedView.setVisibility(View.VISIBLE); RelatedsButton.setBackgroundResource(R.drawable.btn_style_neworder); DetailsButton.setBackgroundResource( R.drawable.btn_neworder_prod);});
                DetailsButton.setOnClickListener(view -> {DetailScroll.setVisibility(View.VISIBLE); RelatedView.setVisibility(View.GONE); RelatedsButton.setBackgroundResource( R.drawable.btn_neworder_prod); DetailsButton.setBackgroundResource(R.drawable.btn_style_neworder);});

                // The grid adapter is also stored in the static gridAdapterNewOrder that the
                // listeners use.
                gridProdAdapterNewOrder gridatapter = gridAdapterNewOrder= new gridProdAdapterNewOrder(this);;
                gridProdNewOrder.setAdapter(gridatapter);
                listProdNewOrder.setAdapter(adapterProdNewOrder);
                listProdNewOrder.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                kartListProdNewOrder.setAdapter(kartListAdapter_2);
                //To show the Customer info
                btnInfoCustomer.setOnClickListener(view -> showCustomerInfo());
                btnYouKart.setOnClickListener(view -> tapYourCartButton());
                btnHistoryNewOrder.setOnClickListener(view -> showHistoryOption(1));
                btnHistoryNewOrder2.setOnClickListener(view -> showHistoryOption(2));
                btnMenuOptionsCatalog.setOnClickListener(view ->showCatalogOptions());
                closeDetailProduct.setOnClickListener(view -> destroyItemDetail());
                btnCategoryNewOrder.setOnClickListener(view -> tapCategory());
                btnBackCategory.setOnClickListener(v -> backCategory());

                iconSearchUpc.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // The first touch enters UPC search mode: the icon turns red and the
                        // search box takes focus. The next touch leaves that mode, restores the
                        // black icon, resets the adapters' remembered positions, and clears the
                        // query and both filters.
                        if (!isSearchUpc) {
                            int newColor = getResources().getColor(R.color.primaryRedLS);
                            iconSearchUpc.setColorFilter(newColor);
                            searchNewOrder.setFocusable(true);
                            searchNewOrder.requestFocus();
                            isSearchUpc = true;
                        } else {
                            isSearchUpc = false;

                            int oldColor = Color.parseColor("#000000");
                            iconSearchUpc.setColorFilter(oldColor);


                            // -1 clears the remembered row in both adapters before their filters
                            // are emptied.
                            listProdAdapterNewOrder.lastPosition = -1;
                            gridProdAdapterNewOrder.lastPositionGrid = -1;
                            searchNewOrder.clearFocus();
                            searchNewOrder.setFocusable(false);
                            searchNewOrder.setQuery("", true);
                            adapterProdNewOrder.getFilter().filter("");
                            gridAdapterNewOrder.getFilter().filter("");
                        }
                        enableScanCamera();
                        // Returning false leaves the touch event unconsumed.
                        return false;
                    }
                });


                textNotesMisc.setText(AppMgr.getInstance().CommonTrxHeader.memo);
                unitMeasureLab.setOnClickListener(view -> renderUMOptions()); unitMeasureLab.setEnabled(false);
                layoutCredit.setVisibility(View.GONE); largeCreditabel.setVisibility(View.GONE);
                // The SearchView's inner text field is found through the framework id
                // "android:id/search_src_text" so its size and typeface can be changed.
                int id2 = searchNewOrder.getContext().getResources().getIdentifier("android:id/search_src_text",null, null);
                TextView textView2Search = (TextView) this.searchNewOrder.findViewById(id2); textView2Search.setTextSize(14);textView2Search.setTypeface(tfavv);
                int id3 = searchKartNewOrder.getContext().getResources().getIdentifier("android:id/search_src_text",null, null);
                TextView textViewSearch = (TextView) this.searchKartNewOrder.findViewById(id3);
                textViewSearch.setTextSize(14);textViewSearch.setTypeface(tfavv);

                int calculateHeightRelativeLayout;
                calculateHeightRelativeLayout = btnApprove.getHeight() + btnTotalNewOrder.getHeight();
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.approveAndTotalBtns); relativeLayout.setMinimumHeight(calculateHeightRelativeLayout);

                searchNewOrder.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
        public boolean onQueryTextSubmit (String query) {
            if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
                showKeyPadForList = true;
            } else {
                showKeyPadForList = false;
            }
            // The scanner flag is captured before searchUpc() runs, so the lookup knows whether
            // the query came from UPC mode.
            isItemFromScanner = isSearchUpc;
            searchUpc(query);
            // Clearing with submit set to false avoids a second submit.
            searchNewOrder.setQuery("", false);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            searchValue = newText;
            // In UPC mode, typing does not filter the catalog; only a submitted query is looked
            // up.
            if (isSearchUpc == false) gridAdapterNewOrder.getFilter().filter(newText);
            if (isSearchUpc == false) adapterProdNewOrder.getFilter().filter(newText);
            destroyItemDetail();
            return true;
        }
    });

    // Price is editable when price updates are allowed in general, or when credit-only price
    // updates are allowed and this transaction is a credit.
    priceText.setEnabled( AppMgr.updatePriceOrder || (AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 4 ) );

    priceText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isCredit = AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 4;
            // The dialog field must already hold a Dialog because isShowing() is called on it.
            // While a keypad is open, another tap does nothing. Mode 1 is passed for price
            // editing; the quantity keypad passes 0 or 2.
            if (!kartListAdapter_2.dialog.isShowing() && (AppMgr.updatePriceOrder  || isCredit)) {
                kartListAdapter_2.dialog = new Dialog(kartListAdapter.activity);
                    // When masMenosDetailBtn is set, the item comes from the catalog adapter that
                    // selecteTypeView picks: "1" or "2" means the list, any other value the grid.
                    // Otherwise the cart's selected item is used.
                    if (masMenosDetailBtn) {
                        if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
                            kartListAdapter_2.customDialogKeypad(kartListAdapter.holder, adapterProdNewOrder.itemSelected, kartListAdapter_2.dialog , 1);
                        } else {
                            kartListAdapter_2.customDialogKeypad(kartListAdapter.holder, gridAdapterNewOrder.itemSelected, kartListAdapter_2.dialog, 1);
                        }
                    } else {
                        kartListAdapter_2.customDialogKeypad(kartListAdapter.holder, kartListAdapter.itemSelected, kartListAdapter_2.dialog , 1);
                    }
                }
            }
        });

    searchKartNewOrder.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            System.out.println("Search On Cart");
            searchValueKart = newText;
            kartListAdapter_2.getFilter().filter(newText);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String newText) {
            return false;
        }
    });

    kartListAdapter_2.getFilter();
    kartListAdapter_2.notifyDataSetChanged();
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int height = metrics.heightPixels;int width = metrics.widthPixels;

    heigthLwKart = kartListProdNewOrder.getHeight();
    textMiscShipDate.setOnClickListener(view -> updateDateForShipDate(true));
    // The ship date can always be changed. The order date can be changed only when date updates
    // are allowed and the header status is not 3, the same status that blocks discounts on phones.
    if (AppMgr.getInstance().canUpdateDate && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3){
        textMiscDate.setEnabled(true);
        textMiscDate.setOnClickListener(view -> updateDateForShipDate(false));
    }

    textQtyDetailCart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addDuplicateCredit = false;
            if (!kartListAdapter_2.dialog.isShowing()) {
                kartListAdapter_2.dialog = new Dialog(kartListAdapter.activity);
                if (masMenosDetailBtn) {
                    if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
                        // Layout 2 is used only when cases and units may both be sold and the pack
                        // size is above 1; otherwise the layout is 0.
                        int selectedqtyLayout = AppMgr.getInstance().allowSellCasesUnits ? 2 : 0;
                        // packSize is text parsed with Integer.parseInt, so "12" gives layout 2
                        // and "1" gives 0. A value such as "" or "12.5" throws
                        // NumberFormatException.
                        if (selectedqtyLayout == 2){ selectedqtyLayout = Integer.parseInt(AppMgr.getInstance().selectedItemObject.packSize) > 1 ? 2 : 0;}
                        kartListAdapter_2.customDialogKeypad(kartListAdapter.holder, AppMgr.getInstance().selectedItemObject, kartListAdapter_2.dialog , selectedqtyLayout);
                    } else {
                        int selectedqtyLayout = AppMgr.getInstance().allowSellCasesUnits ? 2 : 0;
                        if (selectedqtyLayout == 2){ selectedqtyLayout = Integer.parseInt(gridAdapterNewOrder.itemSelected.packSize) > 1 ? 2 : 0;}
                        kartListAdapter_2.customDialogKeypad(kartListAdapter.holder, gridAdapterNewOrder.itemSelected, kartListAdapter_2.dialog , selectedqtyLayout);
                    }
                } else {
                    int selectedqtyLayout = AppMgr.getInstance().allowSellCasesUnits ? 2 : 0;
                    if (selectedqtyLayout == 2){ selectedqtyLayout = Integer.parseInt(kartListAdapter.itemSelected.packSize) > 1 ? 2 : 0;}
                    kartListAdapter_2.customDialogKeypad(kartListAdapter.holder, kartListAdapter.itemSelected, kartListAdapter_2.dialog , selectedqtyLayout);
                }}
            }
        });

    btnMenosDetailCart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addDuplicateCredit = false;
            if (masMenosDetailBtn) {
                if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
                    adapterProdNewOrder.setAmount(AppMgr.getInstance().selectedItemObject , "remove");
                    adapterProdNewOrder.notifyDataSetChanged();
                    adapterProdNewOrder.getFilter().filter("");
                } else {
                    gridAdapterNewOrder.setAmount(AppMgr.getInstance().selectedItemObject, "remove");
                    gridAdapterNewOrder.notifyDataSetChanged();
                    gridAdapterNewOrder.getFilter().filter("");
                }
            } else {
                kartListAdapter_2.setAmountCart(kartListAdapter.itemSelected, "remove");
            }
            // After any quantity change, the item count is recomputed and every adapter is
            // refreshed with its filter re-run on an empty constraint.
            countItemsNewOrder();
            kartListAdapter_2.notifyDataSetChanged(); adapterProdNewOrder.notifyDataSetChanged();
            kartListAdapter_2.getFilter().filter(""); adapterProdNewOrder.getFilter().filter("");gridAdapterNewOrder.getFilter().filter("");
        }
    });


    btnMasDetailCart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addDuplicateCredit = false;
            if (masMenosDetailBtn) {
                if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
                    adapterProdNewOrder.setAmount(AppMgr.getInstance().selectedItemObject, "add");
                    adapterProdNewOrder.notifyDataSetChanged();adapterProdNewOrder.getFilter().filter("");
                } else { gridAdapterNewOrder.setAmount(AppMgr.getInstance().selectedItemObject, "add");
                    gridAdapterNewOrder.notifyDataSetChanged(); gridAdapterNewOrder.getFilter().filter("");
                }
            } else { kartListAdapter_2.setAmountCart(kartListAdapter.itemSelected, "add");}
            countItemsNewOrder();
            kartListAdapter_2.notifyDataSetChanged();adapterProdNewOrder.notifyDataSetChanged();
            kartListAdapter_2.getFilter().filter("");adapterProdNewOrder.getFilter().filter(""); gridAdapterNewOrder.getFilter().filter("");
        }
    });

    // Adds a credit line for the selected item as a separate cart entry. The entry is a deep copy
    // with credit status, quantity -1, cross-reference id 0 and the current last line number.
    // Nothing happens when no item is selected.
    addCreditBtn.setOnClickListener(view -> {
        if (AppMgr.getInstance().selectedItemObject != null) {
            Struct_Product cloneItem = listView.deepCopyItem(AppMgr.getInstance().selectedItemObject);
            cloneItem.itemStatusId = _defaultCreditType;
            cloneItem.orderQty = -1 ;
            cloneItem.costPrice = AppMgr.getInstance().selectedItemObject.costPrice ;
            cloneItem.UMRatio = AppMgr.getInstance().selectedItemObject.UMRatio ;
            cloneItem.packSize = AppMgr.getInstance().selectedItemObject.packSize;
            // Adding 50000 gives the credit copy an index different from its source whenever the
            // source index is below 50000; index 120 becomes 50120.
            cloneItem.itemIndex += 50000;
            cloneItem.lineNumber = AppMgr.getInstance().lastLineNumber;
            cloneItem.ItemXrefId = 0 ;
            // The flag is set before the copy enters the cart. The quantity keypad and the +/-
            // buttons clear it again.
            addDuplicateCredit = true;
            refreshKartWithNewItem(cloneItem);
            // The copy becomes the selected item. With masMenosDetailBtn off, the detail quantity
            // controls go through the cart adapter instead of the catalog adapters.
            AppMgr.getInstance().selectedItemObject = cloneItem ;
            masMenosDetailBtn = false;
            countItemsNewOrder();
            kartListAdapter_2.notifyDataSetChanged();
        }
    });


    // Both branches set showInfoLayout to 1. accountOrMiscView only decides which labels show: 0
    // shows account labels, anything else shows misc labels.
    if (accountOrMiscView == 0){showInfoLayout = 1; labelsAccountInfo.setVisibility(View.VISIBLE); labelsMiscInfo.setVisibility(View.GONE);}
    else { showInfoLayout = 1;labelsAccountInfo.setVisibility(View.GONE); labelsMiscInfo.setVisibility(View.VISIBLE); }


    getCurrentFocus();
    String _newOrderReqDate = "";
    String _shipDate = "";
    // If formatting a date throws, the dates not yet formatted stay "" and their fields show empty
    // text. The order date is formatted first.
    try {
        _newOrderReqDate = shortDateFormatter.format(AppMgr.getInstance().CommonTrxHeader.OrderReqDate);
        _shipDate = shortDateFormatter.format(AppMgr.getInstance().CommonTrxHeader.ShipDate);
    }
    catch (Exception ex) { ex.printStackTrace(); }
    textMiscDate.setText(_newOrderReqDate);
    textMiscShipDate.setText(_shipDate);
    textMiscDate.setTextSize(14);textMiscShipDate.setTextSize(14);

    textNotesMisc.setOnFocusChangeListener((view, b) -> {
        if (b) isEditing = true;
    });
    // The timer sits in a one-element array so the anonymous watcher can replace it; a captured
    // local must be effectively final.
    Timer[] timer = { new Timer() };

    notesItemDetail.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable s) {
            // A note is stored only for an item whose quantity is not 0. selectedItemObject must
            // be set whenever this field's text changes.
            if (AppMgr.getInstance().selectedItemObject.orderQty != 0 ) {
                AppMgr.getInstance().selectedItemObject.misc = s.toString();
                AppMgr.getInstance().updateNoteForItem(AppMgr.getInstance().selectedItemObject.ItemXrefId, s.toString());
            }
        }
    });

    textNotesMisc.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounce: every keystroke cancels the pending timer and afterTextChanged starts a
            // new one. The memo is therefore written and saved only after typing pauses for 500
            // ms. Each Timer runs its own background thread.
            if (timer[0] != null) { timer[0].cancel(); }
            isEditing = true; }
        @Override
        public void afterTextChanged(Editable s) {
            if (!isEditing) { return; }
            // save the memo once typing has paused for half a second
            timer[0] = new Timer();
            timer[0].schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's thread, so reading the view and saving go
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // note Edit text Misc
                            AppMgr.getInstance().CommonTrxHeader.memo = textNotesMisc.getText().toString();
                            newOrderActivity.saveOrUpdateTransactionInProgress();
                            isEditing = false;
                        }});
                }
            }, 500);
        }
    });

    // requestPermissions only starts the request; the answer is delivered later through the
    // activity's permission callback.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) { ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION, }, 1); }

    // Both the GPS and network providers report to the same listener every 1000 ms, with no
    // minimum distance.
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0,  mLocationListener);
    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0,  mLocationListener);

        // For this tenant id, the catalog starts sorted by code.
        if (AppMgr.configTenantId.equals("7889")) {filterSort = getString(R.string.sortCode); adapterProdNewOrder.notifyDataSetChanged(); gridAdapterNewOrder.notifyDataSetChanged(); }
        filterInStock = (SwitchCompat) findViewById(R.id.inStockFilter);
        filterNotOnCart = (SwitchCompat) findViewById(R.id.notOnCartFilter);
        filterNeverOrdered = (SwitchCompat) findViewById(R.id.neverOrderedFilter);
        filterNew = (SwitchCompat) findViewById(R.id.newFilter);
        filterOnCart = (SwitchCompat) findViewById(R.id.onCartFilter);
        filterOnSale = (SwitchCompat) findViewById(R.id.OnSaleFilter);
        descendingSort = (SwitchCompat) findViewById(R.id.DescendingSort); descendingSort.setChecked(isDescending);
        descendingSort.setOnCheckedChangeListener((compoundButton, b) -> { isDescending = b ; });
        layoutSortQty = (RelativeLayout) findViewById(R.id.sorting1);
        layoutSortDate =  (RelativeLayout) findViewById(R.id.sorting2);
        filterSortView = (RelativeLayout) findViewById(R.id.filterSortView);
        // Tapping the panel hides it and then calls checkHasFilter().
        filterSortView.setOnClickListener(view -> { filterSortView.setVisibility(View.GONE); checkHasFilter();});
        btnFilterAndSort = (ImageView) findViewById(R.id.btnFilterAndSort);
        btnFilterAndSort.setOnClickListener(view -> {
          filterSortView.setVisibility(View.VISIBLE); layoutSortDate.setVisibility(View.GONE); layoutSortQty.setVisibility(View.GONE);
          // Sorting by date or by quantity is offered only while history is shown.
          if (showHistoryBoolean) { layoutSortDate.setVisibility(View.VISIBLE); layoutSortQty.setVisibility(View.VISIBLE); }
        });

        // These lists group the switches for selectOptionFilter and selectOptionSort. Every
        // listener ignores a switch being turned off, so unchecking leaves filterValue and
        // filterSort unchanged.
        filterOptions = new ArrayList<>(); filterOptions.add(filterInStock); filterOptions.add(filterNotOnCart); filterOptions.add(filterNeverOrdered);
        filterOptions.add(filterNew); filterOptions.add(filterOnCart); filterOptions.add(filterOnSale);

        filterInStock.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterValue = getString(R.string.ValueInStock); filterValue2 = getString(R.string.ValueInStock);
            selectOptionFilter(filterInStock);
        });

        filterNotOnCart.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterValue = getString(R.string.ValueNotOnCart); filterValue2 = getString(R.string.ValueNotOnCart);
            selectOptionFilter(filterNotOnCart);
        });

        filterNeverOrdered.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;}  filterValue = getString(R.string.valueNeverOrdered); filterValue2 = getString(R.string.valueNeverOrdered);
            selectOptionFilter(filterNeverOrdered);
        });

        filterNew.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterValue = getString(R.string.ValueNew); filterValue2 = getString(R.string.ValueNew);
            selectOptionFilter(filterNew);
        });

        filterOnCart.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterValue = getString(R.string.ValueOnCart); filterValue2 = getString(R.string.ValueOnCart);
            selectOptionFilter(filterOnCart);
        });

        filterOnSale.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterValue = getString(R.string.ValueOnSale); filterValue2 = getString(R.string.ValueOnSale);
            selectOptionFilter(filterOnSale);
        });

        sortDate = (SwitchCompat) findViewById(R.id.sortDate);
        sortQty = (SwitchCompat) findViewById(R.id.sortQty);
        sortName = (SwitchCompat) findViewById(R.id.sortName);
        sortCode = (SwitchCompat) findViewById(R.id.sortCode);
        sortGroup = (SwitchCompat) findViewById(R.id.sortGroup);

        sortOptions = new ArrayList<>(); sortOptions.add(sortDate); sortOptions.add(sortQty);
        sortOptions.add(sortName); sortOptions.add(sortCode); sortOptions.add(sortGroup);

        sortDate.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterSort = getString(R.string.sortDate); selectOptionSort(sortDate);
        });

        sortQty.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;}  filterSort = getString(R.string.sortQty);
            selectOptionSort(sortQty);
        });

        sortName.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;}  filterSort = getString(R.string.sortName);
            selectOptionSort(sortName);
        });

        sortCode.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterSort = getString(R.string.sortCode); selectOptionSort(sortCode);
        });

        sortGroup.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {return;} filterSort = getString(R.string.sortGroup); selectOptionSort(sortGroup);
        });

        isTablet = "true";
        }

        else {

            isTablet = "false";

            iconPrint = (ImageView)findViewById(R.id.iconPrint); iconEmail = (ImageView)findViewById(R.id.iconEmail); iconDex = (ImageView)findViewById(R.id.iconDex); iconDiscount = (ImageView)findViewById(R.id.iconDiscount);
            iconPayment = (ImageView)findViewById(R.id.iconPayment); iconcopy = (ImageView)findViewById(R.id.iconcopy); iconDocs = (ImageView)findViewById(R.id.iconDocs);
            iconConvert = (ImageView)findViewById(R.id.iconConvert); textOptionConvert = (TextView)findViewById(R.id.textOptionConvert); optionPrintText = (TextView)findViewById(R.id.optionPrintText); optionDexText = (TextView)findViewById(R.id.optionDexText); optionDiscountText = (TextView)findViewById(R.id.optionDiscountText); optionPaymentText = (TextView)findViewById(R.id.optionPaymentText); optionCopyText = (TextView)findViewById(R.id.optionCopyText);
            optionDocsText = (TextView)findViewById(R.id.optionDocsText); optionEmailText = (TextView)findViewById(R.id.optionEmailText);
            signedByPhone.setText (AppMgr.getInstance().CommonTrxHeader.signedBy);
            signedByPhone.setOnFocusChangeListener((view, b) -> {
                if (b) isEditing = true;
            });
            // This uses the same debounce as the memo field: each change cancels the pending save,
            // and signedBy is stored 500 ms after the last edit.
            Timer[] timer = { new Timer() };

            signedByPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (timer[0] != null) { timer[0].cancel(); }
                    isEditing = true; }
                @Override
                public void afterTextChanged(Editable s) {
                    if (!isEditing) { return; }
                    timer[0] = new Timer();
                    timer[0].schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                AppMgr.getInstance().CommonTrxHeader.signedBy = signedByPhone.getText().toString();
                                newOrderActivity.saveOrUpdateTransactionInProgress();
                                isEditing = false;
                            });
                        }
                    }, 500);
                }
            });

            // Print, email, DEX, payment, copy and discount act only when the cart has at least
            // one line. Discount is also refused when the header status is 3.
            globalViewNewOrderPhone = (FrameLayout) findViewById(R.id.globalViewNewOrderPhone); optionSignature.setOnClickListener(v -> { renderCheckOut(); ShowSign = true; }); optionPrint.setOnClickListener(view -> {if(AppMgr.MainCartList.size() > 0){printOrderNative();}}); optionEmail.setOnClickListener(view -> {if(AppMgr.MainCartList.size() > 0){SendEmailAction();}}); optionDex.setOnClickListener(view -> {if(AppMgr.MainCartList.size() > 0){showDexActivity();}}); optionDiscount.setOnClickListener(view -> {
                if(AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3 && AppMgr.MainCartList.size() > 0){
                    customDialogKeypadDiscount();
                }
            }); optionPayment.setOnClickListener(view -> { if (AppMgr.MainCartList.size() > 0) ShowPaymentPhone(); }); optionCopy.setOnClickListener(view -> {if(AppMgr.MainCartList.size() > 0){ confirmCopyAction();}}); optionDocuments.setOnClickListener(view -> { Intent docs = new Intent(newOrderActivity.this, DocumentsActivity.class); DocumentsActivity.isFromDetail = false; startActivity(docs); });
        optionConvertTrx.setOnClickListener(view -> {
            if(AppMgr.MainCartList.size() > 0){
                confirmConvertAction();
            }
        });
            optionConvertTrx.setVisibility(View.GONE);
            // Convert is offered for quotes created from an order, which convert to an order, and
            // for orders, which convert to an invoice. Every other case keeps it hidden.
            if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeQuote || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder) {
                if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeQuote){
                    if (CreateQuoteFromOrder){
                        optionConvertTrx.setVisibility(View.VISIBLE);
                    }

                    convertToImage.setImageResource(R.drawable.icon_new_order); ConvertOptionText.setText(resources.getString(R.string.convertToOrder));
                } else{
                    optionConvertTrx.setVisibility(View.VISIBLE);
                    convertToImage.setImageResource(R.drawable.icon_new_invoice); ConvertOptionText.setText(resources.getString(R.string.convertToInvoice));
                }
            }
            optionPrint.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    printOnLongPressNative();
                    // Returning false leaves the long press unconsumed, so the normal print click
                    // can also fire when the finger lifts.
                    return false;
                }
            });
            // The phone layout is locked to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            btnYourCartPhone.setOnClickListener(view -> renderCartPhoneActivity(true) );
            yourCartStrinPhone.setOnClickListener(view -> renderCartPhoneActivity(true) ); btnAddYourCartPhone.setOnClickListener(view -> { renderCartPhoneActivity(false); }); iconInfoEditCust.setOnClickListener(v -> showAccountAndMisc());
        }

        // mark the categories that hold products with order history
        for (int i = 0; i < productsArrayBKNewOrder.size(); i++) {
            Struct_Product wordFor= productsArrayBKNewOrder.get(i);
            // Only products with a non-null first history quantity count as having order history.
            if (wordFor.qtyH1 != null) {
                for (int y = 0; y < prodCategoryAll.size(); y++) {
                    Struct_Category categoryS = prodCategoryAll.get(y);
                    // A product marks a category when the group ids match or when the category
                    // path is a substring of the product's path. For example, a product under
                    // "A/B/C" marks "A", "A/B" and "A/B/C". Every product with history is checked
                    // against every category, and each category path must be non-null because
                    // String.contains throws on null.
                    if (wordFor.cItemGroupId == categoryS.cItemGroupId || (wordFor.categoryPath != null && wordFor.categoryPath.contains(categoryS.path)) ) {
                        categoryS.hasHistory = true;
                    }
                }
            }
        }
    // Categories are loaded only when AppMgr.isTablet is set, a flag separate from the layout test
    // above.
    if (AppMgr.isTablet)
    {setCategories();}countItemsNewOrder();

    // On tablets with showRequestInCredits, the credit controls are relabelled as requests.
    if (AppMgr.showRequestInCredits && AppMgr.isTablet ) {
        largeCreditabel.setText(getString(R.string.trxNameReq));labelCredType.setText(getString(R.string.requestType));
        addCreditBtn.setText(getString(R.string.addRequest));
    }
    }

}
