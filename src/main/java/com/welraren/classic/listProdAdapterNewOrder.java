/*
 * Binds the new-order product list. Each row shows one product from
 * newOrderActivity.productsArrayNewOrder with its price, stock, purchase history, margin and order
 * quantity, and lets the user change the quantity or the price. Plus, minus and keypad input all
 * go through setAmount. It clamps the quantity at zero, runs the optional duplicate-scan and stock
 * checks, then calls refreshQuantityAtItem to write the quantity, update the cart and save the
 * transaction in progress. customDialogKeypad builds the numeric keypad, and PlanetFilter rebuilds
 * the shown list from the backup list. Much of the state is static and shared with
 * newOrderActivity, such as lastPosition, itemSelected and both product lists.
 */
package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.calbetor.listView;
import com.welraren.classic.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The adapter keeps no product list of its own. getCount and getItem read the static
 * newOrderActivity.productsArrayNewOrder, and PlanetFilter replaces that list on each filter run,
 * so the rows follow the last published filter result.
 */
public class listProdAdapterNewOrder extends BaseAdapter implements Filterable {

    /**
     * Quantity computed by the latest setAmount call after clamping at zero. The Yes button of the
     * insufficient-inventory prompt in openAlert reads it later, so it has to keep its value until
     * that dialog is answered.
     */
    private Double itemValueAssign;

    /**
     * Index of the highlighted row, static and so shared by every adapter instance. getView gives
     * that row the selected background. Filtering while a category or a filter is active resets it
     * to -1, so no row is highlighted.
     */
    public static int lastPosition = -1;
    private PlanetFilter planetFilter;
    /**
     * Static activity reference that the filter and the keypad read for forceStockCheck,
     * checkMinPrice, isFilter, filterValue and pathCategorySearch. This class does not assign it,
     * so it has to be set elsewhere before those paths run.
     */
    public static newOrderActivity listItemActivity;
    private newOrderActivity productListActivity;
    public String cItemId = "";
    /**
     * Product the current quantity change applies to. setAmount and the keypad's Enter button set
     * it, and the Yes button of openAlert writes qtyKeypad into it.
     */
    public static Struct_Product itemSelected;
    public String person = "";
    public int count;
    /**
     * Row index of the last tap on a price. The keypad's Enter handler uses it to re-render the
     * detail pane for that row after the price changes.
     */
    private int lastPositionPrice=0;
    /**
     * Bridge that refreshTax uses to run a JavaScript function with the item id and the new tax
     * flag.
     */
    private listView lvProductJS;

    /**
     * Last number parsed by the keypad's Enter button. setAmount uses it for the "keypad" type,
     * and openAlert's Yes button writes it into itemSelected.
     */
    public Double qtyKeypad=0.0;
    newOrderActivity activity;
    private int greenLs, blueLs, redLs, grayLs;
    /**
     * df formats cost as currency for the default locale. dfd groups thousands and keeps at most
     * two decimals, so 1234.5 shows as 1,234.5 and 3.0 as 3.
     */
    NumberFormat df;
    DecimalFormat dfd;
    Context context;
    /**
     * Dialog in use for the keypad or for price entry. Click handlers check isShowing on it so
     * that a second tap does not open another dialog.
     */
    Dialog dialog;
    int colorLightGray,colorWhite;
    private int grayDisabled;
    private int grayText;

    /**
     * Casts the activity to newOrderActivity, so any other Activity throws ClassCastException.
     * Colors are resolved once here and reused by every row.
     */
    public listProdAdapterNewOrder(Activity activity) {
        this.activity = (newOrderActivity) activity;
        lvProductJS = new listView();
        this.dialog = new Dialog(activity);
        this.df = NumberFormat.getCurrencyInstance();
        this.dfd = new DecimalFormat("###,###,###.##");
        this.context = activity.getApplicationContext();
        greenLs = context.getResources().getColor(R.color.primaryGreenLS);
        blueLs = context.getResources().getColor(R.color.primaryBlueLS);
        redLs = context.getResources().getColor(R.color.primaryRedLS);
        grayLs = Color.parseColor("#818388");
        colorLightGray = context.getResources().getColor(R.color.mainLightGreyListaso);
        colorWhite = context.getResources().getColor(R.color.white);
        grayDisabled = context.getResources().getColor(R.color.light_grey_bg);
        grayText = context.getResources().getColor(R.color.mainLightGreyListaso40);

    }

    public Object getItem(int position) {
        return newOrderActivity.productsArrayNewOrder.get(position);
    }

    @Override
    public int getCount() {
        return newOrderActivity.productsArrayNewOrder.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reassigned on every getView call, so it refers to the views of the row bound most recently.
     * refreshQuantityAtItem and customDialogKeypad's callers write price and quantity text through
     * it.
     */
    public ViewHolder holder;

    /**
     * Creates the filter on first use and returns that same instance afterwards.
     */
    @Override
    public Filter getFilter() {
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }
        return planetFilter;
    }

    /**
     * Plays the scan sound when the flag is true and the alert sound otherwise. A new MediaPlayer
     * is created on every call.
     */
    private void PlaySoundS(Boolean scanInv) {
        MediaPlayer mp2;
        if (scanInv)
            mp2 = MediaPlayer.create(context, R.raw.scan);
        else
            mp2 = MediaPlayer.create(context, R.raw.alert);

        mp2.start();
    }

    /**
     * Builds or recycles a row and fills it from the product at position and from the activity's
     * display flags. Most views are reset on every call because a recycled row keeps whatever the
     * previous product left in it. Click handlers are reattached each time so that they capture
     * this row's product and position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater vistaProducto = activity.getLayoutInflater();
        Resources res = activity.getResources();

        // Only a freshly inflated row looks up its views and sets its fonts. The holder is stored
        // as the view tag so that a recycled row skips that work and reads it back in the else
        // branch.
        if (convertView == null) {
            view = vistaProducto.inflate(R.layout.list_product, null);
            holder = new ViewHolder();
            holder.tax = view.findViewById(R.id.chkTax);
            holder.code = view.findViewById(R.id.code_prod);
            holder.name = view.findViewById(R.id.name_prod);
            holder.category = view.findViewById(R.id.category_prod);
            holder.price = view.findViewById(R.id.price_prod);
            holder.inStock = view.findViewById(R.id.inStock_prod);
            holder.typeUnit = view.findViewById(R.id.typeUnit);
            holder.image = view.findViewById(R.id.image);
            holder.multiImage = view.findViewById(R.id.multiImage);
            holder.tagIsNew = view.findViewById(R.id.tag_isNew);
            holder.tagOnSale = view.findViewById(R.id.tag_onSale);
            holder.btnMenos = view.findViewById(R.id.btnMenos);
            holder.btnMas = view.findViewById(R.id.btnMas);
            holder.layoutQty = view.findViewById(R.id.quantityLayout);
            holder.layoutQtyCaseUnit = view.findViewById(R.id.qtyLayoutWithUnit);
            holder.txtQty = view.findViewById(R.id.txtQty);
            holder.stockValue = view.findViewById(R.id.inStock_prodValue);
            holder.history1 = view.findViewById(R.id.history_prod_h1);
            holder.history2 = view.findViewById(R.id.history_prod_h2);
            holder.history3 = view.findViewById(R.id.history_prod_h3);
            holder.qty1 =  view.findViewById(R.id.qty_price_h1);
            holder.qty2 = view.findViewById(R.id.qty_price_h2);
            holder.qty3 = view.findViewById(R.id.qty_price_h3);
            holder.qtyC1 = view.findViewById(R.id.qtyC1);
            holder.qtyC2 = view.findViewById(R.id.qtyC2);
            holder.qtyC3 = view.findViewById(R.id.qtyC3);
            holder.historyC1 = view.findViewById(R.id.dateC1);
            holder.historyC2 = view.findViewById(R.id.dateC2);
            holder.historyC3 = view.findViewById(R.id.dateC3);
            holder.showHistory = view.findViewById(R.id.showHistory);
            holder.creditHistory = view.findViewById(R.id.creditHistory);
            holder.costItemLabel = view.findViewById(R.id.costItemLabel);
            holder.margenItemLabel = view.findViewById(R.id.margenItemLabel);
            holder.costItem = view.findViewById(R.id.costItem);
            holder.margenItem = view.findViewById(R.id.margenItem);
            holder.cost_profit = view.findViewById(R.id.cost_profit);
            holder.costItemLabelShowImg = view.findViewById(R.id.costItemLabelShowImg);
            holder.margenItemLabelShowImg = view.findViewById(R.id.margenItemLabelShowImg);
            holder.costItemShowImg = view.findViewById(R.id.costItemShowImg);
            holder.margenItemShowImg = view.findViewById(R.id.margenItemShowImg);
            holder.cost_profitShowImg = view.findViewById(R.id.cost_profitShowImg);
            holder.costItemLabelTablet = view.findViewById(R.id.costItemLabelTablet);
            holder.margenItemLabelTablet = view.findViewById(R.id.margenItemLabelTablet);
            holder.costItemTablet = view.findViewById(R.id.costItemTablet);
            holder.margenItemTablet = view.findViewById(R.id.margenItemTablet);
            holder.cost_profitTablet = view.findViewById(R.id.cost_profitTablet);
            holder.costItemLabelShowImgTablet = view.findViewById(R.id.costItemLabelShowImgTablet);
            holder.margenItemLabelShowImgTablet = view.findViewById(R.id.margenItemLabelShowImgTablet);
            holder.costItemShowImgTablet = view.findViewById(R.id.costItemShowImgTablet);
            holder.margenItemShowImgTablet = view.findViewById(R.id.margenItemShowImgTablet);
            holder.cost_profitShowImgTablet = view.findViewById(R.id.cost_profitShowImgTablet);
            holder.qtyValueCase = view.findViewById(R.id.qtyValueCase);
            holder.qtyValueUnit = view.findViewById(R.id.qtyValueUnit);

            Typeface myTypeface = ResourcesCompat.getFont(context, R.font.montserrat);
            Typeface myTypefaceBold = ResourcesCompat.getFont(context, R.font.montserrat_bold);

            holder.tax.setTypeface(myTypeface);
            holder.code.setTypeface(myTypefaceBold);
            holder.name.setTypeface(myTypefaceBold);
            holder.category.setTypeface(myTypefaceBold);
            holder.price.setTypeface(myTypefaceBold);
            holder.inStock.setTypeface(myTypeface);
            holder.stockValue.setTypeface(myTypeface);
            holder.history1.setTypeface(myTypeface);
            holder.history2.setTypeface(myTypeface);
            holder.history3.setTypeface(myTypeface);
            holder.qty1.setTypeface(myTypeface);
            holder.qty2.setTypeface(myTypeface);
            holder.qty3.setTypeface(myTypeface);
            holder.costItemLabel.setTypeface(myTypeface);
            holder.margenItemLabel.setTypeface(myTypeface);
            holder.costItem.setTypeface(myTypeface);
            holder.margenItem.setTypeface(myTypeface);
            holder.costItemLabelShowImg.setTypeface(myTypeface);
            holder.margenItemLabelShowImg.setTypeface(myTypeface);
            holder.costItemShowImg.setTypeface(myTypeface);
            holder.margenItemShowImg.setTypeface(myTypeface);
            holder.costItemLabelTablet.setTypeface(myTypeface);
            holder.margenItemLabelTablet.setTypeface(myTypeface);
            holder.costItemTablet.setTypeface(myTypeface);
            holder.margenItemTablet.setTypeface(myTypeface);
            holder.costItemLabelShowImgTablet.setTypeface(myTypeface);
            holder.margenItemLabelShowImgTablet.setTypeface(myTypeface);
            holder.costItemShowImgTablet.setTypeface(myTypeface);
            holder.margenItemShowImgTablet.setTypeface(myTypeface);
            holder.typeUnit.setTypeface(myTypefaceBold);
            holder.btnMas.setTypeface(myTypefaceBold);
            holder.btnMenos.setTypeface(myTypefaceBold);
            holder.txtQty.setTypeface(myTypefaceBold);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (newOrderActivity.globalSideDetail.getVisibility() == View.VISIBLE){
            RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, holder.category.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            holder.layoutQty.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, holder.category.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            holder.layoutQty.setLayoutParams(layoutParams);
        }

        // In order view the tax checkbox appears only when the customer's tax1ExemptValue is 0.
        // The new-order-form check runs after this one, so that form hides the box regardless.
        if(newOrderActivity.showOrderView.equals("true")){
            if(listCustActivity.tax1ExemptValue == 0){
                holder.tax.setVisibility(View.VISIBLE);
            }else{
                holder.tax.setVisibility(View.GONE);
            }
        }

        if(newOrderActivity.newOrderForm) {
            holder.tax.setVisibility(View.GONE);
        }

        // When profit is shown, exactly one of the four cost/profit blocks is made visible, picked
        // by image mode and by tablet. Any other filterValue2 hides all four.
        if (newOrderActivity.filterValue2.equals("Show Profit")){
            if(newOrderActivity.showImage.equals("true")){
                if(AppMgr.isTablet){
                    holder.cost_profitShowImgTablet.setVisibility(View.VISIBLE);
                }else {
                    holder.cost_profitShowImg.setVisibility(View.VISIBLE);
                }
            }else {
                if(AppMgr.isTablet){
                    holder.cost_profitTablet.setVisibility(View.VISIBLE);
                }else {
                    holder.cost_profit.setVisibility(View.VISIBLE);
                }
            }
        }else {
            holder.cost_profit.setVisibility(View.GONE);
            holder.cost_profitShowImg.setVisibility(View.GONE);
            holder.cost_profitTablet.setVisibility(View.GONE);
            holder.cost_profitShowImgTablet.setVisibility(View.GONE);
        }

        // showOrderView holds the strings "true" or "false". Any other value leaves the quantity
        // controls as the recycled row had them.
        if (newOrderActivity.showOrderView.equals("false")) {
            holder.btnMenos.setVisibility(View.GONE);
            holder.btnMas.setVisibility(View.GONE);
            holder.txtQty.setVisibility(View.GONE);
        } else if (newOrderActivity.showOrderView.equals("true")) {
            holder.btnMenos.setWidth(40);
            holder.btnMenos.setVisibility(View.VISIBLE);
            holder.btnMas.setWidth(40);
            holder.btnMas.setVisibility(View.VISIBLE);
            holder.txtQty.setVisibility(View.VISIBLE);
        }

        if (newOrderActivity.showImage.equals("false")) {
            holder.image.setVisibility(View.GONE);
        } else if (newOrderActivity.showImage.equals("true")) {
            holder.image.setVisibility(View.VISIBLE);
        }

        // Catalog styles "2" and "3", with images and order view both on, hide the code, name,
        // price, stock, image and quantity controls of this row layout.
        if (newOrderActivity.showCataStyle.equals("2") && newOrderActivity.showImage.equals("true") && newOrderActivity.showOrderView.equals("true")) {
            holder.code.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
            holder.category.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.inStock.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.btnMas.setVisibility(View.GONE);
            holder.btnMenos.setVisibility(View.GONE);
            holder.txtQty.setVisibility(View.GONE);
        } else if (newOrderActivity.showCataStyle.equals("3") && newOrderActivity.showImage.equals("true") && newOrderActivity.showOrderView.equals("true")) {
            holder.code.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
            holder.category.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.inStock.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.btnMas.setVisibility(View.GONE);
            holder.btnMenos.setVisibility(View.GONE);
            holder.txtQty.setVisibility(View.GONE);
        }

        Struct_Product obj = newOrderActivity.productsArrayNewOrder.get(position);
        // The symbol comes from the default locale, for example $ for en_US. Currency.getInstance
        // throws IllegalArgumentException for a locale whose country has no currency.
        Currency currency = Currency.getInstance(Locale.getDefault());
        String currencySymbol = currency.getSymbol();

        // Both history blocks start hidden and their text fields are cleared, so a recycled row
        // shows no stale history. A purchase slot is filled only when its date is not null, and
        // each line reads like "3 @ $4.50".
        holder.showHistory.setVisibility(View.GONE);
        holder.creditHistory.setVisibility(View.GONE);

        if(newOrderActivity.showHistoryBoolean){
            holder.showHistory.setVisibility(View.VISIBLE);

            holder.qty1.setText("");
            holder.history1.setText("");
            holder.qty2.setText("");
            holder.history2.setText("");
            holder.qty3.setText("");
            holder.history3.setText("");

                if(obj.getDateH1() != null){
                    holder.qty1.setText(String.format(Locale.getDefault(), "%s @ %s%s", obj.getQtyH1(), currency.getSymbol(), obj.getPriceH1()));
                    holder.history1.setText(obj.getDateH1());
                }

                if(obj.getDateH2() != null){
                    holder.qty2.setText(String.format(Locale.getDefault(), "%s @ %s%s", obj.getQtyH2(), currency.getSymbol(), obj.getPriceH2()));
                    holder.history2.setText(obj.getDateH2());
                }

                if(obj.getDateH3() != null){
                    holder.qty3.setText(String.format(Locale.getDefault(), "%s @ %s%s", obj.getQtyH3(), currency.getSymbol(), obj.getPriceH3()));
                    holder.history3.setText(obj.getDateH3());
                }

                holder.qtyC1.setText("");
                holder.historyC1.setText("");
                holder.qtyC2.setText("");
                holder.historyC2.setText("");
                holder.qtyC3.setText("");
                holder.historyC3.setText("");

                // Credit lines appear only when the first credit quantity parses as a negative
                // integer. Slots 2 and 3 also need the matching purchase date and a negative
                // quantity. These quantities must be integer strings, because Integer.parseInt
                // throws on "1.5".
                if(obj.qtyC1 != null && AppMgr.showCreditHistory) {
                    if (Integer.parseInt(obj.qtyC1) < 0) {
                        holder.creditHistory.setVisibility(View.VISIBLE);
                        holder.qtyC1.setText(String.format(Locale.getDefault(), "%s @ %s%s", obj.qtyC1, currency.getSymbol(), obj.priceC1));
                        holder.historyC1.setText(obj.dateC1);
                        if (obj.getDateH2() != null && obj.qtyC2 != null) {
                            if (Integer.parseInt(obj.qtyC2) < 0) {
                                holder.qtyC2.setText(String.format(Locale.getDefault(), "%s @ %s%s", obj.qtyC2, currency.getSymbol(), obj.priceC2));
                                holder.historyC2.setText(obj.dateC2);
                            }
                        }
                        if (obj.getDateH3() != null && obj.qtyC3 != null) {
                            if (Integer.parseInt(obj.qtyC3) < 0) {
                                holder.qtyC3.setText(String.format(Locale.getDefault(), "%s @ %s%s", obj.qtyC3, currency.getSymbol(), obj.priceC3));
                                holder.historyC3.setText(obj.dateC3);
                            }
                        }
                    }
                }
        }

        // When case-and-unit selling is on and the pack holds more than one unit, the plain
        // quantity box is swapped for a case/unit box that opens keypad mode 2. orderQty holds
        // cases, with the fraction as part of a case: 2.5 with packSize 12 shows 2 cases and 0.5 ×
        // 12 = 6 units. Building the BigDecimal from the string keeps the fraction exact. packSize
        // must be an integer string.
        if (AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(obj.packSize) > 1) {
            holder.layoutQtyCaseUnit.setOnClickListener(v -> customDialogKeypad(holder, obj, dialog, 2));
            holder.layoutQtyCaseUnit.setVisibility(View.VISIBLE);
            holder.layoutQty.setVisibility(View.GONE);
            BigDecimal bd = new BigDecimal(String.valueOf(obj.orderQty));
            int wholePart = bd.intValue();
            BigDecimal fractionalPart = bd.subtract(new BigDecimal(wholePart));
            String s = fractionalPart.toPlainString();
            holder.qtyValueCase.setText(String.format(Locale.getDefault(), "%d", wholePart));
            holder.qtyValueUnit.setText(String.format(Locale.getDefault(), "%.0f", (Double.parseDouble(s) * (Integer.parseInt(obj.packSize)))));
        } else {
            holder.layoutQtyCaseUnit.setVisibility(View.GONE);
            holder.layoutQty.setVisibility(View.VISIBLE);
        }

        // The new and on-sale tags use INVISIBLE rather than GONE, so they keep their space in the
        // layout. A product with a special id above 0 tints the sale tag with emmaColorValue, and
        // any other product tints it black.
        if (obj.isNew.equals("1")) {
            holder.tagIsNew.setVisibility(View.VISIBLE);
        } else {
            holder.tagIsNew.setVisibility(View.INVISIBLE);
        }
        if (obj.isOnSale.equals("1")) {
            holder.tagOnSale.setVisibility(View.VISIBLE);
        } else {
            holder.tagOnSale.setVisibility(View.INVISIBLE);
        }
        if (obj.cItemSpecialId > 0) {
            holder.tagOnSale.setColorFilter(newOrderActivity.emmaColorValue);
        } else {
            holder.tagOnSale.setColorFilter(Color.BLACK);
        }

        //re: required products
        if (obj.getOrderQty() == 0.0 && obj.isRequired) {
            // A required product that is not yet ordered gets the required button style with black
            // text. Every other row is reset to the plain style below.
            holder.btnMenos.setBackgroundResource(R.drawable.btn_required);
            holder.btnMas.setBackgroundResource(R.drawable.btn_required);
            holder.btnMas.setTextColor(Color.BLACK);
            holder.btnMenos.setTextColor(Color.BLACK);
        } else {
            // A recycled row or a quantity above zero goes back to the plain buttons.
            holder.btnMenos.setBackgroundResource(R.drawable.btn_neworder_prod_ceroqty);
            holder.btnMas.setBackgroundResource(R.drawable.btn_neworder_prod_ceroqty);
            holder.btnMas.setTextColor(blueLs);
            holder.btnMenos.setTextColor(blueLs);
        }

        //re: images
        if (AppMgr.retrieveMediaObjectsAtIdentifier(obj.cItemId).size() > 1 && newOrderActivity.selecteTypeView.equals("2")) {
            // The multi-image badge appears only when the item has more than one media object and
            // the list is in view type "2".
            holder.multiImage.setVisibility(View.VISIBLE);
        } else {
            holder.multiImage.setVisibility(View.GONE);
        }

        // Toggles the product's tax1Exempt flag between "0" and "1" and sends the new flag to the
        // JavaScript side. getView shows the box checked when the flag is "0".
        holder.tax.setOnClickListener(view1 -> {
            if (obj.getTax1Exempt().equals("0")) obj.setTax1Exempt("1");
            else obj.setTax1Exempt("0");
            refreshTax(obj);
        });

        // Price editing opens only when no dialog is showing and price updates are allowed. They
        // are allowed either generally or, when updatePriceOrderByCredit is set, on a credit
        // transaction. The row index is saved for the Enter handler.
        holder.price.setOnClickListener(view1 -> {
            boolean updatePriceByCredit = AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId == AppMgr._TransactionTypeCredit;
            if(!dialog.isShowing() && (AppMgr.updatePriceOrder || updatePriceByCredit)) {
                lastPositionPrice = position;
                dialog = new Dialog(activity);
                customDialogKeypad(holder, obj, dialog, 1);
            }
        });

        // Selects the row through the list's item click. The detail screen opens only for a
        // product that has an image, and DetailsCatalogNewOrder.currentItem is set before the
        // start call so the new screen can read it.
        holder.image.setOnClickListener(v -> {

            newOrderActivity. renderSideItemDetail();
            newOrderActivity.listProdNewOrder.performItemClick(v, position, 0);

            if(!obj.getImageName().isEmpty()){
                Intent detail = new Intent(activity, DetailsCatalogNewOrder.class);
                DetailsCatalogNewOrder.currentItem = obj;
                activity.startActivity(detail);
                DetailsCatalogNewOrder.isCamera = false;
            }

        });

        // Plus and minus first select the row in the detail pane, then change the quantity by one
        // through setAmount. setAmount clamps the result at zero and can refuse an increase under
        // the stock checks.
        holder.btnMenos.setOnClickListener(view1 -> {
            newOrderActivity.renderDetailForSelectedItem(position, true);
            setAmount(obj, "remove");
        });

        holder.btnMas.setOnClickListener(view1 -> {
            newOrderActivity.renderDetailForSelectedItem(position, true);
            setAmount(obj, "add");

        });

        // Opens the keypad in quantity mode 0 after selecting the row. It only opens when no
        // dialog is already showing.
        holder.txtQty.setOnClickListener(view1 -> {
            newOrderActivity.renderDetailForSelectedItem(position, true);

            if(!dialog.isShowing()) {
                dialog = new Dialog(activity);
                customDialogKeypad(holder, obj, dialog, 0);
            }
        });

        // Quantity text uses dfd, so 2.0 shows as 2 and 1.5 as 1.5. Green marks a product that is
        // already ordered, and blue marks one that is not.
        holder.txtQty.setText(String.valueOf(dfd.format(obj.getOrderQty())));

        if (obj.getOrderQty() > 0) {
            holder.txtQty.setTextColor(greenLs);
        } else {
            holder.txtQty.setTextColor(blueLs);
        }

        // All four cost fields are filled because getView does not know which cost/profit block is
        // visible. The currency format comes from df.
        holder.costItemLabel.setText("Cost: ");
        holder.costItem.setText(df.format(obj.getCostPrice()));

        holder.costItemLabelShowImg.setText("Cost: ");
        holder.costItemShowImg.setText(df.format(obj.getCostPrice()));

        holder.costItemLabelTablet.setText("Cost: ");
        holder.costItemTablet.setText(df.format(obj.getCostPrice()));

        holder.costItemLabelShowImgTablet.setText("Cost: ");
        holder.costItemShowImgTablet.setText(df.format(obj.getCostPrice()));

        // Margin is markup over cost. A list price of 5 with a cost of 4 gives (5 − 4) / 4 × 100 =
        // 25, shown as "25%". A cost of zero or less leaves every margin field empty and never
        // divides by it.
        if(obj.getCostPrice() > 0) {
            holder.margenItemLabel.setText("Margin: ");
            Double cost = obj.getCostPrice();
            Double margen = Double.valueOf(obj.getListPrice());
            holder.margenItem.setText((dfd.format(((margen - cost)/ cost)*100) + "%"));

            holder.margenItemLabelShowImg.setText("Margin: ");
            holder.margenItemShowImg.setText((dfd.format(((margen - cost)/ cost)*100) + "%"));

            holder.margenItemLabelTablet.setText("Margin: ");
            holder.margenItemTablet.setText((dfd.format(((margen - cost)/ cost)*100) + "%"));

            holder.margenItemLabelShowImgTablet.setText("Margin: ");
            holder.margenItemShowImgTablet.setText((dfd.format(((margen - cost)/ cost)*100) + "%"));

        } else {
            holder.margenItemLabel.setText("Margin: ");
            holder.margenItem.setText("");

            holder.margenItemLabelShowImg.setText("Margin: ");
            holder.margenItemShowImg.setText("");

            holder.margenItemLabelTablet.setText("Margin: ");
            holder.margenItemTablet.setText("");

            holder.margenItemLabelShowImgTablet.setText("Margin: ");
            holder.margenItemShowImgTablet.setText("");

        }

        // The box is checked when the product is taxable, that is when tax1Exempt is "0".
        if (obj.getTax1Exempt().equals("0")) {
            holder.tax.setChecked(true);
        } else {
            holder.tax.setChecked(false);
        }
        // The row price is the line total. A listPrice of 2.50 with orderQty 4 shows 10.00, and
        // with configMultQtyByWeight and a unitWeight of 1.5 it becomes 15.00. With no quantity
        // ordered, the unit list price is shown, still multiplied by the weight when that option
        // is on.
        double productListPrice = newOrderActivity.countSort;
        productListPrice = obj.listPrice;

        if (obj.orderQty > 0) {
            productListPrice *= obj.orderQty;
        }
        if (AppMgr.configMultQtyByWeight)
            productListPrice *= obj.unitWeight;

        holder.typeUnit.setText(obj.UM);

        holder.stockValue.setVisibility(View.VISIBLE);
        // Stock goes through BVFormatStock when the pack holds more than one unit and is shown raw
        // otherwise. It is green above zero and red otherwise. inStock must parse as a double, or
        // Double.parseDouble throws.
        holder.stockValue.setText(Integer.parseInt(obj.packSize) > 1 ? AppMgr.BVFormatStock(Double.valueOf(obj.inStock), Integer.parseInt(obj.packSize), obj.UMRatio) : obj.inStock);
        holder.code.setText(obj.getCode().toString());
        holder.name.setText(obj.getName().toString());
        holder.category.setText(obj.getCategory());
        holder.price.setText(AppMgr.getInstance().formatMoney(productListPrice));

        if (Double.parseDouble(obj.getInStock()) > 0) holder.stockValue.setTextColor(greenLs);
        else holder.stockValue.setTextColor(redLs);

        // When inventory values are hidden, the number is removed and the label states in stock or
        // out of stock instead.
        if (!AppMgr.ShowInventoryValue) {
            holder.stockValue.setVisibility(View.GONE);
            if (Double.parseDouble(obj.getInStock()) > 0) {
                holder.inStock.setText(res.getString(R.string.instock));
                holder.inStock.setTextColor(greenLs);
            } else {
                holder.inStock.setText(res.getString(R.string.OutOfStock));
                holder.inStock.setTextColor(grayLs);
            }
        } else {
            holder.inStock.setTextColor(grayLs);
        }

        // A product without an image gets the placeholder. Otherwise the thumbnail is decoded from
        // documentDir, with every "." in the name turned into "_th.", so "a.jpg" loads "a_th.jpg".
        // A file that cannot be decoded gives a null bitmap, which leaves the image empty.
        if (obj.getImageName().isEmpty()) {
            holder.image.setImageResource(R.drawable.no_pic_available);
        }

        if (!obj.getImageName().isEmpty()) {
            Bitmap bitmap = BitmapFactory.decodeFile(AppMgr.documentDir + (obj.getImageName().replace(".", "_th.")));
            holder.code.setText(obj.getCode().toString());
            holder.name.setText(obj.getName().toString());
            holder.image.setImageBitmap(bitmap);
        }
        // Only the row at lastPosition gets the selected background. Every other row is reset,
        // which matters for recycled views.
        if (position == lastPosition) {
            view.setBackgroundResource(R.drawable.background_selected_item);
        } else {
            view.setBackgroundResource(R.drawable.background_item_not_select);
        }

        return view;
    }

    /**
     * Shows one of three alerts. A typeMessage above 0 is the minimum-price alert, and message is
     * then the minimum price. Otherwise message is the stock on hand and the inventory alerts
     * apply. The custom title and default typeface are shared by all three.
     */
    private void openAlert(String message, int typeMessage) {

        TextView title = new TextView(activity);
        Typeface myTypeface = Typeface.DEFAULT;
        title.setText("Warning");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        title.setTypeface(myTypeface);
        title.setTextSize(20);

        if(typeMessage > 0){
            // The minimum-price alert appears only when checkMinPrice is "true". With it off, the
            // call shows nothing.
            if (newOrderActivity.checkMinPrice.equals("true")) {
                AlertDialog dialog;
                dialog = new AlertDialog.Builder(activity).setCustomTitle(title).setMessage("Minimum authorized price for this product is, " + message).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
                TextView messageText = dialog.findViewById(android.R.id.message);
                Button button1 = dialog.findViewById(android.R.id.button1);
                Button button2 = dialog.findViewById(android.R.id.button2);
                Button button3 = dialog.findViewById(android.R.id.button3);
                messageText.setTypeface(myTypeface);
                button1.setTypeface(myTypeface);
                button2.setTypeface(myTypeface);
                button3.setTypeface(myTypeface);
                dialog.show();
            }
        }else{

            // With forceStockCheck on, the user only gets an informational alert. checkInventory
            // is set to "false" so the confirm prompt below does not open as well, and the flag
            // stays "false" after this call.
            if(newOrderActivity.forceStockCheck.equals("true")){
                newOrderActivity.checkInventory = "false";
                AlertDialog dialog1 = new AlertDialog.Builder(activity).setCustomTitle(title).setMessage("\"Insufficient inventory, " + message + "\" available").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
                TextView messageText = dialog1.findViewById(android.R.id.message);
                Button button1 = dialog1.findViewById(android.R.id.button1);
                Button button2 = dialog1.findViewById(android.R.id.button2);
                Button button3 = dialog1.findViewById(android.R.id.button3);
                messageText.setTypeface(myTypeface);
                button1.setTypeface(myTypeface);
                button2.setTypeface(myTypeface);
                button3.setTypeface(myTypeface);
                dialog1.show();
            }

            // This soft check lets the user go past stock. Yes writes qtyKeypad into itemSelected
            // and applies itemValueAssign through refreshQuantityAtItem, so both must still hold
            // the values from the setAmount call that led here. No just closes the prompt.
            if(newOrderActivity.checkInventory.equals("true")){
                AlertDialog dialog1 = new AlertDialog.Builder(activity).setCustomTitle(title).setMessage("\"Insufficient Inventory: " + message + ", continue adding?\"," ).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listProdAdapterNewOrder.itemSelected.setOrderQty(qtyKeypad);
                        refreshQuantityAtItem(itemSelected,itemValueAssign);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
                TextView messageText = dialog1.findViewById(android.R.id.message);
                Button button1 = dialog1.findViewById(android.R.id.button1);
                Button button2 = dialog1.findViewById(android.R.id.button2);
                Button button3 = dialog1.findViewById(android.R.id.button3);
                messageText.setTypeface(myTypeface);
                button1.setTypeface(myTypeface);
                button2.setTypeface(myTypeface);
                button3.setTypeface(myTypeface);
                dialog1.show();
            }

        }

    }

    /**
     * Computes the new quantity from type. "add" and "remove" step by one from the current
     * quantity, "keypad" takes qtyKeypad, and any other type leaves 0. A result of 0 is applied at
     * once without stock checks. A positive result goes through the duplicate-scan prompt and then
     * the stock check.
     */
    public void setAmount(Struct_Product selected, String type) {

        listProdAdapterNewOrder.itemSelected = selected;
        Double item = selected.getOrderQty();
        itemValueAssign = 0.0;

        // For example, a current quantity of 3 gives 4 with "add" and 2 with "remove".
        switch (type) {
            case "add":
                itemValueAssign = item + 1;
                break;
            case "remove":
                itemValueAssign = item - 1;
                break;
            case "keypad":
                itemValueAssign = qtyKeypad;
                break;
        }

        // Removing from 0 gives -1, which clamps back to 0.
        if (itemValueAssign < 0) {
            itemValueAssign = 0.0;
        }

        if(itemValueAssign > 0){
            // a scanned item already in the cart asks before adding a duplicate line
            boolean isDuplicate = false;

            // Only a scanned UPC search without autoAddMinimum checks the cart. A cart line counts
            // as the same item when cItemId, departmentId and itemIndex all match AppMgr's
            // selectedItemObject, not the product passed in.
            if (newOrderActivity.isSearchUpc && newOrderActivity.isItemFromScanner && !AppMgr.autoAddMinimum)
                for (int i = 0; i < AppMgr.MainCartList.size(); i++) {
                    Struct_Product product = AppMgr.MainCartList.get(i);
                    if(product.cItemId.equals(AppMgr.getInstance().selectedItemObject.cItemId)
                            && product.departmentId == AppMgr.getInstance().selectedItemObject.departmentId
                            && product.itemIndex == AppMgr.getInstance().selectedItemObject.itemIndex){
                        isDuplicate = true;
                        break;
                    }
                }

            // On a duplicate, the prompt is shown on the UI thread and the method returns without
            // changing the quantity. Yes creates a separate cart line under the same stock rule as
            // below, and Cancel does nothing.
            if(isDuplicate) {
                activity.runOnUiThread(() -> {
                    //AlertDialog
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                    alertDialog.setCancelable(false);
                    alertDialog.setNeutralButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> {});

                    alertDialog.setPositiveButton(activity.getResources().getString(R.string.yes), (dialog, which) -> {
                        if(newOrderActivity.forceStockCheck.equals("true") || newOrderActivity.checkInventory.equals("true")){
                            if(Double.valueOf(itemValueAssign) <= Double.valueOf(selected.getInStock())){
                                if(Double.valueOf(selected.getInStock()) == 0 && Double.valueOf(itemValueAssign) == 0){
                                    openAlert(selected.getInStock(), 0);
                                }else{
                                    if(Double.valueOf(itemValueAssign) <= Double.valueOf(selected.getInStock()))
                                        newOrderActivity.createDuplicateItem(selected, itemValueAssign);
                                }
                            }else{
                                openAlert(selected.getInStock(), 0);
                            }
                        }else{
                            newOrderActivity.createDuplicateItem(selected, itemValueAssign);
                        }
                    });

                    TextView myMsg = new TextView(context);
                    myMsg.setTextSize(15);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                    myMsg.setPadding(0, 15, 0, 0);
                    myMsg.setText("Add duplicate product code " + selected.code);
                    myMsg.setTextColor(Color.BLACK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        myMsg.setGravity(4);
                    }

                    alertDialog.setCustomTitle(myMsg);
                    alertDialog.show();

                });
                return;
            }

            // Either stock flag turns a quantity above stock into the inventory alert. Asking for
            // 5 with inStock "3" opens the alert with "3", while asking for 3 applies the change.
            // inStock must parse as a double.
            if(newOrderActivity.forceStockCheck.equals("true") || newOrderActivity.checkInventory.equals("true")){
                if(Double.valueOf(itemValueAssign) <= Double.valueOf(selected.getInStock())){
                    if(Double.valueOf(selected.getInStock()) == 0 && Double.valueOf(itemValueAssign) == 0){
                        openAlert(selected.getInStock(), 0);
                    }else{
                        if(Double.valueOf(itemValueAssign) <= Double.valueOf(selected.getInStock()))
                            refreshQuantityAtItem(itemSelected,itemValueAssign);
                    }
                }else{
                    openAlert(selected.getInStock(), 0);
                }
            }else{
                refreshQuantityAtItem(itemSelected,itemValueAssign);
            }
        } else {
            refreshQuantityAtItem(itemSelected,itemValueAssign);
        }

    }

    /**
     * Sends the item id and its current tax1Exempt flag to fnNativeProductChangeTax on the
     * JavaScript side. rawData must not be null, because getBytes is called on it first.
     */
    private void refreshTax(Struct_Product selected) {
        try {
            byte[] data = selected.rawData.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);

            lvProductJS.execJavaScript(
                    "fnNativeProductChangeTax('" + selected.getcItemId() + "', '" + selected.getTax1Exempt() + "');"
            );

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }//refreshTax

    /**
     * Applies selectedInt as the product's quantity and pushes it to the list row, the detail
     * pane, the cart adapter and the saved transaction. It is reached from setAmount, from
     * openAlert's Yes button, and from the keypad's price path with the current quantity or zero.
     * The counters below are set before the quantity changes, so getOrderQty still returns the old
     * value there.
     */
    public void refreshQuantityAtItem(Struct_Product selected, Double selectedInt) {

        //*****************************************************  ASIGNACION DE VALORES *************************************************************************//
        Double cantInt = selected.getOrderQty();


        // For a non-negative current quantity, countRecords becomes 0 when the new quantity is 0
        // and 1 otherwise, and cItemIdCount is cleared.
        if (cantInt >= 0 || (selected.getOrderQty() >= 0 && selectedInt == 0)) {
            if (selected.getOrderQty() >= 0 && selectedInt == 0) {
                newOrderActivity.countRecords = 0;
            }else {
                newOrderActivity.countRecords = 1;
            }
            newOrderActivity.cItemIdCount = "";
        }

        // A product flagged as added from the history list loses that flag, is marked with addZero
        // and lowers countHistory. Once countHistory reaches 0, the forced template list is
        // switched off.
        if (selected.getAddItemList()) {
            selected.setAddItemList(false);
            selected.setAddZero(true);
            newOrderActivity.countHistory--;
        }
        if(newOrderActivity.countHistory == 0) {
            newOrderActivity.forceTemplateList = false;
            newOrderActivity.forceTemplateCheck = "false";
        }

        Currency currency = Currency.getInstance(Locale.getDefault());
        String currencySymbol = currency.getSymbol();

        newOrderActivity.priceText.setText(AppMgr.getInstance().formatMoney(selected.getListPrice()));
        //precio por unidad
        Double packsizeProd = 0D;
        if(selected.cItemUMId > 0) {
            packsizeProd = selected.UMRatio;
        } else {
            packsizeProd = Double.parseDouble(selected.packSize);
        }
        if (selected.cItemUMId > 0) {
            if (selected.UMRatio < 1) {
                newOrderActivity.priceUText.setText(AppMgr.getInstance().formatMoney(selected.listPrice));
            } else {
                newOrderActivity.priceUText.setText(
                        AppMgr.getInstance().formatMoney(selected.listPrice / packsizeProd));
            }
        } else {
            newOrderActivity.priceUText.setText(
                    AppMgr.getInstance().formatMoney(selected.listPrice / packsizeProd));
        }

        // actualizar la cantidad en el producto de la lista
        selected.setOrderQty(selectedInt);

        // actualizar la cantidad en el cuadro de cantidad del detalle del producto
        newOrderActivity.textQtyDetailCart.setText(dfd.format(selected.getOrderQty()));

        //************************************************** Actualizacion de precio y cantidad **********************************************//

        if (selectedInt == 0) {
            // At zero, the cart adapter is refreshed and the items are recounted at once, and the
            // row shows the unit list price. Otherwise the row shows price × quantity, for example
            // 2.50 × 4 = 10.00.
            newOrderActivity.kartListAdapter_2.notifyDataSetChanged();
           newOrderActivity.countItemsNewOrder();
            holder.price.setText(AppMgr.getInstance().formatMoney(selected.getListPrice()));
        } else {
            holder.price.setText(AppMgr.getInstance().formatMoney(selected.getListPrice() * selected.getOrderQty()));
        }

        // The cart filter is rerun with an empty string before refreshKartWithNewItem. The
        // transaction is saved last so it holds the new quantity, and with callKeypadCode set the
        // code keypad reopens.
        newOrderActivity.amount = 0D;
        holder.txtQty.setText(String.valueOf(selected.getOrderQty()));
       newOrderActivity.kartListAdapter_2.getFilter().filter("");
        newOrderActivity.refreshKartWithNewItem(selected);
        notifyDataSetChanged();

        newOrderActivity.kartListAdapter_2.notifyDataSetChanged();
        newOrderActivity.saveOrUpdateTransactionInProgress();
        if (activity.callKeypadCode) activity.showKeypadItem(null);
    }

    /**
     * Builds the keypad dialog. Show picks the mode: 0 edits the quantity, 1 the price, and 2
     * cases and units side by side. The method works on the field this.dialog, dismissing any
     * dialog open there and building a new one, and the dialog argument is not read. Digits go
     * through setValue, and Enter parses the result and applies it.
     */
    public void customDialogKeypad(ViewHolder holder, Struct_Product obj,
                                   Dialog dialog, int Show) {

            Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnPoint, btnEnter, btnClear;
            ImageView btnRemove;
            LinearLayout caseBox, unitBox, layoutUnits;
            EditText inputCase, inputUnit;
            RelativeLayout keyboard;
            TextView result, textCase, textUnit, resultText;


        // US symbols keep "." as the decimal point in every locale, so the display stays parseable
        // by Double.valueOf. With "#.##", 2.5 shows as 2.5 and 3.0 as 3.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');

        DecimalFormat wFormatter = new DecimalFormat("#.##", otherSymbols);

        // Which box receives digits in mode 2. It is an AtomicBoolean so the lambdas below can
        // change it, and it starts on cases.
        AtomicBoolean isCaseSelected = new AtomicBoolean(true);

        // Only one keypad exists at a time: the previous dialog is dismissed before the new one
        // replaces it.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        this.dialog = new Dialog(activity, R.style.CustomDialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.keypad_popup);
        Objects.requireNonNull(this.dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);


        Typeface myTypeface = Typeface.DEFAULT;

        result = this.dialog.findViewById(R.id.tv_result);
        resultText = this.dialog.findViewById(R.id.tv_resultText);
        btn1 = this.dialog.findViewById(R.id.btn1);
        btn2 = this.dialog.findViewById(R.id.btn2);
        btn3 = this.dialog.findViewById(R.id.btn3);
        btn4 = this.dialog.findViewById(R.id.btn4);
        btn5 = this.dialog.findViewById(R.id.btn5);
        btn6 = this.dialog.findViewById(R.id.btn6);
        btn7 = this.dialog.findViewById(R.id.btn7);
        btn8 = this.dialog.findViewById(R.id.btn8);
        btn9 = this.dialog.findViewById(R.id.btn9);
        btn0 = this.dialog.findViewById(R.id.btn0);
        btnPoint = this.dialog.findViewById(R.id.btnPoint);
        btnClear = this.dialog.findViewById(R.id.btnClear);

        layoutUnits = this.dialog.findViewById(R.id.layoutUnits);
        layoutUnits.setVisibility(View.GONE);
        inputCase = this.dialog.findViewById(R.id.inputValueCase);
        inputUnit = this.dialog.findViewById(R.id.inputValueUnit);

        caseBox = this.dialog.findViewById(R.id.caseBox);
        unitBox = this.dialog.findViewById(R.id.unitBox);
        textCase = this.dialog.findViewById(R.id.textCase);
        textUnit = this.dialog.findViewById(R.id.textUnit);
        keyboard = this.dialog.findViewById(R.id.keyboard);


        btn1.setTypeface(myTypeface);
        btn2.setTypeface(myTypeface);
        btn3.setTypeface(myTypeface);
        btn4.setTypeface(myTypeface);
        btn5.setTypeface(myTypeface);
        btn6.setTypeface(myTypeface);
        btn7.setTypeface(myTypeface);
        btn8.setTypeface(myTypeface);
        btn9.setTypeface(myTypeface);
        btn0.setTypeface(myTypeface);
        btnPoint.setTypeface(myTypeface);
        btnClear.setTypeface(myTypeface);
        result.setTypeface(myTypeface);
        resultText.setTypeface(myTypeface);

        // When decimal orders are off, the point key is disabled for order-type transactions. Mode
        // 2 disables it as well further below.
        if (!AppMgr.AllowDecimalOrder) {
            if (AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeOrder){
                btnPoint.setEnabled(false);
                btnPoint.setBackgroundTintList(ColorStateList.valueOf(grayDisabled));
            }
        }

        btnEnter = this.dialog.findViewById(R.id.btnEnter);
        btnRemove = this.dialog.findViewById(R.id.btnRemove);

        // Tapping a box moves the "|" hint cursor to it, switches isCaseSelected and restyles both
        // boxes through selectionInput.
        inputCase.setOnClickListener(v -> {
            inputCase.setHint("|");
            inputUnit.setHint("");
            isCaseSelected.set(true);

            selectionInput(
                    true,
                    caseBox,
                    unitBox,
                    textCase,
                    textUnit,
                    inputCase,
                    inputUnit
            );
            inputCase.requestFocus();

        });

        inputUnit.setOnClickListener(v -> {
            inputUnit.setHint("|");
            inputCase.setHint("");
            isCaseSelected.set(false);

            selectionInput(
                    false,
                    caseBox,
                    unitBox,
                    textCase,
                    textUnit,
                    inputCase,
                    inputUnit
            );

            inputUnit.requestFocus();
        });



        // Modes 0 and 1 label the display. Mode 2 hides the label, greys the result and prefills
        // both boxes: orderQty 2.5 with packSize 12 fills 2 cases and 6 units, and the result
        // shows 2.5.
        resultText.setVisibility(View.VISIBLE);
        if (Show == 0) resultText.setText(context.getString(R.string.Qty));
        if (Show == 1) resultText.setText(context.getString(R.string.price));
        if (Show == 2 && (AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(obj.packSize) > 1)) {
            btnPoint.setEnabled(false);
            layoutUnits.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.GONE);
            result.setBackgroundTintList(ColorStateList.valueOf(grayDisabled));
            result.setTextColor(grayText);
            BigDecimal bd = new BigDecimal(String.valueOf(obj.orderQty));
            result.setBackgroundTintList(ColorStateList.valueOf(grayDisabled));
            int wholePart = bd.intValue();
            BigDecimal fractionalPart = bd.subtract(new BigDecimal(wholePart));
            String s = fractionalPart.toPlainString();
            inputCase.setText(String.format(Locale.getDefault(), "%d", wholePart));
            inputUnit.setText(String.format(Locale.getDefault(), "%.0f", (Double.parseDouble(s) * (Integer.parseInt(obj.packSize)))));
            result.setText(wFormatter.format(bd));
        }
        // Modes 0 and 1 prefill the display with the current quantity when it is above 0, or with
        // the current list price. Otherwise the display starts empty.
        if (holder.txtQty.getText().length() > 0) {
            if (obj.getOrderQty() > 0 && Show == 0) {
                result.setText(String.valueOf(wFormatter.format(obj.getOrderQty())));
            }

            if (Show == 1) {
                result.setText(String.valueOf(wFormatter.format(obj.getListPrice())));
            }
        }

        if (result.getText().toString().equals("")) {
            result.setText(null);
        }

        // Each key appends its character through setValue. packSize is parsed on every press, so
        // it must be an integer string.
        btn1.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "1"));

        btn2.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "2"));

        btn3.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "3"));

        btn4.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "4"));

        btn5.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "5"));

        btn6.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "6"));

        btn7.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "7"));

        btn8.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "8"));

        btn9.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "9"));

        btn0.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "0"));

        btnPoint.setOnClickListener(v -> setValue(Show == 2, inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "."));
        // The first press clears the display and both boxes. A press on an already empty display
        // also closes the dialog and, when the keypad was opened for a code, clears that flag and
        // reruns the filter with an empty string.
        btnClear.setOnClickListener(v -> {
                if (result.getText().toString().equals("")) {
                    this.dialog.cancel();
                    this.dialog.dismiss();
                    if (activity.callKeypadCode) {
                        activity.callKeypadCode = false;
                        getFilter().filter("");
                    }
                }
                inputCase.setText("");
                inputCase.setHint("|");
                inputUnit.setText("");
                inputUnit.setHint("");
                result.setText("");
                result.setHint("|");

        });

        // Tapping the keypad background closes the dialog without applying anything.
        keyboard.setOnClickListener(view -> {
            this.dialog.dismiss();
            this.dialog.cancel();
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean updatePriceByCredit = AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId == AppMgr._TransactionTypeCredit;
                // Text that does not parse, such as a lone ".", is ignored and the keypad stays open.
                String cant = String.valueOf(result.getText()).trim();
                qtyKeypad = 0.0;
                try {
                    qtyKeypad = Double.valueOf(cant);
                } catch (NumberFormatException nfe) {
                    System.err.println("Error de conversion de " + cant + ": " + nfe.getMessage());
                    return;
                }

                // Quantity modes pass the parsed value through setAmount as "keypad", which
                // applies the duplicate and stock rules, then close the dialog.
                if (!cant.equals("") && (Show == 0 || Show == 2)) {

                    if(listItemActivity.forceStockCheck.equals("true")){
                        Double.valueOf(obj.getInStock());
                    }

                    itemSelected = obj;
                    setAmount(itemSelected,"keypad");
                    listProdAdapterNewOrder.this.dialog.cancel();
                }
                if ((!cant.equals("") && Show == 1)) {

                    // A new price is saved only when price updates are allowed and either
                    // minimum-price checking is off or the price is at least getMinPrice. With
                    // checking on, 3.00 against a minimum of 3.50 opens the minimum-price alert
                    // and keeps the old price. Only a price that passed the minimum check
                    // refreshes the cart and saves the transaction here.
                    if((AppMgr.updatePriceOrder || updatePriceByCredit) && listItemActivity.checkMinPrice.equals("true") && Double.valueOf(cant) >= Double.valueOf(obj.getMinPrice())){
                        obj.setListPrice(Double.parseDouble(cant));
                        newOrderActivity.refreshKartWithNewItem(obj);
                        newOrderActivity.saveOrUpdateTransactionInProgress();
                    }else if((AppMgr.updatePriceOrder || updatePriceByCredit) && listItemActivity.checkMinPrice.equals("false")){
                        obj.setListPrice(Double.parseDouble(cant));
                    }else {
                        openAlert(obj.getMinPrice(), 1);
                    }

                    // Afterwards the row is refreshed. An unordered product is refreshed at 0 only
                    // when stock checks and minimum price are both off, or when stock checks are
                    // on and stock is above 0. An ordered product is refreshed with its current
                    // quantity.
                    if (obj.getOrderQty() == 0) {
                        if(listItemActivity.forceStockCheck.equals("false") && (AppMgr.updatePriceOrder || updatePriceByCredit)  && listItemActivity.checkMinPrice.equals("false"))  {
                            obj.setListPrice(Double.valueOf(cant));
                            refreshQuantityAtItem(obj,0.0);
                        }else if (listItemActivity.forceStockCheck.equals("true") &&  (AppMgr.updatePriceOrder || updatePriceByCredit)){

                            if(Double.valueOf(obj.getInStock()) > 0){
                                refreshQuantityAtItem(obj,0.0);
                            }

                        }
                    }else {
                        refreshQuantityAtItem(obj,obj.getOrderQty());
                    }

                    // Re-renders the detail pane for the row whose price was tapped, then closes
                    // the dialog and redraws the list.
                    newOrderActivity.renderDetailForSelectedItem(lastPositionPrice, true);
                    listProdAdapterNewOrder.this.dialog.cancel();
                    notifyDataSetChanged();

                }
            }

        });

        // Backspace. In mode 2 it drops the last character of the selected box and recomputes the
        // result by calling setValue with an empty string, so "12" becomes "1". In the other modes
        // it trims the display.
        btnRemove.setOnClickListener(view -> {
            if (Show == 2) {
                if (isCaseSelected.get()) {
                    String cant = String.valueOf(inputCase.getText()).trim();
                    inputCase.setText(cant.length() > 0 ? cant.substring(0, cant.length() - 1) : cant);
                } else {
                    String cant = String.valueOf(inputUnit.getText()).trim();
                    inputUnit.setText(cant.length() > 0 ? cant.substring(0, cant.length() - 1) : cant);
                }
                setValue(true,  inputCase, inputUnit, result, isCaseSelected.get(), Integer.parseInt(obj.packSize), "");


            } else {
                String cant = String.valueOf(result.getText()).trim();
                result.setText(cant.length() > 0 ? cant.substring(0, cant.length() - 1) : cant);
            }

        });

        // Showing comes last, after every view and handler is set.
        this.dialog.show();

    }

    /**
     * Styles the selected box light grey with white text and the other box white with grey text,
     * so the user can see which field takes digits. It changes colors only.
     */
    public void selectionInput(boolean isCaseSelected,
        LinearLayout caseBox, LinearLayout unitBox, TextView textCase, TextView textUnit, EditText inputCase, EditText inputUnit) {
        caseBox.setBackgroundResource(isCaseSelected ? R.drawable.rounded_keyboard_light_grey : R.drawable.rounded_keyboard_white);
        textCase.setTextColor(isCaseSelected ? colorWhite : colorLightGray);
        inputCase.setTextColor(isCaseSelected ? colorWhite : colorLightGray);
        inputCase.setBackgroundTintList(ColorStateList.valueOf(isCaseSelected ? colorLightGray : colorWhite));
        inputCase.setHintTextColor(isCaseSelected ? colorWhite : colorLightGray);
        unitBox.setBackgroundResource(isCaseSelected ? R.drawable.rounded_keyboard_white : R.drawable.rounded_keyboard_light_grey);
        textUnit.setTextColor(!isCaseSelected ? colorWhite : colorLightGray);
        inputUnit.setTextColor(!isCaseSelected ? colorWhite : colorLightGray);
        inputUnit.setBackgroundTintList(ColorStateList.valueOf(!isCaseSelected ? colorLightGray : colorWhite));
        inputUnit.setHintTextColor(!isCaseSelected ? colorWhite : colorLightGray);

    }


    /**
     * In mode 2, a digit goes to the selected box and the result is recomputed as cases plus units
     * divided by packSize. 2 cases and 6 units of 12 give 2.5, and 5 units give 2.4167 under
     * "0.####". A lone leading "0" is replaced, the units box takes no point, and the cases box
     * takes one. Other modes just append, allowing one point.
     */
    private void setValue(boolean isCaseKeyboard, EditText inputCase, EditText inputUnit, TextView result, boolean isCaseSelected, int packSize, String value) {
        if (isCaseKeyboard) {
            if (isCaseSelected) {
                if (!value.equals(".") || !inputCase.getText().toString().contains(".")) {
                    if (inputCase.getText().toString().equals("0"))
                        inputCase.setText("");
                    inputCase.setText(inputCase.getText().toString().concat(value));
                }
            } else {
                if (value.equals(".")) return;
                if (inputUnit.getText().toString().equals("0"))
                    inputUnit.setText("");
                inputUnit.setText(inputUnit.getText().toString().concat(value));
            }
            String s = String.valueOf(inputCase.getText()).trim();
            // Empty text or text starting with "." counts as 0, so ".5" cases adds nothing.
            float casesNumber = Float.parseFloat(s.equals("") || s.indexOf(".") == 0 ? "0" : s);
            s = String.valueOf(inputUnit.getText()).trim();
            // Units are rounded to a whole number before the division, and the division is done in
            // float.
            casesNumber += ((float) Math.round(Float.parseFloat((s.equals("") || s.indexOf(".") == 0) ? "0" : s)) / packSize);
            result.setText(new DecimalFormat("0.####", new DecimalFormatSymbols(Locale.US)).format(casesNumber));


        } else {
            if (!value.equals(".") || !result.getText().toString().contains("."))
                result.setText(result.getText().toString().concat(value));
        }
    }


    /**
     * Rebuilds the displayed list from productsArrayBKNewOrder. Text matching uses
     * newOrderActivity.searchValue rather than the constraint, except in code search, which
     * compares the constraint with the code exactly. The three branches cover a non-empty
     * constraint, an empty constraint with search text, and neither; the last keeps every product
     * that passes the category, history and filter rules.
     */
    private class PlanetFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A category or filter run clears the highlight, because lastPosition would otherwise
            // point at an index in the old list.
            if (newOrderActivity.isFilterCategory || newOrderActivity.isFilter)
                lastPosition = -1;

            FilterResults filterResults = new FilterResults();
            ArrayList<Struct_Product> tempList = new ArrayList<>();
            //constraint is the result from text you want to filter against.
            if (constraint != null && constraint.length() > 0) {
                String searchTxt = newOrderActivity.searchValue.trim();

                // Search text is split on whitespace. Two or more words go to
                // Utils.containsAnyWord. A single word matches case-insensitively inside the name,
                // code, UPC or category, so "app" matches "Apple".
                String[] searchList = searchTxt.split("\\s+");
                for (int i = 0; i < productListActivity.productsArrayBKNewOrder.size(); i++) {
                    Struct_Product mWords = productListActivity.productsArrayBKNewOrder.get(i);

                    boolean mapped = false;

                    if (searchList.length >= 2) {
                        mapped = Utils.containsAnyWord(searchList, mWords);
                    } else {
                        String search = searchList[0];
                        if (mWords.name.toLowerCase().contains(search.toLowerCase()) ||
                                mWords.code.toLowerCase().contains(search.toLowerCase()) ||
                                mWords.upcCode.toLowerCase().contains(search.toLowerCase()) ||
                                mWords.category.toLowerCase().contains(search.toLowerCase())) {
                            mapped = true;
                        }
                    }


                    // Code search overrides the text match. A product is kept only when its code
                    // equals the constraint exactly, and the loop stops at the first such product,
                    // so at most one row results.
                    if (activity.isCodeSearch) {
                        mapped = false;
                        String codes = mWords.code;
                        if (codes.equals(constraint.toString())) {
                            mapped = true;
                            tempList.add(mWords);
                            break;
                        }

                    }

                    // indexOf equal to 0 means the product's category path begins with
                    // pathCategorySearch. Any other path drops the product.
                    if (newOrderActivity.isFilterCategory && mapped) {

                        if (mWords.getCategoryPath().indexOf(listItemActivity.pathCategorySearch) == 0) {
                            mapped = true;
                        } else {
                            mapped = false;
                        }
                    }

                    // With history shown, products that have none of the three purchase dates are
                    // dropped.
                    if (newOrderActivity.showHistoryBoolean && mapped) {

                        if(mWords.getDateH1() == null && mWords.getDateH2() == null && mWords.getDateH3() == null)
                            mapped = false;
                    }


                    // The selected filter is matched by its display name at positions 0 to 5 of
                    // R.array.filters_names. They keep, in order, stock above 0, orderQty 0, no
                    // qtyH1, isNew "1", orderQty not 0, and isOnSale "1". A product is kept only
                    // if it meets the selected condition, and a filterValue matching none of the
                    // six names drops every product.
                    if(listItemActivity.isFilter && listItemActivity.filterValue.length() > 0) {

                        if(mapped) {
                            String inStock = activity.getResources().getStringArray(R.array.filters_names)[0];
                            String noOrder = activity.getResources().getStringArray(R.array.filters_names)[1];
                            String noHistory = activity.getResources().getStringArray(R.array.filters_names)[2];
                            String nuevo = activity.getResources().getStringArray(R.array.filters_names)[3];
                            String productoAOrdenar = activity.getResources().getStringArray(R.array.filters_names)[4];
                            String enOferta = activity.getResources().getStringArray(R.array.filters_names)[5];

                            if(!((newOrderActivity.filterValue.equals(inStock) && Double.parseDouble(mWords.getInStock()) > 0) ||
                                    (newOrderActivity.filterValue.equals(noHistory) && mWords.getQtyH1() == null) ||
                                    (newOrderActivity.filterValue.equals(noOrder) && mWords.getOrderQty() == 0) ||
                                    (newOrderActivity.filterValue.equals(nuevo) && mWords.getIsNew().equals("1")) ||
                                    (newOrderActivity.filterValue.equals(productoAOrdenar) && mWords.getOrderQty() != 0) ||
                                    (newOrderActivity.filterValue.equals(enOferta) && mWords.getIsOnSale().equals("1")))){
                                mapped = false;
                            }
                        }
                    }

                    if (mapped)
                        tempList.add(mWords);
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;

            } else if (newOrderActivity.searchValue.length() > 0) {

                // Same rules as the branch above, without code search. It runs when the constraint
                // is empty but search text remains.
                String searchTxt = newOrderActivity.searchValue.trim();
                String[] searchList = searchTxt.split("\\s+");

                for (int i = 0; i < productListActivity.productsArrayBKNewOrder.size(); i++) {
                    Struct_Product mWords = productListActivity.productsArrayBKNewOrder.get(i);

                    boolean mapped = false;

                    if (searchList.length >= 2) {
                        mapped = Utils.containsAnyWord(searchList, mWords);
                    } else {
                        String search = searchList[0];
                        if (mWords.name.toLowerCase().contains(search.toLowerCase()) ||
                                mWords.code.toLowerCase().contains(search.toLowerCase()) ||
                                mWords.upcCode.toLowerCase().contains(search.toLowerCase()) ||
                                mWords.category.toLowerCase().contains(search.toLowerCase())) {
                            mapped = true;
                        }
                    }

                    if (newOrderActivity.isFilterCategory && mapped) {

                        if (mWords.getCategoryPath().indexOf(listItemActivity.pathCategorySearch) == 0) {
                            mapped = true;
                        } else {
                            mapped = false;
                        }
                    }

                    if(newOrderActivity.showHistoryBoolean && mapped) {
                        if(mWords.getDateH1() == null && mWords.getDateH2() == null && mWords.getDateH3() == null)
                            mapped = false;
                    }

                    if(listItemActivity.isFilter && listItemActivity.filterValue.length() > 0 && mapped) {
                        String inStock = activity.getResources().getStringArray(R.array.filters_names)[0];
                        String noOrder = activity.getResources().getStringArray(R.array.filters_names)[1];
                        String noHistory = activity.getResources().getStringArray(R.array.filters_names)[2];
                        String nuevo = activity.getResources().getStringArray(R.array.filters_names)[3];
                        String productoAOrdenar = activity.getResources().getStringArray(R.array.filters_names)[4];
                        String enOferta = activity.getResources().getStringArray(R.array.filters_names)[5];

                        if(!((newOrderActivity.filterValue.equals(inStock) && Double.parseDouble(mWords.getInStock()) > 0) ||
                                (newOrderActivity.filterValue.equals(noHistory) && mWords.getQtyH1() == null) ||
                                (newOrderActivity.filterValue.equals(noOrder) && mWords.getOrderQty() == 0) ||
                                (newOrderActivity.filterValue.equals(nuevo) && mWords.getIsNew().equals("1")) ||
                                (newOrderActivity.filterValue.equals(productoAOrdenar) && mWords.getOrderQty() != 0) ||
                                (newOrderActivity.filterValue.equals(enOferta) && mWords.getIsOnSale().equals("1")))){
                            mapped = false;
                        }
                    }

                    if (mapped)
                        tempList.add(mWords);

                }
            } else {
                // With no constraint and no search text, every product starts as a match and only
                // the category, history and filter rules remove it.
                for (int i = 0; i < newOrderActivity.productsArrayBKNewOrder.size(); i++) {
                    Struct_Product mWords = newOrderActivity.productsArrayBKNewOrder.get(i);

                    boolean mapped = false;
                    mapped = true;

                    if (newOrderActivity.isFilterCategory) {
                        if (mWords.getCategoryPath().indexOf(listItemActivity.pathCategorySearch) != 0) {
                            mapped = false;
                        }
                    }

                    if(newOrderActivity.showHistoryBoolean && mapped) {
                        if(mWords.getDateH1() == null && mWords.getDateH2() == null && mWords.getDateH3() == null)
                            mapped = false;
                    }

                    if(listItemActivity.isFilter && listItemActivity.filterValue.length() > 0 && mapped) {
                        String inStock = activity.getResources().getStringArray(R.array.filters_names)[0];
                        String noOrder = activity.getResources().getStringArray(R.array.filters_names)[1];
                        String noHistory = activity.getResources().getStringArray(R.array.filters_names)[2];
                        String nuevo = activity.getResources().getStringArray(R.array.filters_names)[3];
                        String productoAOrdenar = activity.getResources().getStringArray(R.array.filters_names)[4];
                        String enOferta = activity.getResources().getStringArray(R.array.filters_names)[5];

                        if(!((newOrderActivity.filterValue.equals(inStock) && Double.parseDouble(mWords.getInStock()) > 0) ||
                                (newOrderActivity.filterValue.equals(noHistory) && mWords.getQtyH1() == null) ||
                                (newOrderActivity.filterValue.equals(noOrder) && mWords.getOrderQty() == 0) ||
                                (newOrderActivity.filterValue.equals(nuevo) && mWords.getIsNew().equals("1")) ||
                                (newOrderActivity.filterValue.equals(productoAOrdenar) && mWords.getOrderQty() != 0) ||
                                (newOrderActivity.filterValue.equals(enOferta) && mWords.getIsOnSale().equals("1")))){
                            mapped = false;
                        }
                    }

                    if (mapped)
                        tempList.add(mWords);
                }
            }
            filterResults.count = tempList.size();
            filterResults.values = tempList;

            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Replaces the static shown list with the result, recounts the items, re-sorts when
            // the list exists and redraws. getCount reads that list, so the rows follow the new
            // result.
            productListActivity.productsArrayNewOrder = (ArrayList<Struct_Product>) results.values;

           newOrderActivity.countItemsNewOrder();

            if (newOrderActivity.productsArrayNewOrder != null){
               newOrderActivity.changeSortAction();
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Caches a row's views so that a recycled row skips findViewById. getView fills it once per
     * inflated row and stores it as the view tag.
     */
    class ViewHolder {
        TextView qty1, qty2,qty3, history1,history2,history3 , qtyC1, qtyC2, qtyC3, historyC1,historyC2,historyC3,  category, code, name, price, inStock, typeUnit, stockValue;
        TextView qtyValueCase,
                qtyValueUnit;
        TextView margenItemLabel, margenItem, costItemLabel, costItem, costItemLabelShowImg, margenItemLabelShowImg, costItemShowImg, margenItemShowImg;
        TextView costItemLabelTablet, margenItemLabelTablet, costItemTablet, margenItemTablet, costItemLabelShowImgTablet, margenItemLabelShowImgTablet, costItemShowImgTablet, margenItemShowImgTablet;

        EditText txtQty;
        ImageView image;
        ImageView multiImage;
        ImageView tagIsNew;
        ImageView tagOnSale;
        CheckBox tax;
        Button btnMas, btnMenos;
        LinearLayout layoutQty, layoutQtyCaseUnit, showHistory, creditHistory, cost_profit, cost_profitShowImg, cost_profitShowImgTablet, cost_profitTablet;
        View lineToGrid;

        private ViewHolder() {}
    }

}
