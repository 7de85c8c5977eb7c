/*
 * Identifies whose preferred dealer to fetch by an internal user id and a VIN, both strings stored
 * without checks.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMGetPreferredDealerRequest implements Serializable
{
    private String internaluserid;
    private String vin;

    public String getInternaluserid()
    {
        return internaluserid;
    }

    public String getVin()
    {
        return vin;
    }

    public void setInternaluserid(String internaluserid)
    {
        this.internaluserid = internaluserid;
    }

    public void setVin(String vin)
    {
        this.vin = vin;
    }
}
