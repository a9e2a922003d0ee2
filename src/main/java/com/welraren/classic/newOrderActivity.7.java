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
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import com.welraren.classic.structures.struct_shipTo;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONObject;

public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener {
   public static int _defaultCreditType = 4;
    Dialog dialog;
    private RelativeLayout mainOptionsView;
    private LinearLayout optionsLayout;
    private ArrayList<struct_shipTo> _shipToAddressArray;
    private EditText shipToValue;

    public static Context context;
    public static Resources resources;
    private static RelativeLayout RelatedView;
    private static RelativeLayout RelatedsButton;
    private static RelativeLayout DetailsButton;
    private static LinearLayout DetailAndRelatedBar;
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static relatedsAdapter relatedsAdapter;
    public static kartListAdapter kartListAdapter_2;
    public static ArrayList<Struct_Product> productsArrayNewOrder;
    public static TextView productLabel, inStockText, priceText, priceUText, priceMLabel, priceMText,totalValueDet, largeCreditabel, code_prod_detail,labelCommission;
    public static TextView date1_history1, value_date1, date2_history2, value_date2, date3_history3, value_date3,labelHistory;
    public static EditText notesItemDetail;
    public static ListView ListRelated;
    private static TextView noteItem;
    public static boolean showCalculateCommission;

    public static EditText textQtyDetailCart;
    public static int _TransactionTypeOrder = 1;
    public static int _TransactionTypeInvoice = 2;
    public static int _TransactionTypeQuote = 3;
    public static TextView textPackSize;
    public static  String checkMinPrice="";
    public static ScrollView DetailScroll;
    private static LinearLayout docsDetailView;

    public static LinearLayout layoutCredit;
    public static Button addCreditBtn;
    public static ArrayAdapter<String> adapter;
    public static String filterSort ="";
    public static boolean isDescending = false;

    public static Typeface tfavv;
    public static TextView creditTypeDetail;
    public static boolean addDuplicateCredit = false;

    public static TextView profitDetailLab;
    public static String showProfit="";

    /**
     * Adds one row per ship-to address and shows the overlay. Rows are removed only on a selection
     * or a tap on the backdrop.
     */
    private void showShipToOptions(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 15,5,15);
        for(int i = 0; i < _shipToAddressArray.size(); i++){
            final struct_shipTo shipTo = _shipToAddressArray.get(i);
            String shipToAddress = String.format(Locale.getDefault(), "%s: %s", shipTo.name, shipTo.address);
            final TextView tv = new TextView(context);
            tv.setTextSize(16);
            tv.setText(shipToAddress);
            // The view id carries the address id. shipToSelection reads it back as
            // cShippingAddresId.
            tv.setId(shipTo.cAddressId);
            tv.setPadding(5, 5, 5, 5);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setOnClickListener(view -> shipToSelection(shipTo, tv));
            tv.setLayoutParams(params);
            optionsLayout.addView(tv);
        }
        mainOptionsView.setVisibility(View.VISIBLE);
        mainOptionsView.setOnClickListener(view -> {
            optionsLayout.removeAllViews();
            mainOptionsView.setVisibility(View.GONE);
        });
    }

    private void shipToSelection(struct_shipTo shipTo, TextView tv){
        //Options
        optionsLayout.removeAllViews();
        mainOptionsView.setVisibility(View.GONE);
        AppMgr.getInstance().CommonTrxHeader.cShippingAddresId = tv.getId();
        System.out.println("GET ID  "+tv.getId());
        shipToValue.setText(String.format("%s\n%s, %s %s", shipTo.address, shipTo.city, shipTo.state, shipTo.zipCode));
        // For this tenant id, ShipTo is stored on one line as "address city , state zip". All
        // other tenants store the two-line text shown in the field.
        if(AppMgr.configTenantId.equals("5077")){
            AppMgr.getInstance().CommonTrxHeader.ShipTo = String.format(Locale.getDefault(), "%s %s , %s %s", shipTo.address, shipTo.city, shipTo.state, shipTo.zipCode);
        } else {
            AppMgr.getInstance().CommonTrxHeader.ShipTo = shipToValue.getText().toString();
        }
        // Persists the header right away so the chosen address survives leaving the screen.
        saveOrUpdateTransactionInProgress();

    }
    /**
     * Restores cart order by lineNumber, ascending. Both branches sort the same way.
     * Comparator.comparingInt needs API 24.
     */
    public static void changeSortActionKart(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(AppMgr.CurrentCart, Comparator.comparingInt(product -> product.lineNumber));
        } else {
            Collections.sort(AppMgr.CurrentCart, (o1, o2) -> Integer.compare(o1.lineNumber, o2.lineNumber));
        }
        kartListAdapter_2.notifyDataSetChanged();
    }

    public static void changeSortAction(){
        if (filterSort.equals("")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Sorts ascending by index first, then re-sorts reversed when descending.
                Collections.sort(productsArrayNewOrder, Comparator.comparingInt(product -> product.index));
                if(isDescending){
                    Comparator<Struct_Product> compareByIndex = Comparator.comparing(Struct_Product::getIndex);
                    Collections.sort(productsArrayNewOrder,compareByIndex.reversed());
                }
            } else {
                Collections.sort(productsArrayNewOrder, (o1, o2) -> Integer.compare(o1.index, o2.index));
                if(isDescending){
                    Collections.sort(productsArrayNewOrder,(o1, o2) -> Integer.compare((o2.index), (o1.index)));
                }
            }
        }
        // Sort keys are compared with localized resource strings, so filterSort must hold exactly
        // that text.
        if (filterSort.equals(context.getString(R.string.sortDate))){
            // If a parse fails, any date not yet parsed stays at the current time. For example, if
            // o1 fails, both dates stay "now" and compare equal.
            Collections.sort(productsArrayNewOrder, (o1, o2) -> {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date1 = new Date();
                Date date2 = new Date();
                try {
                    date1 = format.parse(o1.dateH1);
                    date2 = format.parse(o2.dateH1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(isDescending){
                    return Long.compare(date2.getTime(), date1.getTime());
                } else {
                    return Long.compare(date1.getTime(), date2.getTime());
                }
            });

            adapterProdNewOrder.notifyDataSetChanged();
            gridAdapterNewOrder.notifyDataSetChanged();
        }
        if (filterSort.equals(context.getString(R.string.sortQty))){
            if (isDescending) {
                // Every product's qtyH1 must parse as a number, otherwise the sort throws.
                Collections.sort(productsArrayNewOrder, (o1, o2) -> Double.compare(Double.parseDouble(o2.qtyH1), Double.parseDouble(o1.qtyH1)));
            } else {
                Collections.sort(productsArrayNewOrder, (o1, o2) -> Double.compare(Double.parseDouble(o1.qtyH1), Double.parseDouble(o2.qtyH1)));
            }

            adapterProdNewOrder.notifyDataSetChanged();
            gridAdapterNewOrder.notifyDataSetChanged();
        }
        if (filterSort.equals(context.getString(R.string.sortName))){
            if (isDescending) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24+ the descending name, code and group orders compare
                    // case-sensitively, while the other paths ignore case.
                    Comparator<Struct_Product> compareByName = Comparator.comparing(Struct_Product::getName);
                    Collections.sort(productsArrayNewOrder,compareByName.reversed());
                } else {
                    Collections.sort(productsArrayNewOrder, (o1, o2) -> o2.getName().compareToIgnoreCase(o1.getName()));
                }
            } else {
                Collections.sort(productsArrayNewOrder, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
            }
            adapterProdNewOrder.notifyDataSetChanged();
            gridAdapterNewOrder.notifyDataSetChanged();
        }
        if (filterSort.equals(context.getString(R.string.sortCode))){
            if (isDescending) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Comparator<Struct_Product> compareByCode = Comparator.comparing(Struct_Product::getCode);
                    Collections.sort(productsArrayNewOrder,compareByCode.reversed());
                } else {
                    Collections.sort(productsArrayNewOrder, (o1, o2) -> o2.getCode().compareToIgnoreCase(o1.getCode()));
                }
            } else {
                Collections.sort(productsArrayNewOrder, (o1, o2) -> o1.getCode().compareToIgnoreCase(o2.getCode()));
            }
            adapterProdNewOrder.notifyDataSetChanged();
            gridAdapterNewOrder.notifyDataSetChanged();
        }
        if (filterSort.equals(context.getString(R.string.sortGroup))){
            if (isDescending) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Comparator<Struct_Product> compareByCategory = Comparator.comparing(Struct_Product::getCategory);
                    Collections.sort(productsArrayNewOrder,compareByCategory.reversed());
                } else {
                    Collections.sort(productsArrayNewOrder, (o1, o2) -> o2.getCategory().compareToIgnoreCase(o1.getCategory()));
                }
            } else {
                Collections.sort(productsArrayNewOrder, (o1, o2) -> o1.getCategory().compareToIgnoreCase(o2.getCategory()));
            }
            adapterProdNewOrder.notifyDataSetChanged();
            gridAdapterNewOrder.notifyDataSetChanged();
        }
    }

    static TextToSpeech t1;
    /**
     * QUEUE_FLUSH drops any speech still queued, and volume "1" is full volume. t1 must be
     * initialized before this is called.
     */
    private static void speakProductName(String text){
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        HashMap<String, String> myHashAlarm = new HashMap<>();
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, "1");
        t1.speak(text, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
    }

    /**
     * Fills the detail panel for one product. The selected item is recorded before the null check,
     * so selection updates even when the panel views are not bound.
     */
    public static void refreshItemLabelsDetailWithItem(Struct_Product art){
        // This formats to at most two decimals with grouping. For example, 1234.5 becomes
        // "1,234.5" and 3.0 becomes "3".
        DecimalFormat fm = new DecimalFormat("###,###,###.##");
        String symbol = Currency.getInstance(Locale.getDefault()).getSymbol();
        AppMgr.getInstance().setSelectedItemObject(art);
        if(productLabel == null || date2_history2 == null || code_prod_detail == null) return;
        code_prod_detail.setText(String.valueOf(art.getCode()));
        productLabel.setText(String.valueOf(art.getName()));
        // packSize must be an integer string. Integer.parseInt throws otherwise.
        inStockText.setText(AppMgr.BVFormatStock(Double.valueOf(art.inStock), Integer.parseInt(art.packSize), art.UMRatio));
        priceText.setText(AppMgr.getInstance().formatMoney(art.listPrice.doubleValue()));
        // This shows a case price, listPrice × packSize, for example 2.50 × 12 = 30.00. The else
        // branch shows a unit price instead, listPrice divided by UMRatio (if cItemUMId > 0) or by
        // packSize, for example 30.00 / 12 = 2.50. A divisor of 0 yields an infinite or NaN price.
        if((AppMgr.useUnitTypeForSalePrice&&art.cUnitTypeId!=3)||
                (art.UMRatio<1 && Integer.parseInt(art.packSize) > 1)) {
            priceUText.setText(String.format(Locale.getDefault(), "%s %s", context.getString(R.string.CPrice), AppMgr.getInstance().formatMoney(art.listPrice.doubleValue() * Double.parseDouble(art.packSize))));
        } else {
            double UMRatioCost = (art.cItemUMId > 0) ? art.UMRatio : Double.parseDouble(art.packSize);
            priceUText.setText(String.format(Locale.getDefault(), "%s  %s", context.getString(R.string.UPrice), AppMgr.getInstance().formatMoney((art.listPrice.doubleValue() / UMRatioCost))));
        }
        textPackSize.setText(String.valueOf(art.getPackSize()));

        if(showCalculateCommission){
            labelCommission.setVisibility(View.VISIBLE);
            String commPerString = "0%";
            double discountAmount = 0.0;
            // Type 2 is a percentage of list price, scaled by quantity once something is ordered.
            // For example, 10.00 × 3 × (5/100) = 1.50. With no quantity, it is the per-unit
            // amount, 0.50.
            if(art.commissionCalcTypeId == 2){
                if(art.orderQty <= 0){
                    discountAmount = art.listPrice * (art.commissionAmount/100) ;
                } else{
                    discountAmount = art.listPrice * art.orderQty * (art.commissionAmount/100) ;
                }
                commPerString = String.format(Locale.getDefault(), "%.1f%%", art.commissionAmount);
            }
            // profitMargin is written here and may be overwritten by the profit block below when
            // costPrice > 0. The value shown here is therefore the commission value, not the final
            // margin.
            art.profitMargin = art.commissionCalcTypeId == 1 ? discountAmount * art.orderQty : discountAmount;
            labelCommission.setText(String.format(Locale.getDefault(),"%s: %s",context.getString(R.string.Comm), String.valueOf(art.profitMargin)));
            if(art.commissionCalcTypeId == 2){
                labelCommission.setText(String.format(Locale.getDefault(),"%s: %s",context.getString(R.string.CommPer), commPerString));
            }
        }

        String minPrice="";
        try{
            // If minPrice cannot be parsed, the label shows the currency symbol alone.
            minPrice =String.format(Locale.getDefault(),"%.2f",Float.parseFloat(art.getMinPrice()));
        }catch (Exception e){
            e.printStackTrace();
        }
        priceMText.setText(String.valueOf(symbol+minPrice));
        // The parse here is outside any try. When checkMinPrice is "true", minPrice must be
        // numeric or this throws. When checkMinPrice is anything else, the parse is skipped.
        if (checkMinPrice.equals("true")
                && Float.parseFloat(art.getMinPrice()) > 0
                && Double.parseDouble(art.getMinPrice()) != art.listPrice.doubleValue()){
            priceMText.setVisibility(View.VISIBLE);
            priceMLabel.setVisibility(View.VISIBLE);
        } else {
            priceMText.setVisibility(View.GONE);
            priceMLabel.setVisibility(View.GONE);
        }

        // Total is listPrice × orderQty, and also × unitWeight when weight multiplication is on.
        // For example, 2.00 × 5 × 1.5 = 15.00.
        double totalValue= art.listPrice * art.orderQty;
        if(AppMgr.configMultQtyByWeight && art.orderQty > 0){
            totalValue = art.unitWeight* totalValue;
        }
        totalValueDet.setText(AppMgr.getInstance().formatMoney(totalValue));

        if(showProfit.equals("true")){
            profitDetailLab.setVisibility(View.VISIBLE);
            // Without a cost price the margin shows as 100%. Otherwise it is (listPrice -
            // costPrice/UMRatio) / listPrice. For example, list 10, cost 48, ratio 6 gives a unit
            // cost of 8 and a margin of 20%. showMrgProfitZero only changes the label;
            // art.profitMargin keeps the computed value.
            double marginAsPercent = 100;
            if (art.costPrice > 0) {
                double costPerUnit = art.costPrice / art.UMRatio;
                art.profitMargin= art.listPrice - costPerUnit;
                art.profitMargin = art.profitMargin / art.listPrice;
                marginAsPercent = art.profitMargin * 100;
            }
            if(AppMgr.getInstance().showMrgProfitZero){
                marginAsPercent = 0;
            }
            profitDetailLab.setText(resources.getString(R.string.profit, fm.format(marginAsPercent)+"%"));
        } else {
            profitDetailLab.setVisibility(View.GONE);
        };

        if(art.getQtyH1()!=null && Double.parseDouble(art.qtyH1)>0) {
            labelHistory.setVisibility(View.VISIBLE);
            date1_history1.setText(art.getDateH1());
            value_date1.setText(String.format(Locale.getDefault(), "%s @ %s%s", art.getQtyH1(), symbol, art.getPriceH1()));
        } else {
            labelHistory.setVisibility(View.GONE);
            date1_history1.setVisibility(View.GONE);
            value_date1.setVisibility(View.GONE);
        }
        if(art.getDateH2() != null) {
            date2_history2.setText(art.getDateH2());
            value_date2.setText(String.format(Locale.getDefault(), "%s @ %s%s", art.getQtyH2(), symbol, art.getPriceH2()));
        } else {
            date2_history2.setVisibility(View.GONE);
            value_date2.setVisibility(View.GONE);
        }
        if(art.getDateH3() != null) {
            date3_history3.setText(art.getDateH3());
            value_date3.setText(String.format(Locale.getDefault(), "%s @ %s%s", art.getQtyH3(), symbol, art.getPriceH3()));
        } else {
            date3_history3.setVisibility(View.GONE);
            value_date3.setVisibility(View.GONE);
        }
        // noteVal is compared with the text "null", so it must not itself be a Java null.
        if (!art.noteVal.equals("null")){
            noteItem.setVisibility(View.VISIBLE);
            String notes=resources.getString(R.string.notes);
            noteItem.setText(String.format(Locale.getDefault(), "%s %s", notes, art.noteVal));
        }
        textQtyDetailCart.setText(String.valueOf(fm.format(art.getOrderQty()))); //valor
        // Line notes are editable only once a quantity is ordered.
        if (art.getOrderQty() > 0){
            notesItemDetail.setEnabled(true);
        } else {
            notesItemDetail.setEnabled(false);
        }
        if (art.misc != null && !art.misc.equals("null"))  {
            notesItemDetail.setText(art.misc);
        }
        // The add-credit button appears only when credits are enabled, the active type is order,
        // invoice or quote, and the item is not already a credit.
        if (AppMgr.CreditsEnabled &&
                (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder
                || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeInvoice
                || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeQuote) &&
                (art.itemStatusId < 4)){
            addCreditBtn.setVisibility(View.VISIBLE);
        } else {
            addCreditBtn.setVisibility(View.GONE);
        }

        // Items whose status is at or above this value are treated as credits. The add-credit test
        // above uses a literal 4, so the two agree only while _defaultCreditType stays 4.
        if (art.itemStatusId >= _defaultCreditType){
            addCreditBtn.setVisibility(View.GONE);
            AppMgr.getInstance().getCreditTypesForItem(art);
            layoutCredit.setVisibility(View.VISIBLE);
            largeCreditabel.setVisibility(View.VISIBLE);
            // If several credit types match the status, the last one's name wins. If none match,
            // the label keeps its previous text.
            for (int i =0; i < AppMgr.getInstance().CommonCreditTypes.size(); i++){
                Struct_Credit_Obj credType = AppMgr.getInstance().CommonCreditTypes.get(i);
                if (credType.cItemStatusId == art.itemStatusId){
                    creditTypeDetail.setText(credType.name);
                }
            }

            // This replaces the previous listener on every refresh, so the dialog always acts on
            // the current item.
            creditTypeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayCred = new ArrayList<>();
                    for (int i =0; i < AppMgr.getInstance().CommonCreditTypes.size(); i++){
                        Struct_Credit_Obj credType = AppMgr.getInstance().CommonCreditTypes.get(i);
                        arrayCred.add(credType.name);
                    }
                    final String[] array = arrayCred.toArray(new String[arrayCred.size()]);
                    TextView textView = new TextView(context);
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert));
                    builder.setCustomTitle(textView);
                    builder.setCancelable(false);

                    adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, array) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            TextView v = (TextView) super.getView(position, convertView, parent);
                            v.setTypeface(tfavv); v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); v.setPadding(0,5,0,0);
                            return v;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v).setTypeface(tfavv);
                            return v;
                        }
                    };


                    // The index "which" is used to read CommonCreditTypes directly, so that list
                    // must keep the same order as the names built for the dialog and must not
                    // change while it is open.
                    builder.setAdapter(adapter, (dialog, which) -> {
                        Struct_Credit_Obj credType = AppMgr.getInstance().CommonCreditTypes.get(which);
                        art.itemStatusId = credType.cItemStatusId;
                        addDuplicateCredit = false;
                        refreshKartWithNewItem(art);
                        saveOrUpdateTransactionInProgress();
                        creditTypeDetail.setText(credType.name);
                        creditTypeDetail.setTypeface(tfavv, Typeface.BOLD);
                    });

                    AlertDialog alert = builder.create();
                    // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, so
                    // back and outside taps both dismiss it despite setCancelable(false) above.
                    alert.setCanceledOnTouchOutside(true);
                    alert.show();
                }
            });

        } else {
            layoutCredit.setVisibility(View.GONE);
            largeCreditabel.setVisibility(View.GONE);
        }

        DetailScroll.setVisibility(View.VISIBLE);
        RelatedView.setVisibility(View.GONE);
        RelatedsButton.setBackgroundResource(R.drawable.btn_neworder_prod);
        DetailsButton.setBackgroundResource(R.drawable.btn_style_neworder);
        //Related Items LIST
        RelativeLayout.LayoutParams detLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Default layout: the detail scroll sits at the top, above the credit button, with the
        // related bar hidden.
        detLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        detLp.addRule(RelativeLayout.ABOVE, addCreditBtn.getId());
        DetailScroll.setLayoutParams(detLp);
        DetailScroll.requestLayout();

        DetailAndRelatedBar.setVisibility(View.GONE);

        // Cleared first so related items from the previously shown product do not remain.
        AppMgr.getInstance().CommonRelated.clear();

        if(art.hasItemsRelated){
            ArrayList<Integer> relatedProducts = AppMgr.getInstance().retrieveRelatedObjectsAtIdentifier(art.getcItemId());
            if(relatedProducts.size() > 0){
                for(int i = 0; i < AppMgr.getInstance().CommonProdNewOrderBackUp.size(); i++){
                    Struct_Product p = AppMgr.getInstance().CommonProdNewOrderBackUp.get(i);
                    for(int e = 0; e < relatedProducts.size(); e++){
                        int itm = relatedProducts.get(e);
                        // Results follow the order of the backup list. An id listed twice in
                        // relatedProducts adds the product twice. cItemId must be an integer
                        // string.
                        if(Integer.parseInt(p.cItemId) == itm){
                            AppMgr.getInstance().CommonRelated.add(p);
                        }
                    }
                }
                // This cast requires the static context to be an Activity.
                relatedsAdapter = new relatedsAdapter((Activity) context);
                relatedsAdapter.notifyDataSetChanged();
                ListRelated.setAdapter(relatedsAdapter);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // When related items exist, the scroll moves below the detail/related bar.
                layoutParams.addRule(RelativeLayout.BELOW, DetailAndRelatedBar.getId());
                layoutParams.addRule(RelativeLayout.ABOVE, addCreditBtn.getId());
                DetailScroll.setLayoutParams(layoutParams);
                DetailScroll.requestLayout();

                DetailAndRelatedBar.setVisibility(View.VISIBLE);
            }
        }
        // Cleared each call so document rows do not pile up across products.
        docsDetailView.removeAllViews();
        ArrayList<JSONObject> itemFiles = AppMgr.getInstance().getFilesForItemId(art.cItemId);
        if (itemFiles.size()>0){
            int colorChoose = Color.parseColor("#277db3");
            for (int e=0; e<itemFiles.size(); e++){
                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView imageView = new ImageView(context);
                imageView.setColorFilter(colorChoose);
                Drawable myDrawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_attach, null);
                // The cast requires icon_attach to be a bitmap drawable. It is scaled to 35×35
                // pixels.
                Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
                Bitmap scaled_Logo = Bitmap.createScaledBitmap(myLogo, 35, 35, true);
                Drawable myDrawableScaled = new BitmapDrawable(context.getResources(), scaled_Logo);
                imageView.setImageDrawable(myDrawableScaled);
                TextView docName = new TextView(context);
                // A missing "name" or "value" key is caught. The row is still added, but without
                // text or a click handler.
                try {
                    docName.setText(itemFiles.get(e).getString("name"));
                    docName.setTextColor(colorChoose);
                    docName.setPaddingRelative(0,5,0,0);
                    ll.setTag(itemFiles.get(e).getString("value"));
                    ll.setOnClickListener(v -> renderDocForItemWithTag(ll.getTag().toString()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ll.addView(imageView);
                ll.addView(docName);
                docsDetailView.addView(ll);

            }
        }
    }

//class end
}
