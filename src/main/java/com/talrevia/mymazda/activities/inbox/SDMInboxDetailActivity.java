/*
 * Shows one inbox message for the selected vehicle and turns the message's action type into at
 * most two call-to-action buttons. onCreateActivity reads the message from the intent and the
 * vehicle from the app data singleton, then binds and fills the views; filling reads both of those
 * fields, so it must come after them. Button handlers check guest mode, market feature flags,
 * vehicle capabilities and service permissions before they dial a number, open a web page or start
 * a remote request. Each remote request shows progress and passes this activity to a sibling
 * callback. That callback reads inboxInfo and selectedVehicle and continues to the next screen.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.LocationUtil;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.PermissionHelper;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import lib.statusbar.StatusBarUtil;


public class SDMInboxDetailActivity extends SDMBaseActivity {

    private TextView inboxTitleText, inboxTimeText, vehicleNameText, vehicleVinText, inboxDetailDateText, inboxDetailTimeText;
    private TextView detailText, pushSvtText;
    private LinearLayout buttonLayout;
    private Button primaryButton, secondaryButton;
    /**
     * Package-private so that the status callbacks can read the action type and result id when
     * they choose the status screen tab.
     */
    SDMInboxInfo inboxInfo;
    /**
     * Package-private so that GeofenceCallback can pass it to the driver alerts screen. It may be
     * null, so the branches below test it before they read vehicle capabilities.
     */
    SDMUserVehicleItem selectedVehicle;

    /**
     * Requires setContentView to have run already. It ends by filling the views, so it must also
     * run after loadInboxInfo.
     */
    private void bindViews() {
        setupToolbar();
        inboxTitleText = findViewById(R.id.id_inbox_title_text);
        inboxTimeText = findViewById(R.id.id_inbox_time_text);
        vehicleNameText = findViewById(R.id.id_vehicle_name_text);
        vehicleVinText = findViewById(R.id.id_vehicle_vin_text);
        inboxDetailDateText = findViewById(R.id.id_inbox_detail_date_text);
        inboxDetailTimeText = findViewById(R.id.id_inbox_detail_time_text);
        detailText = findViewById(R.id.id_detail_text);
        pushSvtText = findViewById(R.id.id_push_svt_text);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on straight after.
        pushSvtText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pushSvtText.getPaint().setAntiAlias(true);
        // Hidden by default; only the security branch below can show it.
        pushSvtText.setVisibility(View.GONE);

        buttonLayout = findViewById(R.id.id_button_layout);
        primaryButton = findViewById(R.id.id_common_button1);
        secondaryButton = findViewById(R.id.id_common_button2);
        populateInboxContent();
    }

    private void setupToolbar() {
        // The back arrow only closes this screen, and the toolbar title stays blank.
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitle("");
        setLeftClickListener(() -> {
            finish();
        });
    }

    private void populateInboxContent() {
        // Without a selected vehicle, the name and VIN views keep their layout text. Guests see a
        // demo car label instead of the VIN.
        if (selectedVehicle != null) {
            vehicleNameText.setText(selectedVehicle.getModelName());
            vehicleVinText.setText(SDMAppDataUtil.getInstance().isGuest() ? getString(R.string.app_my_vehicle_lab_demo_car) : selectedVehicle.getVin());
        }

        if (inboxInfo != null) {
            inboxTitleText.setText(inboxInfo.getMessageTitle());
            inboxTimeText.setText(DateFormatUtils.formatInboxDetailDateString(inboxInfo.getPushDate()));
            // The date and time rows are filled only when a non-empty timestamp can be derived
            // from the action type and result id.
            String inboxCreatedDate = InboxHelper.extractPrefixRemainder(inboxInfo.getActionType(), inboxInfo.getResultId());
            if (!TextUtils.isEmpty(inboxCreatedDate)) {
                inboxDetailDateText.setText(DateFormatUtils.formatInboxDateString(inboxCreatedDate));
                inboxDetailTimeText.setText(DateFormatUtils.formatInboxTimeString(inboxCreatedDate));
            }

            // Activity-history messages prefer the longer details text and fall back to the plain
            // contents when the details are empty.
            if (inboxInfo.getActionType() != null && InboxHelper.isActivityHistoryGroup(inboxInfo.getActionType()) && !TextUtils.isEmpty(inboxInfo.getMessageDetails())) {
                detailText.setText(inboxInfo.getMessageDetails());
            } else {
                detailText.setText(inboxInfo.getMessageContents());
            }

            String actionType = inboxInfo.getActionType();
            // With no action type, no button is set up, and both buttons keep their layout
            // defaults.
            if (TextUtils.isEmpty(actionType)) {
                return;
            }

            // Each branch below sets the visibility, label and click action of the two buttons.
            // When only one action applies, the secondary button carries it and the primary button
            // is hidden.
            if (actionType.equals(InboxCodeEnum.INBOX_SECURITY.actionCode())) {
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(getString(R.string.app_inbox_btn_check_vehicle_status));
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(getString(R.string.app_inbox_btn_find_my_car));
                bindClick(primaryButton, view -> {
                    AnalyticsTracker.trackPoiAction("notifications", null, null, null, null, null, null, "detail", "notification", "cta", "check_vehicle_status");
                    checkVehicleStatus();
                });
                bindClick(secondaryButton, view -> requestFindMyCar());
                // The vehicle tracking link is only offered for "_01" security results
                if (inboxInfo.getResultId() != null && inboxInfo.getResultId().endsWith("_01") && FeatureFlags.isMarketMJOOnly() && selectedVehicle != null && selectedVehicle.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                    pushSvtText.setVisibility(View.VISIBLE);
                    bindClick(pushSvtText, view -> {
                        // Tapping the link dials the cached tracking number. If none is cached, it
                        // fetches one first, and SvtNumberCallback caches and dials it.
                        if (isServiceAllowed(ServiceEnum.SERVICES_SVT.serviceId())) {
                            String svtCallNumber = SDMAppDataUtil.getInstance().getSvtCallNumber();
                            if (!TextUtils.isEmpty(svtCallNumber)) {
                                dialNumber(svtCallNumber);
                            } else {
                                fetchSvtCallNumber();
                            }
                        }
                    });
                }
            } else if (actionType.equals(InboxCodeEnum.INBOX_BCALL_HIGH.actionCode())) {
                // Reduced layout when roadside help cannot be reached: either an RSA market where
                // RSA is unavailable, or an RSA phone market whose vehicle has no domestic RSA
                // number. Only the secondary button shows, labelled for a dealer call, and the
                // shared handler below still picks its action.
                if ((FeatureFlags.isRoadsideAssistanceMarket() && (!FeatureFlags.isRsaAvailable()))
                        || (FeatureFlags.isRsaPhoneMarket() && selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic()))) {
                    // Button1 invisible
                    primaryButton.setVisibility(View.GONE);

                    // Button2 visible
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(getString(R.string.app_map_dg_til_call_dealer));

                    bindClick(primaryButton, view -> {
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            AnalyticsTracker.trackPoiAction("inbox", null, null, null, null, null, null, "message_detail", "message", "button", "call_dealer");
                            callPreferredDealer();
                        }
                    });
                } else {
                    // Button 1 visible
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(getString(R.string.app_map_dg_til_call_dealer));

                    // Button2 visible
                    secondaryButton.setVisibility(View.VISIBLE);
                    // Label chosen in this order: the CCC market first, then the RSA market, then
                    // MCI, and otherwise the generic roadside call label.
                    secondaryButton.setText(FeatureFlags.isCccMarket() ? getString(R.string.app_inbox_btn_call_ccc)
                            : (FeatureFlags.isRoadsideAssistanceMarket() ? getString(R.string.app_rsa_btn_roadside_assistance)
                            : (FeatureFlags.isMarketMCI() ? getString(R.string.app_rsa_btn_canada)
                            : getString(R.string.app_rsa_btn_call_roadside_assistance))));
                    bindClick(primaryButton, view -> {
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            AnalyticsTracker.trackPoiAction("inbox", null, null, null, null, null, null, "message_detail", "message", "button", "call_dealer");
                            callPreferredDealer();
                        }
                    });
                }
                // Shared by both layouts, with markets checked in this order. An RSA market opens
                // the roadside service when RSA is available and falls back to the dealer
                // otherwise. MCI opens the roadside service. An RSA phone market dials RSA when
                // the vehicle has a domestic number and falls back to the dealer otherwise. Any
                // other market shows a confirmation and then a dialer with a fixed number, chosen
                // by the CCC flag. Guests get the unavailable message wherever a dealer call would
                // follow.
                bindClick(secondaryButton, view -> {
                    if (FeatureFlags.isRoadsideAssistanceMarket()) {
                        if (FeatureFlags.isRsaAvailable()) {
                            openRoadsideService(false);
                        } else if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            AnalyticsTracker.trackPoiAction("inbox", null, null, null, null, null, null, "message_detail", "message", "button", "call_dealer");
                            callPreferredDealer();
                        }
                    } else if (FeatureFlags.isMarketMCI()) {
                        openRoadsideService(false);
                    } else if (FeatureFlags.isRsaPhoneMarket()) {
                        if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic())) {
                            dialRoadsideAssistance();
                        } else if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            AnalyticsTracker.trackPoiAction("inbox", null, null, null, null, null, null, "message_detail", "message", "button", "call_dealer");
                            callPreferredDealer();
                        }
                    } else {
                        // ACTION_DIAL only prefills the dialer, and it opens only after the user
                        // confirms, so the user still places the call.
                        PermissionHelper.showConfirmation(this, choice -> {
                            if (choice) {
                                if (FeatureFlags.isCccMarket()) {
                                    var intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + "0120-000-000"));
                                    startActivity(intent);
                                } else {
                                    AnalyticsTracker.trackPoiAction("alerts", null, null, null, null, null, null, "malfunction_alert", "malfunction_alert", "cta", "call_roadside_assistance");
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + "+1 (800) 555-0100"));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            } else if (InboxHelper.getHealthReportCode().contains(actionType)) {
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(getString(R.string.app_inbox_btn_check_health_report));
                secondaryButton.setText(getString(R.string.app_map_dg_til_call_dealer));
                bindClick(primaryButton, view -> {
                    requestHealthReport();
                });
                bindClick(secondaryButton, view -> {
                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        showGuestModeUnavailable();
                    } else {
                        callPreferredDealer();
                    }
                });
            } else if (actionType.equals(InboxCodeEnum.INBOX_BCALL_LOW.actionCode())) {
                // Single-button layout for CCC markets, and for RSA markets where the user cannot
                // request service. In that layout the secondary button offers the dealer call.
                if (FeatureFlags.isCccMarket() || (FeatureFlags.isRoadsideAssistanceMarket() && !SDMAppDataUtil.getInstance().supportRequestServiceForUser())) {
                    // Button1 invisible
                    primaryButton.setVisibility(View.GONE);

                    // Button2 visible
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(getString(R.string.app_map_dg_til_call_dealer));

                    bindClick(primaryButton, view -> {
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            callPreferredDealer();
                        }
                    });
                } else {
                    // Button 1 visible
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(getString(R.string.app_map_dg_til_call_dealer));

                    // Button2 visible
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(FeatureFlags.isRoadsideAssistanceMarket() ? getString(R.string.app_menu_btn_request_service) : getString(R.string.app_menu_btn_schedule_service));
                    bindClick(primaryButton, view -> {
                        if (SDMAppDataUtil.getInstance().isGuest()) {
                            showGuestModeUnavailable();
                        } else {
                            callPreferredDealer();
                        }
                    });
                }
                // Checks the same condition as the layout above: a dealer call in the
                // single-button layout, otherwise a service request in RSA and RSA phone markets,
                // and the dealer's scheduling page in any other market. Guests are stopped first
                // in every case.
                bindClick(secondaryButton, view -> {
                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        showGuestModeUnavailable();
                    } else if (FeatureFlags.isCccMarket() || (FeatureFlags.isRoadsideAssistanceMarket() && !SDMAppDataUtil.getInstance().supportRequestServiceForUser())) {
                        callPreferredDealer();
                    } else {
                        if(FeatureFlags.isRoadsideAssistanceMarket() || FeatureFlags.isRsaPhoneMarket()){
                            openServiceRequest(null, null, false);
                        }else {
                            scheduleService();
                        }

                    }
                });
            } else if (actionType.equals(InboxCodeEnum.INBOX_EV_BATTERY_ADVICE.actionCode())
                    || actionType.equals(InboxCodeEnum.INBOX_EV_BATTERY_PRAISE.actionCode())) {
                // Button1 invisible
                primaryButton.setVisibility(View.GONE);

                // Button2 visible
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(getString(R.string.app_inbox_btn_battery_care_check_details));
                // Opens the battery care page in a web view only when the service is allowed and
                // the configured link passes validateLink.
                bindClick(secondaryButton, view -> {
                    if (isServiceAllowed(ServiceEnum.SERVICES_BATTERY_CARE.serviceId())) {
                        var url = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_BATTERY_CARE);
                        if (validateLink(url, getString(R.string.app_inbox_til_battery_care))) {
                            openWebView(getString(R.string.app_inbox_til_battery_care), url, false, false, false);
                        }
                    }
                });
            } else if (actionType.equals(InboxCodeEnum.INBOX_GEOFENCE_SETTING.actionCode())) {
                // Without driver alert support the whole button row is hidden, not just the two
                // buttons.
                if (selectedVehicle != null && selectedVehicle.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(getString(R.string.app_inbox_btn_confirm_geofence_settings));
                    bindClick(secondaryButton, view -> {
                        openGeofenceSettings();
                    });
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }
            } else if (actionType.equals(InboxCodeEnum.INBOX_GEOFENCE_ALERT.actionCode())) {
                // The alert coordinates are parsed from the result id; if the parse returns null,
                // the detected-location button is hidden.
                Location location = LocationUtil.parseLocationFromString(inboxInfo.getResultId());
                if (location != null && selectedVehicle != null && selectedVehicle.isSupportDriverAlertService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(getString(R.string.app_inbox_btn_detected_location));
                } else {
                    primaryButton.setVisibility(View.GONE);
                }
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(getString(R.string.app_inbox_btn_find_my_car));
                bindClick(primaryButton, view -> {
                    if (isServiceAllowed(ServiceEnum.SERVICES_GEOFENCE.serviceId())) {
                        // location is non-null whenever this runs, because the button is hidden if
                        // the parse failed or the vehicle lacks driver alert support.
                        showDetectedLocation(inboxInfo.getActionType(), inboxInfo.getResultId(), location.getLatitude(), location.getLongitude());
                    }
                });
                bindClick(secondaryButton, view -> requestFindMyCar());
            } else if (actionType.equals(InboxCodeEnum.INBOX_SVT_SETTING.actionCode())) {
                // Follows the same pattern as the geofence setting branch, but requires the MJO
                // market flag and SVT support on the selected vehicle.
                if (FeatureFlags.isMarketMJOOnly() && selectedVehicle != null && selectedVehicle.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    primaryButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(getString(R.string.app_inbox_btn_check_svt_settings));
                    bindClick(secondaryButton, view -> {
                        openSvtSettings();
                    });
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }
            } else if (actionType.equals(InboxCodeEnum.INBOX_SVT_ALERT.actionCode())) {
                // The full tracking actions are offered only to the primary driver of an
                // SVT-capable vehicle in the MJO market. Everyone else gets the status check
                // alone, on the secondary button.
                if (selectedVehicle != null && selectedVehicle.isPrimaryDriver() && FeatureFlags.isMarketMJOOnly() && selectedVehicle.isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(getString(R.string.app_inbox_btn_check_vehicle_status));
                    secondaryButton.setText(getString(R.string.app_svt_service_btn_request_vehicle_tracking));
                    bindClick(primaryButton, view -> {
                        checkVehicleStatus();
                    });
                    bindClick(secondaryButton, view -> {
                        // Uses the same cached-or-fetched number flow as the security link above.
                        if (isServiceAllowed(ServiceEnum.SERVICES_SVT.serviceId())) {
                            String svtCallNumber = SDMAppDataUtil.getInstance().getSvtCallNumber();
                            if (!TextUtils.isEmpty(svtCallNumber)) {
                                dialNumber(svtCallNumber);
                            } else {
                                fetchSvtCallNumber();
                            }
                        }
                    });
                } else {
                    primaryButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(getString(R.string.app_inbox_btn_check_vehicle_status));
                    bindClick(secondaryButton, view -> checkVehicleStatus());
                }
            } else {
                // Button1 invisible
                primaryButton.setVisibility(View.GONE);

                // Button2 visible
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(getString(R.string.app_inbox_btn_check_vehicle_status));
                // Any action type not matched above gets this status check as its only action.
                bindClick(secondaryButton, view -> {
                    AnalyticsTracker.trackPoiAction("notifications", null, null, null, null, null, null, "detail", "notification", "cta", "check_vehicle_status");
                    checkVehicleStatus();
                });
            }
        }
    }

    /**
     * Must run before bindViews, because populateInboxContent reads both fields. The message
     * arrives as a Serializable extra under "inboxInfo", and its title is sent with the tracking
     * event.
     */
    private void loadInboxInfo() {
        inboxInfo = (SDMInboxInfo) getIntent().getSerializableExtra("inboxInfo");
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        ConductorUtils.sendEventWithParams("inbox-message-detail",
                TrackingParams.buildTitleParams("inbox-message-detail", inboxInfo.getMessageTitle()));
    }

    /**
     * The action runs through checkVehicleAccess for the selected vehicle. It opens the preferred
     * dealer's service URL, or shows the unavailable message when there is no dealer or the dealer
     * has no URL.
     */
    private void scheduleService() {
        checkVehicleAccess(selectedVehicle, () -> {
            var dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
            if (dealer != null && !TextUtils.isEmpty(dealer.getServiceUrl())) {
                ConductorUtils.sendEventOnly("schedule-service");
                openUrl(dealer.getServiceUrl(), false);
            } else {
                showScheduleServiceUnavailable();
            }
        }, null);
    }

    /**
     * EV vehicles need the EV status permission and send two requests that share
     * requestStatusModel; other vehicles send only the vehicle status request. Progress stays
     * visible until a callback hides it.
     */
    private void checkVehicleStatus() {
        var isEv = selectedVehicle != null && selectedVehicle.isEVVehicle();
        var service = isEv ? ServiceEnum.SERVICES_EV_VEHICLE_STATUS : ServiceEnum.SERVICES_VEHICLE_STATUS;
        if (isServiceAllowed(service.serviceId())) {
            showProgress();
            var requestStatusModel = new SDMVehicleStatusRequestStatusModel();

            // Both requests start before either one replies. The replies can arrive in either
            // order, which is why the callbacks, not this method, decide when the status screen
            // opens.
            new SDMRemoteViewModel(this).fetchVehicleStatus(new VehicleStatusCallback(this, isEv, requestStatusModel));
            if (isEv) {
                new SDMRemoteViewModel(this).fetchEvStatus(new EvStatusCallback(this, requestStatusModel));
            }
        }
    }

    /**
     * Asks for confirmation and, for enrolled vehicles, opens the dialer with the preferred
     * dealer's phone. With no dealer phone, nothing happens.
     */
    private void callPreferredDealer() {
        PermissionHelper.showConfirmation(this, choice -> {
            if (choice) {
                checkVehicleAccess(selectedVehicle, () -> {
                    SDMDealerModel dealerModel = SDMAppDataUtil.getInstance().getPreferredDealer();
                    if (dealerModel != null && !TextUtils.isEmpty(dealerModel.getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + dealerModel.getPhone()));
                        startActivity(intent);
                    }
                }, null);
            }
        });
    }

    private void dialRoadsideAssistance() {
        var status = selectedVehicle != null ? selectedVehicle.getRsaStatus() : null;
        // A non-null, non-zero RSA status goes straight to the confirmation prompt.
        if (status != null && status != 0) {
            PermissionHelper.showConfirmation(this, choice -> {
                if (choice) {
                    AnalyticsTracker.trackAction("roadside_assistance", null, null, "overview", "roadside_assistance", "button", "call_yes");
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + selectedVehicle.getRsaPhoneNumberDomestic()));
                    startActivity(callIntent);
                }
            });
        } else {
            // A null or zero status first shows a dialog with the highlighted cost note. Yes leads
            // to the same confirmation and dial, and Cancel does nothing.
            showSpannableDialog(R.string.app_rsa_dg_til_call_rsa, buildRsaCostNote(), R.string.app_yes, R.string.app_cancel, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    PermissionHelper.showConfirmation(SDMInboxDetailActivity.this, choice -> {
                        if (choice) {
                            AnalyticsTracker.trackAction("roadside_assistance", null, null, "overview", "roadside_assistance", "button", "call_yes");
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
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
     * Inserts the cost note into the main text with AppUtils.formatString and colors the first
     * place the note appears. If the formatted text leaves the note out, it is returned uncolored.
     */
    private SpannableString buildRsaCostNote() {
        var mainText = getString(R.string.app_rsa_dg_ctn_rsa_call_ma);
        var highlightedText = getString(R.string.app_rsa_ctn_cost_incur_note);
        String fullMessage = AppUtils.formatString(mainText, highlightedText);

        SpannableString spanText = new SpannableString(fullMessage);
        if (fullMessage.contains(highlightedText)) {
            // Example: a 12-character note found at index 20 is colored over characters 20 to 31,
            // because the span end of 32 is exclusive.
            spanText.setSpan(new ForegroundColorSpan(getColor(R.color.colord0021b)), fullMessage.indexOf(highlightedText),
                    fullMessage.indexOf(highlightedText) + highlightedText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spanText;
    }

    /**
     * Each remote helper below first shows progress, then gives a fresh SDMRemoteViewModel a
     * callback that continues the flow on success.
     */
    private void requestFindMyCar() {
        showProgress();
        new SDMRemoteViewModel(this).sendFindMyCar(
                false,
                new CvMapCallback(this));
    }

    private void requestHealthReport() {
        showProgress();
        new SDMRemoteViewModel(this).fetchHealthReport(
                false,
                new HealthReportCallback(this));
    }

    private void openGeofenceSettings() {
        showProgress();
        new SDMRemoteViewModel(this).fetchGeofence(
                selectedVehicle,
                new GeofenceCallback(this));
    }

    private void openSvtSettings() {
        showProgress();
        new SDMRemoteViewModel(this).requestSvtService(new SvtServicesCallback(this));
    }

    /**
     * Used only when no tracking number is cached. SvtNumberCallback stores the result, so later
     * taps dial at once.
     */
    private void fetchSvtCallNumber() {
        showProgress();
        new SDMRemoteViewModel(this).fetchSvtMobileNumber(new SvtNumberCallback(this));
    }

    /**
     * The message ids and coordinates also go into the callback, because the map model needs them
     * along with the geocoded address.
     */
    private void showDetectedLocation(String actionType, String resultId, double latitude, double longitude) {
        showProgress();
        new SDMRemoteViewModel(this).geocodeLocation(
                latitude,
                longitude,
                new GeocodeCallback(this, actionType, resultId, latitude, longitude));
    }

    /**
     * Package-private so that SvtNumberCallback can dial the number it fetched. ACTION_DIAL
     * prefills the dialer without placing the call.
     */
    void dialNumber(String svtCallNumber) {
        var intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + svtCallNumber));
        startActivity(intent);
    }

    /**
     * Order matters here: the layout must be set before the views are looked up, and loadInboxInfo
     * must run before bindViews fills them.
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("inbox detail", "notifications", null, "", "detail", true);
        loadInboxInfo();
        bindViews();
    }
}
