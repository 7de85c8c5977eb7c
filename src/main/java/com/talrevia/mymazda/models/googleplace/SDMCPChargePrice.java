/*
 * Serializable bean holding a price as two raw strings, one excluding and one including VAT.
 * Neither is parsed or checked here.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMCPChargePrice implements Serializable {
    private String excl_vat;
    private String incl_vat;

    public String getExcl_vat() {
        return this.excl_vat;
    }

    public String getIncl_vat() {
        return this.incl_vat;
    }

    public void setExcl_vat(String excl_vat) {
        this.excl_vat = excl_vat;
    }

    public void setIncl_vat(String incl_vat) {
        this.incl_vat = incl_vat;
    }
}
