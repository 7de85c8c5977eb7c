/*
 * Ends the driver reload chain: it hides the progress indicator and merges the remote drivers it
 * carries with the sent messages, or with none on an error.
 */
package com.talrevia.mymazda.activities.driver;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.MessageEntity;
import com.ralrerix.ushersdk.UsherException;

import java.util.List;

class UsherSendCallback extends SDMBaseActivity.SingleUsherCallback<List<MessageEntity>> {
    final SDMDriverListActivity activity;
    final List drivers;

    UsherSendCallback(SDMDriverListActivity activity, List list) {
        activity.super();
        this.activity = activity;
        this.drivers = list;
    }

    @Override
    public void onSuccess(List<MessageEntity> messages) {
        this.activity.hideProgress();
        this.activity.mergeDrivers(this.drivers, messages);
    }

    @Override
    public void onError(UsherException error) {
        this.activity.hideProgress();
        // On error the remote drivers are still stored and shown, just without pending invites.
        this.activity.mergeDrivers(this.drivers, null);
    }
}
