/*
 * Service flags for one NSC. SDMServiceSettings matches nsc here, ignoring case, to read
 * myFinancing or requestService, and both flags default to false.
 */
package com.talrevia.mymazda.models.junction;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMServiceModel extends SDMBaseResponse {
    private boolean myFinancing;
    private String nsc;
    private boolean requestService;

    public String getNsc() {
        return nsc;
    }

    public boolean isMyFinancing() {
        return myFinancing;
    }

    public boolean isRequestService() {
        return requestService;
    }

    public void setMyFinancing(boolean myFinancing) {
        this.myFinancing = myFinancing;
    }

    public void setNsc(String nsc) {
        this.nsc = nsc;
    }

    public void setRequestService(boolean requestService) {
        this.requestService = requestService;
    }
}
