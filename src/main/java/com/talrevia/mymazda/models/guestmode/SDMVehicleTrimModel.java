/*
 * Serializable data holder for one trim entry (a title, a trim id, a thumbnail image URL, a sort
 * order and a list of strings), each field exposed through a plain getter and setter with no
 * checks.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;
import java.util.List;

public class SDMVehicleTrimModel implements Serializable {

    /**
     * Null until setMscList is called; the getter returns this same list reference.
     */
    private List<String> mscList;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    private int order;
    private String thumbnailImageUrl;
    private String title;
    private String trimId;

    public List<String> getMscList() {
        return mscList;
    }

    public int getOrder() {
        return order;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTrimId() {
        return trimId;
    }

    public void setMscList(List<String> mscList) {
        this.mscList = mscList;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrimId(String trimId) {
        this.trimId = trimId;
    }
}
