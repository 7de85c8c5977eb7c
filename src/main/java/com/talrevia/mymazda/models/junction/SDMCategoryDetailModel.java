/*
 * Describes one service category: its id, key, description key and an active flag, which
 * SDMServiceSettings uses to decide which categories it returns.
 */
package com.talrevia.mymazda.models.junction;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMCategoryDetailModel extends SDMBaseResponse {
    private String categoryDescKey;
    private String categoryId;
    private String categoryKey;
    /**
     * Defaults to false, so a category whose reply lacks this flag counts as inactive in
     * getActiveCategoryList.
     */
    private boolean isActive;

    public String getCategoryDescKey() {
        return categoryDescKey;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setCategoryDescKey(String categoryDescKey) {
        this.categoryDescKey = categoryDescKey;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }
}
