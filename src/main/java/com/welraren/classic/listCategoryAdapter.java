/*
 * Shows category names from the static listItemActivity.prodCategoryPrimary list, reusing row
 * views through a ViewHolder. Its filter yields an empty list for a non-empty prefix and the whole
 * list otherwise. Publishing a result only triggers a refresh, and rows are always read from the
 * static list.
 */
package com.welraren.classic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class listCategoryAdapter extends BaseAdapter implements Filterable {
    Activity activity;
    public listItemActivity productListActivity;

    private PlanetFilter planetFilter;


    public listCategoryAdapter(Activity activity) {
        this.activity = activity;
        // The cast throws a ClassCastException unless the activity is a listItemActivity.
        listItemActivity listActivity = (listItemActivity) activity;
    }

    @Override
    public int getCount() {
        return listItemActivity.prodCategoryPrimary.size();
    }

    @Override
    public Object getItem(int position) {
        return listItemActivity.prodCategoryPrimary.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when the list order changes.
        return position;
    }

    @Override
    public Filter getFilter() {
        // A single filter is created lazily and returned on every later call.
        if (planetFilter == null) {
            planetFilter = new PlanetFilter();
        }

        return planetFilter;
    }

    private class ViewHolder {
        TextView category_name;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Child views are cached in the tag on first inflation so recycled rows skip the lookup.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_category, null);
            holder = new ViewHolder();
            holder.category_name = vi.findViewById(R.id.category_name);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        Struct_Category str_category=listItemActivity.prodCategoryPrimary.get(position);
        holder.category_name.setText(str_category.getName());

        return vi;
    }

    private class PlanetFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // A null or empty prefix takes the else branch: with 7 categories, count is 7 and
            // values is the static list itself.
            if (prefix != null && prefix.length() > 0) {
                ArrayList<Struct_Category> matchValues = new ArrayList<Struct_Category>();

                // No category is matched against the prefix, so the result stays empty
                for (int i = 0; i < listItemActivity.prodCategoryPrimary.size(); i++) {
                }
                results.count = matchValues.size();
                results.values = matchValues;
            } else {
                results.count = listItemActivity.prodCategoryPrimary.size();
                results.values = listItemActivity.prodCategoryPrimary;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The refresh re-reads the static list, since getCount and getItem never consult the
            // results.
            notifyDataSetChanged();
        }
    }

}
