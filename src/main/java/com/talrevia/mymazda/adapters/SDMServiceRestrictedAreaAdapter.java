/*
 * Lists up to three geofence areas, each with its name and a "range / enter-or-exit" line, plus
 * one trailing add row while fewer than three exist. setAreas copies the areas into the adapter's
 * own list. getArea returns null for any position past the data, and both binding and clicking
 * treat that null as the add row. Each row's position is stored as its view tag at bind time and
 * read back in onClick, which hands the area, or null for the add row, to the listener.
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

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.services.SDMGeofenceAreaModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SDMServiceRestrictedAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater inflater;
    private Context context;
    private List<SDMGeofenceAreaModel> areas = new ArrayList<>();
    private AreaClickListener listener;

    public SDMServiceRestrictedAreaAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Builds text made of the area range with its unit, then " / ", then the on-enter or on-exit
     * label chosen by isEnter.
     */
    private String describeArea(SDMGeofenceAreaModel area) {

        boolean isEnter = area.isEnter();
        String key;
        if (isEnter) {
            key = context.getString(R.string.app_driver_alert_lab_on_enter);
        } else {
            key = context.getString(R.string.app_driver_alert_lab_on_exit);
        }
        return area.getAreaRangeWithUnit() + " / " + key;
    }

    public void setOnAreaClickListener(AreaClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty, which still shows the single add row.
     */
    public void setAreas(List<SDMGeofenceAreaModel> newAreas) {
        this.areas.clear();
        if (Objects.isNull(newAreas) == false) {
            this.areas.addAll(newAreas);
        }
        notifyDataSetChanged();
    }

    public SDMGeofenceAreaModel getArea(int position) {

        // Any index at or past the data size yields null, which marks the add row.
        if (position < areas.size()) {
            return areas.get(position);
        } else {
            return null;
        }
    }

    // One extra "add" row while fewer than 3 areas exist
    @Override
    public int getItemCount() {
        // With 2 areas this returns 3, and position 2 becomes the add row; with 5 areas it returns
        // 3, so only the first three are bound and no add row appears.
        if (areas.size() >= 3) {
            return 3;
        } else {
            return areas.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Read back in onClick to find which row was tapped.
        holder.itemView.setTag(position);
        AreaViewHolder viewHolder = (AreaViewHolder) holder;

        SDMGeofenceAreaModel area = getArea(position);
        if (Objects.isNull(area)) {
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.addLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.addLayout.setVisibility(View.GONE);
            viewHolder.nameText.setText(area.getName());
            viewHolder.detailText.setText(describeArea(area));
        }

        // The last row, whether an area or the add row, has no divider below it.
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
            listener.onAreaClick(getArea(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_service_restricted_area_item, parent, false);
        // One listener instance serves every row; the tag set during binding tells the rows apart.
        view.setOnClickListener(this);
        return new AreaViewHolder(view);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout contentLayout;
        final TextView nameText;
        final TextView detailText;
        final RelativeLayout addLayout;
        final ImageView divider;

        AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.id_area_content_layout);
            nameText = itemView.findViewById(R.id.id_area_name_text);
            detailText = itemView.findViewById(R.id.id_area_detail_text);
            addLayout = itemView.findViewById(R.id.id_area_add_layout);
            divider = itemView.findViewById(R.id.id_area_item_divider);
        }
    }

    public interface AreaClickListener {

        void onAreaClick(SDMGeofenceAreaModel area);
    }
}
