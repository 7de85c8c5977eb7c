/*
 * Asks the user whether to turn on the last-one-mile feature and stores the answer through
 * SDMAppDataUtil.setLomEnable. Turn-on finishes at once when the location permission state is 1
 * and either app notifications are enabled or isLomPushShowCheck is true. Otherwise it shows a
 * dialog whose LomSettingsCallback may open app settings with request code 114, and the result
 * hook then finishes. "Not now" stores false and finishes.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.PermissionHelper;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import lib.statusbar.StatusBarUtil;

public class SDMLastOneMileActivity extends SDMBaseActivity {

    private ImageView lomImage;
    private Button turnOnButton;
    private TextView notNowButton;

    private void bindClickListeners() {
        bindClick((View) turnOnButton, v -> {
            // The same permission state is passed to both the dialog and its callback, which
            // enables the feature on its second button only for state 1.
            int type = PermissionHelper.getLocationPermissionState(this);
            boolean enabled = isAppNotificationEnabled();
            // With state 1, either notifications or the stored push-show check is enough to enable
            // the feature without the dialog.
            if (type == 1 && (enabled || SDMAppDataUtil.getInstance().isLomPushShowCheck())) {
                SDMAppDataUtil.getInstance().setLomEnable(true);
                finish();
                return;
            }
            DialogHelper.showLastOneMileDialog(this, type, new LomSettingsCallback(this, type));
        });
        bindClick((View) notNowButton, v -> {
            SDMAppDataUtil.getInstance().setLomEnable(false);
            finish();
        });
    }

    private void initViews() {
        lomImage = findViewById(R.id.id_lom_image);
        ViewGroup.LayoutParams layoutParams = lomImage.getLayoutParams();
        layoutParams.width = AppUtils.getScreenWidth(this);
        // The image spans the screen width with a height of 80 % of it; for example, a 1080 px
        // width gives an 864 px height.
        layoutParams.height = (int) (AppUtils.getScreenWidth(this) * 0.8);
        lomImage.setLayoutParams(layoutParams);

        turnOnButton = findViewById(R.id.id_lom_turn_on_btn);
        notNowButton = findViewById(R.id.id_lom_not_now_btn);

        bindClickListeners();
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        LogUtil.debug("SDMLastOneMileActivity", "onActivityResultEqually:" + requestCode);
        // 114 is the request code used to open the app settings screen.
        if (requestCode == 114) {
            finish();
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_last_one_mile);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        initViews();
    }
}
