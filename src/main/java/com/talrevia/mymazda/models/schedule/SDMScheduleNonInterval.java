/*
 * Holds one schedule item that has no interval: its description, a footnote and a separate
 * description string. It is a Serializable holder with no logic; every field is null until set,
 * and nothing checks the values.
 */
package com.talrevia.mymazda.models.schedule;

import java.io.Serializable;

public class SDMScheduleNonInterval implements Serializable {
    private String itemDescription;
    private String itemFootNote;
    private String nonIntervalDescription;

    public String getItemDescription() {
        return itemDescription;
    }

    public String getItemFootNote() {
        return itemFootNote;
    }

    public String getNonIntervalDescription() {
        return nonIntervalDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemFootNote(String itemFootNote) {
        this.itemFootNote = itemFootNote;
    }

    public void setNonIntervalDescription(String nonIntervalDescription) {
        this.nonIntervalDescription = nonIntervalDescription;
    }
}
