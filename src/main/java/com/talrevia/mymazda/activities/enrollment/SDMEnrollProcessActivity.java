/*
 * Shows the enrollment confirmation screen and labels its main button by market. Both the close
 * icon and the button trigger the same step: fetch the user's vehicles, after which
 * EnrollConfirmCallback moves on to vehicle selection.
 */
package com.talrevia.mymazda.activities.enrollment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import lib.statusbar.StatusBarUtil;

public class SDMEnrollProcessActivity extends SDMBaseActivity {

    private ImageView closeImage;
    private Button learnButton;

    /**
     * Init views and set the button text by market
     */
    private void initViews() {
        closeImage = findViewById(R.id.id_close_image);

        learnButton = findViewById(R.id.id_enroll_learn_button);
        // MME shows OK, markets that are not registered non-MNAO show learn more, and the rest
        // show close; only the label changes, not the action.
        if(FeatureFlags.isMarketMME()) {
            learnButton.setText(R.string.app_ok);
        } else if(!FeatureFlags.isRegisteredNonMnao()) {
            learnButton.setText(getString(R.string.app_enroll_btn_learn_more));
        } else {
            learnButton.setText(R.string.app_push_dg_btn_close);
        }

        bindClickListeners();
    }

    /**
     * Set click listeners
     */
    private void bindClickListeners() {

        // Closing is not a plain dismiss: it also refreshes the vehicles before leaving.
        bindClick(closeImage, v -> fetchVehicles());
        bindClick((View) learnButton, v -> fetchVehicles());
    }

    /**
     * Call getUserVehicles api to get vehicle list, then open vehicle list page.
     */
    private void fetchVehicles() {

        showProgress();

        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchVehicleData(new EnrollConfirmCallback(this));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_enroll_process);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("enroll confirmation", "connected_services", null, "", "cv_enroll_confirmation", false);

        // initViews needs the layout set above, since it looks up its views by id.
        initViews();
    }
}
