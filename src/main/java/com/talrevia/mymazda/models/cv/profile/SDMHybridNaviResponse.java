/*
 * Response that wraps the hybrid navigation link in a nested data object; getLinkageUrl reads
 * through it so callers need not handle the wrapper.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.io.Serializable;

public class SDMHybridNaviResponse extends SDMBaseResponse {
    private SDMHybridNaviUrl data;

    public SDMHybridNaviUrl getData() {
        return data;
    }

    public String getLinkageUrl(){
        // Returns an empty string when no data object came back, but passes on a null link from a
        // present data object unchanged.
        return data != null ? data.getLinkageUrl() : "";
    }

    public void setData(SDMHybridNaviUrl data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing response instance.
     */
    public class SDMHybridNaviUrl implements Serializable{
        private String linkageUrl;

        public String getLinkageUrl() {
            return linkageUrl;
        }

        public void setLinkageUrl(String linkageUrl) {
            this.linkageUrl = linkageUrl;
        }
    }
}
