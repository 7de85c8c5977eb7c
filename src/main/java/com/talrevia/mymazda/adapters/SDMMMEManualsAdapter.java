/*
 * Lists manual models as uppercased titles with a divider line between rows. setManuals copies the
 * given list, treating null as empty, and refreshes every row. Each bind attaches a new click
 * handler to the title text. That handler passes the bound model object itself, not a position, to
 * the registered listener. The divider is hidden only on the final row.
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
import com.talrevia.mymazda.models.services.mme.SDMMMEManualModel;

import java.util.ArrayList;
import java.util.List;

public class SDMMMEManualsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SDMMMEManualModel> manuals = new ArrayList<>();

    private final Context context;
    private SDMMMEManualsAdapter.OnManualClickListener listener;

    public interface OnManualClickListener {
        void onManualClick(SDMMMEManualModel manual);
    }

    public SDMMMEManualsAdapter(Context context) {
        this.context = context;
    }

    public void setOnManualClickListener(SDMMMEManualsAdapter.OnManualClickListener listener) {
        this.listener = listener;
    }

    private SDMMMEManualModel getManual(int position) {
        return manuals.get(position);
    }


    /**
     * Copies rather than keeps the caller's list; a null argument leaves the adapter empty.
     */
    public void setManuals(List<SDMMMEManualModel> manuals) {
        this.manuals.clear();
        if (manuals != null)
            this.manuals.addAll(manuals);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return manuals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SDMMMEManualsAdapter.ManualViewHolder holder1 = (SDMMMEManualsAdapter.ManualViewHolder) holder;
        SDMMMEManualModel item = getManual(position);
        // The title is uppercased with the default locale; the model's title must not be null
        // here.
        holder1.titleText.setText(item.getTitle().toUpperCase());

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The item is the one captured when this row was bound.
        holder1.titleText.setOnClickListener(v -> {
            if (listener != null)
                listener.onManualClick(item);
        });

        // Both branches set visibility because holders are recycled. INVISIBLE keeps the last
        // row's divider space, so that row stays the same height as the others.
        if (position == manuals.size() - 1) {
            holder1.divider.setVisibility(View.INVISIBLE);
        } else {
            holder1.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_mme_manuals_item, parent, false);
        return new SDMMMEManualsAdapter.ManualViewHolder(view);
    }

    class ManualViewHolder extends RecyclerView.ViewHolder {

        final TextView titleText;
        final View divider;

        ManualViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.id_manuals_text);
            divider = itemView.findViewById(R.id.id_manual_item_divide_line);
        }
    }
}
