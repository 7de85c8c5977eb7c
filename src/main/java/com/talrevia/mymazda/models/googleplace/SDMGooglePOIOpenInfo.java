/*
 * Holds a place's opening hours and picks the period that applies today. getNowOpenPeriods
 * compares each period's opening day with AppUtils.getDayOfWeek using ==, so the day numbering of
 * SDMGooglePOIOpenDay.getDay has to match that helper.
 */
package com.talrevia.mymazda.models.googleplace;

import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class SDMGooglePOIOpenInfo implements Serializable {

    private boolean open_now;
    private List<SDMGooglePOIOpenPeriods> periods;
    private List<String> weekday_text;

    /**
     * Returns null for a missing or empty list. The loop does not stop at a match, so when several
     * periods open today the last one wins. With no match, the first period is returned even
     * though it opens on another day. Periods without an open day are skipped.
     */
    public SDMGooglePOIOpenPeriods getNowOpenPeriods() {
        SDMGooglePOIOpenPeriods open = null;
        if (periods == null || periods.isEmpty())
            return open;
        for (SDMGooglePOIOpenPeriods period : periods) {
            SDMGooglePOIOpenDay day_open = period.getOpen();
            if (day_open != null && day_open.getDay() == AppUtils.getDayOfWeek())
                open = period;

        }
        if (open == null)
            open = periods.get(0);
        return open;
    }

    public List<SDMGooglePOIOpenPeriods> getPeriods() {
        return periods;
    }

    public List<String> getWeekday_text() {
        return weekday_text;
    }

    public boolean isOpen_now() {
        return open_now;
    }

    public void setOpen_now(boolean open_now) {
        this.open_now = open_now;
    }

    public void setPeriods(List<SDMGooglePOIOpenPeriods> periods) {
        this.periods = periods;
    }

    public void setWeekday_text(List<String> weekday_text) {
        this.weekday_text = weekday_text;
    }

}
