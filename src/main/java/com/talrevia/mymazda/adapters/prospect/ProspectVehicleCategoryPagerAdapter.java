/*
 * Supplies one pager page per vehicle category, each holding a vertical RecyclerView with its own
 * SDMProspectVehiclePagerItemAdapter. That adapter lists the vehicles getVehiclesForCategory picks
 * for the page's category. Each page is tagged with its position, and getItemPosition reads the
 * tag to decide which pages survive notifyDataSetChanged. Both setCategories and
 * setSelectedPosition trigger that refresh.
 */
package com.talrevia.mymazda.adapters.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectVehicleCategoryModel;
import com.talrevia.mymazda.models.prospect.SDMProspectVehicleContentModel;

import java.util.ArrayList;
import java.util.List;

public class ProspectVehicleCategoryPagerAdapter extends PagerAdapter {

    private List<SDMProspectVehicleCategoryModel> categories = new ArrayList<>();
    private Context context;
    /**
     * recyclerView and vehicleAdapter refer only to the page instantiated most recently; each bind
     * replaces them.
     */
    private RecyclerView recyclerView;
    private SDMProspectVehiclePagerItemAdapter vehicleAdapter;
    private int selectedPosition;

    public ProspectVehicleCategoryPagerAdapter() {
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab label is the category name in upper case.
        return categories.get(position).getCategoryName().toUpperCase();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        context = container.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.ui_prospect_vehicle_pager, container, false);
        // The tag lets getItemPosition recover the position this page was built for.
        itemView.setTag(position);
        bindRecyclerView(itemView, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = (int) ((View) object).getTag();
        // With 4 pages and selectedPosition 1, the page tagged 1 is kept and pages 0, 2 and 3 are
        // rebuilt; with selectedPosition 3, the last one, every page is rebuilt.
        return index == selectedPosition && selectedPosition != getCount() - 1 ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public void setCategories(List<SDMProspectVehicleCategoryModel> categories) {
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        notifyDataSetChanged();
    }

    private void bindRecyclerView(View itemView, int position) {
        recyclerView = itemView.findViewById(R.id.id_prospect_vehicle_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        vehicleAdapter = new SDMProspectVehiclePagerItemAdapter(context);
        recyclerView.setAdapter(vehicleAdapter);
        // Each page gets a fresh adapter filled once with its category's vehicles.
        vehicleAdapter.setVehicles(getVehiclesForCategory(position));
    }

    private List<SDMProspectVehicleContentModel> getVehiclesForCategory(int pos) {
        List<SDMProspectVehicleContentModel> children = new ArrayList<>();
        // The selected category's type picks the rule used while scanning all categories. "sv"
        // takes vehicles whose model name is non-empty and saved according to SDMAppDataUtil.
        // "all" takes the whole lists of categories flagged isAll. Any other type takes the lists
        // of categories whose type matches, ignoring case. A vehicle in several matching
        // categories is added once per category.
        String categoryType = categories.get(pos).getCategoryType();
        for (SDMProspectVehicleCategoryModel model : categories) {
            if (categoryType.equalsIgnoreCase("sv")) {
                for (SDMProspectVehicleContentModel child : model.getVehicleList()) {
                    if (!TextUtils.isEmpty(child.getVehicleModel()) && SDMAppDataUtil.getInstance().isProspectSavedVehicle(child.getVehicleModel())) {
                        children.add(child);
                    }
                }
            } else {
                boolean isCategoryAll = categoryType.equalsIgnoreCase("all") ?
                        model.isAll() : categoryType.equalsIgnoreCase(model.getCategoryType());
                if (isCategoryAll) {
                    children.addAll(model.getVehicleList());
                }
            }
        }
        return children;
    }

    public void setSelectedPosition(int position) {
        // The refresh re-runs getItemPosition, so the newly selected page is kept and the other
        // pages are rebuilt.
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
