/*
 * Fills a list of subscription plans in which the row at position 0 is always drawn as the
 * connected-services row and every later row as an optional plan. setPlans copies the caller's
 * plans into the adapter's own list and refreshes. onBindViewHolder reads each plan by position
 * and stores that position as the row view's tag. onClick reads the tag back and reports the
 * position to the registered OnPlanClickListener. Enrollment for row 0 is read from the selected
 * vehicle held by SDMAppDataUtil, and the divider is set on every bind so recycled rows never keep
 * a stale divider.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.address.ServiceNames;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionDetailInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionPlan;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.ArrayList;
import java.util.List;

public class SDMOptionalServicePlanAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;

    /**
     * Receives the adapter position of the tapped row; the caller can turn it into a plan with
     * getPlan.
     */
    public interface OnPlanClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setClickListener is called; taps are ignored while it is null.
     */
    private OnPlanClickListener clickListener;

    public void setClickListener(OnPlanClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the four child views once per inflated row, so binding only has to set their
     * values.
     */
    class PlanViewHolder extends RecyclerView.ViewHolder {

        private TextView serviceText;
        private TextView expireText;
        private ImageView arrowImage;
        private ImageView dividerView;

        PlanViewHolder(View itemView) {
            super(itemView);
            serviceText = itemView.findViewById(R.id.id_item_service_text);
            expireText = itemView.findViewById(R.id.id_item_expire_text);
            arrowImage = itemView.findViewById(R.id.id_item_arrow_image);
            dividerView = itemView.findViewById(R.id.id_service_plan_divider);
        }
    }

    private Context context;

    private List<SDMSubscriptionPlan> plans = new ArrayList<>();

    public SDMOptionalServicePlanAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list don't
     * show until setPlans is called again; null leaves the adapter empty.
     */
    public void setPlans(List<SDMSubscriptionPlan> plans) {
        this.plans.clear();
        if (plans != null) {
            this.plans.addAll(plans);
        }
        notifyDataSetChanged();
    }

    /**
     * List.get throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public  SDMSubscriptionPlan getPlan(int pos){
        return plans.get(pos);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Set on every bind because a recycled view moves between positions, and onClick relies on
        // the tag being current.
        holder.itemView.setTag(position);
        PlanViewHolder viewHolder = (PlanViewHolder) holder;
        SDMSubscriptionPlan plan = getPlan(position);
        // For a null plan only the divider below is updated, so the row keeps whatever texts and
        // arrow it showed before.
        if(plan != null){
            // Row 0 ignores the plan's content apart from the null check and always shows the
            // fixed connected-services label.
            if(position == 0){//connected service
                viewHolder.serviceText.setText(this.context.getString(R.string.app_optional_services_lab_connected_services));

                // With no selected vehicle, the row shows the unenrolled text and grey color.
                SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
                if (vehicleItem != null && vehicleItem.isEnrolled()){
                    viewHolder.expireText.setText(this.context.getString(R.string.app_optional_services_lab_connected_services_enrolled));
                    viewHolder.expireText.setTextColor(this.context.getColor(R.color.color907963));

                }else{
                    viewHolder.expireText.setText(this.context.getString(R.string.app_optional_services_lab_connected_services_unenrolled));
                    viewHolder.expireText.setTextColor(this.context.getColor(R.color.color7E7E7E));

                }
                viewHolder.arrowImage.setVisibility(View.VISIBLE);
            }else{//Optional Plans
                // The color is reset here because a recycled view may still carry the color row 0
                // gave it.
                viewHolder.expireText.setTextColor(this.context.getColor(R.color.color7E7E7E));

                // A null or empty subscription list falls through to the not-available branch,
                // which hides the arrow.
                if(plan.getSubscriptionList() !=null && plan.getSubscriptionList().size() != 0){
                    SDMSubscriptionDetailInfo detailInfo = plan.getSubscriptionList().get(0);
                    String serviceName = "";
                    // With one subscription the row is named after that service and shows the
                    // arrow only for the SVT or GEOFENCE ids when the flag check passes; with
                    // several, the plan name is shown and the arrow is always visible.
                    if(plan.getSubscriptionList().size() == 1){
                        serviceName = ServiceNames.getServiceName(detailInfo);
                        viewHolder.serviceText.setText(serviceName);
                        if((detailInfo.getId() == ServiceEnum.SERVICES_SVT.serviceId() ||
                                detailInfo.getId() == ServiceEnum.SERVICES_GEOFENCE.serviceId()) &&
                                FeatureFlags.isInvitationServiceDisplayed(null,detailInfo.getId())){
                            viewHolder.arrowImage.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.arrowImage.setVisibility(View.GONE);
                        }
                    }else{
                        serviceName = plan.getPlanName();
                        viewHolder.serviceText.setText(serviceName);
                        viewHolder.arrowImage.setVisibility(View.VISIBLE);
                    }

                    // Expiry versus inactive is decided by the first subscription only, so a plan
                    // with two subscriptions shows the first one's expire time.
                    if(FeatureFlags.isInvitationServiceDisplayed(null,detailInfo.getId())){
                        // The formatted date fills the format argument of the expire-time string
                        // resource.
                        String expireTimeString = DateFormatUtils.formatIsoDateOrDash(detailInfo.getExpireTime());
                        viewHolder.expireText.setText(String.format(this.context.getString(R.string.app_optional_services_lab_expire_time), expireTimeString));
                    }else{
                        viewHolder.expireText.setText(this.context.getString(R.string.app_optional_services_lab_plan_inactive));
                    }
                }else{
                    viewHolder.serviceText.setText(plan.getPlanName());
                    viewHolder.arrowImage.setVisibility(View.GONE);
                    viewHolder.expireText.setText(this.context.getString(R.string.app_optional_services_lab_plan_not_available));
                }

            }
        }

        // Only the last row hides its divider: with 3 plans, rows 0 and 1 show it and row 2 hides
        // it.
        if(position == getItemCount() - 1){
            viewHolder.dividerView.setVisibility(View.GONE);
        }else{
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag that onBindViewHolder stored on this row view.
        int position = (Integer) v.getTag();
        if (this.clickListener != null) {
            this.clickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false because RecyclerView attaches the row itself. The click listener is
        // attached once per created view, not on each bind.
        View view = inflater.inflate(R.layout.ui_optional_service_plan_item, parent, false);
        view.setOnClickListener(this);
        return new PlanViewHolder(view);
    }
}
