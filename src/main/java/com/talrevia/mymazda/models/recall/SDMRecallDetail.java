/*
 * Carries one recall entry: a recall SSP number, its description and a start date. The date stays
 * a plain string, so any ordering or formatting of it is done outside this class.
 */
package com.talrevia.mymazda.models.recall;

import java.io.Serializable;

public class SDMRecallDetail implements Serializable {

    private String recallSSPNo;
    private String recallSSPDesc;
    private String startDate;

    public String getRecallSSPDesc() {
        return recallSSPDesc;
    }

    public String getRecallSSPNo() {
        return recallSSPNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setRecallSSPDesc(String recallSSPDesc) {
        this.recallSSPDesc = recallSSPDesc;
    }

    public void setRecallSSPNo(String recallSSPNo) {
        this.recallSSPNo = recallSSPNo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
