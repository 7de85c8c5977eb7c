/*
 * Shows a maintenance schedule as an expandable list in which each group is a distance milestone
 * and its children are service intervals. Each child lists the items to inspect, lubricate,
 * replace, tighten and clean, and a shared note built from the non-interval items. The group
 * titles are formatted here, and expand() later reads a title back to report which milestone was
 * opened. All the lists are given to the constructor, and binding only reads them.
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

import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.RotateAnimations;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.vehicle.SDMConditionImageTextView;
import com.talrevia.mymazda.models.schedule.SDMScheduleInterval;
import com.talrevia.mymazda.models.schedule.SDMScheduleMenu;
import com.talrevia.mymazda.models.schedule.SDMScheduleNonInterval;
import com.talrevia.mymazda.models.schedule.SDMScheduleReplaceElement;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class MaintenanceScheduleAdapter extends ExpandableRecyclerViewAdapter<MaintenanceScheduleAdapter.ScheduleGroupViewHolder, MaintenanceScheduleAdapter.ScheduleChildViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Applies to the whole adapter, so every child row shows the same non-interval text; it may be
     * null.
     */
    private final List<SDMScheduleNonInterval> nonIntervalItems;

    /**
     * Groups are cast to SDMScheduleMenu when bound, so each one must be of that type.
     */
    public MaintenanceScheduleAdapter(Context context, List<? extends ExpandableGroup> groups, List<SDMScheduleNonInterval> nonIntervalItems) {
        super(groups);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.nonIntervalItems = nonIntervalItems;
    }

    /**
     * Joins names as a sentence: [A] gives "A", [A, B] gives "A and B", and [A, B, C] gives "A, B
     * and C". An empty list gives "". An empty first name leaves the text empty, so the next name
     * starts the text with no separator.
     */
    private String joinItemNames(List<SDMScheduleReplaceElement> itemElements) {
        String itemText = "";
        for (int k = 0; k < itemElements.size(); k++) {

            SDMScheduleReplaceElement element = itemElements.get(k);
            // The first non-empty name starts the text; after that, only the last element is
            // preceded by " and ".
            if (!TextUtils.isEmpty(itemText)) {
                if (k == itemElements.size() - 1) {
                    itemText += " and ";
                } else {
                    itemText += ", ";
                }
                itemText += element.getItemName();
            } else {
                itemText = element.getItemName();
            }
        }
        return itemText;
    }

    /**
     * Each item adds its description and then, on a new line, its non-interval description, and
     * items are separated by newlines. For example, (d1, n1) and (d2, n2) give "d1\nn1\nd2\nn2". A
     * null or empty list gives "".
     */
    private String buildNonIntervalDescription() {
        String nonIntervalText = "";
        if (nonIntervalItems != null && nonIntervalItems.size() > 0) {

            for (SDMScheduleNonInterval nonIntervalItem : nonIntervalItems) {
                if (!TextUtils.isEmpty(nonIntervalText)) {
                    nonIntervalText += "\n" + nonIntervalItem.getItemDescription();
                } else {
                    nonIntervalText = nonIntervalItem.getItemDescription();
                }
                nonIntervalText += "\n" + nonIntervalItem.getNonIntervalDescription();
            }
        }
        return nonIntervalText;
    }

    @NonNull
    @Override
    public ScheduleChildViewHolder onCreateChildViewHolder(ViewGroup parent, int flatPosition) {
        View childView = inflater.inflate(R.layout.ui_schedule_child, parent, false);
        return new ScheduleChildViewHolder(childView);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ScheduleChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The child index is the position within this menu's child list, which the expandable
        // adapter maps from the flat position.
        SDMScheduleMenu scheduleMenu = (SDMScheduleMenu) group;
        SDMScheduleInterval interval = scheduleMenu.getChildList().get(childIndex);

        // Each category is shown only when its list is non-null and non-empty. It is set to GONE
        // otherwise, so a recycled holder does not keep text from an earlier interval.
        if (interval.getListOfInspectElement() != null && interval.getListOfInspectElement().size() > 0) {
            holder.inspectText.setVisibility(View.VISIBLE);
            holder.inspectText.setText(context.getString(R.string.app_maintenance_schedule_lab_if_necessary_inspect) + " " + joinItemNames(interval.getListOfInspectElement()));
        } else {
            holder.inspectText.setVisibility(View.GONE);
        }

        if (interval.getListOfLubricateElement() != null && interval.getListOfLubricateElement().size() > 0) {
            holder.lubricateText.setVisibility(View.VISIBLE);
            holder.lubricateText.setText(context.getString(R.string.app_maintenance_schedule_lab_lubricate) + " " + joinItemNames(interval.getListOfLubricateElement()));
        } else {
            holder.lubricateText.setVisibility(View.GONE);
        }

        if (interval.getListOfReplaceElement() != null && interval.getListOfReplaceElement().size() > 0) {
            holder.replaceText.setVisibility(View.VISIBLE);
            holder.replaceText.setText(context.getString(R.string.app_maintenance_schedule_lab_replace) + " " + joinItemNames(interval.getListOfReplaceElement()));
        } else {
            holder.replaceText.setVisibility(View.GONE);
        }

        if (interval.getListOfTightenElement() != null && interval.getListOfTightenElement().size() > 0) {
            holder.tightenText.setVisibility(View.VISIBLE);
            holder.tightenText.setText(context.getString(R.string.app_maintenance_schedule_lab_tighten) + " " + joinItemNames(interval.getListOfTightenElement()));
        } else {
            holder.tightenText.setVisibility(View.GONE);
        }

        if (interval.getListOfCleanElement() != null && interval.getListOfCleanElement().size() > 0) {
            holder.cleanText.setVisibility(View.VISIBLE);
            holder.cleanText.setText(context.getString(R.string.app_maintenance_schedule_lab_air_cleaner_element) + " " + joinItemNames(interval.getListOfCleanElement()));
        } else {
            holder.cleanText.setVisibility(View.GONE);
        }

        // This is the same check buildNonIntervalDescription makes, so a visible view never gets
        // empty text from an empty list.
        if (nonIntervalItems != null && nonIntervalItems.size() > 0) {
            holder.nonIntervalText.setVisibility(View.VISIBLE);
            holder.nonIntervalText.setText(buildNonIntervalDescription());
        } else {
            holder.nonIntervalText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindGroupViewHolder(@NonNull ScheduleGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        SDMScheduleMenu scheduleMenu = (SDMScheduleMenu) group;

        // The title holds the milestone number; it is formatted and then followed by a space and
        // the distance unit string.
        String mileText = scheduleMenu.getTitle();
        //convert to number format then append text
        holder.titleText.setText(VehicleHelper.formatIntegerString(mileText) + " " + context.getString(R.string.app_map_lab_dealer_distance_unit));

        // Set on every bind so the arrow is shown whatever state the recycled view had.
        holder.arrowImage.setVisibility(android.view.View.VISIBLE);
    }

    @NonNull
    @Override
    public ScheduleGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View groupView = inflater.inflate(R.layout.ui_schedule_group, parent, false);
        return new ScheduleGroupViewHolder(groupView);
    }


    /**
     * The group row holds the milestone title and an arrow that the library animates through
     * collapse() and expand().
     */
    static class ScheduleGroupViewHolder extends GroupViewHolder {

        final TextView titleText;
        final ImageView arrowImage;

        ScheduleGroupViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.id_group_text);
            arrowImage = itemView.findViewById(R.id.id_group_arrow_image);
        }

        @Override
        public void collapse() {
            arrowImage.setAnimation(RotateAnimations.getRotateUpAnimation());
        }

        @Override
        public void expand() {
            arrowImage.setAnimation(RotateAnimations.getRotateDownAnimation());
            // strip the trailing unit text and thousands separators
            String milestone = titleText.getText().toString();
            // For example, "30,000" followed by five trailing characters becomes "30000". This
            // relies on the title having the shape set in onBindGroupViewHolder.
            milestone = milestone.substring(0, milestone.length() - 5).replace(",", "");
            AnalyticsTracker.trackAction("home", null, null, "maintenance_schedule", "accordian_milestone", "arrow", "expand_" + milestone);
        }

    }

    /**
     * The six views are looked up once per inflated child layout and then reused across binds.
     */
    static class ScheduleChildViewHolder extends ChildViewHolder {

        final SDMConditionImageTextView inspectText;
        final SDMConditionImageTextView lubricateText;
        final SDMConditionImageTextView replaceText;
        final SDMConditionImageTextView tightenText;
        final SDMConditionImageTextView cleanText;

        final SDMConditionImageTextView nonIntervalText;

        ScheduleChildViewHolder(View itemView) {
            super(itemView);

            inspectText = itemView.findViewById(R.id.id_inspect_text);
            lubricateText = itemView.findViewById(R.id.id_lubricate_text);
            replaceText = itemView.findViewById(R.id.id_replace_text);
            tightenText = itemView.findViewById(R.id.id_tighten_text);
            cleanText = itemView.findViewById(R.id.id_clean_text);

            nonIntervalText = itemView.findViewById(R.id.id_noninterval_text);
        }
    }
}
