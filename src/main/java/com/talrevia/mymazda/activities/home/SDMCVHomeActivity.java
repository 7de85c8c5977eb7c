/*
 * Runs the home screen for the selected vehicle. On create it reads the vehicle and contents from
 * the shared SDMAppDataUtil singleton and binds the views. It then builds a tabbed layout whose
 * first page is a remote-control ViewPager and starts network requests. Their callbacks write
 * results back into that singleton and redraw the status, service and EV charge views. Start
 * refreshes the vehicle's remote completion status, skipping the first start after create; resume
 * re-reads shared data and registers a local push receiver; pause unregisters it and stops
 * location updates. A block handed to runAfterDismiss chains fingerprint or onboarding prompts,
 * pending checks and, for eligible users, a preferred-dealer lookup that can fall back to one
 * location fix.
 */
package com.talrevia.mymazda.activities.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.events.ClimateControlFragment;
import app.events.GeneralRemoteFragment;
import app.network.ApiCallback;
import app.ui.PairActionCallback;
import app.ui.TabSelectionCallback;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.DialogHelper;
import app.util.PermissionHelper;
import app.util.FingerprintChecker;
import app.util.LogUtil;
import app.util.TrackingParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapSearchActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuOnBoardingOverlayActivity;
import com.talrevia.mymazda.activities.vehicle.SDMMyVehicleActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.home.SDHomeMarqueeView;
import com.talrevia.mymazda.components.home.SDMCVHomeServiceView;
import com.talrevia.mymazda.components.home.SDMCVHomeStatusView;
import com.talrevia.mymazda.components.home.SDMCVHomeSupportView;
import com.talrevia.mymazda.components.home.SDMCVTabView;
import com.talrevia.mymazda.components.home.SDMEVHomeStatusView;
import com.talrevia.mymazda.components.home.SDMMJOHomeGuideView;
import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.constants.InboxStatusEnum;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.constants.TabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;
import com.talrevia.mymazda.models.cv.map.SDMGetPreferredDealerResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMLineStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMPlusBChargeInfo;
import com.talrevia.mymazda.models.junction.SDMBgImageResponse;
import com.talrevia.mymazda.models.services.SDMRequestCompleteStatusModel;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.FingerprintVerificationResult;
import com.ralrerix.ushersdk.UsherException;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import lib.statusbar.StatusBarUtil;

/**
 * Acts as its own tab listener: bindListeners registers it with tabView, and onTabSelected maps
 * each TabEnum either to a page index in pageViews or to another screen.
 */
public class SDMCVHomeActivity extends SDMBaseActivity implements TabSelectionCallback {
    /**
     * Created unconditionally in setupPager as the first pager page; the push receiver and
     * RemoteStatusCallback null-check it because they may run before or apart from setupPager.
     */
    GeneralRemoteFragment remoteFragment;
    /**
     * Created only for EV vehicles in setupPager, so it stays null for other vehicles and every
     * use checks for null.
     */
    ClimateControlFragment evFragment;
    SDMCVHomeServiceView serviceView;
    SDMCVHomeSupportView supportView;
    /**
     * Re-read from SDMAppDataUtil in initData, onStartHook, onResumeHook and RemoteStatusCallback;
     * it can be null, so most checks on it test for null first.
     */
    SDMUserVehicleItem selectedVehicle;
    /**
     * Last URL chosen by applyBackgroundImage; BgImageCallback compares a freshly filtered URL
     * against it to decide whether to reload the image.
     */
    String bgImageUrl;
    /**
     * Snapshot of the two completion statuses from the previous successful fetch; null until the
     * first one, which makes that first response count as a change.
     */
    SDMRequestCompleteStatusModel lastRemoteStatus;
    /**
     * Holds the line-status dialog so repeated LineStatusCallback results reuse or dismiss it
     * instead of stacking a second dialog.
     */
    AlertDialog statusDialog;
    /**
     * Set only by requestLocation; onPauseHook removes updates when both this client and
     * locationCallback are set.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private ImageView backgroundImage;
    private ImageView dealerSearchImage;
    private ImageView menuImage;
    private ImageView dotImage;
    private SDHomeMarqueeView marqueeView;
    private ViewPager remoteViewPager;
    private CircleIndicator pageIndicator;
    private SDMCVHomeStatusView cvStatusView;
    private SDMEVHomeStatusView evStatusView;
    private SDMMJOHomeGuideView guideView;
    /**
     * Tab pages in index order: 0 pager, 1 status view, 2 service view, 3 guide or support view;
     * built by setupTabViews and read by showTab.
     */
    private View[] pageViews;
    private SDMCVTabView tabView;
    private ImageView chargeStatusIcon;
    private SDMContentsResponse contentsResponse;
    /**
     * Zero, the int default, means not resolved yet; applyBackgroundImage resolves it once from
     * VehicleHelper and reuses it as the Glide placeholder.
     */
    private int placeholderBgRes;
    /**
     * Starting at 0 means the current time always exceeds 0 + 1500, so the first back press only
     * shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Taken from the "selectVehicleFrom" intent extra; showOnBoardingOrNext either forwards it to
     * the onboarding screen or handles it directly.
     */
    private boolean selectVehicleFrom = false;
    /**
     * Set by initData so the first onStartHook after create skips refreshSelectedVehicle(false),
     * since the deferred block in bindViews calls refreshSelectedVehicle(true); every start clears
     * it afterwards.
     */
    private boolean skipVehicleRefresh = false;

    /**
     * Registered in onResumeHook and unregistered in onPauseHook.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        // Handles each local push broadcast: refreshes the dot, then, for recall or Can300
        // messages only, refetches home alerts and, depending on the action and status data,
        // reloads EV status or tells the remote fragment the engine status changed.
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("push receiver", "onReceive");
            if (intent != null) {
                // The broadcast carries the Firebase RemoteMessage as the "remoteMessage"
                // parcelable extra.
                RemoteMessage pushMessage = intent.getParcelableExtra("remoteMessage");
                // The unread dot is refreshed for every received intent, before the message type
                // is checked.
                updateDotVisibility();

                if (InboxHelper.isRecallOrCan300Message(pushMessage)) {
                    if (remoteFragment != null) {
                        remoteFragment.fetchHomeAlerts();
                    }

                    // The message data map holds the action code under key "a" and the push status
                    // under key "r".
                    String actionCode = pushMessage.getData().get("a");
                    String pushStatus = pushMessage.getData().get("r");

                    // For a real-time vehicle status message, any parsed status other than
                    // INBOX_PUSH_FAIL counts, but only EV vehicles reload their EV status.
                    if (!TextUtils.isEmpty(actionCode)
                            && actionCode.equals(InboxCodeEnum.INBOX_REAL_TIME_VEHICLE_STATUS.actionCode())
                            && pushStatus != null
                            && InboxHelper.parsePushStatus(pushStatus) != InboxStatusEnum.INBOX_PUSH_FAIL) {
                        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
                            loadEvStatus();
                        }
                    }

                    // The remote-command branch is stricter than the status branch above: the
                    // status must parse to exactly INBOX_PUSH_SUCCESS before the remote fragment
                    // is told the engine status changed.
                    if (!TextUtils.isEmpty(actionCode)
                            && actionCode.equals(InboxCodeEnum.INBOX_REMOTE.actionCode())
                            && pushStatus != null
                            && InboxHelper.parsePushStatus(pushStatus) == InboxStatusEnum.INBOX_PUSH_SUCCESS) {
                        if (remoteFragment != null) {
                            remoteFragment.onEngineStatusChanged();
                        }
                    }
                }
            }
        }
    };

    /**
     * Chains three steps: call permission confirmation, then checkVehicleAccess for the selected
     * vehicle, then a dial intent. If no preferred dealer is stored, or it has an empty phone,
     * nothing happens. ACTION_DIAL opens the dialer with the number filled in rather than placing
     * the call.
     */
    private void dialPreferredDealer() {
        PermissionHelper.requestCallPermission(this, confirmed -> {
            if (confirmed) {
                checkVehicleAccess(selectedVehicle, () -> {
                    SDMDealerModel preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
                    if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + preferredDealer.getPhone()));
                        startActivity(intent);
                    }
                }, null);
            }
        });
    }

    /**
     * Used when the CP link screen returns without RESULT_OK; the progress shown here is hidden by
     * CpLinkSuccessCallback on both success and error.
     */
    private void refreshCpLink() {
        showProgress();
        new SDMPoiSearchViewModel(this).fetchUserStatus(true, new CpLinkSuccessCallback(this));
    }

    /**
     * updateLocationStatus runs on every call. The background permission screen opens one second
     * later only when all five conditions hold: not a Cdt user, Android 10 (API 29) or newer,
     * location permission granted, ConductorUtils initialized, and the background guide not yet
     * shown.
     */
    private void checkBackgroundLocation() {
        updateLocationStatus();
        if (ConductorUtils.isNotCdtUser()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && PermissionHelper.hasLocationPermission(this)
                && ConductorUtils.isInitialized()
                && !SDMAppDataUtil.getInstance().isShowBackgroundLocationGuide()) {
            new Handler().postDelayed(
                    () -> startActivity(new Intent(SDMCVHomeActivity.this, SDMBackgroundPermissionCheckActivity.class)),
                    1000
            );
        }
    }

    /**
     * Sends the fix's coordinates to the nearby-dealer search; DealerListCallback opens the
     * preferred-dealer screen on both success and error.
     */
    private void reportLocation(Location location) {
        new SDMRemoteViewModel(this).searchNearbyDealers(location.getLatitude(), location.getLongitude(), new DealerListCallback(this));
    }

    /**
     * Opens the onboarding overlay for non-guests when it has not been shown and the loaded
     * contents support it, passing selectVehicleFrom along. Otherwise the selectVehicleFrom case
     * is handled here. The three checks at the end run in every case.
     */
    final void showOnBoardingOrNext() {
        if (!SDMAppDataUtil.getInstance().isGuest()
                && SDMAppDataUtil.getInstance().isNotShowOnBoarding()
                && contentsResponse != null
                && contentsResponse.isSupportOnBoarding()) {
            Intent onBoardingIntent = new Intent(this, SDMMenuOnBoardingOverlayActivity.class);
            onBoardingIntent.putExtra("selectVehicleFrom", selectVehicleFrom);
            startActivity(onBoardingIntent);
        } else if (selectVehicleFrom) {
            handleSelectVehicleFrom();
        }

        checkPendingInvitation(false);
        checkServiceSettingsUpdate();
        checkCpLinkPrompt();
    }

    /**
     * Called from RemoteStatusCallback only when its refresh flag is true; a stored push message
     * opens the alert screen for non-guests only.
     */
    final void showPushAlert() {
        RemoteMessage pushMessage = SDMAppDataUtil.getInstance().getPushMessage();
        if (!SDMAppDataUtil.getInstance().isGuest() && pushMessage != null) {
            startActivity(new Intent(this, SDMPushAlertActivity.class));
        }
    }

    /**
     * Reads the vehicle from SDMAppDataUtil rather than the field. All five conditions must hold,
     * and the same vehicle item is handed to the callback so the enrollment action later uses it.
     */
    private void checkLinePermission() {
        SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (FeatureFlags.isTcuSupported(vehicle)
                && vehicle != null
                && vehicle.isCVVehicle()
                && vehicle.getVinRegistStatus() == 2
                && vehicle.isAgreeTerms()) {
            new SDMRemoteViewModel(this).fetchLineStatus(vehicle.getVin(), new LineStatusCallback(this, vehicle));
        }
    }

    /**
     * FingerprintVerifyCallback continues to showOnBoardingOrNext on both outcomes; only success
     * changes the stored fingerprint flag.
     */
    final void verifyFingerprint() {
        new SDMUsherViewModel(this).verifyFingerprint(new FingerprintVerifyCallback(this));
    }

    /**
     * Calls sendFindMyCar with a plain ApiCallback, so nothing in this class reacts to the
     * response.
     */
    private void loadCpUserStatus() {
        new SDMRemoteViewModel(this).sendFindMyCar(true, new ApiCallback<SDMBaseResponse>());
    }

    /**
     * Does nothing without a selected vehicle; BgImageCallback reapplies the background only when
     * the filtered URL differs from bgImageUrl.
     */
    private void loadBgImage() {
        if (selectedVehicle != null) {
            new SDMRemoteViewModel(this).fetchBgImages(selectedVehicle, new BgImageCallback(this));
        }
    }

    /**
     * The refresh flag passes through to RemoteStatusCallback. Only the deferred block in
     * bindViews passes true, which also makes success call showPushAlert. The progress is hidden
     * on both success and error.
     */
    private void refreshSelectedVehicle(boolean refresh) {
        showProgress();
        new SDMRemoteViewModel(this).fetchRequestCompleteStatus(
                SDMAppDataUtil.getInstance().getSelectedVehicle(),
                new RemoteStatusCallback(this, refresh)
        );
    }

    /**
     * Asks for the CP user status only for a non-guest EV owner when CP is available in Mnao and
     * the prompt was not opted out; CpStatusCallback then prompts unless the status is 1.
     */
    private void checkCpLinkPrompt() {
        if (!SDMAppDataUtil.getInstance().isGuest()
                && FeatureFlags.isCpAvailableInMnao()
                && selectedVehicle != null
                && selectedVehicle.isEVVehicle()
                && !SDMAppDataUtil.getInstance().isCpAccountLinkDoNotShow()) {
            new SDMPoiSearchViewModel(this).fetchUserStatus(false, new CpStatusCallback(this));
        }
    }

    /**
     * bindViews starts the marquee inactive; updateStatusViews activates it each time status data
     * is redrawn.
     */
    private void setMarqueeActive(boolean active) {
        marqueeView.updateMarquee(active);
    }

    /**
     * EvStatusCallback stores the result in SDMAppDataUtil and redraws; the push receiver and
     * bindViews call this only for EV vehicles.
     */
    private void loadEvStatus() {
        new SDMRemoteViewModel(this).fetchEvStatus(new EvStatusCallback(this));
    }

    private void loadHealthReport() {
        new SDMRemoteViewModel(this).fetchHealthReport(true, new HealthReportCallback(this));
    }

    /**
     * Runs only in the Nao region. With location permission and location services on, it
     * subscribes for a fix on the main looper and unsubscribes after the first non-empty result.
     * Otherwise it opens the preferred-dealer screen directly, with no dealer list.
     */
    @SuppressLint("MissingPermission")
    final void requestLocation() {
        if (!FeatureFlags.isNaoRegion()) {
            return;
        }

        if (PermissionHelper.hasLocationPermission(this) && !LocationUtil.isLocationDisabled(this)) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            // The 100 ms interval is short, but the callback removes itself after the first
            // non-empty result, so in practice one fix is taken.
            LocationRequest request = LocationRequest.create().setInterval(100L);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    LogUtil.debug("location result", "location = " + result);
                    // An empty result keeps the subscription alive until a location arrives or
                    // onPauseHook removes it.
                    if (result.getLocations().size() > 0) {
                        Location location = result.getLocations().get(0);
                        // A fix with latitude or longitude exactly 0 is not reported, yet updates
                        // are still removed below, so in that case no dealer screen opens.
                        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                            reportLocation(location);
                        }

                        // one fix is enough
                        locationClient.removeLocationUpdates(locationCallback);
                    }
                }
            };

            // Delivering on the main looper runs onLocationResult on the UI thread.
            locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
        } else {
            startActivity(new Intent(this, SDMSetPreferDealerActivity.class));
        }
    }

    /**
     * Dereferences selectedVehicle; its only caller in this class checks that the vehicle is
     * non-null first. PreferredDealerCallback falls back to requestLocation when no dealer code
     * comes back.
     */
    private void loadPreferredDealer() {
        new SDMRemoteViewModel(this).fetchPreferredDealer(selectedVehicle.getVin(), new PreferredDealerCallback(this));
    }

    /**
     * VehicleStatusCallback stores the result, or null on error, in SDMAppDataUtil and then
     * redraws the status views.
     */
    private void loadVehicleStatus() {
        new SDMRemoteViewModel(this).fetchVehicleStatus(new VehicleStatusCallback(this));
    }

    /**
     * Sets bgImageUrl as a side effect, which BgImageCallback later compares against. A non-empty
     * URL is loaded by Glide with the placeholder shown while it loads; an empty one shows the
     * placeholder drawable directly. It returns early once the activity is finishing, since
     * callbacks can arrive after the screen starts closing.
     */
    final void applyBackgroundImage() {
        if (selectedVehicle == null || isFinishing()) {
            return;
        }

        if (placeholderBgRes == 0) {
            placeholderBgRes = VehicleHelper.getHomeBackgroundResId();
        }

        bgImageUrl = SDMAppDataUtil.getInstance().filterHomeBgImage(selectedVehicle);
        if (!TextUtils.isEmpty(bgImageUrl)) {
            Glide.with(this)
                    .load(bgImageUrl)
                    .apply(new RequestOptions().placeholder(placeholderBgRes))
                    .into(backgroundImage);
        } else {
            backgroundImage.setImageDrawable(ContextCompat.getDrawable(this, placeholderBgRes));
        }
    }

    /**
     * Must run after bindViews has found the views and after setupPager has created
     * remoteFragment, because it attaches listeners to both.
     */
    private void bindListeners() {
        tabView.setOnTabClickListener(this);
        // Whenever the remote fragment signals its listener, the service view's maintenance
        // warning is refreshed.
        remoteFragment.setRemoteListener(() -> {
            if (serviceView != null) {
                serviceView.refreshMaintenanceWarning();
            }
        });

        // Opens the map with "entrance" set to 1 after logging the dealer search tap.
        bindClick(dealerSearchImage, view -> {
            AnalyticsTracker.trackPoiAction("remote", null, null, null, null, null, null, "overview", "nav", "button", "dealer_search");
            Intent intent = new Intent(SDMCVHomeActivity.this, SDMCVMapActivity.class);
            intent.putExtra("entrance", 1);
            startActivity(intent);
        });

        bindClick(menuImage, view -> startActivity(new Intent(SDMCVHomeActivity.this, SDMMenuActivity.class)));
        // Guests get the unavailable notice; other users open a service request with no preset
        // values.
        serviceView.setOnServiceRequestClickListener(() -> {
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
            } else {
                openServiceRequest(null, null, false);
            }
        });

        // Dispatches support actions. FAQ runs inside runWithContents, re-reads contents and opens
        // the FAQ URL only if validateLink accepts it. Dealer contact is blocked for guests. SVT
        // returns early when the service is unavailable. Every action not listed, including
        // roadside, falls to openRoadsideService.
        supportView.setOnItemClickListener(action -> {
            if (action == SDMCVHomeSupportView.SupportAction.SDM_SUPPORT_FAQ) {
                runWithContents(() -> {
                    contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                    String faqUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);
                    if (validateLink(faqUrl, getString(R.string.app_menu_btn_faq))) {
                        openWebView(getString(R.string.app_menu_btn_faq), faqUrl, false, false, false);
                    }
                });
            } else if (action == SDMCVHomeSupportView.SupportAction.SDM_SUPPORT_CONTACT) {
                openScreen(SDMMenuContactActivity.class, false);
            } else if (action == SDMCVHomeSupportView.SupportAction.SDM_CONTACT_DEALER) {
                if (SDMAppDataUtil.getInstance().isGuest()) {
                    showGuestModeUnavailable();
                } else {
                    dialPreferredDealer();
                }
            } else if (action == SDMCVHomeSupportView.SupportAction.SDM_SUPPORT_SVT) {
                if (!isServiceAvailable(ServiceEnum.SERVICES_SVT.serviceId())) {
                    return;
                }

                openScreen(SDMStolenVehicleTrackingActivity.class, false);
            } else {
                openRoadsideService(false);
            }
        });
    }

    /**
     * Shows only the page at tabIndex with a fade-in and sets every other page to GONE. For
     * example, showTab(2) leaves only the service view visible and hides the indicator. An index
     * outside pageViews hides every page.
     */
    private void showTab(int tabIndex) {
        for (int index = 0; index < pageViews.length; index++) {
            if (index == tabIndex) {
                pageViews[index].setVisibility(View.VISIBLE);
                pageViews[index].startAnimation(AnimationUtils.loadAnimation(SDMCVHomeActivity.this, R.anim.anim_fade_in));
            } else {
                pageViews[index].setVisibility(View.GONE);
            }
        }

        // The pager indicator belongs to the remote page, so it is visible only on tab 0.
        pageIndicator.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run before bindViews, which reads selectedVehicle, contentsResponse and
     * selectVehicleFrom. Non-guests register the push token; guests get analytics events and the
     * guest-mode dialog instead.
     */
    private void initData() {
        SDMApplication.setPageStatus(2);
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        selectVehicleFrom = getIntent().getBooleanExtra("selectVehicleFrom", false);

        if (!SDMAppDataUtil.getInstance().isGuest()) {
            loadUsherInfo();
        } else {
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "remote_features", false);
            AnalyticsTracker.trackAction("remote", null, null, "guest_mode_popup", "popup", "cta", "ok");
            showDialog(R.string.app_home_dg_til_guest_mode, R.string.app_home_dg_ctn_guest_mode, R.string.app_ok, 0, null);
        }

        // the first start after create already refreshes the vehicle
        skipVehicleRefresh = true;
    }

    /**
     * Builds one page for non-EV vehicles and two for EV vehicles. The offscreen limit of 2 keeps
     * both fragments alive while swiping. Both fragments are registered as page-change listeners,
     * and the indicator is attached only when there are two pages.
     */
    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>(2);
        remoteFragment = GeneralRemoteFragment.newInstance();
        fragments.add(remoteFragment);

        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            evFragment = ClimateControlFragment.newInstance();
            fragments.add(evFragment);
        }

        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        remoteViewPager.setAdapter(pagerAdapter);
        remoteViewPager.setOffscreenPageLimit(2);
        remoteViewPager.addOnPageChangeListener(remoteFragment);
        remoteViewPager.addOnPageChangeListener(evFragment);
        if (fragments.size() > 1) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setViewPager(remoteViewPager);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The slot order must match the indices used by onTabSelected. The status slot holds the EV
     * view for EV vehicles and the CV view otherwise; the fourth slot is the guide view in the MJO
     * market and the support view elsewhere.
     */
    private void setupTabViews() {
        View statusView = cvStatusView;
        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            statusView = evStatusView;
        }

        if (FeatureFlags.isMarketMJO()) {
            pageViews = new View[]{remoteViewPager, statusView, serviceView, guideView};
        } else {
            pageViews = new View[]{remoteViewPager, statusView, serviceView, supportView};
        }
    }

    /**
     * Order matters: setupTabViews must fill pageViews before showTab(0) iterates it, and
     * setupPager must create remoteFragment before bindListeners uses it. After the UI is set, the
     * background, status, health-report and account loads start, and the deferred block is queued.
     */
    private void bindViews() {
        backgroundImage = findViewById(R.id.id_background_image);
        dealerSearchImage = findViewById(R.id.id_dealer_search_image);
        menuImage = findViewById(R.id.id_menu_image);
        dotImage = findViewById(R.id.id_dot_image);
        marqueeView = findViewById(R.id.id_marquee_view);
        remoteViewPager = findViewById(R.id.id_remote_viewpager);
        pageIndicator = findViewById(R.id.id_remote_viewpager_indicator);
        cvStatusView = findViewById(R.id.id_status_view);
        evStatusView = findViewById(R.id.id_ev_status_view);
        serviceView = findViewById(R.id.id_service_view);
        supportView = findViewById(R.id.id_support_view);
        guideView = findViewById(R.id.id_guide_view);
        chargeStatusIcon = findViewById(R.id.id_home_charge_status_icon);

        // The charge status icon exists only for EV vehicles; updateStatusViews later picks its
        // image.
        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            chargeStatusIcon.setVisibility(View.VISIBLE);
        } else {
            chargeStatusIcon.setVisibility(View.GONE);
        }

        tabView = findViewById(R.id.id_tab_view);
        updateDotVisibility();
        setupTabViews();
        showTab(0);
        setupPager();
        setMarqueeActive(false);
        bindListeners();
        setupVehicleLabels();
        applyBackgroundImage();
        loadBgImage();
        loadVehicleStatus();
        loadHealthReport();
        loadCpUserStatus();
        syncAccountData(false);

        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            loadEvStatus();
        }

        // Non-guests whose Cdt login has not succeeded get a retry, with 4 passed as
        // retryCdtLogin's argument.
        if (!SDMAppDataUtil.getInstance().isGuest() && !SDMAppDataUtil.getInstance().isCDTLoginSuccess()) {
            retryCdtLogin(4);
        }

        // The block handed to runAfterDismiss holds the post-start chain: fingerprint prompt or
        // onboarding, then location, geofence and vehicle refresh checks, and then an optional
        // preferred-dealer lookup.
        runAfterDismiss(() -> {
            // The prompt appears only while the stored flag is 0; setting it to 2 before showing
            // the dialog makes this condition fail on later launches, so the prompt is offered
            // once.
            if (!SDMAppDataUtil.getInstance().isGuest()
                    && SDMAppDataUtil.getInstance().getFingerPrintFlag() == 0
                    && FingerprintChecker.hasFingerprintEnrolled(this)) {
                SDMAppDataUtil.getInstance().setFingerPrintFlag(2);
                showDialog(R.string.app_biometrics_dg_til_enable_first_time_android,
                        R.string.app_biometrics_dg_ctn_enable_first_time_android,
                        R.string.app_biometrics_dg_btn_enable,
                        R.string.app_biometrics_dg_btn_not_now,
                        new CVHomeMenuListener(SDMCVHomeActivity.this)
                );
            } else {
                showOnBoardingOrNext();
            }

            // These calls run on both branches above. refreshSelectedVehicle(true) is the refresh
            // that the first onStartHook skips.
            checkBackgroundLocation();
            checkTriggeredGeofence();
            refreshSelectedVehicle(true);
            // In the MJO market, non-guests get checkVehicleAccessFlags with two empty callbacks,
            // so nothing here reacts to its outcome.
            if (FeatureFlags.isMarketMJO() && !SDMAppDataUtil.getInstance().isGuest()) {
                checkVehicleAccessFlags(
                        false,
                        false,
                        false,
                        SDMAppDataUtil.getInstance().getSelectedVehicle(),
                        () -> {
                        },
                        () -> {
                        }
                );
            }

            // The dealer lookup needs all of these: Nao region, home dealer check not yet done, a
            // non-guest primary driver, and neither a stored preferred dealer nor a stored dealer
            // id model.
            if (FeatureFlags.isNaoRegion()
                    && !SDMAppDataUtil.getInstance().isHomeSetDealerCheck()
                    && !SDMAppDataUtil.getInstance().isGuest()
                    && selectedVehicle != null
                    && selectedVehicle.isPrimaryDriver()
                    && SDMAppDataUtil.getInstance().getPreferredDealer() == null
                    && SDMAppDataUtil.getInstance().getPreferredDealerIdModel() == null) {
                loadPreferredDealer();
            }
        });
    }

    /**
     * Both callback methods are empty, so the result of registering the push token is ignored
     * here.
     */
    private void loadUsherInfo() {
        new SDMUsherViewModel(this).registerPushToken(new CompleteUsherCallback() {
            @Override
            public void onError(UsherException usherException) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Activates the marquee, then redraws either the EV climate page and EV status view or the CV
     * status view, and finally picks the charge icon for EV vehicles from the first EV result
     * entry.
     */
    final void updateStatusViews() {
        setMarqueeActive(true);
        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            if (evFragment != null) {
                evFragment.updateClimateUi();
            }

            if (evStatusView != null) {
                evStatusView.updateStatus();
            }
        } else if (cvStatusView != null) {
            cvStatusView.updateVehicleStatus();
        }

        if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
            // Both values default to 0 when there is no EV info, no result entry or a null field,
            // and 0 leads to the not-plugged-in icon.
            int connectorFitting = 0;
            int chargeStatusSub = 0;
            SDMEVStatusResponse evInfo = SDMAppDataUtil.getInstance().getEvStatusInfo();
            if (evInfo != null && evInfo.getResultData() != null && !evInfo.getResultData().isEmpty()) {
                SDMPlusBChargeInfo chargeInfo = evInfo.getResultData().get(0).getChargeInfo();
                if (chargeInfo.getChargerConnectorFitting() != null) {
                    connectorFitting = chargeInfo.getChargerConnectorFitting();
                }

                if (chargeInfo.getChargeStatusSub() != null) {
                    chargeStatusSub = chargeInfo.getChargeStatusSub();
                }
            }

            int iconResId;
            // For example, fitting 1 with sub-status 6 shows the charging icon; fitting 1 with any
            // other sub-status shows the plugged-in-not-charging icon; any other fitting shows the
            // not-plugged-in icon.
            if (connectorFitting == 1 && chargeStatusSub == 6) {
                iconResId = R.mipmap.ic_home_charge_status_charge;
            } else {
                iconResId = connectorFitting == 1
                        ? R.mipmap.ic_home_charge_not_charge
                        : R.mipmap.ic_home_charge_not_plugin;
            }

            chargeStatusIcon.setImageResource(iconResId);
        }
    }

    /**
     * Undoes onResumeHook's receiver registration, clears the marquee and removes any outstanding
     * location request, so a fix still pending at pause is not delivered.
     */
    @Override
    public void onPauseHook() {
        super.onPauseHook();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        if (marqueeView != null) {
            marqueeView.clearMarquee();
        }

        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Registers the push receiver for the remote push action and re-reads the vehicle and
     * contents, which other screens may have changed. It then refreshes the service view and
     * status views and updates the dot.
     */
    @Override
    public void onResumeHook() {
        super.onResumeHook();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("com.talrevia.mymazda.remotePush"));
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (serviceView != null) {
            serviceView.refreshMaintenanceWarning();
            serviceView.updateHealthReport();
        }

        updateStatusViews();
        updateDotVisibility();
    }

    /**
     * The first start after create skips refreshSelectedVehicle because skipVehicleRefresh is
     * true; clearing the flag afterwards makes every later start refresh. The line permission
     * check runs on every start.
     */
    @Override
    public void onStartHook() {
        super.onStartHook();
        LogUtil.debug("SDMCVHomeActivity", "onStartEqually");
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (!skipVehicleRefresh) {
            refreshSelectedVehicle(false);
        }

        skipVehicleRefresh = false;
        checkLinePermission();
    }

    /**
     * Public entry for refetching home alerts; it is a no-op before setupPager has created the
     * fragment.
     */
    public void refreshRemoteFragment() {
        if (remoteFragment != null) {
            remoteFragment.fetchHomeAlerts();
        }
    }

    /**
     * Waits 500 ms on the calling thread's looper before reading notification state. INVISIBLE,
     * unlike GONE, keeps the dot's layout space when hidden.
     */
    public void updateDotVisibility() {
        new Handler().postDelayed(() -> {
            if (dotImage != null) {
                dotImage.setVisibility(hasActiveNotifications() ? View.VISIBLE : View.INVISIBLE);
            }
        }, 500);
    }

    /**
     * Handles only request code 117, the code CpLinkListener passes to openCpAccountLink.
     * RESULT_OK marks the CP user status as 1 locally and shows the success dialog. Any other
     * result refetches the status, and CpLinkSuccessCallback shows the same dialog only if the
     * stored status is then 1.
     */
    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        if (requestCode != 117) {
            return;
        }

        if (resultCode == RESULT_OK) {
            SDMAppDataUtil.getInstance().setCpUserStatus(1);
            showDialog(R.string.app_home_cp_dg_til_link_success,
                    R.mipmap.ic_request_sent,
                    R.string.app_home_cp_dg_stil_link_success,
                    0,
                    R.string.app_home_cp_dg_ctn_link_success,
                    R.string.app_map_cp_dg_btn_close,
                    0,
                    null
            );
        } else {
            refreshCpLink();
        }
    }

    /**
     * Calls initData before bindViews because view setup depends on the selected vehicle and
     * intent extras read there.
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_cv_home);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color1f1f1f));
        AnalyticsTracker.trackVehicleScreen("remote home", "remote", null, "", "overview", false);
        initData();
        bindViews();
    }

    /**
     * Tabs that stay on this screen log analytics and call showTab with the index matching the
     * pageViews order; GUIDE and HELP share index 3, and in the MJO market the guide contents are
     * refreshed. RSA and SEARCH open other screens without changing the visible page. Unlisted
     * values do nothing.
     */
    @Override
    public void onTabSelected(TabEnum tabEnum) {
        LogUtil.warning("SDMHomeActivity", "tabclick = " + tabEnum);
        switch (tabEnum) {
            case SDM_TAB_REMOTE:
                AnalyticsTracker.trackVehicleScreen("remote home", "remote", null, "", "overview", false);
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null, null, null, "overview", "nav", "button", "remote");
                ConductorUtils.sendEventOnly("remote-control");
                showTab(0);
                return;
            case SDM_TAB_STATUS:
                AnalyticsTracker.trackVehicleScreen("status home", "vehicle_status", null, "", "overview", true);
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null, null, null, "overview", "nav", "button", "status");
                ConductorUtils.sendEventWithParams(
                        "vehicle-status-preview",
                        TrackingParams.buildVehicleStatusParams("vehicle-status-preview")
                );
                showTab(1);
                return;
            case SDM_TAB_SERVICE:
                AnalyticsTracker.trackVehicleScreen("service home", "vehicle_service", null, "", "overview", true);
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null, null, null, "overview", "nav", "button", "service");
                ConductorUtils.sendEventWithParams(
                        "health-report-preview",
                        TrackingParams.buildHealthReportParams("health-report-preview")
                );
                showTab(2);
                return;
            case SDM_TAB_GUIDE:
            case SDM_TAB_HELP:
                AnalyticsTracker.trackVehicleScreen("help home", "help", null, "", "help_home", true);
                ConductorUtils.sendEventOnly("home-guide");
                showTab(3);
                if (FeatureFlags.isMarketMJO()) {
                    runWithContents(() -> {
                        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                        if (guideView != null) {
                            guideView.refreshContents();
                        }
                    });
                }
                return;
            case SDM_TAB_RSA:
                openRoadsideService(false);
                return;
            case SDM_TAB_SEARCH:
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null, null, null, "overview", "nav", "button", "search");
                ConductorUtils.sendEventOnly("map-search");
                Intent intent = new Intent();
                intent.putExtra("isFromHome", true);
                intent.setClass(SDMCVHomeActivity.this, SDMCVMapSearchActivity.class);
                startActivity(intent);
                return;
            default:
        }
    }

    /**
     * For example, a first press at 10000 ms stores 10000 and shows the toast; a press at 11200 ms
     * is not past 11500, so the app resets page status to 0 and exits. A press at 12000 ms shows
     * the toast again and restarts the window. Exactly 11500 ms also exits.
     */
    @Override
    public void onBackPressed() {
        // a second back press within 1.5 s leaves the app
        if (System.currentTimeMillis() > lastBackPressTime + 1500) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(SDMCVHomeActivity.this, getString(R.string.app_home_dg_ctn_click_back_to_exit), Toast.LENGTH_SHORT).show();
        } else {
            SDMApplication.setPageStatus(0);
            super.onBackPressed();
        }
    }

    /**
     * Wraps the fixed fragment list built in setupPager; a null list reports zero pages.
     */
    private class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> fragments;

        private HomePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager requests only positions below getCount, so the index stays within the
            // list.
            return fragments.get(position);
        }
    }

    /**
     * Falls back to finding a dealer by location when the server returns no response or an empty
     * dealer code, and also on any API error. A returned code ends the flow.
     */
    private class PreferredDealerCallback extends RemoteResponseCallback<SDMGetPreferredDealerResponse> {
        private final SDMCVHomeActivity homeActivity;

        PreferredDealerCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMGetPreferredDealerResponse response) {
            if (response == null || TextUtils.isEmpty(response.getPreferredDealerCode())) {
                homeActivity.requestLocation();
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
            homeActivity.requestLocation();
        }
    }

    /**
     * Both outcomes open the preferred-dealer screen: success passes the response as the
     * "dealerList" extra, and an error opens it with no list.
     */
    private class DealerListCallback extends RemoteResponseCallback<SDMDealerResponse> {
        private final SDMCVHomeActivity homeActivity;

        DealerListCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMDealerResponse response) {
            Intent intent = new Intent(homeActivity, SDMSetPreferDealerActivity.class);
            intent.putExtra("dealerList", response);
            homeActivity.startActivity(intent);
        }

        @Override
        public void onApiError(SDMCommonError error) {
            Intent intent = new Intent(homeActivity, SDMSetPreferDealerActivity.class);
            homeActivity.startActivity(intent);
        }
    }

    /**
     * A line status of 1 shows the enrollment dialog unless one is already showing; any other
     * status, a null response or an error dismisses a visible dialog.
     */
    private class LineStatusCallback extends RemoteResponseCallback<SDMLineStatusResponse> {
        private final SDMCVHomeActivity homeActivity;
        private final SDMUserVehicleItem item;

        LineStatusCallback(SDMCVHomeActivity activity, SDMUserVehicleItem vehicleItem) {
            this.homeActivity = activity;
            this.item = vehicleItem;
        }

        @Override
        public void onSuccess(SDMLineStatusResponse response) {
            if (response != null && response.getLineStatus() == 1) {
                if (homeActivity.statusDialog == null || !homeActivity.statusDialog.isShowing()) {
                    homeActivity.statusDialog = homeActivity.showDialog(
                            homeActivity.getString(R.string.app_enroll_dg_til_line_open_completed),
                            homeActivity.getString(R.string.app_enroll_dg_ctn_line_open_completed),
                            R.string.app_enroll_dg_btn_enroll,
                            R.string.app_my_prefer_dealer_dg_not_now,
                            new LineEnrollListener(this)
                    );
                }
            } else if (homeActivity.statusDialog != null && homeActivity.statusDialog.isShowing()) {
                homeActivity.statusDialog.dismiss();
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
            if (homeActivity.statusDialog != null && homeActivity.statusDialog.isShowing()) {
                homeActivity.statusDialog.dismiss();
            }
        }

        /**
         * Only the enroll action does anything: it starts enrollment for the vehicle captured in
         * LineStatusCallback with 0 as the second argument.
         */
        private class LineEnrollListener implements PairActionCallback {
            private final LineStatusCallback owner;

            LineEnrollListener(LineStatusCallback lineStatusCallback) {
                this.owner = lineStatusCallback;
            }

            @Override
            public void onFirstAction() {
                owner.homeActivity.startEnrollment(owner.item, 0);
            }

            @Override
            public void onSecondAction() {
            }
        }
    }

    /**
     * Ignores the response object and reads the CP user status from SDMAppDataUtil instead; a null
     * status or any value other than 1 shows the link dialog. Errors are silent.
     */
    private class CpStatusCallback extends RemoteResponseCallback<SDMBaseResponse> {
        private final SDMCVHomeActivity homeActivity;

        CpStatusCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMBaseResponse response) {
            Integer cpUserStatus = SDMAppDataUtil.getInstance().getCpUserStatus();
            if (cpUserStatus == null || cpUserStatus != 1) {
                DialogHelper.showCpAccountLinkDialog(homeActivity, new CpLinkListener(this));
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
        }

        /**
         * Accepting the link dialog opens the CP account link with code 117, so the result comes
         * back through onActivityResultHook.
         */
        private class CpLinkListener implements PairActionCallback {
            private final CpStatusCallback owner;

            CpLinkListener(CpStatusCallback cpStatusCallback) {
                this.owner = cpStatusCallback;
            }

            @Override
            public void onFirstAction() {
                owner.homeActivity.openCpAccountLink(117);
            }

            @Override
            public void onSecondAction() {
            }
        }
    }

    /**
     * Hides the progress shown by refreshCpLink in both paths and shows the link success dialog
     * only when the stored CP user status is 1 after the fetch.
     */
    private class CpLinkSuccessCallback extends RemoteResponseCallback<SDMBaseResponse> {
        private final SDMCVHomeActivity homeActivity;

        CpLinkSuccessCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMBaseResponse response) {
            homeActivity.hideProgress();
            Integer cpUserStatus = SDMAppDataUtil.getInstance().getCpUserStatus();
            if (cpUserStatus != null && cpUserStatus == 1) {
                homeActivity.showDialog(R.string.app_home_cp_dg_til_link_success,
                        R.mipmap.ic_request_sent,
                        R.string.app_home_cp_dg_stil_link_success,
                        0,
                        R.string.app_home_cp_dg_ctn_link_success,
                        R.string.app_map_cp_dg_btn_close,
                        0,
                        null
                );
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
            homeActivity.hideProgress();
        }
    }

    /**
     * Stores the response in SDMAppDataUtil, or null on error, then redraws. When a vehicle status
     * screen is in the foreground, its pages are redrawn as well.
     */
    private class VehicleStatusCallback extends RemoteResponseCallback<SDMVehicleStatusResponse> {
        private final SDMCVHomeActivity homeActivity;

        VehicleStatusCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMVehicleStatusResponse response) {
            SDMAppDataUtil.getInstance().setVehicleStatusInfo(response);
            homeActivity.updateStatusViews();
            AppCompatActivity activity = SDMApplication.getInstance().getForegroundActivity();
            if (activity instanceof SDMVehicleStatusActivity) {
                ((SDMVehicleStatusActivity) activity).redrawPages();
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
            SDMAppDataUtil.getInstance().setVehicleStatusInfo(null);
            homeActivity.updateStatusViews();
        }
    }

    /**
     * Mirrors VehicleStatusCallback for EV data: the stored EV info, or null on error, feeds
     * updateStatusViews and its charge icon choice.
     */
    private class EvStatusCallback extends RemoteResponseCallback<SDMEVStatusResponse> {
        private final SDMCVHomeActivity homeActivity;

        EvStatusCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMEVStatusResponse response) {
            SDMAppDataUtil.getInstance().setEvStatusInfo(response);
            homeActivity.updateStatusViews();
            AppCompatActivity activity = SDMApplication.getInstance().getForegroundActivity();
            if (activity instanceof SDMVehicleStatusActivity) {
                ((SDMVehicleStatusActivity) activity).redrawPages();
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
            SDMAppDataUtil.getInstance().setEvStatusInfo(null);
            homeActivity.updateStatusViews();
        }
    }

    /**
     * The response parameter is not read here. The service view refreshes its health report on
     * both outcomes, and on success a vehicle or health report screen in the foreground also
     * refreshes.
     */
    private class HealthReportCallback extends RemoteResponseCallback<SDMHealthReportResponse> {
        private final SDMCVHomeActivity homeActivity;

        HealthReportCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMHealthReportResponse response) {
            if (homeActivity.serviceView != null) {
                homeActivity.serviceView.updateHealthReport();
            }

            AppCompatActivity activity = SDMApplication.getInstance().getForegroundActivity();
            if (activity instanceof SDMMyVehicleActivity) {
                ((SDMMyVehicleActivity) activity).refreshPages();
            } else if (activity instanceof SDMHealthReportActivity) {
                ((SDMHealthReportActivity) activity).updateReportViews();
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
            if (homeActivity.serviceView != null) {
                homeActivity.serviceView.updateHealthReport();
            }
        }
    }

    /**
     * Both outcomes continue to showOnBoardingOrNext, so a failed verification does not stop the
     * startup chain; only success sets the fingerprint flag to 1.
     */
    private class FingerprintVerifyCallback extends SDMBaseActivity.FingerprintCallback<FingerprintVerificationResult> {
        private final SDMCVHomeActivity homeActivity;

        FingerprintVerifyCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(FingerprintVerificationResult result) {
            SDMAppDataUtil.getInstance().setFingerPrintFlag(1);
            homeActivity.showOnBoardingOrNext();
        }

        @Override
        public void onError(UsherException exception) {
            homeActivity.showOnBoardingOrNext();
        }
    }

    /**
     * Error responses are ignored, leaving the current background in place.
     */
    private class BgImageCallback extends RemoteResponseCallback<SDMBgImageResponse> {
        private final SDMCVHomeActivity homeActivity;

        BgImageCallback(SDMCVHomeActivity activity) {
            this.homeActivity = activity;
        }

        @Override
        public void onSuccess(SDMBgImageResponse response) {
            // reload only when the image url has changed
            String imageUrl = SDMAppDataUtil.getInstance().filterHomeBgImage(selectedVehicle);
            // TextUtils.isEmpty treats null and an empty string alike. With stored URL A: new URL
            // B reloads, a new empty URL reloads (falling back to the placeholder), and A again
            // does nothing. With no stored URL, only a non-empty new URL reloads.
            if ((TextUtils.isEmpty(bgImageUrl) && !TextUtils.isEmpty(imageUrl))
                    || (!TextUtils.isEmpty(bgImageUrl) && TextUtils.isEmpty(imageUrl))
                    || (!TextUtils.isEmpty(bgImageUrl)
                    && !TextUtils.isEmpty(imageUrl)
                    && !bgImageUrl.equals(imageUrl))) {
                applyBackgroundImage();
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
        }
    }

    /**
     * Compares the new completion statuses with the previous snapshot and resets the remote, EV
     * and SVT UI only on a change. It then replaces the snapshot and, for refresh calls, shows any
     * pending push alert.
     */
    private class RemoteStatusCallback extends RemoteResponseCallback<SDMRequestCompleteStatusModel> {
        private final SDMCVHomeActivity homeActivity;
        private final boolean refresh;

        RemoteStatusCallback(SDMCVHomeActivity activity, boolean refreshFlag) {
            this.homeActivity = activity;
            this.refresh = refreshFlag;
        }

        @Override
        public void onSuccess(SDMRequestCompleteStatusModel response) {
            homeActivity.hideProgress();
            // Re-reads the selected vehicle, since the fetch may have replaced it in
            // SDMAppDataUtil.
            selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
            if (response != null) {
                // A change counts when the response has remote permission and that status differs
                // from the snapshot, or has a subscription and that status differs. For example,
                // the first response after create has a null snapshot, so either flag alone
                // triggers the UI reset.
                if ((response.hasRemotePermission()
                        && (homeActivity.lastRemoteStatus == null
                        || response.getRemotePermissionCompleteStatus()
                        != homeActivity.lastRemoteStatus.getRemotePermissionCompleteStatus()))
                        || (response.hasSubscription()
                        && (homeActivity.lastRemoteStatus == null
                        || response.getSubscriptionCompleteStatus()
                        != homeActivity.lastRemoteStatus.getSubscriptionCompleteStatus()))) {
                    // A fragment without a view is skipped, so an unattached page is not touched.
                    if (remoteFragment != null && remoteFragment.getView() != null) {
                        remoteFragment.resetRemoteUi();
                    }

                    if (evFragment != null && evFragment.getView() != null) {
                        evFragment.refreshUi();
                    }

                    if (homeActivity.supportView != null) {
                        homeActivity.supportView.refreshSvtVisibility();
                    }
                }

                // The snapshot is a new model holding only the two statuses, taken whether or not
                // a change was detected.
                homeActivity.lastRemoteStatus = new SDMRequestCompleteStatusModel();
                homeActivity.lastRemoteStatus.setRemotePermissionCompleteStatus(response.getRemotePermissionCompleteStatus());
                homeActivity.lastRemoteStatus.setSubscriptionCompleteStatus(response.getSubscriptionCompleteStatus());
            }

            // Runs even when the response is null, so the push alert check still happens on the
            // startup refresh.
            if (refresh) {
                homeActivity.showPushAlert();
            }
        }

        @Override
        public void onApiError(SDMCommonError error) {
            homeActivity.hideProgress();
        }
    }
}
