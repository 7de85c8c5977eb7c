/*
 * Lists a vehicle's drivers without the one flagged primary, with a pending-invitation panel on
 * rows whose invitation is outstanding. setDrivers copies the given list and drops one flag-1
 * entry. Each row shows the name and the driver role, and for an invitation status of exactly
 * PENDING it also shows the expiry date and a cancel button. Row taps reach the item listener
 * through the position tag read in onClick, and cancel taps reach the cancel listener with the
 * position captured at bind time. getDrivers returns the adapter's live list.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SDMDriverAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface CancelListener {
        void onCancelClick(int position);
    }

    class DriverViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView statusText;
        final LinearLayout statusLayout;
        final TextView expireTimeText;
        final Button cancelButton;

        DriverViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_driver_name_text);
            statusText = itemView.findViewById(R.id.id_driver_status_text);
            statusLayout = itemView.findViewById(R.id.id_request_status_layout);
            expireTimeText = itemView.findViewById(R.id.id_expire_time_text);
            cancelButton = itemView.findViewById(R.id.id_request_cancel_btn);
        }

    }

    private final List<SDMRemoteDriverInfo> drivers = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;
    private ItemClickListener clickListener;
    private CancelListener cancelListener;

    public SDMDriverAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<SDMRemoteDriverInfo> getDrivers() {
        return drivers;
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null list empties the adapter. Removal works on the adapter's own copy, so the caller's
     * list keeps its primary driver.
     */
    public void setDrivers(List<SDMRemoteDriverInfo> items) {

        this.drivers.clear();

        if (items != null) {
            this.drivers.addAll(items);

            // the primary driver is not shown in the list
            SDMRemoteDriverInfo primaryUser = null;
            for (SDMRemoteDriverInfo driver: this.drivers) {
                if (driver == null) {
                    continue;
                }

                // If several drivers carry flag 1, the last one seen wins, and only that single
                // entry is removed below. Null entries are skipped by this scan.
                if (driver.getPrimaryFlag() == 1) {
                    primaryUser = driver;
               }
            }

            if (primaryUser != null) {
                this.drivers.remove(primaryUser);
            }
        }

        notifyDataSetChanged();
    }

    public SDMRemoteDriverInfo getDriver(int position) {
        return this.drivers.get(position);
    }

    @Override
    public int getItemCount() {
        return drivers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag to find the tapped row, so it is rewritten on each bind.
        holder.itemView.setTag(position);
        DriverViewHolder driverViewHolder = (DriverViewHolder) holder;
        SDMRemoteDriverInfo driver = getDriver(position);

        driverViewHolder.nameText.setText(driver.getFullName());

        if (driver.getPrimaryFlag() == 1) { // primary
            driverViewHolder.statusText.setTextColor(context.getColor(R.color.color907963));
            driverViewHolder.statusText.setText(context.getString(R.string.app_my_vehicle_lab_primary_driver));
        } else {
            driverViewHolder.statusText.setTextColor(context.getColor(R.color.color7E7E7E));
            driverViewHolder.statusText.setText(context.getString(R.string.app_my_vehicle_lab_secondary_driver));
        }

        // Any status other than exactly "PENDING" (case-sensitive), including null, hides the
        // panel. Hiding it explicitly matters because row views are recycled.
        if (driver.getInvitationStatus() == null || !driver.getInvitationStatus().equals("PENDING")) {
            driverViewHolder.statusLayout.setVisibility(View.GONE);
        } else {
            String temp = context.getString(R.string.app_driver_lab_invitation_date_until);
            // getExpiredTs is given to Date as milliseconds since the epoch. The formatted day is
            // then substituted into the localized "until" template.
            String day = AppUtils.formatString(temp, DateFormatUtils.formatProfileBirthDate(new Date(driver.getExpiredTs())));

            driverViewHolder.statusLayout.setVisibility(View.VISIBLE);

            driverViewHolder.expireTimeText.setText(day);

            // Captures this bind's position. The button's handler is replaced each time a pending
            // row is bound to this view.
            driverViewHolder.cancelButton.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancelClick(position);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_driver_item, parent, false);
        // A single adapter-wide handler serves every row, and the row's identity comes only from
        // its tag.
        view.setOnClickListener(this);

        return new DriverViewHolder(view);
    }
}
