/*
 * List item for a sectioned adapter list: the header flag set in the constructor answers isHeader
 * for the adapter, and the content is held as a plain Object that callers must cast.
 */
package com.talrevia.mymazda.models.cv.map;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class SDMSectionData extends JSectionEntity {
    private boolean isHeader;
    private Object contentObject;

    public SDMSectionData(boolean isHeader, Object contentObject) {
        this.isHeader = isHeader;
        this.contentObject = contentObject;
    }

    public Object getContentObject() {
        return contentObject;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
