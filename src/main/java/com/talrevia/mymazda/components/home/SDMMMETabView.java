/*
 * Bottom tab bar with home, vehicle, service record and roadside tabs. It highlights some choices
 * and reports every tap to the TabSelectionCallback. Home (index 0) is highlighted at
 * construction. Only home and service record (index 2) move the highlight. Vehicle and roadside
 * only report, so the bar keeps its last highlight. Every handler skips the callback while no
 * listener is set, but the highlight still changes, and taps are throttled to one per second per
 * tab.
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

public class SDMMMETabView extends FrameLayout {

    private SDMImageTextView homeTab;
    private SDMImageTextView vehicleTab;
    private SDMImageTextView serviceRecordTab;
    private SDMImageTextView rsaTab;
    private TabSelectionCallback tabClickListener;
    /**
     * Index order is home 0, vehicle 1, service record 2, roadside 3. It must stay in line with
     * the setSelected literals in the handlers.
     */
    private SDMImageTextView[] tabs;

    private final Context context;

    public SDMMMETabView(Context context) {
        this(context, null);
    }

    public SDMMMETabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMMMETabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void bindClickListeners() {
        RxView.clicks(homeTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // Highlight first, then notify. With no listener set, only the highlight
                    // changes.
                    setSelected(0);
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_HOME);
                    }
                });


        // No highlight change. The previously selected tab keeps its background while the callback
        // gets SDM_TAB_VEHICLE.
        RxView.clicks(vehicleTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_VEHICLE);
                    }
                });

        RxView.clicks(serviceRecordTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // Index 2 is serviceRecordTab in the tabs array built in initViews.
                    setSelected(2);
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_SERVICE_RECORD);
                    }
                });

        // Like vehicle, this tab reports SDM_TAB_RSA without moving the highlight.
        RxView.clicks(rsaTab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_TAB_RSA);
                    }
                });
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_home_mme_crm_tab, this);
        homeTab = findViewById(R.id.id_tab_home);
        vehicleTab = findViewById(R.id.id_tab_vehicle);
        serviceRecordTab = findViewById(R.id.id_tab_service_record);
        rsaTab = findViewById(R.id.id_tab_rsa);

        // The array must exist before setSelected(0) runs, or the initial highlight would be
        // skipped by the null check.
        tabs = new SDMImageTextView[] { homeTab, vehicleTab, serviceRecordTab, rsaTab };
        setSelected(0);
        bindClickListeners();
    }

    /**
     * Each call clears the selected state and background of every tab, then marks only the
     * matching index. An out-of-range index leaves all four tabs plain.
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
