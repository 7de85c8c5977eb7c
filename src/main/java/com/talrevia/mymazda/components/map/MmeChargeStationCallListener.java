/*
 * Serves as the listener that the MME charge station detail view passes to its call dialog. The
 * first action requests call permission and, if it is granted, opens the dialer filled in with the
 * station number.
 */
package com.talrevia.mymazda.components.map;

import android.content.Intent;
import android.net.Uri;

import app.ui.PairActionCallback;
import app.util.PermissionHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;

class MmeChargeStationCallListener implements PairActionCallback {
    final SDMMMEChargeStationDetailView view;
    final String phoneNumber;

    MmeChargeStationCallListener(SDMMMEChargeStationDetailView mmeChargeStationView, String mmePhoneNumber) {
        view = mmeChargeStationView;
        phoneNumber = mmePhoneNumber;
    }

    @Override
    public void onFirstAction() {
        // Throws ClassCastException unless the detail view was built with an SDMBaseActivity
        // context.
        SDMBaseActivity activity = (SDMBaseActivity)view.context;
        final String ctn = this.phoneNumber;
        PermissionHelper.requestCallPermission(activity, mmeAllowed -> {
            if (mmeAllowed) {
                // ACTION_DIAL does not place the call itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + ctn));
                view.context.startActivity(callIntent);
            }
        });
    }

    @Override
    public void onSecondAction() {
    }
}
