/*
 * Opens the system dialer for a charge station's number from the MJO detail view once call
 * permission is granted; only the first action does anything.
 */
package com.talrevia.mymazda.components.map;

import android.content.Intent;
import android.net.Uri;

import app.ui.PairActionCallback;
import app.util.PermissionHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;

class MjoChargeStationCallListener implements PairActionCallback {
    final SDMMJOChargeStationDetailView view;
    final String phoneNumber;

    MjoChargeStationCallListener(SDMMJOChargeStationDetailView bookingView, String phoneNumberString) {
        view = bookingView;
        phoneNumber = phoneNumberString;
    }

    @Override
    public void onFirstAction() {
        // Throws ClassCastException unless the detail view holds an SDMBaseActivity context.
        SDMBaseActivity activity = (SDMBaseActivity)view.context;
        final String ctn = this.phoneNumber;
        PermissionHelper.requestCallPermission(activity, (allowed) -> {
            if (allowed) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // The number is appended to tel: as given, so any formatting in it reaches the
                // dialer unchanged.
                callIntent.setData(Uri.parse("tel:" + ctn));
                view.context.startActivity(callIntent);
            }
        });
    }

    @Override
    public void onSecondAction() {
    }
}
