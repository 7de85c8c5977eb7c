/*
 * Backs the vehicle list inside each category page of ProspectVehicleCategoryPagerAdapter, which
 * creates one instance per page and hands it the filtered vehicles. Rows are inflated from a
 * layout holding an SDMProspectVehicleItemView. Binding passes the whole vehicle model to that
 * view's setVehicleData.
 */
package com.talrevia.mymazda.adapters.prospect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.home.prospect.SDMProspectVehicleItemView;
import com.talrevia.mymazda.models.prospect.SDMProspectVehicleContentModel;

import java.util.ArrayList;
import java.util.List;

public class SDMProspectVehiclePagerItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private final List<SDMProspectVehicleContentModel> vehicles = new ArrayList<>();

    public SDMProspectVehiclePagerItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the vehicles into its own list; a null list gives no rows.
     */
    public void setVehicles(List<SDMProspectVehicleContentModel> vehicles) {
        this.vehicles.clear();
        if (vehicles != null) {
            this.vehicles.addAll(vehicles);
        }
        notifyDataSetChanged();
    }

    public SDMProspectVehicleContentModel getVehicle(int position) {
        return vehicles.get(position);
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VehicleItemViewHolder vh = (VehicleItemViewHolder) holder;
        // All row rendering is left to the custom view.
        vh.vehicleItemView.setVehicleData(getVehicle(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ui_prospect_vehicle_pager_item, parent, false);
        return new VehicleItemViewHolder(itemView);
    }

    class VehicleItemViewHolder extends RecyclerView.ViewHolder {
        final SDMProspectVehicleItemView vehicleItemView;

        VehicleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain this view id, or vehicleItemView is null at bind time.
            vehicleItemView = itemView.findViewById(R.id.id_prospect_vehicle_item_view);
        }
    }

}
