/*
 * Read-only serializable content card with title, description, url, image, thumbnail and button
 * strings, a start and end time, and recommended and fullImage flags. No setters exist, and
 * nothing here checks the time window.
 */
package com.talrevia.mymazda.models.prospect;

import java.io.Serializable;

public class SDMProspectFeatureContentModel implements Serializable {
    private String title;
    private String description;
    private String url;
    private String image;
    private String thumbnail;
    private String button;
    /**
     * startTime and endTime are primitive longs, so unset values read as 0. Their unit is not
     * defined here.
     */
    private long startTime;
    private long endTime;
    private boolean recommended;
    private boolean fullImage;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getButton() {
        return button;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isFullImage() {
        return fullImage;
    }
}
