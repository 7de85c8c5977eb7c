/*
 * Lists vehicle service records, showing each record's service item translation in upper case with
 * a divider between rows. setRecords copies the given list, treating null as empty, and refreshes
 * all rows. Every bind attaches a click handler to the name text that hands the bound record
 * object to the registered listener. A record with no service item shows blank text, and the last
 * row hides its divider.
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
import com.talrevia.mymazda.models.services.mme.SDMMMEServiceRecords;

import java.util.ArrayList;
import java.util.List;

public class SDMMMEServiceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SDMMMEServiceRecords> records = new ArrayList<>();

    private final Context context;

    private SDMMMEServiceHistoryAdapter.OnServiceRecordClickListener listener;

    public interface OnServiceRecordClickListener {
        void onRecordClick(SDMMMEServiceRecords record);
    }

    public SDMMMEServiceHistoryAdapter(Context context) {
        this.context = context;

    }

    public void setOnRecordClickListener(SDMMMEServiceHistoryAdapter.OnServiceRecordClickListener listener) {
        this.listener = listener;
    }


    private SDMMMEServiceRecords getRecord(int position) {
        return records.get(position);
    }


    /**
     * Copies the caller's list; null leaves the adapter with no rows.
     */
    public void setRecords(List<SDMMMEServiceRecords> records) {
        this.records.clear();
        if (records != null)
            this.records.addAll(records);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SDMMMEServiceHistoryAdapter.ServiceRecordViewHolder holder1 = (SDMMMEServiceHistoryAdapter.ServiceRecordViewHolder) holder;
        SDMMMEServiceRecords item = getRecord(position);
        // Only the record and its service item are checked; the translation itself is uppercased
        // directly, so it must be non-null.
        if(item!= null && item.getServiceItem() != null)
            holder1.nameText.setText(item.getServiceItem().getTranslation().toUpperCase());
        else
            holder1.nameText.setText("");

        // The listener is looked up when the click happens. The record passed on is the one
        // captured at bind time, which may be null if the list held a null entry.
        holder1.nameText.setOnClickListener(v -> {
            if (listener != null)
                listener.onRecordClick(item);
        });

        // Reset on every bind for recycled holders; the final row keeps its divider's space but
        // hides the line.
        if (position == records.size() - 1) {
            holder1.divider.setVisibility(View.INVISIBLE);
        } else {
            holder1.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_mme_service_history_item, parent, false);
        return new SDMMMEServiceHistoryAdapter.ServiceRecordViewHolder(view);
    }

    class ServiceRecordViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final View divider;

        ServiceRecordViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.id_service_item_name_text);
            divider = itemView.findViewById(R.id.id_service_item_divide_line);
        }
    }
}
