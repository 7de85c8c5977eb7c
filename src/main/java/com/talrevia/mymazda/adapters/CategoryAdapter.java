/*
 * Shows settings categories in a RecyclerView, one text row per category, with the label looked up
 * through LanguageStore by the category key. onCreateViewHolder inflates each row and registers
 * the adapter itself as the row's click listener. onBindViewHolder stores the row's position in
 * the view tag, and onClick reads that tag back to pass the matching model to the registered
 * OnCategoryClickListener.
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
import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.models.junction.SDMCategoryDetailModel;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied. It must be non-null, because getItemCount calls size() on it.
     */
    private List<SDMCategoryDetailModel> categories;
    private OnCategoryClickListener listener;

    public CategoryAdapter(Context context, List<SDMCategoryDetailModel> categories) {
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    private SDMCategoryDetailModel getCategory(int position) {
        return categories.get(position);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is rewritten on every bind, so a recycled row reports the position it currently
        // shows when clicked, not the one it was created for.
        holder.itemView.setTag(position);

        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        SDMCategoryDetailModel model = categories.get(position);
        viewHolder.nameText.setText(LanguageStore.getInstance().getString(model.getCategoryKey()));
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer stored by onBindViewHolder. Clicks made while no listener is set are
        // ignored.
        int position = (int) v.getTag();

        if (listener != null) {
            listener.onCategoryClick(getCategory(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_setting_category_item, parent, false);
        view.setOnClickListener(this);

        return new CategoryViewHolder(view);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.id_category_name_text);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(SDMCategoryDetailModel model);
    }
}
