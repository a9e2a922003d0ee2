package com.welraren.classic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class chekOutProdAdapter extends ArrayAdapter<Struct_Product> {

    /**
     * Resource id 0 is passed because getView inflates its own layout and never uses
     * ArrayAdapter's default row view.
     */
    public chekOutProdAdapter(Context context, ArrayList<Struct_Product> users) {
        super(context, 0, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Struct_Product struct_product = getItem(position);

        NumberFormat formatCurr = NumberFormat.getCurrencyInstance();
        // Shows up to two decimals with no trailing zeros: 1234.5 prints as 1,234.5 and 3.0 as 3.
        DecimalFormat formatter = new DecimalFormat("###,###,###.##");

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // attachToRoot is false because the list adds the row itself. parent is passed only
            // for its layout params.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_prod_checkout, parent, false);
        }

        TextView qty = convertView.findViewById(R.id.qty_label_chk);
        TextView descriptionTxt =  convertView.findViewById(R.id.descriptionTxt);
        TextView total =  convertView.findViewById(R.id.total_label_chk);

        if(struct_product != null){

            qty.setText(formatter.format(struct_product.getOrderQty()));
            descriptionTxt.setText(struct_product.name);
            // The line's price is listPrice, as on the order screens. Quantity 3 at 2.5 shows 7.5
            // in the default locale's currency.
            total.setText(formatCurr.format(struct_product.getOrderQty() * struct_product.getListPrice()));
        }

        // Return the completed view to render on screen
        return convertView;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are inserted or removed.
        return position;
    }
}
