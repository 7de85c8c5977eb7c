/*
 * Represents one autocomplete prediction, flagged by ismapbox, and turns it into display strings
 * or a bare SDMGooglePOIModel. When the flat fields are missing, readers fall back to
 * structured_formatting, using main_text as the name and secondary_text as the address.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMGoogleAutoCompleteModel implements Serializable {
    private String description;
    private String id;
    private boolean ismapbox;
    private String place_id;
    private SDMGoogleAutoStructuredModel structured_formatting;

    /**
     * Copies only name, address and place_id. The new model has no geometry, so its getPlace_id
     * cannot derive an id and returns the copied value, which may be null or empty.
     */
    public SDMGooglePOIModel formatPOI(){
        SDMGooglePOIModel model=new SDMGooglePOIModel();
        if (structured_formatting!=null){
            model.setFormatted_address(structured_formatting.getSecondary_text());
            model.setName(structured_formatting.getMain_text());
        }
        model.setPlace_id(getPlace_id());
        return model;
    }
    /**
     * Never returns null: a non-empty description wins, then a non-empty main_text, else an empty
     * string. As a result, the null checks in SDMGoogleAutoCompleteResponse.getPredictions always
     * pass.
     */
    public String getDescription() {
        if (!TextUtils.isEmpty(description))
            return description;
        else if (structured_formatting != null && !TextUtils.isEmpty(structured_formatting.getMain_text()))
            return structured_formatting.getMain_text();
        else
            return "";
    }

    public String getId() {
        return id;
    }

    public String getPlace_id() {
        return place_id;
    }

    /**
     * Returns an empty string only when structured_formatting is absent; a present object with no
     * secondary_text still yields null, and getSearchName behaves the same way for main_text.
     */
    public String getSearchAddress(){
        if (structured_formatting!=null)
            return structured_formatting.getSecondary_text();
        return "";
    }
    public String getSearchName(){
        if (structured_formatting!=null)
            return structured_formatting.getMain_text();
        return "";
    }
    public SDMGoogleAutoStructuredModel getStructured_formatting() {
        return structured_formatting;
    }

    public boolean isIsmapbox() {
        return ismapbox;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsmapbox(boolean ismapbox) {
        this.ismapbox = ismapbox;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public void setStructured_formatting(SDMGoogleAutoStructuredModel structured_formatting) {
        this.structured_formatting = structured_formatting;
    }

}
