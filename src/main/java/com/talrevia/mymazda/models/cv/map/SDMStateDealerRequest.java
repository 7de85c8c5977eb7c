/*
 * Write-only serializable request holding a state string and a city string; either may be left
 * null.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMStateDealerRequest implements Serializable {
    private String state;
    private String city;

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
