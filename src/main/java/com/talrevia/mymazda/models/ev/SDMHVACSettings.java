/*
 * Carries the defroster, defogger and temperature values of an HVAC setting and turns the
 * temperature into a display string. The formatter compares the stored TemperatureType with the
 * unit in the app's properties model. It converts when the two differ and only rounds otherwise,
 * then appends the unit label.
 */
package com.talrevia.mymazda.models.ev;

import app.address.InputValidator;
import app.address.VehicleHelper;

import com.talrevia.mymazda.models.auth.SDMPropertiesModel;

import java.io.Serializable;

public class SDMHVACSettings implements Serializable {
    private int FrontDefroster;
    private int RearDefogger;
    private double Temperature;
    private int TemperatureType;

    public int getFrontDefroster() {
        return FrontDefroster;
    }

    public int getRearDefogger() {
        return RearDefogger;
    }

    public double getTemperature() {
        return Temperature;
    }

    public String getTemperatureInfoBaseProperties() {
        String temp;
        String[] splitTemp;

        SDMPropertiesModel properties = InputValidator.getPropertiesModel(null);

        double temperature;
        int temperatureUnit = TemperatureType;

        // Conversion happens only when a preferred unit is set and differs from the stored one.
        // Otherwise the stored unit is kept, and temperatureUnit then drives both the label and
        // the unit-2 truncation below.
        if (properties != null && properties.getTemperatureUnit() != null && !properties.getTemperatureUnit().equals(TemperatureType)) {
            temperature = VehicleHelper.convertTemperature(Temperature, properties.getTemperatureUnit());
            temperatureUnit = properties.getTemperatureUnit();
        }
        else {
            temperature = VehicleHelper.roundTemperature(Temperature, TemperatureType);
        }
        temp = String.valueOf(temperature);

        String unit = VehicleHelper.getTemperatureUnit(temperatureUnit);

        // Unit 2 is shown without its decimal part.
        if (temp.contains(".") && temperatureUnit == 2) {
            // Splitting on the dot keeps only the integer part, which truncates rather than
            // rounds: a string of 72.9 becomes 72.
            splitTemp = temp.split("\\.");
            temp = splitTemp[0];
            return temp + " " + unit;
        }

        // The replace runs over the whole string, unit label included; for example 22.5 with a
        // comma separator becomes 22,5 followed by the label.
        return (temp + " " + unit).replace(".", InputValidator.getDecimalSeparator());
    }

    public int getTemperatureType() {
        return TemperatureType;
    }

    public void setFrontDefroster(int frontDefroster) {
        FrontDefroster = frontDefroster;
    }

    public void setRearDefogger(int rearDefogger) {
        RearDefogger = rearDefogger;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }

    public void setTemperatureType(int temperatureType) {
        TemperatureType = temperatureType;
    }
}
