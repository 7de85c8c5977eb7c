/*
 * Read-only entry with type and description strings and no setters.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMVehicleTransmissionModel implements Serializable {
    private String type;
    private String description;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
