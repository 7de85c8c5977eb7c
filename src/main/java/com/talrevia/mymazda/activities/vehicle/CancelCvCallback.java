/*
 * Finishes the unsubscribe flow started by SDMMyVehicleActivity.unsubscribeVehicle. On success it
 * sends a "cancel-cv" event with the vehicle's VIN, then reloads vehicle data, which leads to the
 * vehicle selection screen.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class CancelCvCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

   private final SDMMyVehicleActivity owner;
   private final SDMUserVehicleItem vehicle;

   CancelCvCallback(SDMMyVehicleActivity instance, SDMUserVehicleItem vehicleItem) {
      // RemoteResponseCallback is an inner class of SDMBaseActivity, so it must be bound to the
      // owning activity through this qualified super call.
      instance.super();
      owner = instance;
      vehicle = vehicleItem;
   }

   @Override
   public void onSuccess(SDMBaseResponse response) {
      ConductorUtils.sendEventWithData("cancel-cv", vehicle.getVin());
      owner.reloadVehiclesAndSelect();
   }

}
