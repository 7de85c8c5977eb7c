/*
 * Routes the two actions of a paired-button prompt to SDMHomeActivity: the first calls checkUsher,
 * the second calls showOnBoardingOrSelectVehicle.
 */
package com.talrevia.mymazda.activities.home;

import app.ui.PairActionCallback;

class HomeMenuListener implements PairActionCallback{

    final SDMHomeActivity activity;

    HomeMenuListener(SDMHomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.checkUsher();
    }

    @Override
    public void onSecondAction() {
        activity.showOnBoardingOrSelectVehicle();
    }
}
