/*
 * Bottom tab bar with home, guides, service and help tabs. It highlights the chosen tab and
 * reports the choice to the TabSelectionCallback. The order of the tabs array sets the indexes
 * setSelected uses, and home (index 0) is highlighted at construction. Home, service and help move
 * the highlight before reporting. Guides only reports, so the highlight stays where it was. The
 * listener is called directly, so it has to be set before the first tap.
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

public class SDMMACRMTabView extends FrameLayout {

    private SDMImageTextView homeTab;
    private SDMImageTextView guidesTab;
    private SDMImageTextView serviceTab;
    private SDMImageTextView helpTab;
    private TabSelectionCallback tabClickListener;
    /**
     * Index order is home 0, guides 1, service 2, help 3. It must match the literals passed to
     * setSelected in the click handlers.
     */
    private SDMImageTextView[] tabs;

    private final Context context;

    public SDMMACRMTabView(Context context) {
        this(context, null);
    }

    public SDMMACRMTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMMACRMTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void bindClickListeners() {
        RxView.clicks(homeTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // The highlight moves before the listener is told, so the bar already shows
                    // home when the callback runs.
                    setSelected(0);
                    tabClickListener.onTabSelected(TabEnum.SDM_TAB_HOME);
                });


        // There is no setSelected call here. After a guides tap the previously highlighted tab
        // keeps its background.
        RxView.clicks(guidesTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> tabClickListener.onTabSelected(TabEnum.SDM_TAB_GUIDES));

        RxView.clicks(serviceTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    setSelected(2);
                    tabClickListener.onTabSelected(TabEnum.SDM_TAB_SERVICE_RECORD);
                });

        RxView.clicks(helpTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    setSelected(3);
                    tabClickListener.onTabSelected(TabEnum.SDM_TAB_HELP);
                });
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_home_ma_crm_tab, this);
        homeTab = findViewById(R.id.id_tab_home);
        guidesTab = findViewById(R.id.id_tab_guides);
        serviceTab = findViewById(R.id.id_tab_service);
        helpTab = findViewById(R.id.id_tab_help);

        // The array is built before setSelected(0) so that the initial highlight has tabs to work
        // on.
        tabs = new SDMImageTextView[] { homeTab, guidesTab, serviceTab, helpTab };
        setSelected(0);
        bindClickListeners();
    }

    /**
     * Every tab is cleared first and then the matching index is marked. An index outside 0 to 3,
     * such as -1, leaves no tab highlighted. The null check covers calls made before the array
     * exists.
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

    public void setOnTabClickListener(TabSelectionCallback listener) {
        this.tabClickListener = listener;
    }
}
