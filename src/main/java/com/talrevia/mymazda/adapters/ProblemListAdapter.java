/*
 * Lists roadside problems, each shown as a title with a subtitle taken from two parallel lists of
 * strings. Each row view stores its position as a tag when bound. A single click handler, shared
 * by all rows, reads that tag and passes it to an optional ItemClickListener.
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

import java.util.List;

public class ProblemListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private final LayoutInflater inflater;
        /**
         * The two lists are read by index, so secondaryTexts must be at least as long as
         * primaryTexts, which sets the row count.
         */
        private final List<String> primaryTexts;
        private final List<String> secondaryTexts;
        private ItemClickListener itemClickListener;

        public ProblemListAdapter(Context context, List<String> primaryTexts, List<String> secondaryTexts) {
            inflater = LayoutInflater.from(context);
            this.primaryTexts = primaryTexts;
            this.secondaryTexts = secondaryTexts;
        }

        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return primaryTexts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The tag is refreshed on every bind, so a recycled view reports its current position
            // when clicked.
            holder.itemView.setTag(position);
            ProblemViewHolder problemViewHolder = (ProblemViewHolder) holder;
            problemViewHolder.titleText.setText(primaryTexts.get(position));
            problemViewHolder.subtitleText.setText(secondaryTexts.get(position));

        }

        @Override
        public void onClick(View v) {
            // The tag is always set in onBindViewHolder before a row can be clicked, so the cast
            // to int does not meet null.
            int position = (int) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.ui_rsa_problem_item, parent, false);
            // One listener, the adapter itself, serves every row, and the row is identified by the
            // tag instead of the holder.
            itemView.setOnClickListener(this);
            return new ProblemViewHolder(itemView);
        }

        public interface ItemClickListener {
            void onItemClick(int position);
        }

        class ProblemViewHolder extends RecyclerView.ViewHolder {

            final TextView titleText;
            final TextView subtitleText;

            ProblemViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.id_problem_text);
                subtitleText = itemView.findViewById(R.id.id_problem_sub_text);
            }
        }

    }
