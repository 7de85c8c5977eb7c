/*
 * Read-only pairing of an int day with a raw time String, which is not parsed here.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMGooglePOIOpenDay implements Serializable {
    private int day;
    private String time;

    public int getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }
}
