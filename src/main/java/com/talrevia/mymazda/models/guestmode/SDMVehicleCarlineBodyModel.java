/*
 * Serializable body variant of a carline, holding an id, a default MSC code, a default roof type,
 * a description, a website URL and a recommended flag. SDMVehicleCarlineModel holds a list of
 * these, while SDMCarlineVehicleModel holds a single one.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMVehicleCarlineBodyModel implements Serializable {
    private String defaultMsc;
    private String defaultRoofType;
    private String description;
    private String id;
    /**
     * Defaults to false; read through isRecommended and written through setRecommended.
     */
    private boolean isRecommended;
    private String websiteUrl;

    public String getDefaultMsc() {
        return defaultMsc;
    }

    public String getDefaultRoofType() {
        return defaultRoofType;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setDefaultMsc(String defaultMsc) {
        this.defaultMsc = defaultMsc;
    }

    public void setDefaultRoofType(String defaultRoofType) {
        this.defaultRoofType = defaultRoofType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
