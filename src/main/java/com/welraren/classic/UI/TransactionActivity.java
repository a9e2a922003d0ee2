/*
 * Runs the product browsing screen for both the catalogue and order entry. onCreate wires the
 * option panels and toggles, then a single-thread executor runs loadProducts off the main thread
 * and posts dataLoadedAction back to it. dataLoadedAction builds the list and grid adapters and
 * the category tree over the shared product list. Search text, sort and filter choices, category
 * picks and the view style all end in filterList, which re-filters the adapter that the current
 * style uses. Barcodes come from the camera view or from a broadcast, and searchUPC matches them
 * against productsArray to fill a detail panel and play a sound. Much of the state is static or
 * held in AppMgr, so it is shared beyond a single instance of this screen.
 */
package com.welraren.classic.UI;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbetor.listView;
import com.welraren.classic.AppMgr;
import com.welraren.classic.R;
import com.welraren.classic.SlideAnimationUtils;
import com.welraren.classic.Struct_Category;
import com.welraren.classic.Struct_Customer;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.adapters.CategoryAdapter;
import com.welraren.classic.adapters.GridItemAdapter;
import com.welraren.classic.adapters.ListItemAdapter;
import com.welraren.classic.databinding.ActivityTransactionBinding;
import com.welraren.classic.databinding.DetailBinding;
import com.welraren.classic.utils.Utils;

import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;

/**
 * Implements the scanner view's result callback, so each barcode the camera decodes arrives in
 * handleResult.
 */
public class TransactionActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Inflated in onCreate before setContentView; every view in the screen is reached through this
     * binding.
     */
    public ActivityTransactionBinding binding;

    /**
     * Set in setConfigs from config entry 27, with its first five characters dropped.
     */
    public static String pathImg;
    int blueColorValue, aproveColorValue;
    /**
     * Static and assigned in onCreate from the default-locale currency formatter; used for the
     * per-unit price in both detail panels.
     */
    public static NumberFormat formatterMoney;
    public static Typeface tfavv;

    public static int emmaColorValue = Color.parseColor("#44C6B7");
    //Listas
    public static ArrayList<Struct_Product> productsArrayBK = new ArrayList<>(),
            productsArray = new ArrayList<>(), productsKartArray = new ArrayList<>();

    //category
    public static ArrayList<Struct_Category> prodCategoryPrimary = new ArrayList<>(),
            prodCategorySecondary = new ArrayList<>(), blockCategory = new ArrayList<>(), prodCategoryAll = new ArrayList<>();
    /**
     * Maps each primary category to the list of its child categories. renderCategories fills it
     * and the CategoryAdapter reads it.
     */
    HashMap<Struct_Category, List<Struct_Category>> categories = new HashMap<>();
    public Struct_Category categorySelected; //Modulo para poder filtrar categorias

    public static boolean isSearchUpc = false, isItemFromScanner=false;
    public static int countHistory = 0;

    /**
     * True only when the launching intent's MODULE extra equals "CATALOG". It hides the ordering
     * controls in setDetail, makes the back control finish the screen, and selects the catalogue
     * queries in loadProducts.
     */
    public boolean catalogMode = false;
    /**
     * View style "1" to "5". Styles "1" and "2" use the RecyclerView list adapter and "3" to "5"
     * use the grid adapter. filterList, notifyDataChangeList, actionPaginator and
     * refreshChooseView all branch on this value.
     */
    public String showCataStyle = "1";
    /**
     * A value of 1 means no option is chosen. Sort codes: 2 name, 3 code, 4 group, 5 date, 6
     * quantity. Filter codes: 2 in stock, 3 not on cart, 4 never ordered, 5 new, 6 on sale, 7 on
     * cart.
     */
    public int filterSelected = 1, sortSelected = 1;

    /**
     * isScanActive is flipped by the barcode icon. While it is true, typed query changes do not
     * re-filter, and the broadcast receiver forwards scans to searchUPC.
     */
    public boolean descendingSort = false, isHistoryOn = false, isScanActive = false;

    public Struct_Customer customerSelected = new Struct_Customer();
    public static boolean addDuplicateCredit = false;
    public Struct_Product itemSelected = new Struct_Product();

    /**
     * The handler is bound to the main looper, so work posted from the executor thread can touch
     * views.
     */
    Handler handler;
    ExecutorService executor;
    public static ArrayAdapter<String> adapter;
    listView lvProductJS;

    public static Boolean forceTemplateList = false;
    public static String forceTemplateCheck = "";

    int colorBlue, colorRed, colorGreyLight, colorWhite;
    public SimpleDateFormat dateFormatter, nf;
    public DateFormat shortDateFormatter;

    /**
     * The currency is that of the default locale; its symbol is prefixed to every price formatted
     * with "%.2f" in the detail panels.
     */
    Currency currency = Currency.getInstance(Locale.getDefault());
    String symbol = currency.getSymbol();

    /**
     * Static; set in setConfigs from config entry 31.
     */
    public static int cWarehouseId = 0;

    ListItemAdapter listAdapter;
    GridItemAdapter gridItemAdapter;
    CategoryAdapter categoryAdapter;

    /**
     * Registered in initScanner and unregistered in onDestroy, both under the same
     * enableZebraScanner check, so registration and removal stay paired.
     */
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("listaso.scan")) {
                try {
                    String code = intent.getStringExtra("com.symbol.datawedge.data_string");
                    // A scan is forwarded only when the string extra is present, scan mode is on
                    // and the enableZebraScanner flag is set. Any exception raised while handling
                    // it is caught and ignored.
                    if (code != null && (isScanActive && AppMgr.getInstance().enableZebraScanner)) {
                        System.out.println("ZEBRA SCAN " + code);
                        searchUPC(code);
                    }
                } catch (Exception err) {
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionBinding.inflate(getLayoutInflater());
        // Phones are locked to portrait. Tablets can rotate, and onConfigurationChanged then
        // recomputes the grid column count.
        if (!AppMgr.isTablet) //No Tablet
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(binding.getRoot());

        lvProductJS = new listView();

        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());


        // Without extras, catalogMode keeps its default of false and the screen runs in order
        // mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            catalogMode = extras.getString("MODULE").equals("CATALOG");
        }

        // The loading overlay stays visible until dataLoadedAction hides it on the main thread.
        binding.loadingView.setVisibility(View.VISIBLE);
        // loading must finish before the adapters exist. Listeners set later in onCreate can fire
        // before that, which is why the search listener checks both adapters for null.
        executor.execute(() -> {
            loadProducts();
            handler.post(this::dataLoadedAction);
        });


        //Configuracion para el escnaner
        AppMgr.getInstance().enableCameraScanner = AppMgr.configIsActive("EnableScannerCam", false);
        // The three scanner flags and the hide-price flag are read from config each time the
        // screen is created, and each defaults to false.
        AppMgr.getInstance().enableBluetoothScanner = AppMgr.configIsActive("EnableScannerBT", false);
        AppMgr.getInstance().enableZebraScanner = AppMgr.configIsActive("EnableScannerZS", false);

        AppMgr.CatalogHidePrice = AppMgr.configIsActive("CatalogModeHidePrice", false);

        //COLORES
        colorBlue = this.getResources().getColor(R.color.mainBlueListaso);
        colorRed = this.getResources().getColor(R.color.mainRedListaso);
        colorGreyLight = this.getResources().getColor(R.color.mainLightGreyListaso);
        colorWhite = this.getResources().getColor(R.color.white);

        blueColorValue = Color.parseColor("#17628F");
        aproveColorValue = Color.parseColor("#00d2be");

        //Fechas
        dateFormatter = new SimpleDateFormat(AppMgr.CommonFormatDate, Locale.getDefault());
        // nf uses the pattern shown here, and dateFormatter uses the shared AppMgr date pattern.
        nf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm a", Locale.getDefault());
        shortDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


        formatterMoney = NumberFormat.getCurrencyInstance();
        tfavv = Typeface.DEFAULT;

        // On a tablet, or in catalogue mode, back closes the screen. On a phone in order mode it
        // shows preOrderLayout instead.
        binding.backLayout.setOnClickListener(view -> {
            if (AppMgr.isTablet || catalogMode) {
                finish();
            } else {
                binding.preOrderLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.chooseViewIcon.setOnClickListener(view -> {
            binding.chooseViewLayout.setVisibility(View.VISIBLE);
        });

        binding.chooseViewLayout.setOnClickListener(view -> {
            binding.chooseViewLayout.setVisibility(View.GONE);
        });

        // Each size icon picks style "1" to "5". Phones hide styles "3" and "4" further down,
        // leaving "1", "2" and "5".
        binding.sizeView1.setOnClickListener(view -> {
            setChooseViewSelected("1", binding.sizeView1, R.drawable.icon_size1);
        });

        binding.sizeView2.setOnClickListener(view -> {
            setChooseViewSelected("2", binding.sizeView2, R.drawable.icon_size2);
        });

        binding.sizeView3.setOnClickListener(view -> {
            setChooseViewSelected("3", binding.sizeView3, R.drawable.icon_size3);
        });

        binding.sizeView4.setOnClickListener(view -> {
            setChooseViewSelected("4", binding.sizeView4, R.drawable.icon_size4);
        });

        binding.sizeView5.setOnClickListener(view -> {
            setChooseViewSelected("5", binding.sizeView5, R.drawable.icon_size5);
        });

        binding.reportIcon.setVisibility(View.GONE);

        System.out.println("CONFIG IS ACTIVE???  " + AppMgr.configIsActive("PDFCatalogue", false));
        // The report icon appears only when the PDFCatalogue config is active. Tapping it opens
        // ReportActivity, but only when the network is available.
        if (AppMgr.configIsActive("PDFCatalogue", false)) {
            binding.reportIcon.setVisibility(View.VISIBLE);
            binding.reportIcon.setOnClickListener(v -> renderWebViewActivity());
        }

        binding.optionInfoLayout.setOnClickListener(view -> {
            showLayout("infoLayout", binding.infoLayout);
        });

        binding.optionKartLayout.setOnClickListener(view -> {
            showLayout("kartLayout", binding.kartLayoutTablet);
        });

        // Tablets show categories in the left side panel. Phones use a full overlay, which
        // doneCategoryPhone closes.
        binding.optionCategoryLayout.setOnClickListener(view -> {
            if (AppMgr.isTablet) {
                showLayout("categoryLayout", binding.categoryLayoutTablet);
            } else {
                binding.categoriesViewPhone.setVisibility(View.VISIBLE);
            }
        });

        binding.detailTablet.closeDetailProduct.setOnClickListener(view -> {
            binding.detailLayoutTablet.setVisibility(View.GONE);
        });

        binding.detailPhone.closeDetailProduct.setOnClickListener(view -> {
            binding.detailLayoutPhone.setVisibility(View.GONE);
        });

        binding.doneCategoryPhone.setOnClickListener(view -> binding.categoriesViewPhone.setVisibility(View.GONE));

        // Opening the search box turns the icon red. Closing it clears the query without
        // submitting, then calls filterList so the unfiltered list returns before the box is
        // hidden.
        binding.searchIcon.setOnClickListener(view -> {
            if (binding.search.getVisibility() == View.GONE) {
                binding.search.requestFocus();
                binding.searchIcon.setColorFilter(colorRed);
                binding.search.setVisibility(View.VISIBLE);
            } else {
                binding.search.setQuery("", false);
                filterList();
                binding.searchIcon.setColorFilter(colorBlue);
                binding.search.setVisibility(View.GONE);
            }
        });

        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both adapters are null until dataLoadedAction runs, so a query entered before
                // loading ends is not applied.
                if (listAdapter != null && gridItemAdapter != null) {
                    filterList();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // While scan mode is on, typing does not filter; only a submit re-filters.
                if (!isScanActive) {
                    if (listAdapter != null && gridItemAdapter != null) {
                        filterList();
                    }
                }
                return false;
            }
        });

        binding.filterIcon.setOnClickListener(view -> binding.filterAndSortLayout.setVisibility(View.VISIBLE));
        binding.filterAndSortLayout.setOnClickListener(view -> binding.filterAndSortLayout.setVisibility(View.GONE));

        // Each switch passes its sort code. Tapping the active option again clears the sort back
        // to 1.
        binding.switchProductCode.setOnClickListener(view -> setSortSelected(3));
        binding.switchProductName.setOnClickListener(view -> setSortSelected(2));
        binding.switchGroup.setOnClickListener(view -> setSortSelected(4));
        binding.switchDate.setOnClickListener(view -> setSortSelected(5));
        binding.switchQuantity.setOnClickListener(view -> setSortSelected(6));

        binding.switchOnSale.setOnClickListener(view -> setFilterSelected(6));
        binding.switchOnCart.setOnClickListener(view -> setFilterSelected(7));
        binding.switchNotOnCart.setOnClickListener(view -> setFilterSelected(3));
        binding.switchInStock.setOnClickListener(view -> setFilterSelected(2));
        binding.switchNeverOrdered.setOnClickListener(view -> setFilterSelected(4));
        binding.switchNew.setOnClickListener(view -> setFilterSelected(5));

        // When history turns on, descending order is set. When it turns off, descending is cleared
        // and sortSelected is preset to 5. Either way, the switchDate click then runs
        // setSortSelected(5). Example: with sortSelected 2, turning history on gives 5, a date
        // sort, descending. Turning it off presets 5, so the click toggles the sort to 1.
        binding.historyIcon.setOnClickListener(view -> {
            if (isHistoryOn) {
                binding.historyIcon.setColorFilter(colorBlue);
                binding.filterIcon.setColorFilter(colorBlue);

                binding.sortHistory.setVisibility(View.GONE);

                descendingSort = false;
                binding.switchDescending.setChecked(false);
                sortSelected = 5;
            } else {
                binding.historyIcon.setColorFilter(colorRed);
                binding.filterIcon.setColorFilter(colorRed);

                binding.sortHistory.setVisibility(View.VISIBLE);

                descendingSort = true;
                binding.switchDescending.setChecked(true);
            }
            // This must run before isHistoryOn flips, because the branch above has already chosen
            // the state that this click works on.
            binding.switchDate.performClick();
            isHistoryOn = !isHistoryOn;
        });

        // Only flips the direction and re-filters; the chosen sort code is left as it is.
        binding.switchDescending.setOnClickListener(view -> {
            descendingSort = !descendingSort;
            filterList();
        });

        // All four detail panels share one DetailBinding layout, so the same setup runs on each.
        setDetail(binding.detailPhone);
        setDetail(binding.detailTablet);
        setDetail(binding.detailImage);
        setDetail(binding.detailScan);

        if (!AppMgr.isTablet) {
            binding.sizeView3.setVisibility(View.GONE);
            binding.sizeView4.setVisibility(View.GONE);
        }
        binding.imgBackCloseImageDetail.setOnClickListener(v -> {
            binding.layoutImageDetail.setVisibility(View.GONE);
        });
        // The arrows step through the active adapter's items inside the full-screen image detail.
        binding.imgNext.setOnClickListener(v -> actionPaginator(true));
        binding.imgPrev.setOnClickListener(v -> actionPaginator(false));

        // enableCamera acts only when the camera scanner is enabled. Scan mode flips whether or
        // not it is, and the icon turns red while scan mode is on.
        binding.barCodeIcon.setOnClickListener(v -> {
            enableCamera();
            isScanActive = !isScanActive;
            binding.barCodeIcon.setColorFilter(isScanActive ? colorRed : colorBlue);
        });

        // The button is disabled for 500 ms to absorb repeated taps. The performClick runs
        // enableCamera again, which shows and starts the camera, and flips scan mode off.
        // stopCamera then works because it only acts while the layout is still visible, so it must
        // run before the layout is hidden.
        binding.imgBackCloseScanCam.setOnClickListener(v -> {
            v.setEnabled(false);
            new Handler().postDelayed(() -> v.setEnabled(true), 500);
            binding.barCodeIcon.performClick();
            stopCamera();
            binding.layoutScanCam.setVisibility(View.GONE);
        });
        // initScanner runs last because it clicks barCodeIcon, whose listener is set above.
        initScanner();
    }

    private void renderWebViewActivity() {
        // Without a network connection, an alert is shown and the report screen is not opened.
        if (!Utils.isNetworkAvailable(this)) {
            AppMgr.getInstance().ShowAlertMessage(this, getString(R.string.feature_require_internet));
            return;
        }
        Intent reportIntent = new Intent(TransactionActivity.this, ReportActivity.class);
        startActivity(reportIntent);
    }

    /**
     * The scan layout is made visible first because startCamera does nothing while it is hidden.
     * showInfoDetailScan(null) resets the scan panel to placeholder text.
     */
    public void enableCamera(){
        if (AppMgr.getInstance().enableCameraScanner) {
            if(!checkPermission()) requestPermission();
            binding.layoutScanCam.setVisibility(View.VISIBLE);
            showInfoDetailScan(null);
            startCamera();
        }
    }

    /**
     * With the Zebra or Bluetooth scanner enabled, scan mode is switched on at startup by clicking
     * the barcode icon.
     */
    public void initScanner(){
        if (AppMgr.getInstance().enableZebraScanner) {
            binding.barCodeIcon.performClick();
            IntentFilter filter = new IntentFilter();
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addAction("listaso.scan");
            // The filter matches the "listaso.scan" action in the default category, the same
            // action the receiver checks before reading the data.
            registerReceiver(myBroadcastReceiver, filter);
        }
        if (AppMgr.getInstance().enableBluetoothScanner) {
            binding.barCodeIcon.performClick();
        }
    }

    /**
     * Moves the active adapter's current index by one and shows that item in the image detail. An
     * index out of range is ignored. For example, going back from current 0 gives -1, and nothing
     * happens. The list checks getItemCount and the grid checks getCount.
     */
    public void actionPaginator(boolean increase) {
        if (showCataStyle.equals("1") || showCataStyle.equals("2")) {
            int idx = increase ? (listAdapter.current + 1) : (listAdapter.current - 1);
            if (idx >= 0 && idx < listAdapter.getItemCount()) {
                listAdapter.current = idx;
                showInfoDetail(listAdapter.getProduct(idx), true);
            }
        }
        if (showCataStyle.equals("3") || showCataStyle.equals("4") || showCataStyle.equals("5")) {
            int idx = increase ? (gridItemAdapter.current + 1) : (gridItemAdapter.current - 1);
            if (idx >= 0 && idx < gridItemAdapter.getCount()) {
                gridItemAdapter.current = idx;
                showInfoDetail(gridItemAdapter.getProduct(idx), true);
            }
        }
    }

    /**
     * Runs on the worker thread, so it only assigns data and never touches views. productsArray
     * and productsArrayBK end up as the same list object, and both adapters are built over it.
     * Only the catalogue reloads from the catalogue queries; an order shows what its loader loaded.
     */
    private void loadProducts() {
        if (catalogMode && AppMgr.productQuery1 != null && !AppMgr.productQuery1.isEmpty()) {
            lvProductJS.allProductNative(AppMgr.productQuery1, AppMgr.productQuery2, null, 0, true);
        }
        prodCategoryAll = AppMgr.getInstance().getCategories(this);
        productsArrayBK = AppMgr.getInstance().CommonProdNewOrderBackUp;
        productsArray = productsArrayBK;
        // The cart list is the same list object as AppMgr.CurrentCart, not a copy.
        productsKartArray = AppMgr.CurrentCart;
    }

    /**
     * Posted to the main thread after loadProducts. Both adapters are built even though only one
     * is visible, so filterList and a change of view style can switch between them without
     * rebuilding.
     */
    private void dataLoadedAction() {
        binding.countItemsByCategory.setText(String.valueOf(productsArray.size()));
        //Adapter de list View
        listAdapter = new ListItemAdapter(TransactionActivity.this, productsArray, productsArray);
        binding.listProd.setLayoutManager(new LinearLayoutManager(this));
        binding.listProd.setAdapter(listAdapter);

        //Adapter de gridView
        gridItemAdapter = new GridItemAdapter(TransactionActivity.this, productsArray, productsArray);
        binding.gridProd.setAdapter(gridItemAdapter);

        //Categories
        if (AppMgr.isTablet) {
            //Renderiando categorias tablet
            renderCategories(binding.expandableListView);
        } else {
            //render categories on phone
            renderCategories(binding.expandableListViewPhone);
        }

        binding.loadingView.setVisibility(View.GONE);

    }

    /**
     * The receiver is unregistered under the same flag it was registered with. After
     * super.onDestroy, JavaScript calls go to lvProductJS; in catalogue mode fnNativeHide runs
     * before showNewDashboard.
     */
    @Override
    protected void onDestroy() {
        stopCamera();
        if (AppMgr.getInstance().enableZebraScanner) {
            unregisterReceiver(myBroadcastReceiver);
        }
        executor.shutdown();
        super.onDestroy();
        if (catalogMode) {
            lvProductJS.execJavaScript("fnNativeHide();");
        }
        lvProductJS.execJavaScript("showNewDashboard();");
    }

    /**
     * startCamera and stopCamera do nothing unless the scan layout is visible, so resuming or
     * pausing without an open scanner is harmless.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCamera();
    }

    /**
     * A rotation changes the grid column count, so refreshChooseView recomputes it for the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshChooseView();
        }
    }

    /**
     * Catalogue mode hides the cart, credit, history, profit, cost and total controls in the given
     * panel. The tab buttons always switch between the details scroll view and the
     * related-products panel, swapping their two backgrounds.
     */
    public void setDetail(DetailBinding detail) {
        if (catalogMode) {
            detail.LargeCredLabel.setVisibility(View.GONE);
            detail.detailsRelatedBar.setVisibility(View.GONE);
            detail.qtyLabel.setVisibility(View.GONE);
            detail.buttonsRelativeDetail.setVisibility(View.GONE);
            detail.layoutForCredit.setVisibility(View.GONE);
            detail.btnAddCreditCart.setVisibility(View.GONE);
            detail.historyLayout.setVisibility(View.GONE);
            detail.profit.setVisibility(View.GONE);

            detail.totalLabelDet.setVisibility(View.GONE);
            detail.totalValueDet.setVisibility(View.GONE);
            detail.cost.setVisibility(View.GONE);

            // The price field is editable when price updates are allowed, or when credit price
            // updates are allowed and the current transaction header's type is credit.
            detail.priceText.setEnabled(AppMgr.updatePriceOrder || (AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId == AppMgr._TransactionTypeCredit));
        }
        detail.btnRelatedPhone.setOnClickListener(v -> {
            //Maneja la seleccion de los Productos Relacionados
            detail.scrollViewDetail.setVisibility(View.GONE);
            detail.SideViewRelated.setVisibility(View.VISIBLE);
            detail.btnRelatedPhone.setBackgroundResource(R.drawable.btn_neworder_prod);
            detail.btnDetailsPhone.setBackgroundResource(R.drawable.btn_style_neworder);
        });
        detail.btnDetailsPhone.setOnClickListener(v -> {
            //Maneja la seleccion de los Detalles del Producto
            detail.scrollViewDetail.setVisibility(View.VISIBLE);
            detail.SideViewRelated.setVisibility(View.GONE);
            detail.btnRelatedPhone.setBackgroundResource(R.drawable.btn_style_neworder);
            detail.btnDetailsPhone.setBackgroundResource(R.drawable.btn_neworder_prod);
        });
    }

//Filtros para los productos
    private void setSortSelected(int optionSelected) {
        binding.switchProductName.setChecked(false);
        binding.switchProductCode.setChecked(false);
        binding.switchGroup.setChecked(false);
        binding.switchDate.setChecked(false);
        binding.switchQuantity.setChecked(false);

        if (optionSelected == sortSelected) {
            sortSelected = 1;
        } else {
            sortSelected = optionSelected;
            switch (optionSelected) {
                case 2:
                    binding.switchProductName.setChecked(true);
                    break;
                case 3:
                    binding.switchProductCode.setChecked(true);
                    break;
                case 4:
                    binding.switchGroup.setChecked(true);
                    break;
                case 5:
                    binding.switchDate.setChecked(true);
                    break;
                case 6:
                    binding.switchQuantity.setChecked(true);
                    break;
            }
        }
        filterList();
    }

    /**
     * Works like setSortSelected. Re-selecting the active filter resets it to 1 with every switch
     * unchecked; otherwise only the chosen switch is checked before the list is re-filtered.
     */
    private void setFilterSelected(int optionSelected) {
        binding.switchInStock.setChecked(false);
        binding.switchNeverOrdered.setChecked(false);
        binding.switchNew.setChecked(false);
        binding.switchNotOnCart.setChecked(false);
        binding.switchOnCart.setChecked(false);
        binding.switchOnSale.setChecked(false);

        if (optionSelected == filterSelected) {
            filterSelected = 1;
        } else {
            filterSelected = optionSelected;
            switch (optionSelected) {
                case 2:
                    binding.switchInStock.setChecked(true);
                    break;
                case 3:
                    binding.switchNotOnCart.setChecked(true);
                    break;
                case 4:
                    binding.switchNeverOrdered.setChecked(true);
                    break;
                case 5:
                    binding.switchNew.setChecked(true);
                    break;
                case 6:
                    binding.switchOnSale.setChecked(true);
                    break;
                case 7:
                    binding.switchOnCart.setChecked(true);
                    break;
            }
        }
        filterList();
    }


    /**
     * Greys all five size icons, highlights the chosen one and copies its drawable to the picker
     * icon. The performClick closes the picker. filterList runs on the new style's adapter before
     * refreshChooseView swaps which view is visible.
     */
    private void setChooseViewSelected(String selectionId, ImageView imgSelection, int icon){
        this.setAllChooseViewDisable();
        showCataStyle = selectionId;
        imgSelection.setColorFilter(colorBlue);
        binding.chooseViewIcon.setImageResource(icon);
        binding.chooseViewLayout.performClick();
        this.filterList();
        refreshChooseView();
    }

    /* *
     * Cambia la forma de mostrar los productos, Lista (1,2) ó Cuadricula (3,4,5)
     *  */
    private void refreshChooseView() {
        boolean landscape =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        switch (showCataStyle) {
            case "1":
            case "2":
                binding.gridProd.setVisibility(View.GONE);
                binding.listProd.setVisibility(View.VISIBLE);
                break;
            case "3":
                int spanGrid = landscape ? 3 : 2;
                if (binding.globalLeftView.getVisibility() == View.VISIBLE) spanGrid--;
                binding.gridProd.setNumColumns(spanGrid);
                binding.listProd.setVisibility(View.GONE);
                binding.gridProd.setVisibility(View.VISIBLE);
                break;
            case "4":
                spanGrid = landscape ? 4 : 3;
                if (binding.globalLeftView.getVisibility() == View.VISIBLE) spanGrid--;
                binding.gridProd.setNumColumns(spanGrid);
                binding.listProd.setVisibility(View.GONE);
                binding.gridProd.setVisibility(View.VISIBLE);
                break;
            case "5":
                spanGrid = 1;
                if (landscape && binding.globalLeftView.getVisibility() == View.GONE) {
                    spanGrid = 2;
                }
                binding.gridProd.setNumColumns(spanGrid);
                binding.listProd.setVisibility(View.GONE);
                binding.gridProd.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setAllChooseViewDisable() {
        binding.sizeView1.setColorFilter(colorGreyLight);
        binding.sizeView2.setColorFilter(colorGreyLight);
        binding.sizeView3.setColorFilter(colorGreyLight);
        binding.sizeView4.setColorFilter(colorGreyLight);
        binding.sizeView5.setColorFilter(colorGreyLight);
    }

    /**
     * For the three side panels, tapping a panel that is already open while the tablet detail is
     * hidden closes all of them. Otherwise the others are closed and this one opens. Detail names
     * skip that step, so other open panels stay visible. The column count is refreshed after
     * globalLeftView is shown.
     */
    public void showLayout(String layoutName, RelativeLayout rl) {
        if(!layoutName.equals("detailLayoutTablet") && !layoutName.equals("detailLayoutPhone")){
            if(rl.getVisibility() == View.VISIBLE && binding.detailLayoutTablet.getVisibility() == View.GONE){
                hideAllLayoutsLeft();
                refreshChooseView();
                return;
            }else hideAllLayoutsLeft();
        }
        binding.globalLeftView.setVisibility(View.VISIBLE);
        refreshChooseView();
        switch (layoutName) {
            case "infoLayout":
                binding.optionInfoIcon.setColorFilter(colorBlue);
                binding.optionInfoText.setTextColor(colorBlue);
                binding.infoLayout.setVisibility(View.VISIBLE);
                break;
            case "kartLayout":
                binding.optionKartIcon.setColorFilter(colorBlue);
                binding.optionKartText.setTextColor(colorBlue);
                binding.kartLayoutTablet.setVisibility(View.VISIBLE);
                break;
            case "categoryLayout":
                binding.optionCategoryIcon.setColorFilter(colorBlue);
                binding.optionCategoryText.setTextColor(colorBlue);
                binding.categoryLayoutTablet.setVisibility(View.VISIBLE);
                break;
            case "detailLayoutTablet":
                binding.detailLayoutTablet.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hiding globalLeftView means the next refreshChooseView gives the grid its full column count.
     */
    private void hideAllLayoutsLeft() {
        binding.infoLayout.setVisibility(View.GONE);
        binding.kartLayoutTablet.setVisibility(View.GONE);
        binding.categoryLayoutTablet.setVisibility(View.GONE);
        binding.detailLayoutTablet.setVisibility(View.GONE);

        binding.optionInfoIcon.setColorFilter(colorGreyLight);
        binding.optionInfoText.setTextColor(colorGreyLight);
        binding.optionKartIcon.setColorFilter(colorGreyLight);
        binding.optionKartText.setTextColor(colorGreyLight);
        binding.optionCategoryIcon.setColorFilter(colorGreyLight);
        binding.optionCategoryText.setTextColor(colorGreyLight);

        binding.globalLeftView.setVisibility(View.GONE);
    }

    /* Categories List View*/
    public void renderCategories(ExpandableListView expandableListViewTargets) {
        if (prodCategoryPrimary.size() == 0) {
            for (int i = 0; i < prodCategoryAll.size(); i++) {
                if (prodCategoryAll.get(i).getParentPath().equals("")) {
                    prodCategoryPrimary.add(prodCategoryAll.get(i));
                } else {
                    prodCategorySecondary.add(prodCategoryAll.get(i));
                }
            }
        }

        // For each primary, its children are the secondaries whose parentPath equals the primary's
        // path, and categoryCount grows by one per child. Each primary gets its own new list.
        // After the loop, blockCategory holds the children of the last primary.
        if (blockCategory.size() == 0 && prodCategorySecondary.size() > 0) {
            for (int i = 0; i < prodCategoryPrimary.size(); i++) {
                blockCategory = new ArrayList<>();
                for (int j = 0; j < prodCategorySecondary.size(); j++) {
                    if (prodCategoryPrimary.get(i).getPath().equals(prodCategorySecondary.get(j).getParentPath())) {
                        blockCategory.add(prodCategorySecondary.get(j));
                        prodCategoryPrimary.get(i).categoryCount++;
                    }
                }
                categories.put(prodCategoryPrimary.get(i), blockCategory);
            }
        }
        categoryAdapter = new CategoryAdapter(this, prodCategoryPrimary, categories);
        expandableListViewTargets.setAdapter(categoryAdapter);
        // Returning false lets the list view still expand or collapse the group after the
        // selection is applied.
        expandableListViewTargets.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            categorySelected = prodCategoryPrimary.get(groupPosition);
            categoryAdapter.categorySelected = categorySelected;
            binding.optionCategoryText.setText(categorySelected.name);
            filterList();
            return false;
        });
        expandableListViewTargets.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            categorySelected = (Struct_Category) categoryAdapter.getChild(groupPosition, childPosition);
            categoryAdapter.categorySelected = categorySelected;
            // The adapter is refreshed so its rows redraw after its categorySelected is changed.
            categoryAdapter.notifyDataSetChanged();
            binding.optionCategoryText.setText(categorySelected.name);
            filterList();
            return false;
        });
    }

    /**
     * Reads config values from fixed positions in the array. A missing or wrongly typed entry
     * throws; the exception is caught and printed. Fields assigned before the failing entry keep
     * their new values, and the rest keep their old ones.
     */
    public void setConfigs(JSONArray cfgArray) {
        try {
            AppMgr.getInstance().ActiveOrderReqId = cfgArray.getInt(2);
            AppMgr.getInstance().ActiveOrderTypeId = cfgArray.getInt(13);
            AppMgr.getInstance().configImagesPath = cfgArray.getString(15);
            AppMgr.getInstance().CompanyNameValue = cfgArray.getString(21);
            AppMgr.getInstance().CompanyAddressValue = cfgArray.getString(22);
            AppMgr.getInstance().CompanySalesRepName = cfgArray.getString(23);
            AppMgr.getInstance().dbName = cfgArray.getString(26);
            AppMgr.isCustomReqNumber = cfgArray.getBoolean(37);
            // substring(5) drops the first five characters. A string shorter than five characters
            // throws, and the same handler catches it.
            pathImg = cfgArray.getString(27).substring(5);

            cWarehouseId = cfgArray.getInt(31);

        } catch (Exception cfgError) {
            cfgError.printStackTrace();
        }
    }

    /**
     * The current search text is applied through the active adapter's filter. The grid also
     * scrolls to its current item, or to the top when current is -1.
     */
    public void filterList() {
        if (showCataStyle.equals("1") || showCataStyle.equals("2")) {
            listAdapter.getFilter().filter(binding.search.getQuery().toString());
        }
        if (showCataStyle.equals("3") || showCataStyle.equals("4") || showCataStyle.equals("5")) {
            gridItemAdapter.getFilter().filter(binding.search.getQuery().toString());
            int position = gridItemAdapter.current == -1 ? 0 : gridItemAdapter.current;
            binding.gridProd.setSelection(position);//Expansion segun la seleccion
            binding.gridProd.requestLayout();
        }
    }

    public void notifyDataChangeList() {
        if (showCataStyle.equals("1") || showCataStyle.equals("2")) {
            listAdapter.notifyDataSetChanged();
        }
        if (showCataStyle.equals("3") || showCataStyle.equals("4") || showCataStyle.equals("5")) {
            gridItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The full-screen image detail uses its own panel. Otherwise the tablet or phone panel is used
     * by device type. The close button is shown only in the tablet and phone panels.
     */
    public void showInfoDetail(Struct_Product prod, boolean isImageDetail) {
        DetailBinding detailValue;
        if (isImageDetail) {
            detailValue = binding.detailImage;
        } else {
            detailValue = AppMgr.isTablet ? binding.detailTablet : binding.detailPhone;
        }
        //no mostar el boton Close cuando es la imagen en pantalla completa
        detailValue.closeDetailProduct.setVisibility(isImageDetail ? View.GONE : View.VISIBLE);
        // total is listPrice times orderQty, and when weight multiplication is configured and the
        // quantity is positive it is also multiplied by unitWeight. Example: 2.50 x 4 = 10.00, and
        // with unitWeight 1.5 it becomes 15.00.
        double total = prod.listPrice * prod.orderQty;
        if (AppMgr.configMultQtyByWeight && prod.orderQty > 0){
            total = total * prod.unitWeight;
        }

        String MinPrice = "";
        // If minPrice does not parse as a number, the exception is printed and the minimum price
        // label stays empty.
        try {
            MinPrice = String.format(Locale.getDefault(),symbol + "%.2f", Float.parseFloat(prod.minPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a unit of measure set and UMRatio at least 1, the unit price is listPrice /
        // UMRatio, for example 12.00 / 6 = 2.00. A ratio below 1 shows listPrice as it is. Without
        // a unit of measure, the price is divided by packSize parsed as a double.
        Double temp;
        if (prod.cItemUMId > 0) {
            temp = prod.UMRatio;
        } else
            temp = Double.parseDouble(prod.packSize);

        if (prod.cItemUMId > 0) {
            if (prod.UMRatio < 1) {
                detailValue.priceUText.setText(formatterMoney.format(prod.listPrice));
            } else {
                detailValue.priceUText.setText(formatterMoney.format(prod.listPrice / temp));
            }
        } else
            detailValue.priceUText.setText(formatterMoney.format(prod.listPrice / temp));

        if (AppMgr.CatalogHidePrice)
            detailValue.priceUText.setText("--");

        detailValue.codeProdDetail.setText(prod.code);
        detailValue.productLabel.setText(prod.name);
        detailValue.categoryLabel.setText(prod.category);
        detailValue.upcLabel.setText(String.format(Locale.getDefault(), getString(R.string.upcAndVallue), prod.upcCode));
        detailValue.priceText.setText(AppMgr.CatalogHidePrice ? "--" : String.format(Locale.getDefault(),symbol + "%.2f", prod.listPrice));
        detailValue.priceMText.setText(AppMgr.CatalogHidePrice ? "--" : MinPrice);
        detailValue.totalValueDet.setText(String.format(Locale.getDefault(),symbol + "%.2f", total));
        detailValue.inStockText.setText(prod.inStock);
        detailValue.textPackSize.setText(prod.packSize);
        detailValue.UM.setText(String.format(Locale.getDefault(), "UM: %s", prod.UM));

        if(isImageDetail) {
            if (!prod.imageName.isEmpty()) {
                File thumbnailImage = new File(AppMgr.documentDir.replace("file://", ""), prod.imageName.replace(".", "_th."));
                File fullImg = new File(AppMgr.documentDir.replace("file://", ""), prod.imageName);
                if (thumbnailImage.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(thumbnailImage.getAbsolutePath());
                    binding.imageDetail.setImageBitmap(bitmap);
                    if(fullImg.exists())
                        binding.imageDetailMin.setImageBitmap(BitmapFactory.decodeFile(fullImg.getAbsolutePath()));
                    else
                        binding.imageDetailMin.setImageBitmap(bitmap);
                } else {
                    binding.imageDetail.setImageResource(R.drawable.no_pic_available);
                    binding.imageDetailMin.setImageResource(R.drawable.no_pic_available);
                }
            } else {
                binding.imageDetail.setImageResource(R.drawable.no_pic_available);
                binding.imageDetailMin.setImageResource(R.drawable.no_pic_available);
            }
            binding.layoutImageDetail.setVisibility(View.VISIBLE);
        }else{
            // On a tablet the detail opens through showLayout without closing other side panels.
            // On a phone it is the full overlay.
            renderSideItemDetail();
            if (AppMgr.isTablet) {
                showLayout("detailLayoutTablet", binding.detailLayoutTablet);
            } else {
                binding.detailLayoutPhone.setVisibility(View.VISIBLE);
            }
        }

        notifyDataChangeList();
    }

    /**
     * On a tablet, the left panel slides in only if it is hidden, with its background alpha set to
     * 250 of 255. On a phone, the slide runs only when the detail overlay is not GONE.
     */
    public void renderSideItemDetail() {
        if (AppMgr.isTablet) {
            if (binding.globalLeftView.getVisibility() == View.GONE) {
                SlideAnimationUtils.slideInFromLeft(this, binding.globalLeftView);
                binding.globalLeftView.setVisibility(View.VISIBLE);
                binding.globalLeftView.getBackground().setAlpha(250);
            }
        } else {
            if (binding.detailLayoutPhone.getVisibility() != View.GONE) {
                SlideAnimationUtils.slideInFromLeft(this, binding.globalLeftView);
                binding.detailLayoutPhone.setVisibility(View.VISIBLE);
                binding.detailLayoutPhone.getBackground().setAlpha(250);
            }
        }
    }


    /* Scan Barcode */

    /* Camera */
    @Override
    public void handleResult(com.google.zxing.Result result) {
        // The scanner view pauses its preview after delivering a result, so the preview is resumed
        // after a 2000 ms delay. This gives the matched item time to show before the next scan.
        searchUPC(result.getText());
        resumeCamera();
    }

    public void stopCamera() {
        if (binding.layoutScanCam.getVisibility() == View.VISIBLE) {
            binding.scannerView.removeAllViews();
            binding.scannerView.stopCamera();
        }
    }

    public void startCamera() {
        if (binding.layoutScanCam.getVisibility() == View.VISIBLE) {
            binding.scannerView.setResultHandler(this);
            binding.scannerView.startCamera();
        }
    }

    public void resumeCamera() {
        new Handler().postDelayed(() -> binding.scannerView.resumeCameraPreview(TransactionActivity.this), 2000);
    }

    /**
     * The match is trimmed and case-insensitive on upcCode, and the first hit wins; products
     * without a UPC are skipped. Example: " 0123ABC " matches "0123abc". With the camera scanner,
     * the scan panel is filled; otherwise the full detail panel opens. When nothing matches, an
     * open scan panel is reset and the alert sound plays.
     */
    public void searchUPC(String text) {
        String sUPC = text.trim();
        String sUPCValue = sUPC.toLowerCase();
        for (int i = 0; i < productsArray.size(); i++) {
            Struct_Product pachuco = productsArray.get(i);
            if (pachuco.upcCode == null)
                continue;
            String currentUPC = pachuco.upcCode.trim();
            String valueByUPC = currentUPC.toLowerCase();
            if (valueByUPC.equals(sUPCValue)) {
                if (AppMgr.getInstance().enableCameraScanner) {
                    showInfoDetailScan(pachuco);
                } else {
                    showInfoDetail(pachuco, false);
                }
                playSoundS(true);
                return;
            }
        }
        if(binding.layoutDetailScan.getVisibility() == View.VISIBLE){
            showInfoDetailScan(null);
        }
        playSoundS(false);
    }

    /**
     * Each call creates a new player, which releases itself once playback completes.
     */
    private void playSoundS(final Boolean goodSound) {
        MediaPlayer mP = MediaPlayer.create(this, goodSound ? R.raw.scan : R.raw.alert);
        mP.setOnCompletionListener(MediaPlayer::release);
        mP.start();
    }

    /**
     * Computes total and prices in the same way as showInfoDetail, but does not apply
     * CatalogHidePrice. A null product resets the labels to string-resource placeholders and
     * clears the value fields.
     */
    public void showInfoDetailScan(Struct_Product prod){
        DetailBinding detailValue = binding.detailScan;
        detailValue.closeDetailProduct.setVisibility(View.GONE);
        if(prod != null){
            double total = prod.listPrice * prod.orderQty;
            if (AppMgr.configMultQtyByWeight && prod.orderQty > 0){
                total = total * prod.unitWeight;
            }

            String MinPrice= "";
            try {
                MinPrice = String.format(Locale.getDefault(),symbol + "%.2f", Float.parseFloat(prod.minPrice));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Double temp;
            if (prod.cItemUMId > 0) {
                temp = prod.UMRatio;
            }else temp = Double.parseDouble(prod.packSize);

            if (prod.cItemUMId > 0) {
                if (prod.UMRatio < 1) {
                    detailValue.priceUText.setText(formatterMoney.format(prod.listPrice));
                } else {
                    detailValue.priceUText.setText(formatterMoney.format(prod.listPrice / temp));
                }
            }else detailValue.priceUText.setText(formatterMoney.format(prod.listPrice / temp));

            detailValue.codeProdDetail.setText(prod.code);
            detailValue.productLabel.setText(prod.name);
            detailValue.categoryLabel.setText(prod.category);
            detailValue.upcLabel.setText(String.format(Locale.getDefault(),getString(R.string.upcAndVallue), prod.upcCode));
            detailValue.priceText.setText(String.format(Locale.getDefault(),symbol + "%.2f", prod.listPrice));
            detailValue.priceMText.setText(MinPrice);
            detailValue.totalValueDet.setText(String.format(Locale.getDefault(),symbol + "%.2f",total));
            detailValue.inStockText.setText(prod.inStock);
            detailValue.textPackSize.setText(prod.packSize);
            detailValue.UM.setText(String.format(Locale.getDefault(),"UM: %s", prod.UM));
        }else{
            detailValue.codeProdDetail.setText(getString(R.string.code));
            detailValue.productLabel.setText(getString(R.string.sProdname));
            detailValue.categoryLabel.setText(getString(R.string.sCategory));
            detailValue.upcLabel.setText(String.format(Locale.getDefault(),getString(R.string.upcAndVallue),""));
            detailValue.priceText.setText("");
            detailValue.priceMText.setText("");
            detailValue.inStockText.setText("");
            detailValue.UM.setText("");
            detailValue.textPackSize.setText("");
            detailValue.totalValueDet.setText("");
            detailValue.priceUText.setText("");
        }

    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(TransactionActivity.this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Request code 200 is the one onRequestPermissionsResult handles.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // When the camera is denied, a toast appears. On API 23 and above, if the
                // permission is still not granted, a dialog whose OK button requests it again is
                // shown.
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!cameraAccepted) {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel((dialog, which) -> requestPermission());
                            return;
                        }
                    }
                }
                break;
        }
    }

    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(TransactionActivity.this)
                .setMessage("You need to allow CAMERA permissions")
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * With this override empty, the system back action does nothing; the screen is left through
     * backLayout's listener.
     */
    @Override
    public void onBackPressed() {
    }

    /* Async Task*/
    private class TaskLoadData extends AsyncTask<Object, Void, String> {

        /**
         * Runs on the main thread before doInBackground, so it can show the loading overlay
         * directly.
         */
        @Override
        protected void onPreExecute() {
            binding.loadingView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Object... arg0) {
            // Does no work; the constant string is passed to onPostExecute, which only calls the
            // superclass.
            return "Executed";
        }
    }
}
