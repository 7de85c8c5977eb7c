package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

/**
 * Both prices are raw strings, with no numeric parsing or VAT calculation here.
 */
public class SDMCPChargePrice implements Serializable {
    private String excl_vat;
    private String incl_vat;

    public String getExcl_vat() {
        return this.excl_vat;
    }

    public String getIncl_vat() {
        return this.incl_vat;
    }

    public void setExcl_vat(String str) {
        this.excl_vat = str;
    }

    public void setIncl_vat(String str) {
        this.incl_vat = str;
    }
}
