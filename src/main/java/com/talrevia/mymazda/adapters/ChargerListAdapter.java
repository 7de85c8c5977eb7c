/*
 * Renders a charge station's chargers as rows in the station list. Each row shows a connector icon
 * chosen from getCharge_type, a connector-type label from a string resource id held by the model,
 * and the charger number followed by a count suffix. Row views come from
 * ui_mjo_map_charge_station_list_charger and the icons from the ic_charge_station_detail_ set.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationChargerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: Charger List Adapter
 */
public class ChargerListAdapter extends RecyclerView.Adapter {
    private final List<SDMChargeStationChargerModel> chargers;
    private Context context;

    public ChargerListAdapter(Context context, List<SDMChargeStationChargerModel> chargers) {
        this.context = context;
        // Null becomes an empty list, so getItemCount returns 0 and no rows are bound.
        this.chargers = chargers == null ? new ArrayList<>() : chargers;
    }

    private SDMChargeStationChargerModel getCharger(int position) {
        return chargers.get(position);
    }

    @Override
    public int getItemCount() {
        return chargers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        // The cast holds because onCreateViewHolder creates only ChargerListViewHolder instances,
        // whatever the view type.
        ChargerListViewHolder viewHolder = (ChargerListViewHolder) holder;
        SDMChargeStationChargerModel model = getCharger(position);

        if (model != null) {
            // Only type 1 gets ic_charge_station_detail_chademo. Any other type value shows
            // ic_charge_station_detail_type_1.
            if (model.getCharge_type() == 1) {
                viewHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_charge_station_detail_chademo));
            } else {
                viewHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_charge_station_detail_type_1));
            }

            // An id of 0 is treated as no label. Setting empty text keeps a reused row from
            // showing the type of the charger it displayed before.
            if (model.getChargerTypeStringId() != 0) {
                viewHolder.typeText.setText(context.getString(model.getChargerTypeStringId()));
            } else {
                viewHolder.typeText.setText("");
            }

            // The number is turned into text by concatenation and placed before the suffix, so
            // number 3 gives "3" plus the app_map_charge_lab_charger_count text.
            viewHolder.countText.setText(model.getNumber() + context.getString(R.string.app_map_charge_lab_charger_count));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_mjo_map_charge_station_list_charger, parent, false);
        return new ChargerListViewHolder(view);
    }

    class ChargerListViewHolder extends RecyclerView.ViewHolder {

        final ImageView typeImage;
        final TextView typeText;
        final TextView countText;

        ChargerListViewHolder(View itemView) {
            super(itemView);

            typeImage = (ImageView) itemView.findViewById(R.id.id_charge_station_charger_type_image);
            typeText = (TextView) itemView.findViewById(R.id.id_charge_station_charger_type_text);
            countText = (TextView) itemView.findViewById(R.id.id_charge_station_charger_count_text);
        }
    }
}
