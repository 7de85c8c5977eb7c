/*
 * Shows a route's waypoints as rows of arbitrary objects, where a null entry stands for an empty
 * slot and any other entry is named through LocationUtil.getDisplayName. Empty slots get the empty
 * icon and blank text. The exception is the first row, which shows a grey add-destination hint
 * whose wording depends on whether there are exactly three rows. Each bind installs fresh delete
 * and name-tap lambdas that report the bound position to the matching listener. The caller
 * therefore owns removing or editing entries and then calls setItems.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.LocationUtil;

import com.talrevia.mymazda.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SDMWayPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements may be null; a null is drawn as an empty waypoint slot.
     */
    private final List<Object> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Context context;
    private ItemClickListener itemClickListener;
    private DeleteListener deleteListener;

    public SDMWayPointAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private Object getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * A null list clears all rows.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (!Objects.isNull(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setTag(position);

        WayPointViewHolder viewHolder = (WayPointViewHolder) holder;

        Object item = getItem(position);
        if (Objects.isNull(item)) {
            viewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_waypoint_empty));
            // Text is cleared first so a recycled row never shows a previous name; only position 0
            // then gets a hint.
            viewHolder.nameText.setText("");
            if (position == 0) {
                // With exactly three rows the destination3 hint is used, otherwise the
                // destination2 hint.
                if (getItemCount() == 3) {
                    viewHolder.nameText.setText(context.getString(R.string.app_waypoint_tf_add_destination3));
                } else {
                    viewHolder.nameText.setText(context.getString(R.string.app_waypoint_tf_add_destination2));
                }
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color7E7E7E, null));
            }
        } else {
            viewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_waypoint_not_empty));
            // Text color is reset to black here because a recycled row may have been drawn as the
            // grey hint.
            viewHolder.nameText.setTextColor(context.getResources().getColor(android.R.color.black, null));
            viewHolder.nameText.setText(LocationUtil.getDisplayName(item));
        }

        // The lambda captures this bind's position and is replaced on every rebind, so it reports
        // the position from the most recent bind.
        viewHolder.deleteImage.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDelete(position);
            }
        });

        // Taps are taken on the name text only, not the whole row, and the listener receives the
        // position rather than the item.
        viewHolder.nameText.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_way_point_item, parent, false);
        return new WayPointViewHolder(view);
    }

    public interface ItemClickListener {

        void onItemClick(int position);
    }

    public interface DeleteListener {

        void onDelete(int position);
    }

    class WayPointViewHolder extends RecyclerView.ViewHolder {

        final ImageView statusImage;
        final TextView nameText;
        final ImageView deleteImage;

        WayPointViewHolder(@NonNull View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(R.id.id_waypoint_status_image);
            nameText = itemView.findViewById(R.id.id_waypoint_name_text);
            deleteImage = itemView.findViewById(R.id.id_waypoint_delete_image);
        }
    }
}
