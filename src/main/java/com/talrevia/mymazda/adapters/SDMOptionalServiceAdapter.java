/*
 * Lists subscription services by display name, showing an arrow on some rows and a divider between
 * rows. setServices copies the given list into the adapter's own list and refreshes everything. A
 * tap turns the tagged position back into the subscription object before calling the registered
 * listener. Names come from ServiceNames, and arrow visibility depends both on the service id and
 * on FeatureFlags.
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

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class SDMOptionalServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Created once in the constructor and reused; only its contents change.
     */
    private List<SDMSubscriptionDetailInfo> services;
    private final LayoutInflater inflater;
    private SDMOptionalServiceAdapter.OnOptionalServiceClickListener listener;

    public interface OnOptionalServiceClickListener {
        void onServiceClick(SDMSubscriptionDetailInfo subscription);
    }

    public SDMOptionalServiceAdapter(Context context) {
        this.services = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnServiceClickListener(SDMOptionalServiceAdapter.OnOptionalServiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies rather than keeps the caller's list; null leaves the adapter empty.
     */
    public void setServices(List<SDMSubscriptionDetailInfo> services) {
        this.services.clear();
        if (services != null)
            this.services.addAll(services);

        notifyDataSetChanged();
    }

    public SDMSubscriptionDetailInfo getService(int position) {
        return services.get(position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this position back, so it is updated on every bind.
        holder.itemView.setTag(position);
        OptionalServiceViewHolder viewHolder = (OptionalServiceViewHolder) holder;
        SDMSubscriptionDetailInfo item = getService(position);

        if (item != null) {
            // The display name comes from ServiceNames rather than from a field on the model. For
            // the arrow, the id must match one of the two services and the feature flag must also
            // return true; otherwise it is GONE.
            String serviceName = ServiceNames.getServiceName(item);

            viewHolder.serviceText.setText(serviceName);

            // Only the SVT and geofence services can show the arrow
            if ((item.getId() == ServiceEnum.SERVICES_SVT.serviceId() ||
                    item.getId() == ServiceEnum.SERVICES_GEOFENCE.serviceId()) && FeatureFlags.isInvitationServiceDisplayed(null, item.getId()))
                viewHolder.arrowImage.setVisibility(View.VISIBLE);
            else
                viewHolder.arrowImage.setVisibility(View.GONE);
        }

        // This runs even for a null item. Only the final row hides its divider, with GONE, so that
        // row gives up the divider's space.
        if (position == getItemCount() -1 ){
            viewHolder.dividerImage.setVisibility(View.GONE);
        }
        else{
            viewHolder.dividerImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // The tagged position indexes the current list, and the object found there is what the
        // listener receives.
        int position = (int) v.getTag();
        if (listener != null)
            listener.onServiceClick(getService(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_optional_service_item, parent, false);
        // A single listener, the adapter, serves every row.
        view.setOnClickListener(this);
        return new OptionalServiceViewHolder(view);
    }

    class OptionalServiceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Private, yet still reachable from onBindViewHolder because this is an inner class of the
         * adapter.
         */
        private TextView serviceText;
        private ImageView arrowImage;
        private ImageView dividerImage;

        OptionalServiceViewHolder(View itemView) {
            super(itemView);
            serviceText = itemView.findViewById(R.id.id_item_service_text);
            arrowImage = itemView.findViewById(R.id.id_item_arrow_image);
            dividerImage = itemView.findViewById(R.id.id_service_divider);
        }
    }
}
