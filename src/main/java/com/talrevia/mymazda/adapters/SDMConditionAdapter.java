/*
 * Displays a list of plain strings, each in a condition image-text view inflated from a fixed
 * layout. setItems swaps in the new strings and redraws the whole list, and the rows have no click
 * handling.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.vehicle.SDMConditionImageTextView;

import java.util.ArrayList;
import java.util.List;

public class SDMConditionAdapter extends RecyclerView.Adapter {

    class ConditionViewHolder extends RecyclerView.ViewHolder {

        final SDMConditionImageTextView conditionView;

        ConditionViewHolder(View itemView) {
            super(itemView);
            conditionView = itemView.findViewById(R.id.id_condition_view);
        }

    }

    private final List<String> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public SDMConditionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1. It is only
     * reached from binding, with positions that getItemCount allows.
     */
    private String getItem(int position) {
        return items.get(position);
    }

    /**
     * Passing null empties the list. The strings are added to the adapter's own list, so it does
     * not follow later changes to the caller's list.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ConditionViewHolder conditionHolder = (ConditionViewHolder) holder;
        String item = getItem(position);

        conditionHolder.conditionView.setText(item);
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView's own layout
        // parameters apply.
        View view = inflater.inflate(R.layout.ui_condition_item, parent, false);
        return new ConditionViewHolder(view);
    }

}
