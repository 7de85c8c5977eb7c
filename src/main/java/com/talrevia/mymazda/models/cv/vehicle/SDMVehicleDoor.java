/*
 * Door and lock switch status held as int codes, with two derived checks. hasDoorOpen treats a
 * value of 1 in a door field as open and reads the app-wide selected vehicle from SDMAppDataUtil
 * to decide how many doors count. hasDoorUnLock treats 1 in a lock-link field as unlocked. The
 * result of hasDoorOpen can therefore change for the same object when a different vehicle is
 * selected.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;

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
     * For a selected vehicle with support2door2seat true, only DrStatDrv and DrStatPsngr are
     * checked. Otherwise, including when nothing is selected, DrStatRl and DrStatRr are checked
     * too. DrStatHood, DrStatTrnkLg and FuelLidOpenStatus never count. Example: DrStatRl=1 with
     * all others 0 gives false on a 2door2seat vehicle but true otherwise.
     */
    public boolean hasDoorOpen() {
        // Starts as open and is cleared only when none of the four door fields equals 1.
        boolean doorOpen = true;
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // A null selection falls into the four-door branch rather than throwing.
        if (selectedVehicle == null || !selectedVehicle.support2door2seat()) {
            if (this.DrStatDrv != 1 && this.DrStatPsngr != 1 && this.DrStatRl != 1 && this.DrStatRr != 1) {
                doorOpen = false;
            }
            return doorOpen;
        } else if (this.DrStatDrv == 1 || this.DrStatPsngr == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only LockLinkSwDrv and LockLinkSwPsngr are checked, and LockLinkSwRl and LockLinkSwRr are
     * ignored whatever vehicle is selected. Values other than 1 do not count as unlocked.
     */
    public boolean hasDoorUnLock() {
        return this.LockLinkSwDrv == 1 || this.LockLinkSwPsngr == 1;
    }

    public void setAllDrSwSignal(int allDrSwSignal) {
        this.AllDrSwSignal = allDrSwSignal;
    }

    public void setDrOpnWrn(int drOpnWrn) {
        this.DrOpnWrn = drOpnWrn;
    }

    public void setDrStatDrv(int drStatDrv) {
        this.DrStatDrv = drStatDrv;
    }

    public void setDrStatHood(int drStatHood) {
        this.DrStatHood = drStatHood;
    }

    public void setDrStatPsngr(int drStatPsngr) {
        this.DrStatPsngr = drStatPsngr;
    }

    public void setDrStatRl(int drStatRl) {
        this.DrStatRl = drStatRl;
    }

    public void setDrStatRr(int drStatRr) {
        this.DrStatRr = drStatRr;
    }

    public void setDrStatTrnkLg(int drStatTrnkLg) {
        this.DrStatTrnkLg = drStatTrnkLg;
    }

    public void setFuelLidOpenStatus(int fuelLidOpenStatus) {
        this.FuelLidOpenStatus = fuelLidOpenStatus;
    }

    public void setLockLinkSwDrv(int lockLinkSwDrv) {
        this.LockLinkSwDrv = lockLinkSwDrv;
    }

    public void setLockLinkSwPsngr(int lockLinkSwPsngr) {
        this.LockLinkSwPsngr = lockLinkSwPsngr;
    }

    public void setLockLinkSwRl(int lockLinkSwRl) {
        this.LockLinkSwRl = lockLinkSwRl;
    }

    public void setLockLinkSwRr(int lockLinkSwRr) {
        this.LockLinkSwRr = lockLinkSwRr;
    }

    public void setSrSlideSignal(int srSlideSignal) {
        this.SrSlideSignal = srSlideSignal;
    }

    public void setSrTiltSignal(int srTiltSignal) {
        this.SrTiltSignal = srTiltSignal;
    }
}
