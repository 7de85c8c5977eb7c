/*
 * Holds four nullable Integer door flags that SDMRemotePermissionInfo reads for remote lock and
 * unlock. MNAO and MCI markets read lockBaguraSetOn and unLock, and other markets read
 * lockBaguraSetOff and remoteLockCancel.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMRemotePermissionDoor implements Serializable {

    /**
     * Only an explicit 0 in the flag being read denies the action; null or any other value permits
     * it.
     */
    private Integer lockBaguraSetOff;
    private Integer lockBaguraSetOn;
    private Integer remoteLockCancel;
    private Integer unLock;

    public Integer getLockBaguraSetOff() {
        return lockBaguraSetOff;
    }

    public Integer getLockBaguraSetOn() {
        return lockBaguraSetOn;
    }

    public Integer getRemoteLockCancel() {
        return remoteLockCancel;
    }

    public Integer getUnLock() {
        return unLock;
    }

    public void setLockBaguraSetOff(Integer lockBaguraSetOff) {
        this.lockBaguraSetOff = lockBaguraSetOff;
    }

    public void setLockBaguraSetOn(Integer lockBaguraSetOn) {
        this.lockBaguraSetOn = lockBaguraSetOn;
    }

    public void setRemoteLockCancel(Integer remoteLockCancel) {
        this.remoteLockCancel = remoteLockCancel;
    }

    public void setUnLock(Integer unLock) {
        this.unLock = unLock;
    }
}
