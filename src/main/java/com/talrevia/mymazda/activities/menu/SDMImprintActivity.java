/*
 * Shows the static imprint layout under a toolbar whose title is the imprint string in upper case;
 * toUpperCase with no locale argument uses the device's default locale, and the back arrow closes
 * the screen.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;

public class SDMImprintActivity extends SDMBaseActivity {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_imprint);

        setupToolbar();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_imprint).toUpperCase());
        setLeftClickListener(this::finish);
    }
}
