/*
 * Pairs the opening and closing SDMGooglePOIOpenDay of one hours period; SDMGooglePOIOpenInfo
 * matches periods on open only and never reads close.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMGooglePOIOpenPeriods implements Serializable {

    private SDMGooglePOIOpenDay close;
    private SDMGooglePOIOpenDay open;

    public SDMGooglePOIOpenDay getClose() {
        return close;
    }

    public SDMGooglePOIOpenDay getOpen() {
        return open;
    }

    public void setClose(SDMGooglePOIOpenDay close) {
        this.close = close;
    }

    public void setOpen(SDMGooglePOIOpenDay open) {
        this.open = open;
    }
}
