/*
 * Lists a charge station's connectors for a detail view. Each row shows the name with maximum
 * power, an icon, a voltage and current-type line, an optional price link and a status badge.
 * Connectors are read from the station model at construction and bound by position, and status
 * comes from LocationUtil.getConnectorStatus using both the connector and the station. Tapping the
 * price opens a CpPriceDialog anchored at the price text. Tapping a not-remote badge opens an
 * explanatory dialog.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.LocationUtil;
import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.map.CpPriceDialog;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationConnector;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;

import java.util.List;

public class CpConnectorAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final SDMCPChargeStationModel chargeStation;
    private final List<SDMCPChargeStationConnector> connectors;

    public CpConnectorAdapter(Context context, final SDMCPChargeStationModel chargeStation) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.chargeStation = chargeStation;
        this.connectors = chargeStation.getAllConnectorList();
    }

    private SDMCPChargeStationConnector getConnector(int i) {
        return connectors.get(i);
    }

    @Override
    public int getItemCount() {
        return connectors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final ConnectorViewHolder connectorViewHolder = (ConnectorViewHolder) holder;
        final SDMCPChargeStationConnector connector = getConnector(i);
        final int nameRes = LocationUtil.getConnectorNameRes(connector.getStandard());
        // False selects the other icon variant from the true that ChargeStationListAdapter uses
        // for the same standard.
        final int icon = LocationUtil.getConnectorIcon(connector.getStandard(), false);

        String name = "";
        if (nameRes != 0) {
            name = context.getString(nameRes);
        }

        // Same naming as the list adapter. Name N with max power 50 becomes "N: 50kW", empty power
        // leaves N alone, and an unknown standard yields ": 50kW".
        if(!TextUtils.isEmpty(connector.getMax_power())) {
            name = name + ": " + connector.getMax_power() + "kW";
            connectorViewHolder.typeText.setText(name);
        } else {
            connectorViewHolder.typeText.setText(name);
        }

        if (icon != 0) {
            connectorViewHolder.typeImage.setImageResource(icon);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous connector's
            // icon.
            connectorViewHolder.typeImage.setImageDrawable(null);
        }

        // Built as an optional voltage followed by a current-type label. Voltage 400 with power
        // type DC gives "400V " plus the DC label, while a null voltage with an AC phase type
        // gives just the AC label.
        String chargeTyp = "";

        if (connector.getVoltage() != null) {
            chargeTyp = connector.getVoltage() + "V ";
        }

        if (!TextUtils.isEmpty(connector.getPower_type())) {
            final String power_type = connector.getPower_type();
            // All four AC phase codes, matched ignoring case, share the one AC label, and only
            // "DC" gives the DC label. Any other type adds nothing, so voltage 230 with an unknown
            // type shows "230V".
            if (power_type.equalsIgnoreCase("AC_1_PHASE") ||
                    power_type.equalsIgnoreCase("AC_2_PHASE") ||
                    power_type.equalsIgnoreCase("AC_2_PHASE_SPLIT") ||
                    power_type.equalsIgnoreCase("AC_3_PHASE")) {//AC (Alternating Current)
                chargeTyp = chargeTyp + context.getString(R.string.app_map_cp_charge_lab_power_type_ac);
            } else if (power_type.equalsIgnoreCase("DC")) {//DC (Direct Current)
                chargeTyp = chargeTyp + context.getString(R.string.app_map_cp_charge_lab_power_type_dc);
            }
        }

        // Trimming drops the space left after the voltage, and a blank result hides the line. For
        // example, no voltage and an unknown type leave an empty text, and the line is set GONE.
        if (!TextUtils.isEmpty(chargeTyp.trim())) {
            connectorViewHolder.chargeTypeText.setVisibility(View.VISIBLE);
            connectorViewHolder.chargeTypeText.setText(chargeTyp.trim());
        } else {
            connectorViewHolder.chargeTypeText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(connector.getTariff())) {
            connectorViewHolder.priceText.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
            // switched back on afterwards; this order matters.
            connectorViewHolder.priceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            connectorViewHolder.priceText.getPaint().setAntiAlias(true);

            connectorViewHolder.priceText.setOnClickListener(v -> {
                // The dialog title is read from typeText when tapped, so it carries the kW suffix
                // built above. The tariff comes from the connector captured for this bind.
                final CpPriceDialog cpPriceDialog = new CpPriceDialog(context, connectorViewHolder.typeText.getText().toString(), connector.getTariff());
                cpPriceDialog.showAtAnchor(connectorViewHolder.priceText);
            });
        } else {
            connectorViewHolder.priceText.setVisibility(View.GONE);
        }


        // Reset on each bind so a recycled holder does not keep the not-remote dialog. Only
        // REMOTE_NA sets a listener again.
        connectorViewHolder.statusText.setOnClickListener(null);
        final LocationUtil.ConnectorStatus connectorStatus = LocationUtil.getConnectorStatus(connector, chargeStation);
        switch (connectorStatus) {
            case CP_CONNECTOR_REMOTE_NA:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_not_support_remote));
                connectorViewHolder.statusText.setTextColor(context.getColor(android.R.color.black));
                connectorViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cp_charge_station_remote_na));

                // Requires the context to be an SDMBaseActivity, or the tap throws
                // ClassCastException. The empty second label and the null callback are passed as
                // given.
                connectorViewHolder.statusText.setOnClickListener(v -> DialogHelper.showTwoButtonDialog((SDMBaseActivity) context,
                        context.getString(R.string.app_map_cp_dg_til_remote_not_available), context.getString(R.string.app_map_cp_dg_ctn_remote_not_available),
                        context.getString(R.string.app_map_cp_dg_btn_close), "", null));
                break;
            case CP_CONNECTOR_AUTHORIZING:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_status_authorizing));
                connectorViewHolder.statusText.setTextColor(context.getColor(R.color.color9b9b9b));
                // The null background clears any badge drawable left from an earlier bind of this
                // holder.
                connectorViewHolder.statusText.setBackground(null);
                break;
            case CP_CONNECTOR_PLUGIN_NOW:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_plug_in_now));
                connectorViewHolder.statusText.setTextColor(context.getColor(R.color.color9b9b9b));
                connectorViewHolder.statusText.setBackground(null);
                break;
            case CP_CONNECTOR_CHARGING:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_charging));
                connectorViewHolder.statusText.setTextColor(context.getColor(R.color.color907963));
                connectorViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cp_charge_station_charing));
                break;
            case CP_CONNECTOR_IN_USE:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_in_use));
                // In-use and available badges here get white text on their backgrounds, where the
                // list adapter uses black.
                connectorViewHolder.statusText.setTextColor(context.getColor(android.R.color.white));
                connectorViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cp_charge_station_in_use));
                break;
            case CP_CONNECTOR_AVAILABLE:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_available));
                connectorViewHolder.statusText.setTextColor(context.getColor(android.R.color.white));
                connectorViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_charge_station_available));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = layoutInflater.inflate(R.layout.ui_cp_detail_connector_item, viewGroup, false);
        return new ConnectorViewHolder(view);
    }

    class ConnectorViewHolder extends RecyclerView.ViewHolder {

        final ImageView typeImage;
        final TextView typeText;
        final TextView chargeTypeText;
        final TextView priceText;
        final TextView statusText;

        ConnectorViewHolder(@NonNull View itemView) {
            super(itemView);

            typeImage = itemView.findViewById(R.id.id_charge_station_type_image);
            typeText = itemView.findViewById(R.id.id_charge_station_type_text);
            chargeTypeText = itemView.findViewById(R.id.id_charge_station_charge_type_text);
            priceText = itemView.findViewById(R.id.id_charge_station_charge_price_text);
            statusText = itemView.findViewById(R.id.id_charge_station_status_text);
        }
    }
}
