/*
 * Onboarding category picker with interior, exterior and technology entries. The "isFromMenu"
 * extra, false by default, selects between menu mode and first-run mode. Menu mode shows a back
 * arrow and honours back presses. First-run mode shows skip, ignores back, and closes this screen
 * after a category opens. Tapping a category highlights it and opens
 * SDMMenuOnBoardingDetailActivity with the category title and the same isFromMenu flag.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;


public class SDMMenuOnBoardingActivity extends SDMBaseActivity {

    private ImageView backImage;
    private TextView skipText, interiorText, exteriorText, technologyText;
    private TextView[] menuTexts;

    /**
     * Set from the intent in readIntentExtras; also forwarded to the detail screen so it applies
     * the same back and skip rules.
     */
    private boolean isFromMenu = false;

    // override methods
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_onboarding);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Analytics tracking
        if(SDMAppDataUtil.getInstance().isGuest()){
            // Guests and signed-in users are logged under different screen names and sections.
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo",
                    null, "","onboarding_experience", false);
        }else{
            AnalyticsTracker.trackVehicleScreen("onBoarding list", "support",
                    null, null,"onboarding_discover", false);
        }

        readIntentExtras();
        initViews();
    }

    // Delegate methods

    @Override
    public void onBackPressed() {
        // super is never called, so outside menu mode the back key does nothing and the user must
        // skip or pick a category.
        if(isFromMenu) {
            finish();
        }
    }

    // private methods
    private void bindClickListeners() {
        bindClick(backImage, view -> finish());
        bindClick((View) skipText, view -> {
            // Stores the onboarding flag through setShowOnBoarding(true) before closing, which the
            // overlay's skip path does as well.
            SDMAppDataUtil.getInstance().setShowOnBoarding(true);
            finish();
        });

        bindClick((View) interiorText, view -> {
            // The index is the category's position in menuTexts, so 0, 1 and 2 must stay in step
            // with the array order.
            selectTab(0);
            openDetail(getString(R.string.app_on_boarding_btn_interior));
        });
        bindClick((View) exteriorText, view -> {
            selectTab(1);
            openDetail(getString(R.string.app_on_boarding_btn_exterior));
        });
        bindClick((View) technologyText, view -> {
            selectTab(2);
            openDetail(getString(R.string.app_on_boarding_btn_technology));
        });
    }

    private void readIntentExtras() {
        isFromMenu = getIntent().getBooleanExtra("isFromMenu", false);
    }

    private void initViews() {
        backImage = findViewById(R.id.id_back_image);
        skipText = findViewById(R.id.id_skip_text);
        interiorText = findViewById(R.id.id_interior_text);
        exteriorText = findViewById(R.id.id_exterior_text);
        technologyText = findViewById(R.id.id_technology_text);

        // The array order sets the indices that selectTab and the click handlers use: interior is
        // 0, exterior 1, technology 2.
        menuTexts = new TextView[] {interiorText, exteriorText, technologyText};

        if(isFromMenu) {
            backImage.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.GONE);
        }
        else {
            backImage.setVisibility(View.GONE);
            skipText.setVisibility(View.VISIBLE);
        }

        bindClickListeners();
    }

    private void openDetail(String title) {
        Intent intent = new Intent(SDMMenuOnBoardingActivity.this, SDMMenuOnBoardingDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isFromMenu", isFromMenu);
        startActivity(intent);

        // In first-run mode this picker closes once the detail opens, so leaving the detail does
        // not return here.
        if(!isFromMenu) {
            finish();
        }
    }

    private void selectTab(int index) {
        // For example, selectTab(1) gives the exterior text the selected background and clears the
        // other two by setting null.
        for(int i = 0 ; i < menuTexts.length ; i++) {
            if(i == index) {
                menuTexts[i].setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_menu_selected));
            }
            else {
                menuTexts[i].setBackground(null);
            }
        }
    }
}
