/*
 * Confirm action of the success dialog: opens the acknowledgement screen with the submitted
 * request and the request id from the server response, both reached through the RequestCallback
 * and its review activity.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.models.roadside.SDMRoadsideRequestResponse;

class SuccessNavigation implements PairActionCallback {
    final RequestCallback requestCallback;
    final SDMRoadsideRequestResponse response;

    SuccessNavigation(RequestCallback requestCallback, SDMRoadsideRequestResponse response) {
        this.requestCallback = requestCallback;
        this.response = response;
    }

    @Override
    public void onFirstAction() {
        Intent intent = new Intent(requestCallback.activity, SDMRoadSideAcknowledgementActivity.class);
        // The request is read from the activity when OK is tapped, so it carries the custid
        // stamped during submission.
        intent.putExtra("request", requestCallback.activity.request);
        intent.putExtra("requestId", response.getRsaRequestId());
        requestCallback.activity.startActivity(intent);
    }

    @Override
    public void onSecondAction() {

    }
}
