/*
 * Keeps BLE ScanResults in arrival order, one per device address, and binds each to a
 * simple_list_item_2 row. addScanResult either overwrites the matching entry and notifies that
 * row, or appends a new one and notifies an insertion. A row tap goes to the listener, which can
 * map the row back to its result through getItemAtPosition.
 */
package com.welraren.classic.dex;

import android.bluetooth.le.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The BLE devices found by the scan, one row each with the device name and address (the
 * framework's two-line list item). A repeated result for a device already listed replaces it in
 * place.
 */
public class ScanResultsAdapter extends RecyclerView.Adapter<ScanResultsAdapter.ViewHolder> {

    /** Told about a tap on a row; the view is the row itself, a direct child of the list. */
    public interface OnAdapterItemClickListener {
        void onAdapterViewClick(View view);
    }

    private final List<ScanResult> data = new ArrayList<>();
    private OnAdapterItemClickListener onAdapterItemClickListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            address = itemView.findViewById(android.R.id.text2);
        }
    }

    /**
     * Linear search by address. A repeated device keeps its row index, so the list does not
     * reorder while scans repeat.
     */
    public void addScanResult(ScanResult scanResult) {
        String address = scanResult.getDevice().getAddress();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDevice().getAddress().equals(address)) {
                data.set(i, scanResult);
                notifyItemChanged(i);
                return;
            }
        }
        data.add(scanResult);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public ScanResult getItemAtPosition(int childAdapterPosition) {
        return data.get(childAdapterPosition);
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        // The listener is read at tap time, so one set after rows exist still receives their taps.
        itemView.setOnClickListener(view -> {
            if (onAdapterItemClickListener != null) {
                onAdapterItemClickListener.onAdapterViewClick(view);
            }
        });
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScanResult scanResult = data.get(position);
        // A device without a name returns null here, which TextView shows as empty text.
        holder.name.setText(scanResult.getDevice().getName());
        holder.address.setText(scanResult.getDevice().getAddress());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
