/*
 * Response holder extending SDMBaseResponse with one nullable Integer, lineStatus, so an absent
 * value stays null rather than 0.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMLineStatusResponse extends SDMBaseResponse {

    private Integer lineStatus;

    public Integer getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(Integer lineStatus) {
        this.lineStatus = lineStatus;
    }
}
