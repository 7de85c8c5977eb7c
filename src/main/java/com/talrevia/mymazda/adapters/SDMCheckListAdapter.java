/*
 * Shows check-list entries as one text row each and reports which row was tapped. setItems
 * replaces the whole list and redraws. onCreateViewHolder installs the adapter itself as every
 * row's click handler, and onBindViewHolder stores the row's position in the view's tag. onClick
 * reads that tag back and hands the index to the listener, if one is set.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.services.mme.SDMCheckLists;

import java.util.ArrayList;
import java.util.List;

public class SDMCheckListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    class CheckListViewHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        CheckListViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.id_check_lists_text);
        }

    }

    public interface OnCheckItemClickListener {
        void onItemClick(int position);
    }

    private final List<SDMCheckLists> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private OnCheckItemClickListener listener;

    public SDMCheckListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnCheckItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty instead of failing. The elements go into the adapter's
     * own list, so later changes to the caller's list do not appear until setItems is called
     * again.
     */
    public void setItems(List<SDMCheckLists> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public SDMCheckLists getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag to find the tapped row. It is rewritten on every bind, so a
        // recycled row reports its new position rather than the old one.
        holder.itemView.setTag(position);
        CheckListViewHolder checkListViewHolder = (CheckListViewHolder) holder;
        SDMCheckLists checkLists = getItem(position);

        checkListViewHolder.textView.setText(checkLists.getName());

    }

    @Override
    public void onClick(View v) {
        // Relies on onBindViewHolder having tagged this view with an Integer. The index is then
        // used with getItem by the listener's owner.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_mme_service_history_check_list_item, parent, false);
        // One adapter instance handles clicks for all rows, which it tells apart only by their
        // tags.
        view.setOnClickListener(this);
        return new CheckListViewHolder(view);
    }
}
