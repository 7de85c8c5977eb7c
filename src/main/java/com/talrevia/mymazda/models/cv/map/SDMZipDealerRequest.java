/*
 * Write-only serializable request holding one zip string.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMZipDealerRequest implements Serializable {
    private String zip;

    public void setZip(String zip) {
        this.zip = zip;
    }
}
