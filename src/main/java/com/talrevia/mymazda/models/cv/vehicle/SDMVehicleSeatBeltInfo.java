/*
 * Holds a flat snapshot of seat belt buckle and occupant readings as plain values. Each field has
 * one getter and one setter, with no checks, conversion or derived logic between them. Being
 * Serializable, an instance can be carried whole between components that use Java serialization.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleSeatBeltInfo implements Serializable {

    /**
     * Each int field reads 0 until its setter runs, so a caller cannot tell an unset reading from
     * a reported zero.
     */
    private int FirstRowBuckleDriver;
    private int FirstRowBucklePsngr;
    private int OCSStatus;
    private int RCOCSStatDActl;
    private int RLOCSStatDActl;
    private int RROCSStatDActl;
    /**
     * This is the only reference-typed field, so unlike its siblings it is null when never set,
     * and callers must check it before use.
     */
    private String SeatBeltStatDActl;
    private int SeatBeltWrnDRq;

    public int getFirstRowBuckleDriver() {
        return FirstRowBuckleDriver;
    }

    public int getFirstRowBucklePsngr() {
        return FirstRowBucklePsngr;
    }

    public int getOCSStatus() {
        return OCSStatus;
    }

    public int getRCOCSStatDActl() {
        return RCOCSStatDActl;
    }

    public int getRLOCSStatDActl() {
        return RLOCSStatDActl;
    }

    public int getRROCSStatDActl() {
        return RROCSStatDActl;
    }

    public String getSeatBeltStatDActl() {
        return SeatBeltStatDActl;
    }

    public int getSeatBeltWrnDRq() {
        return SeatBeltWrnDRq;
    }

    public void setFirstRowBuckleDriver(int firstRowBuckleDriver) {
        FirstRowBuckleDriver = firstRowBuckleDriver;
    }

    public void setFirstRowBucklePsngr(int firstRowBucklePsngr) {
        FirstRowBucklePsngr = firstRowBucklePsngr;
    }

    public void setOCSStatus(int OCSStatus) {
        this.OCSStatus = OCSStatus;
    }

    public void setRCOCSStatDActl(int RCOCSStatDActl) {
        this.RCOCSStatDActl = RCOCSStatDActl;
    }

    public void setRLOCSStatDActl(int RLOCSStatDActl) {
        this.RLOCSStatDActl = RLOCSStatDActl;
    }

    public void setRROCSStatDActl(int RROCSStatDActl) {
        this.RROCSStatDActl = RROCSStatDActl;
    }

    public void setSeatBeltStatDActl(String seatBeltStatDActl) {
        SeatBeltStatDActl = seatBeltStatDActl;
    }

    public void setSeatBeltWrnDRq(int seatBeltWrnDRq) {
        SeatBeltWrnDRq = seatBeltWrnDRq;
    }
}
