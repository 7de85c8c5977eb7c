/*
 * Serializable holder for remote climate readings, read through getters that filter some values.
 * The defroster and defogger getters, and the InCarTeDC getter, return null when the stored value
 * is missing or outside a fixed range. The setters store any value unchanged, so checks happen
 * only on read.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMRemoteHvacInfo implements Serializable {
    private Integer FrontDefroster;
    private Integer HVAC;
    private Double InCarTeDC;
    private double InCarTeDF;
    private Integer RearDefogger;

    public Integer getFrontDefroster() {
        Integer num = this.FrontDefroster;
        // Only 0 and 1 pass, so a stored 2 or -1 reads back as null, the same as a value never
        // set.
        if (num == null || num.intValue() < 0 || this.FrontDefroster.intValue() > 1) {
            return null;
        }
        return this.FrontDefroster;
    }

    public Integer getHVAC() {
        return this.HVAC;
    }

    public Double getInCarTeDC() {
        Double d = this.InCarTeDC;
        // The bounds are inclusive: -40.0 and 62.3 are returned, while 62.4 or null give null.
        if (d != null && d.doubleValue() >= -40.0d && this.InCarTeDC.doubleValue() <= 62.3d) {
            return this.InCarTeDC;
        }
        return null;
    }

    /**
     * Unlike InCarTeDC, this primitive has no range check and reads 0.0 when never set.
     */
    public double getInCarTeDF() {
        return this.InCarTeDF;
    }

    public Integer getRearDefogger() {
        Integer num = this.RearDefogger;
        if (num == null || num.intValue() < 0 || this.RearDefogger.intValue() > 1) {
            return null;
        }
        return this.RearDefogger;
    }

    public void setFrontDefroster(Integer num) {
        this.FrontDefroster = num;
    }

    public void setHVAC(Integer num) {
        this.HVAC = num;
    }

    public void setInCarTeDC(Double inCarTeDC) {
        this.InCarTeDC = inCarTeDC;
    }

    public void setInCarTeDF(double inCarTeDF) {
        this.InCarTeDF = inCarTeDF;
    }

    public void setRearDefogger(Integer num) {
        this.RearDefogger = num;
    }
}
