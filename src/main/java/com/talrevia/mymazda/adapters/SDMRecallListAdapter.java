/*
 * Shows recall entries, each with its number, start date and description, with a divider under
 * every row except the last. setRecalls copies the entries into the adapter's own list and
 * refreshes. Binding tags each row view with its position, and onClick forwards that position to
 * the OnRecallClickListener when one is held.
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
import com.talrevia.mymazda.models.recall.SDMRecallDetail;

import java.util.ArrayList;
import java.util.List;

public class SDMRecallListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Receives the adapter position of the tapped recall row.
     */
    interface OnRecallClickListener {
        void onItemClick(int position);
    }

    /**
     * Taps are ignored while this is null.
     */
    private OnRecallClickListener clickListener;

    class RecallViewHolder extends RecyclerView.ViewHolder {

        final TextView numberText;
        final TextView startText;
        final TextView descriptionText;
        final View dividerView;

        RecallViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.id_recall_number_text);
            startText = itemView.findViewById(R.id.id_recall_start_text);
            descriptionText = itemView.findViewById(R.id.id_recall_description_text);
            dividerView = itemView.findViewById(R.id.id_divider_view);
        }
    }

    private final List<SDMRecallDetail> recalls = new ArrayList<>();
    private final LayoutInflater inflater;

    public SDMRecallListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    private SDMRecallDetail getRecall(int pos) {
        return this.recalls.get(pos);
    }

    /**
     * Copies the entries rather than keeping the caller's list; null leaves the list empty.
     */
    public void setRecalls(List<SDMRecallDetail> recalls) {
        this.recalls.clear();
        if (recalls != null) {
            this.recalls.addAll(recalls);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.recalls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Refreshed on every bind so onClick sees the row's current position after recycling.
        holder.itemView.setTag(position);

        RecallViewHolder viewHolder = (RecallViewHolder) holder;
        SDMRecallDetail recall = getRecall(position);

        viewHolder.numberText.setText(recall.getRecallSSPNo());
        viewHolder.startText.setText(recall.getStartDate());
        viewHolder.descriptionText.setText(recall.getRecallSSPDesc());
        // With 4 recalls, rows 0 to 2 show the divider and row 3 hides it.
        viewHolder.dividerView.setVisibility(position < this.recalls.size()-1 ? View.VISIBLE : View.GONE);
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
        View view = inflater.inflate(R.layout.ui_recall_item, parent, false);
        // The listener is attached once per created view; the tag set in onBindViewHolder
        // identifies the row.
        view.setOnClickListener(this);
        return new RecallViewHolder(view);
    }
}
