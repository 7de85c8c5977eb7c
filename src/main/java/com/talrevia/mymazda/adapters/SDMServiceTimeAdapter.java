/*
 * Lists up to seven weekly service time entries, each with a localized weekday and a time, plus a
 * trailing add row while fewer than seven exist. setItems replaces the data and also decides
 * whether the add row is labeled as a service alert or as a curfew; the default is service alert.
 * getItem returns null past the data, which binding draws as the add row and onClick passes to the
 * listener. Row positions travel through the item view's tag from onBindViewHolder to onClick.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ServiceNames;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.services.SDMSVTServiceTimeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SDMServiceTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater inflater;
    private Context context;
    private List<SDMSVTServiceTimeModel> items = new ArrayList<>();
    /**
     * true labels the add row with the service-alert text, false with the curfew text.
     */
    private boolean showServiceAlert = true;
    private TimeClickListener listener;

    public SDMServiceTimeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnTimeClickListener(TimeClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter, leaving only the add row; the label flag is applied
     * together with the data in a single refresh.
     */
    public void setItems(List<SDMSVTServiceTimeModel> newItems, boolean showServiceAlert) {
        this.items.clear();
        if (!Objects.isNull(newItems)) {
            this.items.addAll(newItems);
        }
        this.showServiceAlert = showServiceAlert;
        notifyDataSetChanged();
    }

    public SDMSVTServiceTimeModel getItem(int position) {
        // Positions at or past the entry count map to null, which is the add row.
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    // One extra "add" row while fewer than 7 entries exist
    @Override
    public int getItemCount() {
        // For example, 4 entries give 5 rows with the add row at position 4, while 7 or more give
        // exactly 7 rows and no add row, so entries past the seventh are never bound.
        if (items.size() >= 7) {
            return 7;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setTag(position);
        TimeViewHolder viewHolder = (TimeViewHolder) holder;

        SDMSVTServiceTimeModel item = getItem(position);
        if (Objects.isNull(item)) {
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.addLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.addLayout.setVisibility(View.GONE);
            // The model converts the weekday value to local time before ServiceNames turns it into
            // display text.
            viewHolder.weekText.setText(ServiceNames.getWeekText(this.context,item.getWeekToLocal()));
            viewHolder.timeText.setText(item.getServiceTime());
        }

        // The add text is set on every row, but it is seen only on the add row because the other
        // rows hide addLayout.
        if (showServiceAlert) {
            viewHolder.addText.setText(this.context.getString(R.string.app_svt_service_btn_add_alert));
        } else {
            viewHolder.addText.setText(this.context.getString(R.string.app_driver_alert_btn_add_curfew));
        }

        // Hides the divider under the final row only.
        if (position == getItemCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        int position = (int) view.getTag();

        if (Objects.nonNull(listener)) {
            listener.onTimeClick(getItem(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_service_time_item, parent, false);
        // A single shared click handler; the position comes from the tag written during binding.
        view.setOnClickListener(this);
        return new TimeViewHolder(view);
    }

    public interface TimeClickListener {
        /**
         * @param timeModel null if item is of ADD type
         */
        void onTimeClick(SDMSVTServiceTimeModel timeModel);
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout contentLayout;
        final TextView weekText;
        final TextView timeText;
        final RelativeLayout addLayout;
        final TextView addText;
        final ImageView divider;

        TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.id_svt_content_layout);
            weekText = itemView.findViewById(R.id.id_service_week_text);
            timeText = itemView.findViewById(R.id.id_service_time_text);
            addLayout = itemView.findViewById(R.id.id_svt_add_layout);
            addText = itemView.findViewById(R.id.id_service_add_txt);
            divider = itemView.findViewById(R.id.id_svt_item_divider);
        }
    }
}
