/*
 * Read-only entry with type and description strings and an ev flag exposed as isEV, which is false
 * when unset.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMVehicleEngineFuelModel implements Serializable {
    private String type;
    private String description;
    private boolean ev;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEV() {
        return ev;
    }
}
