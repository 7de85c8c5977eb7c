/*
 * Stores one int per weekday as a separate field. Values are stored and returned exactly as given,
 * with no range check. The time-entry class reads these fields in Monday-to-Sunday order into a
 * seven-slot array and writes them back from one.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMSVTServiceDetailWeekModel implements Serializable {
    private int Fri;
    private int Mon;
    private int Sat;
    private int Sun;
    private int Thu;
    private int Tue;
    private int Wed;

    public int getFri() {
        return Fri;
    }

    public int getMon() {
        return Mon;
    }

    public int getSat() {
        return Sat;
    }

    public int getSun() {
        return Sun;
    }

    public int getThu() {
        return Thu;
    }

    public int getTue() {
        return Tue;
    }

    public int getWed() {
        return Wed;
    }

    public void setFri(int fri) {
        Fri = fri;
    }

    public void setMon(int mon) {
        Mon = mon;
    }

    public void setSat(int sat) {
        Sat = sat;
    }

    public void setSun(int sun) {
        Sun = sun;
    }

    public void setThu(int thu) {
        Thu = thu;
    }

    public void setTue(int tue) {
        Tue = tue;
    }

    public void setWed(int wed) {
        Wed = wed;
    }
}
