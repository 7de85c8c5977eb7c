/*
 * Delivers a fetched maintenance schedule to the detail screen, stores it in the cache field for
 * the driving habit that was requested, and redraws the views from it.
 */
package com.talrevia.mymazda.activities.schedule;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.schedule.SDMScheduleResponse;

class ScheduleFetchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMScheduleResponse> {
    final SDMScheduleDetailActivity activity;
    final String drivingHabits;

    ScheduleFetchCallback(SDMScheduleDetailActivity activity, String drivingHabits) {
        activity.super();
        this.activity = activity;
        // The habit is fixed at request time, so switching a toggle while the request runs cannot
        // file the result under the wrong condition.
        this.drivingHabits = drivingHabits;
    }

    @Override
    public void onSuccess(SDMScheduleResponse result) {
        super.onSuccess(result);

        // Only H goes to habitResponse, and any other habit, including null, is treated as
        // standard. A null result is stored too and ignored by updateViews, so that condition is
        // fetched again on its next tap.
        if (drivingHabits != null && drivingHabits.equals("H")) {
            activity.habitResponse = result;
            activity.updateViews(activity.habitResponse);
        } else {
            activity.standardResponse = result;
            activity.updateViews(activity.standardResponse);
        }
    }
}
