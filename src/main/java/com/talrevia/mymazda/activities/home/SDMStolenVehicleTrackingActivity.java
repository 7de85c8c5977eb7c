/*
 * Looks up the stolen vehicle tracking phone number and hands it to the dialer. onCreateActivity
 * uses the number cached in SDMAppDataUtil and asks SDMRemoteViewModel only when that cache is
 * empty. Both paths end in dialAndClose.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMSVTMobileNumberResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

/**
 * Requests stolen vehicle tracking: dials the tracking centre and closes. The number is the cached
 * SVT call number, or is fetched first and cached, as on the SVT services screen.
 */
public class SDMStolenVehicleTrackingActivity extends SDMBaseActivity {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        String number = SDMAppDataUtil.getInstance().getSvtCallNumber();
        if (!TextUtils.isEmpty(number)) {
            dialAndClose(number);
            return;
        }
        // The network path shows progress before the request; the cached path returns before this
        // and never shows it.
        showProgress();
        new SDMRemoteViewModel(this).fetchSvtMobileNumber(new RemoteResponseCallback<SDMSVTMobileNumberResponse>() {
            @Override
            public void onSuccess(SDMSVTMobileNumberResponse response) {
                super.onSuccess(response);
                // Only a non-empty reply is cached, so an empty one leaves the cache empty and the
                // next launch fetches again.
                if (!TextUtils.isEmpty(response.getSvtCallNumber())) {
                    SDMAppDataUtil.getInstance().setSvtCallNumber(response.getSvtCallNumber());
                }
                dialAndClose(response.getSvtCallNumber());
            }
        });
    }

    private void dialAndClose(String phoneNumber) {
        // An empty number dials nothing, but the screen still finishes.
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        }
        finish();
    }
}
