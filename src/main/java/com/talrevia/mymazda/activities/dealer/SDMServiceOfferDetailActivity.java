/*
 * Shows one service offer and its dealer, both passed in as serializable extras by the service
 * offers list. onCreateActivity reads the extras, then initViews finds the views and
 * showCouponDetails fills them. A missing extra leaves its group of views as the layout defines
 * them.
 */
package com.talrevia.mymazda.activities.dealer;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.vehicle.SDMCouponModel;
import lib.statusbar.StatusBarUtil;

public class SDMServiceOfferDetailActivity extends SDMBaseActivity {

    private TextView dealerNameText;
    private TextView addressText;
    private TextView phoneText;
    private TextView couponTitleText;
    private TextView couponDealText;
    private TextView couponDescriptionsText;
    private TextView couponServicesText;
    private TextView couponDisclaimerText;

    private SDMCouponModel coupon;
    private SDMDealerModel dealer;

    /**
     * Must run before initViews, which fills the views from these fields.
     */
    private void readIntentExtras() {
        // The keys "coupon" and "dealer" match the extras put by
        // SDMServiceOffersActivity.onCouponClick, and either extra may be null.
        coupon = (SDMCouponModel) getIntent().getSerializableExtra("coupon");
        dealer = (SDMDealerModel) getIntent().getSerializableExtra("dealer");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_service_offers_til_service_offer_details));
        setLeftClickListener(() -> finish());
    }

    /**
     * The views are found before showCouponDetails writes to them.
     */
    private void initViews() {
        setupToolbar();

        dealerNameText = findViewById(R.id.id_dealer_name_text);
        addressText = findViewById(R.id.id_dealer_address_text);
        phoneText = findViewById(R.id.id_dealer_phone_text);
        couponTitleText = findViewById(R.id.id_coupon_title_text);
        couponDealText = findViewById(R.id.id_coupon_deal_text);
        couponDescriptionsText = findViewById(R.id.id_coupon_descriptions_text);
        couponServicesText = findViewById(R.id.id_coupon_services_text);
        couponDisclaimerText = findViewById(R.id.id_coupon_disclaimer_text);

        showCouponDetails();
    }

    /**
     * The dealer and the coupon are filled independently, so one can be shown without the other.
     */
    private void showCouponDetails() {
        if (dealer != null) {
            dealerNameText.setText(dealer.getName());
            // Passes false to getDetailAddress, while the preferred dealer screen passes true.
            addressText.setText(dealer.getDetailAddress(false));
            phoneText.setText(dealer.getPhone());
        }

        if (coupon != null) {
            couponTitleText.setText(coupon.getTitle());
            couponDealText.setText(coupon.getDeal());
            // The description, services and disclaimer are read as HTML and shown as styled text.
            // The title and deal are set as plain strings.
            couponDescriptionsText.setText(Html.fromHtml(coupon.getDescriptionString()));
            couponServicesText.setText(Html.fromHtml(coupon.getServicesString()));
            couponDisclaimerText.setText(Html.fromHtml(coupon.getDisclaimer()));
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_dealer_service_offer_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Service Offer details", "mymazda", null, null, "service_offers_detail", true);
        readIntentExtras();
        initViews();
    }
}
