/*
 * Read-only date split into day, month and year Strings. Nothing here parses them or checks that
 * they form a valid date.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMServiceDate implements Serializable {
    private String day;
    private String month;
    private String year;

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
