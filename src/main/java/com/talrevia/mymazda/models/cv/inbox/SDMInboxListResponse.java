/*
 * Response carrying a result code and the list of SDMInboxInfo entries.
 */
package com.talrevia.mymazda.models.cv.inbox;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMInboxListResponse extends SDMBaseResponse {

    private String resultCode;
    private List<SDMInboxInfo> InboxInfos;

    public List<SDMInboxInfo> getInboxInfos() {
        return InboxInfos;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setInboxInfos(List<SDMInboxInfo> inboxInfos) {
        InboxInfos = inboxInfos;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
