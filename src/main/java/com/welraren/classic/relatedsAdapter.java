/*
 * Shows the products in AppMgr's shared CommonRelated list as rows with code, name, price,
 * thumbnail and order quantity, and lets the user change a row's quantity with plus and minus
 * buttons or a keypad dialog. Every quantity change goes through setAmount, which clamps at zero
 * and, under stock control, either applies the value through refreshQuantityAtItem or opens
 * openAlert. refreshQuantityAtItem updates counters and totals on newOrderActivity, refreshes the
 * cart and product adapters, and saves the transaction in progress. Tapping a row's image, name,
 * code, price or background finds the matching product by cItemId in
 * newOrderActivity.productsArrayBKNewOrder and sends it to the catalog, tablet or phone detail
 * view. The static itemSelected and valAssign carry state from setAmount to the "Yes" handler in
 * openAlert.
 */
package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class relatedsAdapter extends BaseAdapter {
    // VARIABLES
    Activity activity;
    /**
     * Reassigned on every getView call, so it holds the holder of the row bound most recently.
     * customDialogKeypad reads holder.txtQty from it, and that row may not be the one that was
     * tapped.
     */
    public ViewHolder holder;
    /**
     * Filled by the keypad's Enter handler from the parsed keypad text. setAmount reads it only
     * for the "keypad" change type.
     */
    public Double qtyKeypad = 0.00;
    /**
     * Static, so it is shared by all instances. Click handlers set it before calling setAmount or
     * the keypad, and the "Yes" handler in openAlert applies valAssign to whichever product it
     * holds at that moment.
     */
    public static Struct_Product itemSelected;
    /**
     * The quantity worked out by setAmount after clamping at zero. It is kept in a static field so
     * the deferred "Yes" handler in openAlert can apply the same value later.
     */
    public static Double valAssign;
    Context context;
    /**
     * Resolved once in the constructor. The keypad uses it as the tint of disabled controls, and
     * grayText is the colour of the read-only result text in case/unit mode.
     */
    int grayDisabled;
    int grayText;
    /**
     * Together with colorWhite, this is swapped between the case box and the unit box by
     * selectionInput to mark which input is active.
     */
    int colorLightGray;
    int colorWhite;
    NumberFormat df ;
    /**
     * Groups thousands and keeps at most two decimals with no trailing zeros. For example, 1234.5
     * formats as "1,234.5" and 2.0 formats as "2".
     */
    DecimalFormat dfd;
    /**
     * Holds the keypad dialog that is currently open. customDialogKeypad dismisses the previous
     * one before building a new one, so only one keypad is open at a time.
     */
    Dialog dialog;
    newOrderActivity listItemActivity;


    /**
     * The context comes from the static newOrderActivity.context, not from the activity argument,
     * so that field must be set before this adapter is built. The activity argument is used only
     * to inflate rows and to create dialogs.
     */
    public relatedsAdapter(Activity activity) {
        this.activity = activity;
        df = NumberFormat.getCurrencyInstance();
        dfd = new DecimalFormat("###,###,###.##");
        context = newOrderActivity.context;
        colorLightGray = context.getResources().getColor(R.color.mainLightGreyListaso);
        colorWhite = context.getResources().getColor(R.color.white);
        grayDisabled = context.getResources().getColor(R.color.light_grey_bg);
        grayText = context.getResources().getColor(R.color.mainLightGreyListaso40);

    }

    /**
     * The adapter keeps no copy of the list. The row count always reflects CommonRelated as it is
     * now, and changes to that list appear after notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return AppMgr.getInstance().CommonRelated.size();
    }

    @Override
    public Struct_Product getItem(int position) {
         return AppMgr.getInstance().CommonRelated.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds one row. It reuses the recycled view's holder when one exists, then reattaches every
     * click listener so that each lambda captures the current position rather than the position
     * the view had before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            // Inflated without a parent; the ViewHolder is then stored as the view's tag so that
            // later calls with this recycled view can skip findViewById.
            convertView = inflater.inflate(R.layout.related_item, null);

            holder = new ViewHolder();
            holder.code = convertView.findViewById(R.id.code_prod_related);
            holder.name = convertView.findViewById(R.id.name_related);
            holder.image = convertView.findViewById(R.id.imageRelated);
            holder.price = convertView.findViewById(R.id.price_related);
            holder.btnMenos = convertView.findViewById(R.id.btnMenosRelated);
            holder.btnMas = convertView.findViewById(R.id.btnMasRelated);
            holder.txtQty = convertView.findViewById(R.id.textQtyRelated);
            holder.layoutQty = convertView.findViewById(R.id.buttonsAddLessRelated);
            holder.layoutQtyCaseUnit = convertView.findViewById(R.id.qtyLayoutWithUnitList);
            holder.qtyValueCase = convertView.findViewById(R.id.qtyValueCaseList);
            holder.qtyValueUnit = convertView.findViewById(R.id.qtyValueUnitList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tapping the row background selects the product for the detail pane. The image, name,
        // code and price listeners below repeat this same lookup and routing.
        convertView.setOnClickListener((v) -> {
            itemSelected = this.getItem(position);
            int lastPosition;
            Struct_Product prod = new Struct_Product();

            // A linear search by cItemId over the new-order product list. The first match becomes
            // the cart adapter's selection and position, and it replaces the empty placeholder
            // held in prod.
            for (lastPosition = 0; lastPosition < newOrderActivity.productsArrayBKNewOrder.size(); ++lastPosition) {
                Struct_Product found = newOrderActivity.productsArrayBKNewOrder.get(lastPosition);
                if (itemSelected.cItemId.equals(found.cItemId)) {

                    CartPhoneActivity.adapterProdNewOrderCart.itemSelected = found;
                    CartPhoneActivity.adapterProdNewOrderCart.lastPosition = lastPosition;
                    prod = found;
                    break;
                }
            }
            // If the loop ran to the end without a match, lastPosition equals the list size and is
            // turned into -1. In that case prod stays a fresh, empty Struct_Product.
            if (lastPosition == newOrderActivity.productsArrayBKNewOrder.size()) {
                lastPosition = -1;
            }

            // Sends the selection to one of three places: the catalog detail screen when the user
            // came from there, the tablet list or grid adapter, or the phone cart detail.
            if (newOrderActivity.isFromCatalogDetail) {
                DetailsCatalogNewOrder.currentItem = itemSelected;
                DetailsCatalogNewOrder.refreshItemDetailPhone(itemSelected);
            } else {
                if (AppMgr.isTablet) {
                    // A selecteTypeView of "1" or "2" routes to the list adapter. Any other value
                    // routes to the grid adapter, which stores its position in lastPositionGrid.
                    if(!newOrderActivity.selecteTypeView.equals("1") && !newOrderActivity.selecteTypeView.equals("2")){
                        gridProdAdapterNewOrder.itemSelected = prod;
                        gridProdAdapterNewOrder.lastPositionGrid = lastPosition;
                    }else {
                        listProdAdapterNewOrder.itemSelected = prod;
                        listProdAdapterNewOrder.lastPosition = lastPosition;
                    }
                    newOrderActivity.refreshItemLabelsDetailWithItem(prod);
                } else {
                    CartPhoneActivity.refreshItemDetailPhone(itemSelected);
                }
            }
        });

        // Quantity is shown with dfd, so a quantity of 3.0 is shown as "3" and 2.25 as "2.25".
        Struct_Product product = (Struct_Product)AppMgr.getInstance().CommonRelated.get(position);
        holder.code.setText(product.getCode());
        holder.name.setText(product.getName());
        holder.price.setText(AppMgr.getInstance().formatMoney(product.getListPrice().doubleValue()));
        holder.txtQty.setText(dfd.format(product.getOrderQty()));
        // packSize is a string parsed as an int, so a non-numeric value throws
        // NumberFormatException here. The case/unit display replaces the plus/minus buttons only
        // when case selling is allowed and the pack holds more than one unit.
        if(AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(product.packSize)>1){
            holder.layoutQtyCaseUnit.setVisibility(View.VISIBLE);
            holder.layoutQty.setVisibility(View.GONE);
            holder.layoutQtyCaseUnit.setOnClickListener( v -> {
                customDialogKeypad(product, dialog, 2);
            });
            // Splits the quantity into whole cases and leftover units. With orderQty 2.5 and
            // packSize 12, caseQty is 2 and unitQty is 0.5, which shows as 0.5 × 12 = 6 units.
            // Building the BigDecimal from the string form keeps the subtraction free of binary
            // fraction noise.
            BigDecimal bigQty = new BigDecimal(String.valueOf(product.orderQty));
            int caseQty = bigQty.intValue();
            BigDecimal unitQty = bigQty.subtract(new BigDecimal(caseQty));
            String unitQtyString = unitQty.toPlainString();
            holder.qtyValueCase.setText(String.format(
                Locale.getDefault(),
                "%d",
                caseQty
            ));
            holder.qtyValueUnit.setText(String.format(
                Locale.getDefault(),
                "%.0f",
                Double.parseDouble(unitQtyString)*Integer.parseInt(product.packSize)
            ));
        }else{
            holder.layoutQty.setVisibility(View.VISIBLE);
            holder.layoutQtyCaseUnit.setVisibility(View.GONE);
        }
        // Plus and minus each change the quantity by exactly one. setAmount applies the zero floor
        // and the stock check.
        holder.btnMas.setOnClickListener((v) ->  {
            itemSelected = this.getItem(position);
            setAmount(itemSelected, "add");
        });
        holder.btnMenos.setOnClickListener( (v) -> {
            itemSelected = this.getItem(position);
            setAmount(itemSelected, "remove");
        });
        // Opens the keypad in plain quantity mode, type 0.
        holder.txtQty.setOnClickListener((v) -> {
            dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
            itemSelected = this.getItem(position);
            customDialogKeypad(itemSelected, dialog, 0);
        });

        // Tapping the thumbnail selects the product for the detail pane, using the same lookup and
        // routing as a row tap.
        holder.image.setOnClickListener((v) -> {
            Struct_Product prod = new Struct_Product();
            itemSelected = this.getItem(position);
            int lastPosition;

            for(lastPosition = 0; lastPosition < newOrderActivity.productsArrayBKNewOrder.size(); ++lastPosition) {
                Struct_Product found = newOrderActivity.productsArrayBKNewOrder.get(lastPosition);
                if (itemSelected.cItemId.equals(found.cItemId)) {
                    CartPhoneActivity.adapterProdNewOrderCart.itemSelected = found;
                    CartPhoneActivity.adapterProdNewOrderCart.lastPosition = lastPosition;
                    prod = found;
                    break;
                }
            }
            if (lastPosition == newOrderActivity.productsArrayBKNewOrder.size()) {
                lastPosition = -1;
            }

            if (newOrderActivity.isFromCatalogDetail) {
                DetailsCatalogNewOrder.currentItem = itemSelected;
                DetailsCatalogNewOrder.refreshItemDetailPhone(itemSelected);
            } else {
                if (AppMgr.isTablet) {
                    if(!newOrderActivity.selecteTypeView.equals("1") && !newOrderActivity.selecteTypeView.equals("2")){
                        gridProdAdapterNewOrder.itemSelected = prod;
                        gridProdAdapterNewOrder.lastPositionGrid = lastPosition;
                    }else {
                        listProdAdapterNewOrder.itemSelected = prod;
                        listProdAdapterNewOrder.lastPosition = lastPosition;
                    }
                    newOrderActivity.refreshItemLabelsDetailWithItem(prod);
                } else {
                    CartPhoneActivity.refreshItemDetailPhone(itemSelected);
                }
            }

        });

        // Tapping the name selects the product in the same way as a row tap.
        holder.name.setOnClickListener( (v) -> {
            Struct_Product prod = new Struct_Product();
            itemSelected = this.getItem(position);
            int lastPosition;

            for(lastPosition = 0; lastPosition < newOrderActivity.productsArrayBKNewOrder.size(); ++lastPosition) {
                Struct_Product found = newOrderActivity.productsArrayBKNewOrder.get(lastPosition);
                if (itemSelected.cItemId.equals(found.cItemId)) {
                    CartPhoneActivity.adapterProdNewOrderCart.itemSelected = found;
                    CartPhoneActivity.adapterProdNewOrderCart.lastPosition = lastPosition;
                    prod = found;
                    break;
                }
            }
            if (lastPosition == newOrderActivity.productsArrayBKNewOrder.size()) {
                lastPosition = -1;
            }

            if (newOrderActivity.isFromCatalogDetail) {
                DetailsCatalogNewOrder.currentItem = itemSelected;
                DetailsCatalogNewOrder.refreshItemDetailPhone(itemSelected);
            } else {
                if (AppMgr.isTablet) {
                    if(!newOrderActivity.selecteTypeView.equals("1") && !newOrderActivity.selecteTypeView.equals("2")){
                        gridProdAdapterNewOrder.itemSelected = prod;
                        gridProdAdapterNewOrder.lastPositionGrid = lastPosition;
                    }else {
                        listProdAdapterNewOrder.itemSelected = prod;
                        listProdAdapterNewOrder.lastPosition = lastPosition;
                    }
                    newOrderActivity.refreshItemLabelsDetailWithItem(prod);
                } else {
                    CartPhoneActivity.refreshItemDetailPhone(itemSelected);
                }
            }

        });
        // Tapping the code selects the product in the same way as a row tap.
        holder.code.setOnClickListener( (v) -> {
            itemSelected = this.getItem(position);
            int lastPosition;
            Struct_Product prod = new Struct_Product();

            for(lastPosition = 0; lastPosition < newOrderActivity.productsArrayBKNewOrder.size(); ++lastPosition) {
                Struct_Product found = newOrderActivity.productsArrayBKNewOrder.get(lastPosition);
                if (itemSelected.cItemId.equals(found.cItemId)) {
                    CartPhoneActivity.adapterProdNewOrderCart.itemSelected = found;
                    CartPhoneActivity.adapterProdNewOrderCart.lastPosition = lastPosition;
                    prod = found;
                    break;
                }
            }
            if (lastPosition == newOrderActivity.productsArrayBKNewOrder.size()) {
                lastPosition = -1;
            }

            if (newOrderActivity.isFromCatalogDetail) {
                DetailsCatalogNewOrder.currentItem = itemSelected;
                DetailsCatalogNewOrder.refreshItemDetailPhone(itemSelected);
            } else {
                if (AppMgr.isTablet) {
                    if(!newOrderActivity.selecteTypeView.equals("1") && !newOrderActivity.selecteTypeView.equals("2")){
                        gridProdAdapterNewOrder.itemSelected = prod;
                        gridProdAdapterNewOrder.lastPositionGrid = lastPosition;
                    }else {
                        listProdAdapterNewOrder.itemSelected = prod;
                        listProdAdapterNewOrder.lastPosition = lastPosition;
                    }
                    newOrderActivity.refreshItemLabelsDetailWithItem(prod);
                } else {
                    CartPhoneActivity.refreshItemDetailPhone(itemSelected);
                }
            }

        });
        // Tapping the price selects the product in the same way as a row tap.
        holder.price.setOnClickListener( (v) -> {
            Struct_Product prod = new Struct_Product();
            itemSelected = this.getItem(position);
            int lastPosition;
            for(lastPosition = 0; lastPosition < newOrderActivity.productsArrayBKNewOrder.size(); ++lastPosition) {
                Struct_Product found = newOrderActivity.productsArrayBKNewOrder.get(lastPosition);
                if (itemSelected.cItemId.equals(found.cItemId)) {
                    CartPhoneActivity.adapterProdNewOrderCart.itemSelected = found;
                    CartPhoneActivity.adapterProdNewOrderCart.lastPosition = lastPosition;
                    prod = found;
                    break;
                }
            }
            if (lastPosition == newOrderActivity.productsArrayBKNewOrder.size()) {
                lastPosition = -1;
            }
            if (newOrderActivity.isFromCatalogDetail) {
                DetailsCatalogNewOrder.currentItem = itemSelected;
                DetailsCatalogNewOrder.refreshItemDetailPhone(itemSelected);
            } else {
                if (AppMgr.isTablet) {
                    if(!newOrderActivity.selecteTypeView.equals("1") && !newOrderActivity.selecteTypeView.equals("2")){
                        gridProdAdapterNewOrder.itemSelected = prod;
                        gridProdAdapterNewOrder.lastPositionGrid = lastPosition;
                    }else {
                        listProdAdapterNewOrder.itemSelected = prod;
                        listProdAdapterNewOrder.lastPosition = lastPosition;
                    }
                    newOrderActivity.refreshItemLabelsDetailWithItem(prod);
                } else {
                    CartPhoneActivity.refreshItemDetailPhone(itemSelected);
                }
            }
        });
        // The thumbnail path replaces every "." in the image name with "_th.", so "shoe.png"
        // becomes "shoe_th.png" under AppMgr.documentDir. If the file cannot be decoded,
        // decodeFile returns null and the image view is cleared.
        if (!product.getImageName().isEmpty()) {
            Bitmap bitmap = BitmapFactory.decodeFile(AppMgr.documentDir + product.getImageName().replace(".", "_th."));
            holder.image.setImageBitmap(bitmap);
        }
        return convertView;
    }

    /**
     * Computes the new quantity from the change type and current order quantity, then decides
     * whether to apply it. For example, "remove" on 0 gives -1, which is clamped to 0 and applied
     * with no stock check.
     */
    private void setAmount(Struct_Product itemSelected, String type) {
        Boolean isStockControl;
        Double currentQty = itemSelected.getOrderQty();
        // This local formatter shadows the field and is not used below.
        DecimalFormat dfd = new DecimalFormat("###,###,###.##");
        switch (type) {
            case "add":
                valAssign = currentQty + 1.00;
                break;
            case "remove":
                valAssign = currentQty - 1.00;
                break;
            case "keypad":
                valAssign = qtyKeypad;
                break;
        }

        if (valAssign < 0.00) {
            valAssign = 0.00;
        }

        // Only positive quantities are checked against stock, so reducing a row to zero always
        // goes straight to refreshQuantityAtItem.
        if (valAssign > 0) {
            // Stock control is on when either flag holds the string "true". The flags are compared
            // with equals, so a null forceStockCheck would throw here.
            isStockControl = newOrderActivity.forceStockCheck.equals("true") || newOrderActivity.checkInventory.equals("true");
            if (isStockControl) {
                // getInStock is a string parsed with Double.valueOf. A quantity up to and
                // including the stock is applied; anything above it goes to openAlert with the
                // stock text.
                if (valAssign <= Double.valueOf(itemSelected.getInStock())) {
                    if (Double.valueOf(itemSelected.getInStock()) == 0.0 && valAssign == 0.0) {
                        openAlert(itemSelected.getInStock());
                    } else if (valAssign <= Double.valueOf(itemSelected.getInStock())) {
                        refreshQuantityAtItem(itemSelected, valAssign);
                    }
                } else {
                    openAlert(itemSelected.getInStock());
                }
            } else {
                refreshQuantityAtItem(itemSelected, valAssign);
            }
        } else {
            refreshQuantityAtItem(itemSelected, valAssign);
        }

    }

    /**
     * Applies qty to the product and spreads the change through the order screen: record counters,
     * template-history flags, the order total, the cart filter, the visible adapters, and finally
     * the saved in-progress transaction.
     */
    private void refreshQuantityAtItem(Struct_Product itemSelected, Double qty) {
        DecimalFormat dfd = new DecimalFormat("###,###,###.##");
        // When the product's current quantity is not negative, countRecords is set to 0 for a zero
        // target and 1 otherwise. cItemIdCount is then cleared and countItemsNewOrder recounts.
        if (itemSelected.getOrderQty() >= 0.00 || (itemSelected.getOrderQty() >= 0.0 && qty == 0.0D)) {
            if (itemSelected.getOrderQty() >= 0.00 && qty == 0.00) {
                newOrderActivity.countRecords = 0;
            } else {
                newOrderActivity.countRecords = 1;
            }
            newOrderActivity.cItemIdCount = "";
            newOrderActivity.countItemsNewOrder();
        }

        // The first change to a product flagged addItemList clears that flag, marks it addZero and
        // lowers countHistory. When countHistory reaches zero, both template flags are switched
        // off.
        if (itemSelected.getAddItemList()) {
            itemSelected.setAddItemList(false);
            itemSelected.setAddZero(true);
            newOrderActivity.countHistory--;
        }

        if (newOrderActivity.countHistory == 0) {
            newOrderActivity.forceTemplateList = false;
            newOrderActivity.forceTemplateCheck = "false";
        }

        // The running amount is reset to 0.0 so that updateTotalOrder rebuilds the total rather
        // than adding to the old value.
        newOrderActivity.amount = 0.0;
        newOrderActivity.updateTotalOrder();
        itemSelected.setOrderQty(qty);

        // A zero quantity triggers an extra cart refresh and recount, because the product drops
        // out of the counted items.
        if (qty == 0.00) {
            newOrderActivity.kartListAdapter_2.notifyDataSetChanged();
            newOrderActivity.countItemsNewOrder();
        }

        // Filtering with an empty string clears any active cart filter, so the changed product is
        // visible when refreshKartWithNewItem runs.
        newOrderActivity.kartListAdapter_2.getFilter().filter("");
        newOrderActivity.isFromRelated = true;
        newOrderActivity.refreshKartWithNewItem(itemSelected);
        newOrderActivity.kartListAdapter_2.notifyDataSetChanged();
        // The tablet layout has both a list adapter and a grid adapter to refresh, while the phone
        // has only the cart adapter. This adapter is notified last, then the order is saved.
        if(AppMgr.isTablet) {
            newOrderActivity.adapterProdNewOrder.notifyDataSetChanged();
            newOrderActivity.gridAdapterNewOrder.notifyDataSetChanged();
        } else {
            CartPhoneActivity.adapterProdNewOrderCart.notifyDataSetChanged();
        }
        notifyDataSetChanged();
        newOrderActivity.saveOrUpdateTransactionInProgress();

    }

    /**
     * Shows an insufficient-stock warning with the stock text. The dialog chosen depends on the
     * two flags on newOrderActivity.
     */
    private void openAlert(String stock) {
        TextView title = new TextView(context);
        Typeface fontLabel = Typeface.createFromAsset(context.getAssets(), newOrderActivity.A_BOLD);

        title.setText("Warning");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        title.setTypeface(fontLabel);
        title.setTextSize(20);

        // In forced mode checkInventory is first set to "false", so the second block below is
        // skipped and only this Ok dialog appears. The quantity is not applied.
        if (newOrderActivity.forceStockCheck != null && newOrderActivity.forceStockCheck.equals("true")) {
            newOrderActivity.checkInventory = "false";
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setMessage("\"Insufficient inventory, " + stock + "\" available")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();

            // Fonts are applied after show() because AlertDialog builds its message and button
            // views only when it is shown. Before that, findViewById would find nothing.
            TextView message = alertDialog.findViewById(android.R.id.message);
            Button button1 = alertDialog.findViewById(android.R.id.button1);
            Button button2 = alertDialog.findViewById(android.R.id.button2);
            Button button3 = alertDialog.findViewById(android.R.id.button3);
            message.setTypeface(fontLabel);
            button1.setTypeface(fontLabel);
            button2.setTypeface(fontLabel);
            button3.setTypeface(fontLabel);

            alertDialog.show();
        }

        // Soft check: the Yes/No dialog lets the user go over the stock. "Yes" applies the static
        // valAssign to the static itemSelected through refreshQuantityAtItem, without checking
        // stock again.
        if (newOrderActivity.checkInventory.equals("true")) {

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setMessage("\"Insufficient Inventory: " + stock + ", continue adding?\",")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    DecimalFormat dfd = new DecimalFormat("###,###,###.##");
                    public void onClick(DialogInterface dialog, int which) {
                        refreshQuantityAtItem(itemSelected, valAssign);
                        if (itemSelected.getAddItemList()) {
                            itemSelected.setAddItemList(false);
                            itemSelected.setAddZero(true);
                            newOrderActivity.countHistory--;
                        }

                        if (newOrderActivity.countHistory == 0) {
                            newOrderActivity.forceTemplateList = false;
                            newOrderActivity.forceTemplateCheck = "false";
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();

            // As in the forced branch, the fonts are set only after the dialog has been shown and
            // its views exist.
            TextView message = alertDialog.findViewById(android.R.id.message);
            Button button1 = alertDialog.findViewById(android.R.id.button1);
            Button button2 = alertDialog.findViewById(android.R.id.button2);
            Button button3 = alertDialog.findViewById(android.R.id.button3);
            message.setTypeface(fontLabel);
            button1.setTypeface(fontLabel);
            button2.setTypeface(fontLabel);
            button3.setTypeface(fontLabel);

            alertDialog.show();
        }
    }

    /**
     * Builds and shows the keypad. Type 0 edits a quantity and type 1 labels the field as price.
     * Type 2 uses two inputs, whole cases and loose units, which setValue combines into the result
     * field. Only types 0 and 2 apply a value on Enter.
     */
    private void customDialogKeypad(final Struct_Product itemSelected, Dialog dialog1, int type) {
        // Starts as true, so digits go to the case input until the unit input is tapped. An
        // AtomicBoolean gives the lambdas a shared, changeable flag while the variable itself
        // stays effectively final.
        AtomicBoolean selectCase = new AtomicBoolean(true);
        DecimalFormat dfd = new DecimalFormat("###,###,###.##");
        // Any keypad still open from an earlier tap is closed before the field is replaced by the
        // new one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // CARGA DIALOGO
        dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.keypad_popup);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Typeface fontLabel = Typeface.createFromAsset(context.getAssets(), DetailsActivity.A_BOLD);

        TextView tv_result = dialog.findViewById(R.id.tv_result);
        TextView tv_resultText = dialog.findViewById(R.id.tv_resultText);
        Button btn1= dialog.findViewById(R.id.btn1);
        Button btn2= dialog.findViewById(R.id.btn2);
        Button btn3= dialog.findViewById(R.id.btn3);
        Button btn4= dialog.findViewById(R.id.btn4);
        Button btn5= dialog.findViewById(R.id.btn5);
        Button btn6= dialog.findViewById(R.id.btn6);
        Button btn7= dialog.findViewById(R.id.btn7);
        Button btn8= dialog.findViewById(R.id.btn8);
        Button btn9= dialog.findViewById(R.id.btn9);
        Button btn0= dialog.findViewById(R.id.btn0);
        Button btnPoint= dialog.findViewById(R.id.btnPoint);
        Button btnClear= dialog.findViewById(R.id.btnClear);
        LinearLayout layoutUnits = dialog.findViewById(R.id.layoutUnits);
        layoutUnits.setVisibility(View.GONE);
        EditText valueCase = dialog.findViewById(R.id.inputValueCase);
        EditText valueUnit = dialog.findViewById(R.id.inputValueUnit);
        LinearLayout caseBox = dialog.findViewById(R.id.caseBox);
        LinearLayout unitBox = dialog.findViewById(R.id.unitBox);
        TextView textCase = dialog.findViewById(R.id.textCase);
        TextView textUnit = dialog.findViewById(R.id.textUnit);

        RelativeLayout keyboard = dialog.findViewById(R.id.keyboard);

        btn1.setTypeface(fontLabel);
        btn2.setTypeface(fontLabel);
        btn3.setTypeface(fontLabel);
        btn4.setTypeface(fontLabel);
        btn5.setTypeface(fontLabel);
        btn6.setTypeface(fontLabel);
        btn7.setTypeface(fontLabel);
        btn8.setTypeface(fontLabel);
        btn9.setTypeface(fontLabel);
        btn0.setTypeface(fontLabel);
        btnPoint.setTypeface(fontLabel);
        btnClear.setTypeface(fontLabel);
        tv_result.setTypeface(fontLabel);

        tv_result.setTextColor(Color.BLACK);
        tv_resultText.setTextColor(Color.BLACK);

        // When decimal orders are not allowed, the decimal point is disabled only for the order
        // transaction type. Other transaction types keep it.
        if(!AppMgr.AllowDecimalOrder){
            if(AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeOrder){
                btnPoint.setEnabled(false);
                btnPoint.setBackgroundTintList(ColorStateList.valueOf(grayDisabled));
            }
        }

        Button btnEnter = dialog.findViewById(R.id.btnEnter);
        ImageView btnRemove = dialog.findViewById(R.id.btnRemove);
        btnEnter.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#808080")));

        tv_resultText.setVisibility(View.VISIBLE);
        // Tapping an input moves the "|" cursor hint to it, records which field receives digits,
        // and swaps the highlight colours with selectionInput.
        valueCase.setOnClickListener((view) -> {
            valueCase.setHint("|");
            valueUnit.setHint("");
            selectCase.set(true);
            selectionInput(true, caseBox, unitBox, textCase, textUnit, valueCase, valueUnit);
            valueCase.requestFocus();
        });
        valueUnit.setOnClickListener((view) -> {
            valueUnit.setHint("|");
            valueCase.setHint("");
            selectCase.set(false);
            selectionInput(false, caseBox, unitBox, textCase, textUnit, valueCase, valueUnit);
            valueUnit.requestFocus();
        });
        if (type == 0) {
            tv_resultText.setText(context.getString(R.string.Qty));
        }
        if (type == 1) {
            tv_resultText.setText(context.getString(R.string.price));
        }
        tv_result.setEnabled(true);
        // Case/unit mode makes tv_result a disabled, read-only total and hides the single-value
        // label. It prefills the inputs with the same split used in getView: 2.5 with packSize 12
        // gives case "2", unit "6" and result "2.5".
        if (type == 2 && AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(itemSelected.packSize)>=1) {
            tv_result.setEnabled(false);
            btnPoint.setEnabled(false);
            tv_result.setBackgroundTintList(ColorStateList.valueOf(grayDisabled));
            tv_result.setTextColor(grayText);
            layoutUnits.setVisibility(View.VISIBLE);
            tv_resultText.setVisibility(View.GONE);
            BigDecimal bigQty = new BigDecimal(String.valueOf(itemSelected.orderQty));
            int caseQty = bigQty.intValue();
            BigDecimal unitQty = bigQty.subtract(new BigDecimal(caseQty));
            String unitQtyString = unitQty.toPlainString();
            valueCase.setText(String.format(
                Locale.getDefault(),
                "%d",
                caseQty
            ));
            valueUnit.setText(String.format(
                Locale.getDefault(),
                "%.0f",
                Double.parseDouble(unitQtyString)*Integer.parseInt(itemSelected.packSize)
            ));
            tv_result.setText(dfd.format(bigQty));
        }
        // Prefilling depends on holder.txtQty having text. A type 0 keypad shows the current
        // quantity only when it is above zero, and type 1 shows the list price.
        if (holder.txtQty.getText().length() > 0) {
            if (itemSelected.getOrderQty() > 0.00 && type == 0) {
                tv_result.setText(String.valueOf(dfd.format(itemSelected.getOrderQty())));
            }
            if (type == 1) {
                tv_result.setText(String.valueOf(dfd.format(itemSelected.getListPrice())));
            }
        }
        // Every digit key forwards to setValue, with the case/unit flag set only for type 2.
        // packSize is parsed again on each press.
        btn1.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "1");
        });
        btn2.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "2");
        });
        btn3.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "3");
        });
        btn4.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "4");
        });
        btn5.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "5");
        });
        btn6.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "6");
        });
        btn7.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "7");
        });
        btn8.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "8");
        });
        btn9.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "9");
        });
        btn0.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), "0");
        });
        btnPoint.setOnClickListener((v) -> {
            setValue(type == 2, valueCase, valueUnit, tv_result, selectCase.get(), Integer.parseInt(itemSelected.packSize), ".");
        });
        // The first press of Clear empties the case, unit and result fields. A press when the
        // result is already empty closes the dialog.
        btnClear.setOnClickListener( (v) -> {
            if (tv_result.getText().toString().equals("")) {
                dialog.cancel();
                dialog.dismiss();
            }
            valueCase.setText("");
            valueUnit.setText("");
            tv_result.setText("");
        });
        // Tapping the keyboard's background container closes the keypad without applying anything.
        keyboard.setOnClickListener( (v) -> {
            dialog.dismiss();
            dialog.cancel();
        });
        // Empty or unparsable text leaves qtyKeypad at 0.00. A result such as "1.2.3" is not
        // applied.
        btnEnter.setOnClickListener( (v) -> {
            // The value is read from tv_result, so in case/unit mode it is the combined total that
            // setValue wrote, such as "2.5".
            String value = String.valueOf(tv_result.getText());
            String currentValue = value.trim();
            qtyKeypad = 0.00;

            try {
                qtyKeypad = Double.valueOf(currentValue);
            } catch (NumberFormatException e) {
                System.err.println("Error de conversion de " + currentValue + ": " + e.getMessage());
                return;
            }

            // Type 1 never gets past this check, so a price typed on the keypad is not applied.
            // For types 0 and 2, the product is stored in the static field so that a later "Yes"
            // in openAlert targets it. setAmount then applies the value and the dialog closes.
            if (!currentValue.equals("") && (type == 0 || type == 2)) {

                Boolean isStockControl = newOrderActivity.forceStockCheck.equals("true");
                if (isStockControl) {
                    Double stockAmount = Double.valueOf(itemSelected.getInStock());
                }
                relatedsAdapter.itemSelected = itemSelected;
                setAmount(itemSelected, "keypad");
                dialog.cancel();
            }
        });
        // Backspace removes the last character of tv_result only. In case/unit mode the case and
        // unit inputs keep their text, and the next digit makes setValue rewrite the result.
        btnRemove.setOnClickListener( (v) -> {
            String value = String.valueOf(tv_result.getText());
            String currentValue = value.trim();
            int len = currentValue.length();
            String newValue = "";

            if (len > 0) {
                newValue = currentValue.substring(0, len - 1);
                currentValue = newValue;
            }
            tv_result.setText(currentValue);
        });
        dialog.show();
    }
    /**
     * Highlights the active input. The active box gets the light grey background with white text,
     * and the other box gets a white background with light grey text. For example, isCase true
     * greys the case box and whitens the unit box.
     */
    public void selectionInput(boolean isCase, LinearLayout caseBox, LinearLayout unitBox, TextView textCase, TextView textUnti, EditText valueCase, EditText valueUnit){
        caseBox.setBackgroundResource(!isCase ? R.drawable.rounded_keyboard_white : R.drawable.rounded_keyboard_light_grey);
        textCase.setTextColor(!isCase ? colorLightGray : colorWhite);
        valueCase.setTextColor(!isCase ? colorLightGray : colorWhite);
        valueCase.setBackgroundTintList(ColorStateList.valueOf(!isCase ? colorWhite : colorLightGray));
        valueCase.setHintTextColor(!isCase ? colorLightGray: colorWhite);
        unitBox.setBackgroundResource(isCase ? R.drawable.rounded_keyboard_white : R.drawable.rounded_keyboard_light_grey);
        textUnti.setTextColor(isCase ? colorLightGray : colorWhite);
        valueUnit.setTextColor(isCase ? colorLightGray: colorWhite);
        valueUnit.setBackgroundTintList(ColorStateList.valueOf(isCase ? colorWhite : colorLightGray));
        valueUnit.setHintTextColor(isCase ? colorLightGray: colorWhite);
    }

    /**
     * In case/unit mode this appends the digit to the active input and rewrites the result as
     * cases plus units divided by pack size. With case "2", unit "6" and packSize 12, 2 + 6/12 =
     * 2.5 is shown as "2.5".
     */
    private void setValue(boolean multipleUnit, EditText valueCase, EditText valueUnit, TextView result, boolean isCase, int packSize, String value){
        if(multipleUnit) {
            // AQUI CALCULAR EL VALOR DEPENDIENDO DE LOS CONTENIDOS DE LOS INPUTS -> DIVIDIR ENTRE PACKSIZE LA CANTIDAD INGRESADA EN UNITSLAYOUT
            if (value.equals(".")) {
                return;
            }
            if (isCase) {
                // A lone "0" is replaced instead of extended, so pressing 5 after it gives "5"
                // rather than "05".
                if (valueCase.getText().toString().equals("0")) {
                    valueCase.setText("");
                }
                valueCase.setText(valueCase.getText().toString().concat(value));
            } else {
                if (valueUnit.getText().toString().equals("0")) {
                    valueUnit.setText("");
                }
                valueUnit.setText(valueUnit.getText().toString().concat(value));
            }
            String textValue = String.valueOf(valueCase.getText());
            String valueCaseFormatted = textValue.trim();
            // Empty text, or text that starts with ".", counts as zero so that parseFloat does not
            // fail. Unit text is also rounded to a whole number.
            if(valueCaseFormatted.equals("") || valueCaseFormatted.indexOf(".") == 0){
                valueCaseFormatted = "0";
            }
            float caseValueToSave = Float.parseFloat(valueCaseFormatted);
            textValue = String.valueOf(valueUnit.getText());
            String valueUnitFormatted = textValue.trim();
            if(valueUnitFormatted.equals("") || valueUnitFormatted.indexOf(".") == 0){
                valueUnitFormatted = "0";
            }
            float unitValueToSave = Math.round(Float.parseFloat(valueUnitFormatted));
            // Units above a pack spill into cases. With case 2, unit 18 and packSize 12, the total
            // is 2 + 1.5 = 3.5.
            float value2Save = caseValueToSave + (unitValueToSave / packSize);
            // Whole totals are shown without decimals, so 3.0 becomes "3". Other totals keep up to
            // four decimals, so 1 unit of a 3-pack shows as "0.3333".
            if(value2Save % 1 == 0) {
                result.setText(String.format(
                    Locale.getDefault(),
                    "%.0f",
                    value2Save
                ));
            }else {
                DecimalFormat dfd = new DecimalFormat("0.####");
                result.setText(dfd.format(value2Save));
            }
        }else {
            // No check against repeated points. btnEnter parses the text and applies nothing when
            // parsing fails.
            result.setText(result.getText().toString().concat(value));

        }
    }

    public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Caches the row's views so that findViewById runs only when a row is first inflated, not each
     * time it is rebound.
     */
    private class ViewHolder {
        TextView code;
        TextView name;
        ImageView image;
        TextView price;
        Button btnMenos;
        Button btnMas;
        TextView txtQty;
        LinearLayout layoutQty;
        LinearLayout layoutQtyCaseUnit;
        TextView qtyValueCase;
        TextView qtyValueUnit;

    }
}
