/*
 * Receives the removal-reason list requested by SDMMyVehicleActivity.fetchRemoveReasons. On
 * success or API error it hides progress and opens the remove dialog for the vehicle on the
 * current page.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonResponse;

class MyVehicleRemoveReasonsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRemoveVehicleReasonResponse> {

   private final SDMMyVehicleActivity owner;

   MyVehicleRemoveReasonsCallback(SDMMyVehicleActivity instance) {
      instance.super();
      owner = instance;
   }

   @Override
   public void onApiError(SDMCommonError error) {
      owner.hideProgress();
      // A failed lookup still opens the dialog, with a null reason list. The vehicle is read at
      // reply time, so it is the page shown then.
      owner.showRemoveDialog(owner.userVehicles.get(owner.currentPosition), null);
   }

   @Override
   public void onSuccess(SDMRemoveVehicleReasonResponse response) {
      owner.hideProgress();
      owner.showRemoveDialog(owner.userVehicles.get(owner.currentPosition), response.getReasonList());
   }
}
