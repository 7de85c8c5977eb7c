/*
 * Rebuilds its children from an adapter, one view per item in adapter order, and reports a tap as
 * a one-element set holding that tag's position. The listener is read at tap time, so it may be
 * set before or after the adapter.
 */
package com.talrevia.mymazda.components.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.Set;

/**
 * A flow of tags from a TagAdapter. A tap on a tag selects it and reports its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The lambda must capture an effectively final value, so each tag keeps its own copy
            // of the position.
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(v -> {
                if (onSelectListener != null) {
                    onSelectListener.onSelected(Collections.singleton(position));
                }
            });
            addView(tagView);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
