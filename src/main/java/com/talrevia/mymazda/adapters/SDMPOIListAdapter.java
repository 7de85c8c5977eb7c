/*
 * Shows untyped list items, passing each one to an SDMCVPOIListItemView together with the tab
 * index and MapTabEnum last given to setItems, so the item view decides how to render it. On each
 * bind the item view gets its position as a tag and this adapter as its click listener. onClick
 * then reports that position to the OnPoiClickListener.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.map.SDMCVPOIListItemView;
import com.talrevia.mymazda.constants.MapTabEnum;

import java.util.ArrayList;
import java.util.List;

public class SDMPOIListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;

    public interface OnPoiClickListener {
        void onItemClick(int position);
    }

    private OnPoiClickListener clickListener;

    public void setClickListener(OnPoiClickListener listener) {
        this.clickListener = listener;
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {
        final SDMCVPOIListItemView poiItemView;

        PoiViewHolder(View view) {
            super(view);
            poiItemView = view.findViewById(R.id.id_poi_item_view);
        }
    }

    /**
     * Holds objects of any type; only SDMCVPOIListItemView.bindItem interprets them.
     */
    private final List<Object> items = new ArrayList<>();
    private int tabIndex;
    private MapTabEnum tab;

    public SDMPOIListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live internal list, so changes the caller makes to it show only after refresh or
     * another notify.
     */
    public List<Object> getItems() {
        return this.items;
    }

    /**
     * The tab index and tab apply to every row and are stored before the refresh, so the rebinding
     * already uses the new values.
     */
    public void setItems(int tabIndex, List items, MapTabEnum tab) {
        this.tabIndex = tabIndex;
        this.tab = tab;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    /**
     * Rebinds every row, for example after the caller has changed the list returned by getItems.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PoiViewHolder viewHolder = (PoiViewHolder) holder;
        viewHolder.poiItemView.bindItem(position, getItem(position), this.tabIndex, this.tab);
        // The tag and listener go on the item view itself, not on holder.itemView, and are reset
        // on each bind so the tag matches the current position.
        viewHolder.poiItemView.setTag(position);
        viewHolder.poiItemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (this.clickListener != null) {
            this.clickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No listener is attached here; onBindViewHolder attaches it.
        View view = this.inflater.inflate(R.layout.ui_poi_list_item, parent, false);
        return new PoiViewHolder(view);
    }
}
