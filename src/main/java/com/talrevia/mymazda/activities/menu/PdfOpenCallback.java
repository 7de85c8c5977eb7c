/*
 * Handles the reply to a contract PDF request. On success it stores the response's post-contract
 * data in the app data singleton, then starts the PDF viewer from the given activity with the
 * given title and a pdfData flag, so the PDF content reaches the viewer through the singleton and
 * not through the intent.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.common.SDMPDFViewerActivity;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class PdfOpenCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse> {
    final SDMMenuTermsActivity activity;
    final String title;

    PdfOpenCallback(SDMMenuTermsActivity activity, String title) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so its constructor needs
        // the activity as the enclosing instance.
        activity.super();
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onSuccess(SDMCVTCResponse sdmcvtcResponse) {
        super.onSuccess(sdmcvtcResponse);
        SDMAppDataUtil.getInstance().setContractPdfData(
                sdmcvtcResponse.getAfterContractWritten());
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("fromMazdaConnect", false);
        intent.putExtra("showRightMenu", false);
        intent.putExtra("pdfData", true);
        intent.setClass(activity, SDMPDFViewerActivity.class);
        activity.startActivity(intent);
    }
}
