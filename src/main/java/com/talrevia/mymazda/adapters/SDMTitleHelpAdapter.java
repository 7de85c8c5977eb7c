/*
 * Shows a read-only list of help entries, each with a title and an optional description that
 * collapses when empty. setItems copies the given list into the adapter's own list and refreshes
 * everything. The rows have no click handling.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.dialog.SDMTitleHelpDialogModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SDMTitleHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SDMTitleHelpDialogModel> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public SDMTitleHelpAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Uses List.get, so a position outside the list throws IndexOutOfBoundsException.
     */
    private SDMTitleHelpDialogModel getItem(int position) {
        return items.get(position);
    }

    /**
     * A null list clears the entries and leaves the list empty.
     */
    public void setItems(List<SDMTitleHelpDialogModel> newItems) {
        items.clear();
        if (!Objects.isNull(newItems)) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleHelpViewHolder viewHolder = (TitleHelpViewHolder) holder;
        SDMTitleHelpDialogModel item = getItem(position);
        viewHolder.titleText.setText(item.getTitle());

        // TextUtils.isEmpty treats null and "" alike, so either one removes the description from
        // the layout and the row shrinks to its title. Visibility is set in both branches because
        // a recycled row may carry the other state.
        if (!TextUtils.isEmpty(item.getDescription())) {
            viewHolder.descriptionText.setVisibility(View.VISIBLE);
            viewHolder.descriptionText.setText(item.getDescription());
        } else {
            viewHolder.descriptionText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView attaches the row
        // view itself.
        View view = inflater.inflate(R.layout.ui_title_help_dialog_item, parent, false);
        return new TitleHelpViewHolder(view);
    }

    class TitleHelpViewHolder extends RecyclerView.ViewHolder {

        final TextView titleText;
        final TextView descriptionText;

        TitleHelpViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.id_help_dg_item_title_text);
            descriptionText = itemView.findViewById(R.id.id_help_dg_item_description_text);
        }
    }
}
