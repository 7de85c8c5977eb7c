/*
 * Shows the details of one map point (a dealer, a saved favorite or a place search result) and
 * turns its email, phone, website and service rows into actions. findViews, run once from the
 * constructor, connects the inflated views and subscribes every click handler. bindData stores the
 * model and tab, applies per-tab and per-market visibility defaults through updateVisibilityByTab,
 * then overrides each row from the model's own fields. The click handlers read dealerData and
 * clickListener only when tapped, so they act on whatever model was bound last. They cast context
 * to SDMBaseActivity to show dialogs and open URLs.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.ui.DealerDetailButtonCallback;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DialogHelper;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.ServiceTimeAdapter;
import com.talrevia.mymazda.constants.DealerDetailBtnEnum;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIOpenDay;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIOpenInfo;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIOpenPeriods;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMDealerDetailView extends FrameLayout {
    /**
     * Supplies strings, colors and the adapter context. The click handlers also cast it to
     * SDMBaseActivity to show dialogs and open URLs.
     */
    final Context context;

    private TextView addressText, openHoursText, openStatusText, mailText, phoneText, websiteText;
    private RelativeLayout openStatusLayout, serviceOfferLayout, scheduleServiceLayout;
    private LinearLayout serviceTimeLayout;
    private RecyclerView openHoursList;
    /**
     * Receives the offers tap and, in the MA market, the schedule-service tap. Those taps do
     * nothing while it is null.
     */
    private DealerDetailButtonCallback clickListener;
    /**
     * Tab passed to the last bindData call. It selects which rows updateVisibilityByTab shows, and
     * it gates the service-time list and the open-status row.
     */
    private MapTabEnum mapTab;
    /**
     * Last bound model, stored before any checks. It may be null or of any type, so every handler
     * that reads it checks it at click time.
     */
    private Object dealerData;


    public SDMDealerDetailView(Context context) {
        this(context, null, 0);
    }

    public SDMDealerDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before findViews, because findViewById only finds
     * children that already exist.
     */
    private SDMDealerDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_map_dealer_info_detail, this);

        findViews();

    }

    /**
     * Every handler uses throttleFirst(1, SECONDS): the first tap goes through and later taps
     * within that second are dropped. For example, two taps 300 ms apart open one dialog, not two.
     */
    private void bindClickListeners() {
        RxView.clicks(mailText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) event -> {
                    // Builds a plain-text send intent addressed to the email shown in mailText,
                    // with an empty subject and body, and routes it through a chooser with an
                    // empty title.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailText.getText().toString()});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    context.startActivity(Intent.createChooser(intent, ""));
                });

        RxView.clicks(phoneText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) view -> {
                    // The number comes from LocationUtil.getPhoneNumber(dealerData), not from
                    // phoneText. A null model or an empty number shows no dialog.
                    if (dealerData != null) {
                        String phoneNum = LocationUtil.getPhoneNumber(dealerData);
                        if (!TextUtils.isEmpty(phoneNum)) {
                            // The dialog text is the call prompt string formatted with the model's
                            // phone number.
                            String message = AppUtils.formatString(
                                    context.getString(R.string.app_map_dg_ctn_call_dealer),
                                    phoneNum);
                            // The confirm button's handling goes to DealerCallListener, which is
                            // built with this view and the same number.
                            DialogHelper.showTwoButtonDialog(
                                    (SDMBaseActivity) context,
                                    context.getString(R.string.app_dg_btn_call),
                                    message,
                                    context.getString(R.string.app_map_detail_dg_btn_call),
                                    context.getString(R.string.app_cancel),
                                    new DealerCallListener(SDMDealerDetailView.this, phoneNum));
                        }
                    }
                });

        RxView.clicks(websiteText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) event -> {
                    // Opens the URL that is currently displayed. That is the website or the sales
                    // site, whichever bindData showed, and it opens only if AppUtils accepts it as
                    // a valid URL.
                    if (AppUtils.isValidUrl(websiteText.getText().toString())) {
                        ((SDMBaseActivity) context).openUrl(websiteText.getText().toString(), false);
                    }
                });

        RxView.clicks(serviceOfferLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) view -> {
                    if (clickListener != null) {
                        // Passes the raw model along with the button id, so the callback receives
                        // whichever model type was bound.
                        clickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_OFFERS, dealerData);
                    }
                });

        RxView.clicks(scheduleServiceLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) view -> {
                    // In the MA market the tap goes to the callback. Elsewhere it opens the
                    // dealer's service URL after sending a "schedule-service" event, or shows a
                    // one-button "unavailable" dialog when the model is not an SDMDealerModel or
                    // has no service URL.
                    if (FeatureFlags.isMarketMA()) {
                        if (clickListener != null) {
                            clickListener.onDealerButtonClick(DealerDetailBtnEnum.SDM_DEALER_REQUEST_SERVICE, dealerData);
                        }
                    } else {
                        if (dealerData != null && dealerData instanceof SDMDealerModel
                                && !TextUtils.isEmpty(((SDMDealerModel) dealerData).getServiceUrl())) {
                            ConductorUtils.sendEventOnly("schedule-service");
                            ((SDMBaseActivity) context).openUrl(((SDMDealerModel) dealerData).getServiceUrl(), false);

                        } else {
                            // The null negative label and null listener leave the dialog with a
                            // single OK button that only closes it.
                            DialogHelper.showTwoButtonDialog((SDMBaseActivity) context,
                                    context.getString(R.string.app_home_service_dg_til_schedule_service_unavailable),
                                    context.getString(R.string.app_home_service_dg_ctn_schedule_service_unavailable),
                                    context.getString(R.string.app_ok),
                                    null,
                                    null);
                        }
                    }
                });
    }

    /**
     * Fills the hours and status rows from a place's opening info. When the place is closed it
     * shows "opens" with the next open time, or "-" if there is none. When it is open it shows
     * "closes" with the close time, or "open all day" if there is no close time or no current
     * period. For example, open_now true with a period whose close is null gives "open all day".
     */
    private void updateOpenStatus(SDMGooglePOIOpenInfo openHours) {
        if (openHours != null) {
            openStatusLayout.setVisibility(VISIBLE);

            // The current period can be null even when opening info exists; the else branch then
            // decides only from open_now.
            SDMGooglePOIOpenPeriods nowPeriod = openHours.getNowOpenPeriods();
            if (nowPeriod != null) {
                SDMGooglePOIOpenDay closeDay = nowPeriod.getClose();
                SDMGooglePOIOpenDay openDay = nowPeriod.getOpen();
                if (!openHours.isOpen_now()) {
                    if (openDay != null) {
                        openHoursText.setText(AppUtils.formatString(
                                context.getString(R.string.app_map_lab_opens_time),
                                VehicleHelper.formatTimeString(openDay.getTime())));
                    } else {
                        openHoursText.setText(AppUtils.formatString(
                                context.getString(R.string.app_map_lab_opens_time),
                                "-"));
                    }
                } else {
                    if (closeDay != null) {
                        openHoursText.setText(AppUtils.formatString(
                                context.getString(R.string.app_map_lab_closes_time),
                                VehicleHelper.formatTimeString(closeDay.getTime())));
                    } else {
                        openHoursText.setText(context.getString(R.string.app_map_lab_open_all_day));
                    }
                }
            } else {
                if (!openHours.isOpen_now()) {
                    openHoursText.setText(AppUtils.formatString(
                            context.getString(R.string.app_map_lab_opens_time),
                            "-"));
                } else {
                    openHoursText.setText(context.getString(R.string.app_map_lab_open_all_day));
                }
            }

            // The status label depends only on open_now, whatever the hours row says.
            if (openHours.isOpen_now()) {
                openStatusText.setText(context.getString(R.string.app_map_lab_open_now));
            } else {
                openStatusText.setText(context.getString(R.string.app_vehicle_status_lab_closed));
            }
        } else {
            //hide open status
            openStatusLayout.setVisibility(GONE);
            // The texts are cleared as well, so the previous place's hours do not reappear when
            // the row is shown again.
            openHoursText.setText("");
            openStatusText.setText("");
        }
    }

    /**
     * Must run after inflation. It subscribes the click handlers at the end, and because it is
     * called only from the constructor, each view gets one subscription.
     */
    private void findViews() {
        addressText = findViewById(R.id.id_dealer_address_text);
        openStatusLayout = findViewById(R.id.id_poi_open_status_layout);
        openHoursText = findViewById(R.id.id_poi_open_hours_text);
        openStatusText = findViewById(R.id.id_poi_open_status_text);
        mailText = findViewById(R.id.id_dealer_mail_text);
        phoneText = findViewById(R.id.id_dealer_phone_text);
        websiteText = findViewById(R.id.id_dealer_website_text);

        serviceOfferLayout = findViewById(R.id.id_service_offer_layout);
        scheduleServiceLayout = findViewById(R.id.id_schedule_service_layout);
        serviceTimeLayout = findViewById(R.id.id_service_time_layout);
        openHoursList = findViewById(R.id.id_dealer_open_hours_list);


        bindClickListeners();
    }

    /**
     * Sets each row's default visibility before bindData looks at the model. The two dealer tabs
     * use a per-market matrix; every other tab shows only the phone row. The address row is not
     * touched here.
     */
    private void updateVisibilityByTab() {
        if (mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS
                || mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {

            //enable/disable components
            if (FeatureFlags.isMarketMNAO()) {
                serviceOfferLayout.setVisibility(VISIBLE);
            } else {
                serviceOfferLayout.setVisibility(GONE);
            }

            // Markets outside these three never show scheduling from this method. In MA, bindData
            // later narrows it further by list position and dealer support.
            if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                scheduleServiceLayout.setVisibility(VISIBLE);
            } else {
                scheduleServiceLayout.setVisibility(GONE);
            }

            if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
                websiteText.setVisibility(VISIBLE);
            } else {
                websiteText.setVisibility(GONE);
            }

            if (FeatureFlags.isMarketMME()) {
                serviceTimeLayout.setVisibility(VISIBLE);
            } else {
                serviceTimeLayout.setVisibility(GONE);
            }

            if (FeatureFlags.isMarketMME()
                    || FeatureFlags.isMarketMCI()
                    || FeatureFlags.isMarketMA()
                    || FeatureFlags.isMarketMNAO()) {
                mailText.setVisibility(VISIBLE);
            } else {
                mailText.setVisibility(GONE);
            }

            // The open-status row starts hidden on every tab. Only updateOpenStatus shows it
            // again, and it is called only for place results on the fuel tab.
            openStatusLayout.setVisibility(GONE);
            phoneText.setVisibility(VISIBLE);
        } else {
            //hide other components
            openStatusLayout.setVisibility(GONE);
            mailText.setVisibility(GONE);
            phoneText.setVisibility(VISIBLE);
            websiteText.setVisibility(GONE);
            serviceOfferLayout.setVisibility(GONE);
            scheduleServiceLayout.setVisibility(GONE);
            serviceTimeLayout.setVisibility(GONE);
        }
    }

    /**
     * The order matters: the tab defaults are applied first, and the model branches then override
     * individual rows. A null model, or a type not listed below, keeps only the defaults, and the
     * address row keeps its previous text and visibility.
     */
    public void bindData(Object model, MapTabEnum mapTab, int position) {
        this.mapTab = mapTab;
        this.dealerData = model;
        updateVisibilityByTab();

        if (model != null) {
            if (model instanceof SDMDealerModel) {
                SDMDealerModel data = ((SDMDealerModel) model);
                // An empty detailed address hides the row instead of showing a blank line.
                if (!TextUtils.isEmpty(data.getDetailAddress(false))) {
                    addressText.setVisibility(VISIBLE);
                    addressText.setText(data.getDetailAddress(false));
                } else {
                    addressText.setVisibility(GONE);
                }

                // Same market list as the tab defaults. Here the row also depends on a non-empty
                // email, regardless of the tab.
                if (FeatureFlags.isMarketMME()
                        || FeatureFlags.isMarketMCI()
                        || FeatureFlags.isMarketMA()
                        || FeatureFlags.isMarketMNAO()) {
                    if (TextUtils.isEmpty(data.getEmail())) {
                        mailText.setVisibility(GONE);
                    } else {
                        mailText.setVisibility(VISIBLE);
                        mailText.setText(data.getEmail());
                        // setFlags replaces every paint flag with underline alone and drops
                        // anti-aliasing, so setAntiAlias(true) on the next line turns it back on.
                        // The same pair appears on each link row.
                        mailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline
                        mailText.getPaint().setAntiAlias(true);
                    }
                } else {
                    mailText.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(data.getPhone())) {
                    phoneText.setVisibility(VISIBLE);
                    phoneText.setText(data.getPhone());
                    phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline
                    phoneText.getPaint().setAntiAlias(true);
                } else {
                    // The text is cleared as well as hidden. The phone handler reads the number
                    // from the model, not from this view.
                    phoneText.setText("");
                    phoneText.setVisibility(GONE);
                }

                // MME and MA show the dealer website; other markets show the sales site instead.
                // In those markets the row becomes visible whenever a sales site exists, even
                // though the tab defaults hid it.
                if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
                    if (TextUtils.isEmpty(data.getWebsite())) {
                        websiteText.setVisibility(GONE);
                    } else {
                        websiteText.setVisibility(VISIBLE);
                        websiteText.setText(data.getWebsite());
                        websiteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline
                        websiteText.getPaint().setAntiAlias(true);
                    }
                } else {
                    if (TextUtils.isEmpty(data.getSalessite())) {
                        websiteText.setVisibility(GONE);
                    } else {
                        websiteText.setVisibility(VISIBLE);
                        websiteText.setText(data.getSalessite());
                        websiteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline
                        websiteText.getPaint().setAntiAlias(true);
                    }
                }

                if (FeatureFlags.isMarketMA()) {
                    // Position 0 always hides scheduling. For example, position 0 with
                    // supportService() true stays hidden, and position 2 with support shows the
                    // row.
                    if (position != 0 && data.supportService()) {
                        scheduleServiceLayout.setVisibility(VISIBLE);
                    } else {
                        scheduleServiceLayout.setVisibility(GONE);
                    }
                }

                if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
                    //service time
                    if ((mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS
                            || mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) && data.getOpeningHours() != null
                            && data.getOpeningHours().size() > 0) {
                        serviceTimeLayout.setVisibility(VISIBLE);
                        ServiceTimeAdapter adapter = new ServiceTimeAdapter(context, data.getFormatOpeningHours(), context.getColor(android.R.color.black));
                        openHoursList.setAdapter(adapter);
                    } else {
                        serviceTimeLayout.setVisibility(GONE);
                    }

                } else {
                    serviceTimeLayout.setVisibility(GONE);
                }
            } else if (model instanceof SDMFavoritePOIModel) {
                // Favorites fill only the address and phone rows; mail and website keep the tab
                // defaults. The address comes from getAddress(true), not the dealer's detailed
                // address.
                SDMFavoritePOIModel dataModel = (SDMFavoritePOIModel) model;
                SDMPlaceMarkInfo data = dataModel.getPoiInfo();

                if (data.getOtherInformationModel() != null) {
                    if (!TextUtils.isEmpty(data.getOtherInformationModel().getAddress(true))) {
                        addressText.setVisibility(VISIBLE);
                        addressText.setText(data.getOtherInformationModel().getAddress(true));
                    } else {
                        addressText.setVisibility(GONE);
                    }

                    if (!TextUtils.isEmpty(data.getOtherInformationModel().getPhone())) {
                        phoneText.setVisibility(VISIBLE);
                        phoneText.setText(data.getOtherInformationModel().getPhone());
                        phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline
                        phoneText.getPaint().setAntiAlias(true);
                    } else {
                        phoneText.setText("");
                        phoneText.setVisibility(GONE);
                    }
                } else {
                    // With no extra information both rows are cleared and hidden, so the previous
                    // point's details do not remain.
                    phoneText.setText("");
                    addressText.setText("");
                    phoneText.setVisibility(GONE);
                    addressText.setVisibility(GONE);
                }

            } else if (model instanceof SDMGooglePOIModel) {
                // Place results use the formatted address and phone number. The open-status row is
                // filled only on the fuel tab and stays hidden on every other tab.
                SDMGooglePOIModel data = (SDMGooglePOIModel) model;

                if (!TextUtils.isEmpty(data.getFormatted_address())) {
                    addressText.setVisibility(VISIBLE);
                    addressText.setText(data.getFormatted_address());
                } else {
                    addressText.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(data.getFormatted_phone_number())) {
                    phoneText.setVisibility(VISIBLE);
                    phoneText.setText(data.getFormatted_phone_number());
                    phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline
                    phoneText.getPaint().setAntiAlias(true);
                } else {
                    phoneText.setText("");
                    phoneText.setVisibility(GONE);
                }

                if (mapTab == MapTabEnum.SDM_MAP_TAB_FUEL) {
                    updateOpenStatus(data.getOpening_hours());
                }
            }
        }
    }

    /**
     * The handlers read the field when tapped, so it can be set or replaced at any time after
     * construction.
     */
    public void setOnDealerDetailClickInterface(
            DealerDetailButtonCallback clickListener) {
        this.clickListener = clickListener;
    }

}
