/*
 * Tracks which of the app's activities are currently started, so the SDK can tell when the app as
 * a whole enters and leaves the foreground. Each start adds a per-instance key to the map held by
 * ConductorConfig, and each stop removes it. A start that finds the map empty calls beginAppUsage,
 * and a stop that leaves it empty calls endAppUsageAndFlush. When auto upload is on, each start
 * also opens a timed session named after the activity class, linked to the class last recorded by
 * onActivityResumed, and each stop finishes that session.
 */
package com.teltara.conductorsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts started activities in startedActivities, keyed by local class name and instance. The first start begins app
 * usage; the last stop ends it and flushes.
 */
class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Set on create and cleared on the next start, so onActivityStarted can tell a freshly created
     * activity from one brought back to the front.
     */
    boolean activityCreated = false;

    @Override
    public void onActivityCreated( Activity activity, Bundle savedInstanceState) {
        this.activityCreated = true;
    }

    @Override
    public void onActivityStarted( Activity activity) {
        if (ConductorConfig.getInstance().isAutoUpload()){
            String currentSessionId = activity.getClass().getSimpleName();
            String prevSessionId = ConductorConfig.getInstance().getSessionId();
            if (TextUtils.isEmpty(prevSessionId)) {
                ConnectionQueueManager.getInstance().startTimedSession("autoview-tracking-" + currentSessionId, null, false);
            } else {
                // The third argument is true only when no create came right before this start,
                // such as returning to an activity already in the back stack.
                ConnectionQueueManager.getInstance().startTimedSession("autoview-tracking-" + currentSessionId, "autoview-tracking-" + prevSessionId, !activityCreated);
            }

            activityCreated = false;
        }

        Map<String, String> startedActivities = ConductorConfig.getInstance().getStartedActivities();
        if (startedActivities == null) {
            startedActivities = new HashMap<>();
        }

        if (startedActivities.size() == 0) {
            Logger.info("ConductorLifeCycleHandler", "onAppStart");
            ConnectionQueueManager.getInstance().beginAppUsage();
        }

        // Each instance has its own key, so stopping one instance leaves the others counted.
        startedActivities.put(activityKey(activity), "");
        ConductorConfig.getInstance().setStartedActivities(startedActivities);
    }

    @Override
    public void onActivityResumed( Activity activity) {
        // Recording the class on resume makes it the previous session for the next activity that
        // starts.
        ConductorConfig.getInstance().setSessionId(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused( Activity activity) {

    }

    @Override
    public void onActivityStopped( Activity activity) {
        if (ConductorConfig.getInstance().isAutoUpload()){
            ConnectionQueueManager.getInstance().finishTimedSession("autoview-tracking-" + activity.getClass().getSimpleName());
        }

        Map<String, String> startedActivities = ConductorConfig.getInstance().getStartedActivities();
        if (startedActivities == null) {
            startedActivities = new HashMap<>();
        }

        startedActivities.remove(activityKey(activity));

        ConductorConfig.getInstance().setStartedActivities(startedActivities);

        if (startedActivities.size() == 0) {
            Logger.info("ConductorLifeCycleHandler", "onAppStop");
            ConnectionQueueManager.getInstance().endAppUsageAndFlush();
        }
    }

    @Override
    public void onActivitySaveInstanceState( Activity activity,  Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed( Activity activity) {

    }

    private static String activityKey(Activity activity) {
        return activity.getLocalClassName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

}
