/*
 * Shows the home screen's manuals and guides section as a set of rows, and shows or hides each row
 * from the cached contents and the selected vehicle. Three rows report a TabEnum to a listener set
 * from outside. Three others open SDMHomeManualGuideActivity with an "entrance" extra of 0, 1 or 2
 * that picks the guide. Every click is throttled to one per second and the tab rows also log an
 * analytics action. updateVisibility runs once when the views are bound and can be called again
 * after the cached data changes.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.address.ContentsHelper;
import app.ui.TabSelectionCallback;
import app.util.AnalyticsTracker;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.menu.SDMHomeManualGuideActivity;
import com.talrevia.mymazda.constants.TabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMHomeGuideView extends FrameLayout {
    private final Context context;

    private LinearLayout manualGuideLayout;
    private RelativeLayout howToLayout;
    private RelativeLayout ownerMenuLayout;
    private RelativeLayout smartGuideLayout;
    private RelativeLayout appleGuideLayout;
    private RelativeLayout androidGuideLayout;
    private RelativeLayout connectGuideLayout;

    private TabSelectionCallback tabClickListener;

    public SDMHomeGuideView(Context context) {
        this(context, null);
    }

    public SDMHomeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three-argument constructor is private, so layouts and code can only use the one- and
     * two-argument forms, and the style attribute is always 0.
     */
    private SDMHomeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_home_guide_view, this);
        bindViews();
    }

    private void bindViews() {
        manualGuideLayout = findViewById(R.id.id_manual_guide_layout);
        howToLayout = findViewById(R.id.id_home_how_to_layout);
        ownerMenuLayout = findViewById(R.id.id_home_owner_menu_layout);
        smartGuideLayout = findViewById(R.id.id_home_smart_guide_layout);
        appleGuideLayout = findViewById(R.id.id_home_apple_guide_layout);
        androidGuideLayout = findViewById(R.id.id_home_android_guide_layout);
        connectGuideLayout = findViewById(R.id.id_home_connect_guide_layout);

        // Visibility is set before the listeners are attached, using whatever content is cached
        // when the view is inflated.
        updateVisibility();

        bindClickListeners();
    }

    private void bindClickListeners() {
        // Each row's clicks are throttled to the first one per second, so a double tap triggers a
        // single tab switch or a single activity launch.
        RxView.clicks(howToLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    AnalyticsTracker.trackAction("home", null, null, "manuals_and_guides",
                            "nav", "expand", "Vehicle How-To");

                    // With no listener set, a tap on a tab row is only logged and changes nothing
                    // on screen.
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_GUIDE_HOWTO);
                    }
                });

        RxView.clicks(ownerMenuLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    AnalyticsTracker.trackAction("home", null, null, "manuals_and_guides",
                            "nav", "expand", "Owners_manual_PDF");

                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_GUIDE_OWNERMANUAL);
                    }
                });

        RxView.clicks(smartGuideLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    AnalyticsTracker.trackAction("home", null, null, "manuals_and_guides",
                            "nav", "expand", "smart_start_guide");

                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(TabEnum.SDM_GUIDE_SMARTGUIDE);
                    }
                });

        RxView.clicks(appleGuideLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // The extra's values are 0 for this row, 1 for the next and 2 for the last;
                    // the guide activity reads them to choose its content.
                    Intent i = new Intent();
                    i.putExtra("entrance", 0);
                    i.setClass(context, SDMHomeManualGuideActivity.class);
                    context.startActivity(i);
                });

        RxView.clicks(androidGuideLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    Intent i = new Intent();
                    i.putExtra("entrance", 1);
                    i.setClass(context, SDMHomeManualGuideActivity.class);
                    context.startActivity(i);
                });

        RxView.clicks(connectGuideLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    Intent i = new Intent();
                    i.putExtra("entrance", 2);
                    i.setClass(context, SDMHomeManualGuideActivity.class);
                    context.startActivity(i);
                });
    }

    public void setOnTabClickListener(TabSelectionCallback tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Each row is shown only when its own content exists. The owner's manual and smart guide rows
     * need a non-empty string in the contents response, three rows ask ContentsHelper, and the
     * how-to row depends on the selected vehicle.
     */
    public void updateVisibility() {
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        // A missing contents response hides the row the same way an empty or null manual string
        // does.
        if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getManual())) {
            ownerMenuLayout.setVisibility(View.VISIBLE);
        } else {
            ownerMenuLayout.setVisibility(View.GONE);
        }

        if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getGuide())) {
            smartGuideLayout.setVisibility(View.VISIBLE);
        } else {
            smartGuideLayout.setVisibility(View.GONE);
        }

        if (ContentsHelper.hasAppleGuide()) {
            appleGuideLayout.setVisibility(View.VISIBLE);
        } else {
            appleGuideLayout.setVisibility(View.GONE);
        }

        if (ContentsHelper.hasAndroidGuide()) {
            androidGuideLayout.setVisibility(View.VISIBLE);
        } else {
            androidGuideLayout.setVisibility(View.GONE);
        }

        if (ContentsHelper.hasMazdaConnectGuide()) {
            connectGuideLayout.setVisibility(View.VISIBLE);
        } else {
            connectGuideLayout.setVisibility(View.GONE);
        }

        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (selectedVehicle != null && selectedVehicle.isShowHowTo()) {
            howToLayout.setVisibility(View.VISIBLE);
        } else {
            howToLayout.setVisibility(View.GONE);
        }

        // The whole section's visibility comes from ContentsHelper alone, independent of the row
        // results above it.
        if (ContentsHelper.hasNoGuideContent()) {
            manualGuideLayout.setVisibility(View.GONE);
        } else {
            manualGuideLayout.setVisibility(View.VISIBLE);
        }
    }
}
