/*
 * Bottom tab bar with home, guides, my dealer and inbox tabs. It highlights some choices and
 * reports every tap to the TabSelectionCallback. Only home (index 0) and guides (index 1) move the
 * highlight. My dealer and inbox just report, so the bar keeps showing the last highlighted tab.
 * Each handler checks for a missing listener, so taps before setOnTabClickListener are still
 * throttled and still highlight, but nothing is reported. setInboxDot toggles the indicator on the
 * inbox tab.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.view.RxView;
import app.ui.TabSelectionCallback;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextView;
import com.talrevia.mymazda.constants.TabEnum;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMMJOCRMTabView extends FrameLayout {

    private SDMImageTextView homeTab;
    private SDMImageTextView guidesTab;
    private SDMImageTextView myDealerTab;
    private SDMImageTextView inboxTab;
    private TabSelectionCallback tabClickListener;
    /**
     * Index order is home 0, guides 1, my dealer 2, inbox 3, which matches the literals passed to
     * setSelected below.
     */
    private SDMImageTextView[] tabs;

    private final Context context;

    public SDMMJOCRMTabView(Context context) {
        this(context, null);
    }

    public SDMMJOCRMTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMMJOCRMTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void bindClickListeners() {
        RxView.clicks(homeTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // The highlight changes even when no listener is set yet.
                    setSelected(0);
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_HOME);
                    }
                });


        RxView.clicks(guidesTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    setSelected(1);
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_GUIDES);
                    }
                });

        // No setSelected call here, so the highlight stays on whichever tab last had it.
        RxView.clicks(myDealerTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_MY_DEALER);
                    }
                });

        RxView.clicks(inboxTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // The inbox tab reports SDM_PROSPECT_TAB_INBOX rather than a SDM_TAB_ value.
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_PROSPECT_TAB_INBOX);
                    }
                });
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_home_mjo_crm_tab, this);
        homeTab = findViewById(R.id.id_tab_home);
        guidesTab = findViewById(R.id.id_tab_guides);
        myDealerTab = findViewById(R.id.id_tab_my_dealer);
        inboxTab = findViewById(R.id.id_tab_inbox);

        // Built before the first setSelected so that home starts highlighted.
        tabs = new SDMImageTextView[] { homeTab, guidesTab, myDealerTab, inboxTab };
        setSelected(0);
        bindClickListeners();
    }

    /**
     * Clears every tab and then marks the one at selectedIndex. An out-of-range index leaves all
     * tabs cleared. The drawable is fetched again on every call.
     */
    private void setSelected(int selectedIndex) {
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setSelected(false);
                tabs[i].setBackground(null);
                if (i == selectedIndex) {
                    tabs[i].setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_tab_selected));
                    tabs[i].setSelected(true);
                }
            }
        }
    }

    /**
     * Does nothing if the inbox view was not found in the layout. Otherwise it shows the dot when
     * isEnabled is true and hides it when false.
     */
    public void setInboxDot(boolean isEnabled) {
        if (inboxTab != null) {
            inboxTab.setDotVisible(isEnabled);
        }
    }

    public void setOnTabClickListener(TabSelectionCallback listener) {
        this.tabClickListener = listener;
    }
}
