/*
 * Lists postcode search results as text rows, each showing its model's display postcode.
 * setPostcodes copies the results into the adapter's own list. Binding tags each row view with its
 * position, and onClick turns that tag back into the model and hands the model, not the position,
 * to the OnPostcodeClickListener.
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
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchModel;

import java.util.ArrayList;
import java.util.List;

public class SDMPostcodeSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;

    public interface OnPostcodeClickListener {
        void onPostcodeSelected(SDMPostcodeSearchModel model);
    }

    private OnPostcodeClickListener clickListener;

    public void setClickListener(OnPostcodeClickListener listener) {
        this.clickListener = listener;
    }

    class PostcodeViewHolder extends RecyclerView.ViewHolder {

        final TextView postcodeText;

        PostcodeViewHolder(View itemView) {
            super(itemView);
            postcodeText = itemView.findViewById(R.id.id_postcode_search_text);
        }
    }

    private final List<SDMPostcodeSearchModel> postcodes = new ArrayList<>();

    public SDMPostcodeSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    private SDMPostcodeSearchModel getPostcode(int pos) {
        return this.postcodes.get(pos);
    }

    /**
     * Copies the entries rather than keeping the caller's list; null leaves the list empty.
     */
    public void setPostcodes(List<SDMPostcodeSearchModel> postcodes) {
        this.postcodes.clear();
        if (postcodes != null) {
            this.postcodes.addAll(postcodes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.postcodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag, so it must be refreshed on each bind as recycled views change
        // position.
        holder.itemView.setTag(position);
        PostcodeViewHolder viewHolder = (PostcodeViewHolder) holder;
        viewHolder.postcodeText.setText(getPostcode(position).getDisplayPostcode());
    }

    @Override
    public void onClick(View v) {
        // The model is looked up from the current list at tap time, using the position stored at
        // bind time.
        int position = (int)v.getTag();
        if (this.clickListener != null) {
            this.clickListener.onPostcodeSelected(getPostcode(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_postcode_search_item, parent, false);
        // The listener is attached once per created view, and the tag set in onBindViewHolder
        // tells taps apart.
        view.setOnClickListener(this);
        return new PostcodeViewHolder(view);
    }
}
