/*
 * Shows search keywords as RecyclerView rows, each with a text and an icon. setKeywords replaces
 * the list together with a flag that makes every row use either the history icon or the keyword
 * icon. Row clicks pass the tagged position to the registered SearchItemClickListener, which can
 * read the text with getKeyword.
 */
package com.talrevia.mymazda.adapters.prospect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;

import java.util.ArrayList;
import java.util.List;

public class SDMProspectSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final List<String> keywords = new ArrayList<>();
    private SearchItemClickListener itemClickListener;
    /**
     * This flag applies to all rows at once and changes only together with the keywords.
     */
    private boolean showHistory;
    private Context context;

    public SDMProspectSearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(SearchItemClickListener l) {
        this.itemClickListener = l;
    }

    public void setKeywords(List<String> keywords, boolean showHistory) {
        this.showHistory = showHistory;
        this.keywords.clear();
        // A null list leaves no rows.
        if (keywords != null) {
            this.keywords.addAll(keywords);
        }
        notifyDataSetChanged();
    }

    public String getKeyword(int position) {
        return keywords.get(position);
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads this tag back as the row's position at the time of this bind.
        holder.itemView.setTag(position);
        SearchItemViewHolder vh = (SearchItemViewHolder) holder;
        vh.textView.setText(getKeyword(position));
        // The icon is chosen at each bind from the current flag, so switching modes through
        // setKeywords redraws every row with the new icon.
        vh.imageView.setImageDrawable(ContextCompat.getDrawable(context, showHistory ? R.mipmap.ic_search_history : R.mipmap.ic_search_keyword));
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped when no listener is registered.
        int index = (int) view.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ui_prospect_search, parent, false);
        itemView.setOnClickListener(this);
        return new SearchItemViewHolder(itemView);
    }

    class SearchItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;
        final TextView textView;

        SearchItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_prospect_search_image);
            textView = itemView.findViewById(R.id.id_prospect_search_text);
        }

    }

    /**
     * Receives the clicked row's position; pass it to getKeyword to get the text.
     */
    public interface SearchItemClickListener {
        void onItemClick(int position);
    }
}
