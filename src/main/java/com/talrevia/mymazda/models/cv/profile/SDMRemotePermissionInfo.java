/*
 * Groups the per-feature remote permission objects and turns their raw Integer flags into yes/no
 * answers for door lock, door unlock, hazard on and off, and HVAC on and off. Every check uses the
 * same rule: a missing sub-object, a missing flag or any nonzero value means permitted, and only
 * an explicit 0 denies. The door checks also branch on the FeatureFlags market and read different
 * flags for MNAO and MCI than for other markets. No check here reads charge or remoteHvac.
 */
package com.talrevia.mymazda.models.cv.profile;

import app.address.FeatureFlags;

import java.io.Serializable;

public class SDMRemotePermissionInfo implements Serializable {
    private SDMRemotePermissionCharge charge;
    private SDMRemotePermissionDoor doorLock;
    private SDMRemotePermissionHazard hazard;
    private SDMRemotePermissionHvac remoteHvac;
    private SDMRemotePermissionEvHvac eConnectRemoteHvac;

    public SDMRemotePermissionCharge getCharge() {
        return charge;
    }

    public SDMRemotePermissionDoor getDoorLock() {
        return doorLock;
    }

    public SDMRemotePermissionHazard getHazard() {
        return hazard;
    }

    public SDMRemotePermissionHvac getRemoteHvac() {
        return remoteHvac;
    }

    public SDMRemotePermissionEvHvac geteConnectRemoteHvac() {
        return eConnectRemoteHvac;
    }

    public boolean isDoorLockPermitted () {

        // Example: lockBaguraSetOn 0 with lockBaguraSetOff 1 gives false in MNAO or MCI but true
        // elsewhere, because each branch reads only its own flag.
        if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI()) {
            return doorLock == null || doorLock.getLockBaguraSetOn() == null || doorLock.getLockBaguraSetOn().intValue() != 0;
        }

        return doorLock == null || doorLock.getLockBaguraSetOff() == null || doorLock.getLockBaguraSetOff().intValue() != 0;
    }

    public boolean isDoorUnLockPermitted () {

        // Unlock reads unLock in MNAO and MCI and remoteLockCancel elsewhere, so the same response
        // can allow unlock in one market and deny it in another.
        if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI()) {
            return doorLock == null || doorLock.getUnLock() == null || doorLock.getUnLock().intValue() != 0;
        }

        return doorLock == null || doorLock.getRemoteLockCancel() == null || doorLock.getRemoteLockCancel().intValue() != 0;
    }

    public boolean isHazardOnPermitted () {
        // Hazard on is decided by carFinder alone.
        return hazard == null || hazard.getCarFinder() == null || hazard.getCarFinder().intValue() != 0;
    }

    public boolean isHazardOffPermitted () {
        return hazard == null || hazard.getHazardOff() == null || hazard.getHazardOff().intValue() != 0;
    }

    public boolean isHvacOnPermitted () {
        return eConnectRemoteHvac == null || eConnectRemoteHvac.getAirConditioningOn() == null || eConnectRemoteHvac.getAirConditioningOn().intValue() != 0;
    }

    public boolean isHvacOffPermitted () {
        return eConnectRemoteHvac == null || eConnectRemoteHvac.getAirConditioningOff() == null || eConnectRemoteHvac.getAirConditioningOff().intValue() != 0;
    }

    public void setCharge(SDMRemotePermissionCharge charge) {
        this.charge = charge;
    }

    public void setDoorLock(SDMRemotePermissionDoor doorLock) {
        this.doorLock = doorLock;
    }

    public void setHazard(SDMRemotePermissionHazard hazard) {
        this.hazard = hazard;
    }

    public void setRemoteHvac(SDMRemotePermissionHvac remoteHvac) {
        this.remoteHvac = remoteHvac;
    }

    public void seteConnectRemoteHvac(SDMRemotePermissionEvHvac eConnectRemoteHvac) {
        this.eConnectRemoteHvac = eConnectRemoteHvac;
    }
}
