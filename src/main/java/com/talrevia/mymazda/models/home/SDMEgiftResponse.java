/*
 * Response wrapper holding a list of gift certificate models and a count kept as a string, with no
 * check that the count matches the list size.
 */
package com.talrevia.mymazda.models.home;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMEgiftResponse extends SDMBaseResponse {

    private String count;
    /**
     * Null until setEgifts is called.
     */
    private List<SDMEgiftModel> egifts;

    public String getCount() {
        return count;
    }

    public List<SDMEgiftModel> getEgifts() {
        return egifts;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEgifts(List<SDMEgiftModel> egifts) {
        this.egifts = egifts;
    }
}
