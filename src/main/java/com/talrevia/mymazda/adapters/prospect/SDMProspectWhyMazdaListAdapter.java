/*
 * Lists feature content items as rows with an optional thumbnail, title and description, and hides
 * each part whose value is empty. setItems replaces the owned list and refreshes all rows. Clicks
 * reach the adapter's single onClick, which reads the position tagged on the row at bind time. It
 * forwards that position to the WhyMazdaItemClickListener if one is set.
 */
package com.talrevia.mymazda.adapters.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureContentModel;

import java.util.ArrayList;
import java.util.List;

public class SDMProspectWhyMazdaListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private Context context;
    private final List<SDMProspectFeatureContentModel> items = new ArrayList<>();
    /**
     * Optional; while it is null, row clicks are dropped.
     */
    private WhyMazdaItemClickListener itemClickListener;

    public SDMProspectWhyMazdaListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(WhyMazdaItemClickListener l) {
        this.itemClickListener = l;
    }

    public void setItems(List<SDMProspectFeatureContentModel> items) {
        this.items.clear();
        // A null list leaves the adapter with no rows.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public SDMProspectFeatureContentModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag back as the row's position at the time of this bind.
        holder.itemView.setTag(position);
        WhyMazdaItemViewHolder vh = (WhyMazdaItemViewHolder) holder;
        SDMProspectFeatureContentModel item = getItem(position);
        // A null item is skipped, leaving the recycled row's views as they were.
        if (item != null) {
            // Each part is filled and shown only when its value is non-empty, and hidden
            // otherwise; setting both states matters because rows are recycled.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                vh.imageView.setVisibility(View.VISIBLE);
                // The placeholder shows while the thumbnail loads.
                Glide.with(context).load(item.getThumbnail())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_prospect_default))
                        .into(vh.imageView);
            } else {
                vh.imageView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getTitle())) {
                vh.titleText.setVisibility(View.VISIBLE);
                vh.titleText.setText(item.getTitle());
            } else {
                vh.titleText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getDescription())) {
                vh.descriptionText.setVisibility(View.VISIBLE);
                vh.descriptionText.setText(item.getDescription());
            } else {
                vh.descriptionText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag set in onBindViewHolder.
        int index = (int) view.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ui_prospect_why_mazda_list_item, parent, false);
        // The adapter itself is the click listener for every row.
        itemView.setOnClickListener(this);

        return new WhyMazdaItemViewHolder(itemView);
    }

    class WhyMazdaItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;
        final TextView titleText;
        final TextView descriptionText;

        WhyMazdaItemViewHolder(View itemView) {
            super(itemView);
            // Uses the same view ids as the home list row layout.
            imageView = itemView.findViewById(R.id.id_prospect_thumbnail_image);
            titleText = itemView.findViewById(R.id.id_detail_title_text);
            descriptionText = itemView.findViewById(R.id.id_detail_description_text);
        }

    }

    public interface WhyMazdaItemClickListener {
        void onItemClick(int position);
    }
}
