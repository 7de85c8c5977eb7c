/*
 * Shows service times as an expandable list. Each group is an SDMMMEServiceTime labelled by its
 * title, and its children are SDMOpeningHours entries, one day and its hours per row. The
 * thoughtbot ExpandableRecyclerViewAdapter base class maps flat positions to groups and children
 * and calls expand and collapse on the group holder; those only animate the arrow. An optional
 * text colour given at construction tints group titles and day names.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.RotateAnimations;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.map.SDMMMEServiceTime;
import com.talrevia.mymazda.models.cv.map.SDMOpeningHours;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class ServiceTimeAdapter extends ExpandableRecyclerViewAdapter<ServiceTimeAdapter.ServiceTimeViewHolder, ServiceTimeAdapter.OpeningHoursViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Zero means "keep the layout's colours", so a fully transparent colour (also 0) cannot be
     * requested. The colour is fixed for the adapter's lifetime, so skipping setTextColor still
     * leaves recycled rows consistent.
     */
    private final int textColor;

    public ServiceTimeAdapter(Context context, List<? extends ExpandableGroup> groups, int textColor) {
        super(groups);
        inflater = LayoutInflater.from(context);
        this.textColor = textColor;
    }

    @Override
    public ServiceTimeViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View serviceTimeView = inflater.inflate(R.layout.ui_cv_mme_poi_detail_service_time_item, parent, false);
        return new ServiceTimeViewHolder(serviceTimeView);
    }

    @Override
    public OpeningHoursViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View openingHoursView = inflater.inflate(R.layout.ui_cv_mme_poi_detail_service_time_openning_hours_item, parent, false);
        return new OpeningHoursViewHolder(openingHoursView);
    }

    @Override
    public void onBindChildViewHolder(OpeningHoursViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex indexes getOpeningHoursList, so that list needs at least as many entries as
        // the children the base class counts for this group.
        SDMMMEServiceTime serviceTime = (SDMMMEServiceTime) group;
        SDMOpeningHours openingHours = serviceTime.getOpeningHoursList().get(childIndex);

        holder.dayOfWeekText.setText(openingHours.getDayOfWeek());
        holder.openingHoursText.setText(openingHours.getOpeningHours());
        // Only the day name is tinted; the hours text keeps its layout colour.
        if (textColor != 0) {
            holder.dayOfWeekText.setTextColor(textColor);
        }
    }

    @Override
    public void onBindGroupViewHolder(ServiceTimeViewHolder holder, int flatPosition, ExpandableGroup group) {
        SDMMMEServiceTime serviceTime = (SDMMMEServiceTime) group;
        holder.nameText.setText(serviceTime.getTitle());
        if (textColor != 0) {
            holder.nameText.setTextColor(textColor);
        }
        // A group that reports no items hides its arrow, since it has nothing to expand.
        if (serviceTime.getItemCount() == 0) {
            holder.arrowImage.setVisibility(View.GONE);
        } else {
            holder.arrowImage.setVisibility(View.VISIBLE);
        }
    }

    class ServiceTimeViewHolder extends GroupViewHolder {

        final TextView nameText;
        final ImageView arrowImage;

        ServiceTimeViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.id_service_time_name_text);
            arrowImage = itemView.findViewById(R.id.id_service_time_arrow_image);
        }

        // Expand
        @Override
        public void expand() {
            // Only the arrow is animated here; the base class shows and hides the child rows.
            arrowImage.startAnimation(RotateAnimations.getRotateDownAnimation());
        }

        // Collapse
        @Override
        public void collapse() {
            arrowImage.startAnimation(RotateAnimations.getRotateUpAnimation());
        }
    }

    class OpeningHoursViewHolder extends ChildViewHolder {

        final TextView dayOfWeekText;
        final TextView openingHoursText;

        OpeningHoursViewHolder(View itemView) {
            super(itemView);

            dayOfWeekText = itemView.findViewById(R.id.id_day_of_week_name_text);
            openingHoursText = itemView.findViewById(R.id.id_opening_hours_text);
        }
    }
}
