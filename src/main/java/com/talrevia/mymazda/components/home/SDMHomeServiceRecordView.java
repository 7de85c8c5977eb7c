/*
 * Home card with two rows, maintenance schedule and service history, each of which passes a tap to
 * the TabSelectionCallback as its own TabEnum value. The constructor inflates the layout and binds
 * the clicks. The callback can be set at any later time, and taps that arrive before then are
 * ignored.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;
import app.ui.TabSelectionCallback;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.TabEnum;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMHomeServiceRecordView extends FrameLayout {

    private RelativeLayout maintenanceLayout;
    private RelativeLayout historyLayout;
    private TabSelectionCallback tabClickListener;

    public SDMHomeServiceRecordView(Context context) {
        this(context, null);
    }

    public SDMHomeServiceRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating first lets initViews find both rows by id.
     */
    public SDMHomeServiceRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ui_home_service_record_view, this);
        initViews();
    }

    private void bindClickListeners() {
        // Only the first tap in each one-second window is passed on, so rapid repeat taps trigger
        // one navigation.
        RxView.clicks(maintenanceLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_SERVICE_MAINTENANCE);
                    }
                });


        // Same throttling as the maintenance row, but this row reports SDM_SERVICE_HISTORY.
        RxView.clicks(historyLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_SERVICE_HISTORY);
                    }
                });
    }

    private void initViews() {
        maintenanceLayout = findViewById(R.id.id_home_maintenance_schedule_layout);
        historyLayout = findViewById(R.id.id_home_service_history_layout);

        bindClickListeners();
    }

    public void setOnTabClickListener(TabSelectionCallback listener) {
        this.tabClickListener = listener;
    }
}
