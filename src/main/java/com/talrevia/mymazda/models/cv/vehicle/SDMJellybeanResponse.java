/*
 * Response holder extending SDMBaseResponse whose resultData is a list of SDMJellybeanModel
 * entries, null until set and shared by reference.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMJellybeanResponse extends SDMBaseResponse {

    private List<SDMJellybeanModel> resultData;

    public List<SDMJellybeanModel> getResultData() {
        return resultData;
    }

    public void setResultData(List<SDMJellybeanModel> resultData) {
        this.resultData = resultData;
    }
}
