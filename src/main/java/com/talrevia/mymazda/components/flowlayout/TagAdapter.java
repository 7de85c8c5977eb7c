/*
 * Wraps a list of items and leaves building each tag view to subclasses. A null list counts as
 * empty, but getItem needs a non-null list.
 */
package com.talrevia.mymazda.components.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives a TagFlowLayout one view per data item.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
