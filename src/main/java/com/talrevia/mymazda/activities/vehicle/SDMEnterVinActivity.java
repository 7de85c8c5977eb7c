/*
 * Offers three ways to add a vehicle: manual VIN entry, a camera scan and a help dialog for
 * finding the VIN. Manual entry and scanning are both launched with request code 109. When either
 * returns isFinish true, this screen reports RESULT_OK and closes too, so the add flow ends in one
 * step. Shortly after layout, the banner is shrunk if the scroll area below it is too short.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.util.AppUtils;
import app.util.DimensionUtil;
import app.util.LogUtil;
import app.util.PermissionHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.vehicle.FindVinDialog;
import com.talrevia.mymazda.components.vehicle.SDMFindVinDialog;
import lib.statusbar.StatusBarUtil;

public class SDMEnterVinActivity extends SDMBaseActivity {

    private ImageView bannerImage;
    private ScrollView scanVinScroll;
    private TextView manualEnterVin;
    private LinearLayout scanVinLayout;
    private RelativeLayout findCarLayout;


    private void bindClickListeners() {
        bindClick((View) manualEnterVin, view -> {
            Intent intent = new Intent();
            intent.setClass(this, SDMValidateVehicleActivity.class);
            // Request code 109 is shared with the scan launch, so onActivityResultHook treats both
            // returns the same way.
            startActivityForResult(intent, 109);
        });

        bindClick(scanVinLayout, view -> {
            // The scan screen opens only once camera permission is granted; on denial nothing
            // happens.
            PermissionHelper.requestCameraPermission(this, b -> {
                if (b) {
                    Intent intent1 = new Intent();
                    // Restricted markets use the OCR capture screen; other markets use the VIN
                    // scanner.
                    intent1.setClass(this, FeatureFlags.isInRestrictedMarket() ? SDMOCRCaptureActivity.class : SDMScanVinActivity.class);
                    startActivityForResult(intent1, 109);
                }
            });
        });

        bindClick(findCarLayout, view -> {
            // The MJO market gets a dialog with a custom style, other markets the static helper
            // dialog.
            if (FeatureFlags.isMarketMJO()) {
                FindVinDialog dialog = new FindVinDialog(this, R.style.customDialog);
                dialog.show();
            } else {
                SDMFindVinDialog.showFindVin(this);
            }

        });

    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);

        // The result code is ignored and only the isFinish extra decides. Missing data or a
        // missing extra keeps this screen open.
        if (requestCode == 109) {
            boolean isFinish = false;
            if (data != null) {
                isFinish = data.getBooleanExtra("isFinish", false);
            }
            if (isFinish) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_enter_vehicle);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.colorPrimary));

        initViews();

        LogUtil.debug("SDMEditVehicleActivity", "onCreateEqually");
    }

    @Override
    public void onBackPressed() {
        // Closes without setting a result, so the caller receives Android's default
        // RESULT_CANCELED.
        finish();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitle(getString(R.string.app_select_vehicle_btn_add_vehicle));
        setLeftClickListener(this::onBackPressed);
    }

    private void initViews() {
        setupToolbar();

        bannerImage = findViewById(R.id.id_banner_image);
        scanVinScroll = findViewById(R.id.id_scan_vin_scroll);
        manualEnterVin = findViewById(R.id.id_manual_enter_vin);
        scanVinLayout = findViewById(R.id.id_scan_vin_layout);
        findCarLayout = findViewById(R.id.id_find_car_layout);

        manualEnterVin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        manualEnterVin.getPaint().setAntiAlias(true); //抗锯齿

        bindClickListeners();

        // The short delay lets the first layout pass finish, so the visible rect and banner height
        // are measured before they are read.
        new Handler().postDelayed(() -> shrinkBannerToFit(), 50);
    }

    private void shrinkBannerToFit() {
        // Worked example at density 3: the threshold is 228 px. A visible scroll height of 150 px
        // gives lostHeight 78, so the banner loses 78 px. At 228 px or more nothing changes.
        int topHeight = DimensionUtil.dpToPx(this, 76.0F);
        Rect rect = new Rect();
        scanVinScroll.getGlobalVisibleRect(rect);
        int height = rect.bottom - rect.top;
        int lostHeight = topHeight - height;
        if (height < topHeight) {
            ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
            // The width is pinned to the screen width while only the height is reduced.
            layoutParams.width = AppUtils.getScreenWidth(this);
            layoutParams.height = bannerImage.getHeight() - lostHeight;//压缩topHeight-height
            bannerImage.setLayoutParams(layoutParams);
        }
    }

}
