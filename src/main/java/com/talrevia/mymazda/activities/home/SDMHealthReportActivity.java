/*
 * Shows a vehicle health report: oil service distance, oil level, SCR tank level, next maintenance
 * milestone, service light and tyre states, plus a banner for the latest health warning from the
 * inbox. onCreateActivity loads the selected vehicle and warning into fields, then bindViews picks
 * visible sections by market flag and vehicle type. updateReportViews fills them by first
 * resetting placeholders and then writing values from the cached report. Pull-to-refresh goes
 * through ReportUpdateCallback and then InboxListCallback; tapping the banner goes through
 * AlertReadCallback. All three callbacks reach back into the package-private fields.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.PermissionHelper;
import app.util.TrackingParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.components.SDMTextImageView;
import com.talrevia.mymazda.components.home.SDMCVStatusVehicleView;
import com.talrevia.mymazda.components.home.SDMHealthReportAlertPop;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxIdModel;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.cv.inbox.SDMVehicleRegularMntInfo;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleTPMSInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;
import lib.statusbar.StatusBarUtil;


public class SDMHealthReportActivity extends SDMBaseActivity {
    /**
     * This is package-private so ReportUpdateCallback can stop the refresh spinner on success and
     * on error.
     */
    SwipeRefreshLayout refreshLayout;
    private TextView updateDateText;
    private ScrollView scrollView;
    private ImageView glowImage, vehicleImage;
    private TextView vehicleNameText, mileageText;
    /**
     * This is package-private so the inbox and alert callbacks can show, title or hide the warning
     * banner directly.
     */
    SDMTextImageView maintenanceWarningView;
    private TextView remainingDistanceText, remainingStatusText;
    private LinearLayout oilLayout;
    private SDMImageTextImageView oilAmountView, serviceScrView;
    private LinearLayout serviceScrLayout;
    private TextView nextMilestoneDateText, nextMilestoneDateDesc, nextMilestoneText, nextMilestoneLabel;
    private LinearLayout vehicleStatusLayout;
    private SDMCVStatusVehicleView vehicleStatusView;
    private TextView tireUpdateTimeText;
    private SDMImageTextImageView serviceLightView, tirePressureBatteryView,
            tirePressureView, tireMonitoringSystemView;
    private LinearLayout tirePressureBatteryLayout;
    private LinearLayout tire65Layout;
    private Button scheduleServiceButton;
    private TextView refreshNoteText;
    private ImageView oilDividerView, healthLightImage;

    /**
     * Holds the latest health warning picked from the inbox cache by loadSelectedData. A null
     * value hides the banner, and markAlertRead then sends nothing.
     */
    SDMInboxInfo inboxInfo;
    /**
     * This is a snapshot taken in loadSelectedData and read by bindViews, updateReportViews and
     * the schedule button. updateStatusViews and loadVehicleImage instead read SDMAppDataUtil
     * directly.
     */
    private SDMUserVehicleItem selectedVehicle;

    /**
     * Each request builds its own SDMRemoteViewModel. The reply goes to ReportUpdateCallback,
     * which turns off the refresh spinner and redraws the screen.
     */
    private void fetchHealthReport() {
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchHealthReport(false, new ReportUpdateCallback(this));
    }

    /**
     * This is package-private because ReportUpdateCallback calls it after a successful refresh. It
     * requests the inbox list with 2 and every group code from InboxHelper, and InboxListCallback
     * stores the result.
     */
    final void fetchInboxList() {
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchInboxList(2, InboxHelper.getAllGroupCodes(), new InboxListCallback(this));
    }

    private void setupListeners() {
        // Pulling down tracks the gesture and requests a new report. The spinner stays on until
        // ReportUpdateCallback stops it on either outcome.
        refreshLayout.setOnRefreshListener(() -> {
            AnalyticsTracker.trackPoiAction("vehicle_service", null, null, null, null, null, null, "detail_view",
                    "vehicle_service", "pull", "refresh");
            fetchHealthReport();
        });

        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child is taken as the scroll content, and diff is how far its bottom lies
            // beyond the visible bottom, adjusted by padding. The light image hides once diff is
            // under 10 pixels. Example with zero padding: bottom 2000 and height 800 give diff 200
            // at scrollY 1000 (shown) and diff 5 at scrollY 1195 (hidden).
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            int diff = (view.getBottom() -
                    (scrollView.getHeight() + scrollView.getScrollY() - view.getPaddingTop() - view.getPaddingBottom()));
            healthLightImage.setVisibility(diff < 10 ? View.INVISIBLE : View.VISIBLE);
        });

        bindClick(maintenanceWarningView, o -> {
            AnalyticsTracker.trackPoiAction("vehicle_service", null, null, null, null, null, null, "detail_view",
                    "notifications", "button", "view_notification_detail");
            // The popup gets the current inboxInfo, and the read request goes out right after it
            // opens. AlertReadCallback then reloads inboxInfo, so the banner may switch to another
            // warning or hide.
            SDMHealthReportAlertPop alertPop = new SDMHealthReportAlertPop(SDMHealthReportActivity.this, inboxInfo);
            alertPop.showPopupWindow();
            markAlertRead();
        });

        bindClick((View) scheduleServiceButton, o -> {
            // Guests get the unavailable notice and no tracking event. Every other user is tracked
            // and then routed by market flag.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestModeUnavailable();
            } else {
                AnalyticsTracker.trackPoiAction("vehicle_service", null, null, null, null, null, null, "detail_view",
                        "vehicle_service", "cta", "schedule_service");
                // MME or MA opens the in-app service request, and MNAO or MCI opens the preferred
                // dealer's service page. MJO asks for confirmation and then opens the dialer. A
                // market matching none of these gets only the tracking call.
                if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
                    openServiceRequest(null, null, false);
                } else if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI()) {
                    // The dealer is read from SDMAppDataUtil inside the lambda given to
                    // checkPreferredDealer, not before the call. A null dealer or empty service
                    // URL shows the unavailable message; otherwise an event is sent and the URL
                    // opens in a web view.
                    checkPreferredDealer(selectedVehicle, () -> {
                        SDMDealerModel dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
                        if (dealer != null && !TextUtils.isEmpty(dealer.getServiceUrl())) {
                            ConductorUtils.sendEventOnly("schedule-service");
                            openWebView(dealer.getServiceUrl(), false);
                        } else {
                            showScheduleServiceUnavailable();
                        }
                    }, null);
                } else if (FeatureFlags.isMarketMJO()) {
                    PermissionHelper.showCallDealerDialog(this, confirmed -> {
                        if (confirmed) {
                            // The dealer check runs only after the user confirms the call dialog;
                            // declining does nothing.
                            checkPreferredDealer(selectedVehicle, () -> {
                                SDMDealerModel d = SDMAppDataUtil.getInstance().getPreferredDealer();
                                // Without a dealer or phone number nothing is dialled and no
                                // message is shown. ACTION_DIAL only fills the number into the
                                // dialer; the user still places the call.
                                if (d == null || TextUtils.isEmpty(d.getPhone())) {
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:"+d.getPhone()));
                                startActivity(intent);
                            }, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Must run before bindViews, because the layout choices there read selectedVehicle and
     * updateReportViews reads inboxInfo. The callbacks call it again so both fields follow the
     * latest cached data.
     */
    final void loadSelectedData() {
        inboxInfo = SDMInboxDataUtil.getInstance().filterHealthReportWarning();
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // This event is sent on every call, so opening the screen and each callback success each
        // send one.
        ConductorUtils.sendEventWithParams("health-report", TrackingParams.buildHealthReportParams("health-report"));
    }

    /**
     * Resets every field to its "-" placeholder and default colour, so a value missing from a
     * later report never keeps stale text. updateReportViews calls this first and then
     * overwrites whatever the report provides.
     */
    private void updateStatusViews() {
        String prefixText = getString(R.string.app_vehicle_status_lab_last_updated_time);
        String updateTimeText = AppUtils.formatString(prefixText, "-");
        updateDateText.setText(updateTimeText);
        // Calling this here means every report redraw also reloads the vehicle picture and glow.
        loadVehicleImage();
        // The name is only set when a vehicle is selected; otherwise the text view keeps whatever
        // it showed before.
        if (SDMAppDataUtil.getInstance().getSelectedVehicle() != null) {
            vehicleNameText.setText(SDMAppDataUtil.getInstance().getSelectedVehicle().getModelName());
            adjustTextSize(vehicleNameText);
        }

        String unitText = VehicleHelper.getDistanceUnit();
        mileageText.setText("- " + unitText);

        // MJO labels the large distance as driving range. Other markets use the service-due-soon
        // label, which updateReportViews may replace with due or due-now wording.
        if (FeatureFlags.isMarketMJO()) {
            remainingStatusText.setText(getString(R.string.app_home_cv_status_lab_driving_range));
            remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
        } else {
            remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
            remainingStatusText.setText(getString(R.string.app_health_report_lab_service_due_soon));
        }
        remainingDistanceText.setTextColor(getResources().getColor(android.R.color.white, null));
        unitText = VehicleHelper.getDistanceUnit();
        remainingDistanceText.setText("- " + unitText);

        // Placeholders use 30 sp, while updateReportViews writes real values at 16 sp, so the text
        // size changes once data arrives.
        oilAmountView.setRightTitleStyle("- ", AppUtils.spToPx(this, 30), getColor(R.color.color9b9b9b));
        serviceScrView.setRightTitleStyle("- ", AppUtils.spToPx(this, 30), getColor(R.color.color9b9b9b));

        nextMilestoneDateText.setText("- ");

        nextMilestoneDateDesc.setText(getString(R.string.app_health_report_lab_next_milestone_date));
        nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
        nextMilestoneDateText.setTextColor(getResources().getColor(android.R.color.white, null));

        unitText = VehicleHelper.getDistanceUnit();
        nextMilestoneText.setText("- " + unitText);
        nextMilestoneText.setTextColor(getResources().getColor(android.R.color.white, null));
        nextMilestoneLabel.setTextColor(getResources().getColor(R.color.color9b9b9b, null));

        prefixText = getString(R.string.app_vehicle_status_lab_last_updated_time);
        String tpmsDateText = AppUtils.formatString(prefixText, "- ");
        // The tyre timestamp starts as "- " and updateReportViews overwrites it outside MJO even
        // when the time is invalid.
        tireUpdateTimeText.setText(tpmsDateText);

        serviceLightView.setRightTitleStyle("- ", AppUtils.spToPx(this, 30), getColor(R.color.color9b9b9b));
        tirePressureBatteryView.setRightTitleStyle("- ", AppUtils.spToPx(this, 30), getColor(R.color.color9b9b9b));
        tirePressureView.setRightTitleStyle("- ", AppUtils.spToPx(this, 30), getColor(R.color.color9b9b9b));
        tireMonitoringSystemView.setRightTitleStyle("- ", AppUtils.spToPx(this, 30), getColor(R.color.color9b9b9b));

        // The status view is reset only outside MJO, matching bindViews, which hides its layout
        // for MJO.
        if (!FeatureFlags.isMarketMJO()) {
            vehicleStatusView.resetVehicleViews();
        }
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_health_report_til_health_report));
        setLeftClickListener(this::onBackPressed);
    }

    /**
     * The vehicle picture and glow are shown only when VehicleHelper returns a bitmap. A null
     * bitmap or any exception hides both images, and the exception is logged.
     */
    private void loadVehicleImage() {
        SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        try {
            Bitmap vehicleBitmap = VehicleHelper.loadVehicleJellybean(SDMHealthReportActivity.this, true, vehicle);
            if (vehicleBitmap != null) {
                glowImage.setImageDrawable(ContextCompat.getDrawable(SDMHealthReportActivity.this, VehicleHelper.getVehicleGlowResId(vehicle, true)));
                glowImage.setVisibility(View.VISIBLE);
                vehicleImage.setVisibility(View.VISIBLE);
                // Both listener methods return false, so Glide goes on to update the target as it
                // would without a listener.
                Glide.with(SDMHealthReportActivity.this).load(vehicleBitmap).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(vehicleImage);
            } else {
                glowImage.setVisibility(View.INVISIBLE);
                vehicleImage.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            glowImage.setVisibility(View.INVISIBLE);
            vehicleImage.setVisibility(View.INVISIBLE);
            logError(SDMHealthReportActivity.class.getSimpleName(), "initVehicleImage", e);
        }
    }

    private void bindViews() {
        setupToolbar();

        // Every view must be found before the visibility choices below, setupListeners and
        // updateReportViews, all of which use these fields.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_refresh_layout);
        updateDateText = (TextView) findViewById(R.id.id_update_date_text);
        scrollView = (ScrollView) findViewById(R.id.id_health_report_scroll);
        glowImage = (ImageView) findViewById(R.id.id_glow_image);
        vehicleImage = (ImageView) findViewById(R.id.id_vehicle_image);
        vehicleNameText = (TextView) findViewById(R.id.id_vehicle_name_text);
        mileageText = (TextView) findViewById(R.id.id_vehicle_mileage_text);
        maintenanceWarningView = (SDMTextImageView) findViewById(R.id.id_maintenance_warning_view);
        remainingDistanceText = (TextView) findViewById(R.id.id_remaining_distance_txt);
        remainingStatusText = (TextView) findViewById(R.id.id_remaining_status_txt);
        oilLayout = (LinearLayout) findViewById(R.id.id_oil_layout);
        oilAmountView = (SDMImageTextImageView) findViewById(R.id.id_oil_amount_view);
        serviceScrLayout = (LinearLayout) findViewById(R.id.id_service_scr_layout);
        serviceScrView = (SDMImageTextImageView) findViewById(R.id.id_service_scr_view);
        oilDividerView = (ImageView) findViewById(R.id.id_oil_divider_view);

        nextMilestoneDateText = (TextView) findViewById(R.id.id_next_milestone_date_text);
        nextMilestoneDateDesc = (TextView) findViewById(R.id.id_next_milestone_date_desc);
        nextMilestoneText = (TextView) findViewById(R.id.id_next_milestone_text);
        nextMilestoneLabel = (TextView) findViewById(R.id.id_next_milestone_label);
        vehicleStatusLayout = (LinearLayout) findViewById(R.id.id_vehicle_status_layout);
        vehicleStatusView = (SDMCVStatusVehicleView) findViewById(R.id.id_vehicle_status_view);
        tireUpdateTimeText = (TextView) findViewById(R.id.id_tire_update_time_text);
        refreshNoteText = (TextView) findViewById(R.id.id_health_report_refresh_note_text);
        serviceLightView = (SDMImageTextImageView) findViewById(R.id.id_service_light_view);
        tirePressureBatteryLayout = (LinearLayout) findViewById(R.id.id_tire_pressure_battery_layout);
        tirePressureBatteryView = (SDMImageTextImageView) findViewById(R.id.id_tire_pressure_battery_view);
        tire65Layout = (LinearLayout) findViewById(R.id.id_tire_65_layout);
        tirePressureView = (SDMImageTextImageView) findViewById(R.id.id_tire_pressure_view);
        tireMonitoringSystemView = (SDMImageTextImageView) findViewById(R.id.id_tire_monitoring_system_view);
        scheduleServiceButton = (Button) findViewById(R.id.id_schedule_service_btn);
        healthLightImage = (ImageView) findViewById(R.id.id_health_light_image);

        // An EV shows the oil section only when isSupportRex is true, and never shows the SCR
        // section. updateReportViews uses the same condition to decide whether to fill the oil
        // values.
        if (selectedVehicle!=null && selectedVehicle.isEVVehicle()) {
            mileageText.setTextColor(getColor(R.color.colorb0afe8));
            if (selectedVehicle.isSupportRex()) {
                oilLayout.setVisibility(View.VISIBLE);
                oilDividerView.setVisibility(View.VISIBLE);
            } else {
                oilLayout.setVisibility(View.GONE);
                oilDividerView.setVisibility(View.GONE);
            }
            serviceScrLayout.setVisibility(View.GONE);
        } else {
            // A non-EV, or no selected vehicle, always shows the oil section. SCR appears only for
            // a selected vehicle whose isSupportScr is true.
            mileageText.setTextColor(getColor(R.color.color907963));
            oilLayout.setVisibility(View.VISIBLE);
            oilDividerView.setVisibility(View.VISIBLE);
            if (selectedVehicle!=null && selectedVehicle.isSupportScr()) {
                serviceScrLayout.setVisibility(View.VISIBLE);
            } else {
                serviceScrLayout.setVisibility(View.GONE);
            }

        }

        // Outside MJO the status layout and refresh note show unless the vehicle is Gen65, and
        // they also show when no vehicle is selected. MJO always hides them. Example: a Gen65
        // vehicle outside MJO hides them and gets tire65Layout below instead.
        if (!FeatureFlags.isMarketMJO()) {
            if (selectedVehicle==null || !selectedVehicle.isGen65()) {
                vehicleStatusLayout.setVisibility(View.VISIBLE);
                refreshNoteText.setVisibility(View.VISIBLE);
            } else {
                vehicleStatusLayout.setVisibility(View.GONE);
                refreshNoteText.setVisibility(View.GONE);
            }
        } else {
            vehicleStatusLayout.setVisibility(View.GONE);
            refreshNoteText.setVisibility(View.GONE);
        }

        // Outside MJO exactly one tyre layout shows: tire65Layout for Gen65 and the battery layout
        // otherwise. MJO hides both, and updateReportViews skips filling them there.
        if (FeatureFlags.isMarketMJO()) {
            tirePressureBatteryLayout.setVisibility(View.GONE);
            tire65Layout.setVisibility(View.GONE);
        } else {
            if (selectedVehicle!=null && selectedVehicle.isGen65()) {
                tirePressureBatteryLayout.setVisibility(View.GONE);
                tire65Layout.setVisibility(View.VISIBLE);
            } else {
                tirePressureBatteryLayout.setVisibility(View.VISIBLE);
                tire65Layout.setVisibility(View.GONE);
            }
        }

        // MJO relabels the button for calling the dealer. MME shows it only when request service
        // is supported for the user. Other markets only set the label and leave its visibility as
        // the layout defines it.
        if (FeatureFlags.isMarketMJO()) {
            scheduleServiceButton.setText(R.string.app_map_dg_til_call_dealer);
        } else if (FeatureFlags.isMarketMME()) {
            scheduleServiceButton.setText(getString(R.string.app_menu_btn_request_service));
            if (SDMAppDataUtil.getInstance().supportRequestServiceForUser()) {
                scheduleServiceButton.setVisibility(View.VISIBLE);
            } else {
                scheduleServiceButton.setVisibility(View.GONE);
            }
        } else {
            scheduleServiceButton.setText(R.string.app_menu_btn_schedule_service);
        }

        // Listeners and the first draw come last, after every view is found and its visibility
        // chosen.
        setupListeners();
        updateReportViews();
    }

    /**
     * Sends a one-item list holding the current alert's id, with the value 1, and
     * AlertReadCallback handles the reply. Nothing is sent when no warning is loaded.
     */
    private void markAlertRead() {
        if (inboxInfo != null) {
            List<SDMInboxIdModel> inboxIdModels = new ArrayList<>();
            SDMInboxIdModel inboxModel =new SDMInboxIdModel();
            inboxModel.setInboxId(inboxInfo.getInboxId());
            inboxIdModels.add(inboxModel);

            SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
            viewModel.updateInboxStatus(inboxIdModels, 1, new AlertReadCallback(this));
        }
    }

    /**
     * Draws the banner, then resets all fields through updateStatusViews, then overwrites them
     * from the first entry of the cached report. With no cached report or an empty list, only the
     * banner and placeholders appear. It reads the report from SDMAppDataUtil rather than from a
     * callback argument.
     */
    public void updateReportViews() {
        if (inboxInfo != null) {
            maintenanceWarningView.setVisibility(View.VISIBLE);
            maintenanceWarningView.setTitle(inboxInfo.getMessageTitle());
        } else {
            maintenanceWarningView.setVisibility(View.GONE);
        }

        updateStatusViews();

        SDMHealthReportResponse cvRemoteStatusData = SDMAppDataUtil.getInstance().getHealthReportInfo();
        // Only the first entry of getRemoteInfos is used; any later entries are ignored.
        if (cvRemoteStatusData!=null && cvRemoteStatusData.getRemoteInfos()!=null && cvRemoteStatusData.getRemoteInfos().size()>0) {
            SDMHealthReportInfo remoteInfo = cvRemoteStatusData.getRemoteInfos().get(0);
            // This stays null unless the non-MJO tyre branch finds TPMS data, and the status view
            // below then receives null.
            SDMVehicleTPMSInfo tpmsInfo = null;
            if (remoteInfo!=null) {
                if (!TextUtils.isEmpty(remoteInfo.getOccurrenceDate())) {
                    String occurrenceDate = DateFormatUtils.formatHealthReportRefreshDate(remoteInfo.getOccurrenceDate());
                    String prefixText = getString(R.string.app_vehicle_status_lab_last_updated_time);
                    String updateTimeText = AppUtils.formatString(prefixText, occurrenceDate);
                    updateDateText.setText(updateTimeText);
                }

                mileageText.setText(remoteInfo.getFormatOdoDispValue());

                // Oil values are filled for a selected non-EV, or for an EV whose isSupportRex is
                // true. This is the same rule bindViews uses to show the oil layout. With no
                // selected vehicle the oil and SCR rows keep their placeholders.
                if (selectedVehicle!=null && (!selectedVehicle.isEVVehicle() ||
                        (selectedVehicle.isEVVehicle()&&selectedVehicle.isSupportRex()))) {
                    boolean overdue = false;
                    boolean dueSoon = false;
                    if (remoteInfo.getOilMntInformation() != null) {
                        // The unit decides which field and threshold apply: at or below 0 is
                        // overdue, and below 1000 km or 600 miles is due soon. Example: 450 miles
                        // sets dueSoon and 1500 km sets neither. A null distance also sets neither
                        // and is drawn as not due.
                        if (VehicleHelper.isKilometerUnit()) {
                            Integer oilRip = remoteInfo.getOilMntInformation().getOriginRemOilDistK();
                            if (oilRip!=null) {
                                if (oilRip<=0) {
                                    overdue = true;
                                } else if (oilRip<1000) {
                                    dueSoon = true;
                                }
                            }
                        } else {
                            Integer oilRip = remoteInfo.getOilMntInformation().getOriginRemOilDistMile();
                            if (oilRip!=null) {
                                if (oilRip<=0) {
                                    overdue = true;
                                } else if (oilRip<600) {
                                    dueSoon = true;
                                }
                            }
                        }
                        // MJO keeps the driving-range label. It shows the distance in red when
                        // overdue and in color907963 when due soon; otherwise the distance reverts
                        // to the "- " placeholder in white.
                        if (FeatureFlags.isMarketMJO()) {
                            remainingStatusText.setText(getString(R.string.app_home_cv_status_lab_driving_range));
                            remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                            if (overdue) {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.colorff002b, null));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                            } else if (!dueSoon) {
                                remainingDistanceText.setTextColor(getResources().getColor(android.R.color.white, null));
                                String unitText = VehicleHelper.getDistanceUnit();
                                remainingDistanceText.setText("- " + unitText);
                            } else {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.color907963, null));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                            }
                        } else {
                            // Outside MJO the label and distance share a colour: red with due-now
                            // wording, color907963 with due wording, or a grey label and white
                            // distance when neither flag is set. The formatted distance is shown
                            // in all three cases.
                            if (overdue) {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.colorff002b, null));
                                remainingStatusText.setTextColor(getResources().getColor(R.color.colorff002b, null));
                                remainingStatusText.setText(getString(R.string.app_health_report_lab_service_due_now));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                            } else if (dueSoon) {
                                remainingDistanceText.setTextColor(getResources().getColor(R.color.color907963, null));
                                remainingStatusText.setTextColor(getResources().getColor(R.color.color907963, null));
                                remainingStatusText.setText(getString(R.string.app_health_report_lab_service_due));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                            } else {
                                remainingDistanceText.setTextColor(getResources().getColor(android.R.color.white, null));
                                remainingStatusText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                                remainingStatusText.setText(getString(R.string.app_health_report_lab_service_due_soon));
                                remainingDistanceText.setText(remoteInfo.getOilMntInformation().getFormatRemOilDist());
                            }
                        }
                    }

                    String txt;
                    int color;
                    // Exceeded is checked before shortage, so if both flags are 1 the view reads
                    // oil high. Any other value in both flags gives oil normal in grey.
                    if (remoteInfo.getWngOilAmountExceed() == 1) {
                        txt = getString(R.string.app_health_report_lab_oil_high);
                        color = getColor(R.color.colorff002b);
                        oilAmountView.setRightTitleStyle(txt, AppUtils.spToPx(this, 16), color);
                    } else if (remoteInfo.getWngOilShortage() == 1) {
                        txt = getString(R.string.app_health_report_lab_oil_low);
                        color = getColor(R.color.colorff002b);
                        oilAmountView.setRightTitleStyle(txt, AppUtils.spToPx(this, 16), color);
                    } else {
                        txt = getString(R.string.app_health_report_lab_oil_normal);
                        color = getColor(R.color.color9b9b9b);
                        oilAmountView.setRightTitleStyle(txt, AppUtils.spToPx(this, 16), color);
                    }

                    // The urea level is shown with a percent sign only when present; otherwise the
                    // placeholder stays. Example: a level of 42 shows as 42%.
                    if (remoteInfo.getMntSCRInformation() != null) {
                        if (remoteInfo.getMntSCRInformation().getUreaTankLevel() != null) {
                            txt = remoteInfo.getMntSCRInformation().getUreaTankLevel() + "%";
                            serviceScrView.setRightTitleStyle(txt, AppUtils.spToPx(this, 16), getColor(R.color.color9b9b9b));
                        }
                    }

                }

                if (remoteInfo.getRegularMntInformation() != null) {
                    SDMVehicleRegularMntInfo regularMntInfo = remoteInfo.getRegularMntInformation();
                    // An invalid set date shows "-" with the neutral label. Otherwise the
                    // formatted date is shown, and its label is chosen in the order past due, then
                    // due, then almost due. The milestone distance below is set in both cases.
                    if (regularMntInfo.isMntSetDateInvalid()) {
                        nextMilestoneDateText.setText("-");
                        nextMilestoneDateDesc.setText(getString(R.string.app_health_report_lab_next_milestone_date));
                        nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                        nextMilestoneDateText.setTextColor(getResources().getColor(android.R.color.white, null));
                    } else {
                        String milestoneDateStr = regularMntInfo.getSetDetailDate();
                        milestoneDateStr = DateFormatUtils.formatEgiftMonthYear(milestoneDateStr);
                        nextMilestoneDateText.setText(milestoneDateStr);
                        nextMilestoneDateText.setTextColor(getResources().getColor(android.R.color.white, null));
                        if (regularMntInfo.isPastDue()) {
                            nextMilestoneDateDesc.setText(getString(R.string.app_health_report_lab_milestone_past_due));
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.colorff002b, null));
                        } else if (regularMntInfo.isDue()) {
                            nextMilestoneDateDesc.setText(getString(R.string.app_health_report_lab_milestone_due));
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.colorff002b, null));
                        } else if (regularMntInfo.isAlmostDue()) {
                            nextMilestoneDateDesc.setText(getString(R.string.app_health_report_lab_milestone_almost_due));
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color907963, null));
                        } else {
                            nextMilestoneDateDesc.setText(getString(R.string.app_health_report_lab_next_milestone_date));
                            nextMilestoneDateDesc.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                        }
                    }
                    nextMilestoneText.setText(regularMntInfo.getFormatMntSetDist());
                    nextMilestoneText.setTextColor(getResources().getColor(android.R.color.white, null));
                    nextMilestoneLabel.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
                }

                // This runs for every market: a lit lamp shows the abnormal icon, otherwise the
                // check icon.
                if (remoteInfo.hasLampOn()) {
                    serviceLightView.setRightImage(R.mipmap.ic_health_report_abnormal);
                } else {
                    serviceLightView.setRightImage(R.mipmap.ic_health_report_check);
                }

                // Tyre rows and their timestamp are filled only outside MJO, where bindViews made
                // one tyre layout visible.
                if (!FeatureFlags.isMarketMJO()) {
                    String updateTime = "- ";
                    if (remoteInfo.getTPMSInformation() != null) {
                        tpmsInfo = remoteInfo.getTPMSInformation();
                        // An invalid pressure time keeps the "- " text, but tpmsInfo is still kept
                        // for the status view.
                        if (!remoteInfo.getTPMSInformation().isInvalidTPrTime()) {
                            updateTime = DateFormatUtils.formatVehicleStatusRefreshDate(tpmsInfo.getTPMSUpdateTime());
                        }
                    }
                    String prefixText = getString(R.string.app_vehicle_status_lab_last_updated_time);
                    String updateTimeText = AppUtils.formatString(prefixText, updateTime);
                    tireUpdateTimeText.setText(updateTimeText);

                    // Only a TPMSSystemFlt equal to 3 marks the battery row abnormal. Missing TPMS
                    // data counts as normal.
                    if ((remoteInfo.getTPMSInformation() == null) ||
                            (remoteInfo.getTPMSInformation() != null && remoteInfo.getTPMSInformation().getTPMSSystemFlt() != 3)) {
                        tirePressureBatteryView.setRightImage(R.mipmap.ic_health_report_check);
                    } else {
                        tirePressureBatteryView.setRightImage(R.mipmap.ic_health_report_abnormal);
                    }

                    // The pressure and monitoring rows turn abnormal only when their flag is
                    // exactly 1; any other value shows the check icon.
                    if (remoteInfo.getWngTyrePressureLow() != 1) {
                        tirePressureView.setRightImage(R.mipmap.ic_health_report_check);
                    } else {
                        tirePressureView.setRightImage(R.mipmap.ic_health_report_abnormal);
                    }

                    if (remoteInfo.getWngTpmsStatus() != 1) {
                        tireMonitoringSystemView.setRightImage(R.mipmap.ic_health_report_check);
                    } else {
                        tireMonitoringSystemView.setRightImage(R.mipmap.ic_health_report_abnormal);
                    }
                }
            }

            // This runs even when the first entry is null, in which case tpmsInfo is passed as
            // null.
            if (!FeatureFlags.isMarketMJO()) {
                vehicleStatusView.updateVehicleStatus(tpmsInfo, null, null);
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // The layout must be in place before bindViews looks up the views.
        setContentView(R.layout.activity_cv_health_report);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Guests are tracked as the demo screen and signed-in users as the service detail view.
        // This happens before any data loads.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "health_report", false);
        } else {
            AnalyticsTracker.trackVehicleScreen("vehicle service detail", "vehicle_service", null, "", "detail_view", true);
        }
        loadSelectedData();
        bindViews();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); //This removes fade in/out effect on close
    }

}
