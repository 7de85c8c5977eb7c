/*
 * Shows and edits the app-message and push-notification switches for one notification category,
 * which arrives in the intent extra "category". onCreateActivity calls loadPushSetting first, to
 * find or create the stored ConductorInboxMessage whose code equals the category id, and then
 * initViews, which reads both category and pushSetting to set the switches. Each switch handler
 * changes that same pushSetting object and then sends it through
 * ConductorUtils.sendCategorySubscription.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMCategoryDetailModel;
import com.teltara.conductorsdk.ConductorInboxMessage;

import java.util.ArrayList;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMMenuCampaignDetailActivity extends SDMBaseActivity {
    /**
     * The entry from SDMAppDataUtil's push-settings list whose code matches the category, or a new
     * entry that loadPushSetting adds to that list; every switch handler changes this object
     * directly.
     */
    private ConductorInboxMessage pushSetting;
    private SDMCategoryDetailModel category;
    private SwitchCompat appMessageSwitch;
    private SwitchCompat pushNotificationSwitch;
    private TextView categoryDescText;

    /**
     * The listeners are kept in fields so the handlers can detach them and attach the same
     * instance again around setChecked calls made in code.
     */
    private final CompoundButton.OnCheckedChangeListener appMessageListener = (buttonView, isChecked) -> onAppMessageChanged(isChecked);

    private final CompoundButton.OnCheckedChangeListener pushNotificationListener = (buttonView, isChecked) -> onPushNotificationChanged(isChecked);

    private void loadPushSetting() {
        category = (SDMCategoryDetailModel) getIntent().getSerializableExtra("category");
        List<ConductorInboxMessage> pushs = SDMAppDataUtil.getInstance().getPushSettings();
        if (null != pushs && pushs.size() > 0) {
            for (ConductorInboxMessage push : pushs) {
                // The category id is the lookup key; the first entry with an equal code wins, and
                // later duplicates are ignored.
                if (push.getCode().equals(category.getCategoryId())) {
                    pushSetting = push;
                    break;
                }
            }
        }
        // No stored setting for this category yet: create and persist one
        if (null == pushSetting && null != category) {
            pushSetting = new ConductorInboxMessage();
            pushSetting.setCode(category.getCategoryId());
            // A null list from getPushSettings is replaced by a new list, so the new entry is
            // saved even when nothing was stored before.
            if (null == pushs) {
                pushs = new ArrayList<>();
            }
            pushs.add(pushSetting);
            SDMAppDataUtil.getInstance().setPushSettings(pushs);
        }
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        // The title is the localized text for the category key, looked up through LanguageStore.
        setTitleText(LanguageStore.getInstance().getString(category.getCategoryKey()));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();
        appMessageSwitch = findViewById(R.id.id_app_message_switch);
        pushNotificationSwitch = findViewById(R.id.id_push_notification_switch);
        // Without a stored setting, both switches start off.
        appMessageSwitch.setChecked(null != pushSetting && pushSetting.isInboxState());
        pushNotificationSwitch.setChecked(null != pushSetting && pushSetting.isState());
        // The listeners are attached only after the initial setChecked calls, so loading the
        // screen does not send a subscription.
        appMessageSwitch.setOnCheckedChangeListener(appMessageListener);
        pushNotificationSwitch.setOnCheckedChangeListener(pushNotificationListener);

        categoryDescText = findViewById(R.id.id_category_desc_text);
        // The description appears only when a setting exists and the category has a non-empty
        // description key; otherwise the text view is removed from the layout.
        if (null != pushSetting && !TextUtils.isEmpty(category.getCategoryDescKey())) {
            categoryDescText.setVisibility(View.VISIBLE);
            categoryDescText.setText(LanguageStore.getInstance().getString(category.getCategoryDescKey()));
        } else {
            categoryDescText.setVisibility(View.GONE);
        }
    }

    private void sendCategorySubscription() {
        ConductorUtils.sendCategorySubscription(pushSetting);
    }

    /**
     * Turning app messages off also forces push off in both the model and the switch. Turning them
     * on changes only the inbox state and leaves push as it was.
     */
    private void onAppMessageChanged(boolean isChecked) {
        pushSetting.setInboxState(isChecked);
        if (!isChecked) {
            pushSetting.setState(false);

            // Detach the listener so the programmatic change does not fire it
            pushNotificationSwitch.setOnCheckedChangeListener(null);
            pushNotificationSwitch.setChecked(false);
            pushNotificationSwitch.setOnCheckedChangeListener(pushNotificationListener);
        }
        sendCategorySubscription();
    }

    private void onPushNotificationChanged(boolean isChecked) {
        if (isChecked) {
            // Push notifications require app messages, so both switches are turned on
            appMessageSwitch.setOnCheckedChangeListener(null);
            appMessageSwitch.setChecked(true);
            appMessageSwitch.setOnCheckedChangeListener(appMessageListener);

            pushNotificationSwitch.setOnCheckedChangeListener(null);
            pushNotificationSwitch.setChecked(true);
            pushNotificationSwitch.setOnCheckedChangeListener(pushNotificationListener);

            pushSetting.setInboxState(true);
            pushSetting.setState(true);
            sendCategorySubscription();
            requestPushPermission();
        } else {
            // Turning push off leaves the app-message switch and inbox state as they are.
            pushSetting.setState(false);
            sendCategorySubscription();
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_campaign_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        loadPushSetting();
        initViews();
    }
}
