package com.welraren.classic;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import com.calbetor.listView;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Order-entry screen. Its static fields are shared with the phone cart screen and the adapters, so
 * only one instance's views are live at a time.
 */
public class newOrderActivity extends FragmentActivity
        implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener,
        DepartmentFragment.OnFragmentInteractionListener {

    public static Button btnTotalNewOrder;
    public static int _TransactionTypeCredit = 4;
    public static int _defaultCreditType = 4;
    public static EditText notesItemDetail;

    public static ArrayList<Struct_Product> productsArrayNewOrder;

    public static boolean masMenosDetailBtn = false;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;

    public static listProdAdapterNewOrder adapterProdNewOrder;

    public static boolean isFromRelated = false;
    public static boolean isItemFromScanner = false;

    public static kartListAdapter kartListAdapter_2;

    public static SearchView searchNewOrder;
    public static SearchView searchKartNewOrder;

    public static RelativeLayout globalSideDetail, infoDetailLinearLayout;
    public static Struct_Customer customerSelected;
    public static String selecteTypeView;
    public static Context context;
    public static String showProfit = "";
    public static RelativeLayout labelsAccountInfo, labelsMiscInfo;
    public static int accountOrMiscView = 0;

    public static int showInfoLayout = 0, showKartLayout = 0;
    public static int showCategories = 0;

    /**
     * Reprices an item against its specials, then adds, updates or removes its cart line, syncs
     * the catalog row, refreshes the views and recomputes the order total.
     */
    public static void refreshKartWithNewItem(Struct_Product auxResponseItem) {
        AppMgr.getInstance().extractSpecialItemForId(AppMgr.getInstance().CommonTrxHeader.cAccountId, auxResponseItem.cItemId);

        DecimalFormat df = new DecimalFormat("#.##");
        ArrayList<Struct_Product> groupItemsRef = new ArrayList<Struct_Product>();

        // Pricing is worked out on a deep copy. The caller's item only receives listPrice
        // afterwards.
        Struct_Product tmpItem = listView.deepCopyItem(auxResponseItem);

        Struct_Special_Item_Obj specialToApply = new Struct_Special_Item_Obj();

        // Items without a special keep their price, and any free quantity is cleared.
        if (tmpItem.cItemSpecialId > 0) {
            Double grossPrice = tmpItem.origPrice;
            boolean executed = false;
            Double totalQtyGrouped =  0.0;

            for (int j = 0; j < AppMgr.getInstance().CommonSpecialObjects.size(); j++) {
                Struct_Special_Item_Obj auxSpecial = AppMgr.getInstance().CommonSpecialObjects.get(j);

                if (auxSpecial.cItemSpecialId == tmpItem.cItemSpecialId) {
                    if (auxSpecial.isScale == 1) {
                        // SCALE
                        if (auxSpecial.isGrouped == 0) {
                            // no grouped prices
                            if (tmpItem.orderQty * tmpItem.UMRatio >= auxSpecial.miscAmount ) {
                                specialToApply = auxSpecial;
                                if (auxSpecial.cCalculationTypeId == 1) {
                                    // Fixed Amount
                                    if (Double.compare(tmpItem.listPrice, auxSpecial.amount) != 0) {
                                        tmpItem.listPrice = auxSpecial.amount * auxResponseItem.UMRatio;
                                        grossPrice = tmpItem.listPrice;
                                    }
                                }

                                if (auxSpecial.cCalculationTypeId == 2) {
                                    // Percent discount
                                    Double discountScale = (double) (auxSpecial.amount / 100);
                                    // amount is a percentage of the base-unit price. Example:
                                    // amount 10 with origPrice 5.00 gives 4.50, and with UMRatio
                                    // 12 the listPrice becomes 54.00.
                                    Double grossPriceDisScale = tmpItem.origPrice - (tmpItem.origPrice * discountScale);

                                    if (Double.compare(tmpItem.listPrice, (grossPriceDisScale * tmpItem.UMRatio)) != 0) {
                                        tmpItem.listPrice = grossPriceDisScale * tmpItem.UMRatio;
                                        grossPrice = tmpItem.listPrice;
                                    }
                                }

                            } else {
                                if (j == 0)
                                    tmpItem.listPrice = grossPrice * tmpItem.UMRatio;
                            }
                        } else {
                            // GROUPED PRICES
                            if(!executed) {
                                // Group members already in the cart are reset to their base price.
                                // That way the threshold check starts from unpriced lines.
                                for (int pindex = 0; pindex < AppMgr.MainCartList.size(); pindex++) {
                                    Struct_Product tarItem = AppMgr.MainCartList.get(pindex);

                                    if (tarItem.cItemSpecialGroupId == auxSpecial.cItemSpecialGroupId) {
                                        if (Double.compare(tarItem.listPrice, tarItem.origPrice) != 0) {
                                            tarItem.listPrice = tarItem.origPrice * tarItem.UMRatio;
                                        }
                                    }
                                }

                                for (int i = 0; i < productsArrayNewOrder.size(); i++) {
                                    Struct_Product tarItem = productsArrayNewOrder.get(i);
                                    if (tarItem.cItemSpecialGroupId == auxSpecial.cItemSpecialGroupId) {

                                        groupItemsRef.add(tarItem);

                                        if (Double.compare(tarItem.listPrice, tarItem.origPrice) != 0) {
                                            tarItem.listPrice = tarItem.origPrice * tarItem.UMRatio;
                                        }

                                        Double qtySelected = 0.0;

                                        // The item being edited contributes its new quantity from
                                        // tmpItem. Its catalog row may still hold the quantity
                                        // from before this change.
                                        if (tmpItem.cItemId.equals(tarItem.cItemId)) {
                                            if (Double.compare(tmpItem.listPrice, tmpItem.origPrice * tmpItem.UMRatio) != 0) {
                                                tmpItem.listPrice = tmpItem.origPrice * tmpItem.UMRatio;
                                            }

                                            qtySelected = tmpItem.orderQty * tmpItem.UMRatio;

                                        } else {
                                            qtySelected = tarItem.orderQty * tarItem.UMRatio;
                                        }

                                        totalQtyGrouped += qtySelected;
                                    }
                                }

                                executed = true;
                            }

                            // The threshold is checked against the combined base-unit quantity of
                            // every catalog item in the group. Example: 6 + 10 units against
                            // miscAmount 15 qualifies.
                            if (totalQtyGrouped >= auxSpecial.miscAmount) {
                                specialToApply = auxSpecial;
                            }
                        }
                    } else {
                        // QTYBUY
                        switch (auxSpecial.cCalculationTypeId) {
                            case 1:
                                // Fixed Amount
                                if (Double.compare(tmpItem.listPrice, auxSpecial.amount * tmpItem.UMRatio) != 0)
                                    tmpItem.listPrice = auxSpecial.amount * tmpItem.UMRatio;
                                break;
                            case 2:
                                // Percent discount
                                Double discount = (double) (auxSpecial.amount / 100);
                                Double grossPriceDis = tmpItem.origPrice - (tmpItem.origPrice * discount);

                                if (Double.compare(tmpItem.listPrice, grossPriceDis * tmpItem.UMRatio) != 0)
                                    tmpItem.listPrice = grossPriceDis * tmpItem.UMRatio;

                                break;
                            case 3:
                                // Free quantity
                                Double qtyFree = 0.0;
                                Double totalBuy = tmpItem.orderQty * tmpItem.UMRatio;
                                // The free quantity is whole units only. Example: amount 10 bought
                                // earns miscAmount 1 free, so totalBuy 25 gives floor(2.5 × 1) =
                                // 2.
                                qtyFree = Math.floor( (totalBuy / auxSpecial.amount) * auxSpecial.miscAmount );
                                tmpItem.freeQty = qtyFree;
                                break;

                            case 4:
                                // Promo price

                                if (auxSpecial.isGrouped == 0) {
                                    // With a positive UMRatio both sides scale equally, so this
                                    // compares orderQty with amount in selling units. Below the
                                    // threshold the price falls back to origPrice.
                                    if (tmpItem.orderQty * tmpItem.UMRatio >= auxSpecial.amount * tmpItem.UMRatio) {
                                        tmpItem.listPrice = auxSpecial.miscAmount * tmpItem.UMRatio;
                                    } else {
                                        tmpItem.listPrice = tmpItem.origPrice * tmpItem.UMRatio;
                                    }
                                } else {
                                    // GROUP
                                    if(!executed) {
                                        for (int pindex = 0; pindex < AppMgr.MainCartList.size(); pindex++) {
                                            Struct_Product tarItem = AppMgr.MainCartList.get(pindex);

                                            if (tarItem.cItemSpecialGroupId == auxSpecial.cItemSpecialGroupId) {
                                                if (Double.compare(tarItem.listPrice, tmpItem.origPrice * tmpItem.UMRatio) != 0) {
                                                    tarItem.listPrice = tarItem.origPrice * tarItem.UMRatio;
                                                }
                                            }
                                        }

                                        for (int i = 0; i < productsArrayNewOrder.size(); i++) {
                                            Struct_Product tarItem = productsArrayNewOrder.get(i);
                                            if (tarItem.cItemSpecialGroupId == auxSpecial.cItemSpecialGroupId) {

                                                groupItemsRef.add(tarItem);

                                                if (Double.compare(tarItem.listPrice, tarItem.origPrice * tarItem.UMRatio) != 0) {
                                                    tarItem.listPrice = tarItem.origPrice * tarItem.UMRatio;
                                                }

                                                Double qtySelected = 0.0;

                                                if (tmpItem.cItemId.equals(tarItem.cItemId)) {
                                                    if (Double.compare(tmpItem.listPrice, tmpItem.origPrice * tmpItem.UMRatio) != 0) {
                                                        tmpItem.listPrice = tmpItem.origPrice * tmpItem.UMRatio;
                                                    }
                                                    qtySelected = tmpItem.orderQty;
                                                } else {
                                                    qtySelected = tarItem.orderQty;
                                                }

                                                totalQtyGrouped += qtySelected * tmpItem.UMRatio;
                                            }
                                        }

                                        executed = true;
                                    }

                                    if (totalQtyGrouped >= auxSpecial.amount) {
                                        specialToApply = auxSpecial;
                                    }
                                }

                                break;

                            case 5:
                                // Promo discount
                                if (tmpItem.orderQty * tmpItem.UMRatio >= auxSpecial.amount) {
                                    Double discount2 = (double) (auxSpecial.miscAmount / 100);
                                    Double grossPriceDis2 = tmpItem.origPrice - (tmpItem.origPrice * discount2);

                                    if (Double.compare(tmpItem.listPrice, (grossPriceDis2 * tmpItem.UMRatio)) != 0)
                                        tmpItem.listPrice = (grossPriceDis2 * tmpItem.UMRatio);
                                } else {
                                    tmpItem.listPrice = tmpItem.origPrice * tmpItem.UMRatio;
                                }
                                break;
                            case 6:
                                // Price deduction
                                tmpItem.listPrice = (tmpItem.origPrice - auxSpecial.amount) * tmpItem.UMRatio;
                                break;
                        }
                    }
                }
            }
        } else {
            tmpItem.freeQty = 0.0;
        }

        // Only listPrice is copied back to the caller's item. Quantity and xref changes stay on
        // tmpItem and the cart.
        auxResponseItem.listPrice = tmpItem.listPrice;

        // This runs when the chosen special is grouped. It reprices every active cart line in the
        // group and the catalog rows collected in groupItemsRef, so the whole group shows the same
        // price.
        if (tmpItem.cItemSpecialId > 0 && specialToApply.isGrouped == 1) {
            groupCalculationTypeForItemAndSpecial(tmpItem, specialToApply);

            for (int g = 0; g < AppMgr.MainCartList.size(); g++) {
                Struct_Product groupedItem = AppMgr.MainCartList.get(g);
                if (specialToApply.cItemSpecialGroupId == groupedItem.cItemSpecialGroupId) {
                    if (groupedItem.itemStatusId == 1) {
                        groupCalculationTypeForItemAndSpecial(groupedItem, specialToApply);

                        if(!groupedItem.cItemId.equals(tmpItem.cItemId)) {
                            AppMgr.getInstance().addItemsCartDBInsert(tmpItem, String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId));
                        } else {
                            tmpItem.listPrice = groupedItem.listPrice;
                        }
                    }
                }
            }

            for (int g = 0; g < groupItemsRef.size(); g++) {
                Struct_Product groupedItem2 = groupItemsRef.get(g);
                if (groupedItem2.cItemSpecialGroupId == specialToApply.cItemSpecialGroupId) {
                    switch (specialToApply.cCalculationTypeId) {
                        case 1:
                            // Fixed Amount
                            if (Double.compare(groupedItem2.listPrice, specialToApply.amount) != 0)
                                groupedItem2.listPrice = specialToApply.amount;
                            break;
                        case 2:
                            // Percent discount
                            Double discountGroup = specialToApply.amount / 100;
                            Double grossPriceDisGroup = groupedItem2.origPrice - (groupedItem2.origPrice * discountGroup);
                            if (Double.compare(groupedItem2.listPrice, (grossPriceDisGroup)) != 0)
                                groupedItem2.listPrice = grossPriceDisGroup;
                            break;
                        case 4:
                            // Promo price
                            if (Double.compare(groupedItem2.listPrice, specialToApply.miscAmount) != 0)
                                groupedItem2.listPrice = specialToApply.miscAmount;
                            break;
                        default:
                            if (Double.compare(groupedItem2.listPrice, groupedItem2.origPrice) != 0)
                                groupedItem2.listPrice = groupedItem2.origPrice;
                    }
                }
            }


        }

        // Required items are never left at zero or below. The tiny quantity keeps them out of the
        // zero-quantity removal branch and lets them pass the positive-quantity add check further
        // down.
        if (tmpItem.isRequired && tmpItem.orderQty <= 0) {
            tmpItem.orderQty = 0.00001;
        } else {
            if (tmpItem.isRequired && tmpItem.orderQty >= 1) {
                tmpItem.orderQty = Double.valueOf(df.format(tmpItem.orderQty));
            }
        }

        Boolean existItemXref = false;

        for (int i = 0; i < AppMgr.MainCartList.size(); i++) {
            Struct_Product tarItem = AppMgr.MainCartList.get(i);

            // A cart line is identified by item id, itemIndex, department and lineNumber together.
            // The same item can therefore sit on several lines.
            if (tmpItem.getcItemId().equals(tarItem.getcItemId()) && tmpItem.itemIndex == tarItem.itemIndex &&
                    tmpItem.departmentId == tarItem.departmentId && tmpItem.lineNumber == tarItem.lineNumber) {
                // Zero quantity removes the line and its xref record. existItemXref still ends up
                // true, so the item is not re-added below.
                if (tmpItem.getOrderQty() == 0) {
                    AppMgr.MainCartList.remove(i);

                    if (AppMgr.isTablet) {
                        if (!isFromRelated)
                            newOrderActivity.destroyItemDetail();

                        adapterProdNewOrder.notifyDataSetChanged();
                        gridAdapterNewOrder.notifyDataSetChanged();

                    } else {
                        if (!isFromRelated)
                            CartPhoneActivity.hideDetailPhone();
                    }

                    AppMgr.getInstance().removeItemXref(tarItem.ItemXrefId);
                    tmpItem.lineNumber = 0;
                    tmpItem.ItemXrefId = 0;

                } else {
                    // Update on list
                    if (auxResponseItem.ItemXrefId > 0)
                        existItemXref = true;
                    else
                        existItemXref = false;

                    // A credit line on a non-credit order, when addDuplicateCredit is set, gets
                    // the next itemIndex. It then skips the update so a separate line can be added
                    // after the loop.
                    if (tmpItem.itemStatusId >= _defaultCreditType && AppMgr.getInstance().ActiveOrderTypeId != _defaultCreditType) {
                        if(addDuplicateCredit) {
                            tmpItem.itemIndex = auxResponseItem.itemIndex + 1;
                            continue;
                        }
                    }

                    // For a duplicate, this line is left untouched and the bumped itemIndex makes
                    // tmpItem a new line.
                    if (isDuplicate) {
                        existItemXref = false;
                        tmpItem.itemIndex = auxResponseItem.itemIndex + 1;
                        continue;
                    }

                    tmpItem.ItemXrefId = tarItem.ItemXrefId;
                    tarItem.orderQty = tmpItem.orderQty;
                    tarItem.itemStatusId = tmpItem.itemStatusId;
                    // The cart slot now holds the repriced copy, which keeps the existing
                    // ItemXrefId.
                    AppMgr.MainCartList.set(i, tmpItem);
                    AppMgr.getInstance().addItemsCartDBInsert(tmpItem, String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId));
                }

                existItemXref = true;
            }
        }



        // Credit lines on a non-credit order are only added with a negative quantity. All other
        // lines are only added with a positive quantity.
        if (tmpItem.itemStatusId >= _defaultCreditType && AppMgr.getInstance().ActiveOrderTypeId != _TransactionTypeCredit) {
            if (!existItemXref && tmpItem.orderQty < 0) {
                AppMgr.MainCartList.add(tmpItem);
                AppMgr.getInstance().addItemsCartDBInsert(tmpItem, String.valueOf(AppMgr.getInstance().ActiveOrderReqId));
            }
        } else if (!existItemXref && tmpItem.getOrderQty() > 0) {
            AppMgr.MainCartList.add(tmpItem);
            AppMgr.getInstance().addItemsCartDBInsert(tmpItem, String.valueOf(AppMgr.getInstance().ActiveOrderReqId));
        }

        // The matching catalog row mirrors the cart line so the product list shows the same
        // quantity, price and unit.
        for (int j = 0; j < productsArrayNewOrder.size(); j++) {
            Struct_Product tarItem = productsArrayNewOrder.get(j);

            if (tmpItem.cItemId.equals(tarItem.cItemId) && tmpItem.departmentId == tarItem.departmentId &&
                    tmpItem.itemIndex == tarItem.itemIndex) {
                tarItem.orderQty = tmpItem.orderQty;
                tarItem.listPrice = tmpItem.listPrice;
                tarItem.ItemXrefId = tmpItem.ItemXrefId;
                tarItem.lineNumber = tmpItem.lineNumber;
                tarItem.UM = tmpItem.UM;
                tarItem.misc = tmpItem.misc;
                tarItem.cItemUMId = tmpItem.cItemUMId;
                break;
            }

        }

        countItemsNewOrder();

        if (AppMgr.isTablet) {
            // On tablets the cart adapter tracks the last changed item as the selected one.
            kartListAdapter.itemSelected = tmpItem;

            if (!isFromRelated) {
                // Refreshes right side text label cluster
                refreshItemLabelsDetailWithItem(tmpItem);
            }

            isFromRelated = false;

            // Notes can only be edited for an item that has a quantity.
            if (tmpItem.getOrderQty() != 0) {
                notesItemDetail.setEnabled(true);
            } else {
                notesItemDetail.setEnabled(false);
            }
        } else {
            // PHONE
            if (CartPhoneActivity.OnlyCart && CartPhoneActivity.kartListAdapterPhone_2 != null) {
                // Clearing the filter makes the cart list show every line again.
                CartPhoneActivity.kartListAdapterPhone_2.getFilter().filter("");
                CartPhoneActivity.kartListAdapterPhone_2.notifyDataSetChanged();
            } else {
                if (CartPhoneActivity.adapterProdNewOrderCart != null)
                    CartPhoneActivity.adapterProdNewOrderCart.notifyDataSetChanged();
            }


            if (!isFromRelated)
                CartPhoneActivity.refreshItemDetailPhone(tmpItem);


            isFromRelated = false;
        }

        // These flags apply to a single call and are reset here, so the next item starts clean.
        isDuplicate = false;
        isItemFromScanner = false;
        kartListAdapter_2.getFilter().filter("");
        kartListAdapter_2.notifyDataSetChanged();

        updateTotalOrder();
    }

    public static boolean addDuplicateCredit = false;

    /**
     * Loads or creates the header for the selected customer before totals are drawn.
     */
    private void prepareTransactionHeader() {
        // An ActiveOrderReqId of 0 means a new order. Its header is built with id 0 and saved at
        // once, while an existing order's header is loaded by id.
        if (AppMgr.getInstance().ActiveOrderReqId == 0) {
            AppMgr.getInstance().CommonTrxHeader = AppMgr.getInstance().extractHeaderWIthIdAndCustomer(0, customerSelected, this);
            saveOrUpdateTransactionInProgress();
        } else
            AppMgr.getInstance().CommonTrxHeader = AppMgr.getInstance().extractHeaderWIthIdAndCustomer(AppMgr.getInstance().ActiveOrderReqId, customerSelected, this);

        // The manager's context is set before totals are drawn.
        AppMgr.getInstance().setContext(this);
        updateTotalOrder();
    }

    public static boolean isDuplicate = false;

    public static void saveOrUpdateTransactionInProgress() {
        AppMgr.getInstance().saveOrUpdateTransactionHeader(AppMgr.getInstance().CommonTrxHeader);
    }

    /**
     * Recomputes order total, tax, credit and margin from the cart. It writes them to the
     * transaction header and both total buttons.
     */
    public static void updateTotalOrder() {
        // Get total value for order
        NumberFormat fmt = NumberFormat.getCurrencyInstance();
        Double total = 0.0, taxTotal = 0.0, costTotal = 0.0;
        Double totalCredit = 0.0;

        for (int i = 0; i < AppMgr.MainCartList.size(); i++) {
            Struct_Product tmpitem = AppMgr.MainCartList.get(i);

            Double priceItem = 0.0;

            // Credit lines on a non-credit order go into totalCredit instead of priceItem. Lines
            // added at 375 carry a negative quantity, so they lower the total.
            if (tmpitem.itemStatusId >= 4 && AppMgr.getInstance().ActiveOrderTypeId != 4) {
                totalCredit += tmpitem.orderQty * tmpitem.listPrice;
                priceItem = 0.0;
            } else {
                priceItem += tmpitem.orderQty * tmpitem.listPrice;
            }

            // Weight is applied only to status 1 lines, and only when the multiply-by-weight
            // setting is on.
            if (tmpitem.itemStatusId == 1 && AppMgr.configMultQtyByWeight) {
                priceItem = priceItem * tmpitem.unitWeight;
            }

            // Cost total for the profit margin
            if (showProfit.equals("true") || AppMgr.orderLowProfitPercent>0) {
                // Cost is summed only when profit is shown or a low-profit percentage is
                // configured. Otherwise costTotal stays 0.
                costTotal += tmpitem.costPrice * tmpitem.UMRatio * tmpitem.orderQty;
            }

            // Taxes
            if (customerSelected.tax1Exempt != 1 && !tmpitem.tax1Exempt.equals("1")) {
                if (customerSelected.taxRate > 0) {
                    if (tmpitem.itemStatusId >= 4 && AppMgr.getInstance().ActiveOrderTypeId != _TransactionTypeCredit)
                        taxTotal = taxTotal - (totalCredit * customerSelected.taxRate);
                    else
                        taxTotal += (priceItem * (customerSelected.taxRate / 100.0));
                }
            }

            if (customerSelected.tax2Exempt != 1 && !tmpitem.tax2Exempt.equals("1")) {
                if (customerSelected.taxRate2 > 0) {
                    if (tmpitem.itemStatusId >= 4 && AppMgr.getInstance().ActiveOrderTypeId != _TransactionTypeCredit)
                        taxTotal = taxTotal - (totalCredit * customerSelected.taxRate2);
                    else
                        taxTotal += (priceItem * customerSelected.taxRate2);
                }
            }

            // Running totals are rounded after every line, so the grand total is a sum of rounded
            // line values.
            costTotal = AppMgr.getInstance().roundingNumber(costTotal);

            taxTotal = AppMgr.getInstance().roundingNumber(taxTotal);
            priceItem = AppMgr.getInstance().roundingNumber(priceItem);
            totalCredit = AppMgr.getInstance().roundingNumber(totalCredit);
            total += priceItem;
        }

        // totalCredit is added once, after the loop, since it accumulates across all lines.
        total += totalCredit;

        // Discount and payment reduce only the amount shown on the button. The header keeps the
        // total before them.
        Double totalDue = total;

        // Apply discount and payment
        if (AppMgr.getInstance().CommonTrxHeader.discountAmount > 0)
            totalDue -= AppMgr.getInstance().CommonTrxHeader.discountAmount;

        if (AppMgr.getInstance().CommonTrxHeader.paymentAmount > 0)
            totalDue -= AppMgr.getInstance().CommonTrxHeader.paymentAmount;

        btnTotalNewOrder.setText(String.format(Locale.getDefault(), "TOTAL  %s",
                AppMgr.getInstance().formatMoney(totalDue)));

        if (CartPhoneActivity.BtnTotalPhone != null) {
            CartPhoneActivity.BtnTotalPhone.setText(String.format(Locale.getDefault(), "TOTAL  %s",
                    AppMgr.getInstance().formatMoney(totalDue)));
        }

        Double profitPerc = 0.0;

        if((showProfit.equals("true") && !AppMgr.getInstance().showMrgProfitZero)||(AppMgr.orderLowProfitPercent > 0 )){
            // The margin is computed only when cost is known, and otherwise stays 0. Example:
            // total 200 and cost 150 give 25%.
            if(costTotal>0)
                profitPerc = ((total-costTotal)/total)*100;

            // The button shows the margin only when profit display is on. A low-profit setting
            // alone computes it without showing it.
            if(showProfit.equals("true") && !AppMgr.getInstance().showMrgProfitZero) {
                btnTotalNewOrder.setText(String.format(Locale.getDefault(), "TOTAL %s  (%.2f%%)",
                        AppMgr.getInstance().formatMoney(totalDue), profitPerc));

                if (CartPhoneActivity.BtnTotalPhone != null) {
                    CartPhoneActivity.BtnTotalPhone.setText(String.format(Locale.getDefault(), "TOTAL  %s   (%.2f%%)",
                            AppMgr.getInstance().formatMoney(totalDue), profitPerc));
                }
            }
        }

        AppMgr.getInstance().CommonTrxHeader.taxAmount = taxTotal;
        AppMgr.getInstance().CommonTrxHeader.totalCostAmount = profitPerc;
        AppMgr.getInstance().CommonTrxHeader.totalAmount = total;
        AppMgr.getInstance().CommonTrxHeader.creditAmount = totalCredit;
    }

    /**
     * Every cart line is written again under ActiveOrderReqId with its ItemXrefId cleared first.
     */
    public static void CopyItems() {
        for (int i = 0; i < AppMgr.MainCartList.size(); i++) {
            Struct_Product tmpitem = AppMgr.MainCartList.get(i);
            tmpitem.ItemXrefId = 0;
            AppMgr.getInstance().addItemsCartDBInsert(tmpitem, String.valueOf(AppMgr.getInstance().ActiveOrderReqId));
        }
    }

    public static void itemClicked(int index) {
        globalSideDetail.setVisibility(View.VISIBLE);

        // The account or misc labels slide in only when no info, cart or category panel is open.
        if (showInfoLayout == 0 && showKartLayout == 0 && showCategories == 0) {
            if (accountOrMiscView == 0) {
                SlideAnimationUtils.slideInFromLeft(context, labelsAccountInfo);
                labelsAccountInfo.setVisibility(View.VISIBLE);
            } else {
                SlideAnimationUtils.slideInFromLeft(context, labelsMiscInfo);
                labelsMiscInfo.setVisibility(View.VISIBLE);
            }
        }

        setColumnCatalogWidth_forView(selecteTypeView, false);

        renderDetailForSelectedItem(index, true);
        masMenosDetailBtn = true;

        searchNewOrder.clearFocus();
        searchKartNewOrder.setIconified(true);
        searchKartNewOrder.clearFocus();
    }

    public static void renderSideItemDetail() {
        // The isShown check stops the slide-in from replaying when the panel is already visible.
        if (!infoDetailLinearLayout.isShown()) {
            SlideAnimationUtils.slideInFromLeft(context, infoDetailLinearLayout);
            infoDetailLinearLayout.setVisibility(View.VISIBLE);
            infoDetailLinearLayout.getBackground().setAlpha(250);
        }
    }

    public void changeTextSize(double scale) {
        // Overrides the font scale for this activity's resources only.
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = (float) scale;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // scaledDensity follows the new font scale so text sized in sp changes with it. Example:
        // fontScale 1.2 at density 2 gives 2.4.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }
}
