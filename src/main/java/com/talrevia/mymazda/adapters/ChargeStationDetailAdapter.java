/*
 * Binds charging-station connectors into the rows of a station detail list, one row per element of
 * a list kept by reference. Each bind resolves the connector type to an icon and a label, adds the
 * maximum power when it is known, and shows the charge mode only when the connector provides one.
 * It then writes an opening-hours line whose hours part is coloured. Type fallback and the power
 * suffix follow the same rules as ChargeStationAdapter, but the icons come from the
 * ic_charge_station_list set and rows use ui_poi_detail_charge_station_item.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.ConnectorTypeEnum;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationConnectorModel;

import java.util.List;

public class ChargeStationDetailAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * getItemCount and getConnector read this list directly, so any change to it must be followed
     * by the matching notify call.
     */
    private final List<SDMChargeStationConnectorModel> connectors;

    public ChargeStationDetailAdapter(Context context, List<SDMChargeStationConnectorModel> connectors) {
        this.context = context;
        this.connectors = connectors;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_poi_detail_charge_station_item, parent, false);
        return new ChargeStationDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ChargeStationDetailViewHolder
        // rows.
        ChargeStationDetailViewHolder chargeStationDetailViewHolder = (ChargeStationDetailViewHolder) holder;

        SDMChargeStationConnectorModel connector = this.getConnector(position);
        // Falls back to CONNECTOR_OTHER when the type object is null or its id is empty, so such
        // connectors get the "others" icon and label.
        ConnectorTypeEnum connectorTypeEnum = ConnectorTypeEnum.CONNECTOR_OTHER;
        if (connector.getConnectorType() != null &&
                !TextUtils.isEmpty(connector.getConnectorType().getId())) {
            connectorTypeEnum = connector.getConnectorType().getConnectorType();
        }

        String connectorTypeName = "";
        // Each branch pairs one enum value with one icon and one label. Both are set together so a
        // recycled row never mixes two connectors' values.
        if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_CHADEMO) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_chademo);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_chademo);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TYPE1) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_type_1);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_type1);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TYPE2) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_type_2);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_type2);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TYPE2_COMBO) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_type_2_comabo);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_type2_combo);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_DOMESTIC_PLUGS) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_domestic_plugs);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_220V_domestic_plugs);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_CEERED) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_cee_red);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_ceered);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TESLA) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_tesla);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_tesla);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_OTHER) {
            chargeStationDetailViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_list_others);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_others);
        }

        // Check if max power available
        if (connector.getMaxPowerLevel() != null) {
            // For example, a max power level of 22 turns label L into "L: 22kW".
            connectorTypeName += ": " + connector.getMaxPowerLevel() + "kW";
        }
        chargeStationDetailViewHolder.typeText.setText(connectorTypeName);

        // An empty or null charge mode hides the view. The VISIBLE call in the other branch
        // restores it when a recycled row that was hidden gets a connector that has a mode.
        if (!TextUtils.isEmpty(connector.getChargeMode(context))) {
            chargeStationDetailViewHolder.chargeTypeText.setVisibility(View.VISIBLE);
            chargeStationDetailViewHolder.chargeTypeText.setText(connector.getChargeMode(context));
        }
        else {
            chargeStationDetailViewHolder.chargeTypeText.setVisibility(View.GONE);
        }

        // Both a details object and a non-empty hours string are needed for the coloured line.
        // Otherwise the same template is filled with "-" and no span is applied.
        if (connector.getConnectorDetails() != null &&
                !TextUtils.isEmpty(connector.getConnectorDetails().getOpenHours())) {
            String openHours = connector.getConnectorDetails().getOpenHours();

            // The colour runs from the first place the hours text appears in the formatted string
            // to its end. For a formatted string "Open 08-20" with hours "08-20", the span covers
            // characters 5 to 10.
            String openStatusString = AppUtils.formatString(context.getString(R.string.app_map_lab_opens_time), openHours);
            SpannableString spannableString = new SpannableString(openStatusString);
            int spanEnd = openStatusString.length();
            int spanStart = openStatusString.indexOf(openHours);
            // Context.getColor(int) needs API level 23 or later.
            int colorCode = context.getColor(R.color.color907963);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorCode);
            spannableString.setSpan(foregroundColorSpan,
                    spanStart,
                    spanEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            chargeStationDetailViewHolder.openStatusText.setText(spannableString);
        }
        else {
            // The placeholder keeps the row's layout the same height whether or not hours are
            // known.
            chargeStationDetailViewHolder.openStatusText.setText(AppUtils.formatString(context.getString(R.string.app_map_lab_opens_time), "-"));
        }
    }

    @Override
    public int getItemCount() {
        return connectors.size();
    }

    /**
     * A plain index lookup; RecyclerView only asks for positions below getItemCount.
     */
    private SDMChargeStationConnectorModel getConnector(int position) {
        return this.connectors.get(position);
    }

    /**
     * Finds the four row views once per inflated row. The ids must exist in
     * ui_poi_detail_charge_station_item.
     */
    class ChargeStationDetailViewHolder extends RecyclerView.ViewHolder {

        final ImageView typeImage;
        final TextView typeText;
        final TextView chargeTypeText;
        final TextView openStatusText;

        ChargeStationDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            typeImage = itemView.findViewById(R.id.id_charge_station_type_image);
            typeText = itemView.findViewById(R.id.id_charge_station_type_text);
            chargeTypeText = itemView.findViewById(R.id.id_charge_station_charge_type_text);
            openStatusText = itemView.findViewById(R.id.id_charge_station_open_status_text);
        }
    }
}
