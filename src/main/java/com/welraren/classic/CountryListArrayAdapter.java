/*
 * Adapts a list of newOrderActivity.filterProduct items into rows that show each item's name and
 * flag drawable. Rows use the view-holder pattern: a new row is inflated only when no recycled
 * view is offered, and its child views are looked up once and kept in the tag.
 */
package com.welraren.classic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CountryListArrayAdapter extends ArrayAdapter<newOrderActivity.filterProduct> {
    private final Activity context;
    private final List<newOrderActivity.filterProduct> list;

    public CountryListArrayAdapter(Activity context,
                                   List<newOrderActivity.filterProduct> list) {
        super(context, R.layout.filters_row, list);
        this.context = context;
        // getView reads items through this reference rather than through getItem.
        this.list = list;
    }

    static class ViewHolder {
        protected TextView name;
        protected ImageView flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            LayoutInflater inflator = this.context.getLayoutInflater();
            view = inflator.inflate(R.layout.filters_row, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.name = view.findViewById(R.id.nameFilter);
            viewHolder.flag = view.findViewById(R.id.flagFilter);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        // Every row carries a ViewHolder tag from the time it is first inflated, so recycled rows
        // skip the findViewById calls.
        ViewHolder holder =  (ViewHolder) view.getTag();
        holder.name.setText(list.get(position).getName());
        holder.flag.setImageDrawable(list.get(position).getFlag());
        return view;
    }
}
