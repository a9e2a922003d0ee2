package com.welraren.classic;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener {
    public static LinearLayout accountInfo;
    private LinearLayout kartNewOrderView;
    private RelativeLayout categoriesView;

    public static String showCataStyle = "1";
    public static String showCataStyleCart = "4";
    public static String selecteTypeView;
    public static ArrayList<Struct_Product> productsArrayNewOrder;
    public static ListView listProdNewOrder;
    public static GridView gridProdNewOrder;
    static public listProdAdapterNewOrder adapterProdNewOrder;
    public static kartListAdapter kartListAdapter_2;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static SearchView searchNewOrder;
    public static EditText textMiscDate;
    public static EditText textMiscShipDate;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static TextView locationName;
    public static Typeface tfavv;
    public static RelativeLayout labelsAccountInfo;
    public static RelativeLayout labelsMiscInfo;

    public static TextView unitMeasureLab;

    public static boolean showHistoryBoolean=false;
    public static String filterSort= "";
    public static String showImage= "";

    public static int accountOrMiscView = 0;
    public static int showInfoLayout = 0;
    public static int showKartLayout = 0;
    public static int showCategories = 0;

    public static boolean addDuplicateCredit = false;
    public static int blueColorValue = Color.parseColor("#17628F");
    public static int emmaColorValue = Color.parseColor("#44C6B7");

    public static int dia = 0;
    public static int mes = 0;
    public static int ano = 0;

    public static RelativeLayout globalSideDetail;
    public static Dialog dialogViews;

    public static boolean isSearchUpc = false;

    public static int _TransactionTypeInvoice = 2;
    private RelativeLayout customMenuOptions;
    private long mLastClickTime = 0;

    private void renderUMOptions()
    {
        TextView titleMenu;
        titleMenu = customMenuOptions.findViewById(R.id.titleMenu);
        titleMenu.setText(getString(R.string.unitsMeasure));
        LinearLayout optionsContainer =  customMenuOptions.findViewById(R.id.optionsContainer);
        // Old rows are cleared first, so opening the menu again does not append a second copy of
        // every option.
        optionsContainer.removeAllViews();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp.
        param.setMargins(5,25,5,25);

        for(int i=0;i< AppMgr.getInstance().CommonUMSelection.size();i++)
        {
            Struct_UM_obj umObj = AppMgr.getInstance().CommonUMSelection.get(i);
            String strMenuItem = String.format(Locale.getDefault()
                    ,"%s: %s @%s"
                    ,umObj.code
                    , AppMgr.getInstance().BVFormatRatioValu(umObj.ratio
                            ,umObj.cItemUMid
                            , AppMgr.getInstance().getSelectedItemObject().packSize)
                    ,umObj.priceStr);
            TextView txtItem = new TextView(context);
            try {
                txtItem.setText(strMenuItem);

                txtItem.setPaddingRelative(0,10,0,0);
                // The click handler reads its UM back from the tag because a lambda cannot capture
                // the changing loop index i.
                txtItem.setTag(AppMgr.getInstance().CommonUMSelection.get(i));
                txtItem.setOnClickListener(view -> {
                    Struct_UM_obj umSelected = (Struct_UM_obj) txtItem.getTag();
                    AppMgr.getInstance().getSelectedItemObject().cItemUMId = umSelected.cItemUMid;
                    // A cItemUMid of 0 restores the item's original price and UM. Any other id
                    // takes the price and name from the chosen UM. The ratio is copied in both
                    // cases.
                    if(umSelected.cItemUMid == 0)
                    {
                        AppMgr.getInstance().getSelectedItemObject().listPrice = AppMgr.getInstance().getSelectedItemObject().origPrice;
                        AppMgr.getInstance().getSelectedItemObject().UM = AppMgr.getInstance().getSelectedItemObject().oriUM;
                    }else
                    {
                        AppMgr.getInstance().getSelectedItemObject().listPrice = umSelected.listPrice;
                        AppMgr.getInstance().getSelectedItemObject().UM = umSelected.name;
                    }
                    AppMgr.getInstance().getSelectedItemObject().UMRatio = umSelected.ratio;
                    addDuplicateCredit = false;
                    // The selected item is changed in place before these calls, so the cart, both
                    // catalog adapters and the saved transaction all see the new price and UM.
                    refreshKartWithNewItem(AppMgr.getInstance().getSelectedItemObject());
                    adapterProdNewOrder.notifyDataSetChanged();
                    gridAdapterNewOrder.notifyDataSetChanged();
                    saveOrUpdateTransactionInProgress();
                    String strUM = String.format(Locale.getDefault()
                            ,"%s: %s %s"
                            ,"UM"
                            ,umSelected.code
                            ,AppMgr.getInstance().BVFormatRatioValu(umSelected.ratio,AppMgr.getInstance().getSelectedItemObject().cItemUMId,AppMgr.getInstance().getSelectedItemObject().packSize));
                    unitMeasureLab.setText(strUM);
                    unitMeasureLab.setTypeface(tfavv, Typeface.BOLD);
                    customMenuOptions.setVisibility(View.GONE);
                });
                txtItem.setTextColor(emmaColorValue);
                txtItem.setTextSize(20);
                txtItem.setTypeface(Typeface.DEFAULT_BOLD);
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
            txtItem.setGravity(Gravity.CENTER);
            txtItem.setLayoutParams(param);
            optionsContainer.addView(txtItem);
        }
    }

    @SuppressLint("DefaultLocale")
    private void approveConfirm() {

        // The signature check runs before the credit line check. If either fails, no dialog is
        // shown and nothing is approved.
        if(!checkOrderInvoiceIsSigned())
            return ;

        if(!isValidCreditLine())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setTitle("Approve order");
        builder.setCancelable(false);
        builder.setNeutralButton(getString(R.string.cancel), (dialog, which) -> {

        });
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> approveAction());

        String strExtraInfo = AppMgr.getInstance().validateOrderWarning(AppMgr.getInstance().CommonTrxHeader);
        String strMensage = "";
        TextView myMsg = new TextView(context);
        myMsg.setTypeface(tfavv, Typeface.BOLD);
        myMsg.setTextSize(15);
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        myMsg.setTextColor(blueColorValue);
        myMsg.setPadding(0, 15, 0, 0);
        // The prompt text depends on the order type: 2 uses the invoice text, 4 uses the request
        // or credit text depending on showRequestInCredits, 9 uses transfer and 3 uses quote. Any
        // other type gets the generic text.
        if(AppMgr.getInstance().ActiveOrderTypeId == 2)
        {
            strMensage = String.format(getString(R.string.confirmApproveInv),strExtraInfo);
        }
        else if(AppMgr.getInstance().ActiveOrderTypeId == 4)
        {
            strMensage = String.format(getString((AppMgr.showRequestInCredits ? R.string.confirmApproveRequest : R.string.confirmApproveCredit)),strExtraInfo);
        } else if(AppMgr.getInstance().ActiveOrderTypeId == 9)
        {
            strMensage = String.format(getString(R.string.confirmApproveTransfer),strExtraInfo);
        } else if(AppMgr.getInstance().ActiveOrderTypeId == 3)
        {
            strMensage = String.format(getString(R.string.confirmApproveQuote),strExtraInfo);
        }else
        {
            strMensage = String.format(getString(R.string.confirmApprove),strExtraInfo);
        }

        myMsg.setText(strMensage);
        // This black replaces the blue set above, so the title is drawn in black.
        myMsg.setTextColor(Color.BLACK);
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        myMsg.setGravity(4);
        builder.setCustomTitle(myMsg);
        builder.show();
    }

    /**
     * Switches the catalog to another department. Every product's quantity is reset to 0 and
     * tagged with the new department. The quantity is then restored from the first cart line with
     * the same cItemId, itemIndex and department.
     */
    public static void changeDepartmentAction(int departmentId,String departmentName) {

        AppMgr.departmentSelectedId = departmentId;
        // Department 0 shows the generic location label instead of a name.
        if (departmentId == 0) {
            locationName.setText(context.getString(R.string.location));
        } else {
            locationName.setText(departmentName);
        }
        Struct_Product selectedProduct;
        Struct_Product productInfo;
        for (int i = 0; i < productsArrayNewOrder.size(); i++) {
            productInfo = productsArrayNewOrder.get(i);
            // Both names point to the same list entry, so the product list is updated in place.
            selectedProduct = productInfo;
            selectedProduct.orderQty = 0;
            selectedProduct.departmentId = departmentId;
            // The comparison uses the departmentId assigned just above. Only cart lines of the new
            // department can bring their quantity back.
            for (int j = 0; j < AppMgr.MainCartList.size(); j++) {
                if (productInfo.cItemId.equals(AppMgr.MainCartList.get(j).cItemId)
                        && productInfo.itemIndex == AppMgr.MainCartList.get(j).itemIndex
                        && productInfo.departmentId == AppMgr.MainCartList.get(j).departmentId) {
                    selectedProduct.orderQty = AppMgr.MainCartList.get(j).orderQty;
                    selectedProduct.departmentId = AppMgr.MainCartList.get(j).departmentId;
                    break;
                }
            }
        }

        adapterProdNewOrder.notifyDataSetChanged();
        gridAdapterNewOrder.notifyDataSetChanged();
        kartListAdapter_2.notifyDataSetChanged();
    }

    private void backNewOrder() {
        if(AppMgr.isTablet)
            searchNewOrder.clearFocus();
        // A header with cNewStatusId 3 leaves at once and keeps the stored transaction.
        if(AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3)
        {
            backTo();
        }else if(AppMgr.MainCartList.size() == 0)
        {
            if(AppMgr.getInstance().CommonTrxHeader.OrderTypeId == _TransactionTypeInvoice)
            {
                if(AppMgr.ExistsNextInvoice())
                {
                    backOptions();
                }else
                {
                    AppMgr.getInstance().deleteTransactionInProgress();
                    backTo();
                }
            } else {
                AppMgr.getInstance().deleteTransactionInProgress();
                backTo();
            }
        }else
            backOptions();
    }

    /**
     * Toggles the account panel. Opening it hides the cart and category panels and clears their
     * flags, so at most one of the three flags is 1. Calling it again while open hides the side
     * area.
     */
    private void showCustomerInfo() {
        searchNewOrder.clearFocus();
        destroyItemDetail();
        globalSideDetail.setVisibility(View.VISIBLE);
        if (!accountInfo.isShown())
            SlideAnimationUtils.slideInFromLeft(context, accountInfo);
        if (showInfoLayout == 0) {
            if (showKartLayout == 1) {
                SlideAnimationUtils.slideInFromLeft(context, accountInfo);
                SlideAnimationUtils.slideOutToRight(context, kartNewOrderView);
            } else if (showCategories == 1) {
                SlideAnimationUtils.slideInFromLeft(context, accountInfo);
                SlideAnimationUtils.slideOutToRight(context, categoriesView);
            }
            if (accountOrMiscView == 0) {
                labelsAccountInfo.setVisibility(View.VISIBLE);
            } else {
                labelsMiscInfo.setVisibility(View.VISIBLE);
            }
            accountInfo.setVisibility(View.VISIBLE);
            kartNewOrderView.setVisibility(View.GONE);
            categoriesView.setVisibility(View.GONE);
            showKartLayout = 0;
            showInfoLayout = 1;
            showCategories = 0;
        } else {
            globalSideDetail.setVisibility(View.GONE);
            showInfoLayout = 0;
        }
        refreshSelectionView(selecteTypeView, false);
    }

    private void tapYourCartButton() {
        searchNewOrder.clearFocus();
        globalSideDetail.setVisibility(View.VISIBLE);
        if (!kartNewOrderView.isShown())
            SlideAnimationUtils.slideInFromLeft(context, kartNewOrderView);

        destroyItemDetail();

        // Toggles the cart panel in the same way showCustomerInfo toggles the account panel.
        if (showKartLayout == 0) {
            if (showInfoLayout == 1) {
                SlideAnimationUtils.slideInFromRight(context, kartNewOrderView);
                SlideAnimationUtils.slideOutToLeft(context, accountInfo);
            } else if (showCategories == 1) {
                SlideAnimationUtils.slideInFromLeft(context, kartNewOrderView);
                SlideAnimationUtils.slideOutToRight(context, categoriesView);
            }
            kartNewOrderView.setVisibility(View.VISIBLE);
            showCataStyleCart = "4";
            // An empty filter brings the cart list back to all of its lines.
            kartListAdapter_2.getFilter().filter("");
            accountInfo.setVisibility(View.GONE);
            categoriesView.setVisibility(View.GONE);
            showKartLayout=1;
            showInfoLayout = 0;
            showCategories = 0;
        }else{
            globalSideDetail.setVisibility(View.GONE);
            showKartLayout=0;
        }
        refreshSelectionView(selecteTypeView,false);
    }

    private void tapCategory() {

        globalSideDetail.setVisibility(View.VISIBLE);
        if (!categoriesView.isShown())
            SlideAnimationUtils.slideInFromLeft(context, categoriesView);
        destroyItemDetail();
        // Toggles the categories panel. The saved last positions of both catalog adapters are then
        // reset to -1.
        if (showCategories == 0) {
            if (showInfoLayout == 1) {
                SlideAnimationUtils.slideOutToLeft(context, accountInfo);
                SlideAnimationUtils.slideInFromRight(context, categoriesView);
            } else if (showKartLayout == 1) {
                SlideAnimationUtils.slideOutToLeft(context, kartNewOrderView);
                SlideAnimationUtils.slideInFromRight(context, categoriesView);
            }
            categoriesView.setVisibility(View.VISIBLE);
            accountInfo.setVisibility(View.GONE);
            kartNewOrderView.setVisibility(View.GONE);
            showKartLayout=0;
            showInfoLayout = 0;
            showCategories = 1;
        }else{
            globalSideDetail.setVisibility(View.GONE);
            showCategories=0;
        }
        refreshSelectionView(selecteTypeView,false);
        listProdAdapterNewOrder.lastPosition = -1;
        gridProdAdapterNewOrder.lastPositionGrid = -1;
    }

    SwitchCompat sortDate;
    SwitchCompat sortCode;
    SwitchCompat sortName;
    SwitchCompat sortGroup;
    SwitchCompat sortQty;
    SwitchCompat descendingSort;
    ImageButton btnMenuOptionsCatalog;
    ImageButton backNewOrder;
    ImageButton btnHistoryNewOrder;
    ImageButton btnHistoryNewOrder2;
    ExpandableListAdapter expandableListAdapter;


    /**
     * Option 1 turns on sales history. It checks the default sort switch (1 for date, 2 for
     * quantity) and descending order. Any other option turns history off and clears every sort
     * switch and filterSort.
     */
    private void showHistoryOption(int optionSelected) {

        if(optionSelected == 1) {
            btnHistoryNewOrder.setVisibility(View.GONE);
            btnHistoryNewOrder2.setColorFilter(getResources().getColor(R.color.primaryRedLS));
            btnHistoryNewOrder2.setVisibility(View.VISIBLE);
            if(AppMgr.SalesHistoryDefaultSort==1){
                sortDate.setChecked(true);
            }
            if(AppMgr.SalesHistoryDefaultSort==2){
                sortQty.setChecked(true);
            }
            descendingSort.setChecked(true);
            searchNewOrder.clearFocus();
            showHistoryBoolean = true;
        }else
        {
            btnHistoryNewOrder.setVisibility(View.VISIBLE);
            btnHistoryNewOrder2.setVisibility(View.GONE);
            searchNewOrder.clearFocus();
            showHistoryBoolean = false;

            sortDate.setChecked(false);
            sortCode.setChecked(false);
            sortName.setChecked(false);
            sortGroup.setChecked(false);
            sortQty.setChecked(false);
            filterSort= "";
            descendingSort.setChecked(false);

        }
        checkHasFilter();
        expandableListAdapter.notifyDataSetChanged();
    }



    /**
     * A new dialog is created on each call. refreshSelectionView dismisses it after an option is
     * picked.
     */
    private void showCatalogOptions() {
        // During a UPC search the search box keeps its focus.
        if(!isSearchUpc)
            searchNewOrder.clearFocus();
        dialogViews = new Dialog(context);
        dialogViews.setContentView(R.layout.floating_horizontal_menu);

        Window window = dialogViews.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The menu is anchored to the top end corner and dims the screen behind it.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        int [] topLeftLocationCatalog = new int[2];
        //get x,y location
        btnHistoryNewOrder.getLocationOnScreen(topLeftLocationCatalog);
        window.setAttributes(wlp);
        dialogViews.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogViews.show();

        (dialogViews.findViewById(R.id.menu1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyItemDetail();
                refreshSelectionView("1", false);
            }
        });
        (dialogViews.findViewById(R.id.menu2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSelectionView("2", false);
            }
        });
        (dialogViews.findViewById(R.id.menu3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyItemDetail();
                refreshSelectionView("3", false);
            }
        });
        (dialogViews.findViewById(R.id.menu4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyItemDetail();
                refreshSelectionView("4", false);
            }
        });
        (dialogViews.findViewById(R.id.menu5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyItemDetail();
                refreshSelectionView("5", false);
            }
        });
    }

    private void updateDateForShipDate(final boolean isShipDate) {
        searchNewOrder.clearFocus();
        Calendar myCalendar = Calendar.getInstance();
        // The current time is taken before the calendar is moved to the header date. It becomes
        // the picker's minimum, so days before today cannot be chosen.
        long hours = myCalendar.getTimeInMillis();
        if(isShipDate)
            myCalendar.setTime(AppMgr.getInstance().CommonTrxHeader.ShipDate);
        else
            myCalendar.setTime(AppMgr.getInstance().CommonTrxHeader.OrderReqDate);
        // MONTH is 0-based. The picker uses the same convention, so mes is passed on without
        // conversion.
        dia = myCalendar.get(Calendar.DAY_OF_MONTH);
        mes = myCalendar.get(Calendar.MONTH);
        ano = myCalendar.get(Calendar.YEAR);
        DatePickerDialog dateDialog = new DatePickerDialog(newOrderActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                dia=dayOfMonth;
                mes=month;
                ano=year;
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(year, month, dayOfMonth);
                Date calDate = myCalendar.getTime();
                // The format prints the 0-based month plus one, so month 2 is written as 03.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                if (isShipDate) {
                    textMiscShipDate.setText(sdf.format(calDate));
                    AppMgr.getInstance().CommonTrxHeader.ShipDate = calDate;
                } else {
                    textMiscDate.setText(sdf.format(calDate));
                    AppMgr.getInstance().CommonTrxHeader.OrderReqDate = calDate;
                }
                // The new date is saved at once, so an interrupted order keeps it.
                saveOrUpdateTransactionInProgress();
            }
        }, dia, mes, ano);

        dateDialog.getDatePicker().setMinDate(hours);
        // the picker's real date is set here
        dateDialog.getDatePicker().init(ano, mes, dia, null);
        dateDialog.show();
    }

    /**
     * Converts dp to pixels for the screen density. For example, 10 dp at density 2.0 gives 20 px,
     * and any fraction is dropped by the cast.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    private void renderCartPhoneActivity(boolean justCart) {
        // Taps that come within 2000 ms of the last accepted tap are dropped. The timestamp is
        // shared with showAccountAndMisc, which uses a 1000 ms window. Opening the cart at 10000
        // ms blocks the account screen until 11000 ms and blocks a second cart tap until 12000 ms.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(context, CartPhoneActivity.class);
        // The static flag is set before startActivity, so CartPhoneActivity can read it when it
        // starts.
        CartPhoneActivity.OnlyCart = justCart;
        startActivity(intent);

    }

    private void renderDepartmentsFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added with the tag "fragmentDep" and on the back stack, so Back removes
        // it.
        fragmentTransaction.add(R.id.gloabalGlobal, new DepartmentFragment(), "fragmentDep").addToBackStack(null);
        fragmentTransaction.commit();
    }
    private void showAccountAndMisc() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent menuActivity = new Intent(context, AccounInfoMiscPhone.class);
        startActivity(menuActivity);
    }


    /**
     * Applies a catalog layout. "1" shows the list without images, "2" the list with images, and
     * "3" to "5" the grid with option-specific column widths. Any other value only resets the icon
     * and leaves the views as they are. The value is stored in config even in that case.
     */
    private void refreshSelectionView(String optionSelected, boolean orientationChange) {
        selecteTypeView = optionSelected;
        switch (optionSelected) {
            case "1":
                btnMenuOptionsCatalog.setBackgroundResource(R.drawable.icon_size1);
                showImage = "false";
                showCataStyle="1";
                // Filtering with an empty string shows the whole product list again.
                adapterProdNewOrder.getFilter().filter("");
                adapterProdNewOrder.notifyDataSetChanged();
                listProdNewOrder.setVisibility(View.VISIBLE);
                gridProdNewOrder.setVisibility(View.GONE);
                break;
            case "2":
                btnMenuOptionsCatalog.setBackgroundResource(R.drawable.icon_size2);
                showImage = "true";
                showCataStyle="1";
                adapterProdNewOrder.getFilter().filter("");
                adapterProdNewOrder.notifyDataSetChanged();
                listProdNewOrder.setVisibility(View.VISIBLE);
                gridProdNewOrder.setVisibility(View.GONE);
                break;
            case "3":
                btnMenuOptionsCatalog.setBackgroundResource(R.drawable.icon_size3);
                gridAdapterNewOrder.getFilter().filter("");
                gridAdapterNewOrder.notifyDataSetChanged();
                listProdNewOrder.setVisibility(View.GONE);
                gridProdNewOrder.setVisibility(View.VISIBLE);
                setColumnCatalogWidth_forView(optionSelected, orientationChange);
                break;
            case "4":
                btnMenuOptionsCatalog.setBackgroundResource(R.drawable.icon_size4);
                gridAdapterNewOrder.getFilter().filter("");
                gridAdapterNewOrder.notifyDataSetChanged();
                listProdNewOrder.setVisibility(View.GONE);
                gridProdNewOrder.setVisibility(View.VISIBLE);
                setColumnCatalogWidth_forView(optionSelected, orientationChange);
                break;
            case "5":
                btnMenuOptionsCatalog.setBackgroundResource(R.drawable.icon_size5);
                gridAdapterNewOrder.getFilter().filter("");
                gridAdapterNewOrder.notifyDataSetChanged();
                listProdNewOrder.setVisibility(View.GONE);
                gridProdNewOrder.setVisibility(View.VISIBLE);
                setColumnCatalogWidth_forView(optionSelected, orientationChange);
                break;
            default:
                btnMenuOptionsCatalog.setBackgroundResource(R.drawable.icon_size1);
        }
        // Asks the grid to lay out again, so a column width change from above is picked up.
        gridProdNewOrder.requestLayout();

        AppMgr.getInstance().updateConfigWithName("selectionTypeView",optionSelected);
        // dialogViews is null until the catalog menu has been opened once.
        if(dialogViews != null)
            dialogViews.dismiss();
    }
}
