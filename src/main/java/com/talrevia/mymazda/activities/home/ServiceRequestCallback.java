/*
 * Opens the web page returned by the MA service request, titled by type: 1 for service history,
 * any other value for maintenance schedule.
 */
package com.talrevia.mymazda.activities.home;

import android.text.TextUtils;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;

class ServiceRequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRequestResponse>
{

    final SDMHomeActivity activity;

    final int type;

    ServiceRequestCallback(SDMHomeActivity activity, int type)
    {
        // The qualified super call binds this inner base callback to the home activity.
        activity.super();
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(SDMServiceRequestResponse data)
    {
        super.onSuccess(data);
        String title;

        if (type == 1)
        {
            title = activity.getString(R.string.app_my_services_lab_service_history);
        }
        else
        {
            title = activity.getString(R.string.app_home_crm_schedule_til_maintenance_schedule);
        }

        if (FeatureFlags.isMarketMA() && data != null)
        {
            // On MA, a reply without a token has its URL cleared, so validateLink receives null.
            // Example: URL set and token empty gives a null URL.
            if (TextUtils.isEmpty(data.getToken()))
            {
                data.setUrl(null);
            }
        }

        if (activity.validateLink(data != null ? data.getUrl() : null, title))
        {
            // The page is marked as an MA service and carries the reply's token; a null reply
            // would give an empty URL here.
            SDMContentIntentParam param = new SDMContentIntentParam(title, data != null ? data.getUrl() : "", false, false);
            param.setMAService(true);
            param.setAxwayToken(data.getToken());

            activity.openContentPage(param);
        }
    }
}
