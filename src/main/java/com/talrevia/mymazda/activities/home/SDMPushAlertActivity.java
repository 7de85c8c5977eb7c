/*
 * Shows or routes a received push message as an overlay screen above whatever activity is in
 * front. onCreateActivity first checks canShowAlert, then loadPushData picks the message, and
 * bindViews ends by calling handlePushMessage. handlePushMessage branches on the app page status
 * (0, 1 or 2) and on data keys such as "msgId", "a", "r" and "v". Depending on the branch it shows
 * a dialog, the enroll overlay or the alert overlay from showOverlay, or it forwards to another
 * screen, and most paths finish this screen. Network work goes through SDMRemoteViewModel with the
 * callback classes of this package, which read remoteMessage and finish the activity when they are
 * done.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.LocationUtil;
import app.ui.ActionCallback;
import app.ui.PairActionCallback;
import app.util.AppUtils;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.DimensionUtil;
import app.util.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.activities.auth.SDMSplashActivity;
import com.talrevia.mymazda.activities.auth.SDMTermsConditionActivity;
import com.talrevia.mymazda.activities.auth.SDMTermsConditionDetailActivity;
import com.talrevia.mymazda.activities.enrollment.SDMEnrollProcessActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxConductorDetailActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.activities.menu.SDMVehicleStatusAlertSettingActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.constants.InboxStatusEnum;
import com.talrevia.mymazda.constants.NotificationAlertSceneEnum;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.teltara.conductorsdk.Message2;
import lib.statusbar.StatusBarUtil;


public class SDMPushAlertActivity extends SDMBaseActivity {

    private RelativeLayout contentLayout, titleLayout;

    private TextView titleText, dateText, timeText, detailText, svtText, vehicleNameText, vehicleVinText;

    private TextView welcomeText, welcomeTipsText;

    private ImageView warningImage, popCloseImage, topImage, closeImage;

    /**
     * Snapshot of the selected vehicle taken in loadPushData. showOverlay and the call actions
     * read this field and do not fetch the vehicle again.
     */
    private SDMUserVehicleItem selectedVehicle;

    private Button setupButton, button1, button2;

    /**
     * Set from the message fetched in openInboxDetail and passed on to the detail screen.
     */
    private Message2 inboxInfo;

    private RelativeLayout enrollLayout;

    /**
     * Package-private so the callback classes can read "a" and "r" from it. It is set in
     * loadPushData and is null when neither the intent nor the stored copy holds a message.
     */
    RemoteMessage remoteMessage;

    /**
     * Prefers the message from the intent extra and falls back to the stored push message. The
     * chosen message is stored back before routing, so it stays available until a branch clears it
     * with setPushMessage(null).
     */
    private void loadPushData() {

        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

        remoteMessage = getIntent().getParcelableExtra("remoteMessage");
        if (remoteMessage == null) {
            remoteMessage = SDMAppDataUtil.getInstance().getPushMessage();
        }

        SDMAppDataUtil.getInstance().setPushMessage(remoteMessage);

        // A multi-login message clears the access token here, before any dialog is shown.
        if (InboxHelper.isMultiLoginMessage(remoteMessage)) {
            SDMAppDataUtil.getInstance().clearAccessToken();
        }
        if (remoteMessage != null) {
            // Only logging depends on this null check. The routing in handlePushMessage runs its
            // own checks.
            LogUtil.debug("push", "remoteMessage data = " + remoteMessage.getData().toString());
        }
    }

    /**
     * Once call permission is granted, checkVehicleAccess receives two actions. The first dials
     * the preferred dealer. The second opens the dealer map in search mode with entrance 1 and
     * finishes this screen.
     */
    private void callPreferredDealer() {
        PermissionHelper.requestCallPermission(this, confirmed -> {
            if (confirmed) {
                checkVehicleAccess(selectedVehicle, () -> {
                    SDMDealerModel d = SDMAppDataUtil.getInstance().getPreferredDealer();

                    // Nothing is dialed when there is no preferred dealer or its phone is empty.
                    if (d != null && !android.text.TextUtils.isEmpty(d.getPhone())) {
                        // The DIAL action only opens the dialer with the number filled in. The
                        // user still places the call.
                        Intent callIntent = new Intent("android.intent.action.DIAL");
                        callIntent.setData(Uri.parse("tel:" + d.getPhone()));
                        startActivity(callIntent);
                    }
                }, () -> {
                    Intent intent = new Intent(SDMPushAlertActivity.this, SDMDealerMapActivity.class);
                    intent.putExtra("searchMode", true);
                    intent.putExtra("entrance", 1);
                    startActivity(intent);
                    finish();
                });
            }
        });
    }

    /**
     * Returns false when an alert must not be shown over the current foreground screen. That is
     * the terms screen, the terms detail screen while fromTcList is set, or any
     * SDMBaseActivity with a dialog showing.
     */
    private boolean canShowAlert() {
        // canShowAlert is checked in onCreateActivity and again after the inbox fetch in
        // openInboxDetail, because the foreground screen can change while the fetch runs.
        AppCompatActivity activity = SDMApplication.getInstance().getForegroundActivity();
        if (activity instanceof SDMTermsConditionActivity) {
            return false;
        } else if (activity instanceof SDMTermsConditionDetailActivity) {
            if (((SDMTermsConditionDetailActivity) activity).fromTcList) {
                return false;
            }
        }

        if (activity instanceof SDMBaseActivity) {
            if (((SDMBaseActivity) activity).currentDialog != null
                    && ((SDMBaseActivity) activity).currentDialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * With a non-zero RSA status, it asks for call permission and dials the vehicle's domestic RSA
     * number. With a null or zero status, it first shows a confirmation built by
     * buildRsaCallMessage, and only the Yes action leads to the same permission request and dial.
     * Cancel does nothing and the screen stays open.
     */
    private void openRsaCall() {
        // A null selectedVehicle is treated like status 0 and leads to the dialog path.
        Integer rsaStatus = selectedVehicle != null ? selectedVehicle.getRsaStatus() : null;
        if (rsaStatus != null && rsaStatus != 0) {
            PermissionHelper.requestCallPermission(SDMPushAlertActivity.this, confirmed -> {
                if (confirmed) {
                    AnalyticsTracker.trackAction("roadside_assistance", null, null, "overview", "roadside_assistance", "button", "call_yes");
                    Intent callIntent = new Intent("android.intent.action.DIAL");
                    callIntent.setData(Uri.parse("tel:" + selectedVehicle.getRsaPhoneNumberDomestic()));
                    startActivity(callIntent);
                }
            });
        } else {
            showSpannableDialog(R.string.app_rsa_dg_til_call_rsa, buildRsaCallMessage(), R.string.app_yes,
                    R.string.app_cancel, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            PermissionHelper.requestCallPermission(SDMPushAlertActivity.this, confirmed -> {
                                if (confirmed) {
                                    AnalyticsTracker.trackAction("roadside_assistance", null, null, "overview", "roadside_assistance", "button", "call_yes");
                                    Intent callIntent = new Intent("android.intent.action.DIAL");
                                    callIntent.setData(Uri.parse("tel:" + selectedVehicle.getRsaPhoneNumberDomestic()));
                                    startActivity(callIntent);
                                }
                            });
                        }

                        @Override
                        public void onSecondAction() {
                        }
                    });
        }
    }

    /**
     * Routes the push by SDMApplication.getPageStatus(). Status 0 restarts through the splash
     * screen, and statuses 1 and 2 inspect the message. Branches that show a dialog or an overlay
     * return early so the screen stays open, and every case that breaks instead reaches the shared
     * finish() at the end. An exception anywhere is logged and finishes the screen.
     */
    private void handlePushMessage() {

        try {
            // Both layouts start hidden, so only the branch that needs a layout makes it visible.
            contentLayout.setVisibility(View.GONE);
            enrollLayout.setVisibility(View.GONE);
            switch (SDMApplication.getPageStatus()) {
                case 0: {
                    // Messages for which isTrigger035Message is true are removed from storage here
                    // instead of being kept for after the splash screen.
                    if (InboxHelper.isTrigger035Message(remoteMessage)) {
                        SDMAppDataUtil.getInstance().setPushMessage(null);
                    }
                    Intent loginIntent = new Intent(this, SDMSplashActivity.class);
                    startActivity(loginIntent);
                }
                break;

                // Status 1 handles only a few message kinds. Everything else, including a null
                // message, falls through to finish().
                case 1: {
                    AppCompatActivity act = SDMApplication.getInstance().getForegroundActivity();

                    if (remoteMessage != null) {
                        // A "msgId" key while ConductorUtils reports the SDK as available marks an
                        // inbox message. Any other message is handled as a direct push keyed by
                        // "a", "v", "title" and "body".
                        if (remoteMessage.getData().containsKey("msgId") && ConductorUtils.isSdkAvailable()) {
                            if (InboxHelper.isTrigger035Message(remoteMessage)) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);

                                if (!SDMAppDataUtil.getInstance().isGuest()) {
                                    // The subscription dialog is shown only while the vehicle
                                    // selection screen is in front. Otherwise the message has
                                    // already been cleared and the screen just finishes.
                                    if (act instanceof SDMSelectVehicleActivity) {
                                        showSubscriptionDialog();
                                        return;
                                    }
                                }
                            } else {
                                String authLogin = remoteMessage.getData().get("authLogin");
                                if (!android.text.TextUtils.isEmpty(authLogin)) {
                                    // Only an authLogin of "0" opens the detail. Other values,
                                    // including an empty or missing value, fall through to
                                    // finish().
                                    if ("0".equals(authLogin)) {
                                        openInboxDetail();
                                        return;
                                    }
                                }
                            }
                        } else if (act != null && !(act instanceof SDMLoginActivity)) {
                            // The "cdtMessageId", if present, is sent before any branching, so it
                            // is sent even for pushes that then just finish.
                            reportCdtMessage();

                            String actionCode = remoteMessage.getData().get("a");
                            if (actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_MULTI_LOGIN.actionCode())) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                                String title = remoteMessage.getData().get("title");
                                String body = remoteMessage.getData().get("body");

                                showDialog(title, body, R.string.app_push_dg_btn_close, 0, new PairActionCallback() {
                                    @Override
                                    public void onFirstAction() {
                                        reportPushAction(remoteMessage.getData().get("title"), 0);

                                        // The message was cleared from storage above, so closing
                                        // this dialog logs out with "multiple" and leaves nothing
                                        // stored to replay.
                                        logout("multiple");
                                    }

                                    @Override
                                    public void onSecondAction() {
                                    }
                                });

                                return;
                            } else if (actionCode != null && InboxHelper.isEnrollOrTakeoverFailed(actionCode)) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                                showEnrollOverlay(actionCode);
                                return;
                            }
                        }
                    }
                }
                break;

                // Status 2 handles the full set of push kinds. The action-code checks run before
                // the VIN checks, so those codes are handled whichever vehicle "v" names.
                case 2: {

                    if (remoteMessage != null) {
                        if (remoteMessage.getData().containsKey("msgId") && ConductorUtils.isSdkAvailable()) {
                            if (InboxHelper.isTrigger035Message(remoteMessage)) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);

                                if (!SDMAppDataUtil.getInstance().isGuest()) {
                                    showSubscriptionDialog();
                                    return;
                                }
                            } else {
                                // Unlike status 1, any inbox message for which isTrigger035Message
                                // is false opens the detail here, whatever authLogin holds.
                                openInboxDetail();
                                return;
                            }
                        } else {
                            reportCdtMessage();

                            String actionCode = remoteMessage.getData().get("a");
                            String vin = remoteMessage.getData().get("v");

                            // Remote AC and e-connect results are only cleared from storage. They
                            // then fall through to finish() without a dialog.
                            if (actionCode != null && InboxHelper.isRemoteAcOrEconnect(actionCode)) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                            } else if (actionCode != null && InboxHelper.isEnrollOrTakeoverFailed(actionCode)) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                                showEnrollOverlay(actionCode);
                                return;
                            } else if (actionCode != null && InboxHelper.isActivityHistoryGroup(actionCode)) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                                handleRemoteResultPush();
                                return;
                            } else if (actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_REAL_TIME_VEHICLE_STATUS.actionCode())) {
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                                handleVehicleStatusPush();
                                return;
                            } else if (android.text.TextUtils.isEmpty(vin)) { // push without a VIN
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                                String title = remoteMessage.getData().get("title");
                                String body = remoteMessage.getData().get("body");

                                showDialog(title, body, R.string.app_push_dg_btn_close, 0, new PairActionCallback() {
                                    @Override
                                    public void onFirstAction() {
                                        reportPushAction(remoteMessage.getData().get("title"), 0);

                                        // A multi-login code that carries no VIN reaches this
                                        // branch, so its close action still logs out.
                                        if (actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_MULTI_LOGIN.actionCode())) {
                                            logout("multiple");
                                        } else {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onSecondAction() {
                                    }
                                });

                                return;
                            } else if (selectedVehicle != null && selectedVehicle.getVin() != null &&
                                    selectedVehicle.getVin().equals(vin)) {

                                // For the selected vehicle, security codes get the full overlay
                                // and every other code gets a plain title and body dialog.
                                SDMAppDataUtil.getInstance().setPushMessage(null);
                                if (actionCode != null && InboxHelper.isSecurityCode(actionCode)) {
                                    showOverlay();
                                    return;
                                }
                                String title = remoteMessage.getData().get("title");
                                String body = remoteMessage.getData().get("body");

                                showDialog(title, body, R.string.app_ok, 0, new PairActionCallback() {
                                    @Override
                                    public void onFirstAction() {
                                        reportPushAction(remoteMessage.getData().get("title"), 0);

                                        finish();
                                    }

                                    @Override
                                    public void onSecondAction() {
                                    }
                                });

                                return;
                            } else {
                                // the push is for a vehicle other than the selected one
                                if (getIntent().getParcelableExtra("remoteMessage") != null) {
                                    // The switch prompt appears only when the message arrived in
                                    // the intent. A message replayed from storage falls through to
                                    // finish() and stays stored.
                                    showDialog(R.string.app_push_dg_til_push_different_vehicle, AppUtils.formatString(getString(R.string.app_push_dg_ctn_push_different_vehicle), vin), R.string.app_yes,
                                            R.string.app_no, new PairActionCallback() {
                                                @Override
                                                public void onFirstAction() {
                                                    // Unlike the No action, the Yes action does not
                                                    // clear the stored message before it opens vehicle
                                                    // selection.
                                                    Intent vehicleListIntent = new Intent();
                                                    vehicleListIntent.setClass(SDMPushAlertActivity.this, SDMSelectVehicleActivity.class);
                                                    startActivity(vehicleListIntent);
                                                    finish();
                                                }

                                                @Override
                                                public void onSecondAction() {
                                                    SDMAppDataUtil.getInstance().setPushMessage(null);
                                                    finish();
                                                }
                                            });

                                    return;
                                }
                            }
                        }
                    }
                }
                break;

                // An unknown page status returns without calling finish(), which leaves this
                // screen open with both layouts hidden.
                default:
                    return;
            }

            // Reached by every case that breaks instead of returning.
            finish();

        } catch (Exception e) {
            LogUtil.debug("SDMPushAlertActivity", "handlePushBev", e);
            finish();
        }
    }

    /**
     * Sends the push-tap event, then fetches the full inbox message by "msgId". If a message comes
     * back and an alert may still be shown, it opens the detail screen as an overlay. The stored
     * push is cleared and this screen finishes whatever the fetch returns, including a null
     * message.
     */
    private void openInboxDetail() {
        // Messages for which isCan300Message is true are not opened. The screen finishes at once
        // and the stored push is left in place.
        if (InboxHelper.isCan300Message(remoteMessage)) {
            finish();
            return;
        }

        contentLayout.setVisibility(View.GONE);
        enrollLayout.setVisibility(View.GONE);

        showProgress();
        String msgId = remoteMessage.getData().get("msgId");

        ConductorUtils.sendEventWithPayload("message-click-push-tap", msgId);
        ConductorUtils.fetchDataByKey(msgId, (message, error) -> {
            hideProgress();
            SDMAppDataUtil.getInstance().setPushMessage(null);
            if (message != null) {
                if (canShowAlert()) {
                    inboxInfo = message;

                    // Messages with no action code and recall messages are not sent or marked as
                    // read here.
                    if (inboxInfo.getActionCode() != null && !inboxInfo.getActionCode().equals(InboxCodeEnum.CDT_INBOX_RECALL.actionCode())) {
                        ConductorUtils.sendMessageId(msgId);

                        SDMInboxDataUtil.getInstance().readConductorHomeAlertInfo(msgId);
                    }

                    Intent intent = new Intent(SDMPushAlertActivity.this, SDMInboxConductorDetailActivity.class);
                    intent.putExtra("inboxInfo", inboxInfo);
                    intent.putExtra("isOverlay", true);
                    startActivity(intent);
                }
            }
            finish();
        });
    }

    /**
     * Shows progress and sends the find-my-car request. On success, CvMapCallback opens the map
     * screen and finishes this one.
     */
    private void openCvMap() {

        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.sendFindMyCar(false, new CvMapCallback(this));
    }


    /**
     * Shows the result layout for enroll and takeover-failed codes. The texts depend on whether
     * the code is INBOX_TAKEOVER_FAILED, and the setup button's style and action depend on whether
     * it is INBOX_ENROLL. The foreground activity is captured once here, so the later close and
     * setup taps decide by the screen that was in front when the overlay opened.
     */
    private void showEnrollOverlay(String actionCode) {
        contentLayout.setVisibility(View.GONE);
        enrollLayout.setVisibility(View.VISIBLE);

        try {
            // A failed banner load is only logged, so the rest of the overlay still appears.
            Glide.with(this).load(R.mipmap.ic_enroll_welcome_banner).apply(new RequestOptions().placeholder(R.mipmap.ic_enroll_welcome_banner).centerCrop()).into(topImage);
        } catch (Exception e) {
            LogUtil.debug("SDMPushAlertActivity", "showEnrollOverlay", e);
        }

        AppCompatActivity act = SDMApplication.getInstance().getForegroundActivity();
        if (actionCode.equals(InboxCodeEnum.INBOX_TAKEOVER_FAILED.actionCode())) {
            welcomeText.setText(getString(R.string.app_enroll_til_fail_take_over));
            welcomeTipsText.setText(getString(R.string.app_enroll_ctn_fail_take_over));
        } else {
            welcomeText.setText(getString(R.string.app_enroll_til_enroll_complete));
            welcomeTipsText.setText(getString(R.string.app_enroll_ctn_enroll_complete_without_passcode_2));
        }

        // A takeover failure, or an enroll shown while the enroll process screen was in front,
        // reloads the vehicle list, whose callback opens vehicle selection. In any other case the
        // close icon just finishes the screen.
        closeImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionCode.equals(InboxCodeEnum.INBOX_TAKEOVER_FAILED.actionCode())) {
                    loadUserVehicles(null);
                } else if (act instanceof SDMEnrollProcessActivity) {
                    loadUserVehicles(null);
                } else {
                    finish();
                }
            }
        });

        if (actionCode.equals(InboxCodeEnum.INBOX_ENROLL.actionCode())) {
            setupButton.setBackgroundColor(getColor(android.R.color.black));
            setupButton.setTextColor(getColor(android.R.color.white));
            setupButton.setText(getString(R.string.app_enroll_btn_set_notification_preference));
        } else {
            setupButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_enroll_button));
            setupButton.setTextColor(getColor(android.R.color.black));
            setupButton.setText(getString(R.string.app_ok));
        }

        // For codes other than INBOX_ENROLL, the tap reloads the vehicles and ends on vehicle
        // selection. For INBOX_ENROLL, the vehicle is looked up by "v". If it is known with a
        // non-zero internal VIN, the follow-up runs at once; otherwise the vehicle list is
        // reloaded first and the lookup is repeated.
        bindClick(setupButton, click -> {
            reportPushAction(setupButton.getText().toString(), 0);

            if (actionCode.equals(InboxCodeEnum.INBOX_ENROLL.actionCode())) {
                String vin = remoteMessage.getData().get("v");
                SDMUserVehicleItem item = SDMAppDataUtil.getInstance().filterVehicleByVin(vin);

                if (item != null && item.getInternalVin() != 0) {
                    runOnCallback(new ActionCallback() {
                        @Override
                        public void onAction() {
                            // The follow-up opens the alert settings when the invitation for the
                            // vehicle status alert service is displayed for this vehicle.
                            // Otherwise it opens vehicle selection only if the enroll process
                            // screen was in front, and then finishes.
                            SDMUserVehicleItem item = SDMAppDataUtil.getInstance().filterVehicleByVin(vin);

                            if (item != null && item.getInternalVin() != 0) {
                                if (FeatureFlags.isInvitationServiceDisplayed(item, ServiceEnum.SERVICES_VEHICLE_STATUS_ALERT.serviceId())) {
                                    openVehicleStatusAlertSetting(item, act instanceof SDMEnrollProcessActivity);
                                    return;
                                }
                            }

                            if (act instanceof SDMEnrollProcessActivity) {
                                Intent vehicleListIntent = new Intent();
                                vehicleListIntent.setClass(SDMPushAlertActivity.this, SDMSelectVehicleActivity.class);
                                startActivity(vehicleListIntent);
                            }

                            finish();
                        }
                    });
                } else {
                    // the vehicle list is reloaded first when the VIN is not known yet
                    loadUserVehicles(new ActionCallback() {
                        @Override
                        public void onAction() {
                            runOnCallback(new ActionCallback() {
                                @Override
                                public void onAction() {
                                    // This lookup runs against the reloaded list. If the vehicle
                                    // is still unknown or its internal VIN is 0, the settings page
                                    // is skipped.
                                    SDMUserVehicleItem item = SDMAppDataUtil.getInstance().filterVehicleByVin(vin);

                                    if (item != null && item.getInternalVin() != 0) {
                                        if (FeatureFlags.isInvitationServiceDisplayed(item, ServiceEnum.SERVICES_VEHICLE_STATUS_ALERT.serviceId())) {
                                            openVehicleStatusAlertSetting(item, act instanceof SDMEnrollProcessActivity);
                                            return;
                                        }
                                    }

                                    if (act instanceof SDMEnrollProcessActivity) {
                                        Intent vehicleListIntent = new Intent();
                                        vehicleListIntent.setClass(SDMPushAlertActivity.this, SDMSelectVehicleActivity.class);
                                        startActivity(vehicleListIntent);
                                    }

                                    finish();
                                }
                            });
                        }
                    });
                }
            } else {
                loadUserVehicles(null);
            }
        });
    }

    /**
     * With a null callback, UserVehiclesCallback opens vehicle selection and finishes this screen.
     * With a callback, it runs that callback instead and leaves the screen open.
     */
    private void loadUserVehicles(ActionCallback callback) {
        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchVehicleData(new UserVehiclesCallback(this, callback));
    }

    /**
     * Clears the stored vehicle status push setting before it opens the settings page in the
     * enroll scene. inProcessPage tells that page whether the enroll process screen was in front.
     */
    private void openVehicleStatusAlertSetting(SDMUserVehicleItem item, boolean inProcessPage) {
        Intent intent = new Intent();
        SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(null);
        intent.putExtra("thisVehicle", item);
        intent.putExtra("inProcessPage", inProcessPage);
        intent.putExtra("alertScene", NotificationAlertSceneEnum.SDM_ALERT_ENROLL);
        intent.setClass(this, SDMVehicleStatusAlertSettingActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * Must run after setContentView. It ends by calling handlePushMessage, so every view field has
     * to be bound before routing starts.
     */
    private void bindViews() {
        contentLayout = findViewById(R.id.id_push_content_layout);
        titleLayout = findViewById(R.id.id_title_layout);

        titleText = findViewById(R.id.id_push_title_text);
        dateText = findViewById(R.id.id_push_date_text);
        timeText = findViewById(R.id.id_push_time_text);
        detailText = findViewById(R.id.id_push_detail_text);
        svtText = findViewById(R.id.id_push_svt_text);
        // Underlines the SVT link text. The link stays hidden unless showOverlay shows it for a
        // matching security push.
        svtText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        svtText.getPaint().setAntiAlias(true);
        svtText.setVisibility(View.GONE);

        vehicleNameText = findViewById(R.id.id_vehicle_name_text);
        vehicleVinText = findViewById(R.id.id_vehicle_vin_text);

        warningImage = findViewById(R.id.id_warning_image);
        popCloseImage = findViewById(R.id.id_pop_close_image);
        button1 = findViewById(R.id.id_common_button1);
        button2 = findViewById(R.id.id_common_button2);

        enrollLayout = findViewById(R.id.id_enroll_layout);
        welcomeText = findViewById(R.id.id_welcome_text);
        topImage = findViewById(R.id.id_top_image);
        welcomeTipsText = findViewById(R.id.id_welcome_tips_text);
        closeImage = findViewById(R.id.id_close_image);
        setupButton = findViewById(R.id.id_setup_button);

        // Keeps the enroll close icon below the status bar.
        applyTopMargin(closeImage);

        handlePushMessage();
    }

    /**
     * Sets 16 dp margins on the left, top and right and adds the status bar height to the top. For
     * example, if dpToPx gives 48 px for 16 dp and the status bar is 24 px, the top margin is 72
     * px. The view's layout params must be MarginLayoutParams or the cast fails.
     */
    private void applyTopMargin(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(DimensionUtil.dpToPx(this, 16.0F), AppUtils.getStatusBarHeight(this) + DimensionUtil.dpToPx(this, 16.0F), DimensionUtil.dpToPx(this, 16.0F), 0);
        view.setLayoutParams(params);
    }

    private void reportCdtMessage() {
        // An empty or missing "cdtMessageId" sends nothing.
        String msgId = remoteMessage.getData().get("cdtMessageId");

        if (!TextUtils.isEmpty(msgId)) {
            ConductorUtils.sendMessageId(msgId);
        }
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();

        // Clears the last-activity reference that onCreateActivity set.
        SDMApplication.getInstance().setLastActivity(null);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        LogUtil.debug("SDMPushAlertActivity", "onCreateEqually");

        setContentView(R.layout.activity_push_alert);
        StatusBarUtil.setLightMode(this, false);
        // This screen is registered as the last activity before the check below, so onPauseHook
        // clears it even when the screen finishes at once.
        SDMApplication.getInstance().setLastActivity(this);

        // If the alert must not be shown, the screen finishes without loading the push, so any
        // stored message is left untouched.
        if (canShowAlert()) {
            loadPushData();
            bindViews();
        } else {
            finish();
        }
    }

    /**
     * Package-private so SvtNumberCallback can dial the fetched number. This only fills the
     * dialer.
     */
    void dialNumber(String phoneNumber) {
        Intent callIntent = new Intent("android.intent.action.DIAL");
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    /**
     * Fills the alert layout from the push title and body and from the selected vehicle, then sets
     * up the two buttons by action code. Vehicle status codes, security, high-severity BCALL,
     * geofence alert and SVT alert each get their own labels and actions. Any other code gets no
     * button setup here.
     */
    private void showOverlay() {

        String actionCode = remoteMessage.getData().get("a");
        String pushStatus = remoteMessage.getData().get("r");

        contentLayout.setVisibility(View.VISIBLE);
        enrollLayout.setVisibility(View.GONE);
        svtText.setVisibility(View.GONE);

        titleText.setText(remoteMessage.getData().get("title"));
        adjustTextSize(titleText);
        detailText.setText(remoteMessage.getData().get("body"));
        vehicleNameText.setText(selectedVehicle.getModelName());
        vehicleVinText.setText(selectedVehicle.getVin());

        try {
            // "r" carries the action code followed by the date and time
            if (pushStatus != null && actionCode != null && pushStatus.length() > actionCode.length()) {
                String dateTime = pushStatus.substring(actionCode.length());

                dateText.setText(DateFormatUtils.formatInboxDateString(dateTime));
                timeText.setText(DateFormatUtils.formatInboxTimeString(dateTime));
            } else {
                dateText.setText("");
                timeText.setText("");
            }
        } catch (Exception e) {
            dateText.setText("");
            timeText.setText("");
            LogUtil.debug("SDMPushAlertActivity", "showOverlay()", e);
        }

        popCloseImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss event is tracked only for the high-severity BCALL code. Every code
                // closes the screen.
                if (InboxCodeEnum.INBOX_BCALL_HIGH.actionCode().equals(actionCode)) {
                    AnalyticsTracker.trackPoiAction("alerts",
                            null, null, null,
                            null, null, null,
                            "malfunction_alert",
                            "malfunction_alert",
                            "button", "dismiss");
                }
                finish();
            }
        });

        if (actionCode != null) {
            // isVehicleStatusCode is tried first, so a code that matches it never reaches the
            // equality checks below.
            if (InboxHelper.isVehicleStatusCode(actionCode)) {

                titleLayout.setBackgroundColor(getColor(R.color.colorc31230));
                warningImage.setVisibility(View.VISIBLE);

                button1.setVisibility(View.GONE);

                button2.setVisibility(View.VISIBLE);
                button2.setText(getString(R.string.app_inbox_btn_check_vehicle_status));

                bindClick(button2, click -> {
                    reportPushAction(getString(R.string.app_inbox_btn_check_vehicle_status), 0);
                    requestVehicleStatus();
                });

            } else if (actionCode.equals(InboxCodeEnum.INBOX_SECURITY.actionCode())) {
                ConductorUtils.sendEventOnly("remote-security-alert");

                titleLayout.setBackgroundColor(getColor(R.color.colorc31230));
                warningImage.setVisibility(View.VISIBLE);

                button1.setVisibility(View.VISIBLE);
                button1.setText(getString(R.string.app_inbox_btn_check_vehicle_status));

                button2.setVisibility(View.VISIBLE);
                button2.setText(getString(R.string.app_inbox_btn_find_my_car));

                bindClick(button1, click -> {
                    reportPushAction(getString(R.string.app_inbox_btn_check_vehicle_status), 0);
                    requestVehicleStatus();
                });

                bindClick(button2, click -> {
                    reportPushAction(getString(R.string.app_inbox_btn_find_my_car), 1);
                    openCvMap();
                });

                // The SVT link appears only for security pushes whose "r" ends in "_01", on the
                // MJO-only market, for a vehicle that supports SVT in the app.
                if (pushStatus != null && pushStatus.endsWith("_01")) {
                    if (FeatureFlags.isMarketMJOOnly() && selectedVehicle.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {

                        svtText.setVisibility(View.VISIBLE);

                        bindClick(svtText, click -> {

                            // A cached SVT number is dialed directly. When none is stored,
                            // requestSvtNumber fetches it and SvtNumberCallback dials it.
                            if (isServiceAllowed(ServiceEnum.SERVICES_SVT.serviceId())) {
                                String number = SDMAppDataUtil.getInstance().getSvtCallNumber();

                                if (!TextUtils.isEmpty(number)) {
                                    dialNumber(number);
                                } else {
                                    requestSvtNumber();
                                }
                            }
                        });
                    }
                }
            } else if (actionCode.equals(InboxCodeEnum.INBOX_BCALL_HIGH.actionCode())) {
                AnalyticsTracker.trackVehicleScreen("malfunction alert detail",
                        "alerts", null, "",
                        "malfunction_alert", true);
                ConductorUtils.sendEventOnly("malfunction-severe-alert");

                titleLayout.setBackgroundColor(getColor(R.color.colorc31230));
                warningImage.setVisibility(View.VISIBLE);

                // Outside MME, or in MME with RSA available, MA vehicles without a domestic RSA
                // number get only the dealer label on button 2, and all other vehicles get the
                // dealer on button 1 and a roadside label on button 2. MME without RSA gets only
                // the dealer label on button 2.
                if (!FeatureFlags.isMarketMME() || FeatureFlags.isRsaAvailable()) {
                    if (FeatureFlags.isMarketMA() && selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic())) {
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.VISIBLE);
                        button2.setText(getString(R.string.app_map_dg_til_call_dealer));
                    } else {
                        button1.setVisibility(View.VISIBLE);
                        button1.setText(getString(R.string.app_map_dg_til_call_dealer));

                        button2.setVisibility(View.VISIBLE);
                        // The roadside label is chosen in this order: MJO, then MME, then MCI, and
                        // otherwise the default roadside text.
                        button2.setText(getString(FeatureFlags.isMarketMJO() ? R.string.app_inbox_btn_call_ccc : (FeatureFlags.isMarketMME() ? R.string.app_rsa_btn_roadside_assistance : (FeatureFlags.isMarketMCI() ? R.string.app_rsa_btn_canada : R.string.app_rsa_btn_call_roadside_assistance))));
                    }
                } else {
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                    button2.setText(getString(R.string.app_map_dg_til_call_dealer));
                }

                // Button 1 is visible only in the two-button layout, where it always calls the
                // dealer. Guests get the unavailable notice.
                bindClick(button1, click -> {
                    reportPushAction(button1.getText().toString(), 0);

                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        showGuestModeUnavailable();
                    } else {
                        AnalyticsTracker.trackPoiAction("inbox",
                                null, null, null,
                                null, null, null,
                                "message_detail",
                                "message",
                                "button", "call_dealer");
                        callPreferredDealer();
                    }
                });

                // Button 2 reports index 1 for roadside actions and 0 for dealer calls. For
                // example, MME with RSA opens the roadside service with true and reports 1, while
                // MME without RSA calls the dealer and reports 0.
                bindClick(button2, click -> {

                    int index = 0;
                    if (FeatureFlags.isMarketMME()) {
                        if (FeatureFlags.isRsaAvailable()) {
                            openRoadsideService(true);
                            index = 1;
                        } else {
                            if (!SDMAppDataUtil.getInstance().isGuest()) {
                                AnalyticsTracker.trackPoiAction("inbox",
                                        null, null, null,
                                        null, null, null,
                                        "message_detail",
                                        "message",
                                        "button", "call_dealer");
                                callPreferredDealer();
                            } else {
                                showGuestModeUnavailable();
                            }
                        }
                    } else {
                        if (FeatureFlags.isMarketMCI()) {
                            openRoadsideService(false);
                            index = 1;
                        } else if (!FeatureFlags.isMarketMA()) {
                            PermissionHelper.requestCallPermission(SDMPushAlertActivity.this, confirmed -> {
                                if (confirmed) {
                                    Intent callIntent;
                                    if (FeatureFlags.isMarketMJO()) {
                                        callIntent = new Intent("android.intent.action.DIAL");
                                        callIntent.setData(Uri.parse("tel:" + "0120-555-010"));
                                    } else {
                                        AnalyticsTracker.trackPoiAction("alerts",
                                                null, null, null,
                                                null, null, null,
                                                "malfunction_alert",
                                                "malfunction_alert",
                                                "cta", "call_roadside_assistance");
                                        callIntent = new Intent("android.intent.action.DIAL");
                                        callIntent.setData(Uri.parse("tel:" + "+1 (800) 555-0100"));
                                    }
                                    startActivity(callIntent);
                                }
                            });

                            index = 1;
                        } else {
                            // MA vehicles with a domestic RSA number go through openRsaCall.
                            // Without one, the dealer is called, which matches the dealer label
                            // set on button 2 for that case.
                            if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic())) {
                                openRsaCall();
                                index = 1;
                            } else {
                                if (!SDMAppDataUtil.getInstance().isGuest()) {
                                    AnalyticsTracker.trackPoiAction("inbox",
                                            null, null, null,
                                            null, null, null,
                                            "message_detail",
                                            "message",
                                            "button", "call_dealer");
                                    callPreferredDealer();
                                } else {
                                    showGuestModeUnavailable();
                                }
                            }
                        }
                    }
                    // The report uses the button's current text and the index chosen above. For
                    // example, in MCI it reports the Canada roadside label with index 1.
                    reportPushAction(button2.getText().toString(), index);
                });
            } else if (actionCode.equals(InboxCodeEnum.INBOX_GEOFENCE_ALERT.actionCode())) {

                titleLayout.setBackgroundColor(getColor(R.color.colorc31230));
                warningImage.setVisibility(View.VISIBLE);

                // location is null when "r" holds no parsable location; the detected-location button is
                // then hidden.
                Location location = LocationUtil.parseLocationFromString(pushStatus);

                // Button 1 appears only when a location was parsed and the vehicle supports driver
                // alerts in the app.
                if (location != null && selectedVehicle.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText(getString(R.string.app_inbox_btn_detected_location));
                } else {
                    button1.setVisibility(View.GONE);
                }

                button2.setVisibility(View.VISIBLE);
                button2.setText(getString(R.string.app_inbox_btn_find_my_car));

                // The click uses the coordinates parsed above. The geocoding request is sent only
                // if the geofence service is allowed.
                bindClick(button1, click -> {
                    reportPushAction(getString(R.string.app_inbox_btn_detected_location), 0);
                    if (isServiceAllowed(ServiceEnum.SERVICES_GEOFENCE.serviceId())) {
                        showDriverAlertLocation(actionCode, pushStatus, location.getLatitude(), location.getLongitude());
                    }
                });

                // Find-my-car reports index 1 when the location button is shown beside it and 0
                // when it appears alone.
                bindClick(button2, click -> {
                    int index = 0;
                    if (location != null && selectedVehicle.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                        index = 1;
                    }
                    reportPushAction(getString(R.string.app_inbox_btn_find_my_car), index);
                    openCvMap();
                });
            } else if (actionCode.equals(InboxCodeEnum.INBOX_SVT_ALERT.actionCode())) {

                titleLayout.setBackgroundColor(getColor(R.color.colorc31230));
                warningImage.setVisibility(View.VISIBLE);

                // The tracking button is offered only to the primary driver on the MJO-only
                // market, with SVT support in the app. In every other case, including when no
                // vehicle is selected, only the vehicle status button shows.
                if (selectedVehicle == null || !selectedVehicle.isPrimaryDriver() ||
                        !FeatureFlags.isMarketMJOOnly() ||
                        !selectedVehicle.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                    button1.setVisibility(View.GONE);

                    button2.setVisibility(View.VISIBLE);
                    button2.setText(getString(R.string.app_inbox_btn_check_vehicle_status));

                    bindClick(button2, click -> {
                        reportPushAction(getString(R.string.app_inbox_btn_check_vehicle_status), 0);
                        requestVehicleStatus();
                    });
                } else {
                    button1.setVisibility(View.VISIBLE);
                    button1.setText(getString(R.string.app_inbox_btn_check_vehicle_status));

                    button2.setVisibility(View.VISIBLE);
                    button2.setText(getString(R.string.app_svt_service_btn_request_vehicle_tracking));

                    bindClick(button1, click -> {
                        reportPushAction(getString(R.string.app_inbox_btn_check_vehicle_status), 0);
                        requestVehicleStatus();
                    });

                    bindClick(button2, click -> {
                        reportPushAction(getString(R.string.app_svt_service_btn_request_vehicle_tracking), 1);

                        if (isServiceAllowed(ServiceEnum.SERVICES_SVT.serviceId())) {
                            String number = SDMAppDataUtil.getInstance().getSvtCallNumber();

                            if (!TextUtils.isEmpty(number)) {
                                dialNumber(number);
                            } else {
                                requestSvtNumber();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * MCI uses a Close label on the first dialog button, and the other markets use OK.
     */
    private int getCloseOrOkTextRes() {
        return FeatureFlags.isMarketMCI() ? R.string.app_push_dg_btn_close : R.string.app_ok;
    }

    /**
     * Inserts the cost note into the RSA call text and colors the first occurrence of the note.
     * For example, a 12-character note that starts at index 40 gets a span from 40 to 52. If the
     * formatted text does not contain the note, no color is applied.
     */
    private SpannableString buildRsaCallMessage() {
        String content = getString(R.string.app_rsa_dg_ctn_rsa_call_ma);
        String c2 = getString(R.string.app_rsa_ctn_cost_incur_note);
        String allText = AppUtils.formatString(content, c2);
        SpannableString string = new SpannableString(allText);

        if (allText.contains(c2)) {
            string.setSpan(
                    new ForegroundColorSpan(getColor(R.color.colord0021b)),
                    allText.indexOf(c2),
                    allText.indexOf(c2) + c2.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
        }

        return string;
    }

    /**
     * SvtNumberCallback stores the fetched number and dials it. An empty reply dials nothing.
     */
    private void requestSvtNumber() {
        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchSvtMobileNumber(new SvtNumberCallback(this));
    }

    /**
     * Stores the chosen action text and button index against "cdtMessageId". Without that id
     * nothing is stored.
     */
    private void reportPushAction(String action, int index) {
        String msgId = remoteMessage.getData().get("cdtMessageId");
        if (!TextUtils.isEmpty(msgId)) {
            ConductorUtils.storeEntry(msgId, action, index);
        }
    }


    /**
     * The allowed service is checked by vehicle type: EV vehicles need the EV vehicle status
     * service. For non-EV vehicles only the plain request is made, and VehicleStatusCallback opens
     * the status page on its own.
     */
    private void requestVehicleStatus() {
        boolean isEv = selectedVehicle != null && selectedVehicle.isEVVehicle();
        if (isServiceAllowed((isEv ? ServiceEnum.SERVICES_EV_VEHICLE_STATUS : ServiceEnum.SERVICES_VEHICLE_STATUS).serviceId())) {
            showProgress();

            // for EV vehicles the status page opens once both requests have returned
            SDMVehicleStatusRequestStatusModel statusModel = new SDMVehicleStatusRequestStatusModel();
            SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
            remoteViewModel.fetchVehicleStatus(new VehicleStatusCallback(this, isEv, statusModel));
            // The EV request gets its own view model instance and shares only the status model
            // with the plain request.
            if (isEv)
                new SDMRemoteViewModel(this).fetchEvStatus(new EvStatusCallback(this, statusModel));
        }
    }

    /**
     * If the inbox is already in front, it is reused through reloadForPush instead of starting a
     * second one. This screen finishes either way.
     */
    private void openInbox() {
        // The foreground activity is read at tap time, so an inbox that came to the front after
        // this screen opened is still reused.
        AppCompatActivity activity = SDMApplication.getInstance().getForegroundActivity();
        if (activity instanceof SDMInboxActivity) {
            ((SDMInboxActivity) activity).reloadForPush();
        } else {
            Intent intent = new Intent();
            intent.setClass(SDMPushAlertActivity.this, SDMInboxActivity.class);
            intent.putExtra("fromPush", true);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Only a real-time status push whose "r" parses as failed shows a dialog. A missing "r" or any
     * other status finishes at once.
     */
    private void handleVehicleStatusPush() {

        String pushStatus = remoteMessage.getData().get("r");
        if (pushStatus != null && InboxHelper.parsePushStatus(pushStatus) == InboxStatusEnum.INBOX_PUSH_FAIL) {
            showDialog(R.string.app_push_dg_til_vehicle_status_update_fail, R.mipmap.ic_unavailable, R.string.app_push_dg_stil_remote_push_fail, 0, R.string.app_push_dg_ctn_vehicle_status_update_fail, R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    reportPushAction(getString(R.string.app_push_dg_til_vehicle_status_update_fail), 0);
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
        } else {
            finish();
        }
    }

    /**
     * Picks the dialog from the status parsed from "r". Success and failure use texts chosen by
     * action code: geofence setting, SVT setting or generic. Complete and cancel dialogs appear
     * only for the remote and EV remote codes, and any other status shows a generic failure dialog
     * for those two codes. Every other combination finishes at once.
     */
    private void handleRemoteResultPush() {
        String actionCode = remoteMessage.getData().get("a");
        String pushStatus = remoteMessage.getData().get("r");

        InboxStatusEnum status = InboxHelper.parsePushStatus(pushStatus);
        if (status == InboxStatusEnum.INBOX_PUSH_SUCCESS) {
            int titleId, detailId;
            if (actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_GEOFENCE_SETTING.actionCode())) {
                detailId = R.string.app_push_dg_ctn_geofence_setting_success;
                titleId = R.string.app_driver_alert_dg_til_setting_request;
            } else if (actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_SVT_SETTING.actionCode())) {
                detailId = R.string.app_push_dg_ctn_svt_setting_success;
                titleId = R.string.app_svt_service_dg_til_setting_request;
            } else {
                detailId = R.string.app_push_dg_ctn_remote_push_success;
                titleId = R.string.app_push_dg_til_remote_push_fail;
            }

            showDialog(titleId, R.mipmap.ic_request_sent, R.string.app_dg_til_success, 0, detailId, R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    reportPushAction(getString(titleId), 0);
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });

        } else if (status == InboxStatusEnum.INBOX_PUSH_FAIL) {
            // The remote error event is sent before the failure dialog appears, whatever button
            // the user picks.
            ConductorUtils.sendEventOnly("error-remote");

            int titleId, detailId;
            if (actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_GEOFENCE_SETTING.actionCode())) {
                detailId = R.string.app_push_dg_ctn_geofence_setting_fail;
                titleId = R.string.app_driver_alert_dg_til_setting_request;
            } else if (actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_SVT_SETTING.actionCode())) {
                detailId = R.string.app_push_dg_ctn_svt_setting_fail;
                titleId = R.string.app_svt_service_dg_til_setting_request;
            } else {
                detailId = R.string.app_push_dg_ctn_remote_push_fail;
                titleId = R.string.app_push_dg_til_remote_push_fail;
            }

            // The first button finishes and reports index 1, and the second opens the inbox and
            // reports index 0. The reported index therefore does not follow the order of the
            // arguments.
            showDialog(titleId, R.mipmap.ic_unavailable, R.string.app_push_dg_stil_remote_push_fail, 0, detailId, getCloseOrOkTextRes(), R.string.app_login_dg_btn_view_details, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    reportPushAction(getString(titleId), 1);
                    finish();
                }

                @Override
                public void onSecondAction() {
                    reportPushAction(getString(titleId), 0);
                    openInbox();
                }
            });
        } else if (status == InboxStatusEnum.INBOX_PUSH_COMPLETE) {

            // Only the remote and EV remote codes get the completed dialog. Other codes finish
            // without one.
            if (actionCode != null && (actionCode.equals(InboxCodeEnum.INBOX_REMOTE.actionCode()) || actionCode.equals(InboxCodeEnum.INBOX_EV_REMOTE.actionCode()))) {

                showDialog(R.string.app_push_dg_til_remote_push_fail, R.mipmap.ic_request_sent, R.string.app_push_dg_til_remote_push_completed, 0, R.string.app_push_dg_ctn_remote_push_completed, getCloseOrOkTextRes(), R.string.app_login_dg_btn_view_details, new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        reportPushAction(getString(R.string.app_push_dg_til_remote_push_fail), 1);
                        finish();
                    }

                    @Override
                    public void onSecondAction() {
                        reportPushAction(getString(R.string.app_push_dg_til_remote_push_fail), 0);
                        openInbox();
                    }
                });
            } else {
                finish();
            }
        } else if (status == InboxStatusEnum.INBOX_PUSH_CANCEL) {

            if (actionCode != null && (actionCode.equals(InboxCodeEnum.INBOX_REMOTE.actionCode()) || actionCode.equals(InboxCodeEnum.INBOX_EV_REMOTE.actionCode()))) {
                showDialog(R.string.app_push_dg_til_remote_push_fail, R.mipmap.ic_request_cancel, R.string.app_push_dg_til_remote_push_cancelled, 0, R.string.app_push_dg_ctn_remote_push_cancelled, getCloseOrOkTextRes(), R.string.app_login_dg_btn_view_details, new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        reportPushAction(getString(R.string.app_push_dg_til_remote_push_fail), 1);
                        finish();
                    }

                    @Override
                    public void onSecondAction() {
                        reportPushAction(getString(R.string.app_push_dg_til_remote_push_fail), 0);
                        openInbox();
                    }
                });
            } else {
                finish();
            }
        } else if (actionCode != null && (actionCode.equals(InboxCodeEnum.INBOX_REMOTE.actionCode()) || actionCode.equals(InboxCodeEnum.INBOX_EV_REMOTE.actionCode()))) {
            showDialog(R.string.app_push_dg_til_remote_push_fail, R.mipmap.ic_unavailable, R.string.app_push_dg_stil_remote_push_fail, 0, R.string.app_push_dg_ctn_remote_push_fail, R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    reportPushAction(getString(R.string.app_push_dg_til_remote_push_fail), 0);
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
        } else {
            finish();
        }
    }

    /**
     * Geocodes the parsed coordinates. DealerGeocodeCallback then builds the map model from the
     * action code and the raw "r" value.
     */
    private void showDriverAlertLocation(String actionCode, String pushStatus, double lat, double lng) {
        showProgress();

        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.geocodeLocation(lat, lng, new DealerGeocodeCallback(this, actionCode, pushStatus, lat, lng));
    }

    private void showSubscriptionDialog() {
        // The subscription button reloads the vehicle list with no callback, so it ends on vehicle
        // selection. The second button does nothing.
        showDialog(R.string.app_inbox_dg_til_subscription, R.string.app_inbox_dg_ctn_subscription, R.string.app_inbox_dg_btn_subscription, 0, new PairActionCallback() {
            @Override
            public void onFirstAction() {
                loadUserVehicles(null);
            }

            @Override
            public void onSecondAction() {
            }
        });
    }
}
