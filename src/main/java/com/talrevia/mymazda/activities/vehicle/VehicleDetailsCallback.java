/*
 * Handles one vehicle-details reply requested by fetchMissingModelYears. After the base handling,
 * it re-reads the list and refreshes every page with isCanSendToCarAction set to true. API errors
 * leave the pages unchanged.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;

class VehicleDetailsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehicleItem> {

   private final SDMMyVehicleActivity owner;

   VehicleDetailsCallback(SDMMyVehicleActivity instance) {
      instance.super();
      owner = instance;
   }

   @Override
   public void onSuccess(SDMUserVehicleItem response) {
      super.onSuccess(response);
      owner.loadVehicleList();
      owner.refreshFragments(true);
   }

   @Override
   public void onApiError(SDMCommonError error) {

   }
}
