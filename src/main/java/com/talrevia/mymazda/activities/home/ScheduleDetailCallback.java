/*
 * Opens the maintenance schedule detail screen once the schedule request made by
 * SDMHomeActivity.loadVehicleSchedule succeeds.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.schedule.SDMScheduleDetailActivity;
import com.talrevia.mymazda.models.schedule.SDMSchedulePageContent;
import com.talrevia.mymazda.models.schedule.SDMScheduleResponse;

class ScheduleDetailCallback extends SDMBaseActivity.RemoteResponseCallback<SDMScheduleResponse>
{

    final SDMHomeActivity activity;

    /**
     * The page content captured when the request started. The detail screen receives this under
     * "schedule", not the response.
     */
    final SDMSchedulePageContent content;

    ScheduleDetailCallback(SDMHomeActivity activity, SDMSchedulePageContent content)
    {
        activity.super();
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(SDMScheduleResponse data)
    {
        // The base callback handles the reply first; navigation follows.
        super.onSuccess(data);
        Intent intent = new Intent();
        intent.setClass(activity, SDMScheduleDetailActivity.class);
        intent.putExtra("schedule", this.content);
        activity.startActivity(intent);
    }
}
