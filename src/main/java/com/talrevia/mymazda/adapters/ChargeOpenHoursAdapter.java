/*
 * Lists a charge station's opening hours, one row per model, and makes rows that carry detail text
 * expandable. Each bind resets the row to collapsed, with the detail hidden and the arrow pointing
 * down. For rows with details it installs a click listener that toggles between expanded and
 * collapsed by checking the detail view's current visibility. Rows without details show only the
 * summary hours and hide both the arrow and the detail text.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationChargerOpenHoursModel;

import java.util.List;

/**
 * <p>
 * Description: Charging Open Hours Adapter
 */
public class ChargeOpenHoursAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Must be non-null, since getItemCount calls size() on it. A null element is skipped, so that
     * row keeps whatever its views showed before.
     */
    private List<SDMChargeStationChargerOpenHoursModel> openHours;
    /**
     * Kept so the arrow drawables can be loaded in onBindViewHolder and in the click handler.
     */
    private Context context;

    public ChargeOpenHoursAdapter(Context context, List<SDMChargeStationChargerOpenHoursModel> openHours) {
        this.openHours = openHours;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public SDMChargeStationChargerOpenHoursModel getOpenHours(int position) {
        return openHours.get(position);
    }

    @Override
    public int getItemCount() {
        return openHours.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OpenHoursViewHolder viewHolder = (OpenHoursViewHolder) holder;
        SDMChargeStationChargerOpenHoursModel model = getOpenHours(position);

        if (model != null) {
            if (!TextUtils.isEmpty(model.getDetailOpenHours())) {
                viewHolder.openHoursText.setText(model.getOpenHours());
                viewHolder.detailText.setText(model.getDetailOpenHours());

                // Forcing the collapsed state matters because rows are recycled: without it, a row
                // reused from an expanded item would appear open for a different entry.
                viewHolder.detailText.setVisibility(View.GONE);
                viewHolder.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_poi_detail_arrow_down_white));
                viewHolder.arrowImage.setVisibility(View.VISIBLE);

                // The expanded state lives only in the views, not in the model, so it is lost
                // whenever the row is rebound, for example after scrolling away and back.
                viewHolder.itemView.setOnClickListener(view -> {

                    if (viewHolder.detailText.getVisibility() == View.GONE) {
                        // up
                        viewHolder.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_poi_detail_arrow_up_white));
                        viewHolder.detailText.setVisibility(View.VISIBLE);
                    } else {
                        // down
                        viewHolder.arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_poi_detail_arrow_down_white));
                        viewHolder.detailText.setVisibility(View.GONE);
                    }
                });
            } else {
                viewHolder.openHoursText.setText(model.getOpenHours());
                // Cleared so a recycled row does not keep detail text from an earlier item, even
                // though that text is hidden.
                viewHolder.detailText.setText("");

                viewHolder.detailText.setVisibility(View.GONE);
                viewHolder.arrowImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_mjo_map_charge_open_hours_item, parent, false);
        return new OpenHoursViewHolder(view);
    }

    class OpenHoursViewHolder extends RecyclerView.ViewHolder {
        final TextView openHoursText;
        final ImageView arrowImage;
        final TextView detailText;

        OpenHoursViewHolder(View itemView) {
            super(itemView);

            openHoursText = (TextView) itemView.findViewById(R.id.id_charge_station_open_hours_text);
            arrowImage = (ImageView) itemView.findViewById(R.id.id_open_hours_arrow_image);
            detailText = (TextView) itemView.findViewById(R.id.id_charge_station_open_hours_detail_text);
        }

    }
}
