/*
 * One search category: a label, its keyword list and the target page it leads to, as built by
 * SDMProspectModel.getSearchCategoryList. The two constructors handle keywords differently: one
 * splits a comma-separated string, the other keeps the list it is given.
 */
package com.talrevia.mymazda.models.prospect;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDMProspectSearchModel implements Serializable {
    private String categoryName;
    private List<String> searchKeywordList;
    private String targetPage;

    /**
     * Splits on commas without trimming; a null or empty string leaves an empty list, never null.
     * Example: "tires,oil" yields [tires, oil].
     */
    public SDMProspectSearchModel(String categoryName, String searchKeywords, String targetPage) {
        this.categoryName = categoryName;
        this.targetPage = targetPage;
        searchKeywordList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchKeywords)) {
            Collections.addAll(searchKeywordList, searchKeywords.split(","));
        }
    }

    /**
     * Stores the given list itself rather than a copy, and accepts null, so later changes to that
     * list show through getSearchKeywordList.
     */
    public SDMProspectSearchModel(String categoryName, List<String> list, String targetPage) {
        this.categoryName = categoryName;
        searchKeywordList = list;
        this.targetPage = targetPage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getSearchKeywordList() {
        return searchKeywordList;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSearchKeywordList(List<String> searchKeywordList) {
        this.searchKeywordList = searchKeywordList;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }
}
