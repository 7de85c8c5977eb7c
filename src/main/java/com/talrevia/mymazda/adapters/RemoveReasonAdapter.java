/*
 * Lists the reasons for removing a vehicle as rows with checkboxes, and only one reason can be
 * selected. Tapping a row notifies an optional ReasonChangeListener first. It then marks only that
 * reason as selected in the shared model list and rebinds every row, so the checkboxes match the
 * models.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

import java.util.List;

public class RemoveReasonAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    /**
     * The selection state lives in these models, which are changed in place by onClick; callers
     * can read it back through getReason.
     */
    private final List<SDMRemoveVehicleReasonModel> reasons;

    private RemoveReasonAdapter.ReasonChangeListener reasonChangeListener;

    public RemoveReasonAdapter(Context context, List<SDMRemoveVehicleReasonModel> reasons) {
        inflater = LayoutInflater.from(context);
        this.reasons = reasons;
    }

    public void setOnReasonChangeListener(ReasonChangeListener reasonChangeListener) {
        this.reasonChangeListener = reasonChangeListener;
    }

    public SDMRemoveVehicleReasonModel getReason(int position) {
        return reasons.get(position);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ReasonViewHolder reasonViewHolder = (ReasonViewHolder) holder;

        SDMRemoveVehicleReasonModel reasonModel = getReason(position);
        // The checkbox only reflects the model, and clicks go through the row's onClick, which
        // updates the model.
        reasonViewHolder.checkBox.setChecked(reasonModel.isSelected());

        String reasonText;
        // The text comes from the reason name, or else from the localized string for the reason
        // key, or else is left empty.
        if (!TextUtils.isEmpty(reasonModel.getReasonName())) {
            reasonText = reasonModel.getReasonName();
        } else if (!TextUtils.isEmpty(reasonModel.getReasonKey())) {
            reasonText = LanguageStore.getInstance().getString(reasonModel.getReasonKey());
        } else {
            reasonText = "";
        }
        reasonViewHolder.reasonText.setText(reasonText);
    }

    @Override
    public void onClick(View v) {
        // This fires before the selection is updated, so a listener that reads the models here
        // still sees the previous choice.
        if (reasonChangeListener != null) {
            reasonChangeListener.onReasonChanged();
        }
        int position = (int) v.getTag();
        if (reasons != null) {
            // Every reason is cleared except the tapped one, which keeps the selection to a single
            // reason.
            for (int k = 0; k < reasons.size(); k++) {
                SDMRemoveVehicleReasonModel reason = reasons.get(k);
                if (k == position) {
                    reason.setSelected(true);
                } else {
                    reason.setSelected(false);
                }
            }
        }
        // All rows are rebound because the previously checked row may be anywhere in the list.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ui_select_remove_vehicle_reason_item, parent, false);
        itemView.setOnClickListener(this);
        return new ReasonViewHolder(itemView);
    }

    public interface ReasonChangeListener {
        void onReasonChanged();
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {

        final CheckBox checkBox;
        final TextView reasonText;


        ReasonViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.id_reason_checkbox);
            reasonText = itemView.findViewById(R.id.id_reason_name_text);
        }
    }


}
