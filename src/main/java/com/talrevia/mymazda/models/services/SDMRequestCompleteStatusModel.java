/*
 * Holds two completion status codes, one for remote permission and one for subscription. It offers
 * two boolean checks on those codes.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMRequestCompleteStatusModel implements Serializable {
    private int remotePermissionCompleteStatus;
    private int subscriptionCompleteStatus;

    public int getRemotePermissionCompleteStatus() {
        return remotePermissionCompleteStatus;
    }

    public int getSubscriptionCompleteStatus() {
        return subscriptionCompleteStatus;
    }

    /**
     * True only for codes 1 and 2. The default 0 and every other value give false, and
     * hasSubscription applies the same rule to its own code.
     */
    public boolean hasRemotePermission(){
        return remotePermissionCompleteStatus == 1 || remotePermissionCompleteStatus == 2;
    }

    public boolean hasSubscription(){
        return subscriptionCompleteStatus == 1 || subscriptionCompleteStatus == 2;
    }

    public void setRemotePermissionCompleteStatus(int remotePermissionCompleteStatus) {
        this.remotePermissionCompleteStatus = remotePermissionCompleteStatus;
    }

    public void setSubscriptionCompleteStatus(int subscriptionCompleteStatus) {
        this.subscriptionCompleteStatus = subscriptionCompleteStatus;
    }
}
