/*
 * Holds a vehicle information response by adding to the shared base response two integer flags, a
 * generation string, a VIN and one nested vehicle record. Only the first registration month is
 * derived, and it is read through the nested record.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMVehicleInfoResponse extends SDMBaseResponse {

    private int aerisPrivateeCallFlg;

    private int econnectType;

    /**
     * Stays null until setVehicle runs, and getFirstRegistrationMonth checks for that null before
     * delegating.
     */
    private SDMCVVehicleInfo Vehicle;

    /** 车型　*/
    private String vehicleGeneration;

    /** VIN */
    private String vin;

    public int getAerisPrivateeCallFlg() {
        return aerisPrivateeCallFlg;
    }

    public int getEconnectType() {
        return econnectType;
    }

    /**
     * Delegates to the nested record when one is set and returns null when none is, so a null
     * result does not tell the caller which case occurred.
     */
    public String getFirstRegistrationMonth() {
        if (Vehicle != null) {
            return Vehicle.getFirstRegistrationMonth();
        }
        return null;
    }

    public SDMCVVehicleInfo getVehicle() {
        return Vehicle;
    }

    public String getVehicleGeneration() {
        return vehicleGeneration;
    }

    public String getVin() {
        return vin;
    }

    public void setAerisPrivateeCallFlg(int aerisPrivateeCallFlg) {
        this.aerisPrivateeCallFlg = aerisPrivateeCallFlg;
    }

    public void setEconnectType(int econnectType) {
        this.econnectType = econnectType;
    }

    public void setVehicle(SDMCVVehicleInfo vehicle) {
        Vehicle = vehicle;
    }

    public void setVehicleGeneration(String vehicleGeneration) {
        this.vehicleGeneration = vehicleGeneration;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
