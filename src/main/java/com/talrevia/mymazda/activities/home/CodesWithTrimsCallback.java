/*
 * Finishes the codes-with-trims fetch started by the menu's switch button for MNAO guests: it
 * marks a new guest vehicle in the shared store and opens the trim picker, which reads the trims
 * from that store and shows nothing if none are there.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;

class CodesWithTrimsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCodesWithTrimsResponse> {


  final SDMMenuActivity activity;

  CodesWithTrimsCallback(SDMMenuActivity activity) {
    activity.super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(SDMCodesWithTrimsResponse result) {
    super.onSuccess(result);
    SDMAppDataUtil.getInstance().setNewMNAOGuestVehicle(true);
    activity.showCodesWithTrimsDialog();
  }
}
