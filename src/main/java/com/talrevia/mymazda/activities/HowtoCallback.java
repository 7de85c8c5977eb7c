/*
 * On a successful how-to request, drops empty filter objects and opens SDMHowtoActivity with the
 * filtered response as the "howto" extra. If the response is null, has no filter objects, or has
 * none left after filtering, an error dialog with the customer phone number is shown instead.
 */
package com.talrevia.mymazda.activities;

import android.content.Intent;

import app.util.AppUtils;
import app.util.HowToUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.howto.SDMHowtoActivity;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.howto.SDMHowTo2014q2Response;
import com.talrevia.mymazda.models.howto.SDMHowToFilterObject;

import java.util.List;

class HowtoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMHowTo2014q2Response> {

    final SDMBaseActivity activity;

    HowtoCallback(SDMBaseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMHowTo2014q2Response response) {
        super.onSuccess(response);
        // The message is built before the branches so that all three failure paths show the same
        // text. The customer phone number from SDMConfigDataUtil is inserted into it.
        String phone = AppUtils.formatString(activity.getString(R.string.app_how_to_dg_ctn_no_vehicle_available),
                SDMConfigDataUtil.getInstance().getCustomerPhone());
        if (response != null) {
            List<SDMHowToFilterObject> list = response.getFilterObjects();
            // The list is checked twice: once before filtering and again after, because filtering
            // can empty it. For example, three filter objects that are all empty leave zero, which
            // leads to the error dialog.
            if (list != null && list.size() > 0) {
                list = HowToUtils.removeEmptyFilterObjects(list);
                if (list != null && list.size() > 0) {
                    // The filtered list is written back into the response, so the started activity
                    // receives only the non-empty filter objects.
                    response.setFilterObjects(list);
                    Intent intent = new Intent(activity, SDMHowtoActivity.class);
                    intent.putExtra("howto", response);
                    activity.startActivity(intent);
                } else {
                    activity.showDialog(R.string.app_dg_til_error, phone,
                            R.string.app_ok, 0, null);
                }
            } else {
                activity.showDialog(R.string.app_dg_til_error, phone,
                        R.string.app_ok, 0, null);
            }
        } else {
            activity.showDialog(R.string.app_dg_til_error, phone,
                    R.string.app_ok, 0, null);
        }
    }
}
