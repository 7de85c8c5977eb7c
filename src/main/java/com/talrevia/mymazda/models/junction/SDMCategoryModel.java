/*
 * Groups category entries under one country code. SDMServiceSettings takes the first group whose
 * code equals the device country, ignoring case, and returns that group's active entries.
 */
package com.talrevia.mymazda.models.junction;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMCategoryModel extends SDMBaseResponse {
    private List<SDMCategoryDetailModel> categoryList;
    private String countryCode;

    public List<SDMCategoryDetailModel> getCategoryList() {
        return categoryList;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCategoryList(List<SDMCategoryDetailModel> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
