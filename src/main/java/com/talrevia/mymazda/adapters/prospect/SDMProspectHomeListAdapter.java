/*
 * Lists feature content items in a RecyclerView, each row showing an optional thumbnail, a title,
 * a description and a date. setItems replaces the list and sets, for all rows at once, what the
 * title line shows. It shows either the item's title or an upcoming, current or past event label
 * from comparing the item's start and end times with today's midnight. Row clicks reach the single
 * adapter-level onClick. It reads the position stored as the row's tag during binding and passes
 * it to the registered HomeItemClickListener.
 */
package com.talrevia.mymazda.adapters.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateFormatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureContentModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SDMProspectHomeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private Context context;
    private final List<SDMProspectFeatureContentModel> items = new ArrayList<>();
    private HomeItemClickListener itemClickListener;
    /**
     * When true, every row shows an event status label in place of the item title.
     */
    private boolean eventMode;

    public SDMProspectHomeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(HomeItemClickListener l) {
        this.itemClickListener = l;
    }

    public void setItems(List<SDMProspectFeatureContentModel> items, boolean eventMode) {
        // The mode and items are replaced together before one full refresh; a null list leaves no
        // rows.
        this.eventMode = eventMode;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public SDMProspectFeatureContentModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag back as the row's position at the time of this bind.
        holder.itemView.setTag(position);
        HomeItemViewHolder vh = (HomeItemViewHolder) holder;
        SDMProspectFeatureContentModel item = getItem(position);
        // Visibility is set in both directions for each part, because recycled rows may still show
        // a previous item's state.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                vh.thumbnailImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getThumbnail())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_prospect_default))
                        .into(vh.thumbnailImage);
            } else {
                vh.thumbnailImage.setVisibility(View.GONE);
            }
            // In event mode the title line is always visible, even when the item has no title.
            if (eventMode) {
                vh.titleText.setVisibility(View.VISIBLE);
                vh.titleText.setText(getEventLabel(item));
            } else {
                if (!TextUtils.isEmpty(item.getTitle())) {
                    vh.titleText.setVisibility(View.VISIBLE);
                    vh.titleText.setText(item.getTitle());
                } else {
                    vh.titleText.setVisibility(View.GONE);

                }
            }
            if (!TextUtils.isEmpty(item.getDescription())) {
                vh.descriptionText.setVisibility(View.VISIBLE);
                vh.descriptionText.setText(item.getDescription());
            } else {
                vh.descriptionText.setVisibility(View.GONE);
            }

            // A time of zero counts as unset. When both are zero the date is hidden; otherwise the
            // start time is shown if set, else the end time. For example, start 0 with an end set
            // displays the end date.
            if (item.getStartTime() == 0 && item.getEndTime() == 0) {
                vh.dateText.setVisibility(View.GONE);
            } else {
                vh.dateText.setVisibility(View.VISIBLE);
                if (item.getStartTime() != 0){
                    vh.dateText.setText(DateFormatUtils.formatMillisDate(item.getStartTime()));
                } else {
                    vh.dateText.setText(DateFormatUtils.formatMillisDate(item.getEndTime()));
                }
            }
        }
    }

    // Compares the start of today against the event's time range
    private String getEventLabel(SDMProspectFeatureContentModel item) {
        long startTime = item.getStartTime();
        long endTime = item.getEndTime();

        // Clearing hour, minute, second and millisecond gives today's midnight in the device's
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Midnight before the start gives upcoming, midnight after the end gives past, and
        // anything else gives current. An event starting later today is therefore upcoming, and
        // one that ended earlier today is still current, because midnight is not after its end.
        if (calendar.getTime().getTime() < startTime) {
            return context.getString(R.string.app_prospect_event_lab_upcoming_event);
        } else if (calendar.getTime().getTime() > endTime) {
            return context.getString(R.string.app_prospect_event_lab_past_event);
        } else {
            return context.getString(R.string.app_prospect_event_lab_current_event);
        }
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag set in onBindViewHolder; clicks are dropped when no
        // listener is registered.
        int index = (int) view.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ui_prospect_home_list_item, parent, false);
        // The adapter itself is the single click listener for every row, and it recovers the
        // position from the tag.
        itemView.setOnClickListener(this);

        return new HomeItemViewHolder(itemView);
    }

    /**
     * Looks up the row's views once so that each bind reuses them.
     */
    class HomeItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumbnailImage;
        final TextView titleText;
        final TextView descriptionText;
        final TextView dateText;

        HomeItemViewHolder(View itemView) {
            super(itemView);
            thumbnailImage = itemView.findViewById(R.id.id_prospect_thumbnail_image);
            titleText = itemView.findViewById(R.id.id_detail_title_text);
            descriptionText = itemView.findViewById(R.id.id_detail_description_text);
            dateText = itemView.findViewById(R.id.id_detail_date_text);
        }

    }

    /**
     * Receives the clicked row's position, which getItem maps back to the item.
     */
    public interface HomeItemClickListener {
        void onItemClick(int position);
    }
}
