package com.welraren.classic;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.welraren.classic.UI.fragments.KeypadFragment;
import java.util.ArrayList;

public class newOrderActivity extends FragmentActivity
        implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener {
    KeypadFragment keypadFragment;
    public static ArrayList<Struct_Product> productsArrayBKNewOrder;
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static String selecteTypeView;
    public boolean isCodeSearch = false;
    public boolean callKeypadCode = false;
    Dialog dialog;
    
    public void searchCode(String searchTxt){

        if (!searchTxt.isEmpty()) {
            String re = "[!@#$%^&*(),.?\":{}|/_<>-]"; // used regex
            String capital_txt = searchTxt.toLowerCase();
            boolean productExists = false;
            for (int i = 0; i < productsArrayBKNewOrder.size(); i++) {
                Struct_Product prod = productsArrayBKNewOrder.get(i);
                String pro_code = prod.getCode().toString().toLowerCase();
                // Matching ignores case, surrounding spaces and the punctuation in re, so a typed
                // "ab-12" matches a product code "AB12".
                capital_txt = capital_txt.trim().replaceAll(re, "");
                pro_code = pro_code.trim().replaceAll(re, "");
                // The loop does not stop at a match, so every product whose cleaned code is equal
                // is handled.
                if (capital_txt.equals(pro_code)) {
                    // View types "1" and "2" use the list adapter; any other value uses the grid
                    // adapter.
                    if (selecteTypeView.equals("1") || selecteTypeView.equals("2")){
                        if (!adapterProdNewOrder.dialog.isShowing())
                            adapterProdNewOrder.customDialogKeypad(adapterProdNewOrder.holder, prod,null,0);
                    }else {
                        if (!gridAdapterNewOrder.dialog.isShowing())
                            gridAdapterNewOrder.customDialogKeypad(gridAdapterNewOrder.holder, prod,null,0);
                    }
                    productExists = true;
                    callKeypadCode = true;
                }
            }
            if (!productExists) {
                // no product matches the code, so show the code keypad again
                android.os.Handler handler = new android.os.Handler();
                // Posted 50 ms later on this thread's looper rather than called directly, so the
                // code keypad reopens after the current work finishes.
                handler.postDelayed(() -> showKeypadItem(null), 50);
            }
            // The sound signals whether any product matched; an empty search always plays the
            // no-match sound.
            AppMgr.getInstance().PlaySoundS(productExists, newOrderActivity.this);
        }else {
            AppMgr.getInstance().PlaySoundS(false, newOrderActivity.this);
        }
    }
    /**
     * A null item opens the keypad for entering an item code; otherwise it edits that item's
     * quantity.
     */
    public void showKeypadItem(Struct_Product item){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (keypadFragment == null)
            keypadFragment = new KeypadFragment();
        if (item != null) {
            // packSize must hold an integer string, or parseInt throws NumberFormatException.
            keypadFragment.setData(item.orderQty, Integer.parseInt(item.packSize), item.code, item.name);
            isCodeSearch = false;
            keypadFragment.setParameters(false,false,false,null,false, this);
        }else {
            isCodeSearch = true;
            keypadFragment.setParameters(false, false, false, "ITEM CODE", true,this);
        }
        // The fragment is added only once; later calls reset it and show the existing instance.
        if(!keypadFragment.isAdded()) {
            transaction.add(R.id.gloabalGlobal, keypadFragment, "KEYPAD");
        }else
        {
            keypadFragment.setupKeypad();
            transaction.show(keypadFragment);
        }
        transaction.setReorderingAllowed(true);
        transaction.commit();
        // Registering again under "KEYPAD" replaces the earlier listener, so repeated calls leave
        // only one handler, tied to this activity's lifecycle.
        fm.setFragmentResultListener("KEYPAD", this, (requestKey, result) -> {
            double selectedQty = result.getDouble("quantity", 0.0);
            String code = result.getString("code", "");
            if (selecteTypeView.equals("1") || selecteTypeView.equals("2")){
                // An empty code clears the filter and shows all products.
                if (code.isEmpty()) {
                    adapterProdNewOrder.getFilter().filter("");
                }
                else {
                    adapterProdNewOrder.getFilter().filter(code);
                }
            }else {
                if (code.isEmpty()) {
                    gridAdapterNewOrder.getFilter().filter("");
                }
                else {
                    gridAdapterNewOrder.getFilter().filter(code);
                }
            }
            searchCode(code);
        });

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public class filterProduct {
        private String name;
        private Drawable flag;

        public filterProduct(String name, Drawable flag){
            this.name =name;
            this.flag =flag;
        }
        public String getName(){
            return name;
        }
        public Drawable getFlag(){
            return flag;
        }
    }
}
