/*
 * Lists the coupons held in SDMAppDataUtil and opens the detail screen for the tapped one.
 * loadCoupons reads the shared coupon list and the dealer extra put by ServiceOffersCallback.
 * initViews shows the count and the list, or a no-data dialog when there are no coupons. Taps come
 * back through onCouponClick, which passes the coupon and the dealer to
 * SDMServiceOfferDetailActivity.
 */
package com.talrevia.mymazda.activities.dealer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.CouponAdapter;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.vehicle.SDMCouponModel;

import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMServiceOffersActivity extends SDMBaseActivity implements CouponAdapter.OnCouponClickListener {

    private TextView couponCountText;
    private RecyclerView couponsList;
    /**
     * The same list object is given to CouponAdapter, so adapter positions index straight into it.
     */
    private List<SDMCouponModel> coupons;
    private CouponAdapter couponAdapter;
    private SDMDealerModel dealer;

    /**
     * Must run before initViews, which reads coupons.
     */
    private void loadCoupons() {
        coupons = SDMAppDataUtil.getInstance().getCouponList();
        dealer = (SDMDealerModel) getIntent().getSerializableExtra("dealer");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_service_offers_til_service_offers));
        setLeftClickListener(() -> finish());
    }

    private void initViews() {
        setupToolbar();
        couponCountText = findViewById(R.id.id_coupon_count_text);
        couponsList = findViewById(R.id.id_coupons_list);
        if (coupons != null) {
            // Example: three coupons give "3 " followed by the coupons label.
            couponCountText.setText(coupons.size()+" "+getString(R.string.app_service_offers_lab_coupons));
            couponAdapter = new CouponAdapter(this,coupons);
            couponsList.setLayoutManager(new LinearLayoutManager(this));
            couponsList.setAdapter(couponAdapter);
            couponAdapter.setOnCouponClickListener(this);
        }

        // Runs for a null list and for an empty one. With an empty list the adapter is still set
        // and the count is rewritten as "0".
        if (coupons == null || coupons.size() == 0) {
            couponCountText.setText("0 "+getString(R.string.app_service_offers_lab_coupons));
            showDialog(R.string.app_service_offers_til_service_offers, R.string.app_service_offers_dg_ctn_no_data,
                    R.string.app_ok, 0, null);
        }
    }

    @Override
    public void onCouponClick(int position) {
        SDMCouponModel coupon = coupons.get(position);
        // Tracking runs only for a non-null coupon, but the intent is sent in every case.
        if (coupon != null) {
            AnalyticsTracker.trackAction("mymazda",null, null,"service_offers","nav","expand",coupon.getTitle());
        }

        Intent intent = new Intent();
        intent.setClass(this, SDMServiceOfferDetailActivity.class);
        intent.putExtra("coupon", coupon);
        // The dealer is passed on as received, so the detail screen shows the same dealer as this
        // list.
        intent.putExtra("dealer", dealer);
        startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_dealer_service_offers);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Service Offers", "mymazda", null, null, "service_offers", true);
        loadCoupons();
        initViews();
    }
}
