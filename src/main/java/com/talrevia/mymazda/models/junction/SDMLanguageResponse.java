/*
 * Holds a language reply's code, download link and version, together with an integer requestUpdate
 * field, on top of SDMBaseResponse.
 */
package com.talrevia.mymazda.models.junction;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMLanguageResponse extends SDMBaseResponse{
    private String code, downloadLink, version;
    /**
     * A primitive int, so a reply without this field leaves it at 0. What other values mean is not
     * decided in this class.
     */
    private int requestUpdate;

    public String getCode() {
        return code;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public int getRequestUpdate() {
        return requestUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setRequestUpdate(int requestUpdate) {
        this.requestUpdate = requestUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
