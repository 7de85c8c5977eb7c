/*
 * Serializable color entry with a code, a title and an integer order; the MSC information response
 * uses this type for its exterior color list.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMInteriorColorModel implements Serializable {
    private String mazdaCode;
    /**
     * Primitive, so an entry never given an order reads as 0.
     */
    private int order;
    private String title;

    public String getMazdaCode() {
        return mazdaCode;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public void setMazdaCode(String mazdaCode) {
        this.mazdaCode = mazdaCode;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
