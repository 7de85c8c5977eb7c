/*
 * Drives the home screen: it builds the tab bar and content sections for the current market, loads
 * the vehicle background image, shows home alerts from conductor messages and recalls, and routes
 * tab taps to sections, web pages and other screens. onCreateActivity runs initData and then
 * bindViews, which binds the views and starts the first remote calls; a block deferred through
 * runAfterDismiss then handles the fingerprint prompt, onboarding, permissions, pushes and the
 * preferred-dealer check. Remote replies arrive in the package's callback classes, which call back
 * into package-private members such as selectedVehicle, bgImageUrl, scheduleView and
 * refreshNotifications. Vehicle, contents, inbox and flag state live in the SDMAppDataUtil and
 * SDMInboxDataUtil singletons and are re-read on start and resume.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.ui.TabSelectionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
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
import com.talrevia.mymazda.activities.dealer.SDMMyMazdaPartnerActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyPreferredDealerActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxConductorDetailActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuOnBoardingOverlayActivity;
import com.talrevia.mymazda.activities.vehicle.SDMMyVehicleActivity;
import com.talrevia.mymazda.adapters.HomeNotificationAdapter;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.home.SDMCRMTabView;
import com.talrevia.mymazda.components.home.SDMCVHomeSupportView;
import com.talrevia.mymazda.components.home.SDMHomeGuideView;
import com.talrevia.mymazda.components.home.SDMHomeScheduleView;
import com.talrevia.mymazda.components.home.SDMHomeServiceRecordView;
import com.talrevia.mymazda.components.home.SDMHomeSupportView;
import com.talrevia.mymazda.components.home.SDMMACRMTabView;
import com.talrevia.mymazda.components.home.SDMMJOCRMTabView;
import com.talrevia.mymazda.components.home.SDMMJOHomeGuideView;
import com.talrevia.mymazda.components.home.SDMMMETabView;
import com.talrevia.mymazda.constants.ConductorMessageSearchEnum;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.constants.TabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.models.recall.SDMRecallDetail;
import com.talrevia.mymazda.models.schedule.SDMSchedulePageContent;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import com.ralrerix.ushersdk.UsherException;
import com.teltara.conductorsdk.Message2;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import lib.statusbar.StatusBarUtil;

public class SDMHomeActivity extends SDMBaseActivity implements TabSelectionCallback
{
    /**
     * Four section slots switched by showSection: 0 notifications, 1 guides, 2 schedule or service
     * records, 3 support. Each market sets the slots it does not use to null.
     */
    private View[] sectionViews;

    private ImageView backgroundImage, dealerSearchImage, menuImage, dotImage;

    private TextView dealerText, selectVehicleText;

    private LinearLayout selectedVehicleLayout;

    private ViewPager topNotificationPager;

    private LinearLayout topNotificationLayout, bottomNotificationLayout, bottomNoNotificationLayout, bottomHasNotificationLayout;

    private CircleIndicator topNotificationIndicator, bottomNotificationIndicator;

    private TextView bottomNoNotificationText;

    private ViewPager bottomNotificationPager;

    private HomeNotificationAdapter notificationAdapter;

    private SDMHomeGuideView guideView;

    private SDMMJOHomeGuideView mjoGuideView;

    private SDMMJOCRMTabView mjoCrmTabView;

    private SDMMACRMTabView maCrmTabView;

    /**
     * Package-private so that UserVehicleCallback can reload it after a mileage refresh.
     */
    SDMHomeScheduleView scheduleView;

    private SDMHomeServiceRecordView serviceRecordView;

    private SDMHomeSupportView supportView;

    private SDMCVHomeSupportView cvSupportView;

    private SDMCRMTabView crmTabView;

    private SDMMMETabView mmeTabView;

    /**
     * Time of the last back press that showed the exit toast; it is 0 until the first press.
     */
    private long lastBackPressTime = 0;

    /**
     * Package-private so the callbacks can read it. It is re-read from SDMAppDataUtil on create,
     * start and resume, and when the service tab opens.
     */
    SDMUserVehicleItem selectedVehicle;

    private SDMContentsResponse contentsResponse;

    private RelativeLayout notificationLayout;

    /**
     * Placeholder drawable id. A value of 0 means it is not resolved yet, and loadHomeBackground
     * resolves it once.
     */
    private int placeholderResId;

    /**
     * The URL last used by loadHomeBackground, which may be empty. BgImageCallback compares it
     * with the latest URL to decide whether to reload.
     */
    String bgImageUrl;

    /**
     * Copied from the launching intent's "selectVehicleFrom" extra. It is either forwarded to the
     * onboarding overlay or used to trigger handleSelectVehicleFrom.
     */
    private boolean selectVehicleFrom = false;

    /**
     * Set only by startLocationUpdates, together with locationCallback. onPauseHook removes
     * updates when both are present.
     */
    private FusedLocationProviderClient locationClient;

    private LocationCallback locationCallback;

    @Override
    public void onCreateActivity(Bundle bundle)
    {
        super.onCreateActivity(bundle);

        setContentView(R.layout.activity_home);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("home", "home", null, "home", "home", false);

        // initData must run before bindViews. bindViews reads selectedVehicle through
        // loadHomeBackground and fetchBgImage, and both return early if it is still null.
        initData();

        bindViews();
    }

    @Override
    public void onPauseHook()
    {
        super.onPauseHook();
        // Pairs with the registrations in initData and onResumeHook, so no push broadcasts are
        // handled while the activity is paused. Any pending location request is dropped here too.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        if (locationClient != null && locationCallback != null) locationClient.removeLocationUpdates(locationCallback);

        LogUtil.debug("SDMCVHomeActivity", "onDestroyEqually");
    }

    @Override
    public void onResumeHook()
    {
        super.onResumeHook();
        // Re-read on every resume so that a vehicle or contents change made on another screen
        // reaches the label, the guide view and the alert list.
        this.selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        this.contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        if (selectVehicleText != null && this.selectedVehicle != null) selectVehicleText.setText(this.selectedVehicle.getModelName());
        if (guideView != null) guideView.updateVisibility();
        refreshNotifications();

        // Unregistering first keeps a single registration, because initData already registered
        // this receiver before the first resume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("com.talrevia.mymazda.remotePush"));

        refreshInboxDot();
    }

    @Override
    public void onStartHook()
    {
        super.onStartHook();
        this.selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        this.contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        // Fetches the conductor home alerts and the recall. Each one refreshes the notification
        // list when it returns.
        refreshHomeAlerts();

    }

    private void initData()
    {
        // Sets page status 2; onBackPressed puts it back to 0 when the activity is left.
        SDMApplication.setPageStatus(2);

        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("com.talrevia.mymazda.remotePush"));

        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        this.contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        selectVehicleFrom = this.getIntent().getBooleanExtra("selectVehicleFrom", false);

        //load usher data if flag not guest
        if (!SDMAppDataUtil.getInstance().isGuest())
        {
            loadUsherData();
        }
    }

    private void bindViews()
    {
        backgroundImage = findViewById(R.id.id_background_image);
        dealerSearchImage = findViewById(R.id.id_dealer_search_image);
        menuImage = findViewById(R.id.id_menu_image);
        dotImage = findViewById(R.id.id_dot_image);
        dealerText = findViewById(R.id.id_dealer_text);
        selectedVehicleLayout = findViewById(R.id.id_selected_vehicle_layout);
        selectVehicleText = findViewById(R.id.id_select_vehicle_text);
        notificationLayout = findViewById(R.id.id_notification_layout);

        topNotificationLayout = findViewById(R.id.id_top_notification_layout);
        topNotificationPager = findViewById(R.id.id_top_notification_pager);
        topNotificationIndicator = findViewById(R.id.id_top_notification_indicator);
        bottomNotificationLayout = findViewById(R.id.id_bottom_notification_layout);
        bottomNoNotificationLayout = findViewById(R.id.id_bottom_no_notification_layout);
        bottomNoNotificationText = findViewById(R.id.id_bottom_no_notification_text);
        bottomHasNotificationLayout = findViewById(R.id.id_bottom_has_notification_layout);
        bottomNotificationPager = findViewById(R.id.id_bottom_notification_pager);
        bottomNotificationIndicator = findViewById(R.id.id_bottom_notification_indicator);

        notificationAdapter = new HomeNotificationAdapter();

        guideView = findViewById(R.id.id_guide_view);
        mjoGuideView = findViewById(R.id.id_mjo_guide_view);

        scheduleView = findViewById(R.id.id_schedule_view);
        serviceRecordView = findViewById(R.id.id_service_record_view);
        supportView = findViewById(R.id.id_support_view);
        cvSupportView = findViewById(R.id.id_cv_support_view);

        crmTabView = findViewById(R.id.id_tab_view);
        mmeTabView = findViewById(R.id.id_mme_tab_view);
        mjoCrmTabView = findViewById(R.id.id_mjo_tab_view);
        maCrmTabView = findViewById(R.id.id_ma_tab_view);

        // The first matching market wins, checked in the order MME, MJO, MA, then the default.
        // Each branch makes exactly one of the four tab bars visible and fixes the section slots.
        // Example: on MJO only the guides slot is filled after notifications, so slots 2 and 3
        // stay null.
        if (FeatureFlags.isMarketMME())
        {
            crmTabView.setVisibility(View.GONE);
            mmeTabView.setVisibility(View.VISIBLE);
            mjoCrmTabView.setVisibility(View.GONE);
            maCrmTabView.setVisibility(View.GONE);
            sectionViews = new View[]{notificationLayout, null, serviceRecordView, null};
        }
        else if (FeatureFlags.isMarketMJO())
        {
            crmTabView.setVisibility(View.GONE);
            mmeTabView.setVisibility(View.GONE);
            mjoCrmTabView.setVisibility(View.VISIBLE);
            maCrmTabView.setVisibility(View.GONE);
            sectionViews = new View[]{notificationLayout, mjoGuideView, null, null};
        }
        else if (FeatureFlags.isMarketMA())
        {
            crmTabView.setVisibility(View.GONE);
            mmeTabView.setVisibility(View.GONE);
            mjoCrmTabView.setVisibility(View.GONE);
            maCrmTabView.setVisibility(View.VISIBLE);
            sectionViews = new View[]{notificationLayout, guideView, serviceRecordView, cvSupportView};
        }
        else
        {
            crmTabView.setVisibility(View.VISIBLE);
            mmeTabView.setVisibility(View.GONE);
            mjoCrmTabView.setVisibility(View.GONE);
            maCrmTabView.setVisibility(View.GONE);
            sectionViews = new View[]{notificationLayout, guideView, scheduleView, supportView};
        }

        // These steps need the views bound above. setupListeners in particular needs all seven tab
        // views, because it registers on each of them whatever the market.
        refreshInboxDot();

        showSection(0);

        setupListeners();

        setupVehicleLabels();

        loadHomeBackground();

        fetchBgImage();

        syncAccountData(false);

        if (!SDMAppDataUtil.getInstance().isGuest() && !SDMAppDataUtil.getInstance().isCDTLoginSuccess())
        {
            retryCdtLogin(4);
        }

        // Everything in this block waits for runAfterDismiss instead of running at once, including
        // the fingerprint prompt, the permission screen and the dealer lookup.
        runAfterDismiss(() ->
        {
            //check finger print
            if (SDMAppDataUtil.getInstance().isGuest() || SDMAppDataUtil.getInstance().getFingerPrintFlag() != 0 || !FingerprintChecker.hasFingerprintEnrolled(this))
            {
                showOnBoardingOrSelectVehicle(); 
            }
            else
            {
                // The flag is set to 2 before the dialog shows, so a later pass takes the first
                // branch unless the flag returns to 0. showOnBoardingOrSelectVehicle is not called
                // in this branch.
                SDMAppDataUtil.getInstance().setFingerPrintFlag(2);
                //android enable finger first time
                showDialog(R.string.app_biometrics_dg_til_enable_first_time_android,
                        R.string.app_biometrics_dg_ctn_enable_first_time_android,
                        R.string.app_biometrics_dg_btn_enable, R.string.app_biometrics_dg_btn_not_now,
                        new HomeMenuListener(this));
            }
            // These checks run after either branch, whether or not the fingerprint dialog is
            // showing.
            checkBackgroundLocation();

            checkPushMessage();
            checkTriggeredGeofence();

            // Logged-in MJO users get an access-flag check on the selected vehicle, with empty
            // actions for both outcomes.
            if (FeatureFlags.isMarketMJO() && !SDMAppDataUtil.getInstance().isGuest())
            {
                checkVehicleAccessFlags(false, false, false, SDMAppDataUtil.getInstance()
                        .getSelectedVehicle(), () -> {}, () -> {});
            }

            if (FeatureFlags.isNaoRegion())
            {
                boolean homeSetDealerCheck = SDMAppDataUtil.getInstance().isHomeSetDealerCheck();

                // The dealer fetch runs only in the NAO region, while the home-set-dealer check
                // flag is false, for a logged-in primary driver who has no preferred dealer stored
                // either as a model or as an id model.
                if (!homeSetDealerCheck && !SDMAppDataUtil.getInstance().isGuest() && selectedVehicle != null && selectedVehicle
                        .isPrimaryDriver())
                {
                    SDMDealerModel preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();

                    if (preferredDealer == null && SDMAppDataUtil.getInstance().getPreferredDealerIdModel() == null)
                    {
                        fetchPreferredDealer();
                    }
                }
            }
        });
    }

    final void showOnBoardingOrSelectVehicle()
    {
        // The overlay needs all of these: not a guest, isNotShowOnBoarding true, and contents
        // present that support onboarding. selectVehicleFrom goes along with the overlay intent;
        // otherwise it triggers handleSelectVehicleFrom right here.
        if (!SDMAppDataUtil.getInstance().isGuest() && SDMAppDataUtil.getInstance().isNotShowOnBoarding() && contentsResponse != null && contentsResponse
                .isSupportOnBoarding())
        {
            startActivity(new Intent(this, SDMMenuOnBoardingOverlayActivity.class).putExtra("selectVehicleFrom", selectVehicleFrom));
        }
        else
        {
            if (selectVehicleFrom) handleSelectVehicleFrom(); 
        }
        // Pending invitations and service settings are checked on every path, including when the
        // overlay was started.
        checkPendingInvitation(false);
        checkServiceSettingsUpdate();
    }

    public void refreshAlerts()
    {
        // Public entry to the same alert reload that onStartHook runs.
        refreshHomeAlerts();
    }

    public void refreshInboxDot()
    {
        // Posted to run 500 ms later on the current thread's looper. hasActiveNotifications is
        // evaluated when the task runs, and the null checks skip views that are not bound.
        new Handler().postDelayed(() ->
        {
            if (dotImage != null) dotImage.setVisibility(hasActiveNotifications() ? View.VISIBLE : View.INVISIBLE);

            if (mjoCrmTabView != null) mjoCrmTabView.setInboxDot(hasActiveNotifications());
        }, 500);
    }

    private void setupListeners()
    {
        // The activity is the TabSelectionCallback for every tab source, including views hidden
        // for the current market, so their taps are passed to onTabSelected.
        crmTabView.setOnTabClickListener(this);

        mmeTabView.setOnTabClickListener(this);

        mjoCrmTabView.setOnTabClickListener(this);

        maCrmTabView.setOnTabClickListener(this);

        guideView.setOnTabClickListener(this);

        scheduleView.setOnTabClickListener(this);

        serviceRecordView.setOnTabClickListener(this);

        // Guests get the unavailable notice. Others open the dealer map with entrance 2 and no
        // search mode.
        bindClick(dealerSearchImage, v ->
        {
            if (SDMAppDataUtil.getInstance().isGuest())
            {
                showGuestModeUnavailable();
            }
            else
            {
                AnalyticsTracker.trackAction("home", null, null, "home", "nav", "expand", "preferred_dealer_map");
                startActivity(new Intent(SDMHomeActivity.this, SDMDealerMapActivity.class).putExtra("entrance", 2));
            }
        });

        bindClick(menuImage, v -> this.startActivity(new Intent(SDMHomeActivity.this, SDMMenuActivity.class)));

        // Unlike the search image, this entry has no guest check and opens the dealer map in
        // search mode.
        bindClick((View) dealerText, v ->
        {
            AnalyticsTracker.trackAction("home", null, "search", "dealer_search", "form", "search", "submit");

            Intent dealerIntent = new Intent(SDMHomeActivity.this, SDMDealerMapActivity.class);
            dealerIntent.putExtra("entrance", 2);
            dealerIntent.putExtra("searchMode", true);
            startActivity(dealerIntent);
        });

        // Tapping a row opens the alert's content. Tapping the right image, handled below, only
        // marks a conductor message as read.
        notificationAdapter.setItemClickListener(position ->
        {
            Object item = notificationAdapter.getItem(position);

            handleAlertClick(item);
        });

        notificationAdapter.setRightImageClickListener(position ->
        {
            Object item = notificationAdapter.getItem(position);
            handleAlertTab(item);
        });

        cvSupportView.setOnItemClickListener(buttonAction ->
        {
            // Actions are matched in order: FAQ, contact, contact dealer. Any other action opens
            // roadside service.
            if (buttonAction == SDMCVHomeSupportView.SupportAction.SDM_SUPPORT_FAQ)
            {
                // The FAQ link is looked up from contents once runAfterDismiss runs, and the page
                // opens only if validateLink accepts the link.
                runAfterDismiss(() ->
                {
                    this.contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                    String faqUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);
                    if (validateLink(faqUrl, getString(R.string.app_menu_btn_faq)))
                    {
                        openWebView(getString(R.string.app_menu_btn_faq), faqUrl, false, false, false);
                    }
                });
            }
            else if (buttonAction == SDMCVHomeSupportView.SupportAction.SDM_SUPPORT_CONTACT)
            {
                openScreen(SDMMenuContactActivity.class, false);
            }
            else if (buttonAction == SDMCVHomeSupportView.SupportAction.SDM_CONTACT_DEALER)
            {
                if (SDMAppDataUtil.getInstance().isGuest()) showGuestModeUnavailable();
                else callPreferredDealer();
            }
            else openRoadsideService(false); 
        });
    }

    /**
     * The lint warning is suppressed because permission is checked through PermissionHelper before
     * any request.
     */
    @SuppressLint("MissingPermission")
    final void startLocationUpdates()
    {
        // Outside the NAO region this does nothing. Without location permission, or with location
        // turned off, it goes straight to SDMSetPreferDealerActivity with no dealer list.
        if (FeatureFlags.isNaoRegion())
        {
            if (PermissionHelper.hasLocationPermission((Context) this) && !LocationUtil.isLocationDisabled(this))
            {
                locationClient = LocationServices.getFusedLocationProviderClient(this);
                // A 100 ms interval is requested, but the callback removes itself after the first
                // non-empty result, so usually only one fix is used.
                LocationRequest locationRequest = LocationRequest.create().setInterval(100);
                locationCallback = new LocationCallback()
                {
                    @Override
                    public void onLocationResult(LocationResult locationResult)
                    {
                        LogUtil.debug("location result", "location = " + locationResult);
                        // An empty result keeps the request alive. Only the first location in a
                        // result is examined.
                        if (locationResult.getLocations().size() > 0)
                        {
                            Location location = locationResult.getLocations().get(0);
                            // A zero latitude or a zero longitude skips the dealer search but
                            // still stops the updates. Example: (0.0, 12.5) fails this test, so no
                            // search runs, and the request is removed below.
                            if (location.getLatitude() != 0 && location.getLongitude() != 0)
                            {
                                loadNearestDealer(location);
                            }
                            locationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                };
                // Results arrive on the main looper, the same thread the rest of this activity's
                // UI work uses.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
            else
            {
                startActivity(new Intent(this, SDMSetPreferDealerActivity.class));
            }
        }
    }

    private void loadNearestDealer(Location location)
    {
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        // SetPreferDealerCallback opens the set-dealer screen with the nearby dealers on success,
        // or without them on error.
        remoteViewModel.searchNearbyDealers(location.getLatitude(), location.getLongitude(), new SetPreferDealerCallback(this));
    }

    private void fetchServiceRecord(boolean isMaintenance)
    {
        // ServiceRecordCallback hides this progress indicator on error.
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);

        viewModel.fetchServiceRecords(new ServiceRecordCallback(this, isMaintenance));
    }

    private void fetchPreferredDealer()
    {
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        // Needs a non-null selectedVehicle. Its only caller, in the deferred block of bindViews,
        // checks this first.
        remoteViewModel.fetchPreferredDealer(this.selectedVehicle.getVin(),
                new PreferredDealerCallback(this));
    }

    private void callPreferredDealer()
    {
        // Dialing needs the location permission to be granted and the vehicle access check to
        // pass. Nothing happens if no dealer or no phone number is stored. ACTION_DIAL opens the
        // dialer with the number filled in; it does not place the call.
        PermissionHelper.requestLocationPermission(SDMHomeActivity.this, granted ->
        {
            if (granted)
            {
                //check vehicle
                checkVehicleAccess(this.selectedVehicle, () ->
                {
                    SDMDealerModel dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
                    if (dealer != null && !TextUtils.isEmpty(dealer.getPhone()))
                    {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + dealer.getPhone()));
                        startActivity(dialIntent);
                    }
                }, null);
            }
        });
    }

    private void showPreferredDealer()
    {
        // checkVehicleAccessFlags gets two actions. The first opens the dealer page, which is the
        // partner page when isMmeOrMaAlt is true. The second opens the dealer map in search mode
        // with entrance 1.
        checkVehicleAccessFlags(true, true, false, selectedVehicle, () ->
        {
            Intent userPreferredDealer = new Intent();
            userPreferredDealer.setClass(this, FeatureFlags.isMmeOrMaAlt() ? SDMMyMazdaPartnerActivity.class : SDMMyPreferredDealerActivity.class);
            startActivity(userPreferredDealer);
        }, () ->
        {
            Intent dealerMapIntent = new Intent(SDMHomeActivity.this, SDMDealerMapActivity.class);
            dealerMapIntent.putExtra("searchMode", true);
            dealerMapIntent.putExtra("entrance", 1);
            startActivity(dealerMapIntent);
        });
    }

    final void loadHomeBackground()
    {
        // With no vehicle, or while the activity is finishing, the image is left as it is and
        // bgImageUrl keeps its old value.
        if (selectedVehicle == null) return;
        if (isFinishing()) return;
        if (placeholderResId == 0)
        {
            placeholderResId = VehicleHelper.getHomeBackgroundResId();
        }
        // Stored before loading, so a later BgImageCallback compares against the URL actually
        // used. An empty URL is stored too.
        bgImageUrl = SDMAppDataUtil.getInstance().filterHomeBgImage(selectedVehicle);
        if (!TextUtils.isEmpty(bgImageUrl))
        {
            // Glide shows the placeholder while it loads the remote image. With no URL, the
            // placeholder is drawn directly instead.
            Glide.with(this).load(bgImageUrl).apply(new RequestOptions().placeholder(placeholderResId))
                    .into(backgroundImage);
        }
        else backgroundImage.setImageDrawable(ContextCompat.getDrawable(this, placeholderResId));
    }

    private void loadUsherData()
    {
        // Registers the push token. Neither outcome is handled here.
        new SDMUsherViewModel(this).registerPushToken(new SDMBaseActivity.CompleteUsherCallback()
        {
            @Override
            public void onComplete()
            {

            }

            @Override
            public void onError(UsherException e)
            {

            }
        });
    }

    final void refreshNotifications()
    {
        // Besides resume, this is called from the alert fetch callback, RecallCallback and
        // markConductorRead, so it rebuilds the pager state each time from the inbox store.
        List<Object> alerts = SDMInboxDataUtil.getInstance().filterCRMHomeAlert();
        if (alerts != null && alerts.size() > 0)
        {
            notificationAdapter.setItems(alerts);
            // MJO and MME show alerts in the top pager and hide the vehicle label. Other markets
            // keep the label and use the bottom pager. In both, the page indicator appears only
            // for two or more alerts. Example: a single alert hides it.
            if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMME())
            {
                selectedVehicleLayout.setVisibility(View.GONE);

                topNotificationLayout.setVisibility(View.VISIBLE);
                bottomNotificationLayout.setVisibility(View.GONE);
                topNotificationPager.setAdapter(notificationAdapter);
                topNotificationIndicator.setViewPager(topNotificationPager);
                if (alerts.size() > 1)
                {
                    topNotificationIndicator.setVisibility(View.VISIBLE);
                }
                else
                {
                    topNotificationIndicator.setVisibility(View.GONE);
                }
            }
            else
            {
                selectedVehicleLayout.setVisibility(View.VISIBLE);

                topNotificationLayout.setVisibility(View.GONE);
                bottomNotificationLayout.setVisibility(View.VISIBLE);
                bottomNoNotificationLayout.setVisibility(View.GONE);
                bottomHasNotificationLayout.setVisibility(View.VISIBLE);
                bottomNotificationPager.setAdapter(notificationAdapter);
                bottomNotificationIndicator.setViewPager(bottomNotificationPager);
                if (alerts.size() > 1)
                {
                    bottomNotificationIndicator.setVisibility(View.VISIBLE);
                }
                else
                {
                    bottomNotificationIndicator.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            // A null or empty alert list falls back to the no-notification layout.
            showNoNotification();
        }
    }

    private void showNoNotification()
    {
        // Guests see the bottom panel with the guest-mode text in every market. Logged-in MME and
        // MJO users see neither panel. Other logged-in users see the no-notifications text.
        if (SDMAppDataUtil.getInstance().isGuest())
        {
            selectedVehicleLayout.setVisibility(View.VISIBLE);

            topNotificationLayout.setVisibility(View.GONE);
            bottomNotificationLayout.setVisibility(View.VISIBLE);
            bottomNoNotificationLayout.setVisibility(View.VISIBLE);
            bottomHasNotificationLayout.setVisibility(View.GONE);
            bottomNoNotificationText.setText(getString(R.string.app_login_btn_guest_mode));
        }
        else
        {
            if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMJO())
            {
                selectedVehicleLayout.setVisibility(View.VISIBLE);

                topNotificationLayout.setVisibility(View.GONE);
                bottomNotificationLayout.setVisibility(View.GONE);
            }
            else
            {
                selectedVehicleLayout.setVisibility(View.VISIBLE);

                topNotificationLayout.setVisibility(View.GONE);
                bottomNotificationLayout.setVisibility(View.VISIBLE);
                bottomNoNotificationLayout.setVisibility(View.VISIBLE);
                bottomHasNotificationLayout.setVisibility(View.GONE);
                bottomNoNotificationText.setText(getString(R.string.app_home_crm_lab_no_notifications));
            }
        }
    }

    private void showSection(int index)
    {
        // Null slots are skipped, so choosing an index whose slot is null hides every non-null
        // section and shows none. The chosen view fades in every time, even if it was already
        // visible.
        for (int i = 0; i < sectionViews.length; i++)
        {
            View view = sectionViews[i];
            if (view != null)
            {
                if (i == index)
                {
                    view.setVisibility(View.VISIBLE);
                    view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_in));
                }
                else view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabSelected(TabEnum type)
    {
        LogUtil.warning("SDMHomeActivity", "tabclick = " + type);
        // Each case handles one tab or action id. An id with no case does nothing.
        switch (type)
        {
            case SDM_TAB_HOME:
            {
                AnalyticsTracker.trackAction("home", null, null, "home", "nav", "button", "home");
                showSection(0);
                break;
            }
            case SDM_TAB_SERVICE:
            {
                AnalyticsTracker.trackAction("home", null, null, "home", "nav", "button", "schedule");
                AnalyticsTracker.trackVehicleScreen("home", "home", null, "maintenance_schedule", "maintenance_schedule", false);
                ConductorUtils.sendEventOnly("maintenance-schedule");

                // The service section shows before any mileage refresh. The vehicle is re-read so
                // that the check below sees the current selection.
                showSection(2);

                selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

                // For a logged-in user whose vehicle has a VIN but null mileage, a remote mileage
                // refresh runs, and UserVehicleCallback then reloads the schedule view. Otherwise
                // the view reloads locally, and only when its mileage field is empty.
                if (!SDMAppDataUtil.getInstance().isGuest() && selectedVehicle != null && selectedVehicle.getMileage() == null && !TextUtils
                        .isEmpty(selectedVehicle.getVin()))
                {
                    refreshVehicle();
                }
                else if (scheduleView.isMileageEmpty()) scheduleView.loadSelectedVehicle();
                break;
            }
            case SDM_TAB_GUIDES:
            {
                // On MA the guides tab switches no section. It opens the manuals screen through
                // fetchVinInfo and MmeManualsCallback instead.
                if (FeatureFlags.isMarketMA())
                {
                    fetchVinInfo();
                }
                else
                {
                    AnalyticsTracker.trackAction("home", null, null, "home", "nav", "button", "guides");
                    AnalyticsTracker.trackVehicleScreen("home", "mymazda", null, null, "manuals_and_guides", false);

                    showSection(1);

                    runAfterDismiss(() ->
                    {
                        this.contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

                        // MJO refreshes its own guide view and returns, so the no-content dialog
                        // below is never offered there.
                        if (FeatureFlags.isMarketMJO() && mjoGuideView != null)
                        {
                            mjoGuideView.refreshContents();
                            return;
                        }
                        if (guideView != null)
                        {
                            guideView.updateVisibility();

                            boolean showDialog = ContentsHelper.hasNoGuideContent();
                            if (showDialog)
                            {
                                // The message includes the customer phone from config data, and
                                // the dialog has only an OK button.
                                showDialog(0, AppUtils.formatString(getString(R.string.app_how_to_dg_ctn_no_vehicle_available), SDMConfigDataUtil.getInstance().getCustomerPhone()), R.string.app_ok, 0, null);
                            }
                        }
                    });
                }
                break;
            }
            case SDM_TAB_HELP:
            case SDM_TAB_SUPPORT:
                showSection(3);
                break;
            case SDM_GUIDE_HOWTO:
                openVehicleHowTo();
                break;
            case SDM_GUIDE_OWNERMANUAL:
            {
                // A null contentsResponse leaves the link null. validateLink then decides whether
                // the page opens, and the event is sent only when it does.
                String fallback1 = null;
                if (contentsResponse != null)
                {
                    fallback1 = contentsResponse.getManual();
                }
                if (validateLink(fallback1, getString(R.string.app_home_crm_guide_btn_owner_manual)))
                {
                    ConductorUtils.sendEventWithParams("owners-manual", TrackingParams.buildBaseParams("owners-manual__home", null));
                    openWebView(getString(R.string.app_home_crm_guide_btn_owner_manual), fallback1, false, false, true);
                }
                break;
            }
            case SDM_GUIDE_SMARTGUIDE:
            {
                // Same flow as the owner's manual, using the guide link and the quick-start-guide
                // event.
                String fallback2 = null;
                if (contentsResponse != null)
                {
                    fallback2 = contentsResponse.getGuide();
                }
                if (validateLink(fallback2, getString(R.string.app_home_crm_guide_btn_smart_start_guide)))
                {
                    ConductorUtils.sendEventWithParams("quick-start-guide", TrackingParams.buildBaseParams("quick-start-guide__home", null));
                    openWebView(getString(R.string.app_home_crm_guide_btn_smart_start_guide), fallback2, false, false, true);
                }
                break;
            }
            case SDM_TAB_VEHICLE:
                startActivity(new Intent(this, SDMMyVehicleActivity.class));
                break;
            case SDM_SCHEDULE_CHECK:
            {
                SDMSchedulePageContent schedule = scheduleView.getPageContent();
                // Mileage, year and model must all be non-empty before the schedule is requested.
                if (schedule != null && !TextUtils.isEmpty(schedule.getMileage()) && !TextUtils.isEmpty(schedule.getYear()) && !TextUtils.isEmpty(schedule.getModel()))
                {
                    // Year and model are joined with no separator to form the tracked label.
                    AnalyticsTracker.trackPoiAction("home", null, null, schedule.getYear() + schedule.getModel(), schedule.getModel(), schedule.getMileage(), "maintenance_schedule", "maintenance_schedule", "form", "submit", "check_schedule");
                    
                    loadVehicleSchedule(schedule);
                }
                else
                {
                    // The default message is the year/model-missing one. It changes to
                    // mileage-required only when the content exists and its mileage is empty.
                    // Example: year empty and mileage "12000" keeps the year/model message; empty
                    // mileage gives the mileage message whatever the year and model; null content
                    // gives the year/model message.
                    int titleId = R.string.app_dg_til_error;
                    int contentId = R.string.app_home_dg_til_year_model_missing;
                    if (schedule != null && TextUtils.isEmpty(schedule.getMileage()))
                    {
                        titleId = R.string.app_add_vehicle_dg_til_mileage_required;
                        contentId = R.string.app_add_vehicle_dg_ctn_mileage_required;
                    }
                    showDialog(titleId, contentId, R.string.app_ok, 0, null);
                }
                break;
            }
            case SDM_SCHEDULE_TRIM:
                runAfterDismiss(() -> scheduleView.showTrimPicker());
                break;
            case SDM_TAB_SERVICE_RECORD:
                //history record
                showSection(2);
                break;
            case SDM_TAB_RSA:
                openRoadsideService(false);
                break;
            case SDM_TAB_MY_DEALER:
            {
                // Guests get the unavailable notice. Other users go through the vehicle access
                // check in showPreferredDealer.
                if (SDMAppDataUtil.getInstance().isGuest()) showGuestModeUnavailable();
                else
                {
                    showPreferredDealer();
                }
                break;
            }
            case SDM_PROSPECT_TAB_INBOX:
                this.startActivity(new Intent(SDMHomeActivity.this, SDMInboxActivity.class));
                break;
            case SDM_SERVICE_MAINTENANCE:
            {
                // Guests are blocked. MA uses the web service request with type 2. Other markets
                // fetch service records only when checkCVVehicleAccess returns true.
                if (SDMAppDataUtil.getInstance().isGuest())
                {
                    showGuestModeUnavailable();
                }
                else
                {
                    if (FeatureFlags.isMarketMA())
                    {
                        loadServiceRecord(2);
                    }
                    else
                    {
                        if (checkCVVehicleAccess()) fetchServiceRecord(true);
                    }
                }
                break;
            }
            case SDM_SERVICE_HISTORY:
            {
                // Mirrors the maintenance case, using type 1 on MA and isMaintenance false
                // elsewhere.
                if (SDMAppDataUtil.getInstance().isGuest())
                {
                    showGuestModeUnavailable();
                }
                else
                {
                    if (FeatureFlags.isMarketMA())
                    {
                        loadServiceRecord(1);
                    }
                    else
                    {
                        if (checkCVVehicleAccess()) fetchServiceRecord(false);
                    }
                }
                break;
            }
        }
    }

    private void loadVehicleSchedule(SDMSchedulePageContent schedule)
    {
        // Null content does nothing. Otherwise progress shows, and ScheduleDetailCallback opens
        // the detail screen with this same content.
        if (schedule != null)
        {
            showProgress();
            SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
            String year = schedule.getYear();
            String model = schedule.getModel();
            String drivingHabits = schedule.getDrivingHabits();
            viewModel.getSchedule(year, model, drivingHabits,
                    new ScheduleDetailCallback(this, schedule));
        }
    }

    private void loadServiceRecord(int type)
    {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);

        // The same type goes to the request and to ServiceRequestCallback, which picks the page
        // title from it: 1 for history, any other value for maintenance.
        viewModel.requestAxwayService(type, this.selectedVehicle.getVin(), new ServiceRequestCallback(this, type));
    }

    private void loadRecall(boolean isUseProgress)
    {
        // Recalls load only in the MNAO market, for a logged-in user whose selected vehicle has a
        // VIN. In any other case nothing is requested and the stored recall alert stays unchanged.
        if (!FeatureFlags.isMarketMNAO() || SDMAppDataUtil.getInstance()
                .isGuest() || selectedVehicle == null || TextUtils.isEmpty(selectedVehicle.getVin())) return;
        // Progress shows only for tap-driven loads. RecallCallback hides it on success.
        if (isUseProgress) showProgress();
        SDMVehicleViewModel vm = new SDMVehicleViewModel(this);
        vm.getRecalls(this.selectedVehicle.getVin(),
                new RecallCallback(this, isUseProgress));
    }

    private void checkBackgroundLocation()
    {
        // Location status is updated on every call, before any early return.
        updateLocationStatus();
        // The rest runs only when isNotCdtUser returns true.
        if (!ConductorUtils.isNotCdtUser())
            return;
        // On Android 10 (API 29) and later, background location is a separate permission. The
        // guide screen opens 1000 ms later when foreground location is granted, the SDK is
        // initialized and the guide flag is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            if (PermissionHelper.hasLocationPermission((Context) this) && ConductorUtils.isInitialized())
            {
                boolean isShowBGLocationGuide = SDMAppDataUtil.getInstance().isShowBackgroundLocationGuide();
                if (!isShowBGLocationGuide)
                {
                    new Handler().postDelayed(() -> startActivity(new Intent(this, SDMBackgroundPermissionCheckActivity.class)), 1000);
                }
            }
        }
    }

    private void loadNotificationInfo()
    {
        // The list is refreshed when the fetch returns, whether or not it reported an error.
        ConductorUtils.fetchMessages(ConductorMessageSearchEnum.MESSAGE_HOME_ALERT, (messages, error) -> refreshNotifications());
    }

    private void handleAlertTab(Object item)
    {
        if (item != null)
        {
            // Only conductor messages are marked read from the right image. Recall items are
            // ignored here.
            if (item instanceof Message2)
            {
                markConductorRead((Message2) item);
            }
        }
    }

    private void handleAlertClick(Object item)
    {
        if (item != null)
        {
            // conductor
            if (item instanceof Message2)
            {
                showConductorAlert((Message2) item);
            }
            // recall
            else if (item instanceof SDMRecallDetail)
            {
                // A recall tap reloads the recall with progress, and RecallCallback opens the
                // detail screen when the reply arrives.
                loadRecall(true);
            }
        }
    }

    private void showConductorAlert(Message2 model)
    {
        showProgress();
        //read message info
        ConductorUtils.fetchDataByKey(model.getMessageId(), (inboxInfo, conductorError) ->
        {
            hideProgress();
            // Progress is hidden in every case. The message is marked read and opened only when
            // its data is found.
            if (inboxInfo != null)
            {
                markConductorRead(model);
                Intent intent = new Intent();
                intent.setClass(SDMHomeActivity.this, SDMInboxConductorDetailActivity.class);
                intent.putExtra("inboxInfo", inboxInfo);
                startActivity(intent);
            }
        });
    }

    private void markConductorRead(Message2 alert)
    {
        // The id is reported remotely and marked read locally, and then the list is rebuilt so the
        // item's state changes at once.
        ConductorUtils.sendMessageId(alert.getMessageId());
        SDMInboxDataUtil.getInstance().readConductorHomeAlertInfo(alert.getMessageId());
        refreshNotifications();
    }

    private void fetchBgImage()
    {
        // Skipped when there is no vehicle. BgImageCallback compares the new URL with the
        // bgImageUrl set by loadHomeBackground.
        if (this.selectedVehicle == null) return;
        SDMRemoteViewModel vm = new SDMRemoteViewModel(this);
        vm.fetchBgImages(selectedVehicle, new BgImageCallback(this));
    }

    private void checkPushMessage()
    {
        // A stored push message opens the push alert screen for logged-in users. Guests skip it.
        RemoteMessage pushMessage = SDMAppDataUtil.getInstance().getPushMessage();
        if (!SDMAppDataUtil.getInstance().isGuest() && pushMessage != null)
        {
            startActivity(new Intent(SDMHomeActivity.this, SDMPushAlertActivity.class));
        }
    }

    final void checkUsher()
    {
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        // Fully qualified because inside this subclass the simple name FingerprintCallback means
        // the inherited SDMBaseActivity.FingerprintCallback, which hides the package class of the
        // same name.
        usherViewModel.verifyFingerprint(new com.talrevia.mymazda.activities.home.FingerprintCallback(this));
    }

    private void refreshVehicle()
    {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        // UserVehicleCallback reloads scheduleView on both success and error.
        viewModel.refreshMileage(this.selectedVehicle, new UserVehicleCallback(this));
    }

    /**
     * Listens for the local "com.talrevia.mymazda.remotePush" action. It is registered in initData
     * and onResumeHook and unregistered in onPauseHook.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            LogUtil.debug("push receiver", "onReceive");
            if (intent != null)
            {
                RemoteMessage message = intent.getParcelableExtra("remoteMessage");

                // Every broadcast refreshes the inbox dot. Alerts are reloaded only when
                // isRecallOrCan300Message accepts the message.
                refreshInboxDot();

                if (InboxHelper.isRecallOrCan300Message(message)) refreshHomeAlerts();
            }
        }
    };

    private void refreshHomeAlerts()
    {
        // The two requests are independent and each ends in refreshNotifications, so the list may
        // update twice.
        loadNotificationInfo();
        loadRecall(false);
    }

    private void fetchVinInfo()
    {
        // Reads the vehicle from the shared store, not from the field. With no vehicle, neither
        // progress nor a request happens.
        SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicle == null) return;
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchVinInfoByEncodedVin(vehicle.getVin(), new MmeManualsCallback(this));
    }

    @Override
    public void onBackPressed()
    {
        long currentTime = System.currentTimeMillis();

        // Two presses within 1500 ms leave the screen. Example: a press at 10000 ms shows the
        // toast and records 10000; a press at 11200 is not past 11500, so the activity closes; a
        // press at 12000 would instead show the toast again.
        if (currentTime > (lastBackPressTime + 1500))
        {
            lastBackPressTime = currentTime;
            Toast.makeText(this, getString(R.string.app_home_dg_ctn_click_back_to_exit), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Page status goes back to 0 before leaving; initData set it to 2.
            SDMApplication.setPageStatus(0);
            super.onBackPressed();
        }
    }
}
