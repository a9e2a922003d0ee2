/*
 * Binds the wide-screen variant of the new-order screen to the views of an already inflated root.
 * The public constructor gives the root and a table of view ids to mapBindings, which fills a
 * 180-slot array. The private constructor casts each slot to a base-class field, passing null for
 * fields this variant has no view for. No variables or observable fields are declared, so binding
 * work is only dirty-flag bookkeeping: invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings clears it, all under the
 * instance lock.
 */
package com.welraren.classic.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.welraren.classic.R;

public class ActivityNewOrderBindingSw600dpImpl extends ActivityNewOrderBinding  {

    /**
     * No included layouts are registered, so the customMenu view is found only through
     * sViewsWithIds and is wrapped separately in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns; the values run
     * from 1 to 179 with no gaps or repeats, leaving slot 0 for the root, which the private
     * constructor reads as (FrameLayout) bindings[0].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is not cast to a view type: the private constructor passes
        // TopMenuOptionsBinding.bind of this view when the slot is filled, and null when it is
        // empty.
        sViewsWithIds.put(R.id.customMenu, 1);
        sViewsWithIds.put(R.id.globalViewNewOrderTablet, 2);
        sViewsWithIds.put(R.id.new_order_toolbar, 3);
        sViewsWithIds.put(R.id.backNewOrder, 4);
        sViewsWithIds.put(R.id.title_new_order, 5);
        sViewsWithIds.put(R.id.searchNewOrder, 6);
        sViewsWithIds.put(R.id.btnFilterNewOrder, 7);
        sViewsWithIds.put(R.id.btnSortNewOrder, 8);
        sViewsWithIds.put(R.id.searchUpc, 9);
        sViewsWithIds.put(R.id.btnFilterAndSort, 10);
        sViewsWithIds.put(R.id.submenu_new_order_toolbar, 11);
        sViewsWithIds.put(R.id.btnInfoCustomer, 12);
        sViewsWithIds.put(R.id.btnYouKart, 13);
        sViewsWithIds.put(R.id.badge_noti_newOrder, 14);
        sViewsWithIds.put(R.id.btnCategoryNewOrder, 15);
        sViewsWithIds.put(R.id.badge_countProducts_newOrder, 16);
        sViewsWithIds.put(R.id.selectedCategoryText, 17);
        sViewsWithIds.put(R.id.layoutLocation, 18);
        sViewsWithIds.put(R.id.iconLocation, 19);
        sViewsWithIds.put(R.id.locationText, 20);
        sViewsWithIds.put(R.id.quickCode, 21);
        sViewsWithIds.put(R.id.btnHistoryNewOrder, 22);
        sViewsWithIds.put(R.id.btnHistoryNewOrder2, 23);
        sViewsWithIds.put(R.id.btnMenuOptionsCatalog, 24);
        sViewsWithIds.put(R.id.linear3, 25);
        // Slot numbers carry no meaning of their own; each only has to match the index the private
        // constructor reads, e.g. globalSideDetail at 26 comes back as (RelativeLayout)
        // bindings[26].
        sViewsWithIds.put(R.id.globalSideDetail, 26);
        sViewsWithIds.put(R.id.accountInfoMisc, 27);
        sViewsWithIds.put(R.id.labelsAccountInfo, 28);
        sViewsWithIds.put(R.id.customerLabel, 29);
        sViewsWithIds.put(R.id.accountLabel, 30);
        sViewsWithIds.put(R.id.accountText, 31);
        sViewsWithIds.put(R.id.contactLabel, 32);
        sViewsWithIds.put(R.id.contactText, 33);
        sViewsWithIds.put(R.id.termsLabel, 34);
        sViewsWithIds.put(R.id.termsText, 35);
        sViewsWithIds.put(R.id.taxSelection, 36);
        sViewsWithIds.put(R.id.phoneLabel, 37);
        sViewsWithIds.put(R.id.phoneText, 38);
        sViewsWithIds.put(R.id.eMailLabel, 39);
        sViewsWithIds.put(R.id.eMailText, 40);
        sViewsWithIds.put(R.id.prevVisitLabel, 41);
        sViewsWithIds.put(R.id.prevVisitText, 42);
        sViewsWithIds.put(R.id.lastVisitLabel, 43);
        sViewsWithIds.put(R.id.lastVisitText, 44);
        sViewsWithIds.put(R.id.addressLabel, 45);
        sViewsWithIds.put(R.id.addressText, 46);
        sViewsWithIds.put(R.id.shipToLabel, 47);
        sViewsWithIds.put(R.id.shipToValue, 48);
        sViewsWithIds.put(R.id.customFieldMinimumAmountLabel, 49);
        sViewsWithIds.put(R.id.customFieldMinimumAmountText, 50);
        sViewsWithIds.put(R.id.labelMiscDate, 51);
        sViewsWithIds.put(R.id.textMiscDate, 52);
        sViewsWithIds.put(R.id.labelMiscShipDate, 53);
        sViewsWithIds.put(R.id.textMiscShipDate, 54);
        sViewsWithIds.put(R.id.labelReferenceNumber, 55);
        sViewsWithIds.put(R.id.textReferenceNumber, 56);
        sViewsWithIds.put(R.id.labelCustPO, 57);
        sViewsWithIds.put(R.id.textCustPO, 58);
        sViewsWithIds.put(R.id.labelNotesMisc, 59);
        sViewsWithIds.put(R.id.textNotesMisc, 60);
        sViewsWithIds.put(R.id.labelsMiscInfo, 61);
        // kartNewOrderView is slot 62 and is read back as a LinearLayout, and its list
        // kartListProdNewOrder at 64 as a ListView; a view whose real class differs from its cast
        // throws ClassCastException while the binding is built.
        sViewsWithIds.put(R.id.kartNewOrderView, 62);
        sViewsWithIds.put(R.id.searchKartNewOrder, 63);
        sViewsWithIds.put(R.id.kartListProdNewOrder, 64);
        sViewsWithIds.put(R.id.categoriesView, 65);
        sViewsWithIds.put(R.id.layout, 66);
        sViewsWithIds.put(R.id.fake_layouy, 67);
        sViewsWithIds.put(R.id.category_bar, 68);
        sViewsWithIds.put(R.id.backCategory, 69);
        sViewsWithIds.put(R.id.titleCategory, 70);
        sViewsWithIds.put(R.id.expandableListView, 71);
        sViewsWithIds.put(R.id.expandableListView2, 72);
        sViewsWithIds.put(R.id.expandableListView3, 73);
        sViewsWithIds.put(R.id.expandableListView4, 74);
        sViewsWithIds.put(R.id.expandableListView5, 75);
        sViewsWithIds.put(R.id.productDetailKart, 76);
        sViewsWithIds.put(R.id.detailsRelatedBar, 77);
        sViewsWithIds.put(R.id.btnDetailsPhone, 78);
        sViewsWithIds.put(R.id.btnRelatedPhone, 79);
        sViewsWithIds.put(R.id.btnAddCreditCart, 80);
        sViewsWithIds.put(R.id.scrollViewDetail, 81);
        sViewsWithIds.put(R.id.relativeTopDetail, 82);
        sViewsWithIds.put(R.id.code_prod_detail, 83);
        sViewsWithIds.put(R.id.closeDetailProduct, 84);
        sViewsWithIds.put(R.id.LargeCredLabel, 85);
        sViewsWithIds.put(R.id.labelsProducts, 86);
        sViewsWithIds.put(R.id.productLabel, 87);
        sViewsWithIds.put(R.id.categoryLabel, 88);
        sViewsWithIds.put(R.id.upcLabel, 89);
        sViewsWithIds.put(R.id.priceLabel, 90);
        sViewsWithIds.put(R.id.priceText, 91);
        sViewsWithIds.put(R.id.priceULabel, 92);
        sViewsWithIds.put(R.id.priceUText, 93);
        sViewsWithIds.put(R.id.priceMLabel, 94);
        sViewsWithIds.put(R.id.priceMText, 95);
        sViewsWithIds.put(R.id.qtyLabel, 96);
        sViewsWithIds.put(R.id.buttonsRelativeDetail, 97);
        sViewsWithIds.put(R.id.btnMenosDetailCart, 98);
        sViewsWithIds.put(R.id.textQtyDetailCart, 99);
        sViewsWithIds.put(R.id.btnMasDetailCart, 100);
        sViewsWithIds.put(R.id.totalLabelDet, 101);
        sViewsWithIds.put(R.id.totalValueDet, 102);
        sViewsWithIds.put(R.id.inStockLabel, 103);
        sViewsWithIds.put(R.id.inStockText, 104);
        // UM is read as a TextView from slot 105, so changing its widget type in the layout needs
        // the matching cast changed as well.
        sViewsWithIds.put(R.id.UM, 105);
        sViewsWithIds.put(R.id.layoutForCredit, 106);
        sViewsWithIds.put(R.id.labelCredType, 107);
        sViewsWithIds.put(R.id.credTypeValue, 108);
        sViewsWithIds.put(R.id.lineCre, 109);
        sViewsWithIds.put(R.id.labelPackSize, 110);
        sViewsWithIds.put(R.id.textPackSize, 111);
        sViewsWithIds.put(R.id.labelCommission, 112);
        sViewsWithIds.put(R.id.cost, 113);
        sViewsWithIds.put(R.id.profit, 114);
        sViewsWithIds.put(R.id.detailDocumentsView, 115);
        sViewsWithIds.put(R.id.layoutCustomFieldsDetail, 116);
        sViewsWithIds.put(R.id.miscDetail, 117);
        sViewsWithIds.put(R.id.miscDetailVal, 118);
        sViewsWithIds.put(R.id.noteItemDetail, 119);
        sViewsWithIds.put(R.id.labelHistory, 120);
        sViewsWithIds.put(R.id.history_date1, 121);
        sViewsWithIds.put(R.id.date1_history1, 122);
        sViewsWithIds.put(R.id.value_date1, 123);
        sViewsWithIds.put(R.id.history_date2, 124);
        sViewsWithIds.put(R.id.date2_history2, 125);
        sViewsWithIds.put(R.id.value_date2, 126);
        sViewsWithIds.put(R.id.history_date3, 127);
        sViewsWithIds.put(R.id.date3_history3, 128);
        sViewsWithIds.put(R.id.value_date3, 129);
        sViewsWithIds.put(R.id.labelCreditHistory, 130);
        sViewsWithIds.put(R.id.historyC1, 131);
        sViewsWithIds.put(R.id.dateC1, 132);
        sViewsWithIds.put(R.id.qtyC1, 133);
        sViewsWithIds.put(R.id.historyC2, 134);
        sViewsWithIds.put(R.id.dateC2, 135);
        sViewsWithIds.put(R.id.qtyC2, 136);
        sViewsWithIds.put(R.id.historyC3, 137);
        sViewsWithIds.put(R.id.dateC3, 138);
        sViewsWithIds.put(R.id.qtyC3, 139);
        // SpecView at 140 and SideViewRelated at 142 are both read as RelativeLayout; specDetails
        // at 141, between them, is read as a LinearLayout.
        sViewsWithIds.put(R.id.SpecView, 140);
        sViewsWithIds.put(R.id.specDetails, 141);
        sViewsWithIds.put(R.id.SideViewRelated, 142);
        sViewsWithIds.put(R.id.listRelateds, 143);
        sViewsWithIds.put(R.id.approveAndTotalBtns, 144);
        sViewsWithIds.put(R.id.btnApprove, 145);
        sViewsWithIds.put(R.id.btnTotal, 146);
        // prodListNewOrder at 147 holds listProdNewOrder at 148 (ListView) and GridProdNewOrder at
        // 149 (GridView), which reach the base class as separate arguments.
        sViewsWithIds.put(R.id.prodListNewOrder, 147);
        sViewsWithIds.put(R.id.listProdNewOrder, 148);
        sViewsWithIds.put(R.id.GridProdNewOrder, 149);
        sViewsWithIds.put(R.id.filterSortView, 150);
        sViewsWithIds.put(R.id.filter1, 151);
        sViewsWithIds.put(R.id.inStockFilter, 152);
        sViewsWithIds.put(R.id.filter2, 153);
        sViewsWithIds.put(R.id.notOnCartFilter, 154);
        sViewsWithIds.put(R.id.filter3, 155);
        sViewsWithIds.put(R.id.neverOrderedFilter, 156);
        sViewsWithIds.put(R.id.filter4, 157);
        sViewsWithIds.put(R.id.newFilter, 158);
        sViewsWithIds.put(R.id.filter5, 159);
        sViewsWithIds.put(R.id.onCartFilter, 160);
        sViewsWithIds.put(R.id.filter6, 161);
        sViewsWithIds.put(R.id.OnSaleFilter, 162);
        sViewsWithIds.put(R.id.sorting1, 163);
        sViewsWithIds.put(R.id.sortDate, 164);
        sViewsWithIds.put(R.id.sorting2, 165);
        sViewsWithIds.put(R.id.sortQty, 166);
        sViewsWithIds.put(R.id.sorting3, 167);
        sViewsWithIds.put(R.id.sortName, 168);
        sViewsWithIds.put(R.id.sorting4, 169);
        sViewsWithIds.put(R.id.sortCode, 170);
        sViewsWithIds.put(R.id.sorting5, 171);
        sViewsWithIds.put(R.id.sortGroup, 172);
        sViewsWithIds.put(R.id.sorting6, 173);
        // DescendingSort is slot 174 and is the first view handed to the base constructor, as
        // (SwitchCompat) bindings[174].
        sViewsWithIds.put(R.id.DescendingSort, 174);
        sViewsWithIds.put(R.id.mainOptionsView, 175);
        sViewsWithIds.put(R.id.titleOptions, 176);
        sViewsWithIds.put(R.id.multiOptionsLayout, 177);
        sViewsWithIds.put(R.id.loadingView, 178);
        // pgBar takes slot 179, the highest index a 180-element array holds; a new view needs a
        // new slot here and a larger size in the public constructor.
        sViewsWithIds.put(R.id.pgBar, 179);
    }

    public ActivityNewOrderBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root and puts each view whose id appears in
        // sViewsWithIds into its mapped slot; a view not found leaves its slot null, which every
        // plain cast in the private constructor passes through unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 180, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the arguments, not their names, ties each slot to a base-class field, so adding
     * or removing a parameter shifts every argument after it.
     */
    private ActivityNewOrderBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 after root is the count of observed local fields, which fits onFieldChange having
        // nothing to watch, and each literal null fills a base-class field that this layout
        // provides no view for.
        super(bindingComponent, root, 0, null, null, (SwitchCompat) bindings[174], (GridView) bindings[149], (TextView) bindings[85], null,
                (SwitchCompat) bindings[162], null, null, null, (RelativeLayout) bindings[142], (RelativeLayout) bindings[140], null,
                (TextView) bindings[105], null, null, null, (LinearLayout) bindings[27], (TextView) bindings[30], (TextView) bindings[31],
                (TextView) bindings[45], null, (TextView) bindings[46], (View) bindings[144], (ImageButton) bindings[69], (ImageButton) bindings[4],
                (TextView) bindings[16], (TextView) bindings[14], (Button) bindings[80], null, (Button) bindings[145], (ImageButton) bindings[15],
                (RelativeLayout) bindings[78], (ImageView) bindings[10], (Spinner) bindings[7], (ImageButton) bindings[22],
                (ImageButton) bindings[23], (ImageButton) bindings[12], (Button) bindings[100], (Button) bindings[98], (ImageButton) bindings[24],
                (RelativeLayout) bindings[79], (Spinner) bindings[8], (Button) bindings[146], (ImageButton) bindings[13], null,
                (LinearLayout) bindings[97], (RelativeLayout) bindings[65], (Toolbar) bindings[68], (TextView) bindings[88],
                (ImageButton) bindings[84], (TextView) bindings[83], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[113],
                (TextView) bindings[108], (TextView) bindings[49], (TextView) bindings[50],
                bindings[1] != null ? TopMenuOptionsBinding.bind((View) bindings[1]) : null, (TextView) bindings[29], (TextView) bindings[122],
                (TextView) bindings[125], (TextView) bindings[128], (TextView) bindings[132], (TextView) bindings[135], (TextView) bindings[138],
                (LinearLayout) bindings[115], (LinearLayout) bindings[77], (TextView) bindings[39], (TextView) bindings[40],
                (ExpandableListView) bindings[71], (ExpandableListView) bindings[72], (ExpandableListView) bindings[73],
                (ExpandableListView) bindings[74], (ExpandableListView) bindings[75], (LinearLayout) bindings[67],
                (RelativeLayout) bindings[151], (RelativeLayout) bindings[153], (RelativeLayout) bindings[155], (RelativeLayout) bindings[157],
                (RelativeLayout) bindings[159], (RelativeLayout) bindings[161], (RelativeLayout) bindings[150], (FrameLayout) bindings[0],
                (RelativeLayout) bindings[26], null, (LinearLayout) bindings[2], (RelativeLayout) bindings[131], (RelativeLayout) bindings[134],
                (RelativeLayout) bindings[137], (RelativeLayout) bindings[121], (RelativeLayout) bindings[124], (RelativeLayout) bindings[127],
                null, null, null, null, null, (ImageView) bindings[19], null, null, null, null, (SwitchCompat) bindings[152],
                (TextView) bindings[103], (TextView) bindings[104], null, null, (ListView) bindings[64], (LinearLayout) bindings[62],
                (TextView) bindings[112], (TextView) bindings[107], (TextView) bindings[130], (TextView) bindings[57], (TextView) bindings[120],
                (TextView) bindings[51], (TextView) bindings[53], (TextView) bindings[59], (TextView) bindings[110], (TextView) bindings[55],
                (RelativeLayout) bindings[28], (RelativeLayout) bindings[61], (RelativeLayout) bindings[86], (TextView) bindings[43],
                (TextView) bindings[44], (RelativeLayout) bindings[66], (LinearLayout) bindings[116], (LinearLayout) bindings[106],
                (RelativeLayout) bindings[18], (View) bindings[109], (LinearLayout) bindings[25], null, (ListView) bindings[148],
                (ListView) bindings[143], (RelativeLayout) bindings[178], (TextView) bindings[20], (RelativeLayout) bindings[175],
                (TextView) bindings[117], (EditText) bindings[118], (LinearLayout) bindings[177], (SwitchCompat) bindings[156],
                (SwitchCompat) bindings[158], (Toolbar) bindings[3], (SwitchCompat) bindings[154], (TextView) bindings[119],
                (SwitchCompat) bindings[160], null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, (ProgressBar) bindings[179], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[41],
                (TextView) bindings[42], (TextView) bindings[90], (TextView) bindings[94], (TextView) bindings[95], (TextView) bindings[91],
                (TextView) bindings[92], (TextView) bindings[93], (LinearLayout) bindings[147], (RelativeLayout) bindings[76],
                (TextView) bindings[87], (TextView) bindings[114], (TextView) bindings[133], (TextView) bindings[136], (TextView) bindings[139],
                (TextView) bindings[96], (ImageView) bindings[21], (RelativeLayout) bindings[82], null, (ScrollView) bindings[81],
                (SearchView) bindings[63], (SearchView) bindings[6], (ImageView) bindings[9], (TextView) bindings[17], (TextView) bindings[47],
                (EditText) bindings[48], null, (SwitchCompat) bindings[170], (SwitchCompat) bindings[164], (SwitchCompat) bindings[172],
                (SwitchCompat) bindings[168], (SwitchCompat) bindings[166], (RelativeLayout) bindings[163], (RelativeLayout) bindings[165],
                (RelativeLayout) bindings[167], (RelativeLayout) bindings[169], (RelativeLayout) bindings[171], (RelativeLayout) bindings[173],
                (LinearLayout) bindings[141], (LinearLayout) bindings[11], (AppCompatButton) bindings[36], (TextView) bindings[34],
                (TextView) bindings[35], (EditText) bindings[58], (EditText) bindings[52], (EditText) bindings[54], (EditText) bindings[60], null,
                (TextView) bindings[111], (EditText) bindings[99], (EditText) bindings[56], (TextView) bindings[70], (TextView) bindings[5],
                (TextView) bindings[176], (TextView) bindings[101], (TextView) bindings[102], (TextView) bindings[89], (TextView) bindings[123],
                (TextView) bindings[126], (TextView) bindings[129], null);
        // gloabalGlobal is the root from slot 0; its tag is cleared before setRootTag ties this
        // binding to the root.
        this.gloabalGlobal.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the rebind it requests finds a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, when the flag is already set, so the rebind it
        // schedules finds the binding marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
