/*
 * Renders the detail panel for one charging station. bindStation fills the connector list,
 * address, in-range badge, opening hours, payment methods and phone line, and hides each section
 * that has no data. Opening hours are merged from regular hours, exceptional closings and
 * exceptional openings into one list sorted by weekday. Payment methods are grouped so that card
 * brands sit under a single credit-card entry. The bound station is kept in a field that the range
 * check and the phone click handler read later, so bindStation must run before either gives a
 * useful result, and arrow taps expand or collapse the hours and payment lists.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.graphics.Paint;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.address.LocationUtil;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.DialogHelper;
import app.util.RotateAnimations;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.CpConnectorAdapter;
import com.talrevia.mymazda.adapters.ChargeStationHoursAdapter;
import com.talrevia.mymazda.adapters.ChargeStationPaymentAdapter;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationHours;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationOpeningTime;
import com.talrevia.mymazda.models.googleplace.SDMCPPaymentModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SDMCPChargeStationDetailView extends FrameLayout {

    Context context;

    private LinearLayout chargerLayout;
    private RecyclerView chargerList;
    private TextView addressText;
    private TextView inRangeText;
    private RelativeLayout openHoursLayout;
    private ImageView openHoursArrow;
    private RecyclerView hoursList;

    private ImageView paymentArrow;
    private RecyclerView paymentList;
    private TextView phoneText;
    /**
     * Kept so refreshAdapter can re-render the connector list after bindStation has created it;
     * stays null until a station with connectors is bound.
     */
    private CpConnectorAdapter chargerAdapter;
    /**
     * Last station passed to bindStation as an SDMCPChargeStationModel; read by
     * isWithinDrivingRange and by the phone click handler, so both see whichever station was bound
     * most recently.
     */
    private Object stationData;

    public SDMCPChargeStationDetailView(@NonNull Context context) {
        this(context, null);
    }

    public SDMCPChargeStationDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here. The layout is inflated into this view before
     * initViews because findViewById only finds children that already exist.
     */
    public SDMCPChargeStationDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_cp_map_charge_station_detail, this);
        initViews();
    }

    /**
     * build opening hours
     *
     * @param openingTimeBean open time bean
     */
    private List<SDMCPChargeStationHours> buildOpeningHours(SDMCPChargeStationOpeningTime openingTimeBean) {
        // A null openingTimeBean returns this list empty, which bindStation treats as a signal to
        // hide the opening-hours section.
        List<SDMCPChargeStationHours> openHoursBeans = new ArrayList<>();
        if (openingTimeBean != null) {
            // A 24/7 station gets one all-day entry for each weekday number 1 through 7,
            // regardless of any regular hours it also carries.
            if (openingTimeBean.isTwentyfourseven()) {
                String labAllDay = context.getString(R.string.app_map_lab_open_all_day);
                openHoursBeans.add(new SDMCPChargeStationHours(1, labAllDay));
                openHoursBeans.add(new SDMCPChargeStationHours(2, labAllDay));
                openHoursBeans.add(new SDMCPChargeStationHours(3, labAllDay));
                openHoursBeans.add(new SDMCPChargeStationHours(4, labAllDay));
                openHoursBeans.add(new SDMCPChargeStationHours(5, labAllDay));
                openHoursBeans.add(new SDMCPChargeStationHours(6, labAllDay));
                openHoursBeans.add(new SDMCPChargeStationHours(7, labAllDay));
            } else {

                List<SDMCPChargeStationHours> regularHours = openingTimeBean.getRegular_hours();
                if (regularHours != null && regularHours.size() > 0) {
                    for (SDMCPChargeStationHours openHoursBean : regularHours) {
                        // showTime is written onto the model's own regular-hours objects as raw
                        // "begin - end" strings, whereas exceptional openings below go through
                        // formatTimeOnly first.
                        openHoursBean.setShowTime(openHoursBean.getPeriod_begin() + " - " + openHoursBean.getPeriod_end());
                    }
                    openHoursBeans.addAll(regularHours);
                }
            }

            // A closing whose begin date parses to a weekday removes every entry for that weekday,
            // all-day entries included. Closings with a blank begin or end, or a begin that yields
            // no weekday, are skipped.
            List<SDMCPChargeStationHours> removeOpenHoursBeans = new ArrayList<>();
            if (openingTimeBean.getExceptional_closings() != null && openingTimeBean.getExceptional_closings().size() > 0) {
                for (SDMCPChargeStationHours hoursBean : openingTimeBean.getExceptional_closings()) {
                    if (TextUtils.isEmpty(hoursBean.getPeriod_begin()) || TextUtils.isEmpty(hoursBean.getPeriod_end())) {
                        continue;
                    }
                    Integer weekDay = DateFormatUtils.getWeekdayFromString(hoursBean.getPeriod_begin());
                    if (weekDay == null) {
                        continue;
                    }
                    for (SDMCPChargeStationHours openHoursBean : openHoursBeans) {
                        if (openHoursBean.getWeekday() == weekDay) {
                            removeOpenHoursBeans.add(openHoursBean);
                        }
                    }
                }
            }
            // Removal waits until the loop ends so openHoursBeans is never changed while it is
            // being iterated.
            openHoursBeans.removeAll(removeOpenHoursBeans);

            // Openings are queued here and added after the loop. The sameWeek check looks only at
            // openHoursBeans as it stood after closings, so it does not see openings queued
            // earlier in this same loop.
            List<SDMCPChargeStationHours> addOpenHoursBeans = new ArrayList<>();
            if (openingTimeBean.getExceptional_openings() != null && openingTimeBean.getExceptional_openings().size() > 0) {
                for (SDMCPChargeStationHours hoursBean : openingTimeBean.getExceptional_openings()) {
                    if (TextUtils.isEmpty(hoursBean.getPeriod_begin()) || TextUtils.isEmpty(hoursBean.getPeriod_end())) {
                        continue;
                    }
                    Integer weekDay = DateFormatUtils.getWeekdayFromString(hoursBean.getPeriod_begin());
                    if (weekDay == null) {
                        continue;
                    }
                    boolean sameWeek = false;
                    for (SDMCPChargeStationHours openHoursBean : openHoursBeans) {
                        if (openHoursBean.getWeekday() == weekDay) {
                            sameWeek = true;
                            break;
                        }
                    }
                    // An opening is added only when no entry for its weekday survived the
                    // closings, so a regular entry on the same weekday takes precedence over the
                    // exceptional opening.
                    if (!sameWeek) {
                        addOpenHoursBeans.add(new SDMCPChargeStationHours(weekDay,
                                DateFormatUtils.formatTimeOnly(hoursBean.getPeriod_begin()) + " - " +
                                        DateFormatUtils.formatTimeOnly(hoursBean.getPeriod_end())));
                    }
                }
            }
            openHoursBeans.addAll(addOpenHoursBeans);
            // Example: regular hours on weekdays 1 to 5, a closing dated on weekday 3 and an
            // opening dated on weekday 6 give the weekdays 1, 2, 4, 5, 6 in that order.
            openHoursBeans.sort(Comparator.comparingInt(SDMCPChargeStationHours::getWeekday));
        }

        return openHoursBeans;
    }

    /**
     * build show payment list
     *
     * @param station station bean
     */
    public List<SDMCPPaymentModel> buildPaymentMethods(SDMCPChargeStationModel station) {
        // station must be non-null. A null or empty method list yields an empty result, and
        // bindStation then hides the payment arrow and list.
        List<String> methods = station.getPayment_methods();
        List<SDMCPPaymentModel> payments = new ArrayList<>();
        List<String> creditCardDetail = new ArrayList<>();
        if (methods != null && methods.size() > 0) {
            for (String method : methods) {
                if (TextUtils.isEmpty(method)) {
                    continue;
                }
                // Method codes match case-insensitively. Card brands only collect labels here, the
                // three wallet or account codes each become their own entry, and any other string
                // is dropped.
                if (method.equalsIgnoreCase("VISA")) {
                    creditCardDetail.add(context.getString(R.string.app_map_cp_charge_lab_visa));
                } else if (method.equalsIgnoreCase("MASTER_CARD")) {
                    creditCardDetail.add(context.getString(R.string.app_map_cp_charge_lab_master_card));
                } else if (method.equalsIgnoreCase("AMEX")) {
                    creditCardDetail.add(context.getString(R.string.app_map_cp_charge_lab_amex));
                } else if (method.equalsIgnoreCase("DISCOVER")) {
                    creditCardDetail.add(context.getString(R.string.app_map_cp_charge_lab_discover));
                } else if (method.equalsIgnoreCase("APPLE_PAY")) {
                    SDMCPPaymentModel paymentBean = new SDMCPPaymentModel();
                    paymentBean.setPaymentCategory(context.getString(R.string.app_map_cp_charge_lab_apple_pay));
                    payments.add(paymentBean);
                } else if (method.equalsIgnoreCase("ANDROID_PAY")) {
                    SDMCPPaymentModel paymentBean = new SDMCPPaymentModel();
                    paymentBean.setPaymentCategory(context.getString(R.string.app_map_cp_charge_lab_android_pay));
                    payments.add(paymentBean);
                } else if (method.equalsIgnoreCase("ACCOUNT_BALANCE_ACCEPTED")) {
                    SDMCPPaymentModel paymentBean = new SDMCPPaymentModel();
                    paymentBean.setPaymentCategory(context.getString(R.string.app_map_cp_charge_lab_chargepoint_account));
                    payments.add(paymentBean);
                }
            }
        }

        // The grouped credit-card entry is inserted at index 0 so it leads the list. Example:
        // ["visa", "APPLE_PAY", "AMEX"] gives [credit card {Visa, Amex}, Apple Pay].
        if (creditCardDetail.size() > 0) {
            SDMCPPaymentModel paymentBean = new SDMCPPaymentModel();
            paymentBean.setPaymentCategory(context.getString(R.string.app_map_cp_charge_lab_credit_card));
            paymentBean.setPaymentDetailList(creditCardDetail);
            payments.add(0, paymentBean);
        }
        return payments;
    }


    /**
     * check in driving range or not
     */
    private boolean isWithinDrivingRange() {
        // Reads stationData, so it only reflects the station set by bindStation.
        Location stationLocation = LocationUtil.toLocation(stationData);
        Location currentLocation = LocationUtil.getCurrentOrCarLocation();
        // A latitude or longitude of exactly 0 is treated as an unknown station position, and a
        // missing current or car location also yields false.
        if (currentLocation != null && stationLocation.getLatitude() != 0 && stationLocation.getLongitude() != 0) {
            double distance = LocationUtil.haversineDistanceKm(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    stationLocation.getLatitude(),
                    stationLocation.getLongitude());
            SDMEVStatusResponse evStatus = SDMAppDataUtil.getInstance().getEvStatusInfo();
            // Without EV status the range is 0, so the station can never count as in range.
            double drivingRange = evStatus != null ? evStatus.getDrivingRangeM() : 0;
            // The haversine distance in km is scaled by 1000 to compare with the range value.
            // Example: a 12.5 km distance becomes 12500, so a range of 20000 returns true and a
            // range of 10000 returns false.
            if (drivingRange > (distance * 1000)) {
                return true;
            }
        }
        return false;
    }

    private void setupListeners() {
        // Each arrow tap flips its list between shown and hidden and rotates the arrow to match.
        // Taps are ignored while the arrow is hidden, which bindStation does for the payment arrow
        // when there are no payments.
        RxView.clicks(openHoursArrow).subscribe((Consumer<Object>) s -> {
            if (openHoursArrow.getVisibility() == View.VISIBLE) {
                if (hoursList.getVisibility() == View.GONE) {
                    openHoursArrow.startAnimation(RotateAnimations.getRotateDownAnimation());
                    hoursList.setVisibility(VISIBLE);
                } else {
                    openHoursArrow.startAnimation(RotateAnimations.getRotateUpAnimation());
                    hoursList.setVisibility(GONE);
                }
            }
        });

        RxView.clicks(paymentArrow).subscribe((Consumer<Object>) object -> {
            if (paymentArrow.getVisibility() == View.VISIBLE) {
                if (paymentList.getVisibility() == View.GONE) {
                    paymentArrow.startAnimation(RotateAnimations.getRotateDownAnimation());
                    paymentList.setVisibility(VISIBLE);
                } else {
                    paymentArrow.startAnimation(RotateAnimations.getRotateUpAnimation());
                    paymentList.setVisibility(GONE);
                }
            }
        });

        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // opens one dialog. The cast requires this view to be hosted in an SDMBaseActivity
        // context.
        RxView.clicks(phoneText).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) s -> {
            if (stationData != null) {
                String phoneNumber = LocationUtil.getPhoneNumber(stationData);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String phoneMsg = AppUtils.formatString(context.getString(R.string.app_map_dg_ctn_call_dealer), phoneNumber);
                    DialogHelper.showTwoButtonDialog((SDMBaseActivity) context,
                            context.getString(R.string.app_dg_btn_call),
                            phoneMsg,
                            context.getString(R.string.app_map_detail_dg_btn_call),
                            context.getString(R.string.app_cancel),
                            new ChargeStationCpCallListener(this, phoneNumber));
                }
            }
        });
    }

    /**
     * Views must be looked up before setupListeners runs, because the listeners are attached to
     * these fields.
     */
    private void initViews() {
        chargerLayout = findViewById(R.id.id_charge_station_charger_layout);
        chargerList = findViewById(R.id.id_charge_station_charger_list);
        addressText = findViewById(R.id.id_charge_station_address_text);
        inRangeText = findViewById(R.id.id_charge_station_in_range_text);
        openHoursLayout = findViewById(R.id.id_charge_station_open_hours_layout);
        openHoursArrow = findViewById(R.id.id_charge_station_open_hours_arrow_image);
        hoursList = findViewById(R.id.id_charge_station_hours_list);
        paymentArrow = findViewById(R.id.id_charge_station_payment_arrow_image);
        paymentList = findViewById(R.id.id_charge_station_payment_list);
        phoneText = findViewById(R.id.id_charge_station_phone_text);
        setupListeners();
    }

    /**
     * A no-op until a station with connectors has been bound; otherwise it re-renders the current
     * connector adapter in place.
     */
    public void refreshAdapter() {
        if (chargerAdapter != null) {
            chargerAdapter.notifyDataSetChanged();
        }
    }

    public void bindStation(Object stationObj) {
        // Any input that is not an SDMCPChargeStationModel is ignored, and the previously bound
        // content and stationData stay as they were.
        if (!(stationObj instanceof SDMCPChargeStationModel)) {
            return;
        }
        // Assigned before isWithinDrivingRange is called below, because that method reads this
        // field.
        this.stationData = stationObj;
        SDMCPChargeStationModel station = (SDMCPChargeStationModel) stationData;
        // charger list
        if (station.getAllConnectorList() != null && station.getAllConnectorList().size() > 0) {
            chargerLayout.setVisibility(VISIBLE);
            // A fresh adapter is created on each bind with connectors. When a station has none,
            // the section is hidden but the old adapter stays in chargerAdapter.
            chargerAdapter = new CpConnectorAdapter(context, station);
            chargerList.setAdapter(chargerAdapter);
        } else {
            chargerLayout.setVisibility(View.GONE);
        }
        // address
        if (!TextUtils.isEmpty(station.getDetailAddress())) {
            addressText.setVisibility(VISIBLE);
            addressText.setText(station.getDetailAddress());
        } else {
            addressText.setVisibility(View.GONE);
        }
        // in range
        boolean isInRage = isWithinDrivingRange();
        if (isInRage) {
            inRangeText.setVisibility(VISIBLE);
        } else {
            inRangeText.setVisibility(View.GONE);
        }
        // opening hours
        List<SDMCPChargeStationHours> openHours = buildOpeningHours(station.getOpening_times());
        if (openHours.size() > 0) {
            openHoursLayout.setVisibility(View.VISIBLE);
            hoursList.setAdapter(new ChargeStationHoursAdapter(context, openHours));
        } else {
            openHoursLayout.setVisibility(View.GONE);
        }
        // payment methods
        List<SDMCPPaymentModel> payments = buildPaymentMethods(station);
        // When payments exist, paymentList visibility is left untouched, so an expanded or
        // collapsed state carries over from the previous station.
        if (payments.size() > 0) {
            paymentList.setAdapter(new ChargeStationPaymentAdapter(context, payments));
            paymentArrow.setVisibility(VISIBLE);
        } else {
            paymentList.setVisibility(GONE);
            // The animation is cleared so the rotation from an earlier expand does not linger on
            // the arrow while it is hidden.
            paymentArrow.clearAnimation();
            paymentArrow.setVisibility(View.GONE);
        }
        // phone number
        if (station.getHotline() != null && !TextUtils.isEmpty(station.getHotline().getPhone())) {
            phoneText.setVisibility(VISIBLE);
            phoneText.setText(station.getHotline().getPhone());
            // setFlags replaces every paint flag, anti-aliasing included, which is why
            // anti-aliasing is switched back on right after.
            phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            phoneText.getPaint().setAntiAlias(true);
        } else {
            // The text is cleared so an earlier station's number does not remain on the hidden
            // view.
            phoneText.setText("");
            phoneText.setVisibility(View.GONE);
        }
    }
}
