/*
 * Supplies spinner rows that pair an icon resource with a label, taken from two parallel arrays at
 * the same index.
 */
package com.welraren.classic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapterFilterSort extends BaseAdapter {

    Context context;
    private int[] flags;
    private String[] valueNames;
    private LayoutInflater inflter;

    public CustomAdapterFilterSort(Context applicationContext, int[] flags,String[] valueNames) {
        this.context = applicationContext;
        this.flags = flags;
        this.valueNames = valueNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The count comes from flags alone, so valueNames needs at least as many entries, or
        // getView fails on the last rows.
        return this.flags.length;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must use the
     * position to index their own arrays.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, and the recycled view is ignored.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        ImageView icon = view.findViewById(R.id.imageViewItem);
        TextView names = view.findViewById(R.id.textViewItem);
        icon.setImageResource(flags[i]);
        names.setText(valueNames[i]);
        return view;
    }
}
