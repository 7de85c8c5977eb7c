/*
 * A base response with a title, separate download and stream URLs, and a details string, all
 * read-only here. Either URL may be null independently of the other.
 */
package com.talrevia.mymazda.models.howto;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMHowToTypeResponse extends SDMBaseResponse {
    private String title;
    private String downloadUrl;
    private String streamUrl;
    private String details;

    public String getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getDetails() {
        return details;
    }
}
