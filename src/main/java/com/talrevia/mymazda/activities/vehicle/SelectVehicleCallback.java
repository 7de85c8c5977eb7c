/*
 * Ends the delete and unsubscribe flows. Once vehicle data has been fetched again, it hides
 * progress, opens SDMSelectVehicleActivity and finishes the owning activity, so the user leaves
 * the My Vehicle screen.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

class SelectVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {

   private final SDMMyVehicleActivity owner;

   SelectVehicleCallback(SDMMyVehicleActivity instance) {
      instance.super();
      owner = instance;
   }

   @Override
   public void onSuccess(SDMUserVehiclesResponse response) {
      owner.hideProgress();
      Intent intent = new Intent();
      intent.setClass(owner, SDMSelectVehicleActivity.class);
      owner.startActivity(intent);
      owner.finish();
   }
}
