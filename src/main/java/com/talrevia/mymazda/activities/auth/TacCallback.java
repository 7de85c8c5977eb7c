/*
 * Handles the terms-and-conditions fetch for the country screen. Success opens the terms activity
 * for a first agreement under request code 127, which the activity's onActivityResult picks up.
 * Failure clears the stored terms data.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class TacCallback extends SDMBaseActivity.RemoteResponseCallback<SDMTacResponse> {
  final SDMCountrySelectActivity owner;

  TacCallback(SDMCountrySelectActivity ac) {
    ac.super();
    owner = ac;
  }

  @Override
  public void onSuccess(SDMTacResponse response) {
    owner.hideProgress();
    ConductorUtils.setLocale("agree-app-terms-process");
    Intent intent = new Intent(owner, SDMTermsConditionActivity.class);
    intent.putExtra("agreeScene", TacAgreeEnum.SDM_TC_FIRST_AGREE);
    owner.startActivityForResult(intent, 127);
  }

  @Override
  public void onApiError(SDMCommonError error) {
    // Cleared before the base error handling runs, so a failed fetch leaves no terms info stored.
    SDMAppDataUtil.getInstance().setTacInfo(null);
    super.onApiError(error);
  }
}
