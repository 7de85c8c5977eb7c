/*
 * Serializable bean for one manual entry: guide, manual and manualHtml strings and a release date
 * string, with plain getters and setters. SDMContentsResponse filters lists of these by which of
 * guide, manual or manualHtml are non-empty.
 */
package com.talrevia.mymazda.models.contents;

import java.io.Serializable;

public class SDMContentManualModel implements Serializable {
    private String guide;
    private String manual;
    private String manualHtml;
    private String releaseDate;

    public String getGuide() {
        return guide;
    }

    public String getManual() {
        return manual;
    }

    public String getManualHtml() {
        return manualHtml;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public void setManualHtml(String manualHtml) {
        this.manualHtml = manualHtml;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
