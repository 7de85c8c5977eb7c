/*
 * Hands the server list for the safety security group code to refreshTabData, or an empty list on
 * an API error so the tab still reloads. On the first load (refresh true), with an Important tab
 * present, it also decides whether to open page 1 instead of the Important tab.
 */
package com.talrevia.mymazda.activities.inbox;

import app.address.InboxHelper;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;
import com.teltara.conductorsdk.Message2;

import java.util.ArrayList;
import java.util.Date;

class ImportantInboxCallback extends SDMBaseActivity.ApiCallback<SDMInboxListResponse> {
    final SDMInboxActivity activity;
    final boolean refresh;

    ImportantInboxCallback(SDMInboxActivity activity, boolean refresh) {
        activity.super();
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.refreshTabData(InboxHelper.getSafetySecurityGroupCode(), new ArrayList<>());
    }

    @Override
    public void onSuccess(SDMInboxListResponse response) {
        super.onSuccess(response);
        activity.refreshTabData(InboxHelper.getSafetySecurityGroupCode(), response.getInboxInfos());

        if (refresh && activity.hasImportantNotifications) {
            if (response.getInboxInfos() != null && response.getInboxInfos().size() > 0) {

                // Sorts newest push date first and puts unparseable dates last; for example,
                // pushes at 12:00, none and 10:00 end up as 12:00, 10:00, none.
                response.getInboxInfos().sort((o1m, o2m) -> {
                    Date d1 = DateFormatUtils.parseUtcDate(o1m.getPushDate());
                    Date d2 = DateFormatUtils.parseUtcDate(o2m.getPushDate());
                    if (d1 == null || d2 == null) {
                        return d1 == null ? (d2 == null ? 0 : 1) : -1;
                    }
                    return d2.compareTo(d1);
                });

                // importantNotifications is non-empty here because hasImportantNotifications
                // requires it. A first item that is not a Message2 counts as date 0, so any parsed
                // remote date is later.
                Object firstNotification = activity.importantNotifications.get(0);
                Date remoteDate = DateFormatUtils.parseUtcDate(response.getInboxInfos().get(0).getPushDate());
                long conductorDate = firstNotification instanceof Message2 ? ((Message2) firstNotification).getSentDate() : 0;
                if (remoteDate != null && remoteDate.getTime() > conductorDate) {
                    // With Important at page 0, page 1 is the Safety Security tab, opened when its
                    // newest entry is later than the first Important item.
                    activity.viewPager.setCurrentItem(1);
                }
            }
        }
    }
}
