/*
 * Shows location-type strings, one text row each, and reports the tapped row by its position. The
 * adapter itself is the click listener of every row: onBindViewHolder stores each row's position
 * in its tag, and onClick reads it back before passing it on.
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

public class LocationTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final List<String> types;

    private OnItemClickListener clickListener;

    public LocationTypeAdapter(Context context, List<String> types) {
        inflater = LayoutInflater.from(context);
        this.types = types;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_rsa_location_type_item, parent, false);
        // One shared listener serves every row; the position comes from the view's tag, not from
        // the holder.
        view.setOnClickListener(this);
        return new LocationTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reset on every bind so that a recycled row reports its current position. The Integer
        // cast in onClick relies on this tag.
        holder.itemView.setTag(position);
        LocationTypeViewHolder locationTypeViewHolder = (LocationTypeViewHolder) holder;
        String type = types.get(position);
        locationTypeViewHolder.typeText.setText(type);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();

        // A tap made before any listener is set is ignored.
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }

    class LocationTypeViewHolder extends RecyclerView.ViewHolder {

        final TextView typeText;

        LocationTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            typeText = itemView.findViewById(R.id.id_type_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
