/*
 * Read-only serializable holder for one image url string.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;

public class SDMBgImage implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
