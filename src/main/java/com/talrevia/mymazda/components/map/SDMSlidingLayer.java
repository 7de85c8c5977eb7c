/*
 * Sizes and configures a sliding panel that holds a list above the map's tab bar. configure first
 * computes a peek height from the first rows and applies it as both the offset and the preview
 * distance, then opens the preview. Next, updateLayoutHeight sets the panel's own height from the
 * measured row heights. Heights come only from rows the layout manager has already laid out.
 * getListHeight reports how much of the panel is showing in its current state.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils;
import app.util.DimensionUtil;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.wunderlist.slidinglayer.SlidingLayer;

public class SDMSlidingLayer extends SlidingLayer {
    private final Context context;

    public SDMSlidingLayer(Context context) {
        super(context);
        this.context = context;
    }

    public SDMSlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SDMSlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void updateLayoutHeight(int itemSize, LinearLayoutManager lm, int tabBottomBarHeight) {
        int delta = 20;
        // The threshold is two thirds of the screen plus 20dp; for example, a 1800px screen at
        // density 3 gives 1200 + 60 = 1260px.
        int fifth2three = AppUtils.getScreenHeight((SDMBaseActivity) context) * 2 / 3 + DimensionUtil.dpToPx(context, delta);
        int childCount = lm.getChildCount();
        int restHeight = 0;
        boolean isFullHeightShowed = false;

        // More items than attached children means the list already overflows what is laid out, so
        // the panel goes full height without measuring.
        if (itemSize > childCount) {
            isFullHeightShowed = true;
        } else {
            for (int i = 0; i < itemSize; i++) {
                try {
                    View childView = lm.findViewByPosition(i);
                    if (childView != null) {
                        restHeight += childView.getHeight();
                    }
                    // Summing stops at the first row that brings the total up to the threshold.
                    if (restHeight >= fifth2three) {
                        isFullHeightShowed = true;
                        break;
                    }
                } catch (Exception e) {
                    LogUtil.debug("SDMCVPOIListView", "getPOIListAllHeight : " + e);
                    break;
                }
            }
        }

        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isFullHeightShowed) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Otherwise the panel fits its rows plus the tab bar; for example, two 300px rows with
            // a 150px bar give 750px.
            lp.height = restHeight + tabBottomBarHeight;
        }

        this.setLayoutParams(lp);
    }

    private int getSlidingDrawerOffsetDistance(MapTabEnum mTabEnum, int itemSize, LinearLayoutManager lm, int tabBottomBarHeight) {
        int resultPixels = tabBottomBarHeight;
        // Any other tab peeks only the tab bar.
        if (mTabEnum != MapTabEnum.SDM_MAP_TAB_MY_CAR &&
                mTabEnum != MapTabEnum.SDM_MAP_TAB_MY_DEALER &&
                mTabEnum != MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
            return resultPixels;
        }

        int itemDisplayMaxCount = 3;
        itemSize = Math.min(itemSize, itemDisplayMaxCount);
        int itemHeight = 0;
        try {
            // With three or more items, each found row counts as a fixed 98.5dp instead of its
            // measured height; fewer items use their real heights.
            if (itemSize == itemDisplayMaxCount) {
                for (int i = 0; i < itemSize; i++) {
                    if (lm != null && lm.findViewByPosition(i) != null) {
                        itemHeight += DimensionUtil.dpToPx(context, 98.5f);
                    }
                }
            } else {
                for (int i = 0; i < itemSize; i++) {
                    if (lm != null) {
                        View childView = lm.findViewByPosition(i);
                        if (childView != null) {
                            itemHeight += childView.getHeight();
                        }
                    }
                }
            }

            // Caps the peek at three fixed rows; at density 2 that is 3 × 197 = 591px, so with a
            // 100px tab bar the offset is 691px.
            if (itemHeight > DimensionUtil.dpToPx(context, 98.5f) * 3) {
                itemHeight = DimensionUtil.dpToPx(context, 98.5f) * 3;
            }
        } catch (Exception e) {
            // On an exception, the rows summed so far are still used.
            LogUtil.debug("SDMCVPOIListView", "getSlidingDrawerOffsetDistance : " + e);
        }
        resultPixels = itemHeight + tabBottomBarHeight;
        return resultPixels;
    }

    public void configure(MapTabEnum mTabEnum, int itemSize, LinearLayoutManager lm, int tabBottomBarHeight) {
        int offsetDistance = getSlidingDrawerOffsetDistance(mTabEnum, itemSize, lm, tabBottomBarHeight);

        setShadowSize(0);
        setShadowDrawable(R.drawable.bg_menu);
        // The preview distance is reset to -1 before the new offset is applied, then set to the
        // same value, so the preview shows exactly the computed strip.
        setPreviewOffsetDistance(-1);
        setOffsetDistance(offsetDistance);
        setPreviewOffsetDistance(offsetDistance);
        setStickTo(-4);
        setChangeStateOnTap(false);
        // Opens straight into the preview (peek) state, without a smooth animation.
        openPreview(false);

        updateLayoutHeight(itemSize, lm, tabBottomBarHeight);
    }

    public void fillParent() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.setLayoutParams(lp);
    }

    public int getListHeight() {
        LogUtil.debug("LayerStatusChange", "state: " + isClosed() + " " + isOpened() + " " + isInPreviewMode());
        if (isClosed() || isInPreviewMode()) {
            return getOffsetDistance();
        } else {
            int listHeight = getLayoutParams().height;
            // -1 is MATCH_PARENT, set by updateLayoutHeight or fillParent; it is reported as the
            // same two-thirds-plus-20dp height used as the full-height threshold.
            if (listHeight == -1) {
                listHeight = AppUtils.getScreenHeight((SDMBaseActivity) context) * 2 / 3 + DimensionUtil.dpToPx(context, 20.0f);
            } else {
                // A fixed height gets 70dp added on top.
                listHeight = listHeight + DimensionUtil.dpToPx(context, 70.0f);
            }
            return listHeight;
        }
    }
}
