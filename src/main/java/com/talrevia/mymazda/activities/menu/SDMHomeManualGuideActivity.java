/*
 * Shows up to two guide links for one of three topics, chosen by the "entrance" extra (0, 1 or 2;
 * 0 when the extra is missing). initVars reads the cached contents response and sends one
 * analytics event for the entrance. initView then sets the title, and initViews sets the row
 * labels and hides each row whose URL is empty. A tap opens the matching URL in a web view. The
 * entrance must be read before the views are set up, because every switch depends on it.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;

public class SDMHomeManualGuideActivity extends SDMBaseActivity {

    private RelativeLayout userGuideLayout, quickGuideLayout;
    private TextView userGuideText, quickGuideText;

    /**
     * For any value other than 0, 1 or 2, no event is sent and no title is set. The rows keep
     * their layout text and visibility, and taps use the default branch, which opens the third
     * topic's links.
     */
    private int entrance;
    /**
     * A snapshot taken at creation. When it is null, both rows are hidden for entrances 0 to 2 and
     * taps do nothing.
     */
    private SDMContentsResponse contentsResponse;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_home_manual_guide);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, android.R.color.black));

        initVars();
        initView();
    }

    private void initVars() {
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        entrance = getIntent().getIntExtra("entrance", 0);
        switch (entrance) {
            case 0:
                // apple carplay
                ConductorUtils.sendEventOnly("apple_carplay");
                break;
            case 1:
                // android auto
                ConductorUtils.sendEventOnly("android_auto");
                break;
            case 2:
                // mazda connect
                ConductorUtils.sendEventOnly("mazda_connect");
                break;
        }

    }

    private void initView() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        // Labels and row visibility are set before the title switch below.
        initViews();

        switch (entrance) {
            case 0:
                // apple carplay
                setTitleText(getString(R.string.app_home_crm_guide_btn_apple_carplay));
                break;
            case 1:
                // android auto
                setTitleText(getString(R.string.app_home_crm_guide_btn_android_auto));
                break;
            case 2:
                // mazda connect
                setTitleText(getString(R.string.app_home_crm_guide_btn_mazda_connect));
                break;
        }

        setLeftClickListener(this::finish);
    }

    private void initViews() {
        userGuideLayout = findViewById(R.id.id_user_guide_layout);
        quickGuideLayout = findViewById(R.id.id_user_quick_guide_layout);

        userGuideText = findViewById(R.id.id_user_guide_text);
        quickGuideText = findViewById(R.id.id_user_quick_guide_text);

        switch (entrance) {
            case 0:
            case 1:
                userGuideText.setText(getString(R.string.app_home_crm_guide_btn_user_guide));
                quickGuideText.setText(getString(R.string.app_home_crm_guide_btn_user_quick_start_guide));

                // Entrances 0 and 1 share labels but check different URL pairs.
                if (entrance == 0) {
                    if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getAppleGuide()))
                        userGuideLayout.setVisibility(View.VISIBLE);
                    else
                        userGuideLayout.setVisibility(View.GONE);

                    // A row is visible only when the response is non-null and its URL is
                    // non-empty. This test is that rule negated.
                    if (contentsResponse == null || TextUtils.isEmpty(contentsResponse.getAppleQuickStartGuide()))
                        quickGuideLayout.setVisibility(View.GONE);
                    else
                        quickGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getAndroidGuide()))
                        userGuideLayout.setVisibility(View.VISIBLE);
                    else
                        userGuideLayout.setVisibility(View.GONE);

                    if (contentsResponse == null || TextUtils.isEmpty(contentsResponse.getAndroidQuickStartGuide()))
                        quickGuideLayout.setVisibility(View.GONE);
                    else
                        quickGuideLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                userGuideText.setText(getString(R.string.app_home_crm_guide_btn_navigation_guide));
                quickGuideText.setText(getString(R.string.app_home_crm_guide_btn_owner_manual));

                if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getMazdaConnectNavGuide()))
                    userGuideLayout.setVisibility(View.VISIBLE);
                else
                    userGuideLayout.setVisibility(View.GONE);

                if (contentsResponse == null || TextUtils.isEmpty(contentsResponse.getMazdaConnectOwnersManual()))
                    quickGuideLayout.setVisibility(View.GONE);
                else
                    quickGuideLayout.setVisibility(View.VISIBLE);

                break;
        }

        // Listeners are bound even on hidden rows; a view set to GONE receives no taps.
        bindClickListeners();
    }

    private void bindClickListeners() {
        bindClick(userGuideLayout, v -> openUserGuide());
        bindClick(quickGuideLayout, v -> openQuickStartGuide());
    }

    private void openUserGuide() {
        // Entrances 0 to 2 can only reach this with a non-null response, since the rows are hidden
        // otherwise. This guard covers other entrance values.
        if (contentsResponse == null) return;
        switch (entrance) {
            case 0:
                // apple carplay
                openWebView(getString(R.string.app_home_crm_guide_btn_user_guide), contentsResponse.getAppleGuide(), false, false, true);
                break;
            case 1:
                // android auto
                openWebView(getString(R.string.app_home_crm_guide_btn_user_guide), contentsResponse.getAndroidGuide(), false, false, true);
                break;
            // Covers entrance 2 and any other value.
            default:
                // mazda connect
                openWebView(getString(R.string.app_home_crm_guide_btn_navigation_guide), contentsResponse.getMazdaConnectNavGuide(), false, false, true);
                break;
        }
    }

    private void openQuickStartGuide() {
        if (contentsResponse == null) return;
        switch (entrance) {
            case 0:
                // apple carplay
                openWebView(getString(R.string.app_home_crm_guide_btn_user_quick_start_guide), contentsResponse.getAppleQuickStartGuide(), false, false, true);
                break;
            case 1:
                // android auto
                openWebView(getString(R.string.app_home_crm_guide_btn_user_quick_start_guide), contentsResponse.getAndroidQuickStartGuide(), false, false, true);
                break;
            default:
                // mazda connect
                openWebView(getString(R.string.app_home_crm_guide_btn_owner_manual), contentsResponse.getMazdaConnectOwnersManual(), false, true, true);
                break;
        }
    }
}
