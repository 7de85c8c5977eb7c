/*
 * Shows a contact screen whose rows depend on the market flag, and routes each tap to a channel.
 * Chat and online inquiry open the chat property URL in a web page. Phone asks for the call
 * permission and then opens the dialer. Email opens SDMMenuContactEmailActivity, directly for
 * guests or after a profile fetch for signed-in users. Roadside opens the roadside service.
 * initViews looks up the rows, sets their visibility for the market, and only then calls
 * setupListeners to bind the clicks.
 */
package com.talrevia.mymazda.activities.menu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.ui.DismissCallback;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.PermissionHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import lib.statusbar.StatusBarUtil;

public class SDMMenuContactActivity extends SDMBaseActivity {
    private RelativeLayout chatLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout onlineInquiryLayout;
    private RelativeLayout roadsideLayout;
    private TextView titleText;
    private TextView workTimeText;
    /**
     * Holds the last profile delivered by UserInfoCallback; it is set just before that profile is
     * passed to the email screen.
     */
    SDMUserInfo userInfo;

    /**
     * Opens the email screen with the fetched profile as the "profile" extra. If the response or
     * its user info is null, nothing opens.
     */
    class UserInfoCallback extends RemoteResponseCallback<SDMUserInfoResponse> {
        @Override
        public void onSuccess(SDMUserInfoResponse entity) {
            super.onSuccess(entity);
            if (null != entity && null != entity.getUserInfo()) {
                userInfo = entity.getUserInfo();
                Intent intent = new Intent(SDMMenuContactActivity.this, SDMMenuContactEmailActivity.class);
                intent.putExtra("profile", userInfo);
                SDMMenuContactActivity.this.startActivity(intent);
            }
        }
    }

    /**
     * The progress indicator is shown before the request starts, and each tap on the email row
     * creates a new view model.
     */
    private void fetchUserInfo() {
        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchUserInfo(new UserInfoCallback());
    }

    private void setupListeners() {
        bindClick(chatLayout, view -> {
            // Chat and online inquiry both read PROPERTY_CHAT and differ only in their title
            // string. Only chat sends an analytics event. validateLink decides whether the page
            // opens.
            String chatUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_CHAT);
            if (validateLink(chatUrl, getString(R.string.app_contact_mazda_til_chat))) {
                AnalyticsTracker.trackVehicleScreen("chat", "support", null, null, "contact_mazda_chat", false);
                openWebPage(getString(R.string.app_contact_mazda_til_chat), chatUrl, false, false, false);
            }
        });

        // The dial step runs only when the permission callback reports it granted; a denial does
        // nothing.
        bindClick(phoneLayout, view -> PermissionHelper.requestCallPermission(this, granted -> {
            if (granted) {
                AnalyticsTracker.trackVehicleScreen("chat", "support", null, null, "contact_mazda_phone", false);
                callCustomerPhone();
            }
        }));

        bindClick(emailLayout, view -> {
            // Guests enter their details by hand; signed-in users get them prefilled from the profile
            if (SDMAppDataUtil.getInstance().isGuest()) {
                Intent intent = new Intent(SDMMenuContactActivity.this, SDMMenuContactEmailActivity.class);
                startActivity(intent);
            } else {
                fetchUserInfo();
            }
        });

        // The online inquiry page is opened from inside runAfterDismiss, not directly from the
        // click.
        bindClick(onlineInquiryLayout, view -> runAfterDismiss((DismissCallback) () -> {
            String chatUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_CHAT);
            if (validateLink(chatUrl, getString(R.string.app_contact_mazda_til_online_inquiry))) {
                openWebPage(getString(R.string.app_contact_mazda_til_online_inquiry), chatUrl, false, false, false);
            }
        }));

        bindClick(roadsideLayout, view -> openRoadsideService(false));
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_contact_mazda));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();

        titleText = findViewById(R.id.id_contact_title_text);
        workTimeText = findViewById(R.id.id_work_time_text);
        chatLayout = findViewById(R.id.id_contact_chat_layout);
        phoneLayout = findViewById(R.id.id_contact_phone_layout);
        emailLayout = findViewById(R.id.id_contact_email_layout);
        onlineInquiryLayout = findViewById(R.id.id_contact_online_inquiry_layout);
        roadsideLayout = findViewById(R.id.id_roadside_layout);

        // Market layouts. MJO shows the Japan opening hours and hides every row except phone. MCI
        // shows online inquiry and roadside. MA shows only online inquiry and also hides phone.
        // Every other market shows chat, email and roadside and hides online inquiry. Phone keeps
        // its layout visibility in every branch except MA.
        if (FeatureFlags.isMarketMJO()) {
            titleText.setText(getString(R.string.app_contact_mazda_lab_support_desk));
            workTimeText.setText(getString(R.string.app_contact_mazda_ctn_jp_open_time));
            chatLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            onlineInquiryLayout.setVisibility(View.GONE);
            roadsideLayout.setVisibility(View.GONE);
        } else if (FeatureFlags.isMarketMCI()) {
            titleText.setText(getString(R.string.app_contact_mazda_stil_experience_center));
            workTimeText.setText(getString(R.string.app_contact_mazda_ctn_us_open_time));
            chatLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            onlineInquiryLayout.setVisibility(View.VISIBLE);
            roadsideLayout.setVisibility(View.VISIBLE);
        } else if (FeatureFlags.isMarketMA()) {
            titleText.setText(getString(R.string.app_contact_mazda_stil_experience_center));
            workTimeText.setText(getString(R.string.app_contact_mazda_ctn_us_open_time));
            chatLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            onlineInquiryLayout.setVisibility(View.VISIBLE);
            roadsideLayout.setVisibility(View.GONE);
        } else {
            titleText.setText(getString(R.string.app_contact_mazda_stil_experience_center));
            workTimeText.setText(getString(R.string.app_contact_mazda_ctn_us_open_time));
            chatLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
            onlineInquiryLayout.setVisibility(View.GONE);
            roadsideLayout.setVisibility(View.VISIBLE);
        }
        // Clicks are bound to every row, including hidden ones, but a row that is GONE cannot be
        // tapped.
        setupListeners();
    }

    /**
     * Both paths check CALL_PHONE again before dialing. ACTION_DIAL only opens the dialer with the
     * configured customer number filled in; it does not place the call. MJO opens the dialer
     * straight away.
     */
    private void callCustomerPhone() {
        if (FeatureFlags.isMarketMJO()) {
            if (ContextCompat.checkSelfPermission(SDMMenuContactActivity.this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SDMConfigDataUtil.getInstance().getCustomerPhone()));
                startActivity(phoneIntent);
            }
        } else {
            // Other markets confirm the call in a dialog first
            String message = AppUtils.formatString(getString(R.string.app_contact_mazda_dg_ctn_call_experience_center),
                    SDMConfigDataUtil.getInstance().getCustomerPhone());
            // The first action (Yes) opens the dialer. The second action (Cancel) is empty, so
            // cancelling only closes the dialog.
            showDialog(getString(R.string.app_contact_mazda_dg_til_call_experience_center), message, R.string.app_yes, R.string.app_cancel, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    if (ContextCompat.checkSelfPermission(SDMMenuContactActivity.this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SDMConfigDataUtil.getInstance().getCustomerPhone()));
                        startActivity(phoneIntent);
                    }
                }

                @Override
                public void onSecondAction() {

                }
            });
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_contact);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // The screen view is tracked once per creation, before the views are set up.
        AnalyticsTracker.trackVehicleScreen("Contact Mazda", "support", null, null, "contact_mazda", true);
        initViews();
    }
}
