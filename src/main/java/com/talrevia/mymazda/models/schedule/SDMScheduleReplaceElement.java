/*
 * Holds one schedule item's name and footnote. This is the element type of all five lists in
 * SDMScheduleInterval, and it must stay Serializable because those lists are parcelled with
 * writeList.
 */
package com.talrevia.mymazda.models.schedule;

import java.io.Serializable;

public class SDMScheduleReplaceElement implements Serializable {

    private String itemFootNote;


    private String itemName;

    public String getItemFootNote() {
        return itemFootNote;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemFootNote(String itemFootNote) {
        this.itemFootNote = itemFootNote;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
