package com.welraren.classic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.calbetor.PLDashboard;
import com.welraren.classic.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Handler;

public class newOrderActivity extends FragmentActivity
            implements AdapterView.OnItemSelectedListener , PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener{

    public static String isTablet = "false";
    public static String cNewStatusId = "";
    public static int _TransactionTypeOrder = 1;
    public static int _TransactionTypeInvoice = 2;
    public static Context context;
    public static boolean addDuplicateCredit = false;

    public static Struct_Customer customerSelected;
    public static Typeface tfavv;

    public static TextView badge_noti_newOrder;
    public static TextView badge_countProducts_newOrder;


    public static GridView gridProdNewOrder;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static ArrayList<Struct_Product> productsArrayNewOrder;
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static String selecteTypeView;
    public static int positionCatalog;
    public static Handler handler;
    public static int blueColorValue = Color.parseColor("#17628F");

    public static ArrayAdapter<String> adapter;
    private PLDashboard plDashboard;

    private RelativeLayout LoadingView;

    /**
     * DocumentsActivity reads these static fields when it starts, so they are set before
     * startActivity is called. This uses the static context, so that field must hold a live
     * context.
     */
    private static void renderDocForItemWithTag(String tag){
        Intent i = new Intent(context,DocumentsActivity.class);
        DocumentsActivity.pathFromDetail = tag;
        DocumentsActivity.isFromDetail = true;
        context.startActivity(i);
    }

    /**
     * Applies or clears a special on the selected product. The view id is the special id when
     * checked, and 0 when cleared. Every matching product in productsArrayNewOrder gets the same
     * special and price.
     */
    public static void SelectionSpecialObject(View view, boolean isChecked) {

        int sId = 0;
        if (isChecked) {
            sId = view.getId();
        }

        Struct_Product selectedProduct = AppMgr.getInstance().selectedItemObject;
        selectedProduct.cItemSpecialId = sId;


        for (int i = 0; i < AppMgr.getInstance().CommonSpecialObjects.size(); i++) {

            Struct_Special_Item_Obj _sp = AppMgr.getInstance().CommonSpecialObjects.get(i);

            // Only specials that are both scale and grouped spread to the other items of their
            // group. Each product found in CommonSpecialGroupSelected gets that group's special
            // ids, or both ids reset to 0 when the selection is cleared.
            if (_sp.isScale == 1 && _sp.isGrouped == 1) {

                for (int y = 0; y < productsArrayNewOrder.size(); y++) {

                    Struct_Product p = productsArrayNewOrder.get(y);

                    for (int z = 0; z < AppMgr.getInstance().CommonSpecialGroupSelected.size(); z++) {
                        Struct_Special_Item_Obj _spg = AppMgr.getInstance().CommonSpecialGroupSelected.get(z);

                        // cItemId is a String here and must parse as an integer. A non-numeric id
                        // throws NumberFormatException.
                        if (Integer.parseInt(p.cItemId) == _spg.cItemId) {
                            if (_sp.cItemSpecialGroupId == _spg.cItemSpecialGroupId) {
                                if (sId > 0) {
                                    p.cItemSpecialId = _spg.cItemSpecialId;
                                    p.cItemSpecialGroupId = _spg.cItemSpecialGroupId;
                                } else {
                                    p.cItemSpecialId = sId;
                                    p.cItemSpecialGroupId = sId;
                                }
                            }
                        }
                    }
                }
            }


        }


        if (sId > 0) {
            selectedProduct.cItemSpecialId = sId;
        } else {
            // Clearing a special restores the original price. This price is then copied to every
            // row with the same cItemId below.
            selectedProduct.listPrice = selectedProduct.origPrice;
        }

        for (int y = 0; y < productsArrayNewOrder.size(); y++) {

            Struct_Product p = productsArrayNewOrder.get(y);
            if (p.cItemId.equals(selectedProduct.cItemId)) {
                p.cItemSpecialId = sId;
                p.listPrice = selectedProduct.listPrice;
            }
        }

        addDuplicateCredit = false;

        // The cart is refreshed before the transaction is saved, so the saved state includes the
        // changed special.
        refreshKartWithNewItem(selectedProduct);
        saveOrUpdateTransactionInProgress();

        if (AppMgr.isTablet) {
            // An empty filter string re-runs the filter over the full list. The tablet refreshes
            // both the list and grid adapters. The phone refreshes only the cart screen's adapter.
            adapterProdNewOrder.getFilter().filter("");
            adapterProdNewOrder.notifyDataSetChanged();
            gridAdapterNewOrder.getFilter().filter("");
            gridAdapterNewOrder.notifyDataSetChanged();
        } else {
            CartPhoneActivity.adapterProdNewOrderCart.getFilter().filter("");
            CartPhoneActivity.adapterProdNewOrderCart.notifyDataSetChanged();
        }

    }

    /**
     * Refreshes the cart and product badges. The cart badge text is always the size of
     * MainCartList. The product count badge is set only on tablets, and shows 0 when the product
     * list is null.
     */
    public static void countItemsNewOrder() {


        if (AppMgr.isTablet == true) {
            if (AppMgr.MainCartList.size() > 0) {
                badge_noti_newOrder.setTextColor(Color.WHITE);
                badge_noti_newOrder.setBackgroundResource(R.drawable.item_count3);
            } else if (AppMgr.MainCartList.size() == 0) {
                badge_noti_newOrder.setTextColor(Color.WHITE);
                badge_noti_newOrder.setBackgroundResource(R.drawable.item_count3);
            }
        } else {
                badge_noti_newOrder.setTextColor(Color.WHITE);
                badge_noti_newOrder.setBackgroundResource(R.drawable.item_count3);
        }

        //badge_countProducts
        if (AppMgr.isTablet) {
            if(productsArrayNewOrder != null){
                badge_countProducts_newOrder.setText(String.valueOf(productsArrayNewOrder.size()));
            }else {
                badge_countProducts_newOrder.setText(String.valueOf(0));
            }

        }

        //badge_noti
        badge_noti_newOrder.setText(String.valueOf(AppMgr.MainCartList.size()));
        // The phone cart badge exists only once CartPhoneActivity has set it, so it is skipped
        // while null.
        if(CartPhoneActivity.BadgeCartProductsPhone != null){
            if (AppMgr.MainCartList.size() > 0) {
                CartPhoneActivity.BadgeCartProductsPhone.setTextColor(Color.WHITE);
                CartPhoneActivity.BadgeCartProductsPhone.setBackgroundResource(R.drawable.item_count3);
            } else if (AppMgr.MainCartList.size() == 0) {
                CartPhoneActivity.BadgeCartProductsPhone.setTextColor(Color.WHITE);
                CartPhoneActivity.BadgeCartProductsPhone.setBackgroundResource(R.drawable.item_count3);
            }
            CartPhoneActivity.BadgeCartProductsPhone.setText(String.valueOf(AppMgr.MainCartList.size()));

        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppMgr.isTablet) {
            // Stores the first visible grid row before the view is rebuilt, so the catalog can
            // return to the same position after rotation.
            positionCatalog = gridProdNewOrder.getFirstVisiblePosition();
            refreshSelectionView(selecteTypeView, false);
        }

    }

    /////// ACTIONS : APPROVE & BACK & DELETE

    private void backTo() {
        plDashboard.execJavaScript("onHideNewOrder()");
        handler.flush();
    }

    /**
     * Returns true, and shows an alert, only when negative totals are not allowed, the total is
     * below zero and the transaction is an order or an invoice. All other types pass.
     */
    private boolean checkTotalIsNegative() {
        if(!AppMgr.allowNegativeTotals) {
            if (AppMgr.getInstance().CommonTrxHeader.totalAmount < 0) {
                if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder ||
                        AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeInvoice) {

                    new AlertDialog.Builder(
                            context, android.R.style.Theme_Material_Dialog_Alert)
                            .setTitle("Listaso")
                            .setMessage(getString(R.string.alertNegativeTotal))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkOrderInvoiceIsSigned(){
        boolean isValid = true;

        // A signature is required only for order type 1 or invoice type 2 when their flag is on.
        // An empty Base64Value counts as unsigned.
        if ((AppMgr.orderSignatureRequired && AppMgr.getInstance().ActiveOrderTypeId == 1) || (AppMgr.InvoiceSignatureRequired && AppMgr.getInstance().ActiveOrderTypeId == 2)) {
            if(AppMgr.getInstance().Base64Value.isEmpty()) {
                isValid = false;
            }
        }

        if(!isValid){
            String signRequiredMessage =getResources().getString(R.string.signRequiredOrd);
            if(AppMgr.getInstance().ActiveOrderTypeId == 2) {
                signRequiredMessage = getResources().getString(R.string.signRequiredInv);
            }

            new AlertDialog.Builder(context,  android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle("Info").setMessage(signRequiredMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();


        }

        return isValid;
    }

    private boolean isValidCreditLine() {
        boolean isValid = true;

        if(AppMgr.checkCreditLine) {
            if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == _TransactionTypeInvoice ||
                    AppMgr.getInstance().CommonTrxHeader.OrderTypeId == _TransactionTypeOrder) {

                Double newBalance = Double.parseDouble(customerSelected.balance) + AppMgr.getInstance().CommonTrxHeader.totalAmount;
                if (newBalance < Double.parseDouble(customerSelected.creditLine)) {

                    isValid = true;

                } else {

                    isValid = false;

                    String creditLineExceeded = String.format(Locale.getDefault(), getString(R.string.alertCreditLineExceeded),
                            String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId));

                    // Invoices identify themselves by refNumber in the message. Other types use
                    // ordeReqId.
                    if (AppMgr.getInstance().ActiveOrderTypeId == 2) {
                        creditLineExceeded = String.format(Locale.getDefault(), getString(R.string.alertCreditLineExceeded),
                                AppMgr.getInstance().CommonTrxHeader.refNumber);
                    }

                    new AlertDialog.Builder(
                            context)
                            .setTitle("Alert")
                            .setMessage(creditLineExceeded)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        }

        return isValid;

    }

    /**
     * Does nothing when the cart is empty. Tablets store the signature as captured. Phones rotate
     * it 90 degrees and re-encode it as PNG in Base64 without padding or line breaks.
     */
    private void approveAction(){
        if(AppMgr.MainCartList.size() > 0) {

            if(AppMgr.isTablet){
                AppMgr.getInstance().CommonTrxHeader.signature = AppMgr.getInstance().Base64Value;
            }else{

                if(!AppMgr.getInstance().Base64Value.isEmpty()) {
                    String encodedImage = AppMgr.getInstance().Base64Value;
                    byte[] decodedString = Base64.decode(encodedImage, Base64.NO_PADDING | Base64.NO_WRAP);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    // rotate the signature by 90 degrees
                    Matrix rotationMatrix = new Matrix();
                    rotationMatrix.postRotate(90);
                    // If decoding yields no bitmap or the rotation fails, the exception is caught
                    // and the method returns. This happens before the status is changed or
                    // anything is saved, so the transaction stays unapproved.
                    try {
                        Bitmap rotatedBitmap = Bitmap.createBitmap(decodedByte, 0, 0, decodedByte.getWidth(), decodedByte.getHeight(), rotationMatrix, true);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP);
                    } catch (Exception e) {
                        System.out.println("ERROR ROTATE SIGNATURE   " + e);
                        return;
                    }

                    AppMgr.getInstance().CommonTrxHeader.signature = encodedImage;
                }
            }


            // Status 3 is set before saving, so the saved transaction is the approved one.
            // Inventory is then adjusted once per cart line.
            AppMgr.getInstance().CommonTrxHeader.cNewStatusId = 3;

            AppMgr.getInstance().CommonProdNewOrder = newOrderActivity.productsArrayNewOrder;
            newOrderActivity.saveOrUpdateTransactionInProgress();


            // UPDATE INVENTORY
            if(AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3){
                for(int i=0; i<AppMgr.MainCartList.size(); i++) {
                    Struct_Product prod = AppMgr.MainCartList.get(i);
                    AppMgr.getInstance().updateInv(prod);
                }
            }


            // CHECK INTERNET
            boolean connected = Utils.isNetworkAvailable(newOrderActivity.this);


            // When online, the loading view is shown, a sync is requested after 1 second, and the
            // screen closes after 6 seconds. It does not wait for the sync to report back. When
            // offline, it closes at once.
            if (connected == true) {

                LoadingView.setVisibility(View.VISIBLE);

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                plDashboard.execJavaScript("syncAllPending(1)");
                            }
                        },
                        1000);

                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                finishApproveAction();
                            }
                        },
                        6000);
            }else{
                finishApproveAction();
            }


        }
    }

    private void finishApproveAction(){

        System.out.println("Executed after 6 seconds  ");

        // Tablets open the checkout view and close this activity. Phones recreate the activity to
        // start a fresh screen.
        if (AppMgr.isTablet) {
            renderCheckOut();
            finish();
        } else {
            recreate();
        }
    }

    /**
     * Builds the actions dialog. The option list depends on the active type, and types not listed
     * fall back to backOptions. The click handler acts by index: 0 saves and leaves, 1 approves, 2
     * deletes, 3 closes. Every one of these arrays must keep that order.
     */
    private void backOptions() {
        String[] getListOptions = getResources().getStringArray(R.array.backOptions);
        if (AppMgr.getInstance().ActiveOrderTypeId == 2) {
            getListOptions = getResources().getStringArray(R.array.backOptionsInvoice);
        }
        else if (AppMgr.getInstance().ActiveOrderTypeId == 9) {
            getListOptions = getResources().getStringArray(R.array.backOptionsTransfer);
        }
        else if (AppMgr.getInstance().ActiveOrderTypeId == 4) {
            getListOptions = AppMgr.showRequestInCredits ? getResources().getStringArray(R.array.backOptionsRequest) : getResources().getStringArray(R.array.backOptionsCredit);
        }
        else if (AppMgr.getInstance().ActiveOrderTypeId == 3) {
            getListOptions = getResources().getStringArray(R.array.backOptionsQuote);
        }


        final TextView tv = new TextView(newOrderActivity.this);

        tv.setText(R.string.Actions);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(tfavv, Typeface.BOLD);
        tv.setTextSize(18);
        tv.setPadding(0, 20, 0, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert));
        builder.setCustomTitle(tv);
        // The dialog cannot be cancelled by back or by an outside touch, so the user must pick an
        // option.
        builder.setCancelable(false);

        adapter = new ArrayAdapter<String>(newOrderActivity.this,
                android.R.layout.simple_spinner_dropdown_item, getListOptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);

                v.setTypeface(tfavv, Typeface.BOLD);
                v.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                v.setPadding(0,15,0,0);

                // Position 2 is the delete action, so it is drawn in red.
                if(position == 2) {
                    v.setTextColor(Color.RED);
                }
                else {
                    v.setTextColor(blueColorValue);
                }
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTypeface(tfavv);
                return v;
            }
        };


        builder.setAdapter(adapter, (dialog, item) -> {
            if (item == 0) {
                // If no GPS point is stored for this transaction, location must be enabled and a
                // fix taken. Otherwise the action is dropped.
                if (!AppMgr.getInstance().checkOrderGPSIsSaved(AppMgr.getInstance().CommonTrxHeader.ordeReqId)) {
                    if (!AppMgr.getInstance().isLocationEnabled(this)) {
                        return;
                    }

                    if (!AppMgr.getInstance().getLocation(this, 1, AppMgr.getInstance().CommonTrxHeader.ordeReqId)) {
                        return;
                    }
                }


                // Saving as status 2 clears any captured signature, so a transaction left open
                // never keeps a signature.
                AppMgr.getInstance().CommonTrxHeader.signature = "";
                AppMgr.getInstance().Base64Value = "";

                AppMgr.getInstance().CommonTrxHeader.cNewStatusId = 2;
                saveOrUpdateTransactionInProgress();

                backTo();
            }

            if (item == 1) {

                if (!AppMgr.getInstance().checkOrderGPSIsSaved(AppMgr.getInstance().CommonTrxHeader.ordeReqId)) {
                    if (!AppMgr.getInstance().isLocationEnabled(this)) {
                        return;
                    }

                    if (!AppMgr.getInstance().getLocation(this, 1, AppMgr.getInstance().CommonTrxHeader.ordeReqId)) {
                        return;
                    }
                }

                // The approval checks run in this order: GPS, negative total, required items,
                // minimum amount, lot numbers, signature. The first failure shows its alert and
                // stops. Only when all pass is the confirmation shown.
                if(checkTotalIsNegative()){
                    return;
                }

                if(RequiredExist()) {
                    // there are some items requireds
                    new AlertDialog.Builder(
                            context, android.R.style.Theme_Material_Dialog_Alert)
                            .setTitle("Error")
                            .setMessage(getString(R.string.addRequired))
                            .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                    return;
                }

                if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder || AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeInvoice) {
                    // The minimum applies only to orders and invoices, and only when it is above
                    // 0. With a minimum of 50, a total of 42.50 is blocked.
                    float minPrice = AppMgr.getInstance().getCustomer_selected().amountOrderMinimum;
                    if (minPrice > 0 && AppMgr.getInstance().CommonTrxHeader.totalAmount < minPrice) {

                        int trxName = AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeOrder ? R.string.trxNameOrd : R.string.trxNameInv;
                        String trxNameString = getString(trxName);


                        String minAmountMessage = String.format(
                                Locale.getDefault(), getString(R.string.minAmountMessage),
                                trxNameString, minPrice);

                        new AlertDialog.Builder(
                                context, android.R.style.Theme_Material_Dialog_Alert)
                                .setTitle("Alert")
                                .setMessage(minAmountMessage)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        return;

                    }
                }

                // A non-empty result lists what is missing, and that text is appended to the
                // message.
                if (AppMgr.getInstance().checkLotNumberRequired().length() > 0) {
                    String invalidLotNumberMessage = getString(R.string.lotNumReqMessage).concat(AppMgr.getInstance().checkLotNumberRequired());


                    new AlertDialog.Builder(
                            context, android.R.style.Theme_Material_Dialog_Alert)
                            .setTitle("Alert")
                            .setMessage(invalidLotNumberMessage)
                            .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    return;
                }


                dialog.dismiss();


                if(checkOrderInvoiceIsSigned() == false) {
                    return;
                }

                AlertDialog.Builder builder1 = new AlertDialog.Builder(newOrderActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                builder1.setCancelable(false);
                builder1.setNeutralButton(getString(R.string.cancel), (dialog12, which) -> {
                });
                builder1.setPositiveButton(getString(R.string.yes), (dialog1, which) -> {

                  // Approval runs only after this second confirmation. Cancel leaves the
                  // transaction as it is.
                  approveAction();

                });

                // The warning text from validateOrderWarning appears only in the order and invoice
                // confirmations. The other types pass an empty string into their format.
                String mes = AppMgr.getInstance().validateOrderWarning(AppMgr.getInstance().CommonTrxHeader);


                final TextView messageText1 = new TextView(context);
                messageText1.setTypeface(tfavv, Typeface.BOLD);
                messageText1.setTextSize(15);
                messageText1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                messageText1.setTextColor(blueColorValue);
                messageText1.setPadding(0, 15, 0, 0);


                if(AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 2){
                    messageText1.setText(String.format(getString(R.string.confirmApproveInv), mes));
                }else if(AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 4) {
                    messageText1.setText(String.format(getString(AppMgr.showRequestInCredits ? R.string.confirmApproveRequest : R.string.confirmApproveCredit), ""));
                }else if(AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 3) {
                    messageText1.setText(String.format(getString(R.string.confirmApproveQuote), ""));
                }else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 9) {
                    messageText1.setText(String.format(getString(R.string.confirmApproveTransfer), ""));
                }else {
                    messageText1.setText(String.format(getString(R.string.confirmApprove), mes));
                }

                messageText1.setTextColor(Color.BLACK);
                messageText1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                messageText1.setGravity(4);

                builder1.setCustomTitle(messageText1);
                builder1.show();


            }
            if (item == 2) {
                dialog.dismiss();

                AlertDialog.Builder builder1 = new AlertDialog.Builder(newOrderActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

                final TextView messageText1 = new TextView(context);

                messageText1.setTypeface(tfavv, Typeface.BOLD);
                messageText1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                messageText1.setTextColor(blueColorValue);
                messageText1.setPadding(0, 15, 0, 0);

                if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 2) {
                    messageText1.setText(getString(R.string.confirmDeleteInv));
                } else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 4) {

                    messageText1.setText(getString(AppMgr.showRequestInCredits ? R.string.confirmDeleteRequest : R.string.confirmDeleteCredit));

                } else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 9) {
                    messageText1.setText(getString(R.string.confirmDeleteTransfer));
                } else if(AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 3) {
                    messageText1.setText(getString(R.string.confirmDeleteQuote));
                }else {
                    messageText1.setText(getString(R.string.confirmDelete));
                }

                messageText1.setTextColor(Color.BLACK);
                messageText1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                messageText1.setGravity(4);


                builder1.setCustomTitle(messageText1);
                builder1.setCancelable(false);

                builder1.setNeutralButton(getString(R.string.cancel), (dialog12, which) -> {
                });
                builder1.setPositiveButton(getString(R.string.yes), (dialog1, which) -> {

                    // The pending signature is cleared before the transaction is deleted and the
                    // screen is left.
                    AppMgr.getInstance().Base64Value = "";
                    AppMgr.getInstance().deleteTransactionInProgress();
                    backTo();

                });
                builder1.show();

            }
            if (item == 3) {
                dialog.dismiss();
            }

        });


        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.getWindow().setAttributes(lp);


    }

}
