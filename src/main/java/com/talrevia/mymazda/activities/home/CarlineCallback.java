/*
 * Finishes the carline fetch that the menu's switch button starts for MME guests: on success it
 * opens the guest mode screen marked fromMenu and finishes the menu.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMMMEGuestModeActivity;
import com.talrevia.mymazda.models.guestmode.SDMCarlineInformationResponse;

class CarlineCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCarlineInformationResponse> {

    final SDMMenuActivity activity;

    CarlineCallback(SDMMenuActivity activity) {
        // The qualified activity.super() binds this inner RemoteResponseCallback to the given
        // activity as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCarlineInformationResponse result) {
        super.onSuccess(result);
        Intent intent = new Intent(activity, SDMMMEGuestModeActivity.class);
        intent.putExtra("fromMenu", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
