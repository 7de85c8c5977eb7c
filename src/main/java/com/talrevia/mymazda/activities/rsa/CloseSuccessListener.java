/*
 * Runs after the user confirms the close-success dialog: it drops the closed requests from the
 * activity's shared response list and clears every checkbox. It then either finishes the screen
 * when no requests are left or refreshes the adapter. The server's success IDs arrive as one
 * string, and containsId matches each item's ID inside it as a whole token.
 */
package com.talrevia.mymazda.activities.rsa;

import android.text.TextUtils;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.models.roadside.SDMRoadsideCloseResponse;
import com.talrevia.mymazda.models.roadside.SDMRoadsideItem;

import java.util.ArrayList;
import java.util.List;

class CloseSuccessListener implements PairActionCallback {
    final CloseRequestCallback callback;
    final SDMRoadsideCloseResponse closeResponse;

    CloseSuccessListener(CloseRequestCallback callback, SDMRoadsideCloseResponse closeResponse) {
        this.callback = callback;
        this.closeResponse = closeResponse;
    }

    @Override
    public void onFirstAction() {
        String successRequestIds = this.closeResponse.getSuccessRequestIds();
        if(!TextUtils.isEmpty(successRequestIds)) {
            List<SDMRoadsideItem> closedItems = new ArrayList<>();
            for (SDMRoadsideItem roadsideItem : this.callback.activity.response.getRequests()) {
                if(containsId(successRequestIds, roadsideItem.getRsaRequestId())) {
                    closedItems.add(roadsideItem);
                }

                // Unchecking every item, kept or closed, lets the final updateCloseVisibility call
                // hide the close bar.
                roadsideItem.setCheck(false);
            }

            this.callback.activity.response.getRequests().removeAll(closedItems);
            // Closing the last remaining request leaves nothing to show, so the screen closes.
            if(this.callback.activity.response.getRequests().size() == 0) {
                this.callback.activity.finish();
            }
            else {
                this.callback.activity.adapter.setRequests(this.callback.activity.response.getRequests(), this.callback.activity.byVin);
            }
        }

        this.callback.activity.updateCloseVisibility();
    }

    @Override
    public void onSecondAction() {
    }

    /**
     * Finds id only where its neighbours are not letters or digits, so partial matches are
     * rejected. For example, with ids "12,123", id "12" matches at 0 followed by ',', which gives
     * true. Id "23" is found at 4, but the character before it is the digit '1', and no later
     * match exists, which gives false.
     */
    private static boolean containsId(String ids, String id) {
        int from = 0;
        int i;
        while ((i = ids.indexOf(id, from)) >= 0) {
            int end = i + id.length();
            boolean startOk = i == 0 || !Character.isLetterOrDigit(ids.charAt(i - 1));
            boolean endOk = end == ids.length() || !Character.isLetterOrDigit(ids.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            // Restarting one character past the rejected hit still finds overlapping later
            // occurrences.
            from = i + 1;
        }
        return false;
    }
}
