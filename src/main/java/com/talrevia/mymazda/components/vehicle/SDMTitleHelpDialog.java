/*
 * Full-screen popup that shows a help bubble with a title and a list of items, anchored below a
 * view. Callers chain setTitle, setDefaultItems, setArrowPosition and setTopMargin, then call
 * showBelow. The bubble's background image sets the arrow side. The content fills the whole
 * window, and any click that reaches the root layout dismisses the popup.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DimensionUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.SDMTitleHelpAdapter;
import com.talrevia.mymazda.models.dialog.SDMTitleHelpDialogModel;

import java.util.ArrayList;
import java.util.List;

public class SDMTitleHelpDialog extends PopupWindow {
    private final Context context;
    /**
     * Chooses which bubble background image setArrowPosition applies, one per side.
     */
    public enum ArrowSide {
        LEFT,
        RIGHT
    }

    //UI
    private LinearLayout contentLayout;
    private TextView titleText;
    private RecyclerView recyclerView;

    private SDMTitleHelpAdapter adapter;

    public SDMTitleHelpDialog(Context context) {
        super(context);
        this.context = context;

        View layout = View.inflate(context, R.layout.ui_mme_title_help_dialog, null);
        setContentView(layout);
        // Both dimensions are MATCH_PARENT, so the root layout covers the window and taps on it
        // can close the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // make other area can not be touched
        setBackgroundDrawable(null);
        setOutsideTouchable(false);

        // Any click that reaches the root layout dismisses the popup.
        layout.setOnClickListener(view -> dismiss());

        initViews(layout);
    }

    private void initViews(View layout) {
        contentLayout = layout.findViewById(R.id.id_help_dg_content_layout);
        titleText = layout.findViewById(R.id.id_help_dg_title_text);

        recyclerView = layout.findViewById(R.id.id_help_dg_content_list);
        // The adapter is created once, and setDefaultItems replaces its items.
        adapter = new SDMTitleHelpAdapter(this.context);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Replaces the list with two fixed entries whose second value is null. Returns this so the
     * call can be chained.
     */
    public SDMTitleHelpDialog setDefaultItems() {
        List<SDMTitleHelpDialogModel> items = new ArrayList<>();
        items.add(new SDMTitleHelpDialogModel(context.getString(R.string.app_login_dg_til_please_note), null));
        items.add(new SDMTitleHelpDialogModel(context.getString(R.string.app_login_dg_til_information_display), null));
        adapter.setItems(items);

        return this;
    }

    /**
     * Takes a string resource id and returns this for chaining.
     */
    public SDMTitleHelpDialog setTitle(int titleResId) {
        titleText.setText(titleResId);

        return this;
    }

    /**
     * Swaps the bubble background for the chosen side and returns this for chaining.
     */
    public SDMTitleHelpDialog setArrowPosition(ArrowSide position) {
        switch (position) {
            case LEFT:
                contentLayout.setBackgroundResource(R.mipmap.bg_help_menu_popup_left);

                break;
            case RIGHT:
                contentLayout.setBackgroundResource(R.mipmap.bg_help_menu_popup_right);
                break;
        }

        return this;
    }

    /**
     * The margin is given in dp. For example, 10 becomes 30 px on a 3x screen. Only the top margin
     * is set, and the others become 0.
     */
    public SDMTitleHelpDialog setTopMargin(int margin) {
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        mp.setMargins(0, DimensionUtil.dpToPx(context, margin), 0, 0);

        return this;
    }

    /**
     * Shows only when the context is an Activity that is not finishing and the anchor is attached
     * to a window. Otherwise it does nothing. The popup is offset 8 px to the right of the
     * anchor's bottom-left corner.
     */
    public void showBelow(View view) {
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing() && view != null && view.getWindowToken() != null) {
            showAsDropDown(view, 8, 0);
        }
    }
}
