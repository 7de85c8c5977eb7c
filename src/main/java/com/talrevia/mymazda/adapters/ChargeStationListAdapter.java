/*
 * Lists every connector of one charge station in a RecyclerView. Each row shows the connector's
 * standard name with its maximum power, an icon, and a status badge. The connector list is taken
 * from the station model in the constructor, and rows are bound by position from it. Status comes
 * from LocationUtil.getConnectorStatus, which needs both the connector and the whole station. Each
 * status selects its own text, colour and background, and the not-remote status also makes the
 * badge open an explanatory dialog.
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

import app.address.LocationUtil;
import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationConnector;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;

import java.util.List;

public class ChargeStationListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * The station is kept alongside its connectors because resolving a status in onBindViewHolder
     * reads both.
     */
    private final SDMCPChargeStationModel chargeStation;
    private final List<SDMCPChargeStationConnector> connectors;

    public ChargeStationListAdapter(Context context, SDMCPChargeStationModel chargeStation) {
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
        final ListViewHolder connectorViewHolder = (ListViewHolder) holder;
        final SDMCPChargeStationConnector connector = getConnector(i);
        final int nameRes = LocationUtil.getConnectorNameRes(connector.getStandard());
        // The true argument picks the icon variant used in this list. CpConnectorAdapter asks for
        // the same standard with false.
        final int icon = LocationUtil.getConnectorIcon(connector.getStandard(), true);

        // A zero resource id means the standard has no known name, so the name stays empty.
        String name = "";
        if (nameRes != 0) {
            name = context.getString(nameRes);
        }

        // Appends the power in kilowatts when present. A name N with max power 22 shows "N: 22kW".
        // With no known name it becomes ": 22kW", and with empty power the bare name is shown.
        if (!TextUtils.isEmpty(connector.getMax_power())) {
            name = name + ": " + connector.getMax_power() + "kW";
            connectorViewHolder.typeText.setText(name);
        } else {
            connectorViewHolder.typeText.setText(name);
        }

        if (icon != 0) {
            connectorViewHolder.typeImage.setImageResource(icon);
        } else {
            connectorViewHolder.typeImage.setImageDrawable(null);
        }

        // The available label is hidden on every bind, so the status shows through statusText
        // alone.
        connectorViewHolder.availableLabel.setVisibility(View.GONE);

        // Cleared on every bind because holders are recycled. Without this, a row reused from a
        // not-remote connector would still open the dialog. Only the REMOTE_NA case sets a
        // listener again below.
        connectorViewHolder.statusText.setOnClickListener(null);

        final LocationUtil.ConnectorStatus connectorStatus = LocationUtil.getConnectorStatus(connector, chargeStation);
        switch (connectorStatus) {
            case CP_CONNECTOR_REMOTE_NA:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_not_support_remote));
                connectorViewHolder.statusText.setTextColor(context.getColor(R.color.colord1d1d1));
                connectorViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cp_charge_station_list_remote_na));

                // Tapping opens a dialog with a title, a message and a close button; the empty
                // second label and the null callback are passed as given. The cast requires the
                // adapter's context to be an SDMBaseActivity, or the tap throws
                // ClassCastException.
                connectorViewHolder.statusText.setOnClickListener(v -> DialogHelper.showTwoButtonDialog((SDMBaseActivity) context,
                        context.getString(R.string.app_map_cp_dg_til_remote_not_available), context.getString(R.string.app_map_cp_dg_ctn_remote_not_available),
                        context.getString(R.string.app_map_cp_dg_btn_close), "", null));
                break;
            case CP_CONNECTOR_AUTHORIZING:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_status_authorizing));
                connectorViewHolder.statusText.setTextColor(context.getColor(R.color.color9b9b9b));
                // Authorizing and plug-in-now share grey text with no badge. The null background
                // clears any badge left from an earlier bind of this holder.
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
                connectorViewHolder.statusText.setTextColor(context.getColor(android.R.color.black));
                connectorViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cp_charge_station_in_use));
                break;
            case CP_CONNECTOR_AVAILABLE:
                connectorViewHolder.statusText.setText(context.getString(R.string.app_map_cp_charge_lab_available));
                connectorViewHolder.statusText.setTextColor(context.getColor(android.R.color.black));
                connectorViewHolder.statusText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_charge_station_available));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = layoutInflater.inflate(R.layout.ui_poi_list_charge_station_item, viewGroup, false);
        return new ListViewHolder(view);
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        final ImageView typeImage;
        final TextView typeText;
        final TextView availableLabel;
        final TextView statusText;

        ListViewHolder(@NonNull View itemView) {
            super(itemView);

            typeImage = itemView.findViewById(R.id.id_charge_station_type_image);
            typeText = itemView.findViewById(R.id.id_charge_station_type_text);
            availableLabel = itemView.findViewById(R.id.id_charge_station_available_label);
            statusText = itemView.findViewById(R.id.id_charge_station_status_text);

        }
    }
}
