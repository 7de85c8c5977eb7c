package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for thoughtbot expandablerecyclerview's GroupViewHolder: the holder of a group row. A
 * tap on the row toggles the group; expand() and collapse() are told when it opens or closes.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder {

    View.OnClickListener toggleListener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (toggleListener != null) {
                toggleListener.onClick(v);
            }
        });
    }

    public void expand() {
    }

    public void collapse() {
    }

    /**
     * Set by the adapter; lets the adapter toggle the group under this row.
     */
    public void setToggleListener(View.OnClickListener listener) {
        toggleListener = listener;
    }
}
