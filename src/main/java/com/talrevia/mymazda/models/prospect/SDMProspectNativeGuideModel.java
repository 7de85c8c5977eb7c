/*
 * Pairs a comma-separated keyword string with a target page identifier, which SDMProspectModel
 * filters by sign-in state.
 */
package com.talrevia.mymazda.models.prospect;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDMProspectNativeGuideModel implements Serializable {
    private String searchKeywords;
    private String targetPage;

    public String getSearchKeywords() {
        return searchKeywords;
    }

    /**
     * Splits searchKeywords on commas into a new list on each call, without trimming. A null or
     * empty string gives an empty list, and "a,b," gives two entries because split drops trailing
     * empty strings.
     */
    public List<String> getSearchKeywordsList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(searchKeywords)) {
            Collections.addAll(list, searchKeywords.split(","));
        }
        return list;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }
}
