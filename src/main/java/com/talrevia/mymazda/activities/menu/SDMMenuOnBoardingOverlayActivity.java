/*
 * Pre-onboarding overlay with two choices. Discover opens the onboarding category picker without
 * an isFromMenu extra, so the picker starts in first-run mode, and this overlay then closes. Skip
 * stores the onboarding flag and shows a dialog whose dismissal is handled by
 * MenuOverlayDismissListener. When the "selectVehicleFrom" extra is true, handleSelectVehicleFrom
 * runs once the buttons are bound.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;


public class SDMMenuOnBoardingOverlayActivity extends SDMBaseActivity {

    private Button discoverButton, skipButton;

    // override methods
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_onboarding_overlay);
        StatusBarUtil.setLightMode(this, false);

        // Analytics tracking
        AnalyticsTracker.trackVehicleScreen("pre onBoarding", "support",
                null, null,"onboarding_overview", false);

        initViews();
    }

    // private methods

    private void bindClickListeners() {
        bindClick((View) discoverButton, view -> {
            // With no extra, the picker defaults isFromMenu to false, so it shows skip and ignores
            // back.
            Intent intent = new Intent(SDMMenuOnBoardingOverlayActivity.this, SDMMenuOnBoardingActivity.class);
            startActivity(intent);
            finish();
        });
        bindClick((View) skipButton, view -> {
            // The flag is stored before the dialog appears, so it is set even if the dialog is
            // dismissed some other way.
            SDMAppDataUtil.getInstance().setShowOnBoarding(true);
            showDialog(R.string.app_on_boarding_stil_premium_owner_benefits,
                    R.string.app_on_boarding_dg_ctn_revisit, R.string.app_ok,0,
                    new MenuOverlayDismissListener(this));
        });
    }

    private void initViews() {
        discoverButton = findViewById(R.id.id_discover_button);
        skipButton = findViewById(R.id.id_skip_button);

        bindClickListeners();

        // Read after the handlers are bound; the extra defaults to false, in which case nothing
        // more happens here.
        boolean selectVehicleFrom = getIntent().getBooleanExtra("selectVehicleFrom", false);
        if(selectVehicleFrom){
            handleSelectVehicleFrom();
        }
    }
}
