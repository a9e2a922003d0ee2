/*
 * Binds the new order screen's view tree to the fields of its ActivityNewOrderBinding superclass.
 * A static table gives each id-bearing view a slot in the array produced by mapBindings. The
 * public constructor maps the tree into 62 slots, and the private one casts selected slots into
 * the superclass constructor. It passes null for every position this layout does not fill and
 * wraps slot 1 in a TopMenuOptionsBinding. No variables or observable fields are bound, so the
 * dirty-flag handling only schedules one rebind and clears the flag when that rebind runs.
 */
package com.welraren.classic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraren.classic.R;

/**
 * Declares no binding variables; the only state beyond the view references is the dirty-flag word
 * at the end of the class.
 */
public class ActivityNewOrderBindingImpl extends ActivityNewOrderBinding  {

    /**
     * No layouts are mapped as includes; the one nested binding, the top menu in slot 1, is bound
     * by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, without gaps from 1 to 61. For
     * example, R.id.backNewOrder maps to 5, so bindings[5] is later cast to ImageButton. Slot 0 is
     * not listed here; mapBindings fills it from the tag on the root-level view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.customMenu, 1);
        sViewsWithIds.put(R.id.UpSidePhone, 2);
        sViewsWithIds.put(R.id.ToolBar, 3);
        sViewsWithIds.put(R.id.new_order_toolbar, 4);
        sViewsWithIds.put(R.id.backNewOrder, 5);
        sViewsWithIds.put(R.id.title_new_order, 6);
        sViewsWithIds.put(R.id.infoCustPhone, 7);
        sViewsWithIds.put(R.id.scrollInfoCustPhone, 8);
        sViewsWithIds.put(R.id.CustomerPH, 9);
        sViewsWithIds.put(R.id.addressPH, 10);
        sViewsWithIds.put(R.id.invoiceNoPH, 11);
        sViewsWithIds.put(R.id.accounPH, 12);
        sViewsWithIds.put(R.id.ShipDatePH, 13);
        sViewsWithIds.put(R.id.ShipDatePHVal, 14);
        sViewsWithIds.put(R.id.taxSelection, 15);
        sViewsWithIds.put(R.id.accounInfoMiscPhone, 16);
        sViewsWithIds.put(R.id.NotesPH, 17);
        sViewsWithIds.put(R.id.shipToLabel, 18);
        sViewsWithIds.put(R.id.shipToValue, 19);
        sViewsWithIds.put(R.id.CartNoPhone, 20);
        sViewsWithIds.put(R.id.yourCartText, 21);
        sViewsWithIds.put(R.id.btnYouKartNOPhone, 22);
        sViewsWithIds.put(R.id.badge_noti_newOrder, 23);
        sViewsWithIds.put(R.id.btnAddMore, 24);
        sViewsWithIds.put(R.id.approveAndTotalBtns, 25);
        sViewsWithIds.put(R.id.btnApprove, 26);
        sViewsWithIds.put(R.id.btnTotal, 27);
        sViewsWithIds.put(R.id.OptionsListPhone, 28);
        sViewsWithIds.put(R.id.optionSignPhone, 29);
        sViewsWithIds.put(R.id.iconSign, 30);
        sViewsWithIds.put(R.id.signedByPhone, 31);
        sViewsWithIds.put(R.id.optionPrintPhone, 32);
        sViewsWithIds.put(R.id.iconPrint, 33);
        sViewsWithIds.put(R.id.optionPrintText, 34);
        sViewsWithIds.put(R.id.optionEmailPhone, 35);
        sViewsWithIds.put(R.id.iconEmail, 36);
        sViewsWithIds.put(R.id.optionEmailText, 37);
        sViewsWithIds.put(R.id.optionDexPhone, 38);
        sViewsWithIds.put(R.id.iconDex, 39);
        sViewsWithIds.put(R.id.optionDexText, 40);
        sViewsWithIds.put(R.id.optionDiscountPhone, 41);
        sViewsWithIds.put(R.id.iconDiscount, 42);
        sViewsWithIds.put(R.id.optionDiscountText, 43);
        sViewsWithIds.put(R.id.optionPaymentPhone, 44);
        sViewsWithIds.put(R.id.iconPayment, 45);
        sViewsWithIds.put(R.id.optionPaymentText, 46);
        sViewsWithIds.put(R.id.optionCopyPhone, 47);
        sViewsWithIds.put(R.id.iconcopy, 48);
        sViewsWithIds.put(R.id.optionCopyText, 49);
        sViewsWithIds.put(R.id.optionDocsPhone, 50);
        sViewsWithIds.put(R.id.iconDocs, 51);
        sViewsWithIds.put(R.id.optionDocsText, 52);
        sViewsWithIds.put(R.id.optionConvertPhone, 53);
        sViewsWithIds.put(R.id.iconConvert, 54);
        sViewsWithIds.put(R.id.textOptionConvert, 55);
        sViewsWithIds.put(R.id.listOptionsNOPhone, 56);
        sViewsWithIds.put(R.id.mainOptionsView, 57);
        sViewsWithIds.put(R.id.titleOptions, 58);
        sViewsWithIds.put(R.id.multiOptionsLayout, 59);
        sViewsWithIds.put(R.id.loadingView, 60);
        sViewsWithIds.put(R.id.pgBar, 61);
    }

    /**
     * 62 is one more than the highest index in sViewsWithIds (pgBar at 61), so the array has room
     * for slot 0 and every listed view. An id that mapBindings does not find in the tree leaves
     * its slot null.
     */
    public ActivityNewOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private ActivityNewOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding watches, which is why
        // onFieldChange has nothing to handle. Each cast must match the real view class in its
        // slot, or construction throws ClassCastException. Each null leaves a superclass field
        // without a view from this layout. Slot 1 is wrapped in TopMenuOptionsBinding only when
        // that view exists; otherwise the menu binding is null.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[20]
            , (TextView) bindings[9]
            , null
            , null
            , null
            , (TextView) bindings[17]
            , null
            , (ScrollView) bindings[28]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , null
            , null
            , (LinearLayout) bindings[3]
            , null
            , (RelativeLayout) bindings[2]
            , (ImageButton) bindings[16]
            , (TextView) bindings[12]
            , null
            , null
            , null
            , null
            , (TextView) bindings[10]
            , null
            , (View) bindings[25]
            , null
            , (ImageButton) bindings[5]
            , null
            , (TextView) bindings[23]
            , null
            , (ImageButton) bindings[24]
            , (Button) bindings[26]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (Button) bindings[27]
            , null
            , (ImageButton) bindings[22]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , bindings[1] != null ? TopMenuOptionsBinding.bind((View) bindings[1]) : null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (FrameLayout) bindings[0]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (AppCompatImageView) bindings[54]
            , (AppCompatImageView) bindings[39]
            , (AppCompatImageView) bindings[42]
            , (AppCompatImageView) bindings[51]
            , (AppCompatImageView) bindings[36]
            , null
            , (AppCompatImageView) bindings[45]
            , (AppCompatImageView) bindings[33]
            , (ImageView) bindings[30]
            , (AppCompatImageView) bindings[48]
            , null
            , null
            , null
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[11]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (ListView) bindings[56]
            , null
            , null
            , (RelativeLayout) bindings[60]
            , null
            , (RelativeLayout) bindings[57]
            , null
            , null
            , (LinearLayout) bindings[59]
            , null
            , null
            , (Toolbar) bindings[4]
            , null
            , null
            , null
            , (RelativeLayout) bindings[53]
            , (RelativeLayout) bindings[47]
            , (TextView) bindings[49]
            , (RelativeLayout) bindings[38]
            , (TextView) bindings[40]
            , (RelativeLayout) bindings[41]
            , (TextView) bindings[43]
            , (RelativeLayout) bindings[50]
            , (TextView) bindings[52]
            , (RelativeLayout) bindings[35]
            , (TextView) bindings[37]
            , (RelativeLayout) bindings[44]
            , (TextView) bindings[46]
            , (RelativeLayout) bindings[32]
            , (TextView) bindings[34]
            , (RelativeLayout) bindings[29]
            , (ProgressBar) bindings[61]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (ScrollView) bindings[8]
            , null
            , null
            , null
            , null
            , null
            , (TextView) bindings[18]
            , (EditText) bindings[19]
            , (EditText) bindings[31]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (AppCompatButton) bindings[15]
            , null
            , null
            , null
            , null
            , null
            , null
            , (TextView) bindings[55]
            , null
            , null
            , null
            , null
            , (TextView) bindings[6]
            , (TextView) bindings[58]
            , null
            , null
            , null
            , null
            , null
            , null
            , (TextView) bindings[21]
            );
        // Clears the binding marker tag on this view now that mapping no longer needs it.
        this.globalViewNewOrderPhone.setTag(null);
        // Stores this binding in the root's tag so it can be retrieved later from the root view
        // alone.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind; it comes last so every view field
        // is set before executeBindings can run.
        invalidateAll();
    }

    /**
     * Sets only bit 0, the single flag this binding uses, replacing any earlier value rather than
     * OR-ing into it.
     */
    @Override
    public void invalidateAll() {
        // Flag writes and reads share this object's lock, so a write here cannot interleave with
        // the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has run and cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value without storing anything, returning true in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero watched fields registered, no field change is acted on, so this reports that no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so binding consists only of clearing the dirty flags
     * under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The initializer runs after the superclass constructor returns and
     * before the rest of the constructor body, so invalidateAll then narrows the value to 0x1, and
     * executeBindings later resets it to 0.
     */
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
