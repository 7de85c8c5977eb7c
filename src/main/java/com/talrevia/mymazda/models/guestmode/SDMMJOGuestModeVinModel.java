/*
 * Serializable vin-library entry pairing a vin with its model name, body type and eConnectType.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMMJOGuestModeVinModel implements Serializable {
    private String bodyType;
    private String modelName;
    private String vin;
    /**
     * Boxed Integer, so it can be null when unset, unlike the primitive econnectType of the detail
     * model; unboxing a null into an int throws NullPointerException.
     */
    private Integer eConnectType;

    public String getBodyType() {
        return bodyType;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVin() {
        return vin;
    }

    public Integer geteConnectType() {
        return eConnectType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void seteConnectType(Integer eConnectType) {
        this.eConnectType = eConnectType;
    }
}
