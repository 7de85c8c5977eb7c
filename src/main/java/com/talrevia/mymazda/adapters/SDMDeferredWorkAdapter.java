/*
 * Lists deferred service defects, each as a due-date line and a detail line, with a divider
 * between rows. For every row the due-date string is parsed and reformatted for display, and it
 * turns a highlight colour when it falls before today. The detail line joins component, label and
 * location. Items arrive only through setItems, which replaces the list and redraws.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.services.mme.SDMMMEServiceDefects;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SDMDeferredWorkAdapter extends RecyclerView.Adapter {

    class MaintenanceViewHolder extends RecyclerView.ViewHolder {

        final TextView dateText;
        final TextView detailText;
        final View dividerLine;

        MaintenanceViewHolder(View view) {
            super(view);
            this.dateText = view.findViewById(R.id.id_maintenance_item_date_text);
            this.detailText = view.findViewById(R.id.id_maintenance_item_detail_text);
            this.dividerLine = view.findViewById(R.id.id_maintenance_item_divide_line);
        }

    }

    private final List<SDMMMEServiceDefects> items = new ArrayList<>();

    /**
     * Used only to resolve text colours while binding.
     */
    private Context context;

    public SDMDeferredWorkAdapter(Context context) {

        this.context = context;
    }

    /**
     * A null list clears the rows. Elements are added to the adapter's own list, so it does not
     * follow the caller's later changes.
     */
    public void setItems(List<SDMMMEServiceDefects> items) {

        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MaintenanceViewHolder maintenanceViewHolder = (MaintenanceViewHolder) holder;
        SDMMMEServiceDefects maintenanceItem = items.get(position);

        // The pattern has no space before the parenthesis, so component Brake, label Pad and
        // location Front give "Brake: Pad(Front)".
        String detailString = AppUtils.formatString("%s: %s(%s)", maintenanceItem.getComponent(), maintenanceItem.getLabel(), maintenanceItem.getLocation());

        // Parsing can yield null, and the colour check below allows for that.
        Date date = DateFormatUtils.parseMaintenanceScheduleDate(maintenanceItem.getDueDate());
        String dateString = DateFormatUtils.formatProfileBirthDate(date);

        maintenanceViewHolder.dateText.setText(dateString);
        //set the date color
        if(date != null && DateFormatUtils.isBeforeToday(date)) {
            // Reached only for a parsed due date earlier than today. Every other row, including one
            // with no parsable date, takes the black branch, so recycled rows never keep this
            // colour.
            maintenanceViewHolder.dateText.setTextColor(context.getColor(R.color.colord0021b));
        } else {
            maintenanceViewHolder.dateText.setTextColor(context.getColor(android.R.color.black));
        }

        maintenanceViewHolder.detailText.setText(detailString);
        // Only the final row hides its divider. Setting visibility in both branches restores the
        // divider on a recycled row that was last in an earlier list. For example, with 3 items,
        // only position 2 hides it.
        if(position == (items.size() - 1)) {
            maintenanceViewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            maintenanceViewHolder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_mme_maintenance_schedule_item, parent, false);

        return new MaintenanceViewHolder(itemView);
    }

}
