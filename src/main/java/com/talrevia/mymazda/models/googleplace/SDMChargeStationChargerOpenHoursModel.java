/*
 * Holds a charger's opening-hours text and splits it at the first occurrence of the marker 定休日:
 * the part before the marker is the open hours, and the part from the marker on is the detail.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMChargeStationChargerOpenHoursModel implements Serializable {
    private String weekday_text;

    /**
     * Returns the marker and everything after it, trimmed. Text that is empty or has no marker
     * gives the empty string. Example: "9:00-18:00 定休日 X" gives "定休日 X".
     */
    public String getDetailOpenHours() {
        if(!TextUtils.isEmpty(weekday_text) && weekday_text.contains("定休日")){
            int startTime = weekday_text.indexOf("定休日");
            String detailOpenHours = weekday_text.substring(startTime);
            if(!TextUtils.isEmpty(detailOpenHours))
                return detailOpenHours.trim();
        }
        return "";
    }

    /**
     * Text without the marker is returned whole and untrimmed. Text with it gives the trimmed part
     * before it, so "9:00-18:00 定休日 X" gives "9:00-18:00", and text that starts with the marker
     * gives the empty string.
     */
    public String getOpenHours() {
        try
        {
            if(!TextUtils.isEmpty(weekday_text)){
                if(!weekday_text.contains("定休日")) return weekday_text;
                int startTime = weekday_text.indexOf("定休日");
                String openHours = weekday_text.substring(0,startTime);
                if(!TextUtils.isEmpty(openHours))
                    return openHours.trim();

            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getWeekday_text() {
        return weekday_text;
    }

    public void setWeekday_text(String weekday_text) {
        this.weekday_text = weekday_text;
    }
}
