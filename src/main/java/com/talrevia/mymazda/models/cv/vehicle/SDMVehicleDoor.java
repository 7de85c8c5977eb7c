package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;

/**
 * Door, lock and roof signals. Each int reads 0 until set, and the helper methods below treat only
 * 1 as open or unlocked.
 */
public class SDMVehicleDoor implements Serializable {

    private int AllDrSwSignal;
    private int DrOpnWrn;
    private int DrStatDrv;
    private int DrStatHood;
    private int DrStatPsngr;
    private int DrStatRl;
    private int DrStatRr;
    private int DrStatTrnkLg;
    private int FuelLidOpenStatus;
    private int LockLinkSwDrv;
    private int LockLinkSwPsngr;
    private int LockLinkSwRl;
    private int LockLinkSwRr;
    private int SrSlideSignal;
    private int SrTiltSignal;

    public int getAllDrSwSignal() {
        return this.AllDrSwSignal;
    }

    public int getDrOpnWrn() {
        return this.DrOpnWrn;
    }

    public int getDrStatDrv() {
        return this.DrStatDrv;
    }

    public int getDrStatHood() {
        return this.DrStatHood;
    }

    public int getDrStatPsngr() {
        return this.DrStatPsngr;
    }

    public int getDrStatRl() {
        return this.DrStatRl;
    }

    public int getDrStatRr() {
        return this.DrStatRr;
    }

    public int getDrStatTrnkLg() {
        return this.DrStatTrnkLg;
    }

    public int getFuelLidOpenStatus() {
        return this.FuelLidOpenStatus;
    }

    public int getLockLinkSwDrv() {
        return this.LockLinkSwDrv;
    }

    public int getLockLinkSwPsngr() {
        return this.LockLinkSwPsngr;
    }

    public int getLockLinkSwRl() {
        return this.LockLinkSwRl;
    }

    public int getLockLinkSwRr() {
        return this.LockLinkSwRr;
    }

    public int getSrSlideSignal() {
        return this.SrSlideSignal;
    }

    public int getSrTiltSignal() {
        return this.SrTiltSignal;
    }

    /**
     * Only side doors count, never hood or trunk. Which doors count depends on the globally
     * selected vehicle, not on this object. If that vehicle supports 2door2seat, only the driver
     * and passenger doors are checked. If there is no selected vehicle, or it does not support
     * this, all four are checked. The same data can therefore give a different answer after the
     * selection changes.
     */
    public boolean hasDoorOpen() {
        boolean z = true;
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        boolean z2 = false;
        if (selectedVehicle == null || !selectedVehicle.support2door2seat()) {
            if (this.DrStatDrv != 1 && this.DrStatPsngr != 1 && this.DrStatRl != 1 && this.DrStatRr != 1) {
                z = false;
            }
            return z;
        } else if (this.DrStatDrv == 1 || this.DrStatPsngr == 1) {
            return true;
        } else {
            return z2;
        }
    }

    /**
     * Reads only the driver and passenger lock switches; rear switches set to 1 never make this
     * true.
     */
    public boolean hasDoorUnLock() {
        return this.LockLinkSwDrv == 1 || this.LockLinkSwPsngr == 1;
    }

    public void setAllDrSwSignal(int i) {
        this.AllDrSwSignal = i;
    }

    public void setDrOpnWrn(int i) {
        this.DrOpnWrn = i;
    }

    public void setDrStatDrv(int i) {
        this.DrStatDrv = i;
    }

    public void setDrStatHood(int i) {
        this.DrStatHood = i;
    }

    public void setDrStatPsngr(int i) {
        this.DrStatPsngr = i;
    }

    public void setDrStatRl(int i) {
        this.DrStatRl = i;
    }

    public void setDrStatRr(int i) {
        this.DrStatRr = i;
    }

    public void setDrStatTrnkLg(int i) {
        this.DrStatTrnkLg = i;
    }

    public void setFuelLidOpenStatus(int i) {
        this.FuelLidOpenStatus = i;
    }

    public void setLockLinkSwDrv(int i) {
        this.LockLinkSwDrv = i;
    }

    public void setLockLinkSwPsngr(int i) {
        this.LockLinkSwPsngr = i;
    }

    public void setLockLinkSwRl(int i) {
        this.LockLinkSwRl = i;
    }

    public void setLockLinkSwRr(int i) {
        this.LockLinkSwRr = i;
    }

    public void setSrSlideSignal(int i) {
        this.SrSlideSignal = i;
    }

    public void setSrTiltSignal(int i) {
        this.SrTiltSignal = i;
    }
}
