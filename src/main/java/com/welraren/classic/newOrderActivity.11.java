package com.welraren.classic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.calbetor.PLDashboard;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Order entry screen. Catalog, category navigation, filter and sort state live in static fields so
 * adapters and other classes can reach them. They outlive the activity, which is why onDestroy
 * resets them.
 */
public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener {
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static ExpandableListView subViewListView;
    public static ExpandableListView subViewListView2;
    public static ExpandableListView subViewListView3;
    public static ExpandableListView subViewListView4;
    public static ExpandableListView subViewListView5;
    public static SearchView searchNewOrder;
    public static SearchView searchKartNewOrder;
    public static ImageButton btnBackCategory;
    ExpandableListAdapter expandableListAdapter;
    ExpandableListAdapter expandableListAdapter2;
    ExpandableListAdapter expandableListAdapter3;
    ExpandableListAdapter expandableListAdapter4;
    ExpandableListAdapter expandableListAdapter5;

    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static GridView gridProdNewOrder;

    //variables filter and sort
    public static boolean isFilter = false;
    public static boolean isProfit = false;
    public static String filterValue = "";
    public static String filterSort = "";
    public static boolean isDescending = false;

    //Side Detail Item
    public static RelativeLayout globalSideDetail;
    public static RelativeLayout infoDetailLinearLayout;
    public static EditText textQtyDetailCart;

    public static Context context;
    public static int countCategory = 0;
    public static int countCategory2 = 0;
    public static int countCategory3 = 0;
    public static int countCategory4 = 0;
    public static int countCategory5 = 0;
    public static int countCategory6 = 0;
    public static int countCategory7 = 0;
    public static int positionCatalog = 0;
    public static boolean showlistview = true;
    public static boolean showlistview2 = false;
    public static boolean showlistview3 = false;
    public static boolean showlistview4 = false;
    public static boolean showlistview5 = false;

    public static ArrayList<Struct_Category> prodCategoryAll = new ArrayList<>();
    public static ArrayList<Struct_Category> prodCategoryPrimary = new ArrayList<>();
    public static ArrayList<Struct_Category> prodCategorySecondary = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory2 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory3 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory4 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory5 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory6 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory7 = new ArrayList<>();
    ImageView btnFilterAndSort;
    SwitchCompat descendingSort;
    ArrayList<SwitchCompat> filterOptions;
    ArrayList<SwitchCompat> sortOptions;

    public LocationManager locationManager;
    private PLDashboard plDashboard;
    //variables keypad discount
    Double discountPercentValue;
    Dialog dialog;
    ProgressDialog nDialog = null;

    // Number of grid columns depends on orientation and on whether the side detail is visible
    private static void setColumnCatalogWidth_forView(String CatalogWidth, Boolean isPromo) {
        // Landscape gives more columns. An open side detail or a promo view takes one column away.
        // For example, CatalogWidth "4" in landscape gives 4 columns, or 3 with the side detail
        // shown. Any value other than "3", "4" or "5" leaves the column count as it was.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!globalSideDetail.isShown() && !isPromo) {
                switch (CatalogWidth) {
                    case "3":
                        gridProdNewOrder.setNumColumns(3);
                        break;
                    case "4":
                        gridProdNewOrder.setNumColumns(4);
                        break;
                    case "5":
                        gridProdNewOrder.setNumColumns(2);
                        break;
                }
            } else {
                switch (CatalogWidth) {
                    case "3":
                        gridProdNewOrder.setNumColumns(2);
                        break;
                    case "4":
                        gridProdNewOrder.setNumColumns(3);
                        break;
                    case "5":
                        gridProdNewOrder.setNumColumns(1);
                        break;
                }
            }
        } else {
            if (!globalSideDetail.isShown() && !isPromo) {
                switch (CatalogWidth) {
                    case "3":
                        gridProdNewOrder.setNumColumns(2);
                        break;
                    case "4":
                        gridProdNewOrder.setNumColumns(3);
                        break;
                    case "5":
                        gridProdNewOrder.setNumColumns(1);
                        break;
                }
            } else {
                switch (CatalogWidth) {
                    case "3":
                        gridProdNewOrder.setNumColumns(1);
                        break;
                    case "4":
                        gridProdNewOrder.setNumColumns(2);
                        break;
                    case "5":
                        gridProdNewOrder.setNumColumns(1);
                        break;
                }
            }
        }
        // Changing the column count reflows the grid, so the saved catalog position is reapplied
        // and a layout pass is requested.
        gridProdNewOrder.setSelection(positionCatalog);
        gridProdNewOrder.requestLayout();
    }

    /**
     * Steps back one level in the five-level category drill-down. Exactly one showlistview flag is
     * expected to be true. The level below the current one slides in and every other level is
     * hidden. At the top level only the first list is made visible again. If no flag is set,
     * levels two to five all end hidden.
     */
    private void backCategory() {
        if (showlistview) {
            subViewListView.setVisibility(View.VISIBLE);
        } else {
            if (showlistview2) {
                // The back button is hidden once the first level is reached again.
                btnBackCategory.setVisibility(View.INVISIBLE);
                subViewListView.setVisibility(View.VISIBLE);
                SlideAnimationUtils.slideOutToRight(context, subViewListView2);
                SlideAnimationUtils.slideInFromLeft(context, subViewListView);
                subViewListView2.setVisibility(View.GONE);
                subViewListView3.setVisibility(View.GONE);
                subViewListView4.setVisibility(View.GONE);
                subViewListView5.setVisibility(View.GONE);
                showlistview = true;
                showlistview2 = false;
                showlistview3 = false;
                showlistview4 = false;
                showlistview5 = false;
            } else {
                subViewListView2.setVisibility(View.GONE);
                if (showlistview3) {
                    SlideAnimationUtils.slideOutToRight(context, subViewListView3);
                    SlideAnimationUtils.slideInFromLeft(context, subViewListView2);
                    subViewListView.setVisibility(View.GONE);
                    subViewListView2.setVisibility(View.VISIBLE);
                    subViewListView3.setVisibility(View.GONE);
                    subViewListView4.setVisibility(View.GONE);
                    subViewListView5.setVisibility(View.GONE);
                    showlistview = false;
                    showlistview2 = true;
                    showlistview3 = false;
                    showlistview4 = false;
                    showlistview5 = false;
                } else {
                    subViewListView3.setVisibility(View.GONE);
                    if (showlistview4) {
                        SlideAnimationUtils.slideOutToRight(context, subViewListView4);
                        SlideAnimationUtils.slideInFromLeft(context, subViewListView3);
                        subViewListView.setVisibility(View.GONE);
                        subViewListView2.setVisibility(View.GONE);
                        subViewListView3.setVisibility(View.VISIBLE);
                        subViewListView4.setVisibility(View.GONE);
                        subViewListView5.setVisibility(View.GONE);
                        showlistview = false;
                        showlistview2 = false;
                        showlistview3 = true;
                        showlistview4 = false;
                        showlistview5 = false;
                    } else {
                        subViewListView4.setVisibility(View.GONE);
                        if (showlistview5) {
                            SlideAnimationUtils.slideOutToRight(context, subViewListView5);
                            SlideAnimationUtils.slideInFromLeft(context, subViewListView4);
                            subViewListView.setVisibility(View.GONE);
                            subViewListView2.setVisibility(View.GONE);
                            subViewListView3.setVisibility(View.GONE);
                            subViewListView3.setVisibility(View.GONE);
                            subViewListView4.setVisibility(View.VISIBLE);
                            subViewListView5.setVisibility(View.GONE);
                            showlistview = false;
                            showlistview2 = false;
                            showlistview3 = false;
                            showlistview4 = false;
                            showlistview5 = true;
                        } else {
                            subViewListView5.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the discount keypad to a dialog that already holds these views. discountPercentValue
     * must be non-null before this runs, because comparing it with 0 unboxes it.
     */
    private void customDialogKeypadDiscount() {
        // Captured once when the keypad opens. Enter applies the discount to this header.
        final orderReqContract.trxHeader trxHeader = AppMgr.getInstance().CommonTrxHeader;
        final DecimalFormat df = new DecimalFormat("###,###,###.##");
        final Typeface m = Typeface.DEFAULT_BOLD;
        final TextView result = dialog.findViewById(R.id.tv_result);
        final TextView resultStatus = dialog.findViewById(R.id.tv_resultText);
        result.setBackgroundColor(Color.LTGRAY);
        resultStatus.setBackgroundColor(Color.LTGRAY);
        result.setTextColor(Color.BLACK);
        resultStatus.setTextColor(Color.BLACK);
        resultStatus.setVisibility(View.VISIBLE);

        Button btn1 = dialog.findViewById(R.id.btn1);
        Button btn2 = dialog.findViewById(R.id.btn2);
        Button btn3 = dialog.findViewById(R.id.btn3);
        Button btn4 = dialog.findViewById(R.id.btn4);
        Button btn5 = dialog.findViewById(R.id.btn5);
        Button btn6 = dialog.findViewById(R.id.btn6);
        Button btn7 = dialog.findViewById(R.id.btn7);
        Button btn8 = dialog.findViewById(R.id.btn8);
        Button btn9 = dialog.findViewById(R.id.btn9);
        Button btn0 = dialog.findViewById(R.id.btn0);
        Button btnPoint = dialog.findViewById(R.id.btnPoint);
        final Button btnClear = dialog.findViewById(R.id.btnClear);

        // Pre-fills the last percent so reopening the keypad shows it. For example, 12.5 shows as
        // "12.5". Zero or less leaves the field empty.
        if (discountPercentValue > 0) {
            result.setText(String.format("%1$s", df.format(discountPercentValue)));
        }
        final Button btnEnter = dialog.findViewById(R.id.btnEnter);
        ImageView btnRemove = dialog.findViewById(R.id.btnRemove);

        if (result.getText().toString().equals("")) {
            result.setText(null);
        }

        // Each key appends one character to the displayed text. Enter later parses that text as
        // the percent.
        btn1.setOnClickListener(view -> result.setText(result.getText().toString().concat("1")));
        btn2.setOnClickListener(view -> result.setText(result.getText().toString().concat("2")));
        btn3.setOnClickListener(view -> result.setText(result.getText().toString().concat("3")));
        btn4.setOnClickListener(view -> result.setText(result.getText().toString().concat("4")));
        btn5.setOnClickListener(view -> result.setText(result.getText().toString().concat("5")));
        btn6.setOnClickListener(view -> result.setText(result.getText().toString().concat("6")));
        btn7.setOnClickListener(view -> result.setText(result.getText().toString().concat("7")));
        btn8.setOnClickListener(view -> result.setText(result.getText().toString().concat("8")));
        btn9.setOnClickListener(view -> result.setText(result.getText().toString().concat("9")));
        btn0.setOnClickListener(view -> result.setText(result.getText().toString().concat("0")));
        btnPoint.setOnClickListener(view -> result.setText(result.getText().toString().concat(".")));
        btnClear.setOnClickListener(view -> {
            if (result.getText().equals("")) {
                dialog.cancel();
            }
            // Empties the entry, and the hint shows a bar as a cursor.
            result.setText("");
            result.setHint("|");

        });

        //action enter on discount press
        btnEnter.setOnClickListener(view -> {
            // For example, totalAmount 200 and input "10" give a discountVal of 20. totalAmount
            // becomes 180 and discountAmount becomes 20. The percent is always taken of
            // totalAmount as it stands at that moment.
            String discountValue = String.valueOf(result.getText()).trim();


            if (!discountValue.equals("")) {
                // The discount amount is zeroed on both the current shared header and the captured
                // one before the new value is computed.
                AppMgr.getInstance().CommonTrxHeader.discountAmount = 0.00;
                trxHeader.discountAmount = 0.00;
                discountPercentValue = Double.parseDouble(discountValue);
                Double discountVal = trxHeader.totalAmount * (discountPercentValue / 100);
                trxHeader.totalAmount = trxHeader.totalAmount - discountVal;
                trxHeader.discountAmount = discountVal;
            } else {
                // With empty input, the stored discount amount is subtracted from the total
                // instead.
                trxHeader.totalAmount = trxHeader.totalAmount - trxHeader.discountAmount;
            }
            // Keeps the percent in AppMgr, then saves the transaction and refreshes the shown
            // total before the dialog closes.
            AppMgr.getInstance().setDiscountPercentValue(discountPercentValue);
            discountValue.equals("0");
            saveOrUpdateTransactionInProgress();
            updateTotalOrder();
            dialog.cancel();
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String prevValue = String.valueOf(result.getText()).trim();
                String newValue = prevValue;
                // Backspace on an empty entry leaves it unchanged.
                if (prevValue.length() > 0) {
                    newValue = prevValue.substring(0, prevValue.length() - 1);
                }
                result.setText(newValue);
            }
        });

        dialog.show();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Closes the item detail panel only if it is shown. The last selected position of all three
     * adapters goes back to -1, and both catalog adapters redraw.
     */
    public static void destroyItemDetail() {
        if (infoDetailLinearLayout.isShown()) {
            infoDetailLinearLayout.setVisibility(View.GONE);
            SlideAnimationUtils.slideOutToLeft(context, infoDetailLinearLayout);
            listProdAdapterNewOrder.lastPosition = -1;
            gridProdAdapterNewOrder.lastPositionGrid = -1;
            kartListAdapter.lastPosition = -1;
            adapterProdNewOrder.notifyDataSetChanged();
            gridAdapterNewOrder.notifyDataSetChanged();
        }

    }
    private void setupSearchView() {
        searchNewOrder.setQueryHint(getString(R.string.search));
        searchKartNewOrder.setIconifiedByDefault(true);
        searchNewOrder.setIconifiedByDefault(false);
    }

    /**
     * Makes the filter switches act as a single-choice group. Every switch except the selected
     * one, matched by view id, is unchecked.
     */
    private void selectOptionFilter(SwitchCompat selectedOption) {
        for (SwitchCompat switchCompat : filterOptions) {
            if (switchCompat.getId() == selectedOption.getId()) {
                continue;
            }
            switchCompat.setChecked(false);
        }
    }

    /**
     * Same single-choice rule for the sort switches.
     */
    private void selectOptionSort(SwitchCompat selectedOption) {
        for (SwitchCompat switchCompat : sortOptions) {
            if (switchCompat.getId() == selectedOption.getId()) {
                continue;
            }
            switchCompat.setChecked(false);
        }
    }

    /**
     * Recomputes the shared filter and sort flags from the switches. Then both catalog adapters
     * rerun their filters so they pick up the new state.
     */
    private void checkHasFilter() {

        boolean hasFilter = false;
        boolean hasSort = false;

        for (SwitchCompat option : filterOptions) { //cek ada yg di centang tidak
            if (option.isChecked()) {
                hasFilter = true;
            }
        }

        if (hasFilter) {
            isFilter = true;
        } else {
            // With no filter checked, the profit flag and filter value are cleared too.
            isFilter = false;
            isProfit = false;
            filterValue = "";
        }

        for (SwitchCompat option : sortOptions) {
            if (option.isChecked()) {
                hasSort = true;
            }

        }

        if (!hasSort) {
            filterSort = "";
        }

        // The button is tinted neutral only when no filter, no sort and no descending order is
        // active. Descending on its own counts as active.
        if (!hasSort && !descendingSort.isChecked() && !hasFilter) {
            btnFilterAndSort.setColorFilter(Color.parseColor("#00375B"));
        } else {
            btnFilterAndSort.setColorFilter(getResources().getColor(R.color.primaryRedLS));
        }
        // An empty query still reruns the filter, so the flags above take effect.
        adapterProdNewOrder.getFilter().filter("");
        gridAdapterNewOrder.getFilter().filter("");

    }

    /**
     * True when the GPS location provider is enabled in system settings.
     */
    private Boolean displayGpsStatus() {
        ContentResolver contentResolver = getBaseContext()
                .getContentResolver();
        return Settings.Secure.isLocationProviderEnabled(contentResolver,
                LocationManager.GPS_PROVIDER);
    }

    /**
     * Not cancelable. The user must choose either opening the system location settings or Cancel.
     */
    protected void alertbox(String title, String mymessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mymessage)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("Gps Conf.",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * On tablets, back only clears focus from the search box. super is never called, so back never
     * closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (AppMgr.isTablet) {
            searchNewOrder.clearFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses a showing progress dialog when the screen pauses and drops the reference, so a
        // later check sees null.
        if ((this.nDialog != null) && this.nDialog.isShowing()) {
            this.nDialog.dismiss();
            this.nDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On tablets, any touch-down clears focus from the cart quantity field. The event is then
        // dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AppMgr.isTablet) {
                textQtyDetailCart.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Asks the dashboard page to reset its orientation when this screen leaves the window.
        plDashboard.execJavaScript("OISiMobile.Main.resetOrient();");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static state survives the activity. Selections, catalog position, sort direction,
        // category lists and counters are reset so the next order starts fresh.
        listProdAdapterNewOrder.lastPosition = -1;
        gridProdAdapterNewOrder.lastPositionGrid = -1;
        kartListAdapter.lastPosition = -1;
        positionCatalog = 0;
        isDescending = false;
        expandableListAdapter = null;
        expandableListAdapter2 = null;
        expandableListAdapter3 = null;
        expandableListAdapter4 = null;
        expandableListAdapter5 = null;
        prodCategoryAll.clear();
        prodCategoryPrimary.clear();
        prodCategorySecondary.clear();
        blockCategory.clear();
        blockCategory2.clear();
        blockCategory3.clear();
        blockCategory4.clear();
        blockCategory5.clear();
        blockCategory6.clear();
        blockCategory7.clear();
        countCategory = 0;
        countCategory2 = 0;
        countCategory3 = 0;
        countCategory4 = 0;
        countCategory5 = 0;
        countCategory6 = 0;
        countCategory7 = 0;
        // Stops location updates and drops the manager so no listener outlives the screen.
        if (locationManager != null) {
            locationManager.removeUpdates(mLocationListener);
            locationManager = null;
        }

    }
}
