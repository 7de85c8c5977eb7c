/*
 * Renders a five-tab bottom bar for the prospect home screen and reports tab taps to a single
 * callback. The tabs are gathered into an array in display order (home, vehicles, brand, inbox,
 * shop), whose indices setSelected uses. The shop tab's icons depend on a market feature flag, the
 * home tab starts selected, and each tab handles at most one tap per second. Most taps move the
 * highlight to that tab before reporting it; an inbox tap only reports.
 */
package com.talrevia.mymazda.components.home.prospect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.ui.TabSelectionCallback;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextView;
import com.talrevia.mymazda.constants.TabEnum;

import java.util.concurrent.TimeUnit;

public class SDMProspectHomeTabView extends FrameLayout {

    private SDMImageTextView homeTab;
    private SDMImageTextView vehiclesTab;
    private SDMImageTextView whyBrandTab;
    private SDMImageTextView inboxTab;
    private SDMImageTextView shopTab;

    private SDMImageTextView[] tabs;

    private final Context context;

    private TabSelectionCallback tabClickListener;

    public SDMProspectHomeTabView(@NonNull Context context) {
        this(context, null);
    }

    public SDMProspectHomeTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMProspectHomeTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_home_prospect_tab, this);

        homeTab = findViewById(R.id.id_tab_home);
        vehiclesTab = findViewById(R.id.id_tab_vehicles);
        whyBrandTab = findViewById(R.id.id_tab_why_mazda);
        inboxTab = findViewById(R.id.id_tab_inbox);
        shopTab = findViewById(R.id.id_tab_shop);

        // Picks the shop tab's selected and unselected icon pair by market.
        if (FeatureFlags.isMarketMJO()) {
            shopTab.setImageSelectedSrcId(R.mipmap.btn_prospect_tab_mjo_shop_selected);
            shopTab.setImageSrcId(R.mipmap.btn_prospect_tab_mjo_shop);
        } else {
            shopTab.setImageSelectedSrcId(R.mipmap.btn_prospect_tab_shop_selected);
            shopTab.setImageSrcId(R.mipmap.btn_prospect_tab_shop);
        }

        tabs = new SDMImageTextView[]{homeTab, vehiclesTab, whyBrandTab, inboxTab, shopTab};
        // Runs before bindTabClicks, so the bar starts with home selected without any callback
        // being fired.
        setSelected(0);
        bindTabClicks();
    }

    private void bindTabClicks() {
        // throttleFirst passes the first click and drops others within the next second. The
        // callback is called without a null check, so setOnTabClickListener must be called before
        // any tab can be tapped.
        RxView.clicks(homeTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            setSelected(0);
            tabClickListener.onTabSelected(TabEnum.SDM_PROSPECT_TAB_HOME);
        });
        RxView.clicks(vehiclesTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            setSelected(1);
            tabClickListener.onTabSelected(TabEnum.SDM_PROSPECT_TAB_VEHICLES);
        });
        RxView.clicks(whyBrandTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            setSelected(2);
            tabClickListener.onTabSelected(TabEnum.SDM_PROSPECT_TAB_WHYMAZDA);
        });
        // No setSelected here: the highlight stays on the previously selected tab.
        RxView.clicks(inboxTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            tabClickListener.onTabSelected(TabEnum.SDM_PROSPECT_TAB_INBOX);
        });
        RxView.clicks(shopTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            setSelected(4);
            tabClickListener.onTabSelected(TabEnum.SDM_PROSPECT_TAB_SHOP);
        });
    }

    /**
     * Shows or hides the dot on the inbox tab only; the current selection is untouched.
     */
    public void setInboxDot(boolean show) {
        if (inboxTab != null) {
            inboxTab.setDotVisible(show);
        }
    }

    public void setOnTabClickListener(TabSelectionCallback listener) {
        this.tabClickListener = listener;
    }

    /**
     * Overloads View.setSelected(boolean) with a tab index: clears selection and background on
     * every tab, then selects and paints the tab at pos. An index outside 0 to 4 leaves no tab
     * highlighted.
     */
    public void setSelected(int pos) {
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setSelected(false);
                tabs[i].setBackground(null);

                if (i == pos) {
                    tabs[i].setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_tab_selected));
                    tabs[i].setSelected(true);
                }
            }
        }
    }
}
