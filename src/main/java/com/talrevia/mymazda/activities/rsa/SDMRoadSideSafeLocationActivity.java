/*
 * Safe-location question that precedes the contact step of the roadside request. The stored
 * profile is read from SDMAppDataUtil before the views are built and is passed on Next as the
 * "profile" extra, even when it is null. Answering No does not check a box; it opens a dialog
 * offering to dial the emergency number from SDMConfigDataUtil, and the dialer opens only after
 * the call permission is granted.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PermissionHelper;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMCheckBoxTextView;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

public class SDMRoadSideSafeLocationActivity extends SDMBaseActivity {

    private SDMCheckBoxTextView yesCheckbox;
    private SDMCheckBoxTextView noCheckbox;
    private TextView nextText;

    private SDMUserInfo userInfo;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_roadside_safe_location);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance",
                null,
                null,
                "request_step1",
                true);

        loadProfile();

        initViews();

    }

    private void loadProfile() {
        //get user data to use in next screen
        userInfo = SDMAppDataUtil.getInstance().getProfileInfo();
    }

    //set up the toolbar
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener(this::finish);
        setRightClickListener(null, false);
    }

    private void initViews() {

        setupToolbar();

        yesCheckbox = findViewById(R.id.id_yes_checkbox);
        noCheckbox = findViewById(R.id.id_no_checkbox);
        nextText = findViewById(R.id.id_rsa_next_text);

        //check to provide rsa data
        bindClickListeners();
    }


    private void bindClickListeners() {

        // Yes only updates the two boxes' checked state; no field records the answer.
        yesCheckbox.setOnClickListener((v) -> {

            yesCheckbox.setChecked(true);
            noCheckbox.setChecked(false);

        });

        // No leaves both boxes as they are and goes straight to the emergency call dialog.
        noCheckbox.setOnClickListener((v) -> showEmergencyCallDialog());

        bindClick(nextText, (v) -> {
            Intent intent = new Intent(this, SDMRoadSideProfileActivity.class);
            // userInfo may be null when no profile is stored; the profile screen then leaves its
            // fields empty.
            intent.putExtra("profile", userInfo);
            startActivity(intent);
        });
    }

    private void showEmergencyCallDialog() {

        // The dialog text shows the configured emergency number, and the dialer below opens
        // with the same number.
        showDialog(null, AppUtils.formatString(getString(R.string.app_map_dg_ctn_call_dealer),
                SDMConfigDataUtil.getInstance().getEmergencyPhone()),
                R.string.app_ok, R.string.app_cancel,
                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        // OK first asks for the call permission; the dialer opens only if it is
                        // granted, and a denial ends without feedback. ACTION_DIAL only pre-fills
                        // the number, so the user still places the call.
                        PermissionHelper.requestCallPermission(SDMRoadSideSafeLocationActivity.this, granted -> {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + SDMConfigDataUtil.getInstance().getEmergencyPhone()));
                                startActivity(intent);
                            }
                        });
                    }

                    // Cancel runs no action, so nothing is dialed.
                    @Override
                    public void onSecondAction() {

                    }
                });
    }
}
