/*
 * Groups quick-link property entries under one category, with a display name, a category key and a
 * flag that says whether the category is a quick link.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;
import java.util.List;

public class SDMQuickLinkProperties implements Serializable {
    private String cateDisplayName;
    /**
     * Defaults to false. Its accessors are isQuickLink and setQuickLink, so the setter has no "is"
     * prefix.
     */
    private boolean isQuickLink;
    private String propertyCategoryKey;
    /**
     * Each entry is an SDMQuickLinkPropertyCategory name-key and value pair, with country,
     * language and sort data.
     */
    private List<SDMQuickLinkPropertyCategory> propertyCategorys;

    public String getCateDisplayName() {
        return cateDisplayName;
    }

    public String getPropertyCategoryKey() {
        return propertyCategoryKey;
    }

    public List<SDMQuickLinkPropertyCategory> getPropertyCategorys() {
        return propertyCategorys;
    }

    public boolean isQuickLink() {
        return isQuickLink;
    }

    public void setCateDisplayName(String cateDisplayName) {
        this.cateDisplayName = cateDisplayName;
    }

    public void setPropertyCategoryKey(String propertyCategoryKey) {
        this.propertyCategoryKey = propertyCategoryKey;
    }

    public void setPropertyCategorys(List<SDMQuickLinkPropertyCategory> propertyCategorys) {
        this.propertyCategorys = propertyCategorys;
    }

    public void setQuickLink(boolean isQuickLink) {
        this.isQuickLink = isQuickLink;
    }
}
