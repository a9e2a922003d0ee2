package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.Locale;
import org.json.JSONObject;

public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener {

    //Current Layout Controls
    private static RelativeLayout DetailsButton;
    private static RelativeLayout RelatedsButton;
    private static RelativeLayout RelatedView;
    private static RelativeLayout specialView;
    private static LinearLayout DetailAndRelatedBar;
    private static LinearLayout specDetails;
    private static LinearLayout docsDetailView;
    private static LinearLayout customFieldsLayout;
    private static TextView noteItem;
    public static Context context;
    public static ScrollView DetailScroll;
    public static GridView gridProdNewOrder;
    public static ListView ListRelated;
    public static boolean showCalculateCommission;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static relatedsAdapter relatedsAdapter;

    /**
     * These are transaction type ids compared against ActiveOrderTypeId when deciding whether
     * credits can be added.
     */
    public static int _TransactionTypeOrder = 1;
    public static int _TransactionTypeInvoice = 2;
    public static int _TransactionTypeQuote = 3;

    Dialog dialog;
    public static TextView priceText;
    public static TextView priceUText;
    public static TextView priceMText;
    public static TextView costPriceLab;
    public static TextView profitDetailLab;
    public static TextView unitMeasureLab;
    public static Double amount = 0.0;
    public static ListView listProdNewOrder;
    public static TextView date1_history1, date2_history2, date3_history3;
    public static TextView value_date1, value_date2, value_date3;
    public static TextView labelHistory;
    public static TextView qtyC1, qtyC2, qtyC3;
    public static TextView dateC1, dateC2, dateC3;
    public static TextView labelCommission;
    public static TextView creditHLabel;
    public static ArrayAdapter<String> adapter;
    public static TextView creditTypeDetail;
    public static TextView largeCreditabel;
    public static Button addCreditBtn;
    public static LinearLayout layoutCredit;
    /**
     * Specials switches are read-only when auto-apply is on and manual apply is off.
     */
    public static boolean ManuallyApplySpecials = false;
    public static boolean AutoApplySpecials = true;
    public static boolean addDuplicateCredit = false;

    public static String checkMinPrice = "";
    public static String showCostPrice = "";
    public static String showProfit = "";
    public static String selecteTypeView;

    public static TextView categoryLabel;
    public static TextView upcLabel;
    public static TextView inStockText;
    public static TextView inStockLabel;
    public static TextView priceMLabel;
    public static TextView textPackSize;
    public static EditText textQtyDetailCart;
    public static EditText notesItemDetail;
    public static TextView totalValueDet;
    public static TextView code_prod_detail, productLabel;
    public static Resources resources;
    public static Typeface tfavv;
    public static String showCreditHistory = "";
    public static int emmaColorValue =  Color.parseColor("#44C6B7");
    /**
     * This is the credit status id that excludes an item from the specials list.
     */
    public static int _defaultCreditType = 4;

    /**
     * Renders the detail pane for one product. If isLongPress is false, lastIndex indexes
     * AppMgr.MainCartList. If it is true, lastIndex indexes the product list or grid, depending on
     * selecteTypeView. The selection markers of the other views are set to -1 so that only one
     * view highlights a row.
     */
    public static void renderDetailForSelectedItem(int lastIndex, boolean isLongPress) {

        //In order to draw the view we check which is the active one
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###.##");
        //region Show Currency Symbol
        Currency currency = Currency.getInstance(Locale.getDefault());
        String currencySymbol = currency.getSymbol();
        //endregion
        notesItemDetail.clearFocus();
        //<editor-fold desc="Pintando el detalle">
        Struct_Product choosenObject;
        if(!isLongPress){
            //This is the case when the product comes from the cart
            choosenObject = AppMgr.MainCartList.get(lastIndex);
            kartListAdapter.itemSelected = choosenObject;
            kartListAdapter.lastPosition = lastIndex;
            listProdAdapterNewOrder.lastPosition = -1;
            gridProdAdapterNewOrder.lastPositionGrid = -1;
        }
        else {
            // selecteTypeView must be set before this call. A value of "1" or "2" means list mode,
            // and any other value means grid mode.
            if (selecteTypeView.equals("1")||selecteTypeView.equals("2")) {
                //This is the case when we select a product from list
                choosenObject = (Struct_Product) listProdNewOrder.getItemAtPosition(lastIndex);
                listProdAdapterNewOrder.itemSelected = choosenObject;
                listProdAdapterNewOrder.lastPosition = lastIndex;
                gridProdAdapterNewOrder.lastPositionGrid = -1;
                adapterProdNewOrder.notifyDataSetChanged();
            }
            else {
                //This is the case when we select a product from grid
                choosenObject = (Struct_Product) gridProdNewOrder.getItemAtPosition(lastIndex);
                gridProdAdapterNewOrder.itemSelected = choosenObject;
                listProdAdapterNewOrder.lastPosition = -1;
                gridProdAdapterNewOrder.lastPositionGrid = lastIndex;
                gridAdapterNewOrder.notifyDataSetChanged();
            }
        }
        // The chosen item is published globally before any field is drawn.
        AppMgr.getInstance().setSelectedItemObject(choosenObject);

        // The views are static and reused across selections. The history rows hidden by the checks
        // below must be made visible again here, or they would stay hidden for the next item.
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
        code_prod_detail.setText(String.valueOf(choosenObject.getCode()));
        productLabel.setText(String.valueOf(choosenObject.getName()));
        // packSize is text and must parse as an int. Above 1, the stock is formatted using the
        // pack size and UM ratio.
        if (Integer.parseInt(choosenObject.packSize) > 1)
        {
            //Render the UM Ratio if applies
            inStockText.setText(AppMgr.BVFormatStock(Double.valueOf(choosenObject.inStock), Integer.parseInt(choosenObject.packSize), (choosenObject.UMRatio)));
        }
        else {
            inStockText.setText(choosenObject.inStock);
        }
        priceText.setText(AppMgr.getInstance().formatMoney(choosenObject.listPrice));
        // The case price multiplies the list price by the pack size. For example, 2.50 × 12 gives
        // 30.00. It applies when unit-type pricing is on and cUnitTypeId is not 3, or when the UM
        // ratio is below 1 on a multi-pack item.
        if ((AppMgr.useUnitTypeForSalePrice && choosenObject.cUnitTypeId != 3) || (choosenObject.UMRatio < 1 && Integer.parseInt(choosenObject.packSize) > 1)){
            priceUText.setText(String.format(Locale.getDefault(),"%s %s",context.getString(R.string.CPrice),AppMgr.getInstance().formatMoney(choosenObject.listPrice * Double.valueOf(choosenObject.packSize))));
        }else {
            // The unit price divides by UMRatio when the item has a UM id, and by packSize
            // otherwise. For example, list 12.00 with packSize 12 gives 1.00.
            double ratio = choosenObject.cItemUMId > 0 ? choosenObject.UMRatio : Double.parseDouble(choosenObject.packSize);
            priceUText.setText(String.format(Locale.getDefault(),"%s  %s",context.getString(R.string.UPrice),AppMgr.getInstance().formatMoney(choosenObject.listPrice / ratio)));
        }

        String tx = "";
        try {
            // If the min price does not parse, tx stays empty and the min price text shows only
            // the currency symbol.
            tx = String.format(Locale.getDefault(), "%.2f", Float.parseFloat(choosenObject.getMinPrice()));
        }catch (Exception e){
            e.printStackTrace();
        }
        priceMText.setText(String.valueOf(currencySymbol + tx));
        // The min price is shown only when the config string is "true", the min price is positive
        // and it differs from the list price.
        if(checkMinPrice.equals("true")){
            //Only if the minprice is > 0 and differs from the list price
            if(Float.parseFloat(choosenObject.getMinPrice()) > 0 && Double.parseDouble(choosenObject.getMinPrice()) != choosenObject.listPrice){
                priceMLabel.setVisibility(View.VISIBLE);
                priceMText.setVisibility(View.VISIBLE);
            } else {
                priceMLabel.setVisibility(View.GONE);
                priceMText.setVisibility(View.GONE);
            }
        }else {
            priceMLabel.setVisibility(View.GONE);
            priceMText.setVisibility(View.GONE);

        }

        //Here the calculation of the total Value of the item in detail view.
        double valueUMVer = choosenObject.listPrice * choosenObject.orderQty;
        double valueWeight = 0;
        // Weight is applied only for a positive quantity. For example, price 4.00, quantity 3 and
        // unitWeight 2.5 give 12 × 2.5 = 30.00.
        if (AppMgr.configMultQtyByWeight && choosenObject.orderQty > 0 ) {
            valueWeight = valueUMVer * choosenObject.unitWeight;
            valueUMVer = valueWeight;
        }
        totalValueDet.setText(AppMgr.getInstance().formatMoney((valueUMVer)));

        //Product info fields
        upcLabel.setText(String.format(Locale.getDefault(),"UPC: %s",choosenObject.getUpcCode()));
        categoryLabel.setText(String.valueOf(choosenObject.getCategory()));
        textPackSize.setText(String.valueOf(choosenObject.getPackSize()));

        //<editor-fold desc="Calculate Commission (Here we check if the config is enable)">
        if(showCalculateCommission){
            labelCommission.setVisibility(View.VISIBLE);
            double calculateCommission = 0.00;
            String _perComm = "0%";
            if(choosenObject.commissionCalcTypeId == 2){

                // The percent commission uses the list price alone when there is no quantity. For
                // example, 10.00 at 5% gives 0.50. With quantity 4 it gives 2.00.
                if(choosenObject.orderQty <= 0){
                    //Here we calculate the commission per item without take into account the qty
                    calculateCommission = choosenObject.listPrice * (choosenObject.commissionAmount / 100);
                    //To show into the textview
                    _perComm = String.format(Locale.getDefault(),"%.1f%%", choosenObject.commissionAmount);
                } else {
                    //Here we calculate the commission multiply by the qty
                    calculateCommission = (choosenObject.listPrice * choosenObject.orderQty) * (choosenObject.commissionAmount / 100);
                    //To show into the textview
                    _perComm = String.format(Locale.getDefault(),"%.1f%%", choosenObject.commissionAmount);
                }
            }
            //To multiply by qty in case that is qty
            if(choosenObject.commissionCalcTypeId == 1){
                //Fixed amount
                calculateCommission = calculateCommission * choosenObject.orderQty;
            }
            // The commission is written into profitMargin. When showProfit is "true" and the cost
            // and ratio are positive, the profit block below overwrites it with the margin ratio,
            // so the stored value depends on which block runs last.
            choosenObject.profitMargin = calculateCommission;
            labelCommission.setText(String.format(Locale.getDefault(),"%s: %s",context.getString(R.string.Comm),String.valueOf(choosenObject.profitMargin)));
            //Here the sequences for show the commission as fixed or percent.
            if(choosenObject.commissionCalcTypeId == 2){
                // For percent commissions the label is overwritten with the rate, so the computed
                // amount is stored but not displayed.
                labelCommission.setText(String.format(Locale.getDefault(),"%s: %s",context.getString(R.string.CommPer),_perComm));
            }
        }
        //</editor-fold>

        textQtyDetailCart.setText(String.valueOf(decimalFormat.format(choosenObject.getOrderQty())));
        //Show inStock field
        if(!AppMgr.ShowInventoryValue){
            inStockText.setVisibility(View.INVISIBLE);
            if(Double.parseDouble(choosenObject.getInStock()) > 0){
                inStockLabel.setText(newOrderActivity.resources.getString(R.string.instock));
            }else{
                inStockLabel.setText(newOrderActivity.resources.getString(R.string.OutOfStock));
            }
        }

        //In Stock Visual Situation
        if(Double.parseDouble(choosenObject.getInStock()) > 0){
            inStockLabel.setTextColor(Color.parseColor("#44C6B7"));
            inStockText.setTextColor(Color.parseColor("#44C6B7"));
        }else{
            inStockLabel.setTextColor(Color.parseColor("#808080"));
            inStockText.setTextColor(Color.parseColor("#808080"));
        }

        //To Show or Hide in stock
        if(!AppMgr.configShowInStock) {
            inStockLabel.setVisibility(View.GONE);
            inStockText.setVisibility(View.GONE);
        }

        //To Show or not the Cost Price??
        if(showCostPrice.equals("true")){
            costPriceLab.setVisibility(View.VISIBLE);
            // The cost is scaled to the selected UM. For example, 1.25 × 12 gives 15.00.
            costPriceLab.setText(newOrderActivity.resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(choosenObject.getCostPrice() * choosenObject.UMRatio)));
            //If the user select hide the value 0
            if(AppMgr.getInstance().showMrgCostZero){
                costPriceLab.setText(newOrderActivity.resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(0.00)));
            }
        }else {
            costPriceLab.setVisibility(View.GONE);
        }

        //If the user tap on cost price we trigger an action on the screen
        costPriceLab.setOnClickListener(v -> {
            String messageError = "";
            AppMgr.struct_configObj obj = AppMgr.getConfigWithName("showMrgCostZero");
            //Here we check if it is true or false in order to change the value correctly
            if(obj.parameter != null) {
                if (obj.parameter.equals("false")) {
                    //Here we change the current value to true
                    AppMgr.getInstance().showMrgCostZero = true;
                    messageError = resources.getString(R.string.hide_CostMsg);
                    costPriceLab.setText(newOrderActivity.resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(0.00)));
                    AppMgr.getInstance().updateConfigWithName("showMrgCostZero", "true");
                } else {
                    //Here we change the current value to false
                    AppMgr.getInstance().showMrgCostZero = false;
                    messageError = resources.getString(R.string.show_CostMsg);
                    costPriceLab.setText(newOrderActivity.resources.getString(R.string.cost, AppMgr.getInstance().formatMoney(choosenObject.getCostPrice() * choosenObject.UMRatio)));
                    AppMgr.getInstance().updateConfigWithName("showMrgCostZero", "false");
                }
            }
            //Here we show the message Error
            AppMgr.getInstance().ShowAlertMessage(context, messageError);
        });

        //To Allow Show or Hide the Profit Margin
        if(showProfit.equals("true")) {
            //Here where we display the info for profit margin calculation
            profitDetailLab.setVisibility(View.VISIBLE);
            double pMargin = 100;
            double pMarginAmount = 0;
            // This literal stays as the amount text when cost or ratio is not positive. In that
            // case the label reads 100% ($0.0).
            String pMarginAmountStr = "$0.0";
            if (choosenObject.costPrice > 0 && choosenObject.UMRatio > 0) {
                double pMarginCost = (choosenObject.costPrice * choosenObject.UMRatio);
                // The margin is a ratio of list price. For example, list 20.00, cost 1.25 and
                // UMRatio 12 give (20 - 15) / 20 = 0.25, which shows as 25% with an amount of 20 ×
                // 0.25 = 5.00.
                choosenObject.profitMargin = ((choosenObject.listPrice - pMarginCost) / choosenObject.listPrice);
                pMargin = (choosenObject.profitMargin * 100);
                pMarginAmount = (choosenObject.listPrice * choosenObject.profitMargin);
                pMarginAmountStr = AppMgr.getInstance().formatMoney(pMarginAmount);
            } else {
                //Margin is always 100%
                //Here is when it would be impossible to calculate the margin without price or cost price
                pMargin = 100;
            }
            //If the user select hide 0 value
            if (AppMgr.getInstance().showMrgProfitZero) {
                pMargin = 0;
            }

            //Here we show the value into the label with 2 decimals
            profitDetailLab.setText(newOrderActivity.resources.getString(R.string.profit, String.valueOf(decimalFormat.format(pMargin) + "%"))
                    .concat(" (").concat(pMarginAmountStr).concat(")"));
        } else {
            profitDetailLab.setVisibility(View.GONE);
        }

        // This mirrors the cost toggle for the profit label and uses the stored
        // "showMrgProfitZero" config.
        profitDetailLab.setOnClickListener(v -> {
            String messageError = "";
            double profitMargin;
            AppMgr.struct_configObj obj = AppMgr.getConfigWithName("showMrgProfitZero");
            //Here we check if it is true or false in order to change the value correctly
            if(obj.parameter != null) {
                if (obj.parameter.equals("false")) {
                    //Here we change the current value to true
                    AppMgr.getInstance().showMrgProfitZero = true;
                    messageError = resources.getString(R.string.hide_profitMsg);
                    profitMargin = 0;
                    profitDetailLab.setText(newOrderActivity.resources.getString(R.string.profit, String.valueOf(decimalFormat.format(profitMargin) + "%"))
                    );
                    AppMgr.getInstance().updateConfigWithName("showMrgProfitZero", "true");
                } else {
                    //Here we change the current value to false
                    AppMgr.getInstance().showMrgProfitZero = false;
                    messageError = resources.getString(R.string.show_profitMsg);
                    profitDetailLab.setVisibility(View.VISIBLE);
                    //Here we repeat the expression to return the value to original
                    double pMargin = 100;
                    // This recalculation checks only costPrice, not UMRatio, and the rebuilt label
                    // has no amount in parentheses, unlike the first render.
                    if (choosenObject.costPrice > 0) {
                        double pMarginCost = (choosenObject.costPrice * choosenObject.UMRatio);
                        choosenObject.profitMargin = ((choosenObject.listPrice - pMarginCost) / choosenObject.listPrice);
                        pMargin = (choosenObject.profitMargin * 100);
                    }
                    //Here we show the value into the label with 2 decimals
                    profitDetailLab.setText(newOrderActivity.resources.getString(R.string.profit, String.valueOf(decimalFormat.format(pMargin) + "%")));
                    AppMgr.getInstance().updateConfigWithName("showMrgProfitZero", "false");
                }
            }
            //Here we show the message Error
            AppMgr.getInstance().ShowAlertMessage(context, messageError);
        });


        //Here we allow the user to select a different UM for a specific product.
        unitMeasureLab.setEnabled(false);
        unitMeasureLab.setTextColor(Color.BLACK);
        unitMeasureLab.setText(String.format(Locale.getDefault(),"%s: %s %s","UM",choosenObject.UM, AppMgr.getInstance().BVFormatRatioValu(choosenObject.UMRatio,choosenObject.cItemUMId, choosenObject.packSize)));

        DetailScroll.setVisibility(View.VISIBLE);

        RelatedView.setVisibility(View.GONE);
        RelatedsButton.setBackgroundResource(R.drawable.btn_neworder_prod);
        DetailsButton.setBackgroundResource(R.drawable.btn_style_neworder);

        //To allow the relative layout adjust the scroll view inside into the available empty space
        DetailAndRelatedBar.setVisibility(View.GONE);
        // CommonRelated is emptied before it is refilled, so items related to the previous product
        // do not carry over.
        AppMgr.getInstance().CommonRelated.clear();

        //reset the layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Add constraints to position the ScrollView at the top, above the credit button
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ABOVE, addCreditBtn.getId());
        // Set the new layout parameters for the ScrollView
        DetailScroll.setLayoutParams(params);
        // Refresh the ScrollView layout
        DetailScroll.requestLayout();
        //From here we add the bar for show info about related items

        DetailAndRelatedBar.setVisibility(View.GONE);
        //region Related Items if apply
        if(choosenObject.hasItemsRelated){
            // Related ids are matched against the backup product list by parsing cItemId as an
            // int. Results follow the backup list's order, and a repeated id adds the product
            // twice.
            ArrayList<Integer> RelatedSelected = AppMgr.getInstance().retrieveRelatedObjectsAtIdentifier(choosenObject.getcItemId());
            if(RelatedSelected.size() > 0){
                for(int i = 0; i < AppMgr.getInstance().CommonProdNewOrderBackUp.size(); i++){
                    Struct_Product p = AppMgr.getInstance().CommonProdNewOrderBackUp.get(i);
                    for( int i2 = 0; i2 < RelatedSelected.size(); i2++){
                        int _item = RelatedSelected.get(i2);
                        if(Integer.parseInt(p.cItemId) == _item){
                            AppMgr.getInstance().CommonRelated.add(p);
                        }
                    }
                }

                // context must be an Activity for this cast. A new adapter is attached on every
                // render.
                relatedsAdapter = new relatedsAdapter((Activity)context);
                relatedsAdapter.notifyDataSetChanged();
                ListRelated.setAdapter(relatedsAdapter);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Add constraints to position the ScrollView below the related bar and above the credit button
                params1.addRule(RelativeLayout.BELOW, DetailAndRelatedBar.getId());
                params1.addRule(RelativeLayout.ABOVE, addCreditBtn.getId());
                // Set the new layout parameters for the ScrollView
                DetailScroll.setLayoutParams(params1);
                // Refresh the ScrollView layout
                DetailScroll.requestLayout();

                DetailAndRelatedBar.setVisibility(View.VISIBLE);
            }
        }
        //endregion
        //<editor-fold desc="Documents">
        docsDetailView.removeAllViews();
        ArrayList<JSONObject> files = AppMgr.getInstance().getFilesForItemId(choosenObject.cItemId);
        if(files.size() > 0){
            int someTextColor = Color.parseColor("#277db3");
            for (int i = 0; i < files.size(); i++) {
                //Let's build the view
                final LinearLayout documentItem = new LinearLayout(context);
                documentItem.setOrientation(LinearLayout.HORIZONTAL);
                documentItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                //<editor-fold desc="ImageView">
                ImageView docIcon = new ImageView(context);
                docIcon.setColorFilter(someTextColor);
                // The attach drawable must be a BitmapDrawable. It is scaled to 35 × 35 pixels.
                Bitmap bpm = ((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.drawable.icon_attach, null)).getBitmap();
                Drawable newicon = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bpm, 35, 35, true));
                docIcon.setImageDrawable(newicon);
                //</editor-fold>
                //<editor-fold desc="TextView">
                TextView docText = new TextView(context);
                // A file without a "name" or "value" key is still added, but the row may have no
                // text or click handler.
                try{
                    docText.setText(files.get(i).getString("name"));
                    docText.setTextColor(someTextColor);
                    docText.setPaddingRelative(0,5,0,0);
                    documentItem.setTag(files.get(i).getString("value"));
                    //onClick event
                    documentItem.setOnClickListener(v -> {
                        renderDocForItemWithTag(documentItem.getTag().toString());
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                //</editor-fold>
                //<editor-fold desc="Finally add the document">
                documentItem.addView(docIcon);
                documentItem.addView(docText);
                docsDetailView.addView(documentItem);
                //</editor-fold>
            }
        }
        //</editor-fold>
        //<editor-fold desc="Custom Fields Related">
        ArrayList<String> customFields = AppMgr.getInstance().getCustomFieldsItemById(choosenObject.getcItemId());
        // Custom field labels are cleared before being rebuilt for this item.
        customFieldsLayout.removeAllViews();
        if(customFields.size() > 0){
            TextView customFieldData[] = new TextView[customFields.size()];
            for(int i = 0; i < customFields.size(); i++){
                TextView label = new TextView(context);
                label.setText(customFields.get(i));
                label.setTypeface(tfavv);
                label.setTextSize(12);
                label.setTextColor(Color.parseColor("#737c8e"));
                customFieldsLayout.addView(label);
            }
        }
        //</editor-fold>
        //Check the options of the dialog
        if(choosenObject.hasMultiUM.equals("1")){
            //Here we pre set the values of the UM
            if(AppMgr.getInstance().getUMObjectsForItem(choosenObject).size() > 0){
                unitMeasureLab.setEnabled(true);
                unitMeasureLab.setTextColor(emmaColorValue);
            }
        }
        //</editor-fold>

        //region Credits Sequences
        if(AppMgr.CreditsEnabled) {
            // The add-credit button needs credits enabled, an order, invoice or quote transaction,
            // and an item that is not already a credit.
            if ((AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder
                    || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeInvoice
                    || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeQuote
            ) && choosenObject.itemStatusId < 4) {
                addCreditBtn.setVisibility(View.VISIBLE);
            } else {
                addCreditBtn.setVisibility(View.GONE);
            }
        } else {
            addCreditBtn.setVisibility(View.GONE);
        }
        // An itemStatusId of 4 or more marks a credit line. Its credit type is shown and can be
        // changed.
        if(choosenObject.itemStatusId >= 4) {
            //This item is already a credit
            addCreditBtn.setVisibility(View.GONE);
            //Here we load the credit types for the item
            AppMgr.getInstance().getCreditTypesForItem(choosenObject);
            //create the sequence in order to assign the right type of credit
            layoutCredit.setVisibility(View.VISIBLE);
            largeCreditabel.setVisibility(View.VISIBLE);
            for(int i = 0; i < AppMgr.getInstance().CommonCreditTypes.size(); i ++){
                // There is no break, so when several types share the status id, the last matching
                // name is shown.
                if( AppMgr.getInstance().CommonCreditTypes.get(i).cItemStatusId == choosenObject.itemStatusId){
                    creditTypeDetail.setText(AppMgr.getInstance().CommonCreditTypes.get(i).name);
                }
            }

            //Here where we create the onClickListener in order to trigger the credit types list
            creditTypeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Here we extract all types to create the dialog
                    ArrayList<String> _credits = new ArrayList<>();
                    for(int i = 0; i < AppMgr.getInstance().CommonCreditTypes.size(); i ++) {
                        _credits.add(AppMgr.getInstance().CommonCreditTypes.get(i).name);
                    }
                    String[] arrayAdapter = _credits.toArray(new String[_credits.size()]);

                    TextView title = new TextView(context);
                    // The back button cannot dismiss the dialog, but a touch outside it can,
                    // because setCanceledOnTouchOutside(true) is set below.
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert));
                    builderSingle.setCustomTitle(title);
                    builderSingle.setCancelable(false);
                    adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, arrayAdapter ) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            TextView textView = (TextView) super.getView(position, convertView, parent);
                            textView.setTypeface(tfavv);
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView.setPadding(0,5,0,0);
                            return textView;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            // The dropdown rows reuse getView so they share the main row style.
                            TextView textView = (TextView) super.getView(position, convertView, parent);
                            textView.setTypeface(tfavv);
                            return textView;
                        }
                    };

                    builderSingle.setAdapter(adapter, (dialog, which) -> {
                        //region Here we get the credit type selected by the user
                        Struct_Credit_Obj credit = AppMgr.getInstance().CommonCreditTypes.get(which);
                        //below the sequence to update the new kart
                        choosenObject.itemStatusId = credit.cItemStatusId;
                        addDuplicateCredit = false;
                        //This will update the credit into the list
                        refreshKartWithNewItem(choosenObject);
                        saveOrUpdateTransactionInProgress();
                        //Update view with the new credit ID selected
                        creditTypeDetail.setText(credit.name);
                        creditTypeDetail.setTypeface(tfavv, Typeface.BOLD);
                        //endregion
                    });

                    final AlertDialog alertD = builderSingle.create();
                    alertD.setCanceledOnTouchOutside(true);
                    alertD.show();
                }
            });
        } else{
            layoutCredit.setVisibility(View.GONE);
            largeCreditabel.setVisibility(View.GONE);
        }

        date1_history1.setText("");
        value_date1.setText("");
        date2_history2.setText("");
        value_date2.setText("");
        date3_history3.setText("");
        value_date2.setText("");
        // The history header appears only when the first history date exists. Each history row
        // hides when its date is null.
        if(choosenObject.getDateH1() != null){
            labelHistory.setVisibility(View.VISIBLE);
            date1_history1.setText(choosenObject.getDateH1());
            //Her we set the values of del qty @ Price
            value_date1.setText(String.format(Locale.getDefault(),"%s @ %s%s",choosenObject.getQtyH1(),currency.getSymbol(),choosenObject.getPriceH1()));
        }else {
            value_date1.setVisibility(View.GONE);
            date1_history1.setVisibility(View.GONE);
        }
        if(choosenObject.getDateH2() != null){
            date2_history2.setText(choosenObject.getDateH2());
            value_date2.setText(String.format(Locale.getDefault(),"%s @ %s%s",choosenObject.getQtyH2(),currency.getSymbol(),choosenObject.getPriceH2()));
        }  else {
            value_date2.setVisibility(View.GONE);
            date2_history2.setVisibility(View.GONE);
        }
        if(choosenObject.getDateH3() != null){
            date3_history3.setText(choosenObject.getDateH3());
            value_date3.setText(String.format(Locale.getDefault(),"%s @ %s%s",choosenObject.getQtyH3(),currency.getSymbol(),choosenObject.getPriceH3()));
        }  else {
            value_date3.setVisibility(View.GONE);
            date3_history3.setVisibility(View.GONE);
        }

        qtyC1.setText("");
        dateC1.setText("");
        qtyC2.setText("");
        dateC2.setText("");
        qtyC3.setText("");
        dateC3.setText("");
        creditHLabel.setVisibility(View.GONE);
        // A credit history entry is shown only when its quantity is negative. qtyC2 and qtyC3 are
        // read only when the matching history date exists, and they must then parse as ints.
        if(choosenObject.qtyC1 != null  && AppMgr.showCreditHistory) {

            if(Integer.parseInt(choosenObject.qtyC1) < 0) {
                creditHLabel.setVisibility(View.VISIBLE);
                qtyC1.setText(String.format(Locale.getDefault(),"%s @ %s%s",choosenObject.qtyC1,currency.getSymbol(),choosenObject.priceC1));
                dateC1.setText(choosenObject.dateC1);
                if (choosenObject.getDateH2() != null ) {
                    if( Integer.parseInt(choosenObject.qtyC2) < 0){
                        qtyC2.setText(String.format(Locale.getDefault(),"%s @ %s%s",choosenObject.qtyC2,currency.getSymbol(),choosenObject.priceC2));
                        dateC2.setText(choosenObject.dateC2);
                    }
                }
                if (choosenObject.getDateH3() != null ) {
                    if( Integer.parseInt(choosenObject.qtyC3) < 0){
                        qtyC3.setText(String.format(Locale.getDefault(),"%s @ %s%s",choosenObject.qtyC3,currency.getSymbol(),choosenObject.priceC3));
                        dateC3.setText(choosenObject.dateC3);
                    }
                }
            }
        }
        //endregion
        if(!choosenObject.noteVal.equals("null")) {
            noteItem.setVisibility(View.VISIBLE);
            String _note = newOrderActivity.resources .getString(R.string.notes);
            noteItem.setText(String.format(Locale.getDefault(),"%s %s",_note,choosenObject.noteVal));
        }
        //Item notes are editable only when the item has a quantity
        if(choosenObject.getOrderQty() != 0) {
            notesItemDetail.setEnabled(true);
        }else {
            notesItemDetail.setEnabled(false);
        }
        // The notes field is filled only when misc is present. A null or "null" misc leaves the
        // field as it was.
        if (choosenObject.misc != null && !choosenObject.misc.equals("null"))
        {
            notesItemDetail.setText(choosenObject.misc);
        }
        //region Specials Code
        if (choosenObject.isOnSale.equals("1") && choosenObject.itemStatusId != _defaultCreditType) {
            AppMgr.getInstance().CommonSpecialObjects = AppMgr.getInstance().extractSpecialItemForId(AppMgr.getInstance().CommonTrxHeader.cAccountId, choosenObject.cItemId);
            specialView.setVisibility(View.VISIBLE);
            specDetails.setVisibility(View.VISIBLE);
            specDetails.removeAllViews();
            if (AppMgr.getInstance().CommonSpecialObjects.size() > 0) {
                //Number format for the special amounts (rounded down, up to 2 decimals)
                NumberFormat formatter = DecimalFormat.getInstance();
                formatter.setRoundingMode(RoundingMode.FLOOR);
                formatter.setMinimumFractionDigits(0);
                formatter.setMaximumFractionDigits(2);
                //Scaled specials are collected here and rendered after the loop
                ArrayList<Struct_Special_Item_Obj> scaleObjects = new ArrayList<>();
                ArrayList<String> scaleGroupSelected = new ArrayList<>();
                ArrayList<String> scaleSpecialSelected = new ArrayList<>();
                for (int i = 0; i < AppMgr.getInstance().CommonSpecialObjects.size(); i++) {
                    Struct_Special_Item_Obj SSIO = AppMgr.getInstance().CommonSpecialObjects.get(i);
                    String finalTextSpecialItem = "";
                    // Scaled specials are not drawn here. They are gathered so that every row
                    // sharing a cItemSpecialId can be joined into one line with a single switch
                    // after the loop.
                    if (SSIO.isScale == 1) {
                        scaleGroupSelected.add(String.valueOf(SSIO.cItemSpecialGroupId));
                        scaleSpecialSelected.add(String.valueOf(SSIO.cItemSpecialId));
                        scaleObjects.add(SSIO);
                    } else {
                        //region Rendering for non scaled item.
                        switch (SSIO.cCalculationTypeId) {
                            case 1:
                                // The resource strings carry the placeholders "{}" and "XX", and
                                // these are replaced with the special's amount and miscAmount.
                                finalTextSpecialItem = newOrderActivity.resources.getString(R.string.prc_discount).replace("{}", AppMgr.getInstance().formatMoney(SSIO.amount));
                                break;
                            case 2:
                                finalTextSpecialItem = newOrderActivity.resources.getString(R.string.percent_off).replace("{}", formatter.format(SSIO.amount));
                                break;
                            case 3:
                                finalTextSpecialItem = newOrderActivity.resources.getString(R.string.buyx_getx).replace("{}", formatter.format(SSIO.amount)).replace("XX", formatter.format(SSIO.miscAmount));
                                break;
                            case 4:
                                finalTextSpecialItem = newOrderActivity.resources.getString(R.string.buyx_getat).replace("{}", formatter.format(SSIO.amount)).replace("XX", AppMgr.getInstance().formatMoney(SSIO.miscAmount));
                                break;
                            case 5:
                                finalTextSpecialItem = newOrderActivity.resources.getString(R.string.buyx_getdisc).replace("{}", formatter.format(SSIO.amount)).replace("XX", formatter.format(SSIO.miscAmount));
                                break;
                            case 6:
                                finalTextSpecialItem = String.format(Locale.getDefault(),"%s: %s",SSIO.name,AppMgr.getInstance().formatMoney(SSIO.amount));
                            default:
                                break;
                        }
                        LinearLayout specialItemView = new LinearLayout(context);
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayoutParams.setMargins(5, 10, 5, 2);
                        specialItemView.setLayoutParams(linearLayoutParams);
                        specialItemView.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams itemLayoutParamsH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LinearLayout.LayoutParams itemLayoutParamsS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //if the special item has endDate, we will show it on finalTextSpecialItem
                        if (!SSIO.endDate.isEmpty()) {
                            // endDate must not be null. A non-empty value is appended after the
                            // localized "to" text.
                            finalTextSpecialItem = String.format("%s %s %s", finalTextSpecialItem, context.getResources().getString(R.string.to), SSIO.endDate);

                        }
                        TextView specialItemText = new TextView(context);
                        specialItemText.setText(finalTextSpecialItem);
                        specialItemText.setTypeface(tfavv);
                        specialItemText.setTextSize(14);
                        specialItemText.setLayoutParams(itemLayoutParamsH);

                        final SwitchCompat specialItemStatus = new SwitchCompat(context);
                        // The switch id carries the special's cItemSpecialId. It is the only
                        // per-special value attached to the view handed to the shared listener.
                        specialItemStatus.setId(SSIO.cItemSpecialId);
                        specialItemStatus.setChecked(choosenObject.cItemSpecialId == SSIO.cItemSpecialId);
                        specialItemStatus.setLayoutParams(itemLayoutParamsS);
                        // The listener is attached after setChecked so that restoring the stored
                        // selection does not trigger SelectionSpecialObject during rendering.
                        specialItemStatus.setOnCheckedChangeListener(newOrderActivity::SelectionSpecialObject);

                        specialItemView.addView(specialItemText);
                        specialItemView.addView(specialItemStatus);

                        specDetails.addView(specialItemView);
                        /*
                            * Now we will check if AutoApplySpecial=true and ManuallyApplySpecials=false
                            * we will disable the this switch button
                         */
                        if (ManuallyApplySpecials == false && AutoApplySpecials == true) {
                            specialItemStatus.setEnabled(false);
                        }
                        //endregion
                    }
                }

                //Calculation and render scale values
                if (scaleObjects.size() > 0) {
                    //Here we normalize the array for remove duplicates.
                    HashSet<String> stringSet = new HashSet<>(scaleSpecialSelected);
                    scaleSpecialSelected.clear();
                    scaleSpecialSelected.addAll(stringSet);
                    HashSet<String> stringSetGroup = new HashSet<>(scaleGroupSelected);
                    scaleGroupSelected.clear();
                    scaleGroupSelected.addAll(stringSetGroup);

                    for (int i = 0; i < scaleSpecialSelected.size(); i++) {
                        ArrayList<String> scaleOptions = new ArrayList<>();
                        int cItemSpecialId = Integer.parseInt(scaleSpecialSelected.get(i));
                        Struct_Special_Item_Obj item = null;

                        for (int i2 = 0; i2 < scaleObjects.size(); i2++) {
                            Struct_Special_Item_Obj SIOBJ = scaleObjects.get(i2);
                            if (SIOBJ.cItemSpecialId == cItemSpecialId) {
                                if (SIOBJ.cCalculationTypeId == 1) {
                                    //Price discount by quantity (Price)
                                    scaleOptions.add(String.format(Locale.getDefault(),"%s (%s)", formatter.format(SIOBJ.miscAmount), AppMgr.getInstance().formatMoney(SIOBJ.amount)));
                                }
                                if (SIOBJ.cCalculationTypeId == 2) {
                                    // The percentage is rounded half-up with no decimals. For
                                    // example, miscAmount 10 and amount 12.5 give "10 (13%)".
                                    scaleOptions.add(String.format(Locale.getDefault(), "%s (%s%s)", formatter.format(SIOBJ.miscAmount), String.format(Locale.getDefault(), "%.0f", SIOBJ.amount), "%"));
                                }
                                // When several scale rows share the id, item ends up as the last
                                // one. Only its cItemSpecialId is read afterwards.
                                item = SIOBJ;
                            }

                        }
                        //Here we append to the arraySeparated by ",".
                        if (scaleOptions.size() > 0 && item != null) {
                            String titleOptions = TextUtils.join(", ", scaleOptions.toArray(new String[0]));

                            LinearLayout specialItemView = new LinearLayout(context);
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linearLayoutParams.setMargins(5, 10, 5, 2);
                            specialItemView.setLayoutParams(linearLayoutParams);
                            specialItemView.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams itemLayoutParamsH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout.LayoutParams itemLayoutParamsS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            String finalTextSpecialItem = String.format(Locale.getDefault(), "%s: %s", newOrderActivity.resources.getString(R.string.buyx_getdisc_sca), titleOptions);

                            TextView specialItemText = new TextView(context);
                            specialItemText.setText(finalTextSpecialItem);
                            specialItemText.setTypeface(tfavv);
                            specialItemText.setTextSize(14);
                            specialItemText.setLayoutParams(itemLayoutParamsH);

                            final SwitchCompat specialItemStatus = new SwitchCompat(context);
                            specialItemStatus.setId(item.cItemSpecialId);
                            specialItemStatus.setChecked(choosenObject.cItemSpecialId == item.cItemSpecialId);
                            specialItemStatus.setLayoutParams(itemLayoutParamsS);

                            specialItemView.addView(specialItemText);
                            specialItemView.addView(specialItemStatus);

                            // This second setChecked replaces the one above and also requires a
                            // positive cItemSpecialId. An unset id of 0 therefore never matches.
                            // The listener is attached only afterwards, so setting the initial
                            // state does not fire SelectionSpecialObject.
                            specialItemStatus.setChecked((choosenObject.cItemSpecialId > 0 && choosenObject.cItemSpecialId == item.cItemSpecialId));
                            specialItemStatus.setOnCheckedChangeListener(newOrderActivity::SelectionSpecialObject);

                            //If the variable ManuallyApplySpecials=false and AutoApplySpecial=true we disable this option
                            if (ManuallyApplySpecials == false && AutoApplySpecials == true) {
                                specialItemStatus.setEnabled(false);
                            }
                            specDetails.addView(specialItemView);
                        }

                        //And Added the rendering for groups scaled
                        String[] groups = scaleGroupSelected.toArray(new String[0]);
                        AppMgr.getInstance().CommonSpecialGroupSelected = AppMgr.getInstance().extractSpecialRelationAtGroup(groups);
                        if (AppMgr.getInstance().CommonSpecialGroupSelected.size() > 0) {
                            for (int ix = 0; ix < AppMgr.getInstance().CommonSpecialGroupSelected.size(); ix++) {

                                Struct_Special_Item_Obj sio = AppMgr.getInstance().CommonSpecialGroupSelected.get(ix);
                                if (sio.isGrouped == 1) {
                                    TextView specialItemText = new TextView(context);
                                    specialItemText.setId(ix);
                                    specialItemText.setText(" - " + sio.name);
                                    specialItemText.setTypeface(tfavv);
                                    specialItemText.setTextSize(14);
                                    specialItemText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            System.out.println("Item con special Id    " + sio.cItemSpecialId);
                                        }
                                    });
                                    specDetails.addView(specialItemText);
                                }
                            }
                        }
                    }
                }
            }
        }
        //endregion
    }
}
