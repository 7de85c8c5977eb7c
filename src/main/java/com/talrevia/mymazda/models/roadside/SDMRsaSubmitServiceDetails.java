/*
 * Holds the service part of a roadside submit request: a disablement reason string and a list of
 * comment objects. The list is stored and returned by reference, never copied.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;
import java.util.List;

public class SDMRsaSubmitServiceDetails implements Serializable {

    private String disablementReason;
    private List<SDMRsaComments> comments;

    public List<SDMRsaComments> getComments() {
        return comments;
    }

    public String getDisablementReason() {
        return disablementReason;
    }

    public void setComments(List<SDMRsaComments> comments) {
        this.comments = comments;
    }

    public void setDisablementReason(String disablementReason) {
        this.disablementReason = disablementReason;
    }
}
