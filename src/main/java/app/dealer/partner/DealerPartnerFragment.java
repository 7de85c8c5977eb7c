/*
 * Shows one dealer, either the sales dealer or the preferred dealer depending on the "type"
 * argument, with its contact details, distance and opening hours, plus service buttons that differ
 * by market flag. onViewCreated calls readArguments first to take the dealer and selected vehicle
 * from the shared SDMAppDataUtil instance, then initViews finds the views, runs updateViews and
 * binds the click listeners. refreshDealer picks the dealer again and redraws through the same
 * updateViews. Taps either load coupons and open the offers screen, open the dealer map search,
 * offer to dial the dealer, open the service web page, or hand the dealer to the host activity.
 */
package app.dealer.partner;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.myvehicle.BaseFragment;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.PermissionHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.dealer.SDMMyMazdaPartnerActivity;
import com.talrevia.mymazda.activities.dealer.SDMServiceOffersActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.adapters.ServiceTimeAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMMMEServiceTime;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;
import com.talrevia.mymazda.viewmodels.SDMDealerViewModel;

import java.util.List;

public class DealerPartnerFragment extends BaseFragment {

    private LinearLayout contactDetailsLayout;
    private TextView partnerNameText;
    private TextView subDealerCtnText;
    private TextView noDealerCtnText;
    private TextView addressText;
    private TextView distanceText;
    private TextView mailText;
    private TextView phoneText;
    private TextView websiteText;

    private RelativeLayout serviceOfferLayout;

    private LinearLayout serviceTimeLayout;
    private RecyclerView serviceTimeList;

    private Button requestServiceButton;
    private Button scheduleServiceButton;

    /**
     * Package-private so CouponsCallback can pass it on; it is null when no dealer of the chosen
     * type is stored, and updateViews and every click handler check for that.
     */
    SDMDealerModel dealer;
    private SDMUserVehicleItem selectedVehicle;
    /**
     * Comes from the "type" argument and is compared case-insensitively: "sales" picks the sales
     * dealer and "service" enables the request button in the MA market; null or any other value
     * falls back to the preferred dealer.
     */
    private String dealerType;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_my_mazda_partner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before initViews, because updateViews inside initViews reads dealer,
        // selectedVehicle and dealerType.
        readArguments();
        initViews(view);
    }

    private void initViews(View view) {
        contactDetailsLayout = view.findViewById(R.id.id_contact_details_layout);

        partnerNameText = view.findViewById(R.id.id_my_partner_name_text);
        subDealerCtnText = view.findViewById(R.id.id_sub_dealer_ctn_text);
        noDealerCtnText = view.findViewById(R.id.id_no_dealer_ctn_text);
        addressText = view.findViewById(R.id.id_my_partner_address_text);
        distanceText = view.findViewById(R.id.id_my_partner_address_distance_text);
        mailText = view.findViewById(R.id.id_my_partner_mail_text);
        phoneText = view.findViewById(R.id.id_my_partner_phone_text);
        websiteText = view.findViewById(R.id.id_my_partner_website_text);

        serviceOfferLayout = view.findViewById(R.id.id_service_offer_layout);

        serviceTimeLayout = view.findViewById(R.id.id_my_partner_service_time_layout);
        serviceTimeList = view.findViewById(R.id.id_detail_mme_service_time_list);

        requestServiceButton = view.findViewById(R.id.id_request_service_btn);
        scheduleServiceButton = view.findViewById(R.id.id_dealer_schedule_service_btn);

        // The listeners bound next read dealer when tapped, not when bound, so a later
        // refreshDealer takes effect without binding them again.
        updateViews();

        bindClickListeners();
    }

    public static DealerPartnerFragment newInstance() {
        return new DealerPartnerFragment();
    }

    // Reloads the dealer for the current type and redraws the views
    public void refreshDealer() {
        // Same choice as readArguments; dealerType and selectedVehicle keep the values read there.
        if (dealerType != null && dealerType.equalsIgnoreCase("sales")) {
            dealer = SDMAppDataUtil.getInstance().getSalesDealer();
        } else {
            dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
        }
        updateViews();
    }

    private void bindClickListeners() {
        setThrottledClickListener(serviceOfferLayout, v -> {
            // A tap with no dealer or an empty id does nothing, which also keeps
            // fetchServiceOffers from calling getId on a null dealer.
            if (dealer != null && !TextUtils.isEmpty(dealer.getId())) {
                fetchServiceOffers();
            }
        });

        setThrottledClickListener(requestServiceButton, v -> {
            // Guests are stopped before any market-specific action.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestFeatureUnavailable();
                return;
            }

            // In the MA market with no dealer, updateViews labels this button as adding a
            // preferred dealer, so the tap opens the map in search mode. It is started through the
            // activity, so request code 101 comes back to the activity's result handler, not this
            // fragment's.
            if (FeatureFlags.isMarketMA() && dealer == null && getActivity() != null) {
                Intent i = new Intent(getActivity(), SDMDealerMapActivity.class);
                i.putExtra("searchMode", true);
                i.putExtra("entrance", 1);
                i.putExtra("fromPreferDealer", true);
                getActivity().startActivityForResult(i, 101);

                return;
            }

            // The host activity is cast to SDMMyMazdaPartnerActivity and receives the dealer as it
            // stands.
            if (getActivity() != null) {
                ((SDMMyMazdaPartnerActivity) getActivity()).openServiceRequest(dealer, null, false);
            }
        });

        setThrottledClickListener(scheduleServiceButton, v -> {
            if (getActivity() == null) {
                return;
            }

            // In MJO, updateViews labels this button "edit dealer" for a sub-dealer and "call
            // dealer" otherwise, and these two branches match those labels. A dealer with no phone
            // number gets no reaction.
            if (FeatureFlags.isMarketMJO()) {
                if (dealer != null && dealer.isSubDealer()) {
                    Intent i = new Intent(getActivity(), SDMDealerMapActivity.class);
                    i.putExtra("searchMode", true);
                    i.putExtra("entrance", 1);
                    i.putExtra("fromPreferDealer", true);
                    // Started from the fragment, so the 101 result comes back to this fragment
                    // rather than the activity.
                    startActivityForResult(i, 101);
                } else if (dealer != null && !TextUtils.isEmpty(dealer.getPhone())) {
                    // The dialer is opened only after the user confirms the dialog; ACTION_DIAL
                    // fills in the number without placing the call.
                    PermissionHelper.showCallDealerDialog((SDMBaseActivity) getActivity(), isOk -> {
                        if (isOk) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + dealer.getPhone()));
                            startActivity(dialIntent);
                        }
                    });
                }
            } else {
                // Every other market opens the dealer's service URL after sending the
                // "schedule-service" event, and shows the unavailable dialog when there is no
                // dealer or no URL.
                if (dealer != null && !TextUtils.isEmpty(dealer.getServiceUrl())) {
                    ConductorUtils.sendEventOnly("schedule-service");
                    ((SDMBaseActivity) getActivity()).openWebPage(dealer.getServiceUrl(), false);
                } else {
                    ((SDMBaseActivity) getActivity()).showServiceUnavailableDialog();
                }
            }
        });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments or no "type" key, dealerType stays null and the preferred dealer
            // is used.
            dealerType = bundle.getString("type");
        }

        if (dealerType != null && dealerType.equalsIgnoreCase("sales")) {
            dealer = SDMAppDataUtil.getInstance().getSalesDealer();
        } else {
            dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
        }

        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    private void fetchServiceOffers() {
        showProgress();

        // A new view model is made on each tap; the progress shown above is left for the response
        // handling to clear.
        SDMDealerViewModel dealerViewModel = new SDMDealerViewModel(this);
        dealerViewModel.getCoupons(dealer.getId(), new CouponsCallback());
    }

    /**
     * Handles the coupon response: super.onSuccess runs first, and a non-null response opens the
     * offers screen with only the dealer as an extra, not the coupons themselves.
     */
    class CouponsCallback extends ResponseCallback<SDMCouponsResponse> {

        @Override
        public void onSuccess(SDMCouponsResponse response) {
            super.onSuccess(response);

            if (response != null) {
                Intent intent = new Intent();
                intent.setClass(DealerPartnerFragment.this.getActivity(), SDMServiceOffersActivity.class);
                intent.putExtra("dealer", DealerPartnerFragment.this.dealer);
                DealerPartnerFragment.this.startActivity(intent);
            }
        }
    }

    private void updateViews() {
        // Defaults are reset on each call because refreshDealer runs this method again over views
        // that may be in any state.
        subDealerCtnText.setVisibility(View.GONE);
        noDealerCtnText.setVisibility(View.GONE);
        contactDetailsLayout.setVisibility(View.VISIBLE);

        // The market checks run in order MJO, MA, MCI or MME, then any other, and only the first
        // matching branch sets the buttons.
        if (FeatureFlags.isMarketMJO()) {
            serviceOfferLayout.setVisibility(View.GONE);
            requestServiceButton.setVisibility(View.GONE);

            // An MJO sub-dealer shows "edit dealer" only to the primary driver and nothing to
            // others; a normal or missing dealer shows "call dealer", whose tap then does nothing
            // when the dealer is null.
            if (dealer != null && dealer.isSubDealer()) {
                if (selectedVehicle != null && selectedVehicle.isPrimaryDriver()) {
                    scheduleServiceButton.setVisibility(View.VISIBLE);
                    scheduleServiceButton.setText(R.string.app_my_prefer_dealer_lab_edit_dealer);
                } else {
                    scheduleServiceButton.setVisibility(View.GONE);
                }
            } else {
                scheduleServiceButton.setVisibility(View.VISIBLE);
                scheduleServiceButton.setText(getString(R.string.app_map_dg_til_call_dealer));
            }
        } else if (FeatureFlags.isMarketMA()) {
            serviceOfferLayout.setVisibility(View.GONE);

            // With no dealer in MA, only the primary driver is offered to add one; others get no
            // button.
            if (dealer == null) {
                if (selectedVehicle != null && selectedVehicle.isPrimaryDriver()) {
                    requestServiceButton.setVisibility(View.VISIBLE);
                    requestServiceButton.setText(getString(R.string.app_my_prefer_dealer_btn_add_preferred_dealer));
                } else {
                    requestServiceButton.setVisibility(View.GONE);
                }
            } else {
                // With a dealer in MA, the request button is shown, labelled schedule service,
                // only when the type is "service".
                if (dealerType == null || !dealerType.equalsIgnoreCase("service")) {
                    requestServiceButton.setVisibility(View.GONE);
                } else {
                    requestServiceButton.setVisibility(View.VISIBLE);
                    requestServiceButton.setText(getString(R.string.app_menu_btn_schedule_service));
                }
            }

            scheduleServiceButton.setVisibility(View.GONE);
        } else if (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMME()) {
            serviceOfferLayout.setVisibility(View.GONE);

            if (FeatureFlags.isMarketMME()) {
                // MME shows the request button only when the dealer's distributor is listed as
                // supporting service requests; MCI instead shows the schedule button.
                if (dealer != null && SDMAppDataUtil.getInstance().supportRequestServiceForDealer(dealer.getDistributorShortName())) {
                    requestServiceButton.setVisibility(View.VISIBLE);
                } else {
                    requestServiceButton.setVisibility(View.GONE);
                }
                scheduleServiceButton.setVisibility(View.GONE);
            } else {
                requestServiceButton.setVisibility(View.GONE);
                scheduleServiceButton.setVisibility(View.VISIBLE);
                scheduleServiceButton.setText(R.string.app_menu_btn_schedule_service);
            }
        } else {
            serviceOfferLayout.setVisibility(View.VISIBLE);

            // For every other market
            requestServiceButton.setVisibility(View.GONE);
            scheduleServiceButton.setVisibility(View.VISIBLE);
            scheduleServiceButton.setText(R.string.app_menu_btn_schedule_service);
        }

        if (dealer != null) {
            // A sub-dealer shows a generic name and explanatory text instead of contact details.
            if (dealer.isSubDealer()) {
                partnerNameText.setText(getString(R.string.app_my_prefer_dealer_lab_sub_dealer_name));
                subDealerCtnText.setVisibility(View.VISIBLE);
                contactDetailsLayout.setVisibility(View.GONE);
            } else {
                partnerNameText.setText(dealer.getName());
                subDealerCtnText.setVisibility(View.GONE);
                contactDetailsLayout.setVisibility(View.VISIBLE);

                // Each contact row is shown only when its value is non-empty, so a dealer without
                // email or website just hides those rows.
                if (!TextUtils.isEmpty(dealer.getDetailAddress(true))) {
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(dealer.getDetailAddress(true));
                } else {
                    addressText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dealer.getEmail())) {
                    mailText.setVisibility(View.VISIBLE);
                    mailText.setText(dealer.getEmail());
                } else {
                    mailText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dealer.getPhone())) {
                    phoneText.setVisibility(View.VISIBLE);
                    phoneText.setText(dealer.getPhone());
                } else {
                    phoneText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(dealer.getWebsite())) {
                    websiteText.setVisibility(View.VISIBLE);
                    websiteText.setText(dealer.getWebsite());
                } else {
                    websiteText.setVisibility(View.GONE);
                }

                String distance = buildDistanceText();
                if (TextUtils.isEmpty(distance)) {
                    distanceText.setVisibility(View.GONE);
                } else {
                    distanceText.setVisibility(View.VISIBLE);
                    distanceText.setText(distance);
                }

                // When opening hours exist and the fragment is attached, the list is shown and the
                // method returns early, skipping the final line that hides it.
                List<SDMMMEServiceTime> timeList = dealer.getFormatOpeningHours();
                if (timeList != null && timeList.size() > 0) {
                    if (getActivity() != null) {
                        serviceTimeLayout.setVisibility(View.VISIBLE);
                        serviceTimeList.setAdapter(new ServiceTimeAdapter(getActivity(), timeList, getActivity().getColor(R.color.color757575)));

                        return;
                    }
                }
            }
        } else if (FeatureFlags.isMarketMA()) {
            // In MA a missing dealer shows an upper-cased "no preferred dealer" title, with text
            // that depends on whether the user is the primary driver.
            partnerNameText.setText(getString(R.string.app_my_prefer_dealer_lab_no_preferred_dealer).toUpperCase());
            subDealerCtnText.setVisibility(View.GONE);
            noDealerCtnText.setVisibility(View.VISIBLE);

            if (selectedVehicle != null && selectedVehicle.isPrimaryDriver()) {
                noDealerCtnText.setText(getString(R.string.app_my_prefer_dealer_ctn_no_preferred_dealer));
            } else {
                noDealerCtnText.setText(getString(R.string.app_my_prefer_dealer_dg_ctn_primary_dealer_not_set));
            }

            contactDetailsLayout.setVisibility(View.GONE);
        } else {
            // Other markets with no dealer show an empty name and no contact section.
            partnerNameText.setText("");
            contactDetailsLayout.setVisibility(View.GONE);
        }

        // Reached on every path except the early return above, so opening hours are hidden for
        // sub-dealers, missing dealers and dealers without hours.
        serviceTimeLayout.setVisibility(View.GONE);
    }

    /**
     * Called only when dealer is non-null. It returns "" when either dealer coordinate is empty,
     * there is no current location, or the formatted distance is empty; the caller then hides the
     * distance view. If formatDistanceText gave "X", the result would be "(X " followed by the
     * away-from label and ")".
     */
    private String buildDistanceText() {
        Location location = SDMAppDataUtil.getInstance().getCurrentLocation();
        if (!TextUtils.isEmpty(dealer.getLatitude()) && !TextUtils.isEmpty(dealer.getLongitude()) && location != null) {
            String distance = LocationUtil.formatDistanceText(location.getLatitude(), location.getLongitude(), dealer.getLatitude(), dealer.getLongitude());
            if (!TextUtils.isEmpty(distance)) {
                return AppUtils.formatString("(%s %s)", distance, getString(R.string.app_my_prefer_dealer_lab_away_from));
            }
        }

        return "";
    }
}
