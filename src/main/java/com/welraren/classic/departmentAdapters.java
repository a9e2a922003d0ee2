/*
 * Lists departments from the static newOrderActivity.Departments list, which it shares with the
 * rest of the app, as swipeable rows with delete and edit buttons under a tappable surface.
 * Tapping a row's surface passes its depId and name to the EventListener. Edit passes the row
 * position. Delete removes the department through AppMgr and from the shared list, then refreshes.
 * The row whose depId matches AppMgr.departmentSelectedId is tinted, and every other row is reset
 * to white.
 */
package com.welraren.classic;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.swipe.SwipeLayout;

public class departmentAdapters extends BaseAdapter implements Filterable {

    private Activity activity;
    public int count;
    /**
     * Static, so every adapter instance shares it, and each getView call reassigns it; it only
     * refers to the row being bound at that moment.
     */
    public static ViewHolder holder = null;
    EventListener listener;
    Fragment fragmentRef=new DepartmentFragment();

    public departmentAdapters(Activity activity,EventListener eventListener) {
        this.activity = activity;
        this.listener=eventListener;
    }

    @Override
    public int getCount() {
        // Count and items come straight from the shared static list, so changes made elsewhere
        // appear only after notifyDataSetChanged.
        return newOrderActivity.Departments.size();
    }

    @Override
    public Object getItem(int position) {
        return newOrderActivity.Departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * onEvent receives a department's depId, the tapped view and its name, while onEditEvent
     * receives the row position rather than a depId.
     */
    public interface EventListener {
        void onEvent(int id, View v,String name);

        void onEditEvent(int Id);
    }

    //-------------  Filter Code
    @Override
    public Filter getFilter() {

        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Child views are looked up once per inflated row and cached in the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_departments, null);
            holder = new ViewHolder();
            holder.name = vi.findViewById(R.id.name_department);
            holder.swipeLayout = vi.findViewById(R.id.swipe_layout);
            holder.btnDelete = vi.findViewById(R.id.btnDelete);
            holder.btnEdit = vi.findViewById(R.id.btnEditDept);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.bottom_wrapper = vi.findViewById(R.id.bottom_wrapper);
            holder.surfaceView = vi.findViewById(R.id.surfaceView);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();


        CommonStructures.struct_location location = newOrderActivity.Departments.get(position);
        holder.name.setText(location.name);
        (holder.btnDelete).setOnClickListener(v -> {
                    // AppMgr deletes by depId before the entry at this position leaves the list.
                    // The refresh rebinds every visible row, so the captured positions, which have
                    // shifted, are replaced.
                    AppMgr.deleteAccountDepWithIdentifier(newOrderActivity.Departments.get(position).depId);
                    newOrderActivity.Departments.remove(position);
                    departmentAdapters.this.notifyDataSetChanged();

                });
        (holder.btnEdit).setOnClickListener(v -> {
                    listener.onEditEvent(position);
            notifyDataSetChanged();

        });
        // Rows are highlighted only when a positive id is selected. For example, with
        // departmentSelectedId 5, the row whose depId is 5 turns translucent red; any depId 0 or
        // below never matches. The else branch clears a tint left on a recycled row.
        if (AppMgr.departmentSelectedId>0 && newOrderActivity.Departments.get(position).depId==AppMgr.departmentSelectedId) {
            int colorRed = Color.parseColor("#A6F44336");
            holder.surfaceView.setBackgroundColor(colorRed);
        } else
            holder.surfaceView.setBackgroundColor(Color.WHITE);

            holder.surfaceView.setOnClickListener(v ->
                    listener.onEvent(newOrderActivity.Departments.get(position).depId, v,newOrderActivity.Departments.get(position).name));

        return vi;
    }

    private class ViewHolder {
        TextView name;
        private SwipeLayout swipeLayout;
        private View btnDelete;
        private View btnEdit;
        private LinearLayout bottom_wrapper;
        private RelativeLayout surfaceView;

    }


}
