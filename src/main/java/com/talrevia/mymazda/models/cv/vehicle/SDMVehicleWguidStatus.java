/*
 * Stores ten int category values as a plain Serializable bean, with one getter and one setter each
 * and no checks, defaults or derived results. Every field reads 0 until its setter runs.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleWguidStatus implements Serializable {

    /**
     * Each field is written only through its setter and returned as is, so any meaning of
     * particular values lies with the code that reads them.
     */
    private int WguidCatA;
    private int WguidCatB;
    private int WguidCatBEV;
    private int WguidCatC;
    private int WguidCatN;
    private int WguidCatP;
    private int WguidCatP2;
    private int WguidCatS1;
    private int WguidCatS2;
    private int WguidCatS3;

    public int getWguidCatA() {
        return WguidCatA;
    }

    public int getWguidCatB() {
        return WguidCatB;
    }

    public int getWguidCatBEV() {
        return WguidCatBEV;
    }

    public int getWguidCatC() {
        return WguidCatC;
    }

    public int getWguidCatN() {
        return WguidCatN;
    }

    public int getWguidCatP() {
        return WguidCatP;
    }

    public int getWguidCatP2() {
        return WguidCatP2;
    }

    public int getWguidCatS1() {
        return WguidCatS1;
    }

    public int getWguidCatS2() {
        return WguidCatS2;
    }

    public int getWguidCatS3() {
        return WguidCatS3;
    }

    /**
     * Setters accept any int, including negatives, without range checks. Nothing ties one category
     * to another, so they may be set in any order or left unset.
     */
    public void setWguidCatA(int wguidCatA) {
        WguidCatA = wguidCatA;
    }

    public void setWguidCatB(int wguidCatB) {
        WguidCatB = wguidCatB;
    }

    public void setWguidCatBEV(int wguidCatBEV) {
        WguidCatBEV = wguidCatBEV;
    }

    public void setWguidCatC(int wguidCatC) {
        WguidCatC = wguidCatC;
    }

    public void setWguidCatN(int wguidCatN) {
        WguidCatN = wguidCatN;
    }

    public void setWguidCatP(int wguidCatP) {
        WguidCatP = wguidCatP;
    }

    public void setWguidCatP2(int wguidCatP2) {
        WguidCatP2 = wguidCatP2;
    }

    public void setWguidCatS1(int wguidCatS1) {
        WguidCatS1 = wguidCatS1;
    }

    public void setWguidCatS2(int wguidCatS2) {
        WguidCatS2 = wguidCatS2;
    }

    public void setWguidCatS3(int wguidCatS3) {
        WguidCatS3 = wguidCatS3;
    }
}
