/*
 * Holds one charger entry of a charging station and maps its numeric charge type to a display
 * string resource.
 */
package com.talrevia.mymazda.models.googleplace;

import com.talrevia.mymazda.R;

import java.io.Serializable;

public class SDMChargeStationChargerModel implements Serializable {
    private int charge_type;
    private String information;
    private int number;
    private SDMChargeStationChargerOpenHoursModel opening_hours;
    private int user;

    public int getCharge_type() {
        return charge_type;
    }

    /**
     * Types 1 to 5 map to the fast charger label and four slow charger labels. Any other value,
     * including the unset default 0, returns 0, which names no resource, so callers need to check
     * for it before looking up the string.
     */
    public int getChargerTypeStringId() {
        int stringId = 0;

        switch (getCharge_type()){
            case 1:
                stringId = R.string.app_map_charge_lab_charger_type_fast;
                break;
            case 2:
                stringId = R.string.app_map_charge_lab_charger_type_slow_undefined;
                break;
            case 3:
                stringId = R.string.app_map_charge_lab_charger_type_slow_100;
                break;
            case 4:
                stringId = R.string.app_map_charge_lab_charger_type_slow_200_cable;
                break;
            case 5:
                stringId = R.string.app_map_charge_lab_charger_type_slow_200_outlet;
                break;
            default:
        }

        return stringId;
    }

    public String getInformation() {
        return information;
    }

    public int getNumber() {
        return number;
    }

    public SDMChargeStationChargerOpenHoursModel getOpening_hours() {
        return opening_hours;
    }

    public int getUser() {
        return user;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOpening_hours(SDMChargeStationChargerOpenHoursModel opening_hours) {
        this.opening_hours = opening_hours;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
