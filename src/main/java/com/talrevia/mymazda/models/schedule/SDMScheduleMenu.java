/*
 * Wraps a title and its list of schedule intervals as one group for the expandable RecyclerView
 * library. Both values are passed to ExpandableGroup and also kept in this class's own fields.
 */
package com.talrevia.mymazda.models.schedule;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class SDMScheduleMenu extends ExpandableGroup<SDMScheduleInterval> {
    private String title;
    private List<SDMScheduleInterval> childList;

    public SDMScheduleMenu(String title, List<SDMScheduleInterval> items) {
        super(title, items);
        this.title = title;
        this.childList = items;
    }

    public List<SDMScheduleInterval> getChildList() {
        return childList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Changes only this class's field. The items the library's superclass received at construction
     * stay as they were, and the same holds for setTitle. getTitle is overridden, so it does
     * return the new title.
     */
    public void setChildList(List<SDMScheduleInterval> childList) {
        this.childList = childList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
