/*
 * Finishes a read or delete request for server inbox entries. On success it closes selection mode,
 * applies the same change to the cached inbox data for the entries it was built with, and asks
 * every tab fragment to refresh. It reads the activity's clickType when the response arrives, so
 * that value decides which cache update runs.
 */
package com.talrevia.mymazda.activities.inbox;

import android.view.View;

import app.myvehicle.InboxFragment;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.InboxClickEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;

import java.util.List;

class DeleteOrReadCallback extends SDMBaseActivity.ApiCallback<SDMBaseResponse> {
    final SDMInboxActivity activity;
    final List items;

    DeleteOrReadCallback(SDMInboxActivity activity, List items) {
        activity.super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.updateRightMenu(false);
        activity.bottomLayout.setVisibility(View.GONE);

        boolean readStatus = activity.clickType != null && activity.clickType == InboxClickEnum.INBOX_CLICK_READ;
        if (readStatus) {
            SDMInboxDataUtil.getInstance().readInboxInfo(items);
        } else {
            SDMInboxDataUtil.getInstance().deleteInboxList(items);
        }
        for (int i = 0; i < activity.tabs.size(); i++) {
            InboxFragment fragment = (InboxFragment) activity.pagerAdapter.getItem(i);
            // Passes false at positions 0 and 3 when the Important tab exists, otherwise at
            // position 2, and true everywhere else; in the enrolled layout those false positions
            // are the Important and Information tabs.
            fragment.refreshList((activity.hasImportantNotifications && i != 3 && i != 0) || (!activity.hasImportantNotifications && i != 2));
        }
    }
}
