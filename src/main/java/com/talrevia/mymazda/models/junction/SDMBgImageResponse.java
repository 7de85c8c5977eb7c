/*
 * Response that holds the background image list on top of SDMBaseResponse; images stays null until
 * it is set.
 */
package com.talrevia.mymazda.models.junction;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMBgImageResponse extends SDMBaseResponse {
    private List<SDMBgImage> images;

    public List<SDMBgImage> getImages() {
        return images;
    }

    public void setImages(List<SDMBgImage> images) {
        this.images = images;
    }
}
