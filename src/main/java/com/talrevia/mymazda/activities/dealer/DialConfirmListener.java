/*
 * Handles the two buttons of the call-dealer prompt shown by the preferred dealer screen. The
 * first button opens a second confirmation dialog and then the phone dialer with the stored
 * number. The second button does nothing.
 */
package com.talrevia.mymazda.activities.dealer;

import android.content.Intent;
import android.net.Uri;

import app.ui.PairActionCallback;
import app.util.PermissionHelper;

class DialConfirmListener implements PairActionCallback {
    private final SDMMyPreferredDealerActivity activity;

    private final String phoneNumber;

    DialConfirmListener(SDMMyPreferredDealerActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFirstAction() {
        PermissionHelper.showCallDealerDialog(activity, confirm -> {
            if (confirm) {
                // ACTION_DIAL only fills in the dialer with "tel:" plus the number, and the user
                // still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onSecondAction() {
        // No action required
    }
}
