package com.welraren.classic;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;

public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener{

    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static String selecteTypeView;

    public static boolean isFilterCategory = false;

    public static String pathCategorySearch = "";
    public static String categoryValue = "";
    public static int selectedPosition = 0;
    public static int selectedPositionChild = -1;

    private TextView selectedCategoryText;
    public static View subLayout, topLayout;
    public static Context context;
    public static ExpandableListView subViewListView, subViewListView2, subViewListView3, subViewListView4, subViewListView5;
    ExpandableListAdapter expandableListAdapter, expandableListAdapter2, expandableListAdapter3, expandableListAdapter4;

    public static int countCategory = 0;
    public static int countCategory2 = 0;
    public static int countCategory3 = 0;
    public static int countCategory4 = 0;
    public static int countCategory5 = 0;
    public static int countCategory6 = 0;
    public static int countCategory7 = 0;
    public static boolean showlistview = true;
    public static boolean showlistview2 = false;
    public static boolean showlistview3 = false;
    public static boolean showlistview4 = false;

    public static ArrayList<Struct_Category> prodCategoryAll = new ArrayList<>();
    public static ArrayList<Struct_Category> prodCategoryPrimary = new ArrayList<>();
    public static ArrayList<Struct_Category> prodCategorySecondary = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory2 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory3 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory4 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory5 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory6 = new ArrayList<>();
    public static ArrayList<Struct_Category> blockCategory7 = new ArrayList<>();

    // Splits the flat category list into nested levels and wires the level lists' click handlers.
    private void setCategories()
    {
        // A category with an empty parent path is top level and everything else goes to
        // prodCategorySecondary. The split only runs while prodCategoryPrimary is empty, so
        // secondaries are never added twice.
        if (prodCategoryPrimary.size() == 0) {
            for (int z = 0; z < prodCategoryAll.size(); z++) {
                if (prodCategoryAll.get(z).getParentPath().equals("")) {
                    prodCategoryPrimary.add(prodCategoryAll.get(z));
                } else {
                    prodCategorySecondary.add(prodCategoryAll.get(z));
                }
            }
        }

        // Level one holds every secondary whose parent path equals a primary's path. It is skipped
        // when there are no secondaries, which leaves every deeper level empty too.
        if(blockCategory.size() == 0 && prodCategorySecondary.size() > 0){
            for(int k=0; k < prodCategoryPrimary.size(); k++){
                for(int l = 0; l < prodCategorySecondary.size(); l++){
                    if(prodCategoryPrimary.get(k).getPath().equals(prodCategorySecondary.get(l).getParentPath())) {
                        // The counter runs across all parents and is never reset, so each parent
                        // is stamped with a running total, not its own child count. With two
                        // children under A and one under B, A gets 2 and B gets 3. The click
                        // handlers only test whether it is above zero.
                        countCategory++;
                        Struct_Category _categoryK = prodCategoryPrimary.get(k);
                        _categoryK.setCategoryCount(countCategory);
                        prodCategoryPrimary.set(k, _categoryK);
                        blockCategory.add(prodCategorySecondary.get(l));

                    }
                }
            }
        }

        // Unlike the other levels, level two looks for children in prodCategoryAll rather than
        // prodCategorySecondary.
        if(blockCategory2.size() == 0 && blockCategory.size() > 0){
            for(int a=0; a < blockCategory.size(); a++){
                for(int b = 0; b < prodCategoryAll.size(); b++){
                    if(blockCategory.get(a).getPath().equals(prodCategoryAll.get(b).getParentPath())) {
                        countCategory2++;
                        Struct_Category _categoryA = blockCategory.get(a);
                        _categoryA.setCategoryCount(countCategory2);
                        blockCategory.set(a, _categoryA);
                        blockCategory2.add(prodCategoryAll.get(b));
                    }
                }
            }
        }

        // Each further level repeats the same pattern one step deeper, up to blockCategory7. The
        // tree shows at most this many levels.
        if(blockCategory3.size() == 0 && blockCategory2.size() > 0){
            for(int a=0; a < blockCategory2.size(); a++){
                for(int b = 0; b < prodCategorySecondary.size(); b++){
                    if(blockCategory2.get(a).getPath().equals(prodCategorySecondary.get(b).getParentPath())) {
                        countCategory3++;
                        Struct_Category _categoryA = blockCategory2.get(a);
                        _categoryA.setCategoryCount(countCategory3);
                        blockCategory2.set(a, _categoryA);
                        blockCategory3.add(prodCategorySecondary.get(b));
                    }
                }
            }
        }

        if(blockCategory4.size() == 0 && blockCategory3.size() > 0){
            for(int a=0; a < blockCategory3.size(); a++){
                for(int b = 0; b < prodCategorySecondary.size(); b++){
                    if(blockCategory3.get(a).getPath().equals(prodCategorySecondary.get(b).getParentPath())) {
                        countCategory4++;
                        Struct_Category _categoryA = blockCategory3.get(a);
                        _categoryA.setCategoryCount(countCategory4);
                        blockCategory3.set(a, _categoryA);
                        blockCategory4.add(prodCategorySecondary.get(b));
                    }
                }
            }
        }

        if(blockCategory5.size() == 0 && blockCategory4.size() > 0){
            for(int a=0; a < blockCategory4.size(); a++){
                for(int b = 0; b < prodCategorySecondary.size(); b++){
                    if(blockCategory4.get(a).getPath().equals(prodCategorySecondary.get(b).getParentPath())) {
                        countCategory5++;
                        Struct_Category _categoryA = blockCategory4.get(a);
                        _categoryA.setCategoryCount(countCategory5);
                        blockCategory4.set(a, _categoryA);
                        blockCategory5.add(prodCategorySecondary.get(b));
                    }
                }
            }
        }

        if(blockCategory6.size() == 0 && blockCategory5.size() > 0){
            for(int a=0; a < blockCategory5.size(); a++){
                for(int b = 0; b < prodCategorySecondary.size(); b++){
                    if(blockCategory5.get(a).getPath().equals(prodCategorySecondary.get(b).getParentPath())) {
                        countCategory6++;
                        Struct_Category _categoryA = blockCategory5.get(a);
                        _categoryA.setCategoryCount(countCategory6);
                        blockCategory5.set(a, _categoryA);
                        blockCategory6.add(prodCategorySecondary.get(b));
                    }
                }
            }
        }

        if(blockCategory7.size() == 0 && blockCategory6.size() > 0){
            for(int a=0; a < blockCategory6.size(); a++){
                for(int b = 0; b < prodCategorySecondary.size(); b++){
                    if(blockCategory6.get(a).getPath().equals(prodCategorySecondary.get(b).getParentPath())) {
                        countCategory7++;
                        Struct_Category _categoryA = blockCategory6.get(a);
                        _categoryA.setCategoryCount(countCategory7);
                        blockCategory6.set(a, _categoryA);
                        blockCategory7.add(prodCategorySecondary.get(b));
                    }
                }
            }
        }

        subLayout = newOrderActivity.this.findViewById(R.id.layout);
        topLayout = newOrderActivity.this.findViewById(R.id.layoutTwo);

        subViewListView = (ExpandableListView) newOrderActivity.this.findViewById(R.id.expandableListView);
        subViewListView2 = (ExpandableListView) newOrderActivity.this.findViewById(R.id.expandableListView2);
        subViewListView3 = (ExpandableListView) newOrderActivity.this.findViewById(R.id.expandableListView3);
        subViewListView4 = (ExpandableListView) newOrderActivity.this.findViewById(R.id.expandableListView4);
        subViewListView5 = (ExpandableListView) newOrderActivity.this.findViewById(R.id.expandableListView5);

        // Static so the anonymous handlers below can build deeper adapters and run slide
        // animations with it.
        context = this;

        expandableListAdapter = new com.welraren.classic.ExpandableListAdapter(newOrderActivity.this, prodCategoryPrimary, blockCategory, true);
        expandableListAdapter.notifyDataSetChanged();

        subViewListView.setAdapter(expandableListAdapter);

        subViewListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                pathCategorySearch = prodCategoryPrimary.get(i).getPath();
                categoryValue = prodCategoryPrimary.get(i).getName();

                if(categoryValue.equals("All") || categoryValue.equals("Todo")) {
                    categoryValue = "";
                    selectedCategoryText.setText(getString(R.string.all));
                }

                // Group and child selection exclude each other: the side not selected is set to -1
                // so the adapter highlights only one row.
                selectedPosition = i;
                selectedPositionChild = -1;
                expandableListAdapter.notifyDataSetChanged();

                if(!categoryValue.equals("All") && !categoryValue.equals("Todo")) {
                    isFilterCategory = true;
                    selectedCategoryText.setText(categoryValue.equals("") ? getString(R.string.all): categoryValue);
                    // Both list and grid adapters are refiltered so whichever view is shown
                    // matches the new selection. The category fields are assigned before these
                    // calls.
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                } else {
                    isFilterCategory = false;
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                }

                // Returning false lets ExpandableListView expand or collapse the group itself.
                return false;
            }

        });

        subViewListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                pathCategorySearch = blockCategory.get(i1).getPath();
                categoryValue = blockCategory.get(i1).getName();
                selectedCategoryText.setText(categoryValue);

                selectedPosition = -1;
                selectedPositionChild = i1;
                expandableListAdapter.notifyDataSetChanged();

                // A count above zero means this category has children, so the next level's list
                // slides in and replaces this one. Otherwise only the products are refiltered.
                if(blockCategory.get(i1).getCategoryCount() > 0) {
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                    expandableListAdapter2 = new com.welraren.classic.ExpandableListAdapter(context,
                            blockCategory2, blockCategory3, true);
                    // Exactly one showlistview flag is true, marking the visible level.
                    showlistview = false;
                    showlistview2 = true;
                    subViewListView2.setAdapter(expandableListAdapter2);
                    SlideAnimationUtils.slideOutToLeft(context, subViewListView);
                    SlideAnimationUtils.slideInFromRight(context, subViewListView2);
                    subViewListView.setVisibility(View.GONE);
                    subViewListView2.setVisibility(View.VISIBLE);
                    // The back button is made visible only on this first drill-down. Deeper levels
                    // rely on it already being visible.
                    btnBackCategory.setVisibility(View.VISIBLE);
                } else {
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                }


                return false;
            }
        });

        subViewListView2.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                pathCategorySearch = blockCategory2.get(i).getPath();
                categoryValue = blockCategory2.get(i).getName();
                selectedCategoryText.setText(categoryValue);

                expandableListAdapter2.notifyDataSetChanged();

                adapterProdNewOrder.getFilter().filter("");
                gridAdapterNewOrder.getFilter().filter("");

                return false;
            }

        });

        subViewListView2.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                pathCategorySearch = blockCategory3.get(i1).getPath();
                categoryValue = blockCategory3.get(i1).getName();
                selectedCategoryText.setText(categoryValue);

                expandableListAdapter2.notifyDataSetChanged();

                // Same drill-down as at level one, moving from the second list to the third.
                if(blockCategory3.get(i1).getCategoryCount() > 0) {
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                    expandableListAdapter3 = new com.welraren.classic.ExpandableListAdapter(context,
                            blockCategory4, blockCategory5, true);
                    showlistview = false;
                    showlistview2 = false;
                    showlistview3 = true;
                    subViewListView3.setAdapter(expandableListAdapter3);
                    SlideAnimationUtils.slideOutToLeft(context, subViewListView2);
                    SlideAnimationUtils.slideInFromRight(context, subViewListView3);
                    subViewListView2.setVisibility(View.GONE);
                    subViewListView3.setVisibility(View.VISIBLE);
                } else {
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                }


                return false;
            }
        });

        subViewListView3.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                pathCategorySearch = blockCategory4.get(i).getPath();
                categoryValue = blockCategory4.get(i).getName();
                selectedCategoryText.setText(categoryValue);

                adapterProdNewOrder.getFilter().filter("");
                gridAdapterNewOrder.getFilter().filter("");

                return false;
            }

        });

        subViewListView3.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                pathCategorySearch = blockCategory5.get(i1).getPath();
                categoryValue = blockCategory5.get(i1).getName();
                selectedCategoryText.setText(categoryValue);

                // Last drill-down: the fourth list is the deepest one with an adapter.
                if(blockCategory5.get(i1).getCategoryCount() > 0) {
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                    expandableListAdapter4 = new com.welraren.classic.ExpandableListAdapter(context,
                            blockCategory6, blockCategory7, true);
                    showlistview = false;
                    showlistview2 = false;
                    showlistview3 = false;
                    showlistview4 = true;
                    subViewListView4.setAdapter(expandableListAdapter4);
                    SlideAnimationUtils.slideOutToLeft(context, subViewListView3);
                    SlideAnimationUtils.slideInFromRight(context, subViewListView4);
                    subViewListView3.setVisibility(View.GONE);
                    subViewListView4.setVisibility(View.VISIBLE);
                } else {
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                }

                return false;
            }
        });

        subViewListView4.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                pathCategorySearch = blockCategory6.get(i).getPath();
                categoryValue = blockCategory6.get(i).getName();
                selectedCategoryText.setText(categoryValue);

                adapterProdNewOrder.getFilter().filter("");
                gridAdapterNewOrder.getFilter().filter("");

                return false;
            }

        });

        subViewListView4.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                pathCategorySearch = blockCategory7.get(i1).getPath();
                categoryValue = blockCategory7.get(i1).getName();
                selectedCategoryText.setText(categoryValue);

                // The deepest level has no further list, so both branches only refilter.
                if(blockCategory7.get(i1).getCategoryCount() > 0) {
                    adapterProdNewOrder.getFilter().filter("");
                    gridAdapterNewOrder.getFilter().filter("");
                } else {
                    gridAdapterNewOrder.getFilter().filter("");
                    adapterProdNewOrder.getFilter().filter("");
                }

                return false;
            }
        });
    }

    public static ArrayList<Struct_Product> productsArrayNewOrder;
    public static GridView gridProdNewOrder;
    public static ListView listProdNewOrder;
    Dialog dialog;

    public static boolean isSearchUpc = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before indexing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "You grant GPS permission. Please click original button again to continue.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Please go to Settings and enable GPS permission", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "You grant write external storage permission. Please click original button again to continue.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Please go to Settings and enable Storage permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Scanned-code lookup. An empty search plays the false sound and returns without touching
     * quantities. Every product whose UPC matches is processed, because the loop does not stop at
     * the first hit; with duplicates, the last match ends up selected.
     */
    private void searchUpc(String search) {
        if(search.isEmpty()) {
            AppMgr.getInstance().PlaySoundS(false, this);
            return;
        }

        // Matching ignores case, surrounding spaces and the listed punctuation on both sides, so a
        // scan of "012-345" matches a stored "012345".
        search = search.toLowerCase();
        for(int j =0; j < productsArrayNewOrder.size(); j++) {

            Struct_Product _Product = productsArrayNewOrder.get(j);

            double _orderQty = 0.00;
            String upcCode = _Product.getUpcCode().toLowerCase();
            search = search.trim().replaceAll("[!@#$%^&*(),.?\":{}|/_<>-]", "");
            upcCode = upcCode.trim().replaceAll("[!@#$%^&*(),.?\":{}|/_<>-]", "");
            if (search.equals(upcCode)) {

                // Quantity rules, in order. First, a product not yet ordered that has a minimum,
                // with either minimum flag on, is set to the minimum (min 6, qty 0 -> 6).
                // Otherwise, with the add-one or add-minimum flag on and only-minimum off, one is
                // added (qty 6 -> 7). Otherwise, with only-minimum on, the minimum is added again
                // (qty 6 -> 12). If none apply, the quantity stays 0 and the keypad opens instead.
                // Float.parseFloat throws if minOrderQty is not numeric.
                if (Float.parseFloat(_Product.minOrderQty) > 0 && (AppMgr.autoAddMinimum || AppMgr.autoAddOnlyMinimum) && _Product.orderQty == 0.00) {
                    _orderQty = Float.parseFloat( _Product.minOrderQty);
                } else if((AppMgr.UpcAutoAddOne || AppMgr.autoAddMinimum) && !AppMgr.autoAddOnlyMinimum) {
                    _orderQty = _Product.orderQty + 1;
                } else if (AppMgr.autoAddOnlyMinimum && Float.parseFloat(_Product.minOrderQty) > 0) {
                    _orderQty = _Product.orderQty + Float.parseFloat( _Product.minOrderQty);
                }

                if(_orderQty >  0.00) {
                    // View type "1" or "2" is the list view; any other value uses the grid.
                    if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
                        listProdAdapterNewOrder.lastPosition = j;
                        adapterProdNewOrder.refreshQuantityAtItem(_Product, _orderQty);
                        listProdNewOrder.setSelection(j);
                    } else {
                        // lastPositionGrid is set before the posted scroll, which reads it later.
                        gridProdAdapterNewOrder.lastPositionGrid = j;
                        gridProdNewOrder.setSelection(j);
                        gridAdapterNewOrder.refreshQuantityAtItem(_Product, _orderQty);

                        if (isSearchUpc) {
                            // Posting defers the scroll until the grid has laid out after the
                            // quantity refresh.
                            gridProdNewOrder.post(() -> {
                                gridProdNewOrder.smoothScrollToPositionFromTop(gridProdAdapterNewOrder.lastPositionGrid, 0, 100);
                            });
                        }
                    }

                } else {
                    if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
                        // The keypad is not reopened while its dialog is already showing, so
                        // repeated scans do not stack dialogs.
                        if(!adapterProdNewOrder.dialog.isShowing()) {
                            listProdNewOrder.setSelection(j);
                            adapterProdNewOrder.customDialogKeypad(adapterProdNewOrder.holder, _Product, null, 0);
                        }
                    } else {
                        if(!gridAdapterNewOrder.dialog.isShowing()) {
                            gridProdAdapterNewOrder.lastPositionGrid = j;
                            gridAdapterNewOrder.customDialogKeypad(gridAdapterNewOrder.holder, _Product, null, 0);
                        }
                        // In grid mode the scroll runs even when the dialog was already open,
                        // targeting the last stored grid position.
                        gridProdNewOrder.post(() -> {
                            gridProdNewOrder.smoothScrollToPositionFromTop(gridProdAdapterNewOrder.lastPositionGrid, 0, 100);
                        });
                    }
                    // The true sound marks a match that needs a manual quantity.
                    AppMgr.getInstance().PlaySoundS(true, this);
                }
            }
        }
    }



    public static ImageButton btnBackCategory;

    /**
     * Refilters only the adapter for the current view type, unlike the category handlers, which
     * refilter both.
     */
    public void applyFilter() {
        System.out.println("APPly filter");
        if (selecteTypeView.equals("1") || selecteTypeView.equals("2")) {
            adapterProdNewOrder.getFilter().filter("");
        } else {
            gridAdapterNewOrder.getFilter().filter("");
        }
    }


}
