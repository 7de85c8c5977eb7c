/*
 * Shows the chargers of a charge station as rows with a connector icon, a connector-type label and
 * a count. Each bind picks the icon from getCharge_type, resolves the label from a string resource
 * id carried by the model, and appends the count suffix string to the charger number.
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
 * Description: Charger detail adapter
 */
public class ChargerDetailAdapter extends RecyclerView.Adapter {

    private final List<SDMChargeStationChargerModel> chargers;
    private Context context;

    public ChargerDetailAdapter(Context context, List<SDMChargeStationChargerModel> chargers) {
        this.context = context;
        // A null list is replaced by an empty one, so the adapter reports zero items instead of
        // failing in getItemCount.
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

        ChargerDetailViewHolder viewHolder = (ChargerDetailViewHolder) holder;
        SDMChargeStationChargerModel model = getCharger(position);

        if (model != null) {
            // Type 1 selects the ic_charge_station_list_chademo icon. Every other value, including
            // 0, falls back to the type 1 icon.
            if (model.getCharge_type() == 1) {
                viewHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_charge_station_list_chademo));
            } else {
                viewHolder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_charge_station_list_type_1));
            }

            // Zero means there is no string resource. The label is then cleared so a recycled row
            // does not show the type of the previous charger.
            if (model.getChargerTypeStringId() != 0) {
                viewHolder.typeText.setText(context.getString(model.getChargerTypeStringId()));
            } else {
                viewHolder.typeText.setText("");
            }

            // Concatenation puts the number first, so a model with number 2 shows "2" followed by
            // the text of app_map_charge_lab_charger_count.
            viewHolder.countText.setText(model.getNumber() + context.getString(R.string.app_map_charge_lab_charger_count));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new inflater is obtained from the stored context on each call; none is cached.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_mjo_map_charge_station_detail_charger, parent, false);
        return new ChargerDetailViewHolder(view);
    }

    class ChargerDetailViewHolder extends RecyclerView.ViewHolder {

        final ImageView typeImage;
        final TextView typeText;
        final TextView countText;

        ChargerDetailViewHolder(View itemView) {
            super(itemView);

            typeImage = (ImageView) itemView.findViewById(R.id.id_charge_station_charger_type_image);
            typeText = (TextView) itemView.findViewById(R.id.id_charge_station_charger_type_text);
            countText = (TextView) itemView.findViewById(R.id.id_charge_station_charger_count_text);
        }
    }
}
