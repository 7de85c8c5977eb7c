/*
 * Handles one status reply from refreshVehicleStatuses. Every success re-reads the list and
 * refreshes all pages. Only the reply for the last index runs the base success handling, and only
 * that reply hides progress on an API error.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;

class VehicleStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehicleItem> {

   private final SDMMyVehicleActivity owner;
   private final int position;

   VehicleStatusCallback(SDMMyVehicleActivity instance, int pos) {
      instance.super();
      owner = instance;
      position = pos;
   }

   @Override
   public void onSuccess(SDMUserVehicleItem response) {
      // Example: with 3 vehicles, only the reply for position 2 passes this check.
      if (position == owner.userVehicles.size() - 1) {
         super.onSuccess(response);
      }
      owner.loadVehicleList();
      owner.refreshFragments(false);
   }

   @Override
   public void onApiError(SDMCommonError error) {
      if (position == owner.userVehicles.size() - 1) {
         owner.hideProgress();
      }
   }
}
