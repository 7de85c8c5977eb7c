/*
 * Serializable wrapper for one exterior color code string, used as the element type of
 * colorCombinations in the MSC information response.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMColorCombinationsModel implements Serializable {
    private String exteriorColorCode;

    public String getExteriorColorCode() {
        return exteriorColorCode;
    }

    public void setExteriorColorCode(String exteriorColorCode) {
        this.exteriorColorCode = exteriorColorCode;
    }
}
