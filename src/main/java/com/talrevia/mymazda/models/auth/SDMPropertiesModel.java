/*
 * Holds the regional display settings for one locale, mostly as raw strings, and turns some of
 * them into ready-to-use forms. Date and time formats are rewritten into Java pattern letters, and
 * the time form depends on 24-hour mode, the market flag and compactness. getTimeSeperator reads
 * the separator between time parts, and getAddressFormatMap orders five address lines from
 * addressFormat or from a fixed fallback. The date getter and both time-format getters overwrite
 * their stored fields as they normalize them, so later calls see the rewritten strings.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import app.address.FeatureFlags;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDMPropertiesModel implements Serializable {
    private SDMPropertiesAddressFormatModel addressFormat;
    private String airPressureUnit;
    private String currency;
    private String currencyCode;
    private String currencySymbol;
    private String dateFormat;
    private String decimalSeparator;
    private String measurementUnit;
    private String numberSeparator;
    private String phoneInternational;
    private SDMPropertiesPOIAddressFormatModel poiAddressFormat;
    private String postcodeFormat;
    /**
     * These three are boxed, so they stay null when never set, and unboxing them without a check
     * throws.
     */
    private Double remoteSettingTempRangeMax;
    private Double remoteSettingTempRangeMin;
    private Integer temperatureUnit;
    private String timeFormat;

    /**
     * Strips every a and A from the stored format, trims it and saves that back to the field, then
     * builds the result. 24-hour mode forces HH. The other branches force hh: the MJO market puts
     * "a " in front, the MNAO market in compact mode appends "a" with no space, and all remaining
     * cases append " a". Every branch turns MM into mm and SS into ss. Example: a stored "hh:MM:SS
     * a" in 24-hour mode becomes "HH:mm:ss". A null or empty format comes back unchanged.
     */
    private String getTimeFormat(boolean is24HoursFormat, boolean isCompact) {
        String tempString = this.timeFormat;
        if (!TextUtils.isEmpty(timeFormat)) {
            timeFormat = timeFormat.replace("a", "");
            timeFormat = timeFormat.replace("A", "");
            timeFormat = timeFormat.trim();
            if (is24HoursFormat) {
                tempString = timeFormat.replace("hh", "HH")
                        .replace("MM", "mm")
                        .replace("SS", "ss");
            } else if (FeatureFlags.isMarketMJO()) {
                tempString = "a " + timeFormat.replace("HH", "hh")
                        .replace("MM", "mm")
                        .replace("SS", "ss");
            } else if (FeatureFlags.isMarketMNAO() && isCompact) {
                tempString = timeFormat.replace("HH", "hh")
                        .replace("MM", "mm")
                        .replace("SS", "ss") + "a";
            } else {
                tempString = timeFormat.replace("HH", "hh")
                        .replace("MM", "mm")
                        .replace("SS", "ss") + " a";
            }
        }
        return tempString;
    }

    public SDMPropertiesAddressFormatModel getAddressFormat() {
        return addressFormat;
    }

    /**
     * Pairs each text with its position, sorts by position and renumbers the entries 1 to 5, so
     * the map always has five keys, though a value may be null. With a valid addressFormat the
     * positions come from it; otherwise the fixed order is street1, street2, street3, postal code,
     * city. Example: positions street1=3, street2=1, street3=2, city=4, postal=5 give {1: street2,
     * 2: street3, 3: street1, 4: city, 5: postal}.
     */
    public Map<Integer, String> getAddressFormatMap(String street1, String street2, String street3, String city, String postalCode) {
        Map<Integer, String> temp = new HashMap<>();
        List<SDMAddressFormatModel> addressList = new ArrayList<>();
        if (addressFormat != null && addressFormat.isAddressFormatValid()) {
            addressList.add(new SDMAddressFormatModel(addressFormat.getStreetAddress1(), street1));
            addressList.add(new SDMAddressFormatModel(addressFormat.getStreetAddress2(), street2));
            addressList.add(new SDMAddressFormatModel(addressFormat.getStreetAddress3(), street3));
            addressList.add(new SDMAddressFormatModel(addressFormat.getCity(), city));
            addressList.add(new SDMAddressFormatModel(addressFormat.getPostalCode(), postalCode));
        } else {
            addressList.add(new SDMAddressFormatModel(1, street1));
            addressList.add(new SDMAddressFormatModel(2, street2));
            addressList.add(new SDMAddressFormatModel(3, street3));
            addressList.add(new SDMAddressFormatModel(4, postalCode));
            addressList.add(new SDMAddressFormatModel(5, city));
        }
        addressList.sort(Comparator.comparingInt(SDMAddressFormatModel::getKey));
        for (int i = 0; i < addressList.size(); i++) {
            temp.put(i + 1, addressList.get(i).getValue());
        }

        return temp;
    }

    public String getAirPressureUnit() {
        return airPressureUnit;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Converts YYYY to yyyy, mm to MM and DD to dd and writes the result back into the field;
     * repeat calls change nothing further, and only setDateFormat replaces it. Example:
     * "YYYY/mm/DD" becomes "yyyy/MM/dd".
     */
    public String getDateFormat() {
        if (!TextUtils.isEmpty(dateFormat)) {
            dateFormat = dateFormat.replace("YYYY", "yyyy");
            dateFormat = dateFormat.replace("mm", "MM");
            dateFormat = dateFormat.replace("DD", "dd");
        }
        return dateFormat;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public String getNumberSeparator() {
        return numberSeparator;
    }

    public String getPhoneInternational() {
        return phoneInternational;
    }

    public SDMPropertiesPOIAddressFormatModel getPoiAddressFormat() {
        return poiAddressFormat;
    }

    public String getPostcodeFormat() {
        return postcodeFormat;
    }

    public Double getRemoteSettingTempRangeMax() {
        return remoteSettingTempRangeMax;
    }

    public Double getRemoteSettingTempRangeMin() {
        return remoteSettingTempRangeMin;
    }

    public Integer getTemperatureUnit() {
        return temperatureUnit;
    }

    /**
     * When seconds are not wanted, removes "ss" along with the one character before it and keeps
     * whatever follows. Example: "hh:mm:ss a" gives "hh:mm" plus " a", that is "hh:mm a", and
     * "HH:mm:ss" gives "HH:mm". With no "ss", or with "ss" at the very start, substring throws;
     * the exception is swallowed and the format comes back as built. Null or empty input yields
     * "".
     */
    public String getTimeFormat(boolean is24HoursFormat, boolean isShouldSeconds, boolean isCompact) {
        String tempString = getTimeFormat(is24HoursFormat, isCompact);
        if (isShouldSeconds) {
            return tempString;
        }
        try {
            if (!TextUtils.isEmpty(tempString)) {
                int ssLocation = tempString.indexOf("ss");
                String beforeSeconds = tempString.substring(0, ssLocation - 1);
                ssLocation += 2;
                if (ssLocation < tempString.length()) {
                    tempString = beforeSeconds + tempString.substring(ssLocation);
                } else {
                    tempString = beforeSeconds;
                }
            } else {
                tempString = "";
            }
        } catch (Exception ex) {
        }
        return tempString;
    }

    /**
     * Lower-cases the stored format and returns the text between hh and mm for type 1, or between
     * mm and ss for any other type. Example: "HH.mm.ss" gives "." for both types. When the second
     * marker is missing or does not come after the first, substring throws and ":" is returned,
     * the same as for an empty format.
     */
    public String getTimeSeperator(int type) {
        try {
            if (!TextUtils.isEmpty(timeFormat)) {
                String tempTimeFormat = timeFormat.toLowerCase();
                int firstIndex = 0;
                int secondIndex = 0;

                if (type == 1) {
                    firstIndex = tempTimeFormat.indexOf("hh");
                    secondIndex = tempTimeFormat.indexOf("mm");
                } else {
                    firstIndex = tempTimeFormat.indexOf("mm");
                    secondIndex = tempTimeFormat.indexOf("ss");
                }
                firstIndex += 2;
                return tempTimeFormat.substring(firstIndex, secondIndex);
            } else {
                return ":";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ":";
        }
    }

    /**
     * Decides from the stored format alone, apart from the is24HoursFormat argument that callers
     * pass to getTimeFormat: it is true only when the format contains an uppercase HH.
     */
    public boolean is24HourFormat() {
        return !TextUtils.isEmpty(timeFormat) && timeFormat.contains("HH");
    }

    //setter
    public void setAddressFormat(SDMPropertiesAddressFormatModel addressFormat) {
        this.addressFormat = addressFormat;
    }

    public void setAirPressureUnit(String airPressureUnit) {
        this.airPressureUnit = airPressureUnit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public void setNumberSeparator(String numberSeparator) {
        this.numberSeparator = numberSeparator;
    }

    public void setPhoneInternational(String phoneInternational) {
        this.phoneInternational = phoneInternational;
    }

    public void setPoiAddressFormat(SDMPropertiesPOIAddressFormatModel poiAddressFormat) {
        this.poiAddressFormat = poiAddressFormat;
    }

    public void setPostcodeFormat(String postcodeFormat) {
        this.postcodeFormat = postcodeFormat;
    }

    public void setRemoteSettingTempRangeMax(Double remoteSettingTempRangeMax) {
        this.remoteSettingTempRangeMax = remoteSettingTempRangeMax;
    }

    public void setRemoteSettingTempRangeMin(Double remoteSettingTempRangeMin) {
        this.remoteSettingTempRangeMin = remoteSettingTempRangeMin;
    }

    public void setTemperatureUnit(Integer temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }
}
