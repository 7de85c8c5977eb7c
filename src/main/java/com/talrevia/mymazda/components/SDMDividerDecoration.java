/*
 * Draws a black divider between RecyclerView rows. getItemOffsets leaves a gap of dividerHeight
 * under each item, and onDraw paints a rectangle into that gap across the parent's width inside
 * its left and right padding.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;

class SDMDividerDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;
    private final Paint dividerPaint = new Paint();

    public SDMDividerDecoration(Context context) {
        dividerPaint.setColor(context.getResources().getColor(android.R.color.black, null));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.ui_margin_2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom gap, including the last one, even though onDraw leaves the
        // last gap unpainted.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Stops one short of the last laid-out child, so with zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, dividerPaint);
        }
    }
}
