/*
 * Shows a prompt about a new category setting, with a toolbar back arrow, an underlined decline
 * link and a settings button. Declining or going back just leaves. The settings button opens
 * SDMMenuCampaignActivity with isAddCategory set to true and closes this screen.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuCampaignActivity;
import lib.statusbar.StatusBarUtil;

public class SDMCategoryUpdateActivity extends SDMBaseActivity {

    private TextView notAllowText;
    private Button settingButton;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_category_update);
        StatusBarUtil.setColor(this, ContextCompat.getColor(SDMCategoryUpdateActivity.this, R.color.colorPrimary));
        initViews();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, false);
        setTitleText(getString(R.string.app_settings_dg_til_new_category_setting));
        // The toolbar arrow reuses the normal back handling.
        setLeftClickListener(this::onBackPressed);
    }

    private void initViews() {
        setupToolbar();
        notAllowText = findViewById(R.id.id_not_allow_text);
        settingButton = findViewById(R.id.id_setting_btn);

        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing has
        // to be switched back on next.
        notAllowText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        notAllowText.getPaint().setAntiAlias(true);//抗锯齿

        // not allow
        notAllowText.setOnClickListener(v -> finish());

        // setting
        bindClick(settingButton, v -> {
            Intent intent = new Intent();
            intent.setClass(SDMCategoryUpdateActivity.this, SDMMenuCampaignActivity.class);
            // Tells the campaign screen it was opened to add a category.
            intent.putExtra("isAddCategory", true);
            startActivity(intent);
            // Closing here means backing out of the campaign screen skips this prompt.
            finish();
        });
    }
}
