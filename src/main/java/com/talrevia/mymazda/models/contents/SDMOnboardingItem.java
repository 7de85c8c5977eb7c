/*
 * Read-only onboarding entry with title, description and video strings. There are no setters, so
 * the values come from outside this class.
 */
package com.talrevia.mymazda.models.contents;

import java.io.Serializable;

public class SDMOnboardingItem implements Serializable {
    private String title;
    private String description;
    private String video;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideo() {
        return video;
    }
}
