/*
 * Rebuilds the My Vehicle screen after the vehicle list is fetched again. It reloads the list,
 * rebuilds the pager, starts the model-year and status refreshes, and then sets a singular or
 * plural title.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

class ReloadVehiclesCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {

   private final SDMMyVehicleActivity owner;

   ReloadVehiclesCallback(SDMMyVehicleActivity instance) {
      instance.super();
      owner = instance;
   }

   @Override
   public void onSuccess(SDMUserVehiclesResponse response) {
      // Must run first, because setupPager iterates the userVehicles list that this step fills and
      // reorders.
      owner.loadVehicleList();
      owner.setupPager();
      owner.fetchMissingModelYears();
      owner.refreshVehicleStatuses();
      if (owner.userVehicles == null || owner.userVehicles.size() <= 1) {
         owner.setTitle(owner.getString(R.string.app_menu_btn_my_vehicle));
      } else {
         owner.setTitle(owner.getString(R.string.app_menu_btn_my_vehicles));
      }
   }
}
