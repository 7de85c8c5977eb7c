/*
 * Receives the schedule response for the maintenance schedule form and opens the schedule detail
 * screen, passing along the content that was submitted.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.schedule.SDMScheduleDetailActivity;
import com.talrevia.mymazda.models.schedule.SDMSchedulePageContent;
import com.talrevia.mymazda.models.schedule.SDMScheduleResponse;

    class ScheduleDetailCallback extends SDMBaseActivity.RemoteResponseCallback<SDMScheduleResponse> {

        final SDMServiceScheduleActivity activity;
        final SDMSchedulePageContent content;

        ScheduleDetailCallback(SDMServiceScheduleActivity activity, SDMSchedulePageContent content) {
            // A qualified superclass constructor call, required because RemoteResponseCallback is
            // an inner class of SDMBaseActivity; it binds this callback to the given activity
            // instance.
            activity.super();
            this.activity=activity; this.content=content;
        }

        @Override
        public void onSuccess(SDMScheduleResponse response) {
            super.onSuccess(response);

            Intent intent = new Intent();
            intent.setClass(activity, SDMScheduleDetailActivity.class);
            // The extra holds the submitted form content, not the response; the response goes only
            // to the base onSuccess.
            intent.putExtra("schedule", this.content);
            activity.startActivity(intent);
        }

    }
