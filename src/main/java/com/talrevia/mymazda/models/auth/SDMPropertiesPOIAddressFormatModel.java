/*
 * Describes how a point-of-interest address is laid out and turns that layout into sorted lists of
 * SDMAddressOrderFormatModel or SDMAddressFormatModel entries through its three list methods. Each
 * part holds a position string, and the address, postal code, city, state and country parts also
 * hold a line string. A part is included only when its strings parse to positive integers, so a
 * value such as "-" drops it. The boolean constructor fills one of three preset layouts chosen
 * through FeatureFlags, while the no-argument constructor leaves every field null. Each list
 * method reads the fields again and builds a new list on every call.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.util.LogUtil;

import com.talrevia.mymazda.constants.AddressEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SDMPropertiesPOIAddressFormatModel implements Serializable {

    /**
     * Position strings for the street number and street, read by getStreetOrderFormatList; unlike
     * the other parts they have no line field.
     */
    private String streetNo;
    private String street;
    /**
     * From here each part comes as a pair: the plain field feeds getAddressOrderFormatList and the
     * ...Line field feeds getAddressLineOrderFormatList, and both must be positive integers for
     * the part to appear in either list.
     */
    private String address;
    private String addressLine;
    private String postalCode;
    private String postalCodeLine;
    private String city;
    private String cityLine;
    private String state;
    private String stateLine;
    private String country;
    private String countryLine;
    /**
     * Returned as is by getAddressSeparator; none of the list methods here reads it.
     */
    private String addressSeparator;

    /**
     * Leaves all fields null, so every list method returns an empty list until values are set.
     */
    public SDMPropertiesPOIAddressFormatModel() {
    }

    /**
     * With false this behaves like the no-argument constructor. With true, MME is tested before
     * MJO, so the MME layout wins if both flags are true.
     */
    public SDMPropertiesPOIAddressFormatModel(boolean isDefaultFormat) {
        if (isDefaultFormat) {

            //default values
            if (FeatureFlags.isMarketMME()) {
                streetNo = "1";
                street = "2";
                address = "1";
                addressLine = "1";
                postalCode = "3";
                postalCodeLine = "2";
                city = "2";
                cityLine = "2";
                // "-" fails isNumber, so in this layout the state part is left out of both address
                // lists.
                state = "-";
                stateLine = "-";
                country = "4";
                countryLine = "2";
                addressSeparator = " ";
            } else if (FeatureFlags.isMarketMJO()) {
                streetNo = "2";
                street = "1";
                address = "4";
                addressLine = "2";
                postalCode = "1";
                postalCodeLine = "1";
                city = "3";
                cityLine = "2";
                state = "2";
                stateLine = "2";
                country = "-";
                countryLine = "-";
                addressSeparator = "";

            } else {
                streetNo = "1";
                street = "2";
                address = "1";
                addressLine = "1";
                postalCode = "4";
                postalCodeLine = "2";
                city = "2";
                cityLine = "2";
                state = "3";
                stateLine = "2";
                // Country is excluded, and getAddressOrderFormatList is given address 1, city 2,
                // state 3 and postal code 4.
                country = "-";
                countryLine = "-";
                addressSeparator = ", ";
            }
        }
    }

    /**
     * Throws NumberFormatException on non-numeric input, so the methods here call it only after
     * isNumber has accepted the same string.
     */
    private int formatNumber(String formatNumber) {
        return Integer.parseInt(formatNumber);
    }

    /**
     * Accepts only strings that parse as an int greater than zero. Null and empty return false
     * without parsing, and "0" or "-3" return false. Text such as "-" or "12a" throws, is logged
     * at debug level and returns false.
     */
    private boolean isNumber(String numberStr) {
        if (TextUtils.isEmpty(numberStr))
            return false;
        try {
            int number = Integer.parseInt(numberStr);
            return number > 0;
        } catch (Exception e) {
            LogUtil.debug("SDMPropertiesPOIAddressFormatModel", "isNumber: false");

        }
        return false;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLine() {
        return addressLine;
    }

    /**
     * Adds one entry for each part whose position and line strings are both valid, in the fixed
     * order address, postal code, city, state, country. Each entry is built from the line number,
     * and the list is then sorted by getKey. List.sort is stable, so entries with equal keys keep
     * that insertion order. With the default layout the line numbers passed are address 1, postal
     * code 2, city 2 and state 2, and country is skipped.
     */
    public List<SDMAddressOrderFormatModel> getAddressLineOrderFormatList() {
        List<SDMAddressOrderFormatModel> addressOrderList = new ArrayList<>();
        if (isNumber(address) && isNumber(addressLine))
            addressOrderList.add(new SDMAddressOrderFormatModel(formatNumber(addressLine), AddressEnum.ADDRESS_ADDRESS));

        if (isNumber(postalCode) && isNumber(postalCodeLine))
            addressOrderList.add(new SDMAddressOrderFormatModel(formatNumber(postalCodeLine), AddressEnum.ADDRESS_POSTALCODE));

        if (isNumber(city) && isNumber(cityLine))
            addressOrderList.add(new SDMAddressOrderFormatModel(formatNumber(cityLine), AddressEnum.ADDRESS_CITY));

        if (isNumber(state) && isNumber(stateLine))
            addressOrderList.add(new SDMAddressOrderFormatModel(formatNumber(stateLine), AddressEnum.ADDRESS_STATE));

        if (isNumber(country) && isNumber(countryLine))
            addressOrderList.add(new SDMAddressOrderFormatModel(formatNumber(countryLine), AddressEnum.ADDRESS_COUNTRY));

        addressOrderList.sort(Comparator.comparingInt(SDMAddressOrderFormatModel::getKey));

        return addressOrderList;
    }

    /**
     * Works like getAddressLineOrderFormatList but builds each entry from the part's position
     * number and its matching separator argument; a part still needs a valid line string to be
     * included. In the MJO layout the positions passed are postal code 1, state 2, city 3 and
     * address 4, with no country entry.
     */
    public List<SDMAddressFormatModel> getAddressOrderFormatList(String seprator_address_primary, String seprator_POSTALCODE,
                                                                 String seprator_city, String seprator_state, String seprator_country) {
        List<SDMAddressFormatModel> addressOrderList = new ArrayList<>();
        if (isNumber(address) && isNumber(addressLine))
            addressOrderList.add(new SDMAddressFormatModel(formatNumber(address), seprator_address_primary, AddressEnum.ADDRESS_ADDRESS));

        if (isNumber(postalCode) && isNumber(postalCodeLine))
            addressOrderList.add(new SDMAddressFormatModel(formatNumber(postalCode), seprator_POSTALCODE, AddressEnum.ADDRESS_POSTALCODE));

        if (isNumber(city) && isNumber(cityLine))
            addressOrderList.add(new SDMAddressFormatModel(formatNumber(city), seprator_city, AddressEnum.ADDRESS_CITY));

        if (isNumber(state) && isNumber(stateLine))
            addressOrderList.add(new SDMAddressFormatModel(formatNumber(state), seprator_state, AddressEnum.ADDRESS_STATE));

        if (isNumber(country) && isNumber(countryLine))
            addressOrderList.add(new SDMAddressFormatModel(formatNumber(country), seprator_country, AddressEnum.ADDRESS_COUNTRY));

        addressOrderList.sort(Comparator.comparingInt(SDMAddressFormatModel::getKey));

        return addressOrderList;
    }

    public String getAddressSeparator() {
        return addressSeparator;
    }

    public String getCity() {
        return city;
    }

    public String getCityLine() {
        return cityLine;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryLine() {
        return countryLine;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPostalCodeLine() {
        return postalCodeLine;
    }

    public String getState() {
        return state;
    }

    public String getStateLine() {
        return stateLine;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNo() {
        return streetNo;
    }

    /**
     * Checks only streetNo and street, with no line fields, and returns zero, one or two entries
     * sorted by getKey. The MJO layout gives street 1 and streetNo 2, the reverse of the other two
     * layouts.
     */
    public List<SDMAddressFormatModel> getStreetOrderFormatList(String seprator_streetNo, String seprator_street) {
        List<SDMAddressFormatModel> streetOrderList = new ArrayList<>();
        if (isNumber(streetNo)) {
            streetOrderList.add(new SDMAddressFormatModel(formatNumber(streetNo), seprator_streetNo, AddressEnum.ADDRESS_STREET_NO));
        }
        if (isNumber(this.street)) {
            streetOrderList.add(new SDMAddressFormatModel(formatNumber(this.street), seprator_street, AddressEnum.ADDRESS_STREET));
        }
        streetOrderList.sort(Comparator.comparingInt(SDMAddressFormatModel::getKey));

        return streetOrderList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setAddressSeparator(String addressSeparator) {
        this.addressSeparator = addressSeparator;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityLine(String cityLine) {
        this.cityLine = cityLine;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryLine(String countryLine) {
        this.countryLine = countryLine;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPostalCodeLine(String postalCodeLine) {
        this.postalCodeLine = postalCodeLine;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateLine(String stateLine) {
        this.stateLine = stateLine;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }
}
