/*
 * Describes one selectable country: its code, display name, distributor short name, international
 * phone, region and the locales offered for it. It implements the picker library's
 * IPickerViewData, so a picker shows countryName as the row text. isSelected is a plain flag that
 * no other field depends on, and it is serialized with the rest.
 */
package com.talrevia.mymazda.models.language;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SDMCountryModel implements IPickerViewData, Serializable {
    private String countryCode;
    private String countryName;
    private String distributorShortName;
    /**
     * The languages offered for this country; each entry is itself a picker item that shows its
     * language name.
     */
    private List<SDMLocalModel> localeList;
    private String phoneInternational;
    private String region;
    private boolean isSelected;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDistributorShortName() {
        return distributorShortName;
    }

    public List<SDMLocalModel> getLocaleList() {
        return localeList;
    }

    public String getPhoneInternational() {
        return phoneInternational;
    }

    /**
     * Returns countryName unchanged, so a null name reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return countryName;
    }

    public String getRegion() {
        return region;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDistributorShortName(String distributorShortName) {
        this.distributorShortName = distributorShortName;
    }

    public void setLocaleList(List<SDMLocalModel> localeList) {
        this.localeList = localeList;
    }

    public void setPhoneInternational(String phoneInternational) {
        this.phoneInternational = phoneInternational;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
