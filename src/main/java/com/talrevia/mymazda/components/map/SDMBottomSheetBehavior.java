/*
 * Makes user dragging of a bottom sheet switchable. Each touch and nested-scroll callback it
 * overrides forwards to BottomSheetBehavior only while dragEnabled is true. Otherwise the callback
 * returns false or does nothing, so the sheet neither intercepts touches nor responds to nested
 * scrolls and flings. The flag is the only state and can be flipped at any time through
 * setDragEnabled.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SDMBottomSheetBehavior<V extends View>
        extends BottomSheetBehavior<V> {

    /**
     * Starts true, so the sheet behaves like a plain BottomSheetBehavior until
     * setDragEnabled(false) is called.
     */
    private boolean dragEnabled = true;

    public SDMBottomSheetBehavior() {
        super();
    }

    /**
     * This two-argument signature lets CoordinatorLayout create the behavior by reflection when it
     * is named in a layout attribute.
     */
    public SDMBottomSheetBehavior(final Context c, final AttributeSet a) {
        super(c, a);
    }

    /**
     * While disabled, the base end-of-scroll handling is skipped entirely.
     */
    @Override
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, V child, final View directTargetChild, final int nestedScrollAxes) {
        if (dragEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, directTargetChild, nestedScrollAxes);
        }
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, V child, View target, final int dxConsumed, final int dyConsumed, final int[] consumed, final int type) {
        if (dragEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, consumed, type);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, V child, final MotionEvent event) {
        if (dragEnabled) {
            return super.onInterceptTouchEvent(parent, child, event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onNestedPreFling(final CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        if (dragEnabled) {
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(final CoordinatorLayout parent, V child, final MotionEvent event) {
        if (dragEnabled) {
            return super.onTouchEvent(parent, child, event);
        } else {
            return false;
        }

    }

    /**
     * Returning false declines the nested scroll, so CoordinatorLayout sends this behavior none of
     * that scroll's later callbacks. The pre-scroll and stop guards cover scrolls that began
     * before dragging was disabled.
     */
    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout,V child,View directTargetChild,View target,
                     final int nestedScrollAxes,
                     final int type) {
        if (dragEnabled) {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        } else {
            return false;
        }
    }

    /**
     * Package-private, so only classes in this package can toggle dragging; the new value applies
     * from the next callback.
     */
    void setDragEnabled(final boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
