/*
 * Wraps a list of SDMBgImage entries in one serializable object, set at construction or later, so
 * the whole list can be passed as a single value.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;
import java.util.List;

public class SDMBgImageListModel implements Serializable {
    private List<SDMBgImage> bgImageList;

    public SDMBgImageListModel(List<SDMBgImage> bgImageList) {
        this.bgImageList = bgImageList;
    }

    public List<SDMBgImage> getBgImageList() {
        return bgImageList;
    }

    public void setBgImageList(List<SDMBgImage> bgImageList) {
        this.bgImageList = bgImageList;
    }
}
