/*
 * Handles the reply to a how-to content lookup by opening it according to the tapped item's
 * content type. Video and text build an intent for the player or the text screen and share one
 * startActivity tail through key and value. PDF and HTML hand the link to the activity and return
 * early, and a null or unknown type opens nothing.
 */
package com.talrevia.mymazda.activities.howto;

import android.content.Intent;

import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.common.SDMVideoPlayerActivity;
import com.talrevia.mymazda.models.howto.SDMHowToLookupItem;
import com.talrevia.mymazda.models.howto.SDMHowToTypeResponse;

class HowToLookupCallback extends SDMBaseActivity.RemoteResponseCallback<SDMHowToTypeResponse>{

    final SDMHowtoActivity activity;
    final SDMHowToLookupItem item;

    HowToLookupCallback(SDMHowtoActivity activity, SDMHowToLookupItem item){
        // activity.super() is Java's qualified superclass constructor call: RemoteResponseCallback
        // is an inner class of SDMBaseActivity, so this binds the given activity as its enclosing
        // instance.
        activity.super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(SDMHowToTypeResponse response) {
        super.onSuccess(response);

        Intent intent;
        String key;
        String value;

        // The type comes from the tapped item, not from the response, and is compared ignoring
        // case, so "Video" and "VIDEO" both take this branch.
        if (item.getContentType() != null && item.getContentType().equalsIgnoreCase("VIDEO")) {
            ConductorUtils.sendEventWithParams("open-video-howto", TrackingParams.buildMenuParams(null, null, response.getTitle(), response.getStreamUrl()));
            intent = new Intent(activity, SDMVideoPlayerActivity.class);
            key = "videoUrl";
            value = response.getStreamUrl();
        } else if (item.getContentType() != null && item.getContentType().equalsIgnoreCase("pdf")) {
            // The PDF opens only when checkDownloadUrl accepts the URL; either way this callback
            // starts no activity of its own.
            if (activity.validateLink(response.getDownloadUrl(), response.getTitle())) {
                activity.openPdfViewer(response.getTitle(), response.getDownloadUrl(), "", false, false, false);
            }
            return;
        } else if (item.getContentType() != null && item.getContentType().equalsIgnoreCase("text")) {
            intent = new Intent(activity, SDMHowtoTxtActivity.class);
            intent.putExtra("details", response.getDetails());
            key = "title";
            value = response.getTitle();
        } else if (item.getContentType() != null && item.getContentType().equalsIgnoreCase("html")) {
            // Same guard as the PDF branch: the web view opens only when validateLink returns
            // true.
            if (activity.validateLink(response.getDownloadUrl(), response.getTitle())) {
                activity.openWebView(response.getTitle(), response.getDownloadUrl(), false, false, false);
            }
            return;
        } else {
            return;
        }

        intent.putExtra(key, value);
        activity.startActivity(intent);
    }
}
