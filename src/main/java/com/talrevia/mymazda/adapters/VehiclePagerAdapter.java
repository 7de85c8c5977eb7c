/*
 * Pages through the user's vehicles two at a time. Each page is a list of up to two vehicles,
 * shown in a top view and a bottom view. setVehicles replaces all the pages and the selected
 * vehicle, and returning POSITION_NONE makes the ViewPager rebuild every page so the new selection
 * is shown. Tapping a vehicle view passes the vehicle stored in its tag to an optional
 * VehicleSelectListener.
 */
package com.talrevia.mymazda.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.vehicle.SDMVehicleSelectView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.util.ArrayList;
import java.util.List;

public class VehiclePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final List<List<SDMUserVehicleItem>> vehiclePages;
    private SDMUserVehicleItem selectedVehicle;

    private VehiclePagerAdapter.VehicleSelectListener vehicleSelectListener;

    /**
     * These hold the views of the page that was instantiated most recently, and each call to
     * bindPage overwrites them.
     */
    private SDMVehicleSelectView topView;
    private SDMVehicleSelectView bottomView;

    public VehiclePagerAdapter() {
        super();
        vehiclePages = new ArrayList<>();
    }

    /**
     * A page with one vehicle makes the bottom view INVISIBLE instead of GONE, so the top view
     * keeps its place. An empty or null page is not bound, and a page of more than two only gets
     * its top view tagged and made clickable.
     */
    private void bindPage(View itemView, int position) {

        topView = itemView.findViewById(R.id.id_vehicle_top_view);
        bottomView = itemView.findViewById(R.id.id_vehicle_bottom_view);

        List<SDMUserVehicleItem> vehicleList = getPage(position);
        if (vehicleList != null && vehicleList.size() > 0) {
            if (vehicleList.size() == 1) {
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.INVISIBLE);
                topView.bindVehicle(selectedVehicle, vehicleList.get(0));
            } else if (vehicleList.size() == 2) {
                topView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                topView.bindVehicle(selectedVehicle, vehicleList.get(0));
                bottomView.bindVehicle(selectedVehicle, vehicleList.get(1));
                // The vehicle is kept as the tag, so onClick needs no position lookup.
                bottomView.setTag(vehicleList.get(1));
                bottomView.setOnClickListener(this);
            }
            topView.setTag(vehicleList.get(0));
            topView.setOnClickListener(this);
        }
    }

    private List<SDMUserVehicleItem> getPage(int position) {
        return vehiclePages.get(position);
    }

    @Override
    public int getCount() {
        return vehiclePages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the inflated view itself, so identity is
        // the match.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as changed, so notifyDataSetChanged destroys and recreates them
        // all and bindPage runs again with the current selectedVehicle.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.ui_vehicle_item, container, false);
        bindPage(itemView, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public void setOnVehicleSelectListener(VehicleSelectListener vehicleSelectListener) {
        this.vehicleSelectListener = vehicleSelectListener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * The outer list is copied into this adapter's own list, while the inner page lists are shared
     * with the caller. A null argument leaves no pages.
     */
    public void setVehicles(SDMUserVehicleItem selectedVehicle, List<List<SDMUserVehicleItem>> vehicles) {
        this.selectedVehicle = selectedVehicle;
        vehiclePages.clear();
        if (vehicles != null) {
            vehiclePages.addAll(vehicles);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        final SDMUserVehicleItem vehicle = (SDMUserVehicleItem) v.getTag();
        // A view with no vehicle tag, which bindPage never tagged, is ignored.
        if (vehicleSelectListener != null && vehicle != null) {
            vehicleSelectListener.onVehicleSelected(vehicle);
        }
    }

    public interface VehicleSelectListener {
        void onVehicleSelected(SDMUserVehicleItem vehicle);
    }
}
