/*
 * Implements the synchronize screen's binding for a layout with no variables or expressions. The
 * constructor collects the root and id-bearing views into an array in one pass through
 * mapBindings. It then hands them, cast to their types, to ActivitySynchronizeBinding.
 * sViewsWithIds gives each view id a slot in that array, and the constructor reads the slots back
 * by those numbers. The only state is mDirtyFlags, guarded by synchronized(this): invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, and no values are pushed
 * into views.
 */
package com.welraren.classic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welraren.classic.R;

public class ActivitySynchronizeBindingImpl extends ActivitySynchronizeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids
        // take slots 1 to 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backSync, 1);
        sViewsWithIds.put(R.id.synchronizeText, 2);
        sViewsWithIds.put(R.id.customersOption, 3);
        sViewsWithIds.put(R.id.customersST, 4);
        sViewsWithIds.put(R.id.productsOption, 5);
        sViewsWithIds.put(R.id.productsST, 6);
        sViewsWithIds.put(R.id.ordersOption, 7);
        sViewsWithIds.put(R.id.ordersSt, 8);
        sViewsWithIds.put(R.id.docsOption, 9);
        sViewsWithIds.put(R.id.documentsST, 10);
        sViewsWithIds.put(R.id.catalogOption, 11);
        sViewsWithIds.put(R.id.switchCatalog, 12);
        sViewsWithIds.put(R.id.dbRefreshOption, 13);
        sViewsWithIds.put(R.id.dbRefreshSt, 14);
        sViewsWithIds.put(R.id.showLogOption, 15);
        sViewsWithIds.put(R.id.switchLog, 16);
        sViewsWithIds.put(R.id.startSync, 17);
        sViewsWithIds.put(R.id.LogView, 18);
        sViewsWithIds.put(R.id.showLogOptionMain, 19);
        sViewsWithIds.put(R.id.showMainLog, 20);
        sViewsWithIds.put(R.id.logoSync, 21);
        sViewsWithIds.put(R.id.syncTexts, 22);
        sViewsWithIds.put(R.id.module, 23);
        sViewsWithIds.put(R.id.subModule, 24);
        sViewsWithIds.put(R.id.logScreen, 25);
        sViewsWithIds.put(R.id.scrollView, 26);
        sViewsWithIds.put(R.id.LogText, 27);
        sViewsWithIds.put(R.id.closeLog, 28);
        sViewsWithIds.put(R.id.progressBar, 29);
        sViewsWithIds.put(R.id.catalogText, 30);
        sViewsWithIds.put(R.id.loadingView, 31);
        sViewsWithIds.put(R.id.pgBar, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySynchronizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array size: the root at slot 0 plus the 32 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivitySynchronizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields since nothing is observed. Each view is read from the slot
        // assigned in sViewsWithIds; for example, LogText comes from slot 27 because R.id.LogText
        // maps to 27.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[29]
            , (android.widget.ScrollView) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[2]
            );
        // The root FrameLayout sits in slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag from the root view once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view can
        // return it.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, as this layout has a single flag to set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so every id is accepted and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, since no view values are set.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
