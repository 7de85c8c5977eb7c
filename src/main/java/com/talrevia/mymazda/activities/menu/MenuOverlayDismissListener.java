/*
 * Callback whose first action closes the onboarding overlay activity and whose second action does
 * nothing.
 */
package com.talrevia.mymazda.activities.menu;

import app.ui.PairActionCallback;

class MenuOverlayDismissListener implements PairActionCallback {

    final SDMMenuOnBoardingOverlayActivity activity;

    MenuOverlayDismissListener(SDMMenuOnBoardingOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.finish();
    }

    @Override
    public void onSecondAction() {
        // Nothing
    }
}
