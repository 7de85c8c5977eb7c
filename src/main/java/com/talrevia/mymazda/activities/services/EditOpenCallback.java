/*
 * Opens the service edit screen once service types have loaded. It is used when the types were not
 * yet cached as the user asked to add or edit a record.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.services.SDMServiceRecord;
import com.talrevia.mymazda.models.services.SDMServiceTypesResponse;

class EditOpenCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceTypesResponse> {

    final SDMServiceHistoryActivity activity;
    final SDMServiceRecord record;
    final boolean isEdit;

    EditOpenCallback(SDMServiceHistoryActivity activity, SDMServiceRecord record, boolean isEdit) {
        activity.super();
        this.activity = activity;
        this.record = record;
        this.isEdit = isEdit;
    }

    @Override
    public void onSuccess(SDMServiceTypesResponse item) {
        super.onSuccess(item);
        Intent intent = new Intent();
        intent.setClass(activity, SDMServiceHistoryEditActivity.class);
        intent.putExtra("service", record);
        intent.putExtra("isEdit", isEdit);
        // The activity's result hook checks request code 104 to reload service history; a null
        // record with isEdit false means adding a new record.
        activity.startActivityForResult(intent, 104);
    }

}
