package com.welraren.classic;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.calbetor.listView;
import com.welraren.classic.structures.struct_shipTo;
import com.welraren.classic.utils.DB_BackupTask;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class newOrderActivity extends FragmentActivity
        implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener {
    public static boolean CreateQuoteFromOrder = false;
    public static boolean ManuallyApplySpecials = false;
    public static boolean masMenosDetailBtn = false;
    public static kartListAdapter kartListAdapter_2;
    public static String pathImg;
    public static boolean AutoApplySpecials = true;
    /**
     * Order type id that switches the phone header to transfer labels.
     */
    public static int _TransactionTypeTransfer = 9;
    public static String isTablet = "false";
    public static Struct_Customer customerSelected;
    public static boolean showCalculateCommission = false;
    public static String lang = "";
    public static String title = "";
    public static String OrderReqId = "";
    public static String upcData = "";
    public static String showlistpic = "";
    public static String checkInventory = "";
    public static String forceStockCheck = "";
    public static String checkMinPrice = "";
    public static String fontSize = "";
    public static String scannerMode = "";
    public static String showCostPrice = "";
    public static String showProfit = "";
    public static String cNewStatusId = "";
    public static String printerLogo = "";
    public static String OrderNotice = "";
    public static String dbName = "";
    public static int cWarehouseId = 0;
    /**
     * Static, so the last backed-up cart size carries over between instances of this screen. It
     * starts at 0.
     */
    private static int lastBackUpCount;
    private static TextView NotesPH;
    private static TextView shipToLabel;
    TextView customFieldMinimumAmountLabel;
    TextView customFieldMinimumAmountText;
    private TextView ShipDatePh, ShipDatePHVal;
    private TextView AddressPH, CustomerPH, AccountNoPH;
    private EditText shipToValue;
    private ArrayList<struct_shipTo> _shipToAddressArray;
    /**
     * Fills the customer header and the ship-to field from customerSelected and the current
     * transaction header. shortDateFormatter and the view fields must be assigned before this is
     * called.
     */
    public void updateInfoAccount() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        String prevDateString = "";
        String lastDateString = "";
        // If either visit date fails to parse, both labels fall back to the raw strings, including
        // one that parsed fine.
        try {
            // An empty visit string means no visit, and its label is left blank.
            if (!customerSelected.prevVisit.equals("")) {
                Date d = sdf.parse(customerSelected.prevVisit);
                prevDateString = shortDateFormatter.format(d);
            }
            if (!customerSelected.lastVisit.equals("")) {
                Date d = sdf.parse(customerSelected.lastVisit);
                lastDateString = shortDateFormatter.format(d);
            }
        } catch (Exception ex) {
            prevDateString = customerSelected.prevVisit;
            lastDateString = customerSelected.lastVisit;
        }

        // Errors in the tablet branch are printed and swallowed, which can leave labels partly
        // filled. The phone branch only guards the ship date.
        if (AppMgr.isTablet) {
            try {
                preVisitText.setText(prevDateString);
                lastVisitText.setText(lastDateString);
                customerLabel.setText(customerSelected.name);
                accountText.setText(String.valueOf(customerSelected.accountId));
                contactText.setText(String.valueOf(customerSelected.contact));
                termsText.setText(customerSelected.terms);
                phoneText.setText(customerSelected.phone);
                emailText.setText(customerSelected.email);
                addressText.setText(String.format(Locale.getDefault(),"%s %s %s %s", customerSelected.address, customerSelected.city, customerSelected.state, customerSelected.zipCode));


                // The minimum-order field is shown only for a positive amount. Zero or a negative
                // value hides both label and value.
                if (AppMgr.getInstance().getCustomer_selected().amountOrderMinimum > 0) {
                    customFieldMinimumAmountText.setVisibility(View.VISIBLE);
                    customFieldMinimumAmountLabel.setVisibility(View.VISIBLE);
                    customFieldMinimumAmountText.setText(String.format(Locale.getDefault(),"$%.2f", AppMgr.getInstance().getCustomer_selected().amountOrderMinimum));
                } else {
                    customFieldMinimumAmountText.setVisibility(View.GONE);
                    customFieldMinimumAmountLabel.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } else {
            CustomerPH.setText(customerSelected.name);
            AddressPH.setText(customerSelected.address + ", " + customerSelected.city + ", " + customerSelected.state + " " + customerSelected.zipCode);
            String shipDate = "";
            try {
                // A ship date that cannot be formatted shows as an empty label.
                shipDate = shortDateFormatter.format(AppMgr.getInstance().CommonTrxHeader.ShipDate);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AccountNoPH.setText(String.format("%s: %s", getString(R.string.account), String.valueOf(customerSelected.accountId)));
            ShipDatePHVal.setText(shipDate);
            // The transfer order type relabels the date as a replenish date and ship-to as
            // delivery.
            if (AppMgr.getInstance().ActiveOrderTypeId == _TransactionTypeTransfer) {
                ShipDatePh.setText(getString(R.string.replenishDate));
                shipToLabel.setText(getString(R.string.delivery));
            } else {
                shipToLabel.setText(getString(R.string.Shiptoreq));
            }
            NotesPH.setText(String.format("%s %s", getString(R.string.notes), AppMgr.getInstance().CommonTrxHeader.memo));
            shipToValue.clearFocus();
        }


        // One address is chosen automatically and the field is locked. Several addresses open a
        // chooser. No address hides the ship-to field and its label.
        if (_shipToAddressArray.size() > 0) {
            if (_shipToAddressArray.size() == 1) {
                struct_shipTo shipToaddress = _shipToAddressArray.get(0);
                // The single address is written into the transaction header, not just shown.
                AppMgr.getInstance().CommonTrxHeader.cShippingAddresId = shipToaddress.cAddressId;
                AppMgr.getInstance().CommonTrxHeader.ShipTo = String.format(Locale.getDefault(), "%s\n%s, %s %s", shipToaddress.address, shipToaddress.city, shipToaddress.state, shipToaddress.zipCode);
                shipToValue.setText(AppMgr.getInstance().CommonTrxHeader.ShipTo);
                shipToValue.setEnabled(false);
            } else {
                // Setting the listener on every call replaces the previous one, so repeated calls
                // do not stack choosers.
                shipToValue.setOnClickListener(v -> showShipToOptions());
                shipToValue.setEnabled(true);
                // A shipping address id of 0 or less means none has been picked yet, so the field
                // keeps its current text.
                if (AppMgr.getInstance().CommonTrxHeader.cShippingAddresId > 0)
                    for (int i = 0; i < _shipToAddressArray.size(); i++) {
                        struct_shipTo shipToaddress = _shipToAddressArray.get(i);
                        if (shipToaddress.cAddressId == AppMgr.getInstance().CommonTrxHeader.cShippingAddresId) {
                            shipToValue.setText(String.format(Locale.getDefault(), "%s\n%s, %s %S", shipToaddress.address, shipToaddress.city, shipToaddress.state, shipToaddress.zipCode));
                            break;
                        }
                    }
            }
        }else {
            shipToValue.setVisibility(View.GONE);
            shipToLabel.setVisibility(View.GONE);
        }
    }
    TextView customerLabel, accountText, contactText, termsText, phoneText, emailText, addressText, lastVisitText, preVisitText;
    public DateFormat shortDateFormatter;

    // Backs up the database each time the cart reaches another multiple of 25 items.
    private static void checkItemsForDBBackup() {
        if (mod(AppMgr.MainCartList.size(), 25) == 0) {
            if (lastBackUpCount != AppMgr.MainCartList.size()) {
                lastBackUpCount = AppMgr.MainCartList.size();
                System.out.println("Last " + lastBackUpCount);
                DB_BackupTask bckup = new DB_BackupTask();
                // The backup runs with whatever context AppMgr holds as current when the count is
                // hit.
                bckup.context = AppMgr.getInstance().CurrentContext;
                bckup.execute();
            }
        }
    }

    // Remainder that is never negative.
    private static int mod(int a, int b) {
        int r = a % b;

        return r < 0 ? r + b : r;
    }

    /**
     * Sets item.listPrice from the special according to cCalculationTypeId. Each rule is computed
     * from origPrice or from the special itself, never from the current listPrice, so applying the
     * same special twice gives the same price.
     */
    private static void groupCalculationTypeForItemAndSpecial(Struct_Product item, Struct_Special_Item_Obj specItemObj) {
        switch (specItemObj.cCalculationTypeId) {
            case 1:
                // The comparison only skips an unchanged write. Double.compare treats NaN as equal
                // to NaN but 0.0 and -0.0 as different.
                if (Double.compare(item.listPrice, specItemObj.amount) != 0) {
                    item.listPrice = specItemObj.amount;
                }
                break;
            case 2: //Percent

                // Percent case: amount 15 on origPrice 20 gives 20 - 20 * 0.15 = 17.
                double discPercent = specItemObj.amount / 100;
                double discAmount = item.origPrice - (item.origPrice * discPercent);
                if (Double.compare(item.listPrice, discAmount) != 0) {
                    item.listPrice = discAmount;
                }
                break;
            case 4: //price
                if (Double.compare(item.listPrice, specItemObj.miscAmount) != 0) {
                    item.listPrice = specItemObj.miscAmount;
                }
                break;
            // Type 3 and any unknown type restore origPrice, which undoes an earlier special.
            case 3:
            default:
                if (Double.compare(item.listPrice, item.origPrice) != 0) {
                    item.listPrice = item.origPrice;
                }

                break;
        }
    }

    /**
     * Duplicates a cart line under a new quantity. The copy gets itemIndex = lineNumber + 25000
     * (for example, lastLineNumber 7 gives 25007). ItemXrefId is reset to 0. lastLineNumber is
     * only read here, not advanced.
     */
    public static void createDuplicateItem(Struct_Product origItem, double newQnty) {
        Struct_Product newDupItem = listView.deepCopyItem(origItem);
        newDupItem.orderQty = newQnty;
        newDupItem.lineNumber = AppMgr.getInstance().lastLineNumber;
        newDupItem.itemIndex = newDupItem.lineNumber +25000;
        newDupItem.ItemXrefId = 0;
        // The warehouse must be read from selectedItemObject before it is replaced by the copy two
        // steps later. Swapping these steps would copy the warehouse from the copy itself.
        newDupItem.cWarehouseId = AppMgr.getInstance().selectedItemObject.cWarehouseId;
        refreshKartWithNewItem(newDupItem);
        AppMgr.getInstance().selectedItemObject = newDupItem;
        newOrderActivity.masMenosDetailBtn = false;
        newOrderActivity.countItemsNewOrder();
        kartListAdapter_2.notifyDataSetChanged();

        // Finds the copy in the cart by item id, department and itemIndex. There is no break, so
        // every matching row is rendered on a tablet.
        for (int spi = 0; spi < AppMgr.MainCartList.size(); spi++) {
            Struct_Product p_ = AppMgr.MainCartList.get(spi);
            if (newDupItem.cItemId.equals(p_.cItemId) && newDupItem.departmentId == p_.departmentId && newDupItem.itemIndex == p_.itemIndex) {

                if (AppMgr.isTablet) {
                    newOrderActivity.renderSideItemDetail();
                    newOrderActivity.renderDetailForSelectedItem(spi, false);
                }
            }
        }

    }

    /**
     * Reads settings by fixed position in data1. A missing or mistyped index throws JSONException,
     * which is caught below. Fields assigned before that index keep their new values, and later
     * ones keep their previous values. The config lookups after the try block still run either
     * way.
     */
    public static void dataNewOrderForm(JSONArray data1, Context cont) {
        try {
            title = data1.getString(1);
            OrderReqId = data1.getString(2);
            upcData  = data1.getString(5);
            showlistpic = data1.getString(7);
            checkInventory  = data1.getString(9);
            forceStockCheck  = data1.getString(10);
            checkMinPrice = data1.getString(11);
            fontSize = data1.getString(12);
            AppMgr.getInstance().ActiveOrderTypeId = data1.getInt(13);
            scannerMode = data1.getString(14);
            AppMgr.getInstance().configImagesPath = data1.getString(15);
            AppMgr.documentDir = data1.getString(15).replace("file://", "");
            showCostPrice  = data1.getString(16);
            showProfit  = data1.getString(17);
            cNewStatusId = data1.getString(18);
            AppMgr.showCreditHistory = data1.getString(19).equals("true");
            AppMgr.getInstance().CompanyNameValue = data1.getString(21);
            AppMgr.getInstance().CompanyAddressValue = data1.getString(22);
            AppMgr.getInstance().CompanySalesRepName = data1.getString(23);
            printerLogo = data1.getString(24);
            OrderNotice = data1.getString(25);
            dbName = data1.getString(26);
            AppMgr.getInstance().dbName = dbName;
            // Drops the first five characters, so "file:/a" becomes "/a". A string shorter than
            // five characters throws StringIndexOutOfBoundsException, which the JSONException
            // catch does not handle.
            pathImg = data1.getString(27).substring(5);
            lang = data1.getString(28);
            cWarehouseId = data1.getInt(31);
            showCalculateCommission = data1.getString(33).equals("true");
            isTablet = data1.getString(34);

            // org.json getBoolean accepts a boolean or the strings "true"/"false" in any case.
            // Anything else throws JSONException.
            AppMgr.isCustomReqNumber = data1.getBoolean(37);


            // A null parameter leaves the flag at its current value, so AutoApplySpecials stays
            // true when the setting is absent. Every check of this kind compares with
            // equals("true"), which is case-sensitive: "True" counts as false.
            AppMgr.struct_configObj stConfigManuallyApplySpecials = AppMgr.getConfigWithName("ManuallyApplySpecials");
            if (stConfigManuallyApplySpecials.parameter != null)
                ManuallyApplySpecials = stConfigManuallyApplySpecials.parameter.equals("true");

            AppMgr.struct_configObj stConfigAutoApplySpecials = AppMgr.getConfigWithName("AutoApplySpecials");
            if (stConfigAutoApplySpecials.parameter != null)
                AutoApplySpecials = stConfigAutoApplySpecials.parameter.equals("true");

            AppMgr.struct_configObj stConfigCreateQuoteFromOrder = AppMgr.getConfigWithName("CreateQuoteFromOrder");
            if (stConfigCreateQuoteFromOrder.parameter != null)
                CreateQuoteFromOrder = stConfigCreateQuoteFromOrder.parameter.equals("true");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMgr.struct_configObj stConfigShowInventoryValue = AppMgr.getConfigWithName("ShowInventoryValue");
        if (stConfigShowInventoryValue.parameter != null) {
            AppMgr.ShowInventoryValue = stConfigShowInventoryValue.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigkeepInventory = AppMgr.getConfigWithName("ShowInventoryValue");
        if (stConfigkeepInventory.parameter != null) {
            AppMgr.keepInventory = stConfigkeepInventory.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigShowInStock = AppMgr.getConfigWithName("ShowInventory");
        if (stConfigShowInStock.parameter != null) {
            AppMgr.configShowInStock = stConfigShowInStock.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigOrderSignatureRequired = AppMgr.getConfigWithName("OrderSignatureRequired");
        if (stConfigOrderSignatureRequired.parameter != null) {
            AppMgr.orderSignatureRequired = stConfigOrderSignatureRequired.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigInvoiceSignatureRequired = AppMgr.getConfigWithName("InvoiceSignatureRequired");
        if (stConfigInvoiceSignatureRequired.parameter != null) {
            AppMgr.InvoiceSignatureRequired = stConfigInvoiceSignatureRequired.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigCheckCreditLine = AppMgr.getConfigWithName("CheckCreditLine");
        if (stConfigCheckCreditLine.parameter != null) {
            AppMgr.checkCreditLine = stConfigCheckCreditLine.parameter.equals("true");
        }
        AppMgr.struct_configObj stConfigRequireItemLotNumber = AppMgr.getConfigWithName("RequireItemLotNumber");
        if (stConfigRequireItemLotNumber.parameter != null) {
            AppMgr.requireItemLotNumber = stConfigRequireItemLotNumber.parameter.equals("true");
        }
        AppMgr.struct_configObj stConfigPrintApprovalRequired = AppMgr.getConfigWithName("PrintApprovalRequired");
        if (stConfigPrintApprovalRequired.parameter != null) {
            AppMgr.PrintApprovalRequired = stConfigPrintApprovalRequired.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigUseUMPricing = AppMgr.getConfigWithName("UseUMPricing");
        if (stConfigUseUMPricing.parameter != null) {
            AppMgr.usesUMPricingConf = stConfigUseUMPricing.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigOrderUpdatePrice = AppMgr.getConfigWithName("OrderUpdatePrices");
        if (stConfigOrderUpdatePrice.parameter != null) {
            AppMgr.updatePriceOrder = stConfigOrderUpdatePrice.parameter.equals("true");
        }
        AppMgr.struct_configObj stConfigCreditUpdatePrice = AppMgr.getConfigWithName("CreditUpdatePrices");
        if (stConfigCreditUpdatePrice.parameter != null) {
            AppMgr.updatePriceOrderByCredit = stConfigCreditUpdatePrice.parameter.equals("true");
        }
        AppMgr.struct_configObj stAllowDecimalOrder  = AppMgr.getConfigWithName("AllowDecimalOrder");
        if (stAllowDecimalOrder.parameter != null) {
            AppMgr.AllowDecimalOrder = stAllowDecimalOrder.parameter.equals("true");
        }
        AppMgr.struct_configObj stAllowOrderDiscount  = AppMgr.getConfigWithName("AllowOrderDiscount");
        if (stAllowOrderDiscount.parameter != null) {
            AppMgr.AllowOrderDiscount = stAllowOrderDiscount.parameter.equals("true");
        }
        AppMgr.struct_configObj stCreditsEnabled = AppMgr.getConfigWithName("CreditsEnabled");
        if (stCreditsEnabled.parameter != null) {
            AppMgr.CreditsEnabled = stCreditsEnabled.parameter.equals("true");
        }
        AppMgr.struct_configObj stConfigTenantId = AppMgr.getConfigWithName("cAccountId");
        if (stConfigTenantId.parameter != null) {
            AppMgr.configTenantId = stConfigTenantId.parameter;
            // showRequestInCredits is true only for this exact tenant id string. It is not touched
            // when cAccountId is absent.
            AppMgr.showRequestInCredits = AppMgr.configTenantId.equals("5066");
        }
        AppMgr.struct_configObj stConfigMultQtyByWeight = AppMgr.getConfigWithName("MultiplyQtyByWeight");
        if (stConfigMultQtyByWeight.parameter != null) {
            AppMgr.configMultQtyByWeight = stConfigMultQtyByWeight.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigGroupPriceOverrideSpecials = AppMgr.getConfigWithName("GroupPriceOverrideSpecials");
        if (stConfigGroupPriceOverrideSpecials.parameter != null) {
            AppMgr.groupPricesOverrideSpecials = stConfigGroupPriceOverrideSpecials.parameter.equals("true");
        }
        AppMgr.struct_configObj stConfigOrderLowProfitWarning = AppMgr.getConfigWithName("OrderLowProfitWarning");
        // The empty-string guard is needed because Double.parseDouble("") throws.
        if (stConfigOrderLowProfitWarning.parameter != null && !stConfigOrderLowProfitWarning.parameter.equals("")) {
            AppMgr.orderLowProfitPercent = Double.parseDouble(stConfigOrderLowProfitWarning.parameter);
        }
        AppMgr.struct_configObj stAutoAddMinimum = AppMgr.getConfigWithName("AutoAddMinimum");
        if (stAutoAddMinimum.parameter != null) {
            AppMgr.autoAddMinimum = stAutoAddMinimum.parameter.equals("true");
        }
        AppMgr.struct_configObj stAutoAddOnlyMinimum = AppMgr.getConfigWithName("AutoAddOnlyMinimum");
        if (stAutoAddOnlyMinimum.parameter != null) {
            AppMgr.autoAddOnlyMinimum = stAutoAddOnlyMinimum.parameter.equals("true");
        }
        AppMgr.struct_configObj stUpcAutoAddOne = AppMgr.getConfigWithName("UPCAutoAddOne");
        if (stUpcAutoAddOne.parameter != null) {
            AppMgr.UpcAutoAddOne = stUpcAutoAddOne.parameter.equals("true");
        }
        AppMgr.struct_configObj stAllowItemLocation = AppMgr.getConfigWithName("AllowItemLocation");
        if (stAllowItemLocation.parameter != null) {
            AppMgr.AllowItemLocation = stAllowItemLocation.parameter.equals("true");
        }
        AppMgr.struct_configObj stCreateInvoices = AppMgr.getConfigWithName("CreateInvoices");
        if (stCreateInvoices.parameter != null) {
            AppMgr.createInvoices = stCreateInvoices.parameter.equals("true");
        }


        // This runs after CreateInvoices and writes the same flag. When both settings exist,
        // CreateInvoiceFromOrder decides createInvoices.
        AppMgr.struct_configObj stCreateInvoiceFromOrder = AppMgr.getConfigWithName("CreateInvoiceFromOrder");
        if (stCreateInvoiceFromOrder.parameter != null) {
            AppMgr.createInvoices = stCreateInvoiceFromOrder.parameter.equals("true");
        }
        // Presence is judged by name here, not by parameter. An existing entry is written back as
        // is. A missing one is stored as "false" so later lookups find it.
        AppMgr.struct_configObj stShowMrgProfitZero = AppMgr.getConfigWithName("showMrgProfitZero");
        if (stShowMrgProfitZero.name != null) {
            AppMgr.getInstance().showMrgProfitZero = stShowMrgProfitZero.parameter.equals("true");
            AppMgr.getInstance().updateConfigWithName("showMrgProfitZero", stShowMrgProfitZero.parameter);
        } else {
            AppMgr.getInstance().showMrgProfitZero = false;
            AppMgr.getInstance().insertConfigWithName("showMrgProfitZero", "false");
        }

        AppMgr.struct_configObj stShowMrgCostZero = AppMgr.getConfigWithName("showMrgCostZero");
        if (stShowMrgCostZero.name != null) {
            AppMgr.getInstance().showMrgCostZero = stShowMrgCostZero.parameter.equals("true");
            AppMgr.getInstance().updateConfigWithName("showMrgCostZero", stShowMrgCostZero.parameter);
        } else {
            AppMgr.getInstance().showMrgCostZero = false;
            AppMgr.getInstance().insertConfigWithName("showMrgCostZero", "false");
        }

        AppMgr.struct_configObj stEnableScannerCam = AppMgr.getConfigWithName("EnableScannerCam");
        if (stEnableScannerCam.name != null) {
            AppMgr.getInstance().enableCameraScanner = stEnableScannerCam.parameter.equals("true");

        }

        AppMgr.struct_configObj stEnableScannerBT = AppMgr.getConfigWithName("EnableScannerBT");
        if (stEnableScannerBT.name != null) {
            AppMgr.getInstance().enableBluetoothScanner = stEnableScannerBT.parameter.equals("true");

        }

        AppMgr.struct_configObj stEnableScannerZS = AppMgr.getConfigWithName("EnableScannerZS");
        if (stEnableScannerZS.name != null) {
            AppMgr.getInstance().enableZebraScanner = stEnableScannerZS.parameter.equals("true");

        }
        // A stored entry must hold a whole number. Integer.parseInt throws NumberFormatException
        // otherwise, and it is not caught in this method. A missing entry defaults to 1 and is
        // inserted.
        AppMgr.struct_configObj stSalesHistoryDefaultSort = AppMgr.getConfigWithName("SalesHistoryDefaultSort");
        if (stSalesHistoryDefaultSort.name != null) {
            AppMgr.SalesHistoryDefaultSort = Integer.parseInt(stSalesHistoryDefaultSort.parameter);
        } else {
            AppMgr.SalesHistoryDefaultSort = 1;
            AppMgr.getInstance().insertConfigWithName("SalesHistoryDefaultSort", "1");
        }
        AppMgr.struct_configObj stConfigCanUpdateDate = AppMgr.getConfigWithName("CanUpdateDate");
        if (stConfigCanUpdateDate.parameter != null) {
            AppMgr.getInstance().canUpdateDate = stConfigCanUpdateDate.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigOrderCustomReqNumber = AppMgr.getConfigWithName("OrderCustomReqNumber");
        if (stConfigOrderCustomReqNumber.parameter != null) {
            AppMgr.getInstance().isCustomReqOrder = stConfigOrderCustomReqNumber.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigOrderCustomReqNumberType1 = AppMgr.getConfigWithName("OrderCustomReqNumberType1");
        if (stConfigOrderCustomReqNumberType1.parameter != null) {
            AppMgr.getInstance().isCustomReqOrderType1 = stConfigOrderCustomReqNumberType1.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigOrderCustomReqNumberPrefix = AppMgr.getConfigWithName("OrderCustomReqNumberPrefix");
        if (stConfigOrderCustomReqNumberPrefix.parameter != null) {
            AppMgr.getInstance().customOrderPrefix = stConfigOrderCustomReqNumberPrefix.parameter;
        }

        AppMgr.struct_configObj stConfigCreditRemovePrefix = AppMgr.getConfigWithName("CreditRemovePrefix");
        if (stConfigCreditRemovePrefix.parameter != null) {
            AppMgr.getInstance().creditRemovePrefix = stConfigCreditRemovePrefix.parameter.equals("true");
        }
        AppMgr.struct_configObj stConfigAllowSellCasesUnits = AppMgr.getConfigWithName("allowSellCasesUnits");
        if (stConfigAllowSellCasesUnits.parameter != null) {
            AppMgr.getInstance().allowSellCasesUnits = stConfigAllowSellCasesUnits.parameter.equals("true");
        }

        AppMgr.struct_configObj stConfigUseUnitTypeForSalePrice = AppMgr.getConfigWithName("UseUnitTypeForSalePrice");
        if (stConfigUseUnitTypeForSalePrice.parameter != null) {
            AppMgr.useUnitTypeForSalePrice = stConfigUseUnitTypeForSalePrice.parameter.equals("true");
        }
        AppMgr.struct_configObj stOrderPrintCustomFields = AppMgr.getConfigWithName("OrderPrintCustomFields");
        if (stOrderPrintCustomFields.parameter != null) {
            AppMgr.getInstance().orderPrintCustomFields = stOrderPrintCustomFields.parameter.equals("true");
        }

        AppMgr.struct_configObj stZebraPrintSleep = AppMgr.getConfigWithName("ZebraPrintSleep");
        if (stZebraPrintSleep.parameter != null) {
            AppMgr.getInstance().zebraPrintEnableSleep = stZebraPrintSleep.parameter.equals("true");
        }

        AppMgr.struct_configObj stAllowNegativeTotals = AppMgr.getConfigWithName("AllowNegativeTotals");
        if (stAllowNegativeTotals.parameter != null) {
            AppMgr.allowNegativeTotals = stAllowNegativeTotals.parameter.equals("true");
        }
        AppMgr.struct_configObj stConvertToInvoiceKeepRefNo = AppMgr.getConfigWithName("ConvertToInvoiceKeepRefNumber");
        if (stConvertToInvoiceKeepRefNo.parameter != null) {
            AppMgr.convertToInvoiceKeepRefNo = stConvertToInvoiceKeepRefNo.parameter.equals("true");
        }
    }




}
