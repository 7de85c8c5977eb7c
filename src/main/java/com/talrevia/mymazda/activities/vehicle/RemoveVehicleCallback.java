/*
 * Handles the reply to unsubscribeAndDeleteVehicle, started by SDMMyVehicleActivity.removeVehicle.
 * On success it reports the chosen removal reason when isMarketMAFlag is on. It then reloads
 * vehicle data, which leads to the vehicle selection screen.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.address.FeatureFlags;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

class RemoveVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

   private final SDMMyVehicleActivity owner;
   private final SDMRemoveVehicleReasonModel removeReason;
   private final SDMUserVehicleItem vehicle;

   RemoveVehicleCallback(SDMMyVehicleActivity instance, SDMRemoveVehicleReasonModel reason, SDMUserVehicleItem vehicleItem) {
      instance.super();
      owner = instance;
      removeReason = reason;
      vehicle = vehicleItem;
   }

   @Override
   public void onSuccess(SDMBaseResponse response) {
      if (FeatureFlags.isMarketMAFlag()) {
         // A reason is sent only when one was chosen and it has a code. The report gets a null
         // callback, and its outcome is not checked before the reload.
         if (removeReason != null && removeReason.getReasonCode() != null) {
            owner.submitRemoveReason(vehicle, removeReason);
         }
      }
      owner.reloadVehiclesAndSelect();
   }
}
