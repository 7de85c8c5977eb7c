/*
 * Write-only serializable holder for one comment value string, set through setValue.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaComments implements Serializable {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
