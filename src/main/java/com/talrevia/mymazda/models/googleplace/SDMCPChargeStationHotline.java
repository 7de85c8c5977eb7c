/*
 * Read-only serializable holder for a single phone string, with no setter.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMCPChargeStationHotline implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
