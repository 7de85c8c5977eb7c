/*
 * Routes a paired-button prompt for a shared place: the first action passes the stored POI model
 * to routeAfterShare on SDMPOIShareActivity, and the second does nothing.
 */
package com.talrevia.mymazda.activities.home;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

class POIShareListener implements PairActionCallback{

    final SDMGooglePOIModel poiModel;
    final SDMPOIShareActivity activity;

    POIShareListener(SDMPOIShareActivity activity, SDMGooglePOIModel poiModel){
        this.activity = activity;
        this.poiModel = poiModel;
    }

    @Override
    public void onFirstAction() {
        this.activity.routeAfterShare(poiModel);
    }

    @Override
    public void onSecondAction() {
    }
}
