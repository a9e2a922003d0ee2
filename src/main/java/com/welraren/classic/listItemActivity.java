/*
 * Shows a product catalog as a list, a two- or three-column grid, a cart view or a history view,
 * with a slide-in category tree, search, filter and sort spinners, a cart badge and totals. The
 * static allRecordsItems must run first. It parses a JSON record into static settings, categories
 * and two product lists: productsArrayBK in feed order, and productsArray for display and sorting.
 * onStart reads those statics to pick the style, build the spinners and category levels, and size
 * the side panel. State is mostly public static, so it outlives each activity instance, and the
 * lists are parsed only while empty.
 */
package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbetor.listView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own search-text listener and click listener. onQueryTextChange handles every
 * keystroke in the search box, and the single onClick switch serves all nine image buttons
 * registered in onStart.
 */
public class listItemActivity extends Activity implements SearchView.OnQueryTextListener, View.OnClickListener {
    public static SearchView mSearchView;
    public static GridView lvProd;
    public static ListView lvProd2;
    /**
     * Unlike btnSort and the text views, these buttons are instance fields. The static methods
     * never touch them, and onStart finds them again from the layout each time it runs.
     */
    ImageButton btnHistory, btnCategory, carrito, btnColum1, btnColum2, btnColum3, btnBackCategory, btnProducts, btnCloseCategory;
    public static TextView countRecordsCar, countItems, totalAmount, titleCategory, titleProducts, totalMargin;  
    public static RelativeLayout total_row;
    /**
     * One adapter instance backs both lvProd (the grid) and lvProd2 (the list). Changing the style
     * only swaps which view is visible and, for the grid, its column count. A new instance is
     * created on every onStart.
     */
    public static listProdAdapter adapterProd;
    public static Context context ;
    public static listView lvProductJS;
    public static Parcelable state;
    /**
     * Settings are copied from the record in allRecordsItems as text and tested with equals
     * against "true" or "false". A value that is neither fails both kinds of test. For example, a
     * showImage of "0" does not hide the grid buttons and does not count as false in the style
     * checks. These fields start null, and onStart calls equals on showImage and showOrderView, so
     * allRecordsItems must set them before the activity starts.
     */
    public static String checkInventory, forceStockCheck, isFromMainMenu, showImage, showInStock, upcData, showOrderView, checkMinPrice;
    public static String fontSize = "", ShowCostPrice = "", ShowProfit = "", ShowCreditHistory = "",
                         filterValue = "", filterValue2 = "", filterSort = "";
    /**
     * Raw cross-reference and category arrays from record positions 3 and 4. The length of
     * itemXrefData also decides, for every product parsed, whether addItemList can become true.
     */
    public static JSONArray categoryData, itemXrefData; 
    /**
     * Holds every category parsed from the record, filled once while the list is empty. Entries
     * keep feed order and carry the group id, name, path, parent path and item count.
     */
    public static ArrayList<Struct_Category> prodCategoryAll = new ArrayList<Struct_Category>();
    /**
     * Categories whose parentPath is the empty string; they become the groups of the first
     * expandable list. The split into these two lists happens only while prodCategoryPrimary is
     * empty.
     */
    public static ArrayList<Struct_Category> prodCategoryPrimary = new ArrayList<Struct_Category>(); 
    /**
     * Holds every category with a non-empty parentPath. Levels four to seven of the tree search
     * this list for their children.
     */
    public static ArrayList<Struct_Category> prodCategorySecondary = new ArrayList<Struct_Category>(); 
    /**
     * Flattened tree levels built in onStart. blockCategory holds the children of
     * prodCategoryPrimary, blockCategory2 the children of blockCategory, and so on down to
     * blockCategory7. Each level is one flat list covering every parent in the level above,
     * ordered by parent and then by feed order. A level is filled only while it is empty, and from
     * blockCategory2 on only when the level above has entries.
     */
    public static ArrayList<Struct_Category> blockCategory = new ArrayList<Struct_Category>(), blockCategory2 = new ArrayList<Struct_Category>(), blockCategory3 = new ArrayList<Struct_Category>(), blockCategory4 = new ArrayList<Struct_Category>(), blockCategory5 = new ArrayList<Struct_Category>(), blockCategory6 = new ArrayList<Struct_Category>(), blockCategory7 = new ArrayList<Struct_Category>();
    ExpandableListAdapter expandableListAdapter, expandableListAdapter2, expandableListAdapter3, expandableListAdapter4, expandableListAdapter5;
    /**
     * orderTypeId decides whether forceTemplateCheck survives onStart: any value other than "1" or
     * "2" turns it into "false". With the order view on, cutTitle is the title up to its first
     * newline. searchValue keeps the last search text so onStart can put it back.
     */
    public static String title = "", forceTemplateCheck = "", cutTitle = "", orderTypeId = "", isTable = "", updatePriceOrder = "", searchValue = "";
    public static String pathImg;
    /**
     * allRecordsItems clears this flag when the order view is off. While it is true, both the back
     * key and the back-to-products button ask for confirmation through alert(1) instead of
     * leaving.
     */
    public static Boolean forceTemplateList = false;
    /**
     * Localized sort labels read in onStart. changeSortAction compares filterSort with them to
     * choose the sort key, so they must be loaded before the sort spinner reports a choice.
     */
    static String category, prodName, code, sort;
    /**
     * showCataStyle is the view style as text: "1" list, "2" two-column grid, "3" three-column
     * grid (two columns while the category panel is open), "4" cart and "5" history. Styles 1, 4
     * and 5 use lvProd2, and styles 2 and 3 use lvProd. pathCategorySearch and categoryValue hold
     * the path and name of the last tapped category. A_BOLD is the asset path of the typeface
     * applied to labels and spinner rows.
     */
    public static String pathCategorySearch = "", categoryValue = "", showCataStyle = "", cItemIdCount = "", A_BOLD = "fonts/mostardesign.otf";
    /**
     * Running totals written by totalAmount. totalAmount adds onto amount instead of resetting it,
     * so onStart zeroes both values before calling it.
     */
    public static Double amount = 0.00, profiTotal = 0.00;
    /**
     * countCategory to countCategory7 are running counters passed to setCategoryCount while the
     * tree levels are built, so only entries with children receive a count above zero.
     * countRecords is the cart badge number. orientation stores the last seen configuration
     * orientation and starts at 0, which matches neither portrait nor landscape. selectedPosition
     * and selectedPositionChild mark the tapped first-level group or child, with -1 meaning none.
     */
    public static int countCategory = 0, countCategory2 = 0, countCategory3 = 0, countCategory4 = 0, countCategory5 = 0, countCategory6 = 0, countCategory7 = 0, countHistory = 0, countRecords = 0, orientation, selectedPosition = 0, selectedPositionChild = -1;
    /**
     * Localized filter labels read in onStart. The filter listener compares the chosen label with
     * these to choose between clear, show-profit and a plain filter.
     */
    String valueStock,valueNew,valueClear,valueOnSale,valueShowProf, valueNotOnCart;
    /**
     * productsArray is the list that changeSortAction sorts and countItemsFn counts.
     * productsArrayBK stays in feed order and is the source for order quantities, the badge and
     * the totals. Both hold the same Struct_Product objects, so a quantity set through one list is
     * seen through the other.
     */
    public static ArrayList<Struct_Product> productsArray = new ArrayList<>();
    public static ArrayList<Struct_Product> productsArrayBK = new ArrayList<>();
    /**
     * English defaults, replaced in onStart by localized labels. items and items2 add Not on Cart
     * and are used with the order view; the itemsModule variants are used without it. itemsCart
     * serves the cart style and the itemsHistory variants the history style. Only lists that carry
     * Show Profit can turn the margin line on.
     */
    public static String[] itemsModule = {"Clear", "In-Stock", "New", "On-Sale", "Show Profit"};
    public static String[] items = {"Clear", "In-Stock", "Not on Cart", "New", "On-Sale", "Show Profit"};
    public static String[] itemsModule2 = {"Clear", "In-Stock", "New", "On-Sale"};
    public static String[] items2 = {"Clear", "In-Stock", "Not on Cart", "New", "On-Sale"};
    public static String[] itemsCart = {"Clear", "In-Stock"};
    public static String[] itemsHistory = {"Clear", "In-Stock", "Not on Cart", "Show Profit"};
    public static String[] itemsHistory2 = {"Clear", "In-Stock", "Not on Cart"};
    /**
     * Row 0 of the sort list restores feed order using each product's index. The other rows each
     * sort by a single text field.
     */
    public static String[] itemSort = {"Sort", "Product Name", "Code", "Category"};
    public static ArrayAdapter<String> adapter, adapterSort;
    public static AlertDialog alertDialogBuilder;
    /**
     * Each spinner adapter's getView stores the typeface here and its getDropDownView reads it.
     * Drop-down rows therefore use whichever typeface getView loaded last.
     */
    public static Typeface tfavv;
    /**
     * subLayout is the category side panel. topLayout is the content that slides right by the
     * panel's width to reveal it.
     */
    public static View topLayout, subLayout;
    private View fakeLayout;
    /**
     * One expandable list per drill-down level of the category tree. The click handlers show the
     * level they open and hide the level they leave, and the showlistview flags record which one
     * is current.
     */
    public static ExpandableListView subViewListView, subViewListView2, subViewListView3, subViewListView4, subViewListView5;
    /**
     * Flags set by the filter and category listeners. isFilter is true after a plain filter choice
     * and isProfit after Show Profit. isFilterCategory is true after a first-level group other
     * than All is tapped.
     */
    public static boolean isFilter = false, isProfit = false, isFilterCategory = false;
    Spinner btnFilter;
    public static Spinner btnSort;
    /**
     * Pixel positions for the slide. animToPostion is both the slide distance and the panel width.
     * newleft and newTop are topLayout's open position, oldLeft and oldTop its closed one, and the
     * animation listener applies them when a slide ends.
     */
    private int animToPostion,oldTop,oldLeft,newleft,screenWidth,newTop;
    public static int countSort = 0;
    /**
     * Button tints loaded in onCreate: blueLs marks the active style button and grayLs the others.
     * They are static so that the static changeSortAction can also color the sort spinner with
     * them.
     */
    private static int blueLs,grayLs,greenLs;
    private Display display;
    /**
     * menuOpen says whether the category panel is open. The animation listener flips it when a
     * slide ends, and leaving the screen or rotating with the panel open resets it to false. The
     * showlistview flags say which category level is showing, starting at level one, and
     * backCategory reads them to step back.
     */
    public static boolean menuOpen = false, showlistview = true, showlistview2 = false, showlistview3 = false, showlistview4 = false, showlistview5 = false;
    private Animation.AnimationListener animListener;
    /**
     * Language name taken from record position 20 and read by setLang in onCreate. allRecordsItems
     * must set it before the activity is created, because a switch on a null String throws
     * NullPointerException.
     */
    private static String currentLang;

    /**
     * Applies the record's language before setContentView, so the inflated layout and later
     * getString calls use it. It then keeps this activity in the static context that the static
     * helpers use for strings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLang(getResources().getConfiguration());

        setContentView(R.layout.activity_prod_list);
        context = this;

        // The tints are read once per creation into statics. The gray tint is parsed from a color
        // string rather than taken from a resource.
        blueLs  = context.getResources().getColor(R.color.primaryBlueLS);
        grayLs  = Color.parseColor("#818388");
        greenLs = context.getResources().getColor(R.color.primaryGreenLS);

    }

    /**
     * Runs the whole screen setup on every start, not only the first. Returning to the activity
     * rebuilds the spinners, listeners, counts and category adapters from the static state. It
     * depends on allRecordsItems having set showImage, showOrderView and the other settings, since
     * several of them are dereferenced here.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The labels are re-read on each start so that the spinner arrays below, the listeners and
        // changeSortAction all compare against the same localized text.
        valueClear = getString(R.string.fClear);
        valueStock = getString(R.string.fInStock);
        valueNew = getString(R.string.fNew);
        valueOnSale = getString(R.string.fOnSale);
        valueShowProf = getString(R.string.fShowProfit);
        valueNotOnCart = getString(R.string.fNotOnCart);
        sort = getString(R.string.sSort);
        prodName = getString(R.string.sProdname);
        code = getString(R.string.sCode);
        category = getString(R.string.sCategory);

        // The arrays are rebuilt from the localized labels. Here items starts with the same five
        // entries as items2 and adds Show Profit, and itemSort is ordered Sort, name, category, code.
        itemsModule = new String[]{valueClear, valueStock, valueNew, valueOnSale, valueShowProf };
        items = new String[]{valueClear, valueStock, valueNotOnCart, valueNew, valueOnSale, valueShowProf};
        itemsModule2 = new String[]{valueClear, valueStock, valueNew, valueOnSale};
        items2 = new String[]{valueClear, valueStock, valueNotOnCart, valueNew, valueOnSale};
        itemsCart = new String[]{valueClear, valueStock};
        itemsHistory = new String[]{valueClear, valueStock, valueNotOnCart, valueShowProf};
        itemsHistory2 = new String[]{valueClear, valueStock, valueNotOnCart};
        itemSort = new String[]{sort, prodName, category, code};
        
        btnProducts = findViewById(R.id.backProduct);
        btnBackCategory = findViewById(R.id.backCategory);
        btnCategory = findViewById(R.id.showCategory);
        btnColum1 = findViewById(R.id.btnColum1);
        btnHistory = findViewById(R.id.btnHistory);
        btnColum2 = findViewById(R.id.btnColum2);
        btnColum3 = findViewById(R.id.btnColum3);
        carrito = findViewById(R.id.carrito);
        btnCloseCategory = findViewById(R.id.btnCloseCategory);
        btnFilter = findViewById(R.id.btnFilter);
        btnSort = findViewById(R.id.btnSort);
        countRecordsCar = findViewById(R.id.badge_notification);

        titleProducts = findViewById(R.id.titleProducts);
        titleCategory = findViewById(R.id.titleCategory);
        totalAmount = findViewById(R.id.totalAmount_ord);
        totalMargin = findViewById(R.id.totalMargin);
        countItems = findViewById(R.id.count_prod_list);
        total_row = findViewById(R.id.total_row);
        
        btnProducts.setOnClickListener(this);
        btnBackCategory.setOnClickListener(this);
        btnCategory.setOnClickListener(this);
        btnColum1.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        btnColum2.setOnClickListener(this);
        btnColum3.setOnClickListener(this);
        carrito.setOnClickListener(this);
        btnCloseCategory.setOnClickListener(this);

        mSearchView = findViewById(R.id.search_prod);
        lvProd = findViewById(R.id.list_prod);
        lvProd2 = findViewById(R.id.list_prod2);
        // A new instance on each start. onClick, alert and onDestroy pass call strings such as
        // fnNativeHide to its execJavaScript.
        lvProductJS = new listView();
        setupSearchView();
        // Stops the search field from holding focus as the screen opens.
        mSearchView.clearFocus();
        adapterProd = new listProdAdapter(this);
        lvProd.setAdapter(adapterProd);
        lvProd2.setAdapter(adapterProd);
        countRecordsCar.setTypeface(Typeface.createFromAsset(getAssets(), A_BOLD));
        titleCategory.setTypeface(Typeface.createFromAsset(getAssets(), A_BOLD));
        totalAmount.setTypeface(Typeface.createFromAsset(getAssets(), A_BOLD));
        totalMargin.setTypeface(Typeface.createFromAsset(getAssets(), A_BOLD));
        countItems.setTypeface(Typeface.createFromAsset(getAssets(), A_BOLD));
        
        // Looks up the SearchView's internal text field by its framework id name at run time and
        // sets it to 12. setTextSize with one argument uses scaled pixels, so the later font-scale
        // change also affects it.
        int searchIconID = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = ((TextView) mSearchView.findViewById(searchIconID));
        searchText.setTextSize(12);

        // forceTemplateCheck is kept only for order types "1" and "2". Any other value, including
        // the empty default, turns it into "false" before the style is chosen.
        if(orderTypeId.equals("1") || orderTypeId.equals("2")){
        }else {
            forceTemplateCheck = "false";
        }

        // Chooses the style. A forced template always opens history, style "5", in the list view.
        // Otherwise an empty style becomes "1", a screen with neither images nor the order view
        // becomes "1", and the cart style "4" falls back to "1" without the order view. For
        // example, a saved "4" with showOrderView "false" ends as the list style "1".
        if(forceTemplateCheck.equals("true")){
            showCataStyle = "5";
            lvProd.setVisibility(View.GONE);
            lvProd2.setVisibility(View.VISIBLE);
        }else{
                
            if(showCataStyle.equals("")){
                showCataStyle = "1";
            }

            if(showImage.equals("false") && showOrderView.equals("false") ){
                showCataStyle = "1";
            }
            if (showCataStyle.equals("4") && showOrderView.equals("false")){
                showCataStyle = "1";
            }
        }
        
        // Styles 1, 4 and 5 draw in the ListView lvProd2, and styles 2 and 3 in the GridView
        // lvProd. The view not in use is hidden.
        if(showCataStyle.equals("1") || showCataStyle.equals("4") || showCataStyle.equals("5")){
            lvProd.setVisibility(View.GONE);
            lvProd2.setVisibility(View.VISIBLE);
        }else{
            lvProd.setVisibility(View.VISIBLE);
            lvProd2.setVisibility(View.GONE);
        }
        
        // List style. When cost prices are shown, the filter list includes Show Profit: items with
        // the order view, itemsModule without it. Otherwise it uses items2 or itemsModule2, which
        // lack Show Profit.
        if(showCataStyle.equals("1")){

            if(ShowCostPrice.equals("true")){
                if(showOrderView.equals("true")){
                // getView loads the asset typeface into the static tfavv. getDropDownView builds
                // its row through super.getView and applies the same tfavv, so open and closed
                // rows share one layout and one font.
                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };}else{
                    adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, this.itemsModule) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }

                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };
                }

                btnFilter.setAdapter(adapter);

                adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
                btnSort.setAdapter(adapterSort);
            }else{

                if(showOrderView.equals("true")){
                    adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }

                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };

                }else{
                    adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemsModule2) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }

                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };
                }
                btnFilter.setAdapter(adapter);

                adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
                btnSort.setAdapter(adapterSort);
            }
            // Reselects the last filter label, kept in filterValue2, by searching items. If
            // several rows match, the last one wins; with no match the spinner keeps its current
            // row.
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(filterValue2)) {
                    btnFilter.setSelection(i);
                }
            }
            // Reselects the saved sort label the same way, so a sort chosen earlier is kept when
            // the activity restarts.
            for (int i = 0; i < itemSort.length; i++) {
                if (itemSort[i].equals(filterSort)) {
                    btnSort.setSelection(i);
                }
            }
            // Tints the active style button blueLs and the other style and cart buttons grayLs.
            btnColum1.setColorFilter(blueLs);
            btnColum2.setColorFilter(grayLs);
            btnColum3.setColorFilter(grayLs);
            carrito.setColorFilter(grayLs);
        }

        // Two-column grid. Its filter list never includes Show Profit, whatever ShowCostPrice
        // says: items2 is used with the order view and itemsModule2 without it.
        if(showCataStyle.equals("2")){
            if(showOrderView.equals("true")){
                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
            }else{
                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, this.itemsModule2) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
            }
            btnFilter.setAdapter(adapter);
            adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            btnSort.setAdapter(adapterSort);
            for (int i = 0; i < items2.length; i++) {
                if (items2[i].equals(filterValue2)) {
                    btnFilter.setSelection(i);
                }
            }
            for (int i = 0; i < itemSort.length; i++) {
                if (itemSort[i].equals(filterSort)) {
                    btnSort.setSelection(i);
                }
            }
            btnColum2.setColorFilter(blueLs);
            btnColum1.setColorFilter(grayLs);
            btnColum3.setColorFilter(grayLs);
            carrito.setColorFilter(grayLs);
            lvProd.setNumColumns(2);
        }

        // Three-column grid, with the same filter choices as the two-column grid.
        if(showCataStyle.equals("3")){
            if(showOrderView.equals("true")){
                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
            }else{
                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, this.itemsModule2) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
            }
            btnFilter.setAdapter(adapter);
            adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            btnSort.setAdapter(adapterSort);
            for (int i = 0; i < items2.length; i++) {
                if (items2[i].equals(filterValue2)) {
                    btnFilter.setSelection(i);
                }
            }
            for (int i = 0; i < itemSort.length; i++) {
                if (itemSort[i].equals(filterSort)) {
                    btnSort.setSelection(i);
                }
            }
            btnColum3.setColorFilter(blueLs);
            btnColum1.setColorFilter(grayLs);
            btnColum2.setColorFilter(grayLs);
            carrito.setColorFilter(grayLs);
            // While the category panel is open the grid narrows to two columns. The category and
            // close buttons set it back to three.
            if(!menuOpen){
                lvProd.setNumColumns(3);
            }else{
                lvProd.setNumColumns(2);
            }
        }
        
        // Cart style: only Clear and In-Stock can be chosen as filters.
        if(showCataStyle.equals("4")){//Cart
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, this.itemsCart) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            
            btnFilter.setAdapter(adapter);

            adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            btnSort.setAdapter(adapterSort);
            
            for (int i = 0; i < itemsCart.length; i++) {
                if (itemsCart[i].equals(filterValue2)) {
                    btnFilter.setSelection(i);
                }
            }
            
            for (int i = 0; i < itemSort.length; i++) {
                if (itemSort[i].equals(filterSort)) {
                    btnSort.setSelection(i);
                }
            }

            carrito.setColorFilter(blueLs);
            btnColum1.setColorFilter(grayLs);
            btnColum2.setColorFilter(grayLs);
            btnColum3.setColorFilter(grayLs);
            
        }
        // History style. This path always offers itemsHistory, which includes Show Profit. The
        // history button in onClick instead chooses between itemsHistory and itemsHistory2 by
        // ShowCostPrice.
        if(showCataStyle.equals("5")){//History
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemsHistory) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            
            btnFilter.setAdapter(adapter);

            adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };

            btnSort.setAdapter(adapterSort);
            for (int i = 0; i < itemsHistory.length; i++) {
                if (itemsHistory[i].equals(filterValue2)) {
                    btnFilter.setSelection(i);
                }
            }
            for (int i = 0; i < itemSort.length; i++) {
                if (itemSort[i].equals(filterSort)) {
                    btnSort.setSelection(i);
                }
            }
            btnHistory.setColorFilter(blueLs);
            carrito.setColorFilter(grayLs);
            btnColum1.setColorFilter(grayLs);
            btnColum2.setColorFilter(grayLs);
            btnColum3.setColorFilter(grayLs);
        }
        // Puts back the last search text from searchValue and filters the adapter with it, so the
        // list shows the same matches as before the restart.
        if(searchValue.length() > 0){
            mSearchView.setQuery(searchValue, true);
            adapterProd.getFilter().filter(searchValue);
        }
        // filterValue holds the last plain filter label. getPosition looks it up in the adapter
        // just built and returns -1 when that list lacks it. Because this runs after the loops
        // above, a non-empty filterValue decides the final filter row.
        if (!filterValue.equals("")) {
            int x = adapter.getPosition(filterValue);
            btnFilter.setSelection(x);
        }
        // Same step for the sort label. itemSort is the same list in every style, so the saved
        // sort row does not depend on the style.
        if (!filterSort.equals("")) {
            int x = adapterSort.getPosition(filterSort);
            btnSort.setSelection(x);
        }

        // Maps the chosen row back to its label through the array that matches the current style
        // and order view. It then sets the static filter state and re-runs the adapter's filter
        // with an empty query. A Spinner also reports its starting selection once after layout, so
        // this listener runs at start without a tap and applies the restored filter.
        btnFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long lng) {
                String selectedVal = "";
                // Style 1 reads items or itemsModule by position. If the style is none of 1 to 5,
                // selectedVal stays empty and the final branch runs with an empty label.
                if (showCataStyle.equals("1")) {
                    if (showOrderView.equals("true")) {
                        selectedVal = items[position];
                    }else{
                        selectedVal = itemsModule[position];
                    }
                 }else if(showCataStyle.equals("2") || showCataStyle.equals("3")){
                    if (showOrderView.equals("true")) {
                        selectedVal = items2[position];
                    }else{
                        selectedVal = itemsModule2[position];
                    }
                 }else if(showCataStyle.equals("4") ){
                     selectedVal = itemsCart[position];
                }else if(showCataStyle.equals("5") ){
                     selectedVal = itemsHistory[position];
                 }

                int ProfitColor = Color.parseColor("#277db3");
                int FilterColor = Color.parseColor("#42b47f");
                   
                // Clear turns off both the filter and profit and empties filterValue. It stores
                // the Clear label in filterValue2 so a restart reselects it, and hides the margin
                // line.
                if (selectedVal.equals(valueClear)) {
                    isFilter = false;
                    isProfit = false;
                    filterValue = "";
                    filterValue2 = selectedVal;
                    totalMargin.setVisibility(View.GONE);

                    if(isProfit ){
                      totalMargin.setVisibility(View.VISIBLE);
                    }
                    btnFilter.setBackgroundColor(grayLs);
                    adapterProd.getFilter().filter("");
                } else if (selectedVal.equals(valueShowProf)){
                    isProfit = true;
                    btnFilter.setBackgroundColor(greenLs);
                    isFilter = false;
                    filterValue2 = selectedVal;
                if(showOrderView.equals("true")){
                    if(isProfit){
                      totalMargin.setVisibility(View.VISIBLE);
                    }else{
                      totalMargin.setVisibility(View.GONE);    
                    }
                    }
                    adapterProd.getFilter().filter("");
                    adapterProd.notifyDataSetChanged();
                } else {
                    totalMargin.setVisibility(View.GONE);
                    btnFilter.setBackgroundColor(greenLs);
                    isFilter = true;
                    isProfit = false;
                    filterValue = selectedVal;
                    filterValue2 = selectedVal;
                    adapterProd.getFilter().filter("");
                }
                // Re-sorts productsArray by the current sort label after every filter choice, so
                // the list order keeps following the sort spinner.
                changeSortAction();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {

            }
        });

        // Stores the chosen sort label and re-sorts. countSort is set to 1 on every choice.
        btnSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long lng) {

                filterSort = itemSort[position];
                countSort = 1;
                changeSortAction();

                adapterProd.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                
            }
        });

        // orientation starts at 0, so the first start always sees a difference. After a rotation,
        // a start with the panel open clears the panel flag and the badge counters before
        // re-sorting.
        if(orientation != getResources().getConfiguration().orientation){
            if(menuOpen){
                cItemIdCount = "";
                countRecords = 0;
                menuOpen = false;
                changeSortAction();
            }
        }

        orientation = getResources().getConfiguration().orientation;

        // Re-sorts, then recounts the badge from productsArrayBK. countRecords is zeroed, each
        // product with a positive order quantity adds one, and the badge text follows the count.
        // For example, products with quantities 2, 0 and 1 show a badge of 2.
        changeSortAction();
        countRecords = 0;
        cItemIdCount  = "";
        for (int i = 0; i < productsArrayBK.size(); i++) {
            if(productsArrayBK.get(i).getOrderQty() > 0 && cItemIdCount != productsArrayBK.get(i).getcItemId()){
                    countRecords++;
                    countRecordsCar.setVisibility(View.VISIBLE);
                    countRecordsCar.setText(String.valueOf(countRecords));
                }
                
                if(cItemIdCount == "") {
                    cItemIdCount = productsArrayBK.get(i).getcItemId();
                }
        }

        // Applies the font size setting. Tablets get font scales 1.0, 1.2 and 1.5 with title sizes
        // 14, 17 and 21. Other devices are locked to portrait and use the same scales with titles
        // 13, 16 and 19. Any other fontSize value leaves both unchanged.
        if(isTable.equals("true")){
             if (fontSize.equals("Small")){
                changeTextSize(1.0);
                titleProducts.invalidate(); 
                titleProducts.setTextSize(14);
            }
            if (fontSize.equals("Medium")){
                changeTextSize(1.2);
                titleProducts.invalidate(); 
                titleProducts.setTextSize(17);
            }
            if (fontSize.equals("Large")){
                changeTextSize(1.5);
                titleProducts.invalidate(); 
                titleProducts.setTextSize(21);
            }
        }else{
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (fontSize.equals("Small")){
                    changeTextSize(1.0);
                    titleProducts.invalidate(); 
                    titleProducts.setTextSize(13);
                }
                if (fontSize.equals("Medium")){
                    changeTextSize(1.2);
                    titleProducts.invalidate(); 
                    titleProducts.setTextSize(16);
                }
                if (fontSize.equals("Large")){
                    changeTextSize(1.5);
                    titleProducts.invalidate(); 
                    titleProducts.setTextSize(19);
                }
            }

            // Writes the product count line. It reads categoryValue and showCataStyle, so it runs
            // after the style is settled.
            countItemsFn();

            // Without images the grid buttons are hidden, but the style chosen above is not
            // changed here.
            if(showImage.equals("false")){
                btnColum2.setVisibility(View.GONE);
                btnColum3.setVisibility(View.GONE);
            }else{
                btnColum2.setVisibility(View.VISIBLE);
                btnHistory.setVisibility(View.VISIBLE);
                btnColum3.setVisibility(View.VISIBLE);
            }
            
            // With the order view the totals are recomputed from zero, because totalAmount adds
            // onto amount. The margin line is hidden when either the cost price or the profit
            // setting is "false".
            if(showOrderView.equals("true")){
                amount = 0.00;
                profiTotal = 0.00;
              
                if(ShowCostPrice.equals("false") || ShowProfit.equals("false")){
                    totalMargin.setVisibility(View.GONE);
                 }
               
                totalAmount();
                totalAmount.setVisibility(View.VISIBLE);
                carrito.setVisibility(View.VISIBLE);
                btnHistory.setVisibility(View.VISIBLE);
                countRecordsCar.setVisibility(View.VISIBLE);
            }else{
                totalAmount.setVisibility(View.GONE);
                totalMargin.setVisibility(View.GONE);
                carrito.setVisibility(View.GONE);
                btnHistory.setVisibility(View.GONE);
                countRecordsCar.setVisibility(View.GONE);
                
            }
            
            // History without the order view tints the list button instead of the history button,
            // which is hidden in that case.
            if( showCataStyle.equals("5") && showOrderView.equals("false")){
                btnColum1.setColorFilter(blueLs);
                btnColum2.setColorFilter(grayLs);
                btnColum3.setColorFilter(grayLs);
                carrito.setColorFilter(grayLs);
            }

            // Phones with the order view lose the grid buttons, and tablets with it keep the
            // history button.
            if(isTable.equals("false") && showOrderView.equals("true")){
                btnColum2.setVisibility(View.GONE);
                btnColum3.setVisibility(View.GONE);
            }

            if(isTable.equals("true") && showOrderView.equals("true")){
                btnHistory.setVisibility(View.VISIBLE);
            }

            // Phones without the order view keep only the list button among the style and cart
            // buttons, and the badge is hidden.
            if(isTable.equals("false") && showOrderView.equals("false")){
                btnColum2.setVisibility(View.GONE);
                btnHistory.setVisibility(View.GONE);
                btnColum3.setVisibility(View.GONE);
                carrito.setVisibility(View.GONE);
                btnHistory.setVisibility(View.GONE);
                countRecordsCar.setVisibility(View.GONE);
            }
            // Splits the categories into top-level entries, those with an empty parentPath, and
            // the rest. The split runs only while prodCategoryPrimary is empty.
            if(prodCategoryPrimary.size() == 0){
                for (int i = 0; i < prodCategoryAll.size(); i++) {
                    if(prodCategoryAll.get(i).getParentPath().equals("")){
                        prodCategoryPrimary.add(prodCategoryAll.get(i));
                    }else{
                        prodCategorySecondary.add(prodCategoryAll.get(i));
                    } 
                }
            }
            // Builds level two by matching each top-level path against the parentPath of secondary
            // entries. countCategory is not reset per parent, so setCategoryCount receives a
            // running total. For example, if the first top-level entry has two children and the
            // second has one, they get 2 and 3. An entry without children is never passed a count
            // here. Later code tests only whether the count is above zero to decide whether a tap
            // drills down.
            if(blockCategory.size() == 0 && prodCategorySecondary.size() > 0){
                for (int i = 0; i < prodCategoryPrimary.size(); i++) {
                    for (int x = 0; x < prodCategorySecondary.size(); x++) {
                        if(prodCategoryPrimary.get(i).getPath().equals(prodCategorySecondary.get(x).getParentPath())){
                            countCategory++;
                            prodCategoryPrimary.get(i).setCategoryCount(countCategory);
                            blockCategory.add(prodCategorySecondary.get(x));
                        }
                    }
                }
            }
            
            // Level three searches prodCategoryAll rather than prodCategorySecondary. A child
            // whose parent path is non-empty has a non-empty parentPath itself, so both lists give
            // the same matches unless a level-two path is empty.
            if(blockCategory2.size() == 0 && blockCategory.size() > 0){
                for (int i = 0; i < blockCategory.size(); i++) {
                    for (int x = 0; x < prodCategoryAll.size(); x++) {
                        if(blockCategory.get(i).getPath().equals(prodCategoryAll.get(x).getParentPath())){
                            countCategory2++;
                            blockCategory.get(i).setCategoryCount(countCategory2);
                            blockCategory2.add(prodCategoryAll.get(x));
                        }
                    }
                }
            }
            // Levels four to seven repeat the same parent-path match one level down, each with its
            // own running counter. Each level is a flat list of the children of every entry in the
            // level above.
            if(blockCategory3.size() == 0 && blockCategory2.size() > 0){
                for (int i = 0; i < blockCategory2.size(); i++) {
                    for (int x = 0; x < prodCategorySecondary.size(); x++) {
                        if(blockCategory2.get(i).getPath().equals(prodCategorySecondary.get(x).getParentPath())){
                            countCategory3++;
                            blockCategory2.get(i).setCategoryCount(countCategory3);
                            blockCategory3.add(prodCategorySecondary.get(x));
                        }
                    }
                }
            }
            if(blockCategory4.size() == 0 && blockCategory3.size() > 0){
                for (int i = 0; i < blockCategory3.size(); i++) {
                    for (int x = 0; x < prodCategorySecondary.size(); x++) {
                        if(blockCategory3.get(i).getPath().equals(prodCategorySecondary.get(x).getParentPath())){
                            countCategory4++;
                            blockCategory3.get(i).setCategoryCount(countCategory4);
                            blockCategory4.add(prodCategorySecondary.get(x));
                        }
                    }
                }
            }
            if(blockCategory5.size() == 0 && blockCategory4.size() > 0){
                for (int i = 0; i < blockCategory4.size(); i++) {
                    for (int x = 0; x < prodCategorySecondary.size(); x++) {
                        if(blockCategory4.get(i).getPath().equals(prodCategorySecondary.get(x).getParentPath())){
                            countCategory5++;
                            blockCategory4.get(i).setCategoryCount(countCategory5);
                            blockCategory5.add(prodCategorySecondary.get(x));
                        }
                    }
                }
            }
            if(blockCategory6.size() == 0 && blockCategory5.size() > 0){
                for (int i = 0; i < blockCategory5.size(); i++) {
                    for (int x = 0; x < prodCategorySecondary.size(); x++) {
                        if(blockCategory5.get(i).getPath().equals(prodCategorySecondary.get(x).getParentPath())){
                            countCategory6++;
                            blockCategory5.get(i).setCategoryCount(countCategory6);
                            blockCategory6.add(prodCategorySecondary.get(x));
                        }
                    }
                }
            }
            if(blockCategory7.size() == 0 && blockCategory6.size() > 0){
                for (int i = 0; i < blockCategory6.size(); i++) {
                    for (int x = 0; x < prodCategorySecondary.size(); x++) {
                        if(blockCategory6.get(i).getPath().equals(prodCategorySecondary.get(x).getParentPath())){
                            countCategory7++;
                            blockCategory6.get(i).setCategoryCount(countCategory7);
                            blockCategory7.add(prodCategorySecondary.get(x));
                        }
                    }
                }
            }
            
            // The views for the panel and the five level lists are found after the tree is built.
            // The adapters below are handed the level lists as they stand now.
            subLayout = findViewById(R.id.layout);
            topLayout = findViewById(R.id.layoutTwo);
            subViewListView = findViewById(R.id.expandableListView);
            subViewListView2 = findViewById(R.id.expandableListView2);
            subViewListView3 = findViewById(R.id.expandableListView3);
            subViewListView4 = findViewById(R.id.expandableListView4);
            subViewListView5 = findViewById(R.id.expandableListView5);
            fakeLayout = findViewById(R.id.fake_layouy);
            
            context = this;
            // The level-one adapter is given prodCategoryPrimary as groups and the whole of
            // blockCategory as children.
            expandableListAdapter = new ExpandableListAdapter(this, prodCategoryPrimary, blockCategory, false );
            subViewListView.setAdapter(expandableListAdapter);
            
            // Tapping a top-level group sets the search path and name, marks the group as selected
            // and re-runs the product filter. All is stored as an empty name and clears the
            // category flag. Returning false lets the ExpandableListView expand or collapse the
            // group as usual.
            subViewListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                    Struct_Category bn = prodCategoryPrimary.get(groupPosition);
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();
         
                    if(categoryValue.equals("All")){
                        categoryValue = "";
                    }
                    
                    selectedPosition = groupPosition;
                    selectedPositionChild = -1;

                    if(bn.getName().equals("All")){
                        isFilterCategory = false;
                        adapterProd.getFilter().filter("");
                     }else{
                         isFilterCategory = true;
                         adapterProd.getFilter().filter("");
                    }
                    return false;
                 }
            });
            
            // A level-one child is looked up in blockCategory by childPosition alone;
            // groupPosition is not used. If the child has a count above zero, the level-two list
            // is built from blockCategory2 and blockCategory3 and replaces level one on screen.
            // Otherwise only the product filter is re-run.
            subViewListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
                    Struct_Category bn = (Struct_Category) blockCategory.get(childPosition);
                    
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();

                    selectedPosition = -1;
                    selectedPositionChild = childPosition;
                    expandableListAdapter.notifyDataSetChanged();

                    if(bn.getCategoryCount() > 0){
                        adapterProd.getFilter().filter("");
                        expandableListAdapter2 = new ExpandableListAdapter(context, blockCategory2, blockCategory3, false );
                        
                        showlistview = false; showlistview2 = true;;
                        subViewListView2.setAdapter(expandableListAdapter2);
                        subViewListView.setVisibility(View.GONE);
                        subViewListView2.setVisibility(View.VISIBLE); 
                     }else{
                         adapterProd.getFilter().filter("");
                     }
                 return false;
             }
            });

            // Saves lvProd2's scroll state into the static state and applies it straight back to
            // the same list.
            state = lvProd2.onSaveInstanceState();
            lvProd2.onRestoreInstanceState (state);
            
            // Level-two groups come from blockCategory2. A tap only changes the category path and
            // name and re-runs the filter; it never opens a deeper list.
            subViewListView2.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                    Struct_Category bn = blockCategory2.get(groupPosition);
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();
                    expandableListAdapter2.notifyDataSetChanged();
                    adapterProd.getFilter().filter("");
                 return false;
                }
            });

            // Level-two children come from blockCategory3 by childPosition. A child with a count
            // above zero opens level three, whose groups are blockCategory4 and whose children are
            // blockCategory5.
            subViewListView2.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {

                    Struct_Category bn = blockCategory3.get(childPosition);
                
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();
                    
                    expandableListAdapter2.notifyDataSetChanged();
                    if(bn.getCategoryCount() > 0){
                        adapterProd.getFilter().filter("");             
                        expandableListAdapter3 = new ExpandableListAdapter(context, blockCategory4, blockCategory5, false );
                        
                        showlistview = false; showlistview2 = false; showlistview3 = true;
                        subViewListView3.setAdapter(expandableListAdapter3);
                        subViewListView2.setVisibility(View.GONE);
                        subViewListView3.setVisibility(View.VISIBLE);  
                    }else{
                        adapterProd.getFilter().filter("");
                    }
                 return false;
             }
            });
            
            // Level-three groups come from blockCategory4 and only set the category and re-run the
            // filter.
            subViewListView3.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {

                    Struct_Category bn = blockCategory4.get(groupPosition);
                    
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();
                    adapterProd.getFilter().filter("");
                 return false;
                 }
            });
            
            // Level-three children come from blockCategory5. A child with a count above zero opens
            // level four, with blockCategory6 as groups and blockCategory7 as children.
            subViewListView3.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                    Struct_Category bn = blockCategory5.get(childPosition);
                    
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();
            
                    if(bn.getCategoryCount() > 0){
                        adapterProd.getFilter().filter("");              
                        expandableListAdapter4 = new ExpandableListAdapter(context, blockCategory6, blockCategory7, false);
                        showlistview = false; showlistview2 = false; showlistview3 = false; showlistview4 = true;
                        subViewListView4.setAdapter(expandableListAdapter4);
                        subViewListView3.setVisibility(View.GONE);
                        subViewListView4.setVisibility(View.VISIBLE);
                     }else{
                         adapterProd.getFilter().filter("");
                      }
                 return false;
                 }
            });

            // Level-four groups come from blockCategory6 and only set the category and re-run the
            // filter.
            subViewListView4.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                    Struct_Category bn = blockCategory6.get(groupPosition);
                    
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();
                    adapterProd.getFilter().filter("");
                 return false;
                 }
            });
            
            // Level-four children come from blockCategory7 and are the deepest level shown. Both
            // branches only set the category and re-run the filter, and no fifth list is opened.
            subViewListView4.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                    Struct_Category bn = blockCategory7.get(childPosition);
                    
                    pathCategorySearch = bn.getPath();
                    categoryValue = bn.getName();

                    if(bn.getCategoryCount() > 0){
                       adapterProd.getFilter().filter("");  
                     }else{
                         adapterProd.getFilter().filter("");
                      }
                 return false;
                 }
            });

           // Sizes the side panel from the screen width in pixels. On tablets the slide distance
           // is the width minus two thirds computed with integer division. For example, 1000 px
           // gives (1000 / 3) * 2 = 666 and a panel of 334. On phones the panel takes the whole
           // width.
           display = getWindowManager().getDefaultDisplay();
           screenWidth = display.getWidth();
           
           int subLayoutWidth = (screenWidth /3) * 2;

           if(isTable.equals("true")){
              animToPostion = screenWidth - subLayoutWidth; 
            }else{
               animToPostion = screenWidth ;
            }
         
         // The panel is exactly as wide as the slide distance, so after the slide the main content
         // starts where the panel ends.
         RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(animToPostion, ViewGroup.LayoutParams.MATCH_PARENT);
         subLayout.setLayoutParams(layoutParams);
         
         // A TranslateAnimation moves only the drawing of topLayout, so the listener lays it out
         // at the target position itself when the slide ends. menuOpen flips at the end rather
         // than the start. If it was true, the slide has closed the panel and topLayout goes back
         // to oldLeft; if it was false, the panel has just opened. topLayout is disabled while it
         // moves.
         animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            topLayout.setEnabled(false);
            }

         @Override
         public void onAnimationRepeat(Animation animation) {
        
            }

         @Override
        public void onAnimationEnd(Animation animation) {
            
         if(menuOpen ){
            Log.d("", "Open");
            topLayout.layout(oldLeft,oldTop, oldLeft + topLayout.getMeasuredWidth(), oldTop + topLayout.getMeasuredHeight());
            menuOpen = false;
            btnCategory.setClickable(true);
            topLayout.setEnabled(true);
            }
          else if(!menuOpen) {
            Log.d("", "FALSE");
             topLayout.layout(newleft, newTop, newleft + topLayout.getMeasuredWidth(), newTop + topLayout.getMeasuredHeight());
            topLayout.setEnabled(true);
            menuOpen = true;
            btnCategory.setClickable(true);
          }
       }
    };
        
    }
        /**
         * Sets the font scale on the shared configuration and recomputes scaledDensity as
         * fontScale times density, then pushes both into the base context's resources. For
         * example, a density of 2.0 with the Large scale of 1.5 gives 3.0, so 12sp text draws at
         * 36 pixels.
         */
        private void changeTextSize(double d) {
             Configuration configuration = getResources().getConfiguration();
             configuration.fontScale = (float) d; //0.85 small size, 1 normal size, 1,15 bigger etc

             DisplayMetrics metrics = new DisplayMetrics();
             WindowManager wm = getWindowManager();
             wm.getDefaultDisplay().getMetrics(metrics);
             metrics.scaledDensity = configuration.fontScale * metrics.density;
             getBaseContext().getResources().updateConfiguration(configuration, metrics);
     }
    /**
     * Builds a dialog with a custom bold title. opt 0 shows a template warning with only an Ok
     * button; opt 1 asks whether to cancel the order. The message and button views are looked up
     * after show, once the dialog has created them, so the asset typeface can be applied to them.
     */
    private void alert(int opt) {
        TextView title = new TextView(this);
        Typeface clNews = Typeface.createFromAsset(getAssets(),  A_BOLD);
        title.setText("Warning");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        title.setTypeface(clNews);
        title.setTextSize(20);

        if(opt == 0){
            alertDialogBuilder = new AlertDialog.Builder(this).setCustomTitle(title)
            .setMessage("Please complete template before continuing!")
            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            })
            .show();
    
            // Get the alert dialog buttons reference
            TextView textView = alertDialogBuilder.findViewById(android.R.id.message);
            Button positiveButton = alertDialogBuilder.findViewById(android.R.id.button1);
            Button negativeButton = alertDialogBuilder.findViewById(android.R.id.button2);
            Button neutralButton = alertDialogBuilder.findViewById(android.R.id.button3);

            textView.setTypeface(clNews);
            positiveButton.setTypeface(clNews);
            negativeButton.setTypeface(clNews);
            neutralButton.setTypeface(clNews);
            
            alertDialogBuilder.show();
    
        }
        if(opt == 1){
            alertDialogBuilder  = new AlertDialog.Builder(this).setCustomTitle(title)
            .setMessage("Would like to cancel this order?")
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                // Yes hides both product views, clears the badge counters and the panel flag, and
                // sends fnNativeCancelOrder to the other side. It then closes the activity.
                public void onClick(DialogInterface dialog, int id) {
                    lvProd.setVisibility(View.GONE);
                    lvProd2.setVisibility(View.GONE);
                    
                    countRecords = 0;
                    cItemIdCount  = "";
                    if(menuOpen){
                        menuOpen = false;
                    }
                    lvProductJS.execJavaScript("fnNativeCancelOrder('1');");
                    finish();
                    }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            })
            .show();
    
                    // Get the alert dialog buttons reference
            TextView textView = alertDialogBuilder.findViewById(android.R.id.message);
            Button positiveButton = alertDialogBuilder.findViewById(android.R.id.button1);
            Button negativeButton = alertDialogBuilder.findViewById(android.R.id.button2);
            Button neutralButton = alertDialogBuilder.findViewById(android.R.id.button3);

            textView.setTypeface(clNews);
            positiveButton.setTypeface(clNews);
            negativeButton.setTypeface(clNews);
            neutralButton.setTypeface(clNews);
            
            alertDialogBuilder .show();
        }}
    /**
     * Loads one record into the static state. Positions 1 to 20 of record hold settings and
     * arrays, and dRecord's first string minus its first five characters becomes pathImg. A
     * JSONException in the settings stops the remaining assignments there, but product parsing
     * still goes on. While productsArrayBK is empty, products are built from position 0. Later
     * calls keep the products and read position 0 as rows of order quantities instead.
     */
    public static void allRecordsItems(JSONArray record,JSONArray dRecord) {
            int countMessage = 0;
            try {
                pathImg =  dRecord.getString(0).substring(5);
                showOrderView  = record.get(1).toString(); 
                showImage = record.get(2).toString(); 
                itemXrefData = record.getJSONArray(3);//Item Cross Reference
                categoryData =record.getJSONArray(4);//Categories
                upcData = record.get(5).toString();
                showInStock = record.get(6).toString(); 
                forceStockCheck = record.get(7).toString();
                checkMinPrice = record.get(8).toString();
                checkInventory = record.get(9).toString();
                title = record.get(10).toString();
                isTable  = record.get(11).toString();
                fontSize = record.get(12).toString(); 
                ShowCostPrice = record.get(13).toString();
                ShowProfit = record.get(14).toString(); 
                ShowCreditHistory = record.get(15).toString(); 
                updatePriceOrder = record.get(16).toString(); 
                forceTemplateCheck = record.get(17).toString(); 
                orderTypeId = record.get(18).toString();
                isFromMainMenu = record.get(19).toString();
                currentLang = record.getString(20);

                // With the order view on, the title must contain a newline. Otherwise indexOf
                // returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException, which
                // the JSONException catch does not handle.
                int end = title.indexOf("\n");

                if(showOrderView.equals("true")){
                    cutTitle = title.substring(0,end);
                }else{
                    cutTitle = title;
                }
                
                // Categories are parsed only while prodCategoryAll is empty, so later records
                // cannot change the tree. Each entry needs all five keys; an absent key throws and
                // ends the loop, keeping the entries already added.
                if( prodCategoryAll.size() == 0){
                    JSONArray jCutCategory = record.getJSONArray(4);

                    for (int i = 0; i < jCutCategory.length(); i++) {
                        JSONObject iCategory = jCutCategory.getJSONObject(i);
                        Struct_Category cCategory = new Struct_Category();
                        cCategory.cItemGroupId = iCategory.getInt("cItemGroupId");
                        cCategory.name = iCategory.getString("name");
                        cCategory.path = iCategory.getString("path");
                        cCategory.parentPath = iCategory.getString("parentPath");
                        cCategory.itemCount = iCategory.getInt("itemCount");

                        prodCategoryAll.add(cCategory);
                    }}

            } catch (JSONException e) {
              e.printStackTrace();
              System.out.println("Error!!!!!!: "+e);
            }
            // First load. Both product lists are created afresh and filled with the same objects.
            // index keeps the feed position used by the Sort row. listPrice and priceList both
            // start from column 4, and priceList may later take an order price. inStock and
            // qtyAvailable both take column 10, and orderQty starts at 0.
            if(productsArrayBK.size() == 0){
                productsArray = new ArrayList<Struct_Product>();
                productsArrayBK = new ArrayList<Struct_Product>();
              
            try {
                JSONArray jCutItem = record.getJSONArray(0);
          
                countMessage = 0;
                 for (int i = 0; i < jCutItem.length(); i++) {
                    JSONArray iAllRecord = jCutItem.getJSONArray(i);
                    
                    Struct_Product cProducts = new Struct_Product();
                    
                    cProducts.index = i;
                    cProducts.cItemId = iAllRecord.getString(0);
                    cProducts.code = iAllRecord.getString(1);
                    cProducts.name = iAllRecord.getString(2);
                    cProducts.category = iAllRecord.getString(3);
                    cProducts.listPrice = iAllRecord.getDouble(4);
                    cProducts.priceList = iAllRecord.getDouble(4);
                    cProducts.msrp = iAllRecord.getDouble(5);
                    cProducts.upcCode = iAllRecord.getString(7);
                    cProducts.packSize = iAllRecord.getString(8);
                    cProducts.isOnSale = iAllRecord.getString(9);
                    cProducts.inStock = iAllRecord.getString(10);
                    cProducts.qtyAvailable = iAllRecord.getString(10);
                    cProducts.imageName = iAllRecord.getString(11);
                    cProducts.UM = iAllRecord.getString(16);
                    cProducts.minPrice = iAllRecord.getString(17);
                    cProducts.isNew = iAllRecord.getString(18);
                    cProducts.tax1Exempt = iAllRecord.getString(21);
                    cProducts.tax2Exempt = iAllRecord.getString(22);
                    cProducts.priceLock = iAllRecord.getString(23);
                    cProducts.orderQty = 0.00;
                    cProducts.minOrderQty = iAllRecord.getString(26);
                    cProducts.costPrice = iAllRecord.getDouble(27);
                    cProducts.isRandomW = iAllRecord.getString(28);
                    cProducts.isAddZero = false;
                    // addItemList is false when the three history date columns, 36 to 38, all hold
                    // the text "null", or whenever any cross-reference rows exist. Otherwise it is
                    // true and the product is counted in countMessage. For example, with no
                    // cross-reference rows and column 36 holding a date, the product gets true.
                    if( (iAllRecord.getString(36).equals("null") && iAllRecord.getString(37).equals("null") && iAllRecord.getString(38).equals("null")) || itemXrefData.length() != 0){
                        cProducts.addItemList = false;
                    }else{
                        cProducts.addItemList = true;
                        countMessage++;
                    }

                    cProducts.categoryPath = iAllRecord.getString(29);
                    cProducts.categoryPath2 = iAllRecord.getString(30);
                    cProducts.categoryPath3 = iAllRecord.getString(31);
                    cProducts.hasMultiUM = iAllRecord.getString(32);
                    cProducts.qtyH1 = iAllRecord.getString(33);
                    cProducts.qtyH2 = iAllRecord.getString(34);
                    cProducts.qtyH3 = iAllRecord.getString(35);
                    cProducts.dateH1 = iAllRecord.getString(36);
                    cProducts.dateH2 = iAllRecord.getString(37);
                    cProducts.dateH3 = iAllRecord.getString(38);
                    cProducts.priceH1 = iAllRecord.getString(39);
                    cProducts.priceH2 = iAllRecord.getString(40);
                    cProducts.priceH3 = iAllRecord.getString(41);
                 
                    // Keeps the whole feed row as JSON text in rawData.
                    cProducts.rawData = iAllRecord.toString();
                    
                    productsArray.add(cProducts);
                    productsArrayBK.add(cProducts);
                    
                 }

                // With the order view, cross-reference rows of exactly three values (item id,
                // quantity and price) set the matching product's order quantity and price and
                // clear its addItemList. For example, ["A1","2","3.50"] gives product A1 a
                // quantity of 2.0 and a price of 3.5. Rows of any other length are ignored. A
                // non-numeric value throws NumberFormatException, which is not caught here.
                if(showOrderView.equals("true")){
                    JSONArray itemXRef = record.getJSONArray(3);//Item Cross Reference
                        for (int j = 0; j < itemXRef.length(); j++) {
                            JSONArray itemXR = itemXRef.getJSONArray(j);
                     for (int i = 0; i < productsArrayBK.size(); i++) { 
                         if(itemXR.length() == 3){
                            if(itemXR.getString(0).equals(productsArrayBK.get(i).getcItemId())){
                                productsArrayBK.get(i).setOrderQty(Double.valueOf(itemXR.getString(1)));
                                productsArrayBK.get(i).setPriceList(Double.valueOf(itemXR.getString(2)));
                                productsArrayBK.get(i).setAddItemList(false);
                             }}}}}else{
                                 // Without the order view, both the template check and the
                                 // template list flag are turned off.
                                 forceTemplateCheck = "false";
                                 forceTemplateList  = false;
                             }

             } catch (JSONException e) {
                 Log.e("JSON Error","Products Parsing Failure: " + e );
            }       
                                
                // When no product got addItemList true, the template check is turned off. This
                // also happens when parsing failed before any product was counted.
                if( countMessage == 0){
                    forceTemplateCheck = "false";
                }
            }else{
                   // Later calls. productsArray becomes a new list of the same objects in feed
                   // order, which drops any sort. With the order view, a record whose JSON text is
                   // exactly 4 or 6 characters long zeroes every order quantity and countRecords.
                   // Rows of three values in position 0 then set quantity and price by item id,
                   // leaving addItemList unchanged.
                   productsArray = new ArrayList<Struct_Product>(productsArrayBK);
                   if(showOrderView.equals("true")){
                    int total = record.toString().length();
                    for (int i = 0; i < productsArrayBK.size(); i++) {      
                        if(total == 6 || total == 4){
                            productsArrayBK.get(i).setOrderQty(0.00);
                            countRecords = 0;
                        }}

                    try {
                        JSONArray itemAllOrder = record.getJSONArray(0);
                            for (int j = 0; j < itemAllOrder.length(); j++) {
                                JSONArray AllItemOrder = itemAllOrder.getJSONArray(j);
                            for (int i = 0; i < productsArrayBK.size(); i++) {
                                if(AllItemOrder.length() == 3){
                                    if(AllItemOrder.getString(0).equals(productsArrayBK.get(i).getcItemId())){
                                        productsArrayBK.get(i).setOrderQty(Double.valueOf(AllItemOrder.getString(1)));
                                        productsArrayBK.get(i).setPriceList(Double.valueOf(AllItemOrder.getString(2)));
                                    }}
                                }}} catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
       /**
        * Builds the count line from productsArray's size and localized strings. With no category,
        * or in history style, it shows the plain products text. Otherwise the category name
        * follows the itemsIn text, for example 12 and a category named Snacks. In cart style the
        * cart text replaces either form.
        */
       public static void countItemsFn() {
        if(categoryValue.equals("") || showCataStyle.equals("5")){
            String ProdCount = productsArray.size() + context.getString(R.string.products);
            countItems.setText(ProdCount);
        }else{
            String ProdCount = productsArray.size() + context.getString(R.string.itemsIn) + categoryValue;
            countItems.setText(ProdCount);
        }

        if(showCataStyle.equals("4")){
            String ProdCount = productsArray.size() + context.getString(R.string.itemsInCart);
            countItems.setText(ProdCount);
        }
    }
    /**
     * Sorts productsArray by the label in filterSort and repaints. The Sort row sorts by index,
     * which restores feed order; both of its branches do the same, the first using
     * Comparator.comparingInt on Android N and later. Name, category and code use
     * String.compareTo, which is case-sensitive, so "Zinc" comes before "apple". Collections.sort
     * is stable, so equal keys keep their current order. The spinner turns gray for Sort and green
     * otherwise, and an empty or unknown label changes nothing.
     */
    public static void changeSortAction() {
        int ProfitColor = Color.parseColor("#277db3");
        int FilterColor = Color.parseColor("#42b47f");
                    
        if (filterSort.equals(sort)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(productsArray, java.util.Comparator.comparingInt((Struct_Product p) -> p.index));
              } else {
                Collections.sort(productsArray, (Struct_Product a, Struct_Product b) -> Integer.compare(a.index, b.index));
              }
               btnSort.setBackgroundColor(grayLs);
               adapterProd.notifyDataSetChanged();
      }
      if (filterSort.equals(prodName)) {
               Collections.sort(productsArray, new Comparator<Struct_Product>() {
                  @Override
                  public int compare(Struct_Product o1, Struct_Product o2) {
                      return o1.getName().compareTo(o2.getName());
                  }
              });
     
              btnSort.setBackgroundColor(greenLs);
              adapterProd.notifyDataSetChanged();
          }
          if (filterSort.equals(category)) {
              Collections.sort(productsArray, new Comparator<Struct_Product>() {
                  @Override
                  public int compare(Struct_Product o1, Struct_Product o2) {
                      return o1.getCategory().compareTo(o2.getCategory());
                  }
              });
              btnSort.setBackgroundColor(greenLs);
              adapterProd.notifyDataSetChanged();
          }
          if (filterSort.equals(code)) {
              Collections.sort(productsArray, new Comparator<Struct_Product>() {
                  @Override
                  public int compare(Struct_Product o1, Struct_Product o2) {
                      return o1.getCode().compareTo(o2.getCode());
                  }
              });
    
              btnSort.setBackgroundColor(greenLs);
              adapterProd.notifyDataSetChanged();
          }
      }
    /**
     * Adds to the static countRecords without resetting it. Each product in productsArrayBK with a
     * positive order quantity, except the product passed in, adds one, and the badge is refreshed
     * on every pass. For example, starting from 0 with three other products in the cart, it ends
     * at 3.
     */
    public static void countRecords(Struct_Product product, Double qty) {
            for (int i = 0; i < productsArrayBK.size(); i++) {
                if(productsArrayBK.get(i).getOrderQty() > 0 && product.getcItemId() != productsArrayBK.get(i).getcItemId()){
                    countRecords++;
                }
                countRecordsCar.setVisibility(View.VISIBLE);
                countRecordsCar.setText(String.valueOf(countRecords));
        }     
    }
    /**
     * Recomputes totals from productsArrayBK when the order view is on. Each line with a positive
     * quantity adds quantity times priceList to amount and revenue; with ShowProfit it also adds
     * quantity times costPrice to costTotal. The margin is markup over cost. For example, 2 at
     * 5.00 and 1 at 10.00 with costs of 3.00 and 6.00 give (20 - 12) / 12 * 100 = 66.67. amount
     * keeps its earlier value, so callers zero it first. profiTotal keeps its old value when the
     * cost total is zero, unless amount is zero.
     */
    public static void totalAmount() {
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            if(showOrderView.equals("true")){
                Double lineAmount;
                Double revenue = 0.00;
                Double profitMargin = 0.00;
                Double costTotal = 0.00;
                
                for (int i = 0; i < productsArrayBK.size(); i++) {
                
                    if(productsArrayBK.get(i).getOrderQty() > 0){
                    Double ordQty = productsArrayBK.get(i).getOrderQty();
                    Double PriceList = productsArrayBK.get(i).getPriceList();
                    
                     lineAmount = ordQty * PriceList;
                   
                   amount = amount + lineAmount;
                    revenue = revenue + (productsArrayBK.get(i).getPriceList() * productsArrayBK.get(i).getOrderQty());
                   
                    if(ShowProfit.equals("true")){
                        costTotal = costTotal + (productsArrayBK.get(i).getCostPrice() * productsArrayBK.get(i).getOrderQty());
                    }
                 }}
                if(ShowProfit.equals("true") && costTotal > 0){
                    profiTotal =   ( (revenue.doubleValue() - costTotal.doubleValue()) / costTotal.doubleValue() )  * 100; 
                }
                
                if(amount.doubleValue()  == 0.00){ profiTotal = 0.00;}
            }

            // The total uses the default locale's currency format, for example $20.00 in a US
            // locale. The margin shows at most two decimals with grouping, so 1234.5 prints as
            // 1,234.5. Both labels are written even when the order view is off.
            NumberFormat formatter2 = new DecimalFormat("###,###,###.##");
            totalAmount.setText("Total: " + formatter.format(amount));
            totalMargin.setText("Margin: " + formatter2.format(profiTotal) + "%");
        }
    /**
     * Keeps the search field expanded instead of showing it as an icon, and routes its text events
     * to this activity.
     */
    private void setupSearchView() {
            mSearchView.setIconifiedByDefault(false);
            mSearchView.setOnQueryTextListener(this);
            mSearchView.setQueryHint(getString(R.string.searchDescription));
        }
    /**
     * Opens the panel. It shows the panel and the fake layout, works out topLayout's open left
     * edge, and starts a horizontal slide of that many pixels. The animation listener lays
     * topLayout out there when the slide ends. The RIGHT_OF rule keeps topLayout beside the panel
     * on later layout passes.
     */
    public void animSlideRight(){

       subLayout.setVisibility(View.VISIBLE);
       fakeLayout.setVisibility(View.VISIBLE);

       newleft = topLayout.getLeft() + animToPostion;
       newTop = topLayout.getTop();
       
        TranslateAnimation animation = new TranslateAnimation(0, newleft, 0, 0);
        animation.setFillEnabled(true);
        animation.setAnimationListener(animListener);
        topLayout.startAnimation( animation );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF , subLayout.getId());  
            topLayout.setLayoutParams(params);
        
      }
        /**
         * Closes the panel. It clears the RIGHT_OF anchor, because a rule value of 0 means no
         * anchor, and hides the panel and the fake layout. topLayout then slides from newleft to
         * oldLeft, one slide distance left of its current edge. Tablets use a 400 ms slide; other
         * devices keep the animation's default duration.
         */
        public void animSlideLeft(){

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF , 0);  
            topLayout.setLayoutParams(params);

        fakeLayout.setVisibility(View.GONE);
        subLayout.setVisibility(View.GONE);
        
            oldLeft = topLayout.getLeft() - animToPostion;
            oldTop = topLayout.getTop();

            TranslateAnimation animation = new TranslateAnimation(newleft, oldLeft, 0, 0);
            if(isTable.equals("true")){
              animation.setDuration(400);
            }
            animation.setFillEnabled(true);
            animation.setAnimationListener(animListener);
            topLayout.startAnimation( animation );
        }
        
    /**
     * Returning false leaves submit handling to the SearchView, since filtering already happens on
     * each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    /**
     * Every text change filters the adapter and is kept in searchValue so onStart can restore it.
     * Returning true marks the event as handled.
     */
    @Override
    public boolean onQueryTextChange(String searchText) {
    searchValue = searchText;
         adapterProd.getFilter().filter(searchText);
       return true;
    }
    /**
     * With forceTemplateList set, back asks through alert(1) whether to cancel the order instead
     * of leaving. Otherwise it hides both views, clears the badge counters and the panel flag, and
     * closes through finish rather than super.onBackPressed.
     */
    @Override
    public void onBackPressed() {

        if(forceTemplateList){
            alert(1);
        }else{
            lvProd.setVisibility(View.GONE);
            lvProd2.setVisibility(View.GONE);
            
             countRecords = 0;
             cItemIdCount  = "";
             if(menuOpen){
                 menuOpen = false;
             }
             
            finish();    
     	}
   }
    /**
     * Handles all nine buttons. Each style button sets showCataStyle, rebuilds both spinners for
     * that style, tints itself blueLs and the others grayLs, and re-runs the product filter. The
     * remaining buttons navigate or toggle the category panel.
     */
    @Override
    public void onClick(View v) {
    int id = v.getId();    

    switch (id){
                // Back to products. Unless a template list is forced, it saves the list's scroll
                // state, clears the badge counters, sends fnNativeHide to the other side, clears
                // the panel flag and finishes.
                case R.id.backProduct:
                if(!forceTemplateList){
                    state = lvProd2.onSaveInstanceState();
                    countRecords = 0;
                    cItemIdCount  = "";
                    lvProductJS.execJavaScript("fnNativeHide();");
                    menuOpen = false;
                    finish();  
                }else{
                    alert(1);
                }

                break;
            //List 
            case R.id.btnColum1:

                // List button: switches to lvProd2 and style 1. With cost prices shown, the filter
                // list carries Show Profit, using items or itemsModule depending on the order
                // view. Without cost prices it is items2 whatever the order view. Only the filter
                // row is restored here, from filterValue2.
                lvProd.setVisibility(View.GONE);
                lvProd2.setVisibility(View.VISIBLE);
                countRecords = 0;
                cItemIdCount  = "";
                showCataStyle = "1";
                totalMargin.setVisibility(View.GONE);

                if(ShowCostPrice.equals("true")){
                    String[] iSort = null;

                    if( showOrderView.equals("true")){
                         iSort = items;
                     }else{
                         iSort = itemsModule;
                     }
                     adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, iSort) {
                         public View getView(int position, View convertView, ViewGroup parent) {
                             tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                             TextView v = (TextView) super.getView(position, convertView, parent);
                             v.setTypeface(tfavv);
                             return v;
                         }
         
                         public View getDropDownView(int position, View convertView, ViewGroup parent) {
                             TextView v = (TextView) super.getView(position, convertView, parent);
                             v.setTypeface(tfavv);
                             return v;
                         }
                     };
                     adapter.notifyDataSetChanged();
                    btnFilter.setAdapter(adapter);
                    
                    adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }

                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };
                    btnSort.setAdapter(adapterSort);
                    
                    for (int i = 0; i < items.length; i++) {
                        if (items[i].equals(filterValue2)) {
                            btnFilter.setSelection(i);
                        }
                    }
                 }else{
                    
                        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2) {
                         public View getView(int position, View convertView, ViewGroup parent) {
                             tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                             TextView v = (TextView) super.getView(position, convertView, parent);
                             v.setTypeface(tfavv);
                             return v;
                         }
         
                         public View getDropDownView(int position, View convertView, ViewGroup parent) {
                             TextView v = (TextView) super.getView(position, convertView, parent);
                             v.setTypeface(tfavv);
                             return v;
                         }
                     };
                    
                    btnFilter.setAdapter(adapter);
                    
                    adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }

                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };
                    btnSort.setAdapter(adapterSort);

                    for (int i = 0; i < items2.length; i++) {
                        if (items2[i].equals(filterValue2)) {
                            btnFilter.setSelection(i);
                        }
                    }
                 }
                
                btnColum1.setColorFilter(blueLs);
                btnHistory.setColorFilter(grayLs);
                btnColum2.setColorFilter(grayLs);
                btnColum3.setColorFilter(grayLs);
                carrito.setColorFilter(grayLs);

                adapterProd.getFilter().filter("");
                adapterProd.notifyDataSetChanged();

                break;
            // History button: list view, style 5. Show Profit is offered through itemsHistory only
            // when cost prices are shown. Both the saved filter row and the saved sort row are
            // restored.
            case R.id.btnHistory:

                totalMargin.setVisibility(View.GONE);

                lvProd.setVisibility(View.GONE);
                lvProd2.setVisibility(View.VISIBLE);
             
                countRecords = 0;
                cItemIdCount  = "";
                showCataStyle = "5";

                if(ShowCostPrice.equals("true")){
                    
                 adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemsHistory) {
                     public View getView(int position, View convertView, ViewGroup parent) {
                         tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                         TextView v = (TextView) super.getView(position, convertView, parent);
                         v.setTypeface(tfavv);
                         return v;
                     }
     
                     public View getDropDownView(int position, View convertView, ViewGroup parent) {
                         TextView v = (TextView) super.getView(position, convertView, parent);
                         v.setTypeface(tfavv);
                         return v;
                     }
                 };
                 
                 btnFilter.setAdapter(adapter);

                 adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {
                     public View getView(int position, View convertView, ViewGroup parent) {
                         tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                         TextView v = (TextView) super.getView(position, convertView, parent);
                         v.setTypeface(tfavv);
                         return v;
                     }

                     public View getDropDownView(int position, View convertView, ViewGroup parent) {
                         TextView v = (TextView) super.getView(position, convertView, parent);
                         v.setTypeface(tfavv);
                         return v;
                     }
                 };

                btnSort.setAdapter(adapterSort);
                for (int i = 0; i < itemsHistory.length; i++) {
                    if (itemsHistory[i].equals(filterValue2)) {
                         btnFilter.setSelection(i);
                    }
                }

                for (int i = 0; i < itemSort.length; i++) {
                    if (itemSort[i].equals(filterSort)) {
                         btnSort.setSelection(i);
                    }
                 }

                 }else{
                    
                     adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemsHistory2) {
                         public View getView(int position, View convertView, ViewGroup parent) {
                             tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                             TextView v = (TextView) super.getView(position, convertView, parent);
                             v.setTypeface(tfavv);
                             return v;
                         }
         
                         public View getDropDownView(int position, View convertView, ViewGroup parent) {
                             TextView v = (TextView) super.getView(position, convertView, parent);
                             v.setTypeface(tfavv);
                             return v;
                         }
                     };
                    
                    btnFilter.setAdapter(adapter);
                    
                    adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }

                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };
                    btnSort.setAdapter(adapterSort);
                    for (int i = 0; i < itemsHistory2.length; i++) {
                        if (itemsHistory2[i].equals(filterValue2)) {
                             btnFilter.setSelection(i);
                        }
                    }
                    for (int i = 0; i < itemSort.length; i++) {
                        if (itemSort[i].equals(filterSort)) {
                             btnSort.setSelection(i);
                        }
                     }
 
                 }
               
                 btnHistory.setColorFilter(blueLs);
                 btnColum1.setColorFilter(grayLs);
                 btnColum2.setColorFilter(grayLs);
                 btnColum3.setColorFilter(grayLs);
                 carrito.setColorFilter(grayLs);

                adapterProd.getFilter().filter("");
                adapterProd.notifyDataSetChanged();
                break;
            //Grid
            case R.id.btnColum2:
                // Two-column grid button. The filter list is items2 or itemsModule2 depending on
                // the order view. Neither saved row is restored here, so both spinners start again
                // from their first row.
                totalMargin.setVisibility(View.GONE);
                lvProd.setVisibility(View.VISIBLE);
                lvProd2.setVisibility(View.GONE);
                countRecords  = 0;
                cItemIdCount  = "";
                showCataStyle = "2";
                 if (showOrderView.equals("true")) {
              
                    adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
        
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };
                }else{
                    adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemsModule2) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
        
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv);
                            return v;
                        }
                    };
                }

                btnFilter.setAdapter(adapter);
                adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {
        
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
        
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
                btnSort.setAdapter(adapterSort);

                btnColum2.setColorFilter(blueLs);
                btnHistory.setColorFilter(grayLs);
                btnColum1.setColorFilter(grayLs);
                btnColum3.setColorFilter(grayLs);
                carrito.setColorFilter(grayLs);

                adapterProd.getFilter().filter("");
                lvProd.setNumColumns(2);
                adapterProd.notifyDataSetChanged();
                break;
            // Three-column grid button. It offers the same filter choices as the two-column grid
            // and uses three columns while the panel is closed, two while it is open.
            case R.id.btnColum3:

            totalMargin.setVisibility(View.GONE);
            lvProd.setVisibility(View.VISIBLE);
            lvProd2.setVisibility(View.GONE);
            countRecords  = 0;
            cItemIdCount  = "";
            showCataStyle = "3";
            
            if (showOrderView.equals("true")) {

                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
    
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
            }else{
                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemsModule2) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }

                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setTypeface(tfavv);
                        return v;
                    }
                };
            }
            
            btnFilter.setAdapter(adapter);
            adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            btnSort.setAdapter(adapterSort);
               
            btnColum3.setColorFilter(blueLs);
            btnColum1.setColorFilter(grayLs);
            btnHistory.setColorFilter(grayLs);
            btnColum2.setColorFilter(grayLs);
            carrito.setColorFilter(grayLs);
            adapterProd.getFilter().filter("");
            if(!menuOpen){
                lvProd.setNumColumns(3);
            }else{
                lvProd.setNumColumns(2);
            }
            adapterProd.notifyDataSetChanged();
                    break;
            // The category button toggles the panel according to menuOpen. In three-column style
            // the grid drops to two columns before opening and returns to three before closing.
            // menuOpen itself changes only when the slide ends.
            case R.id.showCategory:
                if (showCataStyle.equals("3")) {
                    lvProd.setNumColumns(2);
                }

               if(!menuOpen){
                animSlideRight();  
              }else if(menuOpen){
                    if (showCataStyle.equals("3")) {
                        lvProd.setNumColumns(3);
                    }
                    animSlideLeft();  
                 }
                break;
            // The close button toggles the panel the same way, but in three-column style it sets
            // three columns before either direction.
            case R.id.btnCloseCategory:
                if (showCataStyle.equals("3")) {
                    lvProd.setNumColumns(3);
                }

               if(!menuOpen){
                animSlideRight();  
              }else if(menuOpen){
                   animSlideLeft();  
                 }
                break; 
            // Steps back one category level; at level one it toggles the panel instead. At level
            // two it shows level one again and resets every flag to level one. At levels three and
            // four it hides the current list, then shows and marks the previous level. For
            // example, with only showlistview3 true, list two is hidden first and then shown again
            // as the current level.
            case R.id.backCategory:
                
                if (showlistview){
                    subViewListView.setVisibility(View.VISIBLE);

                    if(!menuOpen){
                      animSlideRight();  
                    }else if(menuOpen){
                        if (showCataStyle.equals("3")) {
                            lvProd.setNumColumns(3);
                        }
                      animSlideLeft();  
                    }
                    
                 }else if(showlistview2){

                    subViewListView.setVisibility(View.VISIBLE);
                    subViewListView2.setVisibility(View.GONE);
                    subViewListView3.setVisibility(View.GONE);
                    subViewListView4.setVisibility(View.GONE);
                    subViewListView5.setVisibility(View.GONE);
                    showlistview = true;showlistview2 = false; showlistview3 = false; showlistview4 = false; showlistview5 = false;
                 }else if(!showlistview2) {
                     subViewListView2.setVisibility(View.GONE);
                     if(showlistview3){
                        subViewListView.setVisibility(View.GONE);
                        subViewListView2.setVisibility(View.VISIBLE);
                        subViewListView3.setVisibility(View.GONE);
                        subViewListView4.setVisibility(View.GONE);
                        subViewListView5.setVisibility(View.GONE);
                        showlistview = false;showlistview2 = true; showlistview3 = false; showlistview4 = false; showlistview5 = false;
                     
                    }else if(!showlistview3){
                      subViewListView3.setVisibility(View.GONE);
                      if(showlistview4){
                        subViewListView.setVisibility(View.GONE);
                        subViewListView2.setVisibility(View.GONE);
                        subViewListView3.setVisibility(View.VISIBLE);
                        subViewListView4.setVisibility(View.GONE);
                        subViewListView5.setVisibility(View.GONE);
                        showlistview = false;showlistview2 = false; showlistview3 = true; showlistview4 = false; showlistview5 = false;
                      }else {

                          subViewListView4.setVisibility(View.GONE);
                          if(showlistview5){
                            subViewListView.setVisibility(View.GONE);
                            subViewListView2.setVisibility(View.GONE);
                            subViewListView3.setVisibility(View.GONE);
                            subViewListView3.setVisibility(View.GONE);
                            subViewListView4.setVisibility(View.VISIBLE);
                            subViewListView5.setVisibility(View.GONE);
                            showlistview = false;showlistview2 = false;showlistview3 = false;showlistview4 = false;showlistview5 = true;

                          }else{
                              subViewListView5.setVisibility(View.GONE);
                          }
                       }
                   }
               }
               break;
               // Cart button: list view and style 4, with only Clear and In-Stock as filters. The
               // badge counters are left unchanged here.
               case R.id.carrito:

            totalMargin.setVisibility(View.GONE);

             lvProd.setVisibility(View.GONE);
              lvProd2.setVisibility(View.VISIBLE);
             //My Cart
              showCataStyle = "4";

                adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemsCart) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            
            btnFilter.setAdapter(adapter);

            adapterSort = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemSort ) {

                public View getView(int position, View convertView, ViewGroup parent) {
                    tfavv = Typeface.createFromAsset(getAssets(), A_BOLD);
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }

                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTypeface(tfavv);
                    return v;
                }
            };
            btnSort.setAdapter(adapterSort);
               
            carrito.setColorFilter(blueLs);
            btnColum1.setColorFilter(grayLs);
            btnHistory.setColorFilter(grayLs);
            btnColum2.setColorFilter(grayLs);
            btnColum3.setColorFilter(grayLs);
            adapterProd.getFilter().filter("");
            adapterProd.notifyDataSetChanged();
            break;
           
   }
}

    /**
     * Tells the other side, through onHideNewOrder, that the screen is gone. lvProductJS is
     * assigned in onStart.
     */
    @Override
    protected void onDestroy() {
      super.onDestroy();
      lvProductJS.execJavaScript("onHideNewOrder()");
   }

    /**
     * Sets the configuration locale from currentLang: "English" gives en-US, "Español" gives
     * es-US, and any other name leaves the locale unchanged. currentLang must be non-null, since a
     * switch on a null String throws NullPointerException. The scaled density is rebuilt from the
     * current font scale, and both values go into the base context's resources.
     */
    private void setLang(Configuration config) {
        String mLang_val = currentLang;
        String lang = "en";
  
        switch (mLang_val) {
            case "English":
                lang = "en";
                config.locale = new Locale(lang, "US");
                break;
            case "Español":
                lang = "es";
                config.locale = new Locale(lang, "US");
                break;
        }
  
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm) ;
        dm.scaledDensity = config.fontScale * dm.density;
        getBaseContext().getResources().updateConfiguration(config, dm);

    }

}
