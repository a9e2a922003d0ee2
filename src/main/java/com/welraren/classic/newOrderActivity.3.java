package com.welraren.classic;
import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calbetor.PLDashboard;
import com.welraren.classic.dex.DexActivity;
import com.welraren.classic.structures.Struct_tax;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class newOrderActivity extends FragmentActivity
               implements AdapterView.OnItemSelectedListener,PaymentFragment.OnFragmentInteractionListener
        ,DepartmentFragment.OnFragmentInteractionListener {
    public static Struct_Customer customerSelected;
    AppCompatButton taxSelection;
    public ArrayList<Struct_tax> taxes;
    private RelativeLayout customMenuOptions;
    public static boolean isPrintFromCheckOut = false;
    public static ArrayList<Struct_Product> productsArrayBKNewOrder;
    public static String cNewStatusId="";
    public static Context context;

    private PLDashboard plDashboard;

    /** loading dialog shown while sending emails, and the time of the last print/email click **/
    ProgressDialog nDialog = null;
    private long mLastClickTime=0;
    public static boolean isSearchUpc = false;


    private void showTaxOptions() {
        ((TextView)customMenuOptions.findViewById(R.id.titleMenu)).setText(getString(R.string.taxes));
        // Tapping the overlay outside an option closes the menu without changing the tax.
        customMenuOptions.setOnClickListener(view -> customMenuOptions.setVisibility(View.GONE));

        LinearLayout optionsviewContainer=(LinearLayout) customMenuOptions.findViewById(R.id.optionsContainer);
        // The options are rebuilt on every open, so rows from an earlier opening are not
        // duplicated.
        optionsviewContainer.removeAllViews();
        // Layout Parameters

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(5,25,5,25);


        // One row per tax, with the Struct_tax kept as the tag. An empty tax list shows the menu
        // with only its title.
        for (int i=0;i<taxes.size();i++){
            Struct_tax tax=taxes.get(i);
            final String option=String.format(Locale.getDefault(), "TAX : %s %s%%",tax.taxName, AppMgr.decimalFormat.format(tax.taxRate));
            TextView textViewOption=new TextView(newOrderActivity.context);
            try {
                textViewOption.setText(option);
                textViewOption.setPaddingRelative(0,10,0,0);
                textViewOption.setTag(taxes.get(i));
                textViewOption.setTextSize(16);
                textViewOption.setTypeface(Typeface.DEFAULT_BOLD);
                textViewOption.setTextColor(getResources().getColor(R.color.mainBlueListaso));
                textViewOption.setOnClickListener(v -> {
                    customMenuOptions.setVisibility(View.GONE);
                    // The new rate is stored on both the customer and the transaction header
                    // before totals are recalculated and saved, so both use it.
                    customerSelected.taxRate =tax.taxRate;
                    customerSelected.taxRate2=tax.taxRate2;
                    AppMgr.getInstance().CommonTrxHeader.cTaxRateId=tax.cTaxRateId;
                    AppMgr.getInstance().CommonTrxHeader.taxRate=tax.taxRate;
                    newOrderActivity.updateTotalOrder();
                    // Locale.US keeps the JavaScript statement well formed. The digits come from
                    // AppMgr.decimalFormat.
                    plDashboard.execJavaScript(String.format(Locale.US,"selectedAccount['taxRate'] = %s", AppMgr.decimalFormat.format(customerSelected.taxRate)));
                    saveOrUpdateTransactionInProgress();
                    taxSelection.setText(String.format(Locale.getDefault(), "TAX: %s%%",customerSelected.taxRate));
                });
                textViewOption.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }

            textViewOption.setGravity(Gravity.CENTER);
            textViewOption.setLayoutParams(layoutParams);//applying tweaks
            optionsviewContainer.addView(textViewOption);// add customized design in linear layout container
        }
        customMenuOptions.setVisibility(View.VISIBLE);

    }



    private void enableScanCamera() {
        // The camera screen opens only when camera scanning is enabled and a UPC search is active.
        if (AppMgr.getInstance().enableCameraScanner && isSearchUpc) {//grab data res and enable camera
            renderCameraScannerDetail();
        }
    }

    private void renderCameraScannerDetail() {
        Intent intent2 = new Intent(context, DetailsCatalogNewOrder.class);
        // The static flag is set before starting the activity so that DetailsCatalogNewOrder can
        // read it when it starts.
        DetailsCatalogNewOrder.isCamera=true;
        newOrderActivity.context.startActivity(intent2);
    }

    /**
     * Each call adds a new PaymentFragment under the tag "fragment". Repeated calls stack
     * fragments in the same container.
     */
    private void ShowPaymentPhone()
    {
        // Access the Fragment Manager and begin the fragment transaction
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragobj = new PaymentFragment();
        // Add this fragment to the fragment manager so we can remove it later
        ft.add(R.id.globalViewNewOrderPhone,fragobj,"fragment");
        // Now commit this transaction
        ft.commit();
    }




    /**
     * Scans the whole list and returns true if any required product has a quantity of exactly 0.
     * Negative quantities do not count as missing.
     */
    private boolean RequiredExist()
    {
        boolean value=false;
        for(int i=0;i<productsArrayBKNewOrder.size();i++) {
            Struct_Product product = productsArrayBKNewOrder.get(i);
            if (product.isRequired && product.getOrderQty().doubleValue()==0.0)
                value=true;
        }
        return value;
    }

    private void printOrderNative() {
        // Three-second guard against double taps. mLastClickTime is shared with SendEmailAction
        // and printOnLongPressNative, so a print click also blocks an email for 2 s and the header
        // menu for 1 s.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Order type 2 cannot be printed until it reaches status 3 when
        // AppMgr.PrintApprovalRequired is set.
        if (AppMgr.PrintApprovalRequired && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3 && AppMgr.getInstance().ActiveOrderTypeId == 2) {
            new AlertDialog.Builder(newOrderActivity.context, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle("Error")
                    .setMessage(getResources().getString(R.string.approveRequiredBeforePrint))
                    .setPositiveButton(android.R.string.no, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
            return;
        }

        // Printing is refused while a required product still has zero quantity. Orders in status 3
        // skip this check.
        if (RequiredExist() && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3) {
            new AlertDialog.Builder(newOrderActivity.context, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle("Error")
                    .setMessage(getString(R.string.addRequired))
                    .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
            return;
        }


        this.runOnUiThread(new Runnable() {
            public void run() {

                // Without the storage permission, the permission is requested and nothing is
                // printed in this call. The user has to tap print again.
                if (ContextCompat.checkSelfPermission(newOrderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(newOrderActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    AppMgr.struct_configObj configObj = AppMgr.getConfigWithName("PinterIpAddress");
                    // Printing needs a "PinterIpAddress" config entry whose name is non-empty.
                    // Only the name field is checked here, not the parameter.
                    if (configObj == null || configObj.name == null || configObj.name.isEmpty()) {
                        AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                ? new AlertDialog.Builder(newOrderActivity.context, android.R.style.Theme_Material_Dialog_Alert)
                                : new AlertDialog.Builder(newOrderActivity.context);
                        builder.setTitle("Warning")
                                .setMessage(getResources().getString(R.string.configurePrinter))
                                .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else {
                        // Status 3 is left as it is. Any other order is moved to status 2 and its
                        // signature cleared before saving, so the printed copy matches the saved
                        // record.
                        if (AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3) {
                            AppMgr.getInstance().CommonTrxHeader.cNewStatusId = 2;
                            AppMgr.getInstance().CommonTrxHeader.signature = "";//clear the signature
                            saveOrUpdateTransactionInProgress();
                        }
                        saveOrUpdateTransactionInProgress();
                        int ordereqId = AppMgr.getInstance().ActiveOrderReqId;
                        final int orderTypeId = AppMgr.getInstance().ActiveOrderTypeId;
                        // toPrint is reset before every print request.
                        AppMgr.getInstance().CommonTrxHeader.toPrint = 0;
                        isPrintFromCheckOut = false;

                        showLoading();

                        // A further save is made 500 ms later, before the JavaScript print below
                        // runs at 2000 ms. The print therefore reads data saved at least once
                        // after the status change.
                        new android.os.Handler().postDelayed(newOrderActivity::saveOrUpdateTransactionInProgress, 500);

                        org.json.JSONArray headerToPrint = AppMgr.getInstance().getJSONArrayHeaderData(ordereqId, orderTypeId);
                        org.json.JSONArray itemsToPrint = AppMgr.getInstance().getJSONArrayItemsData(ordereqId);
                        org.json.JSONArray customFields = new org.json.JSONArray();
                        if (AppMgr.getInstance().orderPrintCustomFields) {
                            customFields = AppMgr.getInstance().getJsonArrayOrderCustomFields(AppMgr.getInstance().CommonTrxHeader.cAccountId);
                        }

                        // Locale.US keeps %d as ASCII digits inside the JavaScript call. The JSON
                        // arrays are inserted as JavaScript literals. The empty header and mode 0
                        // mean a plain print, while the email path passes 10.
                        String funcToExec = String.format(Locale.US, "printFromNative(%d, %d,'',0, %s, %s, %s)", ordereqId, orderTypeId, headerToPrint, itemsToPrint, customFields);
                        // The print call runs 2 s after the spinner appears. The spinner is not
                        // cancelable and is kept in the static AppMgr.progressDialogPrint, so it
                        // must be dismissed from there.
                        new android.os.Handler().postDelayed(() -> plDashboard.execJavaScript(funcToExec), 2000);
                        // This clears the retry flag once the print request has been scheduled.
                        AppMgr.retryPrint = false;
                    }
                }
            }
        });
    }

    private void showLoading() {
        AppMgr.progressDialogPrint = new ProgressDialog(newOrderActivity.this);
        AppMgr.progressDialogPrint.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        AppMgr.progressDialogPrint.setMax(100);
        AppMgr.progressDialogPrint.setCancelable(false);
        AppMgr.progressDialogPrint.setCanceledOnTouchOutside(false);
        AppMgr.progressDialogPrint.setMessage("Please wait...");
        AppMgr.progressDialogPrint.show();
    }


    private void printOnLongPressNative() {
        // This guard only reads mLastClickTime and never sets it. It stops the menu from opening
        // within 1 s of a print or email click, but repeated long presses are not throttled.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }

        if (RequiredExist() && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3) {
            AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? new AlertDialog.Builder(newOrderActivity.context, android.R.style.Theme_Material_Dialog_Alert)
                    : new AlertDialog.Builder(newOrderActivity.context);
            builder.setTitle("Error")
                    .setMessage(getString(R.string.addRequired))
                    .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
            return;
        }

        final ArrayAdapter<String> headers = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item);
        final ArrayAdapter<String> printHeaders = new ArrayAdapter<String>(this,android.R.layout.simple_selectable_list_item);

        AppMgr.struct_configObj configObj2 = AppMgr.getConfigWithName("PrintHeader2");
        AppMgr.struct_configObj configObj3 = AppMgr.getConfigWithName("PrintHeader3");
        AppMgr.struct_configObj configObj4 = AppMgr.getConfigWithName("PrintHeader4");
        AppMgr.struct_configObj configObj5 = AppMgr.getConfigWithName("PrintHeader5");
        AppMgr.struct_configObj configObj6 = AppMgr.getConfigWithName("PrintHeader6");

        // "Default" sits at index 0 of both adapters. Index 0 means the regular print, and every
        // other index is a configured header.
        headers.add("Default");
        printHeaders.add("Default");

        // A header parameter is "name|rest…". Only the part before the first '|' is listed, and
        // the whole string is sent to the printer. For example, "North|Main St|Suite 4" lists
        // "North". A string with no '|' is listed whole.
        if (configObj2.parameter!=null && configObj2.parameter.length()>0) {

            String itemSelected = configObj2.parameter;

            String[] arrStr = itemSelected.split("\\|");
            System.out.println("Complete header   "+itemSelected);
            // headers and printHeaders are filled in the same order. This keeps the tapped index
            // valid for both adapters.
            printHeaders.add(itemSelected);///add the full string to send to printer//

            System.out.println("arrStr   "+arrStr[0]);
            headers.add(arrStr[0]);////// add only the header to the array of String with the name of the headers
        }

        if (configObj3.parameter!=null && configObj3.parameter.length()>0) {
            printHeaders.add(configObj3.parameter);
            String itemSelected = configObj3.parameter;
            String[] arrStr = itemSelected.split("\\|");
            headers.add(arrStr[0]);
        }

        if (configObj4.parameter!=null && configObj4.parameter.length()>0) {
            printHeaders.add(configObj4.parameter);
            String itemSelected = configObj4.parameter;
            String[] arrStr = itemSelected.split("\\|");
            headers.add(arrStr[0]);
        }

        if (configObj5.parameter!=null && configObj5.parameter.length()>0) {
            printHeaders.add(configObj5.parameter);
            String itemSelected = configObj5.parameter;
            String[] arrStr = itemSelected.split("\\|");
            headers.add(arrStr[0]);
        }

        if (configObj6.parameter!=null && configObj6.parameter.length()>0) {
            printHeaders.add(configObj6.parameter);
            String itemSelected = configObj6.parameter;
            String[] arrStr = itemSelected.split("\\|");
            headers.add(arrStr[0]);
        }

        // The header dialog opens only when at least one PrintHeader2–6 entry has a value.
        // Otherwise a long press does nothing.
        if (headers.getCount()>1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select header");
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // If the permission is missing, it is requested and the dialog still opens, but with
            // only the cancel button and no header list.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                builder.setAdapter(headers, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int which) {
                        newOrderActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                AppMgr.struct_configObj configObj = AppMgr.getConfigWithName("PinterIpAddress");
                                if (configObj == null || configObj.name == null || configObj.name.isEmpty()) {
                                    new AlertDialog.Builder(newOrderActivity.context, android.R.style.Theme_Material_Dialog_Alert)
                                            .setTitle("Warning")
                                            .setMessage(getResources().getString(R.string.configurePrinter))
                                            .setPositiveButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                                } else {
                                    // "Default" goes through printOrderNative. That method applies
                                    // its own approval and required-item checks and its own 3 s
                                    // guard, so it can return without printing.
                                    if (which == 0) {
                                        printOrderNative();
                                    } else {
                                        int ordereqId = AppMgr.getInstance().ActiveOrderReqId;
                                        final int orderTypeId = AppMgr.getInstance().ActiveOrderTypeId;
                                        AppMgr.getInstance().CommonTrxHeader.toPrint = 0;
                                        // This is the full configured string, including the part
                                        // after '|', chosen by the same index as the visible name.
                                        String headerToPrintInformation = printHeaders.getItem(which);

                                        org.json.JSONArray headerToPrint = AppMgr.getInstance().getJSONArrayHeaderData(ordereqId, orderTypeId);
                                        org.json.JSONArray itemsToPrint = AppMgr.getInstance().getJSONArrayItemsData(ordereqId);
                                        org.json.JSONArray customFields = new org.json.JSONArray();
                                        if (AppMgr.getInstance().orderPrintCustomFields) {
                                            customFields = AppMgr.getInstance().getJsonArrayOrderCustomFields(AppMgr.getInstance().CommonTrxHeader.cAccountId);
                                        }

                                        final String funcToExec = String.format(Locale.getDefault(), "printFromNative(%d, %d, \" %s \", 0, %s, %s, %s)", ordereqId, orderTypeId, headerToPrintInformation, headerToPrint, itemsToPrint, customFields);
                                        isPrintFromCheckOut = false;
                                        plDashboard.execJavaScript(funcToExec);
                                    }
                                }
                            }
                        });
                    }
                });
            }
            builder.show();
        }
    }

    private void SendEmailAction(){
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();


        if (!isMailClientPresent(this)){
            new AlertDialog.Builder(newOrderActivity.context,android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle("Alert")
                    .setMessage("Please install/configure an email provider in your device")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    isPrintFromCheckOut = false;
                    // Email takes the order id from CommonTrxHeader.ordeReqId, while printing uses
                    // ActiveOrderReqId.
                    int ordereqId = AppMgr.getInstance().CommonTrxHeader.ordeReqId;
                    final int orderTypeId = AppMgr.getInstance().ActiveOrderTypeId;

                    org.json.JSONArray headerToPrint = AppMgr.getInstance().getJSONArrayHeaderData(ordereqId, orderTypeId);
                    org.json.JSONArray itemsToPrint = AppMgr.getInstance().getJSONArrayItemsData(ordereqId);
                    org.json.JSONArray customFields = new org.json.JSONArray();
                    if (AppMgr.getInstance().orderPrintCustomFields) {
                        customFields = AppMgr.getInstance().getJsonArrayOrderCustomFields(AppMgr.getInstance().CommonTrxHeader.cAccountId);
                    }
                    // Mode 10 sends the document by email instead of printing it. It reuses the
                    // same header, item and custom-field data as printing.
                    final String funcToExec = String.format(Locale.getDefault(), "printFromNative(%d, %d,'',10, %s, %s, %s)", ordereqId, orderTypeId, headerToPrint, itemsToPrint, customFields);
                    sendEmailWithTimeValidation(funcToExec);
                }
            });
        }
    }

    private void showDexActivity(){
        Intent intent = new Intent(this, DexActivity.class);
        intent.putExtra("storeNumber",getExtraNumbers());
        this.startActivity(intent);
    }

    /**
     * Joins every run of digits in the selected customer's name. "Store 12 - Unit 3" gives "123",
     * and a name without digits gives "".
     */
    public static String getExtraNumbers() {
        String name = AppMgr.getInstance().getCustomer_selected().name;
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(name);
        String put= "";
        while (matcher.find()) {
            put =  put.concat(matcher.group());
        }
        return put;
    }

    /**
     * Shows a non-cancelable loader, runs the email call after 1 s, and checks again after 25 s.
     * If the loader is still showing, the send is treated as failed: JavaScript state and cache
     * are cleared and a retry is offered.
     */
    public void sendEmailWithTimeValidation(String funcToExec) {

        // Each call replaces nDialog. The 25 s check reads the field when it fires, so it inspects
        // whichever loader was created last, not necessarily the one from this call.
        nDialog = new ProgressDialog(this);
        nDialog.setMessage(getString(R.string.loading));
        nDialog.setIndeterminate(false);
        nDialog.setCancelable(false);
        nDialog.show();

        new android.os.Handler().postDelayed(() -> plDashboard.execJavaScript(funcToExec), 1000);

        // if the dialog is still showing after the timeout, offer to retry
        new android.os.Handler().postDelayed(() -> {
            // If the loader was dismissed or nDialog was set to null before 25 s, the send counts
            // as finished and no alert is shown.
            if (nDialog!= null && nDialog.isShowing()) {
                nDialog.dismiss();
                nDialog = null;
                plDashboard.execJavaScript("clearDoneSaving()");
                plDashboard.clearCache();

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                alertDialog.setTitle("Alert")
                        .setMessage(context.getString(R.string.errorPrint))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry starts a new loader and a new 25 s timer with the same
                                // JavaScript call.
                                sendEmailWithTimeValidation(funcToExec);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        }, 25000);
    }

    /**
     * Returns true when any installed activity accepts ACTION_SEND with text/html. It does not
     * check whether an account is set up in that app.
     */
    public static boolean isMailClientPresent(Context ctx)
    {
        Intent intentClass = new Intent(Intent.ACTION_SEND);
        intentClass.setType("text/html");
        PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intentClass, 0);
        // An empty result means no handler exists, and the email action is refused.
        return list.size() != 0;
    }
}
