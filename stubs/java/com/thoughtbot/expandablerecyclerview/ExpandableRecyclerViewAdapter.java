/*
 * Shows the groups as one flat list, each group row followed by its child rows while its flag in
 * expanded is set; locate walks the groups to turn a flat position into a group index and a child
 * index, and a tap on a group row flips that flag and reports the inserted or removed child range.
 */
package com.thoughtbot.expandablerecyclerview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Stand-in for thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter: a flat list of
 * group rows, each followed by its child rows while it is expanded. Every group starts collapsed;
 * tapping a group row expands or collapses it.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CHILD = 1;
    private static final int TYPE_GROUP = 2;
    private static final String EXPANDED_STATE = "expanded_groups";

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups == null ? 0 : groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < expanded.length; i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setToggleListener(v -> toggle(holder));
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    /** Keeps which groups are expanded in the state. */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBooleanArray(EXPANDED_STATE, expanded);
    }

    /** Expands again the groups that were expanded when the state was saved. */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        boolean[] saved = savedInstanceState == null ? null : savedInstanceState.getBooleanArray(EXPANDED_STATE);
        if (saved != null && saved.length == expanded.length) {
            System.arraycopy(saved, 0, expanded, 0, saved.length);
            notifyDataSetChanged();
        }
    }

    private void toggle(GVH holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int index = locate(position)[0];
        int childCount = groups.get(index).getItemCount();
        expanded[index] = !expanded[index];
        if (expanded[index]) {
            notifyItemRangeInserted(position + 1, childCount);
            holder.expand();
        } else {
            notifyItemRangeRemoved(position + 1, childCount);
            holder.collapse();
        }
    }

    /**
     * Group index and child index (-1 for the group row itself) of a flat position.
     */
    private int[] locate(int position) {
        int flat = 0;
        for (int i = 0; i < expanded.length; i++) {
            if (flat == position) {
                return new int[]{i, -1};
            }
            flat++;
            int children = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (position < flat + children) {
                return new int[]{i, position - flat};
            }
            flat += children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }
}
