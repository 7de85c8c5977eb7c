/*
 * Shows a charge station's detail panel: address, a navigate link, a collapsible payment text, a
 * phone link and a connector list. The constructor inflates the layout, finds the views and wires
 * their click handlers once. bindStation then fills the views from a station model and keeps that
 * model in mData, which the navigate and phone handlers read when tapped. Until a station is
 * bound, those two handlers do nothing.
 */
package com.talrevia.mymazda.components.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.LocationUtil;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.LogUtil;
import app.util.RotateAnimations;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.ChargeStationDetailAdapter;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationModel;

import java.util.concurrent.TimeUnit;

public class SDMMMEChargeStationDetailView extends FrameLayout {
    /**
     * Package-visible so MmeChargeStationCallListener can cast it and start the dialer; the click
     * handlers also cast it, so it must be an SDMBaseActivity.
     */
    Context context;

    private TextView addressText;
    private TextView navigateText;
    private ImageView paymentArrowImage;
    private TextView paymentText;
    private TextView phoneText;
    private LinearLayout chargerLayout;
    private RecyclerView chargerList;
    /**
     * Last station accepted by bindStation; it is null until the first bind, so navigate and phone
     * taps do nothing before then.
     */
    private Object mData;

    public SDMMMEChargeStationDetailView(Context context) {
        this(context, null);
    }

    public SDMMMEChargeStationDetailView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SDMMMEChargeStationDetailView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super( context,  attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_mme_map_charge_station_detail, this);
        initViews();
    }

    private void setupClickListeners() {
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens Maps only once.
        RxView.clicks(navigateText).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> {
                    try {
                        // Needs both the device location and a bound station; if either is
                        // missing, or LocationUtil returns an empty URL, the tap is ignored.
                        Location currentLocation = SDMAppDataUtil.getInstance().getCurrentLocation();
                        if (currentLocation != null && mData != null) {
                            String url = LocationUtil.buildEntranceDirectionsUrl(currentLocation, mData);
                            if (!TextUtils.isEmpty(url)) {
                                Uri intentUri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                                // Limiting the intent to the Google Maps package makes
                                // startActivity throw ActivityNotFoundException when Maps is
                                // absent, and the catch turns that into the app-not-found dialog.
                                intent.setPackage("com.google.android.apps.maps");
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.debug("SDMMMEDealerDetailView", "mPOINavigateLayout clicked", e);
                        if (e instanceof ActivityNotFoundException) {
                            ((SDMBaseActivity) context).showAppNotFoundDialog();
                        }
                    }
                });

        // Not throttled: each tap flips the payment text between shown and gone, rotating the
        // arrow down when opening and up when closing.
        RxView.clicks(paymentArrowImage).subscribe((object) -> {
            if (paymentArrowImage.getVisibility() == VISIBLE) {
                if (paymentText.getVisibility() == GONE) {
                    paymentArrowImage.startAnimation(RotateAnimations.getRotateDownAnimation());
                    paymentText.setVisibility(View.VISIBLE);
                } else {
                    paymentArrowImage.startAnimation(RotateAnimations.getRotateUpAnimation());
                    paymentText.setVisibility(View.GONE);
                }
            }
        });

        // For a non-empty number from the bound station, the dialog shows it in its message and
        // gets an MmeChargeStationCallListener whose first action asks for call permission before
        // dialing.
        RxView.clicks(phoneText).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> {
            if (mData != null) {
                String phoneNumber = LocationUtil.getPhoneNumber(mData);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String message = AppUtils.formatString(context.getString(R.string.app_map_dg_ctn_call_dealer), phoneNumber);
                    DialogHelper.showTwoButtonDialog((SDMBaseActivity) context, context.getString(R.string.app_dg_btn_call), message,
                            context.getString(R.string.app_map_detail_dg_btn_call), context.getString(R.string.app_cancel), new MmeChargeStationCallListener(this, phoneNumber));
                }
            }
        });
    }

    private void initViews() {
        addressText = findViewById(R.id.id_charge_station_address_text);
        navigateText = findViewById(R.id.id_charge_station_navigate_text);
        // setFlags replaces all paint flags with the underline alone, which is why anti-aliasing
        // is switched back on right after.
        navigateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        navigateText.getPaint().setAntiAlias(true);

        paymentArrowImage = findViewById(R.id.id_charge_station_payment_arrow_image);
        paymentText = findViewById(R.id.id_charge_station_payment_text);
        phoneText = findViewById(R.id.id_charge_station_phone_text);
        chargerLayout = findViewById(R.id.id_charge_station_charger_layout);
        chargerList = findViewById(R.id.id_mme_charge_station_charger_list);

        // Must run after the lookups above, since RxView.clicks needs the target views to exist.
        setupClickListeners();
    }

    public void bindStation(Object station) {
        // Anything other than an SDMChargeStationModel is ignored, which leaves the previous
        // station and view state in place.
        if (station instanceof SDMChargeStationModel) {
            mData = station;
            SDMChargeStationModel model = (SDMChargeStationModel)mData;
            if (!TextUtils.isEmpty(model.getDetailAddress())) {
                addressText.setVisibility(VISIBLE);
                addressText.setText(model.getDetailAddress());
            } else {
                addressText.setVisibility(GONE);
            }

            // A latitude or longitude of exactly 0 counts as no entrance, so an entrance at (35.6,
            // 0) also hides the navigate link.
            if (model.getEntrancePosition() == null || model.getEntrancePosition().getLatitude() == 0 || model.getEntrancePosition().getLongitude() == 0) {
                navigateText.setVisibility(GONE);
            } else {
                navigateText.setVisibility(VISIBLE);
            }

            if (!TextUtils.isEmpty(model.getPhoneNumber())) {
                phoneText.setVisibility(VISIBLE);
                phoneText.setText(model.getPhoneNumber());
                phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                phoneText.getPaint().setAntiAlias(true);
            } else {
                // The text is cleared too, so an earlier station's number does not linger.
                phoneText.setText("");
                phoneText.setVisibility(GONE);
            }

            String payMethodText = model.getPaymentMethod(context);
            if (!TextUtils.isEmpty(payMethodText)) {
                paymentText.setText(payMethodText);
                // Each bind starts with the payment text collapsed and the arrow's rotation
                // cleared, whatever state the previous station left.
                paymentText.setVisibility(GONE);
                paymentArrowImage.clearAnimation();
                paymentArrowImage.setVisibility(VISIBLE);
            } else {
                paymentText.setVisibility(GONE);
                paymentArrowImage.clearAnimation();
                paymentArrowImage.setVisibility(GONE);
            }

            // A null or empty connector list hides the whole charger section; otherwise a new
            // adapter replaces the old one on every bind.
            if (model.getChargeStationConnectorList() == null || model.getChargeStationConnectorList().size() <= 0) {
                chargerLayout.setVisibility(GONE);
            } else {
                chargerLayout.setVisibility(VISIBLE);
                ChargeStationDetailAdapter adapter = new ChargeStationDetailAdapter(context, model.getChargeStationConnectorList());
                chargerList.setAdapter(adapter);
            }
        }
    }
}
