/*
 * Holds a how-to lookup reply: filter objects, lookup items, an image URL and a status, plus a
 * separate list of lookup items marked as selected. Apart from plain getters and setters, only the
 * constructor does any work.
 */
package com.talrevia.mymazda.models.howto;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SDMHowTo2014q2Response extends SDMBaseResponse{

    private List<SDMHowToFilterObject> filterObjects;
    private String imageUrl;
    private List<SDMHowToLookupItem> lookupItems;
    private List<SDMHowToLookupItem> selectedLookUpItems;
    private String status;

    public SDMHowTo2014q2Response() {
        // The selected list starts empty rather than null, so callers can add to it before any
        // setter runs. The server-filled lists stay null until they are set.
        selectedLookUpItems = new ArrayList<>();
    }

    public List<SDMHowToFilterObject> getFilterObjects() {
        return filterObjects;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<SDMHowToLookupItem> getLookupItems() {
        return lookupItems;
    }

    public List<SDMHowToLookupItem> getSelectedLookUpItems() {
        return selectedLookUpItems;
    }

    public String getStatus() {
        return status;
    }

    public void setFilterObjects(List<SDMHowToFilterObject> filterObjects) {
        this.filterObjects = filterObjects;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLookupItems(List<SDMHowToLookupItem> lookupItems) {
        this.lookupItems = lookupItems;
    }

    /**
     * This replaces the list object itself, so passing null here undoes the constructor's empty
     * list.
     */
    public void setSelectedLookUpItems(List<SDMHowToLookupItem> selectedLookUpItems) {
        this.selectedLookUpItems = selectedLookUpItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
