/*
 * Describes one feature category: names, a type string, a recommended flag, its content items, an
 * optional bottom button and a comma-separated keyword string. SDMProspectModel reads
 * getCategoryName and getSearchKeywordsList from each category to build its search lists.
 * getCategoryRecommendModel picks which content item to feature.
 */
package com.talrevia.mymazda.models.prospect;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDMProspectFeatureCategoryModel implements Serializable {

    private String categoryListName;
    private String categoryType;
    private String categoryName;
    /**
     * Kept as one comma-separated string; getSearchKeywords returns it unsplit and
     * getSearchKeywordsList splits it on demand.
     */
    private String searchKeywords;
    private boolean isRecommended;
    private List<SDMProspectFeatureContentModel> categoryContents;
    private SDMProspectCategoryButtonModel categoryBottom;

    public SDMProspectCategoryButtonModel getCategoryBottom() {
        return categoryBottom;
    }

    public List<SDMProspectFeatureContentModel> getCategoryContents() {
        return categoryContents;
    }

    /**
     * Returns the first content item, in list order, that is flagged recommended and also has a
     * non-empty image, so a recommended item without an image is skipped. Returns null when the
     * list is null, empty or holds no such item. The category's own isRecommended flag plays no
     * part here.
     */
    public SDMProspectFeatureContentModel getCategoryRecommendModel() {
        if (categoryContents != null && categoryContents.size() > 0) {
            for (SDMProspectFeatureContentModel model : categoryContents) {
                if (model.isRecommended() && !TextUtils.isEmpty(model.getImage())) {
                    return model;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public String getCategoryListName() {
        return categoryListName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    /**
     * Builds a new list on each call with split(",") and does no trimming: "a, b" gives "a" and "
     * b", and "a,,b" keeps an empty middle entry. Trailing separators are dropped, so "a,b," gives
     * two entries. A null or empty string gives an empty list, never null.
     */
    public List<String> getSearchKeywordsList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(searchKeywords)) {
            Collections.addAll(list, searchKeywords.split(","));
        }
        return list;
    }

    public void setCategoryBottom(SDMProspectCategoryButtonModel categoryBottom) {
        this.categoryBottom = categoryBottom;
    }

    public void setCategoryContents(List<SDMProspectFeatureContentModel> categoryContents) {
        this.categoryContents = categoryContents;
    }

    public void setCategoryListName(String categoryListName) {
        this.categoryListName = categoryListName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }
}
