/*
 * Shows a bottom-sheet detail card for one selected map point (a dealer, charge station, favorite,
 * search result or the user's car) and turns its button taps into events for outside callbacks.
 * setData stores the point, the map tab, a mode number and a vehicle, then refreshDetails chooses
 * which child detail view and which action buttons are visible. It then fills the header and
 * distance, binds the one visible child view, and runs the collapsed-state path so a delayed pass
 * sets the sheet's peek height. The refresh code and the click handlers (wired once at
 * construction) share the data field, cpButtonAction and the visible button texts, so a handler
 * decides what a tap means from what the last refresh wrote. On the CP charge path a countdown
 * timer can run; cancelCountdown is public so callers can stop it.
 */
package com.talrevia.mymazda.components.map;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.LocationUtil;
import app.ui.DealerDetailButtonCallback;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.DialogHelper;
import app.util.PermissionHelper;
import app.util.DimensionUtil;
import app.util.LogUtil;

import com.jakewharton.rxbinding2.view.RxView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapWayPointActivity;
import com.talrevia.mymazda.constants.DealerDetailBtnEnum;
import com.talrevia.mymazda.constants.MapCPButtonEnum;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Needs a context that is an SDMBaseActivity: the timeout and guest dialogs, the call-dealer
 * prompt, the Maps fallback and the screen-width lookups all cast context to it. Any other context
 * throws ClassCastException on those paths.
 */
public class SDMCVPOIDetailView extends FrameLayout {

    private final Context context;

    /**
     * The sheet container that BottomSheetBehavior is attached to; adjustSheetLayout sets its
     * layout height to MATCH_PARENT.
     */
    private FrameLayout topLayout;
    /**
     * Holds the action buttons; updateActionButtons makes it visible, and its measured height
     * feeds getPOIDetailOffSet.
     */
    private LinearLayout bottomLayout;

    /**
     * Touches on this view are passed to emptyAreaTouchListener in initListeners.
     */
    private View emptyAreaView;

    private BottomSheetBehavior bottomSheetBehavior;
    private ImageView arrowImage;
    private NestedScrollView contentScrollLayout;
    private LinearLayout nameLayout;
    private TextView nameText;
    /**
     * Besides showing the MJO charger count, its visibility picks the 100 ms or 20 ms delay in
     * adjustSheetLayout.
     */
    private TextView chargerCountText;
    private TextView connectorCountText;
    private TextView distanceText;
    private LinearLayout tabLayout;
    private TextView waypointView;
    private TextView shareView;
    private TextView favoriteView;
    private TextView navigateView;

    private SDMDealerDetailView dealerDetailView;
    private SDMCPChargeStationDetailView cpChargeStationDetailView;
    private SDMMMEChargeStationDetailView mmeChargeStationDetailView;
    private SDMMJOChargeStationDetailView mjoChargeStationDetailView;
    private SDMFindMyCarDetailView findMyCarDetailView;

    /**
     * The text of sendToCarButton and requestServiceButton is also their action key: their tap
     * handlers compare the text with string resources to pick the event, so any code that sets
     * their text also chooses what a tap does.
     */
    private Button setPreferredButton;
    private Button requestServiceButton;
    private Button cpChargeButton;
    private LinearLayout cpChargeAuthLayout;
    private Button sendToCarButton;

    private EmptyAreaTouchListener emptyAreaTouchListener;
    private DealerDetailButtonCallback dealerDetailClickListener;
    private OnPOIDetailStatusChangeListener statusChangeListener;

    /**
     * The shown point, of any type; handlers pass it unchanged to dealerDetailClickListener and
     * test it with instanceof against the dealer, favorite, search and charge-station model
     * classes.
     */
    private Object data;
    private MapTabEnum mapTab;
    /**
     * Only ever compared with 0. Outside MME on the dealer tabs, 0 hides waypoint and send-to-car
     * and applies the mode-0 preferred-dealer rules; it is also handed to
     * dealerDetailView.bindData.
     */
    private int mode;
    /**
     * Written by updateChargeStation and read by the cpChargeButton tap handler; null or
     * CP_MAP_BTN_UNEDIT makes a tap send nothing.
     */
    private MapCPButtonEnum cpButtonAction;
    /**
     * The vehicle passed to setData; only the MA mode-0 preferred-dealer check reads it, while the
     * other vehicle checks fetch the selected vehicle from SDMAppDataUtil.
     */
    private SDMUserVehicleItem selectedVehicle;

    /**
     * Holds the single running timer; startCountdown cancels any earlier one first, and
     * cancelCountdown nulls it.
     */
    private CountDownTimer countdownTimer;

    // ---------------------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------------------

    public SDMCVPOIDetailView(Context context) {
        this(context, null);
    }

    public SDMCVPOIDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMCVPOIDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated into this view before initViews, because every findViewById
        // there looks up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.ui_mme_map_poi_detail, this);
        this.context = context;
        initViews();
    }

    // ---------------------------------------------------------
    // COUNTDOWN
    // ---------------------------------------------------------

    private void startCountdown(long durationMillis) {

        // Cancelling first keeps a single timer; two timers would both rewrite the button text and
        // both raise the timeout dialog.
        cancelCountdown();

        countdownTimer = new CountDownTimer(durationMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division drops the fraction, e.g. 74 999 ms left gives 74, and that
                // count of whole seconds is what gets formatted.
                int remainingSeconds = (int) (millisUntilFinished / 1000);
                String timeText = InputValidator.formatMinutesAsTime(remainingSeconds);

                // The formatted time goes into the plug-in status string; the PLUGIN_NOW branch of
                // updateChargeStation sets no text of its own, so the button text during the wait
                // comes only from here.
                cpChargeButton.setText(String.format(context.getString(R.string.app_map_cp_charge_lab_status_plugin), timeText));
            }

            @Override
            public void onFinish() {

                // When time runs out a dialog appears; only its first button forwards
                // SDM_DEALER_CP_PLUGIN_TIMEOUT with the current data, and only when a callback is
                // set. The close button does nothing.
                DialogHelper.showCommonImageDialog(
                        (SDMBaseActivity) context,
                        context.getString(R.string.app_map_cp_dg_til_plugin_timeout),
                        R.mipmap.ic_in_use,
                        context.getString(R.string.app_map_cp_dg_stil_plugin_timeout),
                        "",
                        context.getString(R.string.app_map_cp_dg_ctn_plugin_timeout),
                        context.getString(R.string.app_map_cp_dg_btn_close),
                        "",
                        new PairActionCallback() {
                            @Override
                            public void onFirstAction() {
                                if (dealerDetailClickListener != null) {
                                    dealerDetailClickListener.onDealerButtonClick(
                                            DealerDetailBtnEnum.SDM_DEALER_CP_PLUGIN_TIMEOUT,
                                            data);
                                }
                            }

                            @Override
                            public void onSecondAction() {
                                // no-op
                            }
                        }
                );
            }
        };

        countdownTimer.start();
    }

    /**
     * Sets the collapsed peek height from measured child heights. Child heights are only known
     * after layout, so that work is posted with a delay; the top layout's height change below runs
     * at once, before the posted block.
     */
    private void adjustSheetLayout() {

        // Wait longer when the charger count is shown so the layout has settled
        int delayMillis = chargerCountText.getVisibility() == VISIBLE ? 100 : 20;

        LogUtil.debug("SDMPOIDetailView", "delayMillis = " + delayMillis);

        new Handler().postDelayed(() -> {

            // The sheet is forced to collapsed before the new peek is applied, and the content
            // scroll is reset to the top so the header is what shows at the peek.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            int offset;

            // On My Car the tab row is hidden, so the peek covers the header, the whole car detail
            // view and 40 dp, e.g. 150 + 300 + 120 = 570 px when 40 dp converts to 120 px.
            if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
                offset = nameLayout.getHeight()
                        + findMyCarDetailView.getHeight()
                        + DimensionUtil.dpToPx(getContext(), (float) 40);
            } else {
                // Other tabs peek at the header, the tab row and 10 dp, e.g. 150 + 144 + 30 = 324
                // px when 10 dp converts to 30 px.
                offset = nameLayout.getHeight()
                        + tabLayout.getHeight()
                        + DimensionUtil.dpToPx(getContext(), 10);
            }

            LogUtil.debug(
                    "SDMPOIDetailView",
                    "name height = " + nameLayout.getHeight()
            );

            LogUtil.debug(
                    "SDMPOIDetailView",
                    "tab height = " + tabLayout.getHeight()
            );

            bottomSheetBehavior.setPeekHeight(offset);

            contentScrollLayout.scrollTo(0, 0);

        }, delayMillis);

        // Assigning the height field does not itself request a layout, so the MATCH_PARENT height
        // applies on the next layout pass.
        topLayout.getLayoutParams().height =
                FrameLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Height of the action-button area plus 184 dp, e.g. 200 px plus 552 px gives 752 px when 184
     * dp converts to 552 px. Before bottomLayout is laid out its height is 0, so only the 184 dp
     * part is returned.
     */
    public int getPOIDetailOffSet() {
        return bottomLayout.getHeight() + DimensionUtil.dpToPx(getContext(), 184);
    }

    // ---------------------------------------------------------
    // DATA BINDING
    // ---------------------------------------------------------

    public Object getData() {
        // Returns whatever setData last stored, or null before the first call.
        return data;
    }

    /**
     * Starts the two-minute plug-in countdown from the stored charge session's start time.
     * Reopening the card therefore shows the time really left rather than a fresh two minutes.
     */
    private void startChargeTimer() {
        SDMCPChargeSession session =
                SDMAppDataUtil.getInstance().getCpChargeSession();

        long WAIT_TIME = 2 * 60 * 1000; // 2 minutes

        long remainingMillis = WAIT_TIME;

        // With no session, or a session with an empty start time, the full 120 000 ms is used.
        if (session != null &&
                !TextUtils.isEmpty(session.getStartSessionTime())) {

            Date start =
                    DateFormatUtils.parseIsoDate(session.getStartSessionTime());

            Date now = new Date();

            // E.g. a session that started 45 s ago gives 45 000 ms elapsed and 75 000 ms
            // remaining, so the countdown shows 75 s. A start time later than now makes elapsed
            // negative and the remainder longer than two minutes.
            long elapsedMillis = now.getTime() - start.getTime();

            remainingMillis = WAIT_TIME - elapsedMillis;

            // At 120 s or more elapsed, the timeout event goes straight to the callback without
            // the dialog that onFinish shows, and no timer is started.
            if (remainingMillis <= 0) {
                if (dealerDetailClickListener != null) {
                    dealerDetailClickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_CP_PLUGIN_TIMEOUT, data);
                }
                return;
            }
        }

        startCountdown(remainingMillis);
    }

    /**
     * Sets which bottom buttons show, their text, and whether set-preferred is enabled; only the
     * dealer tabs call it. MME markets use their own rules and return early. Other markets branch
     * on CV vehicle, mode, prospect state and which dealer is current. Several branches return
     * right after disabling set-preferred, so only paths that fall through to the end restore it.
     */
    private void updateActionButtons() {

        bottomLayout.setVisibility(VISIBLE);

        // This local comes from SDMAppDataUtil and hides the field of the same name; only the MA
        // mode-0 check below reads this.selectedVehicle instead.
        SDMUserVehicleItem selectedVehicle =
                SDMAppDataUtil.getInstance().getSelectedVehicle();

        if (FeatureFlags.isMarketMME()) {

            // Always visible
            sendToCarButton.setVisibility(VISIBLE);

            // A CV vehicle gets waypoint and the separate request-service button. That button
            // reads request service only when the data is a dealer whose distributor supports it,
            // and call dealer otherwise, which its tap handler turns into a phone dial.
            if (selectedVehicle != null && selectedVehicle.isCVVehicle()) {

                waypointView.setVisibility(VISIBLE);

                requestServiceButton.setVisibility(VISIBLE);

                // Request Service button
                if (data instanceof SDMDealerModel &&
                        SDMAppDataUtil.getInstance()
                                .supportRequestServiceForDealer(
                                        ((SDMDealerModel) data)
                                                .getDistributorShortName()
                                )) {

                    requestServiceButton.setText(
                            context.getString(R.string.app_menu_btn_request_service)
                    );

                } else {

                    requestServiceButton.setText(
                            context.getString(R.string.app_map_dg_til_call_dealer)
                    );
                }

                // Send to car button
                sendToCarButton.setText(
                        context.getString(R.string.app_map_btn_send_to_car)
                );

            } else {

                // Hide normal waypoint + request service
                waypointView.setVisibility(GONE);
                requestServiceButton.setVisibility(GONE);

                // Send to car button becomes request service or call
                if (data instanceof SDMDealerModel &&
                        SDMAppDataUtil.getInstance()
                                .supportRequestServiceForDealer(
                                        ((SDMDealerModel) data)
                                                .getDistributorShortName()
                                )) {

                    sendToCarButton.setText(
                            context.getString(R.string.app_menu_btn_request_service)
                    );

                } else {

                    sendToCarButton.setText(
                            context.getString(R.string.app_map_dg_til_call_dealer)
                    );
                }
            }

            // MME never shows set preferred
            setPreferredButton.setVisibility(GONE);

            // Returning here skips all the non-MME rules below, including the set-preferred
            // enabling at the end.
            return;
        }

        // ===============================
        // NON-MME logic
        // ===============================

        if (selectedVehicle != null
                && selectedVehicle.isCVVehicle()
                && mode != 0) {

            // Waypoint and send-to-car need a CV vehicle and a non-zero mode; with mode 0 both are
            // hidden.
            waypointView.setVisibility(VISIBLE);
            sendToCarButton.setVisibility(VISIBLE);
            sendToCarButton.setText(
                    context.getString(R.string.app_map_btn_send_to_car)
            );

        } else {

            waypointView.setVisibility(GONE);
            sendToCarButton.setVisibility(GONE);
        }

        // Outside MME the separate request-service button is never shown on these tabs.
        requestServiceButton.setVisibility(GONE);

        // A prospect with no vehicle, or with an empty VIN, cannot set a preferred dealer.
        // Send-to-car is shown as call dealer instead, even if the block above had just hidden it.
        if (SDMAppDataUtil.getInstance().isProspect() &&
                (selectedVehicle == null ||
                        TextUtils.isEmpty(selectedVehicle.getVin()))) {

            setPreferredButton.setVisibility(GONE);

            sendToCarButton.setVisibility(VISIBLE);
            sendToCarButton.setText(
                    context.getString(R.string.app_map_dg_til_call_dealer)
            );

        } else {

            // From here on set-preferred is shown, and the checks below decide its text and
            // whether it is enabled.
            setPreferredButton.setVisibility(VISIBLE);

            if (mode == 0) {

                // ===== MODE 0 LOGIC =====

                if (FeatureFlags.isMarketMA()) {

                    // In MA markets with mode 0, the dealer counts as current only when
                    // isSameDealer matches both the vehicle's preferred and sales dealers. If the
                    // vehicle, either dealer or a dealer-type data is missing, it falls through to
                    // the enabled set text.
                    SDMUserVehicleItem userVehicleItem =
                            this.selectedVehicle;

                    if (userVehicleItem != null &&
                            userVehicleItem.getPreferDealer() != null &&
                            userVehicleItem.getSalesDealer() != null &&
                            data instanceof SDMDealerModel &&
                            ((SDMDealerModel) data).isSameDealer(
                                    userVehicleItem.getPreferDealer()
                            ) &&
                            ((SDMDealerModel) data).isSameDealer(
                                    userVehicleItem.getSalesDealer()
                            )) {

                        setPreferredButton.setText(
                                context.getString(
                                        R.string.app_map_btn_current_preferred_dealer
                                )
                        );

                        // Dimmed to 0.4 and disabled; the return keeps the full-opacity reset at
                        // the end from undoing this.
                        setPreferredButton.setAlpha(0.4f);
                        setPreferredButton.setEnabled(false);
                        return;
                    }

                    setPreferredButton.setText(
                            context.getString(
                                    R.string.app_map_btn_set_preferred_dealer)
                    );

                } else {

                    setPreferredButton.setText(
                            context.getString(
                                    R.string.app_map_btn_set_preferred_dealer
                            )
                    );
                }

            } else {

                // ===== NON MODE 0 =====

                boolean isCurrentPreferredDealer;

                // For non-zero mode the current-dealer test depends on context: MA needs the
                // dealer flagged both preferred and sales, the My Dealer tab always counts as
                // current, and other cases need only the preferred flag.
                if (FeatureFlags.isMarketMA()) {

                    isCurrentPreferredDealer =
                            data instanceof SDMDealerModel &&
                                    ((SDMDealerModel) data)
                                            .isPreferredDealer() &&
                                    ((SDMDealerModel) data)
                                            .isSalesDealer();

                } else if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {

                    isCurrentPreferredDealer = true;

                } else {

                    isCurrentPreferredDealer =
                            data instanceof SDMDealerModel &&
                                    ((SDMDealerModel) data)
                                            .isPreferredDealer();
                }

                if (isCurrentPreferredDealer) {

                    setPreferredButton.setText(
                            context.getString(
                                    R.string.app_map_btn_current_preferred_dealer
                            )
                    );

                    setPreferredButton.setAlpha(0.4f);
                    setPreferredButton.setEnabled(false);
                    return;
                }

                setPreferredButton.setText(
                        context.getString(
                                R.string.app_map_btn_set_preferred_dealer
                        )
                );

                // A user who is not the primary driver sees the set text but cannot tap it; a null
                // vehicle is not blocked here.
                if (selectedVehicle != null &&
                        !selectedVehicle.isPrimaryDriver()) {

                    setPreferredButton.setAlpha(0.4f);
                    setPreferredButton.setEnabled(false);
                    return;
                }
            }

            // Reached only when no branch above disabled the button; it restores full opacity and
            // enabling that an earlier refresh may have left at 0.4 and disabled.
            setPreferredButton.setAlpha(1f);
            setPreferredButton.setEnabled(true);
        }
    }

    // ---------------------------------------------------------
    // UI UPDATES
    // ---------------------------------------------------------

    private void updateLayoutForTab() {
        // Each tab branch sets the child detail views and the charge controls explicitly, because
        // one view instance is reused across tabs. A tab not listed here leaves the previous
        // visibilities in place.
        if (mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS ||
                mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {

            arrowImage.setVisibility(VISIBLE);

            tabLayout.setVisibility(VISIBLE);

            dealerDetailView.setVisibility(VISIBLE);
            cpChargeStationDetailView.setVisibility(GONE);
            mjoChargeStationDetailView.setVisibility(GONE);
            mmeChargeStationDetailView.setVisibility(GONE);
            findMyCarDetailView.setVisibility(GONE);

            cpChargeButton.setVisibility(GONE);
            cpChargeAuthLayout.setVisibility(GONE);

            // Only the dealer tabs run updateActionButtons. The other branches set send-to-car
            // text directly and leave waypoint, send-to-car and bottomLayout visibility as an
            // earlier refresh left them.
            updateActionButtons();

        } else if (mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE) {

            arrowImage.setVisibility(VISIBLE);

            tabLayout.setVisibility(VISIBLE);
            dealerDetailView.setVisibility(GONE);
            // Exactly one charge detail view is shown: the CP view when CP is available, otherwise
            // the MME view unless the market is MJO, which gets the MJO view.
            if (FeatureFlags.isCpAvailableInMnao()) {
                cpChargeStationDetailView.setVisibility(VISIBLE);
                mjoChargeStationDetailView.setVisibility(GONE);
                mmeChargeStationDetailView.setVisibility(GONE);
            } else if (!FeatureFlags.isMarketMJO()) {
                cpChargeStationDetailView.setVisibility(GONE);
                mjoChargeStationDetailView.setVisibility(GONE);
                mmeChargeStationDetailView.setVisibility(VISIBLE);
            } else {
                cpChargeStationDetailView.setVisibility(GONE);
                mjoChargeStationDetailView.setVisibility(VISIBLE);
                mmeChargeStationDetailView.setVisibility(GONE);
            }
            findMyCarDetailView.setVisibility(GONE);

            setPreferredButton.setVisibility(GONE);
            requestServiceButton.setVisibility(GONE);

            // The CP charge button needs CP to be available and the user not to be a guest; its
            // action and text come later from updateChargeStation.
            if (FeatureFlags.isCpAvailableInMnao() &&
                    !SDMAppDataUtil.getInstance().isGuest()) {
                cpChargeButton.setVisibility(VISIBLE);
            } else {
                cpChargeButton.setVisibility(GONE);
            }
            cpChargeAuthLayout.setVisibility(GONE);
            sendToCarButton.setText(context.getString(R.string.app_map_btn_send_to_car));
        } else if (mapTab == MapTabEnum.SDM_MAP_TAB_FUEL ||
                mapTab == MapTabEnum.SDM_MAP_TAB_FAVORITE ||
                mapTab == MapTabEnum.SDM_MAP_SEARCH ||
                mapTab == MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
            arrowImage.setVisibility(VISIBLE);

            tabLayout.setVisibility(VISIBLE);

            dealerDetailView.setVisibility(VISIBLE);
            cpChargeStationDetailView.setVisibility(GONE);
            mjoChargeStationDetailView.setVisibility(GONE);
            mmeChargeStationDetailView.setVisibility(GONE);
            findMyCarDetailView.setVisibility(GONE);

            setPreferredButton.setVisibility(GONE);
            requestServiceButton.setVisibility(GONE);

            cpChargeButton.setVisibility(GONE);
            cpChargeAuthLayout.setVisibility(GONE);
            sendToCarButton.setText(context.getString(R.string.app_map_btn_send_to_car));
        } else if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
            // INVISIBLE keeps the arrow's space in the header, unlike GONE.
            arrowImage.setVisibility(INVISIBLE);

            tabLayout.setVisibility(GONE);

            dealerDetailView.setVisibility(GONE);
            cpChargeStationDetailView.setVisibility(GONE);
            mjoChargeStationDetailView.setVisibility(GONE);
            mmeChargeStationDetailView.setVisibility(GONE);
            findMyCarDetailView.setVisibility(VISIBLE);

            setPreferredButton.setVisibility(GONE);
            requestServiceButton.setVisibility(GONE);
            cpChargeButton.setVisibility(GONE);
            cpChargeAuthLayout.setVisibility(GONE);

            SDMUserVehicleItem vehicleItem =
                    SDMAppDataUtil.getInstance().getSelectedVehicle();

            // The My Car action button becomes flash lights when the vehicle supports lights,
            // otherwise vehicle status; the tap handler matches on exactly these texts.
            if (vehicleItem != null && vehicleItem.supportLight()) {
                sendToCarButton.setText(R.string.app_home_cv_remote_til_flash);
            } else {
                sendToCarButton.setText(R.string.app_home_cv_status_til_vehicle_status);
            }
        }
    }

    /**
     * Order matters: updateLayoutForTab runs first because the binding step below picks the child
     * view by its current visibility.
     */
    private void refreshDetails() {

        updateLayoutForTab();

        if (data != null) {

            nameText.setText(LocationUtil.getDisplayName(data));

            // The charger count shows only for an MJO charge station on the charge tab with more
            // than one charger; one charger, none or a null list hides it.
            if (FeatureFlags.isMarketMJO() &&
                    mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE &&
                    data instanceof SDMChargeStationModel &&
                    ((SDMChargeStationModel) data).getEv_chargers() != null &&
                    ((SDMChargeStationModel) data).getEv_chargers().size() > 1) {

                SDMChargeStationModel chargeStation =
                        (SDMChargeStationModel) data;

                chargerCountText.setVisibility(VISIBLE);

                // E.g. 3 chargers shows 3 followed by the count suffix string. The name width is
                // capped 30 ms later, once distanceText has a measured width: screen width minus
                // 32 dp, 100 dp and the distance width, e.g. 1080 − 96 − 300 − 150 = 534 px when a
                // dp is 3 px.
                chargerCountText.setText(
                        chargeStation.getEv_chargers().size()
                                + context.getString(R.string.app_map_charge_lab_charger_type_count)
                );

                (new Handler()).postDelayed(() ->
                        nameText.setMaxWidth(
                                AppUtils.getScreenWidth((SDMBaseActivity) context)
                                        - DimensionUtil.dpToPx(context, 32)
                                        - DimensionUtil.dpToPx(context, 100)
                                        - distanceText.getWidth()
                        ), 30);
            } else {
                chargerCountText.setVisibility(GONE);
            }

            // Connector counts apply only to CP stations on the charge tab when CP is available;
            // in every other case the badge is hidden.
            if (FeatureFlags.isCpAvailableInMnao() &&
                    mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE &&
                    data instanceof SDMCPChargeStationModel) {

                updateChargeStation();
            } else {
                connectorCountText.setVisibility(GONE);
            }

            // Favorite state is looked up by LocationUtil's formatted id, so it reflects stored
            // favorites rather than the last tap on the star.
            favoriteView.setSelected(
                    SDMAppDataUtil.getInstance()
                            .isFavorite(LocationUtil.getFormatId(data))
            );

            updateDistance();
        }

        // Only the first visible child, in the order dealer, CP, MJO, MME, My Car, is bound. With
        // data null the header steps above are skipped, but the chosen child is still bound with
        // null.
        if (dealerDetailView.getVisibility() == VISIBLE) {

            dealerDetailView.bindData(data, mapTab, mode);

        } else if (cpChargeStationDetailView.getVisibility() == VISIBLE) {

            cpChargeStationDetailView.bindStation(data);

        } else if (mjoChargeStationDetailView.getVisibility() == VISIBLE) {

            mjoChargeStationDetailView.bindData(data);

        } else if (mmeChargeStationDetailView.getVisibility() == VISIBLE) {

            mmeChargeStationDetailView.bindStation(data);

        } else if (findMyCarDetailView.getVisibility() == VISIBLE) {

            findMyCarDetailView.bindData(data, false);
        }

        // Runs the collapsed path so adjustSheetLayout recomputes the peek for the new content,
        // replacing the zero peek set in setData; outside My Car the status listener also hears
        // COLLAPSED.
        onSheetStateChanged(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Can be called on its own, e.g. after a location update; it reads the data and mapTab last
     * given to setData.
     */
    public void updateDistance() {
        Location destinationLocation = LocationUtil.toLocation(data);
        Location currentLocation = LocationUtil.getCurrentOrCarLocation();
        boolean hasLocation = false;
        // On My Car the origin is replaced by SDMAppDataUtil's current location instead of the
        // current-or-car location.
        if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
            currentLocation =
                    SDMAppDataUtil.getInstance().getCurrentLocation();
        }
        if (currentLocation != null) {
            // A destination with latitude or longitude exactly 0 counts as unknown, as does a null
            // origin; the distance then turns INVISIBLE, which keeps its width in the header.
            if (destinationLocation.getLatitude() != 0 &&
                    destinationLocation.getLongitude() != 0) {
                // Distance
                distanceText.setVisibility(VISIBLE);
                String dis = LocationUtil.formatDistance(currentLocation.getLatitude(), currentLocation.getLongitude(),
                        destinationLocation.getLatitude(), destinationLocation.getLongitude());
                distanceText.setText(dis);
                hasLocation = true;
            }
        }
        if (!hasLocation) {
            distanceText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Reached both from the behavior callback and directly from refreshDetails, so it must cope
     * with being told COLLAPSED when the sheet did not move.
     */
    public void onSheetStateChanged(int newState) {

        // ===============================
        // My Car → Disable drag handle
        // ===============================

        if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR) {

            // Drag is switched only when the behavior is the SDMBottomSheetBehavior subclass; with
            // the stock behavior this step is skipped. On My Car the status listener is never
            // called.
            if (bottomSheetBehavior instanceof SDMBottomSheetBehavior) {
                ((SDMBottomSheetBehavior) bottomSheetBehavior).setDragEnabled(false);
            }

        } else {

            // Re-enable drag handle for other tabs
            if (bottomSheetBehavior instanceof SDMBottomSheetBehavior) {
                ((SDMBottomSheetBehavior) bottomSheetBehavior).setDragEnabled(true);
            }

            // ===============================
            // Notify status change listener
            // ===============================

            if (statusChangeListener != null) {

                // Dragging and half-expanded are reported as EXPANDED, so the listener sees only
                // two states; settling and hidden are not reported.
                if (newState == BottomSheetBehavior.STATE_DRAGGING ||
                        newState == BottomSheetBehavior.STATE_EXPANDED ||
                        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {

                    statusChangeListener.onSheetStateChanged(
                            BottomSheetBehavior.STATE_EXPANDED
                    );

                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

                    statusChangeListener.onSheetStateChanged(
                            BottomSheetBehavior.STATE_COLLAPSED
                    );
                }
            }
        }

        // ===============================
        // Arrow icon update logic
        // ===============================

        switch (newState) {

            // Collapsed and half-expanded both recompute the peek and show the open arrow;
            // expanded shows the close arrow and leaves the peek alone.
            case BottomSheetBehavior.STATE_COLLAPSED:
            case BottomSheetBehavior.STATE_HALF_EXPANDED:

                adjustSheetLayout();

                arrowImage.setImageResource(
                        R.mipmap.btn_map_poi_detail_open
                );

                break;

            case BottomSheetBehavior.STATE_EXPANDED:

                arrowImage.setImageResource(
                        R.mipmap.btn_map_poi_detail_close
                );

                break;

            default:
                // ignore other states
                break;
        }
    }

    // ---------------------------------------------------------
    // MANUAL UPDATES (FAVORITES / PREFERRED)
    // ---------------------------------------------------------

    public void setFavoriteStatus(boolean isFavorite) {
        // Changes only the star's selected state; nothing is stored or sent.
        favoriteView.setSelected(isFavorite);
    }

    /**
     * Recomputes set-preferred from the dealer's own flags only. Unlike updateActionButtons it
     * ignores the tab, mode, visibility and primary-driver rules, so it can re-enable a button
     * those rules had disabled.
     */
    public void updatePreferredButton() {
        boolean isCurrentPreferredDealer;
        if (FeatureFlags.isMarketMA()) {
            isCurrentPreferredDealer = data instanceof SDMDealerModel &&
                    ((SDMDealerModel) data).isPreferredDealer() &&
                    ((SDMDealerModel) data).isSalesDealer();
        } else {
            isCurrentPreferredDealer = data instanceof SDMDealerModel &&
                    ((SDMDealerModel) data).isPreferredDealer();
        }
        if (isCurrentPreferredDealer) {
            setPreferredButton.setAlpha(0.4f);
            setPreferredButton.setText(context.getString(R.string.app_map_btn_current_preferred_dealer));
            setPreferredButton.setEnabled(false);
        } else {
            setPreferredButton.setAlpha(1f);
            setPreferredButton.setText(context.getString(R.string.app_map_btn_set_preferred_dealer));
            setPreferredButton.setEnabled(true);
        }
    }

    // ---------------------------------------------------------
    // LISTENERS
    // ---------------------------------------------------------

    public void setEmptyAreaTouchListener(EmptyAreaTouchListener listener) {
        emptyAreaTouchListener = listener;
    }

    /**
     * Receives the favorite, set-preferred, request-service, CP charge and send-to-car events plus
     * everything dealerDetailView reports. While it is null those taps do nothing, the call-dealer
     * dial included.
     */
    public void setOnDealerDetailClickInterface(DealerDetailButtonCallback listener) {
        dealerDetailClickListener = listener;
    }

    public void setOnPOIDetailStatusChangeListener(OnPOIDetailStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    // ---------------------------------------------------------
    // EVENTS
    // ---------------------------------------------------------

    public void cancelCountdown() {
        // Repeated calls do nothing once the timer has been cleared.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Refreshes the CP connector badge and charge button; does nothing unless data is an
     * SDMCPChargeStationModel.
     */
    public void updateChargeStation() {
        if (data != null && data instanceof SDMCPChargeStationModel chargeStation) {
            if (connectorCountText != null) {
                int connectorCount = chargeStation.getAllConnectorList().size();
                int availableCount = chargeStation.getAvailaleConnectorCount();
                if (connectorCount > 0) {
                    connectorCountText.setVisibility(VISIBLE);
                    // Shown as available over total, e.g. 2 of 5 free gives 2/5 on the available
                    // background and 0 of 5 gives 0/5 on the in-use one. With no connectors the
                    // badge is hidden. The name width below subtracts 80 dp instead of 100 dp.
                    connectorCountText.setText(availableCount + "/" + connectorCount);
                    if (availableCount > 0) {
                        connectorCountText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_charge_station_available));
                    } else {
                        connectorCountText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cp_charge_station_in_use));
                    }
                    (new Handler()).postDelayed(() ->
                            nameText.setMaxWidth(
                                    AppUtils.getScreenWidth((SDMBaseActivity) context)
                                            - DimensionUtil.dpToPx(context, 32)
                                            - DimensionUtil.dpToPx(context, 80)
                                            - distanceText.getWidth()
                            ), 30);
                } else {
                    connectorCountText.setVisibility(GONE);
                }
            }
            if (cpChargeStationDetailView != null) {
                cpChargeStationDetailView.refreshAdapter();
            }
            // For a guest the charge button is left as it was. For other users each call first
            // resets it to enabled, opaque and no action, then the status case sets the real
            // action.
            if (!SDMAppDataUtil.getInstance().isGuest()) {
                cpChargeButton.setAlpha(1f);
                cpChargeButton.setEnabled(true);
                cpButtonAction = MapCPButtonEnum.CP_MAP_BTN_UNEDIT;
                LocationUtil.ConnectorStatus status = LocationUtil.getChargeStationStatus(chargeStation);
                switch (status) {
                    case CP_CONNECTOR_AVAILABLE:
                        // Cancel any existing countdown
                        cancelCountdown();

                        // Determine button text and action
                        if (SDMAppDataUtil.getInstance().getCpUserStatus() != null &&
                                SDMAppDataUtil.getInstance().getCpUserStatus() == 1) {
                            // Only a CP user status of exactly 1 offers start charge; null or any
                            // other value offers account linking instead.
                            cpButtonAction = MapCPButtonEnum.CP_MAP_BTN_START_CHARGE;
                            cpChargeButton.setText(context.getString(R.string.app_map_cp_charge_btn_start_charge));
                        } else {
                            cpButtonAction = MapCPButtonEnum.CP_MAP_BTN_LINK_ACCOUNT;
                            cpChargeButton.setText(context.getString(R.string.app_map_cp_charge_btn_link_cp_account));
                        }

                        // Update button style (same for both available cases)
                        cpChargeButton.setTextColor(context.getColor(R.color.color2B2B2B));
                        cpChargeButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_enroll_button));

                        break;
                    case CP_CONNECTOR_IN_USE:
                    // In use and remote-unavailable show start-charge text but dimmed to 0.3 and
                    // disabled, with the action left UNEDIT.
                    case CP_CONNECTOR_REMOTE_NA:
                        cancelCountdown();
                        cpChargeButton.setText(context.getString(R.string.app_map_cp_charge_btn_start_charge));
                        cpChargeButton.setTextColor(context.getColor(R.color.color2B2B2B));
                        cpChargeButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_enroll_button));
                        cpChargeButton.setAlpha(0.3f);
                        cpChargeButton.setEnabled(false);
                        break;
                    case CP_CONNECTOR_PLUGIN_NOW:
                        // The countdown supplies the text while the action stays UNEDIT, so taps
                        // during the plug-in wait send nothing; the background is removed and the
                        // text recolored.
                        startChargeTimer();
                        cpChargeButton.setTextColor(context.getColor(R.color.color907963));
                        cpChargeButton.setBackground(null);
                        break;
                    case CP_CONNECTOR_AUTHORIZING:
                        cancelCountdown();
                        // Authorizing swaps the button for the auth layout and returns before the
                        // shared visibility lines below.
                        cpChargeButton.setVisibility(GONE);
                        cpChargeAuthLayout.setVisibility(VISIBLE);
                        return;
                    case CP_CONNECTOR_CHARGING:
                        cancelCountdown();
                        cpButtonAction = MapCPButtonEnum.CP_MAP_BTN_CHARGE_STATUS;
                        cpChargeButton.setText(context.getString(R.string.app_map_cp_charge_lab_status_charging));
                        cpChargeButton.setTextColor(context.getColor(R.color.color2B2B2B));
                        cpChargeButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_enroll_button));
                        break;
                    default:
                        // Any other status returns without touching visibility, so the button
                        // keeps whatever it showed before, now reset to no action.
                        return;
                }

                // Shared by the available, in-use, remote-unavailable, plug-in and charging cases.
                cpChargeButton.setVisibility(VISIBLE);
                cpChargeAuthLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Called once from initViews. Each handler reads data, mapTab and the button texts when
     * tapped, so handlers follow later setData calls without being rewired.
     */
    private void initListeners() {
        emptyAreaView.setOnTouchListener((v, event) -> {
            if (emptyAreaTouchListener != null) {
                emptyAreaTouchListener.onEmptyAreaTouch(event);
            }
            // Inside this lambda, super means FrameLayout's onTouchEvent for this whole view, not
            // the empty area's own handler; its result decides whether the touch stream is
            // consumed.
            return super.onTouchEvent(event);
        });
        // setBottomSheetCallback replaces any earlier callback, and sheet state changes reach
        // onSheetStateChanged only through this one.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View sheet, int newState) {
                onSheetStateChanged(newState);
            }

            @Override
            public void onSlide(View sheet, float offset) {

            }
        });
        // throttleFirst lets the first tap through and drops further taps for one second; every
        // button here uses it.
        RxView.clicks(waypointView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        showGuestDialog();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, SDMCVMapWayPointActivity.class);
                        // Only the five listed model types are attached as the poi extra; any
                        // other data opens the waypoint screen without one.
                        if (data instanceof SDMDealerModel) {
                            SDMDealerModel poi = (SDMDealerModel) data;
                            intent.putExtra("poi", (Serializable) poi);
                        } else if (data instanceof SDMFavoritePOIModel) {
                            SDMFavoritePOIModel poi = (SDMFavoritePOIModel) data;
                            intent.putExtra("poi", (Serializable) poi);
                        } else if (data instanceof SDMGooglePOIModel) {
                            SDMGooglePOIModel poi = (SDMGooglePOIModel) data;
                            intent.putExtra("poi", (Serializable) poi);
                        } else if (data instanceof SDMChargeStationModel) {
                            SDMChargeStationModel poi = (SDMChargeStationModel) data;
                            intent.putExtra("poi", (Serializable) poi);
                        } else if (data instanceof SDMCPChargeStationModel) {
                            SDMCPChargeStationModel poi = (SDMCPChargeStationModel) data;
                            intent.putExtra("poi", (Serializable) poi);
                        }
                        context.startActivity(intent);
                    }
                });
        RxView.clicks(shareView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) aVoid -> {
                    // Share and navigate are logged as search-category details-button events with
                    // the current tab.
                    AnalyticsTracker.trackMapTabEvent("search", null, null, null, null, null, null,
                            "details", "button", "share", mapTab);
                    shareCurrentPoi();
                });
        RxView.clicks(favoriteView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        showGuestDialog();
                    } else {
                        // The star flips first and the event follows the new state: unselected
                        // turns selected and sends ADD_FAVORITE, the reverse sends
                        // REMOVE_FAVORITE. The flip also happens when no callback is set.
                        favoriteView.setSelected(!favoriteView.isSelected());
                        if (dealerDetailClickListener != null) {
                            DealerDetailBtnEnum buttonEnum = favoriteView.isSelected() ?
                                    DealerDetailBtnEnum.SDM_DEALER_ADD_FAVORITE :
                                    DealerDetailBtnEnum.SDM_DEALER_REMOVE_FAVORITE;
                            dealerDetailClickListener.onDealerButtonClick(buttonEnum, data);
                        }
                    }
                });
        RxView.clicks(navigateView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    try {
                        AnalyticsTracker.trackMapTabEvent("search", null, null, null, null, null, null,
                                "details", "button", "navigate", mapTab);
                        if (data != null) {
                            // The route starts at SDMAppDataUtil's current location; an empty URL
                            // does nothing.
                            String url = LocationUtil.buildRouteUrl(SDMAppDataUtil.getInstance().getCurrentLocation(), data);
                            if (!TextUtils.isEmpty(url)) {
                                Uri gmmIntentUri = Uri.parse(url);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // Pinning the Maps package makes startActivity throw
                                // ActivityNotFoundException when that app is missing, which the
                                // catch turns into openGoogleMaps; other exceptions are only
                                // logged.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                context.startActivity(mapIntent);
                            }
                        }
                    } catch (Exception ex) {
                        LogUtil.debug("SDMMMEDealerDetailView", "mPOINavigateLayout clicked", ex);
                        if (ex instanceof ActivityNotFoundException) {
                            ((SDMBaseActivity) context).openGoogleMaps();
                        }
                    }
                });
        // Events from the embedded dealer view are forwarded unchanged to the same outer callback.
        dealerDetailView.setOnDealerDetailClickInterface((buttonEnum, item) -> {
            if (dealerDetailClickListener != null) {
                dealerDetailClickListener.onDealerButtonClick(buttonEnum, item);
            }
        });
        RxView.clicks(setPreferredButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        showGuestDialog();
                    } else {
                        if (dealerDetailClickListener != null) {
                            dealerDetailClickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_SET_PREFERRED, data);
                        }
                    }
                });
        RxView.clicks(requestServiceButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    // The button's text picks the action: call-dealer text dials the dealer's
                    // phone (dealer data only, and only when the permission dialog returns true);
                    // any other text sends REQUEST_SERVICE.
                    String btnText = requestServiceButton.getText().toString();
                    if (dealerDetailClickListener != null) {
                        if (btnText.equals(context.getString(R.string.app_map_dg_til_call_dealer))) {
                            if (data != null && data instanceof SDMDealerModel) {
                                PermissionHelper.showCallDealerDialog((SDMBaseActivity) context, result -> {
                                    if (result) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + ((SDMDealerModel) data).getPhone()));
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            dealerDetailClickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_REQUEST_SERVICE, data);
                        }
                    }
                });
        RxView.clicks(cpChargeButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    // Only link-account, start-charge and charge-status map to an event; UNEDIT,
                    // null or any other value sends nothing.
                    if (dealerDetailClickListener != null && cpButtonAction != null) {
                        DealerDetailBtnEnum btnEnum = null;
                        if (cpButtonAction == MapCPButtonEnum.CP_MAP_BTN_LINK_ACCOUNT) {
                            btnEnum = DealerDetailBtnEnum.SDM_DEALER_CP_ACCOUNT_LINK;
                        } else if (cpButtonAction == MapCPButtonEnum.CP_MAP_BTN_START_CHARGE) {
                            btnEnum = DealerDetailBtnEnum.SDM_DEALER_CP_START_CHARGE;
                        } else if (cpButtonAction == MapCPButtonEnum.CP_MAP_BTN_CHARGE_STATUS) {
                            btnEnum = DealerDetailBtnEnum.SDM_DEALER_CP_CHARGING_STATUS;
                        }
                        if (btnEnum != null) {
                            dealerDetailClickListener.onDealerButtonClick(btnEnum, data);
                        }
                    }
                });
        RxView.clicks(sendToCarButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) unit -> {
                    // The text is matched in order against five strings, and text matching none
                    // sends nothing. If two of these resources held the same text, the earlier
                    // match would win.
                    String btnText = sendToCarButton.getText().toString();
                    if (dealerDetailClickListener != null) {
                        if (btnText.equals(context.getString(R.string.app_map_btn_send_to_car))) {
                            dealerDetailClickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_SEND_TO_CAR, data);
                        } else if (btnText.equals(context.getString(R.string.app_menu_btn_request_service))) {
                            dealerDetailClickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_REQUEST_SERVICE, data);
                        } else if (btnText.equals(context.getString(R.string.app_home_cv_remote_til_flash))) {
                            dealerDetailClickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_FLASH_LIGHT, data);
                        } else if (btnText.equals(context.getString(R.string.app_home_cv_status_til_vehicle_status))) {
                            dealerDetailClickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_VEHICLE_STATUS, data);
                        } else if (btnText.equals(context.getString(R.string.app_map_dg_til_call_dealer))) {
                            if (data != null && data instanceof SDMDealerModel) {
                                PermissionHelper.showCallDealerDialog((SDMBaseActivity) context, result -> {
                                    if (result) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + ((SDMDealerModel) data).getPhone()));
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Main entry point: all four inputs are stored before the refresh, which reads them, as do
     * later taps.
     */
    public void setData(Object data, MapTabEnum mapTab, int mode, SDMUserVehicleItem selectedVehicle) {
        this.data = data;
        this.mapTab = mapTab;
        this.mode = mode;
        this.selectedVehicle = selectedVehicle;
        // The peek drops to 0 until the delayed pass in adjustSheetLayout sets it from the new
        // content's heights.
        bottomSheetBehavior.setPeekHeight(0);
        refreshDetails();
    }

    private void initViews() {
        topLayout = findViewById(R.id.id_top_layout);
        bottomLayout = findViewById(R.id.id_bottom_layout);
        // BottomSheetBehavior.from throws unless topLayout's layout params carry a
        // BottomSheetBehavior, so the inflated layout must give it one.
        bottomSheetBehavior = BottomSheetBehavior.from(topLayout);
        emptyAreaView = findViewById(R.id.id_coordinator_empty_layout);
        arrowImage = findViewById(R.id.id_poi_top_arrow_image);
        contentScrollLayout = findViewById(R.id.id_poi_detail_content_scroll_layout);
        nameLayout = findViewById(R.id.id_poi_name_layout);
        nameText = findViewById(R.id.id_poi_name_text);
        chargerCountText = findViewById(R.id.id_mjo_charge_station_charger_count_text);
        // Both count badges start hidden; refreshDetails and updateChargeStation show them only
        // when they apply.
        chargerCountText.setVisibility(GONE);
        connectorCountText = findViewById(R.id.id_cp_all_connector_count_text);
        connectorCountText.setVisibility(GONE);
        distanceText = findViewById(R.id.id_poi_distance_text);
        tabLayout = findViewById(R.id.id_tab_layout);
        waypointView = findViewById(R.id.id_poi_waypoint_view);
        shareView = findViewById(R.id.id_poi_share_view);
        favoriteView = findViewById(R.id.id_poi_favorite_view);
        navigateView = findViewById(R.id.id_poi_navigate_view);
        dealerDetailView = findViewById(R.id.id_map_dealer_detail_view);
        cpChargeStationDetailView = findViewById(R.id.id_map_cp_charge_station_detail_view);
        mmeChargeStationDetailView = findViewById(R.id.id_map_mme_charge_station_detail_view);
        mjoChargeStationDetailView = findViewById(R.id.id_map_mjo_charge_station_detail_view);
        findMyCarDetailView = findViewById(R.id.id_map_my_car_detail_view);
        setPreferredButton = findViewById(R.id.id_set_preferred_dealer_btn);
        requestServiceButton = findViewById(R.id.id_request_service_btn);
        cpChargeButton = findViewById(R.id.id_cp_charge_btn);
        cpChargeAuthLayout = findViewById(R.id.id_cp_charge_auth_layout);
        sendToCarButton = findViewById(R.id.id_send_to_car_btn);
        // initListeners must run after every lookup above, since it attaches to these views and to
        // bottomSheetBehavior.
        initListeners();
    }

    private void shareCurrentPoi() {
        try {
            // API 29 and above get a plain chooser over a single plain-text SEND intent.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getShareName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, getShareBody());
                context.startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_map_btn_share_poi)));
            } else {
                // On API 28 and below the chooser is built by hand from each activity that handles
                // plain-text SEND. Activities whose package equals the literal name, which matches
                // this code's own package root, are skipped, so the app is not offered as a share
                // target.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                PackageManager packManager = context.getPackageManager();
                List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                List<Intent> targetedShareIntents = new ArrayList<>();
                for (ResolveInfo resInfo : resolvedInfoList) {
                    String packageName = resInfo.activityInfo.packageName;
                    if (!TextUtils.isEmpty(packageName) && !packageName.equals("com.talrevia.mymazda")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getShareName());
                        intent.putExtra(Intent.EXTRA_TEXT, getShareBody());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        targetedShareIntents.add(intent);
                    }
                }
                if (targetedShareIntents.size() > 0) {
                    // The first explicit intent becomes the chooser's main target and remove(0)
                    // keeps it out of EXTRA_INITIAL_INTENTS, which holds the rest; with no targets
                    // nothing opens.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), context.getString(R.string.app_map_btn_share_poi));
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                    context.startActivity(chooserIntent);
                }
            }
        } catch (Exception ex) {
            // Any failure, such as no activity for the chooser, is only logged.
            LogUtil.debug("SDMMMEDealerDetailView", "sharePOI()", ex);
        }
    }

    private String getShareName() {
        // Reads the displayed name, so it reflects whatever refreshDetails last put in the header.
        return nameText.getText().toString();
    }

    private void showGuestDialog() {
        // A single OK button with no callback; the tapped action is simply not performed.
        DialogHelper.showTwoButtonDialog((SDMBaseActivity) context,
                context.getString(R.string.app_login_btn_guest_mode),
                context.getString(R.string.app_map_dg_ctn_guest_feature_unavailable),
                context.getString(R.string.app_ok), "",
                null);
    }

    /**
     * E.g. name N, address A and no phone give N, A and the map search URL, each on its own line
     * ending in a newline. Empty address or phone lines are left out, while the name and URL lines
     * are always present.
     */
    private String getShareBody() {
        String header = getShareName();
        String addressString = LocationUtil.getAddressOf(data);
        String phoneNumber = LocationUtil.getPhoneNumber(data);

        StringBuilder content = new StringBuilder(header).append("\n");

        if (!TextUtils.isEmpty(addressString)) {
            content.append(addressString).append("\n");
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            content.append(phoneNumber).append("\n");
        }

        content.append(LocationUtil.buildMapSearchUrl(data)).append("\n");

        return content.toString();
    }

    // ---------------------------------------------------------
    // INTERFACES
    // ---------------------------------------------------------

    public interface OnPOIDetailStatusChangeListener {

        /**
         * Receives only EXPANDED or COLLAPSED, mapped from the sheet state in onSheetStateChanged,
         * and never while the My Car tab is shown.
         */
        void onSheetStateChanged(int newState);
    }

    public interface EmptyAreaTouchListener {

        /**
         * Receives each raw touch on emptyAreaView, before this view's own onTouchEvent decides
         * whether it is consumed.
         */
        void onEmptyAreaTouch(MotionEvent ev);
    }
}
