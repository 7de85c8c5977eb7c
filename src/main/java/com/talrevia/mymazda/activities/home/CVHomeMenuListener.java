/*
 * Routes the two actions of a paired-button prompt to SDMCVHomeActivity: the first calls
 * verifyFingerprint, the second calls showOnBoardingOrNext.
 */
package com.talrevia.mymazda.activities.home;

import app.ui.PairActionCallback;

class CVHomeMenuListener implements PairActionCallback{

    final SDMCVHomeActivity activity;

    CVHomeMenuListener(SDMCVHomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        activity.verifyFingerprint();
    }

    @Override
    public void onSecondAction() {
        activity.showOnBoardingOrNext();
    }
}
