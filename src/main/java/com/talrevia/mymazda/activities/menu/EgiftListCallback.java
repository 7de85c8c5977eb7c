/*
 * Handles the eGift list request for SDMEgiftListActivity and writes straight into that activity's
 * package-private fields. Both the error path and the success path stop the refresh spinner. An
 * error, a null response or an empty list shows the "no eGifts" layout. A non-empty list replaces
 * the activity's list, attaches the adapter and passes it the sorted result.
 */
package com.talrevia.mymazda.activities.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.home.SDMEgiftResponse;

class EgiftListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEgiftResponse> {

    final SDMEgiftListActivity activity;
    EgiftListCallback(SDMEgiftListActivity activity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so this qualified super
        // call makes the given activity its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.egiftNoLayout.setVisibility(View.VISIBLE);
        activity.egiftRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(SDMEgiftResponse data) {
        super.onSuccess(data);
        activity.swipeRefreshLayout.setRefreshing(false);
        // A null response, a null list and an empty list all take the empty branch.
        if (data == null || data.getEgifts() == null || data.getEgifts().size() <= 0) {
            activity.egiftNoLayout.setVisibility(View.VISIBLE);
            activity.egiftRecyclerView.setVisibility(View.GONE);
        } else {
            activity.egiftNoLayout.setVisibility(View.GONE);
            activity.egiftRecyclerView.setVisibility(View.VISIBLE);
            // Must be assigned before sortEgifts, which sorts and returns this field.
            activity.egifts = data.getEgifts();

            // The layout manager and adapter are set again on every successful load, including
            // each pull-to-refresh.
            activity.egiftRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.egiftRecyclerView.setAdapter(activity.egiftAdapter);
            activity.egiftAdapter.setEgifts(activity.sortEgifts());
        }
    }

}
