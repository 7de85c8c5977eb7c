/*
 * Shows onboarding items as rows with a title and a description, taken from one inflated layout.
 * setItems copies the list and refreshes all rows. Taps are reported as the position stored in the
 * row's tag, and callers fetch the item itself with getItem. Each bind hides the image and detail
 * title and shows only the title text alongside the description.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.contents.SDMOnboardingItem;

import java.util.ArrayList;
import java.util.List;

public class SDMOnBoardingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final List<SDMOnboardingItem> items = new ArrayList<>();

    private final LayoutInflater inflater;
    private OnOnboardingClickListener listener;

    public interface OnOnboardingClickListener {
        void onItemClick(int position);
    }

    public SDMOnBoardingListAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);

    }

    public void setOnItemClickListener(OnOnboardingClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the caller's list; null leaves no rows.
     */
    public void setItems(List<SDMOnboardingItem> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);

        notifyDataSetChanged();
    }

    public SDMOnboardingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this position back, so it is set again on every bind.
        holder.itemView.setTag(position);
        SDMOnBoardingListAdapter.OnboardingViewHolder viewHolder = (SDMOnBoardingListAdapter.OnboardingViewHolder) holder;
        SDMOnboardingItem item = getItem(position);
        // A null entry skips all updates, so its row keeps whatever a recycled holder last showed.
        if (item != null) {
            // Visibility is forced on every bind: the image and detail title are always GONE and
            // the title always visible.
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.detailTitleText.setVisibility(View.GONE);

            viewHolder.titleText.setText(item.getTitle());
            // Only the text is set here; the description view keeps the visibility given by the
            // layout.
            viewHolder.detailDescriptionText.setText(item.getDescription());
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on the view having been bound so that its tag holds the boxed position.
        int position = (int) v.getTag();
        if (listener != null) listener.onItemClick(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_onboarding_list, parent, false);
        // The adapter is the single click listener for all rows.
        view.setOnClickListener(this);
        return new SDMOnBoardingListAdapter.OnboardingViewHolder(view);
    }

    class OnboardingViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView titleText;
        final TextView detailTitleText;
        final TextView detailDescriptionText;

        OnboardingViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.id_onboarding_image);
            titleText = itemView.findViewById(R.id.id_title_text);
            detailTitleText = itemView.findViewById(R.id.id_detail_title_text);
            detailDescriptionText = itemView.findViewById(R.id.id_detail_description_text);
        }
    }
}
