/*
 * Read-only lookup entry with a content type, title and content id, plus two string lists, filters
 * and trimNames. Each getter returns the stored list itself, which may be null.
 */
package com.talrevia.mymazda.models.howto;

import java.io.Serializable;
import java.util.List;

public class SDMHowToLookupItem implements Serializable {
    private String contentType;
    private String title;
    private List<String> filters;
    private String contentId;
    private List<String> trimNames;

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getFilters() {
        return filters;
    }

    public String getContentId() {
        return contentId;
    }

    public List<String> getTrimNames() {
        return trimNames;
    }
}
