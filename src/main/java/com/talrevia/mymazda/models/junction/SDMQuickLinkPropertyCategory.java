/*
 * Describes one quick-link property as a name-key and value pair, with its country, language,
 * display name and sort number all kept as strings.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;

public class SDMQuickLinkPropertyCategory implements Serializable {
    private String country;
    private String displayName;
    private String lan;
    /**
     * sortNum is a string, so sorting these values directly puts "10" before "9".
     */
    private String sortNum;
    private String propertyNameKey, propertyValue;

    /**
     * The only constructor needs the name key and the value, and the other fields start null until
     * their setters run. The parameter named propertyName fills propertyNameKey.
     */
    public SDMQuickLinkPropertyCategory(String propertyName,String propertyValue) {
        this.propertyNameKey = propertyName;
        this.propertyValue = propertyValue;
    }
    public String getCountry() {
        return country;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLan() {
        return lan;
    }

    public String getPropertyNameKey() {
        return propertyNameKey;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setPropertyNameKey(String propertyNameKey) {
        this.propertyNameKey = propertyNameKey;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }
}
