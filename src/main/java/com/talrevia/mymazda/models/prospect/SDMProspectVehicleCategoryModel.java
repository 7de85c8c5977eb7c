/*
 * Holds one category of vehicles for the prospect screens: a display name, a type string, an isAll
 * flag, comma-separated search keywords and the list of vehicle content models the category
 * groups. Values are stored and returned exactly as set. The one exception is the keywords, which
 * can also be read back split into a list.
 */
package com.talrevia.mymazda.models.prospect;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDMProspectVehicleCategoryModel implements Serializable {

    private boolean isAll;
    private String categoryName;
    private String categoryType;
    private String searchKeywords;
    private List<SDMProspectVehicleContentModel> vehicleList;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    /**
     * Builds a new list on every call by splitting searchKeywords on commas, and a null or empty
     * string gives an empty list. Pieces are not trimmed, and String.split drops trailing empty
     * pieces, so "a, b," yields ["a", " b"].
     */
    public List<String> getSearchKeywordsList() {
        List<String> keywordList = new ArrayList<>();

        if (!TextUtils.isEmpty(searchKeywords)) {
            Collections.addAll(keywordList, searchKeywords.split(","));
        }

        return keywordList;
    }

    public List<SDMProspectVehicleContentModel> getVehicleList() {
        return vehicleList;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public void setVehicleList(List<SDMProspectVehicleContentModel> vehicleList) {
        this.vehicleList = vehicleList;
    }
}
