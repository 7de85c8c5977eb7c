/*
 * Binds a list of charging-station connectors into RecyclerView rows, one row per list element.
 * The constructor keeps the caller's list by reference. getItemCount reports the list's size, and
 * onBindViewHolder reads the element at each position through getConnector. Each bind maps the
 * connector's type to an icon and a label, appends the maximum power when it is present, and shows
 * an availability badge taken from the connector's charging point. Nothing here modifies the list,
 * so a caller that changes it must notify the adapter itself.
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
import com.talrevia.mymazda.constants.ConnectorTypeEnum;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationConnectorChargingPointModel;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationConnectorModel;

import java.util.List;

public class ChargeStationAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Positions passed to onBindViewHolder index straight into this list, so its contents must
     * stay in step with the adapter's last notification.
     */
    private final List<SDMChargeStationConnectorModel> connectors;

    public ChargeStationAdapter(Context context, List<SDMChargeStationConnectorModel> connectorList) {
        this.context = context;
        this.connectors = connectorList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout root's parameters are resolved against it.
        View view = inflater.inflate(R.layout.ui_poi_list_charge_station_item, parent, false);
        return new ChargeStationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ChargeStationViewHolder rows.
        ChargeStationViewHolder chargeStationViewHolder = (ChargeStationViewHolder) holder;

        SDMChargeStationConnectorModel connector = this.getConnector(position);

        // Starts as CONNECTOR_OTHER and is replaced only when the connector has a type object with
        // a non-empty id. A missing or blank type therefore shows the "others" icon and label.
        ConnectorTypeEnum connectorTypeEnum = ConnectorTypeEnum.CONNECTOR_OTHER;
        if (connector.getConnectorType() != null &&
                !TextUtils.isEmpty(connector.getConnectorType().getId())) {
            connectorTypeEnum = connector.getConnectorType().getConnectorType();
        }
        String connectorTypeName = "";
        // Each branch sets both the icon and the label for one enum value. The icons come from the
        // ic_charge_station_detail set, while ChargeStationDetailAdapter uses the
        // ic_charge_station_list set for the same values.
        if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_CHADEMO) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_chademo);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_chademo);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TYPE1) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_type_1);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_type1);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TYPE2) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_type_2);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_type2);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TYPE2_COMBO) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_type_2_comabo);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_type2_combo);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_DOMESTIC_PLUGS) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_domestic_plugs);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_220V_domestic_plugs);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_CEERED) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_cee_red);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_ceered);
        }

        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_TESLA) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_tesla);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_tesla);
        }
        else if (connectorTypeEnum == ConnectorTypeEnum.CONNECTOR_OTHER) {
            chargeStationViewHolder.typeImage.setImageResource(R.mipmap.ic_charge_station_detail_others);
            connectorTypeName = context.getString(R.string.app_map_charge_lab_others);
        }

        // Check if max power available
        if (connector.getMaxPowerLevel() != null) {
            // The power value is appended as it is, with no conversion, so a max power level of 50
            // turns a label L into "L: 50kW".
            connectorTypeName += ": " + connector.getMaxPowerLevel() + "kW";
        }
        chargeStationViewHolder.typeText.setText(connectorTypeName);

        // Every path below sets the visibility of both the available label and the status text.
        // This is needed because a recycled row may still show the previous connector's state.
        SDMChargeStationConnectorChargingPointModel chargingPointModel = connector.getChargingPoint();
        if (chargingPointModel != null && chargingPointModel.getNumberOfAvailable() != null) {
            int numberOfAvailable = chargingPointModel.getNumberOfAvailable();
            // A count of zero or less hides the available label and shows the busy text on the
            // busy background. Otherwise the status reads available over total, so 2 free out of 4
            // connectors shows "2/4" on the available background.
            if (numberOfAvailable <= 0) {
                chargeStationViewHolder.availableLabel.setVisibility(View.GONE);
                chargeStationViewHolder.statusText.setVisibility(View.VISIBLE);
                chargeStationViewHolder.statusText.setText(context.getString(R.string.app_map_charge_lab_connector_busy));
                chargeStationViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_charge_station_busy));
            }
            else {
                chargeStationViewHolder.availableLabel.setVisibility(View.VISIBLE);
                chargeStationViewHolder.statusText.setVisibility(View.VISIBLE);
                chargeStationViewHolder.statusText.setText(numberOfAvailable + "/" + chargingPointModel.getNumberOfConnectors());
                chargeStationViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_charge_station_available));
            }
        }
        else {
            // With no charging point, or no available count, both views are hidden and no status
            // is shown.
            chargeStationViewHolder.availableLabel.setVisibility(View.GONE);
            chargeStationViewHolder.statusText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return this.connectors.size();
    }

    /**
     * A plain index lookup; RecyclerView only asks for positions below getItemCount.
     */
    private SDMChargeStationConnectorModel getConnector(int position) {
        return this.connectors.get(position);
    }

    /**
     * Looks up the four row views once per inflated row so that each bind reuses them. The ids
     * must exist in ui_poi_list_charge_station_item, or findViewById returns null and the bind
     * calls throw.
     */
    class ChargeStationViewHolder extends RecyclerView.ViewHolder {

        final ImageView typeImage;
        final TextView typeText;
        final TextView availableLabel;
        final TextView statusText;

        ChargeStationViewHolder(@NonNull View itemView) {
            super(itemView);
            typeImage = itemView.findViewById(R.id.id_charge_station_type_image);
            typeText = itemView.findViewById(R.id.id_charge_station_type_text);
            availableLabel = itemView.findViewById(R.id.id_charge_station_available_label);
            statusText = itemView.findViewById(R.id.id_charge_station_status_text);
        }
    }
}
