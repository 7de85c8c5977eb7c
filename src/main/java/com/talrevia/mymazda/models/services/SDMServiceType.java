/*
 * Holds one code-and-name pair that the types response splits from a "code,name" string; both
 * fields stay null until they are set.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMServiceType implements Serializable {

    private String opCode;
    private String serviceType;


    public String getOpCode() {
        return opCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
