package com.welraren.classic;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import androidx.fragment.app.FragmentActivity;

import com.calbetor.PLDashboard;
import com.welraren.classic.UI.fragments.KeypadFragment;
import com.welraren.classic.structures.Struct_tax;
import com.welraren.classic.structures.struct_shipTo;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Handler;

/**
 * Screen for building a new order. It implements AdapterView.OnItemSelectedListener and the
 * interaction callbacks of PaymentFragment and DepartmentFragment, so it must stay attached to any
 * fragment that calls back through those interfaces. Nearly all state is static, so every instance
 * shares one copy, other classes read it without holding a reference, and values remain for as
 * long as the process lives.
 */
public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener,
         PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener
        {
    public static Context context;
    public static RelativeLayout infoDetailLinearLayout;
    public static MotionEvent motionEventTouch;
    /**
     * The flags default to the empty string, not null, so methods can be called on them before
     * they are loaded. pathImg has no initializer and starts null.
     */
    public static String pathImg, orderTypeId = "", scannerMode = "", showCostPrice = "", showProfit = "", cNewStatusId = "", showCreditHistory = "";
    public static boolean ManuallyApplySpecials = false, AutoApplySpecials = true;
    public static double creditDiscountPercent = 0.0;
    public static ArrayList<Struct_Product> productsArrayNewOrder, productsArrayBKNewOrder;
    public static ListView listProdNewOrder, kartListProdNewOrder, ListRelated;

    public static GridView gridProdNewOrder;

    public static SearchView searchNewOrder, searchKartNewOrder;
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static relatedsAdapter relatedsAdapter;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static kartListAdapter kartListAdapter_2;
    public static ArrayAdapter<String> adapter;
    public static Struct_Customer customerSelected, customerRow;
    public static TextView productLabel, qtyLabel, priceLabel, inStockLabel, priceText, priceMText, priceUText, inStockText, costPriceLab, priceMLabel, labelCommission, labelPackSize, textPackSize, labelReferenceNumber, labelCustPO, date1_history1, date2_history2, date3_history3, value_date1, value_date2, value_date3, creditTypeDetail, qtyC1, qtyC2, qtyC3, dateC1, dateC2, dateC3, labelHistory, creditHLabel;
    public static TextView labelCredType, largeCreditabel, totalValueDet, labelNotesMisc, labelMiscDate, labelMiscShipDate;
    public static TextView locationName, categoryLabel, code_prod_detail, title_new_order, badge_countProducts_newOrder, badge_noti_newOrder, profitDetailLab, unitMeasureLab;
    private static TextView NotesPH, noteItem, shipToLabel;

    public static EditText textReferenceNumber, textCustPO, textMiscDate, textMiscShipDate, textNotesMisc;
    public static ExpandableListView subViewListView, subViewListView2, subViewListView3, subViewListView4, subViewListView5;
    public static TextView upcLabel, upcText;
    private static ImageView iconSearchUpc;
    public static String OrderReqId = "";
    public static Resources resources;
    public static Typeface tfavv;
    /**
     * selectedSortValue has no initializer and starts null, unlike the empty-string fields beside
     * it.
     */
    public static String upcData = "", showlistpic = "", selectedSortValue, forceTemplateCheck = "", lang = "", showImage = "", checkInventory = "", forceStockCheck = "", checkMinPrice = "", fullDBPath = "";
    public static String selecteTypeView, showCataStyle = "1", showCataStyleCart = "4";
    /**
     * Only the first of the five list flags starts true.
     */
    public static boolean showlistview = true, showlistview2 = false, showlistview3 = false, showlistview4 = false, showlistview5 = false;
    public static boolean showCalculateCommission = false;
    public static boolean showKeyPadForList;
    /**
     * selectedPositionChild starts at -1, below any valid list index, while selectedPosition
     * starts at the first row.
     */
    public static int selectedPosition = 0, selectedPositionChild = -1, countCategory = 0, countCategory2 = 0, countCategory3 = 0, countCategory4 = 0, countCategory5 = 0, countCategory6 = 0, countCategory7 = 0;
    ExpandableListAdapter expandableListAdapter, expandableListAdapter2, expandableListAdapter3, expandableListAdapter4, expandableListAdapter5;
    /**
     * The category lists are created eagerly, so they start empty rather than null. Being static,
     * their contents carry over to the next instance unless they are cleared.
     */
    public static ArrayList<Struct_Category> prodCategoryAll = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> prodCategoryPrimary = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> prodCategorySecondary = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> blockCategory = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> blockCategory2 = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> blockCategory3 = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> blockCategory4 = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> blockCategory5 = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> blockCategory6 = new ArrayList<Struct_Category>();
    public static ArrayList<Struct_Category> blockCategory7 = new ArrayList<Struct_Category>();
    /**
     * These hold the text "true" or "false", not booleans, so they must be compared as strings.
     */
    public static String showOrderView = "true", showInStock = "false", cItemIdCount = "", categoryValue = "", fontSize = "", OrderNotice = "", dbName = "";
    public static String Company = "", Address = "", SalesRepName = "", printerLogo = "";
    public static int countRecords = 0, cWarehouseId = 0;
    public static int countSort = 0, countHistory = 0, heigthLwKart;
    private static int lastBackUpCount;
    public static int accountOrMiscView = 0, showInfoLayout = 0, showKartLayout = 0, showCategories = 0;
    public static int dia = 0, mes = 0, ano = 0;
    /**
     * The type codes are fixed ints and skip from 4 to 9, so they are not a dense range and cannot
     * be used as array indexes.
     */
    public static int _TransactionTypeOrder = 1, _TransactionTypeInvoice = 2, _TransactionTypeQuote = 3, _TransactionTypeCredit = 4, _TransactionTypeTransfer = 9;
    /**
     * Same value as _TransactionTypeCredit.
     */
    public static int _defaultCreditType = 4;
    /**
     * Color.parseColor turns "#RRGGBB" into an opaque ARGB int, so "#ffffff" becomes 0xFFFFFFFF.
     * It runs once at class load, and a malformed string would throw IllegalArgumentException and
     * fail class initialization.
     */
    public static int blueColorValue = Color.parseColor("#17628F");
    public static int aproveColorValue = Color.parseColor("#00d2be");
    public static int whiteColorValue = Color.parseColor("#ffffff");
    public static int emmaColorValue = Color.parseColor("#44C6B7");
    public static int newBlueColorValue = Color.parseColor("#394470");
    public static int blue = Color.parseColor("#00375B");
    public static int greyTextListaso1 = Color.parseColor("#878B96");
    /**
     * This is a boxed Double, so assigning null and then unboxing it in arithmetic throws
     * NullPointerException. It starts at 0.0, so reads are safe until something assigns null.
     */
    public static Double amount = 0.0;
    public static Boolean forceTemplateList = false;
    public static EditText textQtyDetailCart;
    public static Handler handler;
    /**
     * Null until assigned. Code reading it must not run before that assignment.
     */
    public static newOrderActivity instance;
    public static boolean menuOpen = false, isPrintFromCheckOut,
            showHistoryBoolean = false, isFilter = false, isFilterKart = false, isFilterCategory = false, isFilterCategoryKart = false, isProfit = false,
            isDescending = false, isItemFromScanner, ShowSign = false;
    public static boolean isInvoiceCopy, CreateQuoteFromOrder = false, addDuplicateCredit = false, isDuplicate = false;
    public static String searchValue = "", searchValueKart = "", pathCategorySearch = "", pathCategorySearchKart = "", filterValue = "", filterValueKart = "", filterValue2 = "", filterValue2Kart = "", filterSort = "";
    ArrayList<SwitchCompat> sortOptions;
    ArrayList<SwitchCompat> filterOptions;
    SwitchCompat sortCode, sortDate, sortGroup, sortName, sortQty, descendingSort;
    SwitchCompat filterInStock, filterNeverOrdered, filterNew, filterNotOnCart, filterOnCart, filterOnSale;
    public static ArrayList<CommonStructures.struct_location> Departments;
    public static int positionCustomer, positionCatalog;
    public static boolean onCartTap = false, masMenosDetailBtn = false, newOrderForm = true, isFromRelated, isFromCatalogDetail;
    ImageView quickCode, iconConvert, iconcopy, iconDiscount, iconDex, iconPrint, iconPayment, iconEmail, iconDocs, convertToImage, btnFilterAndSort;
    RelativeLayout optionConvertTrx, optionCopy, optionDiscount, optionDex, optionPrint, optionPayment, optionEmail, optionDocuments, optionSignature;
    RelativeLayout layoutSortDate, layoutSortQty;
    public static EditText notesItemDetail;
    TextView accountLabel, emailLabel, termsLabel, accountText, emailText, termsText, preVisitLabel, contactLabel, phoneLabel, addressLabel, customerLabel, optionDiscountText, lastVisitLabel, lastVisitText, contactText, phoneText, addressText, optionDexText, optionEmailText, optionPrintText, optionPaymentText, optionCopyText, optionDocsText, preVisitText;
    TextView ConvertOptionText, textOptionConvert, customFieldMinimumAmountLabel, customFieldMinimumAmountText;
    ProgressDialog nDialog = null;
    public static LinearLayout showHistory;
    private static LinearLayout customFieldsLayout, docsDetailView, specDetails, DetailAndRelatedBar;
    public static LinearLayout accountInfo, layoutCredit, btnAccountInfoMisc;
    public static RelativeLayout globalSideDetail, labelsAccountInfo, labelsMiscInfo;
    public static ScrollView DetailScroll;
    public static View subLayout, topLayout;
    public static String title = "";
    Button btnMenosDetailCart, btnMasDetailCart, btnApprove;
    public static Button btnTotalNewOrder, addCreditBtn;
    AppCompatButton taxSelection;
    ImageButton backNewOrder, btnHistoryNewOrder2, btnHistoryNewOrder, closeDetailProduct, btnYouKart, btnCategoryNewOrder, btnInfoCustomer, btnMenuOptionsCatalog, iconInfoEditCust;
    private ImageButton btnAddYourCartPhone, btnYourCartPhone;
    Dialog dialog;
    public static Dialog dialogViews;
    public static ImageButton btnBackCategory;
    private FrameLayout globalViewNewOrderPhone;
    private LinearLayout globalViewNewOrderTablet, kartNewOrderView, optionsLayout;
    private RelativeLayout mainOptionsView, categoriesView, customMenuOptions, layoutLocation;
    RelativeLayout filterSortView;
    private TextView AccountNoPH, AddressPH, CustomerPH, InvoiceNoPH, ShipDatePh, ShipDatePHVal;
    private TextView selectedCategoryText, yourCartStrinPhone;
    private EditText shipToValue, signedByPhone;
    private Toolbar ToolbarNewOrd;
    public RelativeLayout UpSidePhone;
    private ArrayList<struct_shipTo> _shipToAddressArray;
    private RelativeLayout LoadingView;
    private Display display;
    private PLDashboard plDashboard;
    KeypadFragment keypadFragment;
    /**
     * Boxed and uninitialized, so it is null until set, and unboxing it before then throws
     * NullPointerException.
     */
    Double discountPercentValue;
    public SimpleDateFormat dateFormatter, nf;
    public DateFormat shortDateFormatter;
    public LocationManager locationManager;
    public ArrayList<Struct_tax> taxes;
    public static String A_BOLD = "fonts/mostardesign.otf";

    private static RelativeLayout RelatedsButton, DetailsButton, RelatedView, specialView;
    public static ArrayList<Struct_Product> BkAllProducts;
    private static Context activityNewOrderContext;
    /**
     * The values run 1 to 6 but do not follow name order: Non3 is 6, after the three BCF values.
     * Never derive a value from a name's suffix.
     */
    public static final int BVSpecialTypeNon1 = 1;
    public static final int BVSpecialTypeNon2 = 2;
    public static final int BVSpecialTypeBCF1 = 3;
    public static final int BVSpecialTypeBCF2 = 4;
    public static final int BVSpecialTypeBCF3 = 5;
    public static final int BVSpecialTypeNon3 = 6;
    static TextToSpeech t1;
        // Permission request codes
        private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1;
        static final int REQUEST_LOCATION = 1;
        public static boolean isSearchUpc = false;
        /**
         * Stored as the text "false", not a boolean, like the other string flags.
         */
        public static String isTablet = "false";
    public static departmentAdapters departmentAdapter;
    private boolean isEditing = false;
    public boolean isCodeSearch = false;
    public boolean callKeypadCode = false;
    // Timestamp of the last handled click, used to ignore rapid repeated taps
    private long mLastClickTime = 0L;

    /**
     * Kept in a final field so one instance can be both registered and removed, because
     * LocationManager matches listeners by instance. It only logs provider changes.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onProviderEnabled(String s) {
            // On Android, System.out goes to logcat under the System.out tag.
            System.out.println("Provider enabled    " + s);
        }

        @Override
        public void onProviderDisabled(String s) {
            System.out.println("Provider disabled     " + s);
        }

        @Override
        public void onLocationChanged(Location location) {}

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {}
    };
}
