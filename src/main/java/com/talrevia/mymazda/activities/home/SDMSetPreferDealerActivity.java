package com.talrevia.mymazda.activities.home;

import android.os.Bundle;

import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;

/**
 * The dealer map opened from home to choose the preferred dealer (entrance 4: the saved choice
 * shows a success dialog whose OK closes the screen). "dealerList", when home found dealers near
 * the user, is shown as the list; without it the map starts with no list.
 */
public class SDMSetPreferDealerActivity extends SDMDealerMapActivity {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        getIntent().putExtra("entrance", 4);
        super.onCreateActivity(savedInstanceState);

        SDMDealerResponse nearby = (SDMDealerResponse) getIntent().getSerializableExtra("dealerList");
        if (nearby != null && nearby.getDealers() != null && nearby.getDealers().size() > 0) {
            dispatchDealerList(this, nearby.getDealers());
        }
    }
}
