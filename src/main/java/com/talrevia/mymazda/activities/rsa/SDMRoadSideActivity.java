/*
 * Roadside assistance overview with links to the request-status screen, an email composer, a call
 * confirmation dialog and the start of a new request. On creation it binds these clicks. For
 * signed-in users only, it also fetches a customer id when the cached user data lacks one and
 * stores it back in SDMAppDataUtil. A new request from a signed-in user first fetches user info,
 * and SafeLocationCallback opens SDMRoadSideSafeLocationActivity on success. A guest has the
 * profile info cleared and goes straight to that screen.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AnalyticsTracker;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMUserTokenResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import lib.statusbar.StatusBarUtil;

public class SDMRoadSideActivity extends SDMBaseActivity {
    private RelativeLayout checkStatusLayout;
    private LinearLayout contactLayout;
    private TextView callText;
    private TextView requestText;

    /**
     * Runs only when user data exists and its customer id is empty. The token response's CRM id
     * becomes the customer id, and the updated user data is written back. Errors are ignored, so
     * the id stays empty until this screen is created again.
     */
    private void fetchCustomerId() {
        SDMLoginResponse userData = SDMAppDataUtil.getInstance().getUserData();
        if (userData != null && TextUtils.isEmpty(userData.getCustomerId())) {
            new SDMAuthViewModel(SDMRoadSideActivity.this)
                    .getUserToken(new SDMBaseActivity.RemoteResponseCallback<SDMUserTokenResponse>() {
                        @Override
                        public void onSuccess(SDMUserTokenResponse tokenResponse) {
                            userData.setCustomerId(tokenResponse.getCrmId());
                            SDMAppDataUtil.getInstance().setUserData(userData);
                        }

                        @Override
                        public void onApiError(SDMCommonError error) {
                        }
                    });
        }
    }

    /**
     * Progress is shown before the request. The next screen opens only from SafeLocationCallback's
     * success path.
     */
    private void fetchUserInfo() {
        showProgress();
        new SDMRemoteViewModel(this).fetchUserInfo(new SafeLocationCallback(SDMRoadSideActivity.this));
    }

    private void bindClickListeners() {
        bindClick(checkStatusLayout, view -> {
            startActivity(new Intent(this, SDMRoadsideRequestStatusActivity.class));
        });

        bindClick(contactLayout, view -> {
            AnalyticsTracker.trackAction("roadside_assistance", null, null,
                    "overview",
                    "roadside_assistance",
                    "link",
                    "email_text");

            // Opens a chooser for a plain-text send to one fixed recipient, with an empty subject,
            // an empty body and an empty chooser title.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@roadside.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            final Intent chooserIntent = Intent.createChooser(emailIntent, "");
            startActivity(chooserIntent);
        });

        bindClick(callText, view -> {
            AnalyticsTracker.trackAction("roadside_assistance", null, null,
                    "overview",
                    "roadside_assistance",
                    "cta",
                    "call");

            // The dialog text takes the emergency phone from SDMConfigDataUtil plus a fixed second
            // number. The confirm choice is handled by RoadSideCallListener.
            String content = AppUtils.formatString(getString(R.string.app_rsa_dg_ctn_call_rsa),
                    SDMConfigDataUtil.getInstance().getEmergencyPhone(),
                    "+1 (800) 555-0199");
            showDialog(getString(R.string.app_rsa_dg_til_call_rsa),
                    content,
                    R.string.app_yes,
                    R.string.app_cancel,
                    new RoadSideCallListener(this));
        });

        bindClick(requestText, view -> {
            AnalyticsTracker.trackAction("roadside_assistance", null, null,
                    "overview",
                    "roadside_assistance",
                    "cta",
                    "request_roadside_assistance");
            if (!SDMAppDataUtil.getInstance().isGuest()) {
                fetchUserInfo();
            } else {
                SDMAppDataUtil.getInstance().setProfileInfo(null);
                startActivity(new Intent(SDMRoadSideActivity.this, SDMRoadSideSafeLocationActivity.class));
            }
        });
    }

    /**
     * Guests never request a customer id.
     */
    private void ensureCustomerId() {
        if (!SDMAppDataUtil.getInstance().isGuest()) {
            fetchCustomerId();
        }
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();

        checkStatusLayout = findViewById(R.id.id_roadside_check_status_layout);
        contactLayout = findViewById(R.id.id_roadside_contact_layout);
        callText = findViewById(R.id.id_roadside_call_text);
        requestText = findViewById(R.id.id_roadside_request_text);

        bindClickListeners();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside);
        StatusBarUtil.setColor(this, ContextCompat.getColor(SDMRoadSideActivity.this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance",
                null, null,
                "overview",
                true);
        initViews();
        ensureCustomerId();
    }
}
