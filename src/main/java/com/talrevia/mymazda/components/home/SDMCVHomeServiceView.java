/*
 * Shows a home-screen service card for the selected vehicle and routes taps, upward swipes and
 * service-button clicks to the right action. The constructor inflates the layout and looks up the
 * child views once. It then picks the oil or maintenance section and the button label from the
 * vehicle type and feature flags, and binds the listeners. Callers push data in afterwards:
 * updateHealthReport resets every field to placeholders and fills them from the cached health
 * report in SDMAppDataUtil, and refreshMaintenanceWarning shows or hides the warning banner from
 * inbox data. The touch listener reads that banner's visibility to decide whether a tap is logged
 * as opening a notification.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.DialogHelper;
import app.util.LogUtil;
import app.util.PermissionHelper;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.home.SDMHealthReportActivity;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.components.SDMTextImageView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.cv.inbox.SDMVehicleRegularMntInfo;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SDMCVHomeServiceView extends FrameLayout {

    /**
     * Kept from the constructor and used to start activities; several click paths cast it to
     * SDMCVHomeActivity, so those paths need the view to be hosted in that activity or the cast
     * throws.
     */
    private final Context context;
    /**
     * Gesture state for the current touch sequence: 0 after ACTION_DOWN, and 2 once a vertical
     * drag passes the threshold, so the later ACTION_UP is not treated as a tap.
     */
    private int touchState;
    /**
     * Y position of the last ACTION_DOWN, in pixels relative to the touched view; each move is
     * measured against it.
     */
    private float touchDownY;

    private LinearLayout rootLayout;
    private LinearLayout oilLayout;
    private SDMTextImageView maintenanceWarningView;
    private TextView remainingDistanceText;
    private TextView remainingStatusText;
    private SDMImageTextImageView oilAmountView;

    private LinearLayout maintenanceLayout;
    private TextView nextMilestoneDateText;
    private TextView nextMilestoneDateDesc;
    private TextView nextMilestoneText;
    private TextView nextMilestoneLabel;

    private Button scheduleServiceButton;

    /**
     * Callback for the request-service path of the button; it may stay null, and then that path
     * does nothing.
     */
    private ServiceRequestListener serviceRequestListener;

    public interface ServiceRequestListener {
        void onServiceRequest();
    }

    public void setOnServiceRequestClickListener(ServiceRequestListener onServiceRequestClickListener) {
        this.serviceRequestListener = onServiceRequestClickListener;
    }

    public SDMCVHomeServiceView(Context context) {
        this(context, null);
    }

    public SDMCVHomeServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initViews, because initViews finds its child views in the layout
     * just attached to this frame.
     */
    private SDMCVHomeServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_cv_home_service_view, this);
        initViews();
    }

    private void launchHealthReport() {
        Intent intent = new Intent();
        intent.setClass(context, SDMHealthReportActivity.class);
        context.startActivity(intent);
    }

    private void bindListeners() {
        // Turns each gesture into either a tap or a drag. Example: down at y=200 and then a move
        // to y=170 gives a change of -30, past the 25-pixel threshold upward, so the report opens
        // at once and touchState becomes 2; the following ACTION_UP then breaks out without
        // opening it again. A move only to y=190 stays under the threshold, so the ACTION_UP
        // counts as a tap.
        rootLayout.setOnTouchListener((view, motionEvent) -> {
            LogUtil.debug("onTouch", "MotionEvent = " + motionEvent);
            final int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    this.touchState = 0;
                    this.touchDownY = motionEvent.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float moveY = motionEvent.getY();
                    // Only the first move that crosses the threshold acts, because both branches
                    // require touchState 0 and then set it to 2.
                    if ((moveY - this.touchDownY < 0)
                            && Math.abs(moveY - this.touchDownY) > 25
                            && this.touchState == 0) {
                        this.touchState = 2;
                        // swiping up also opens the report
                        launchHealthReport();
                    } else if ((moveY - this.touchDownY > 0)
                            && Math.abs(moveY - this.touchDownY) > 25
                            && this.touchState == 0) {
                        // A downward drag past the threshold opens nothing but still marks the
                        // gesture, so releasing it is not taken as a tap.
                        this.touchState = 2;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (this.touchState != 0) {
                        break;
                    }
                    // The tap is logged as opening a notification only while the warning banner
                    // set by refreshMaintenanceWarning is showing; the report opens either way.
                    if (maintenanceWarningView != null && maintenanceWarningView.getVisibility() == View.VISIBLE) {
                        AnalyticsTracker.trackPoiAction(
                                "vehicle_service",
                                null, null, null, null, null, null,
                                "overview",
                                "notifications",
                                "button",
                                "view_notification_detail");
                    }
                    // Execution then continues into the ACTION_OUTSIDE and ACTION_CANCEL case,
                    // which only breaks.
                    launchHealthReport();
                }
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL: {
                    break;
                }
            }
            // Returning true consumes every event, which keeps the later MOVE and UP events of the
            // same gesture coming to this listener.
            return true;
        });

        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap triggers one action. The handler takes exactly one path, in priority
        // order: a guest user gets a notice, then the request-service flags hand off to the
        // listener, then the schedule flags open the dealer's booking page, then the call-dealer
        // flag offers to dial the dealer. Flags are read at click time, not at construction.
        RxView.clicks(scheduleServiceButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> {
                    boolean isGuest = SDMAppDataUtil.getInstance().isGuest();
                    if (isGuest) {
                        ((SDMCVHomeActivity) context).showGuestModeUnavailable();
                        return;
                    }

                    // Either request-service flag takes precedence over all the later branches,
                    // even when their flags are also on.
                    if (FeatureFlags.isRequestServiceEnabled() || FeatureFlags.isRequestServiceCallbackEnabled()) {
                        if (serviceRequestListener != null) {
                            serviceRequestListener.onServiceRequest();
                        }
                    } else if (FeatureFlags.isScheduleServiceEnabled() || FeatureFlags.isDealerScheduleEnabled()) {
                        AnalyticsTracker.trackPoiAction(
                                "vehicle_service",
                                null, null, null, null, null, null,
                                "overview",
                                "vehicle_service",
                                "cta",
                                "schedule_service");
                        ((SDMCVHomeActivity) context).checkPreferredDealer(SDMAppDataUtil.getInstance().getSelectedVehicle(), () -> {
                            // Runs as the callback of checkPreferredDealer; the dealer is read
                            // from the shared data cache at callback time rather than passed in.
                            SDMDealerModel dealerModel = SDMAppDataUtil.getInstance().getPreferredDealer();
                            // A missing dealer, or a dealer with an empty service URL, falls to
                            // the unavailable dialog instead of opening a link.
                            if (dealerModel != null && !TextUtils.isEmpty(dealerModel.getServiceUrl())) {
                                String eventLabel = "schedule-service";
                                ConductorUtils.sendEventOnly(eventLabel);
                                ((SDMCVHomeActivity) context).openUrl(dealerModel.getServiceUrl(), false);

                            } else {
                                DialogHelper.showTwoButtonDialog((SDMCVHomeActivity) context,
                                        context.getString(R.string.app_home_service_dg_til_schedule_service_unavailable),
                                        context.getString(R.string.app_home_service_dg_ctn_schedule_service_unavailable),
                                        context.getString(R.string.app_ok), null, null);
                            }
                        }, null);
                    } else if (FeatureFlags.isCallDealerEnabled()) {
                        // The dealer lookup runs only after the user confirms the call dialog,
                        // which passes ok as true.
                        PermissionHelper.showCallDealerDialog((SDMCVHomeActivity) context, (ok) -> {
                            if (ok) {
                                ((SDMCVHomeActivity) context).checkPreferredDealer(SDMAppDataUtil.getInstance().getSelectedVehicle(), () -> {
                                    SDMDealerModel dealerModel = SDMAppDataUtil.getInstance().getPreferredDealer();
                                    if (dealerModel != null && !TextUtils.isEmpty(dealerModel.getPhone())) {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and does not place the call itself; with no phone number
                                        // on record nothing happens.
                                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                        callIntent.setData(Uri.parse("tel:" + dealerModel.getPhone()));
                                        context.startActivity(callIntent);
                                    }
                                }, null);
                            }
                        });
                    }
                });
    }

    /**
     * Resets every data field to its placeholder, a dash with the distance unit or a bare dash, in
     * neutral colors. This keeps stale values from an earlier report from remaining when the new
     * report lacks a field. The status label text follows the call-dealer flag, matching the label
     * that updateHealthReport writes in that mode.
     */
    private void updateStatusText() {
        if (FeatureFlags.isCallDealerEnabled()) {
            remainingStatusText.setText(context.getString(R.string.app_home_cv_status_lab_driving_range));
            remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
        } else {
            remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
            remainingStatusText.setText(context.getString(R.string.app_health_report_lab_service_due_soon));
        }

        remainingDistanceText.setTextColor(getResources().getColor(android.R.color.white, null));
        remainingDistanceText.setText("- " + VehicleHelper.getDistanceUnit());
        // The oil-amount placeholder is a large 30sp dash, while the real oil states written in
        // updateHealthReport use 16sp.
        oilAmountView.setRightTitleStyle("- ", AppUtils.spToPx(context, 30), context.getColor(R.color.color9b9b9b));

        nextMilestoneDateText.setText("- ");
        nextMilestoneDateDesc.setText(R.string.app_health_report_lab_next_milestone_date);
        nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
        nextMilestoneDateText.setTextColor(getResources().getColor(android.R.color.white, null));

        nextMilestoneText.setText("- " + VehicleHelper.getDistanceUnit());
        nextMilestoneText.setTextColor(getResources().getColor(android.R.color.white, null));
        nextMilestoneLabel.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
    }

    /**
     * Runs once, from the constructor, so the section and button choices reflect the vehicle and
     * flags at that moment. bindListeners is called last because it needs rootLayout and
     * scheduleServiceButton already assigned.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.id_vhr_root_layout);
        oilLayout = findViewById(R.id.id_oil_layout);
        maintenanceWarningView = findViewById(R.id.id_maintenance_warning_view);
        remainingDistanceText = findViewById(R.id.id_remaining_distance_txt);
        remainingStatusText = findViewById(R.id.id_remaining_status_txt);
        oilAmountView = findViewById(R.id.id_oil_amount_view);

        maintenanceLayout = findViewById(R.id.id_maintenance_layout);
        nextMilestoneDateText = findViewById(R.id.id_next_milestone_date_text);
        nextMilestoneDateDesc = findViewById(R.id.id_next_milestone_date_desc);
        nextMilestoneText = findViewById(R.id.id_next_milestone_text);
        nextMilestoneLabel = findViewById(R.id.id_next_milestone_label);

        scheduleServiceButton = findViewById(R.id.id_schedule_service_btn);

        // Only an EV for which isSupportRex is false shows the maintenance milestone section;
        // every other vehicle, including a null selection, shows the oil section.
        if ((SDMAppDataUtil.getInstance().getSelectedVehicle() != null)
                && (SDMAppDataUtil.getInstance().getSelectedVehicle().isEVVehicle())
                && !SDMAppDataUtil.getInstance().getSelectedVehicle().isSupportRex()) {
            oilLayout.setVisibility(GONE);
            maintenanceLayout.setVisibility(VISIBLE);
        } else {
            oilLayout.setVisibility(VISIBLE);
            maintenanceLayout.setVisibility(GONE);
        }

        // The label is chosen in priority order: call dealer, then request service, then schedule
        // service.
        if (FeatureFlags.isCallDealerEnabled()) {
            remainingStatusText.setText(context.getString(R.string.app_home_cv_status_lab_driving_range));

            scheduleServiceButton.setText(R.string.app_map_dg_til_call_dealer);
        } else if (FeatureFlags.isRequestServiceEnabled()) {
            remainingStatusText.setText(context.getString(R.string.app_health_report_lab_service_due_soon));
            scheduleServiceButton.setText(R.string.app_menu_btn_request_service);
            // Only under the request-service flag can the button be hidden, which happens when the
            // current user does not support requesting service.
            if (SDMAppDataUtil.getInstance().supportRequestServiceForUser()) {
                //request service
                scheduleServiceButton.setVisibility(VISIBLE);
            } else {
                scheduleServiceButton.setVisibility(GONE);
            }
        } else {
            remainingStatusText.setText(context.getString(R.string.app_health_report_lab_service_due_soon));
            scheduleServiceButton.setText(R.string.app_menu_btn_schedule_service);
        }

        bindListeners();
    }

    /**
     * Public so the host can call it when inbox data changes. A non-null warning from the inbox
     * filter shows the banner with its title, and null hides it.
     */
    public void refreshMaintenanceWarning() {
        SDMInboxInfo healthReportWarningInfo = SDMInboxDataUtil.getInstance().filterHealthReportWarning();
        if (healthReportWarningInfo != null) {
            maintenanceWarningView.setVisibility(VISIBLE);
            maintenanceWarningView.setTitle(healthReportWarningInfo.getMessageTitle());
        } else {
            maintenanceWarningView.setVisibility(GONE);
        }
    }

    /**
     * Fills the card from the cached health report. Only the first remote info entry is read; if
     * the report, its list or that first entry is missing, the placeholders written by
     * updateStatusText stay. The EV milestone part and the oil part are separate checks on the
     * selected vehicle.
     */
    public void updateHealthReport() {
        updateStatusText();

        SDMHealthReportResponse healthReportInfo = SDMAppDataUtil.getInstance().getHealthReportInfo();
        if (healthReportInfo != null
                && healthReportInfo.getRemoteInfos() != null
                && healthReportInfo.getRemoteInfos().size() > 0) {

            SDMHealthReportInfo remoteInfo = null;
            List<SDMHealthReportInfo> remoteInfos = healthReportInfo.getRemoteInfos();

            // A null first entry is not skipped in favor of later ones; it leaves remoteInfo null
            // and nothing more is written.
            if (remoteInfos.get(0) != null) {
                remoteInfo = remoteInfos.get(0);
            }

            if (remoteInfo != null) {
                SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();

                if ((vehicleItem != null) && vehicleItem.isEVVehicle() && (remoteInfo.getRegularMntInformation() != null)) {

                    SDMVehicleRegularMntInfo vehicleRegularMntInfo = remoteInfo.getRegularMntInformation();

                    // An invalid set date shows a bare dash. Otherwise the date is formatted as
                    // month and year, and its description is chosen in priority order: past due,
                    // due, almost due, then the default label.
                    if (vehicleRegularMntInfo.isMntSetDateInvalid()) {
                        nextMilestoneDateText.setText("-");
                        nextMilestoneDateDesc.setText(R.string.app_health_report_lab_next_milestone_date);
                        nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                        nextMilestoneDateText.setTextColor(getResources().getColor(android.R.color.white, null));
                    } else {
                        nextMilestoneDateText.setText(DateFormatUtils.formatEgiftMonthYear(vehicleRegularMntInfo.getSetDetailDate()));
                        nextMilestoneDateText.setTextColor(getResources().getColor(android.R.color.white, null));

                        if (vehicleRegularMntInfo.isPastDue()) {
                            nextMilestoneDateDesc.setText(R.string.app_health_report_lab_milestone_past_due);
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.colorff002b, null));
                        } else if (vehicleRegularMntInfo.isDue()) {
                            nextMilestoneDateDesc.setText(R.string.app_health_report_lab_milestone_due);
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.colorff002b, null));
                        } else if (vehicleRegularMntInfo.isAlmostDue()) {
                            nextMilestoneDateDesc.setText(R.string.app_health_report_lab_milestone_almost_due);
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color907963, null));
                        } else {
                            nextMilestoneDateDesc.setText(R.string.app_health_report_lab_next_milestone_date);
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                        }
                    }

                    // The milestone distance is written whether or not the set date is valid.
                    nextMilestoneText.setText(vehicleRegularMntInfo.getFormatMntSetDist());
                    nextMilestoneText.setTextColor(getResources().getColor(android.R.color.white, null));
                    nextMilestoneLabel.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                }

                // Matches the oil-section condition in initViews, except that a null vehicle shows
                // the oil section there but updates nothing here.
                if ((vehicleItem != null) && (!vehicleItem.isEVVehicle() || (vehicleItem.isEVVehicle() && vehicleItem.isSupportRex()))) {
                    boolean forceUrgentDue = false;
                    boolean nearFutureDue = false;

                    int amountExceed = remoteInfo.getWngOilAmountExceed();
                    // An oil-excess flag of 1 outranks a shortage flag of 1, and any other values
                    // show the normal label.
                    if (amountExceed == 1) {
                        oilAmountView.setRightTitleStyle(context.getString(R.string.app_health_report_lab_oil_high),
                                AppUtils.spToPx(context, 16),
                                context.getColor(R.color.colorff002b));
                    } else if (remoteInfo.getWngOilShortage() == 1) {
                        oilAmountView.setRightTitleStyle(context.getString(R.string.app_health_report_lab_oil_low),
                                AppUtils.spToPx(context, 16),
                                context.getColor(R.color.colorff002b));
                    } else {
                        oilAmountView.setRightTitleStyle(context.getString(R.string.app_health_report_lab_oil_normal),
                                AppUtils.spToPx(context, 16),
                                context.getColor(R.color.color9b9b9b));
                    }

                    if (remoteInfo.getOilMntInformation() != null) {
                        // Remaining oil distance sets the state. In kilometers, 0 or less is
                        // urgent and 1 to 999 is near; in miles the near limit is 599. Example:
                        // 450 miles sets nearFutureDue, 0 km sets forceUrgentDue and 1200 km sets
                        // neither. A null distance sets neither flag.
                        if (VehicleHelper.isKilometerUnit()) {
                            Integer distance = remoteInfo.getOilMntInformation().getOriginRemOilDistK();
                            if (distance != null && distance <= 0) {
                                forceUrgentDue = true;
                            } else if (distance != null && distance < 1000) {
                                nearFutureDue = true;
                            }
                        } else {
                            Integer distance = remoteInfo.getOilMntInformation().getOriginRemOilDistMile();
                            if (distance != null && distance <= 0) {
                                forceUrgentDue = true;
                            } else if (distance != null && distance < 600) {
                                nearFutureDue = true;
                            }
                        }

                        // With call dealer on, the status label stays the driving-range text, and
                        // the distance shows only when urgent or near; otherwise it keeps the
                        // placeholder.
                        if (FeatureFlags.isCallDealerEnabled()) {
                            remainingStatusText.setText(context.getString(R.string.app_home_cv_status_lab_driving_range));
                            remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                            if (forceUrgentDue) {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.colorff002b, null));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                            } else if (!nearFutureDue) {
                                remainingDistanceText.setTextColor(getResources().getColor(android.R.color.white, null));
                                remainingDistanceText.setText("- " + VehicleHelper.getDistanceUnit());
                            } else {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.color907963, null));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                            }
                        } else {
                            // Without call dealer the distance always shows, and the status label
                            // and both colors step from due soon, to due when near, to due now
                            // when urgent.
                            if (forceUrgentDue) {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.colorff002b, null));
                                remainingStatusText.setTextColor(getResources().getColor(R.color.colorff002b, null));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                                remainingStatusText.setText(context.getString(R.string.app_health_report_lab_service_due_now));
                            } else if (!nearFutureDue) {
                                remainingDistanceText.setTextColor(getResources().getColor(android.R.color.white, null));
                                remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                                remainingStatusText.setText(context.getString(R.string.app_health_report_lab_service_due_soon));
                            } else {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.color907963, null));
                                remainingStatusText.setTextColor(getResources().getColor(R.color.color907963, null));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                                remainingStatusText.setText(context.getString(R.string.app_health_report_lab_service_due));
                            }
                        }
                    }
                }
            }
        }
    }
}
