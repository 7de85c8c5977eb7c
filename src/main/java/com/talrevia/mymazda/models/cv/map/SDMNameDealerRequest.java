/*
 * Write-only serializable request holding a single name string, set through its setter.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMNameDealerRequest implements Serializable {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
