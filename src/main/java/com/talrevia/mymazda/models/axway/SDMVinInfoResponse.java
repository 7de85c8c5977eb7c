/*
 * Wraps a single SDMVinInfo as data on top of the SDMBaseResponse fields. data stays null unless
 * it is set.
 */
package com.talrevia.mymazda.models.axway;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMVinInfoResponse extends SDMBaseResponse {
    private SDMVinInfo data;

    public SDMVinInfo getData() {
        return data;
    }

    public void setData(SDMVinInfo data) {
        this.data = data;
    }
}
