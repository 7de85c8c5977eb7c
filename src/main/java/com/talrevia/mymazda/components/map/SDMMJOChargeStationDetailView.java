/*
 * Shows a charging station's address, phone, open hours, notes, member/visitor access and charger
 * list. bindData acts only on an SDMChargeStationModel and keeps it for the phone handler. The
 * notes, access rows and open hours are driven by the station's charger list, and the notes and
 * access rows read only its first charger. Handlers are subscribed once, from findViews in the
 * constructor: tapping the phone opens a call-confirm dialog, and tapping the notes expands or
 * collapses them.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.LocationUtil;
import app.util.AppUtils;
import app.util.DialogHelper;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.ChargeOpenHoursAdapter;
import com.talrevia.mymazda.adapters.ChargerDetailAdapter;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationChargerModel;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMMJOChargeStationDetailView extends FrameLayout {
    /**
     * Supplies strings and adapter contexts, and is cast to SDMBaseActivity for the call dialog.
     */
    Context context;

    private TextView addressText, phoneText, informationText, memberStatusText, visitorStatusText;
    private RelativeLayout membershipLayout;
    private RecyclerView openHoursList, chargeList;
    private LinearLayout openHoursLayout, informationLayout;

    /**
     * Null until a station is bound; the phone handler does nothing until then.
     */
    private SDMChargeStationModel chargeStation;

    public SDMMJOChargeStationDetailView(Context context) {
        this(context, null, 0);
    }

    public SDMMJOChargeStationDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before findViews so that the lookups find its children.
     */
    public SDMMJOChargeStationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ui_mjo_map_charge_station_contact_detail, this);
        this.context = context;
        findViews();
    }

    private void bindClickListeners() {
        // A repeat tap within one second of the first is dropped, so one tap opens one dialog.
        RxView.clicks(phoneText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) view -> {
                    if (chargeStation != null) {
                        String phoneNum = LocationUtil.getPhoneNumber(chargeStation);
                        if (!TextUtils.isEmpty(phoneNum)) {
                            String message = AppUtils.formatString(
                                    context.getString(R.string.app_map_dg_ctn_call_dealer),
                                    phoneNum);
                            // The confirm button's handling goes to MjoChargeStationCallListener,
                            // which is built with this view and the number.
                            DialogHelper.showTwoButtonDialog(
                                    (SDMBaseActivity) context,
                                    context.getString(R.string.app_dg_btn_call),
                                    message,
                                    context.getString(R.string.app_map_detail_dg_btn_call),
                                    context.getString(R.string.app_cancel),
                                    new MjoChargeStationCallListener(SDMMJOChargeStationDetailView.this, phoneNum));
                        }
                    }
                });

        // Not throttled. A text of five lines collapsed to two reports 2 lines, so a tap expands
        // it; the next tap sees 5 lines and collapses it. Text that fits in two lines only has its
        // cap raised to 100.
        RxView.clicks(informationText)
                .subscribe((Consumer<Object>) event -> {
                    if (informationText.getLineCount() > 2) {
                        informationText.setMaxLines(2);
                        informationText.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        informationText.setMaxLines(100);
                    }
                });
    }


    private void findViews() {
        addressText = findViewById(R.id.id_charge_station_address_text);

        openHoursLayout = findViewById(R.id.id_charge_station_open_hours_layout);
        openHoursList = findViewById(R.id.id_charge_station_open_hours_list);

        phoneText = findViewById(R.id.id_charge_station_phone_text);

        informationLayout = findViewById(R.id.id_charge_station_information_layout);
        informationText = findViewById(R.id.id_charge_station_information_text);

        membershipLayout = findViewById(R.id.id_charge_station_membership_layout);
        memberStatusText = findViewById(R.id.id_charge_station_service_memeber_status_text);
        visitorStatusText = findViewById(R.id.id_charge_station_visitor_status_text);

        chargeList = findViewById(R.id.id_mjo_charge_station_charge_list);

        bindClickListeners();
    }


    public void bindData(Object model) {
        // Any other type, including null, changes nothing and leaves the previous station bound.
        if (model instanceof SDMChargeStationModel) {
            chargeStation = (SDMChargeStationModel) model;

            if (!TextUtils.isEmpty(chargeStation.getDetailAddress())) {
                addressText.setVisibility(VISIBLE);
                addressText.setText(chargeStation.getDetailAddress());
            } else {
                addressText.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(chargeStation.getFormatted_phone_number())) {
                phoneText.setVisibility(VISIBLE);
                phoneText.setText(chargeStation.getFormatted_phone_number());
                phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline
                phoneText.getPaint().setAntiAlias(true);
            } else {
                // The old text stays behind the hidden row; the phone handler reads the number
                // from the model instead.
                phoneText.setVisibility(GONE);
            }

            // With no chargers, only the open hours and the charger list are hidden. The notes and
            // access rows keep what the previous station set.
            if (chargeStation.getEv_chargers() != null && chargeStation.getEv_chargers().size() > 0) {
                // Only the first charger supplies the notes and the member/visitor access.
                SDMChargeStationChargerModel charger = chargeStation.getEv_chargers().get(0);
                // The hours list comes from the station rather than the first charger, but it is
                // shown only when chargers exist.
                if (chargeStation.getEVChargerOpenHoursList() != null && chargeStation.getEVChargerOpenHoursList().size() > 0) {
                    openHoursLayout.setVisibility(VISIBLE);
                    ChargeOpenHoursAdapter adapter = new ChargeOpenHoursAdapter(context, chargeStation.getEVChargerOpenHoursList());
                    openHoursList.setAdapter(adapter);
                } else {
                    openHoursLayout.setVisibility(GONE);
                }

                if (charger != null) {
                    if (!TextUtils.isEmpty(charger.getInformation())) {
                        informationLayout.setVisibility(VISIBLE);
                        informationText.setText(charger.getInformation());
                        // Each bind starts collapsed at two lines, so a station does not inherit
                        // the expanded state of the one before it.
                        informationText.setMaxLines(2);
                        informationText.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        informationLayout.setVisibility(GONE);
                    }

                    // User 1 shows members available and visitors not available, 2 the reverse,
                    // and 3 both available. Any other value hides and clears the access rows.
                    if (charger.getUser() == 1) {
                        membershipLayout.setVisibility(VISIBLE);
                        memberStatusText.setText(context.getString(R.string.app_map_charge_lab_available));
                        visitorStatusText.setText(context.getString(R.string.app_map_charge_lab_not_available));
                    } else if (charger.getUser() == 2) {
                        membershipLayout.setVisibility(VISIBLE);
                        memberStatusText.setText(context.getString(R.string.app_map_charge_lab_not_available));
                        visitorStatusText.setText(context.getString(R.string.app_map_charge_lab_available));
                    } else if (charger.getUser() == 3) {
                        membershipLayout.setVisibility(VISIBLE);
                        memberStatusText.setText(context.getString(R.string.app_map_charge_lab_available));
                        visitorStatusText.setText(context.getString(R.string.app_map_charge_lab_available));
                    } else {
                        membershipLayout.setVisibility(GONE);
                        memberStatusText.setText("");
                        visitorStatusText.setText("");
                    }
                }

                // The list shows every charger, not just the first one.
                chargeList.setVisibility(VISIBLE);
                ChargerDetailAdapter adapter = new ChargerDetailAdapter(context, chargeStation.getEv_chargers());
                chargeList.setAdapter(adapter);

            } else {
                openHoursLayout.setVisibility(GONE);
                chargeList.setVisibility(GONE);
            }
        }

    }
}
