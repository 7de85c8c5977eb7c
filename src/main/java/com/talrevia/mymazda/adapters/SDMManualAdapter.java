/*
 * Lists content manuals, labelling each row with its release date formatted by DateFormatUtils.
 * setManuals copies the list and refreshes all rows. Taps are reported as the position stored in
 * the row's tag, so callers fetch the manual itself with getManual.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.contents.SDMContentManualModel;

import java.util.ArrayList;
import java.util.List;

public class SDMManualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final List<SDMContentManualModel> manuals = new ArrayList<>();

    private final LayoutInflater inflater;
    private OnManualItemClickListener listener;

    public interface OnManualItemClickListener {
        void onItemClick(int position);
    }

    public SDMManualAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);

    }

    public void setOnItemClickListener(OnManualItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * The list is copied; null leaves the adapter empty.
     */
    public void setManuals(List<SDMContentManualModel> manuals) {
        this.manuals.clear();
        if (manuals != null)
            this.manuals.addAll(manuals);

        notifyDataSetChanged();
    }

    public SDMContentManualModel getManual(int position) {
        return manuals.get(position);
    }

    @Override
    public int getItemCount() {
        return manuals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads the position from this tag, refreshed on each bind since recycled views
        // move.
        holder.itemView.setTag(position);
        SDMManualAdapter.ManualItemViewHolder viewHolder = (SDMManualAdapter.ManualItemViewHolder) holder;
        SDMContentManualModel item = getManual(position);
        // The row's title is the formatted release date, not a name from the model.
        viewHolder.titleText.setText(DateFormatUtils.formatManualDate(item.getReleaseDate()));
    }

    @Override
    public void onClick(View v) {
        // Works only for bound views, whose tag holds the boxed position.
        int position = (int) v.getTag();
        if (listener != null) listener.onItemClick(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_manual_item, parent, false);
        // A single listener, the adapter, serves every row.
        view.setOnClickListener(this);
        return new SDMManualAdapter.ManualItemViewHolder(view);
    }

    class ManualItemViewHolder extends RecyclerView.ViewHolder {

        final TextView titleText;

        ManualItemViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.id_manual_title_text);

        }
    }
}
