/*
 * Lists the drivers of a vehicle, each row showing the full name, a primary or secondary label in
 * its own colour, and a marker when the invitation is pending. setDrivers copies the list and
 * refreshes all rows. A tap turns the tagged position back into the driver object before calling
 * the registered listener, so callers never handle positions.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;

import java.util.ArrayList;
import java.util.List;

public class SDMMyVehicleDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final List<SDMRemoteDriverInfo> drivers = new ArrayList<>();

    private final Context context;
    private final LayoutInflater inflater;
    private OnDriverClickListener listener;

    public interface OnDriverClickListener {
        void onDriverClick(SDMRemoteDriverInfo driver);
    }

    public SDMMyVehicleDriverAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDriverClickListener(OnDriverClickListener listener) {
        this.listener = listener;
    }


    private SDMRemoteDriverInfo getDriver(int position) {
        return drivers.get(position);
    }

    /**
     * Copies the caller's list; a null argument clears the rows.
     */
    public void setDrivers(List<SDMRemoteDriverInfo> drivers) {
        this.drivers.clear();
        if (drivers != null)
            this.drivers.addAll(drivers);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return drivers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this position back to look up the driver, so it is refreshed on every
        // bind.
        holder.itemView.setTag(position);
        DriverViewHolder holder1 = (DriverViewHolder) holder;
        SDMRemoteDriverInfo item = getDriver(position);
        holder1.nameText.setText(item.getFullName());
        // Only a flag value of exactly 1 counts as primary. Any other value, 0 for example, gets
        // the grey secondary label.
        if (item.getPrimaryFlag() == 1) {
            holder1.statusText.setTextColor(context.getColor(R.color.color907963));
            holder1.statusText.setText(context.getString(R.string.app_my_vehicle_lab_primary_driver));
        } else {
            holder1.statusText.setTextColor(context.getColor(R.color.color9b9b9b));
            holder1.statusText.setText(context.getString(R.string.app_my_vehicle_lab_secondary_driver));
        }
        // The comparison is exact and case-sensitive, so "pending" would not show the marker. A
        // null status hides it.
        if (item.getInvitationStatus() != null && item.getInvitationStatus().equals("PENDING")) {
            holder1.requestStatusText.setVisibility(View.VISIBLE);
            holder1.requestStatusText.setText(context.getString(R.string.app_driver_lab_pending));
        } else {
            holder1.requestStatusText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The position indexes the current list, so the driver returned is whatever sits at that
        // index now.
        int position = (int) v.getTag();
        if (listener != null) listener.onDriverClick(getDriver(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter is the shared click listener for all rows.
        View view = inflater.inflate(R.layout.ui_my_vehicle_driver_item, parent, false);
        view.setOnClickListener(this);
        return new DriverViewHolder(view);
    }

    class DriverViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView statusText;
        final TextView requestStatusText;

        DriverViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_driver_name_text);
            statusText = itemView.findViewById(R.id.id_driver_status_text);
            requestStatusText = itemView.findViewById(R.id.id_request_status_text);

        }
    }
}
