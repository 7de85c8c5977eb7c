/*
 * Holds the button placed at the bottom of a feature category as three strings, categoryButton,
 * categoryDesc and categoryUrl, which are stored and returned unchanged.
 * SDMProspectFeatureCategoryModel keeps one of these in its categoryBottom field.
 */
package com.talrevia.mymazda.models.prospect;

import java.io.Serializable;

public class SDMProspectCategoryButtonModel implements Serializable {
    private String categoryButton;
    private String categoryDesc;
    private String categoryUrl;

    public String getCategoryButton() {
        return categoryButton;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryButton(String categoryButton) {
        this.categoryButton = categoryButton;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }
}
