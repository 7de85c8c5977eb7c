package com.talrevia.mymazda.models.home;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * Model class with data for a Group row in the Home Menu's Expandable List View
 */
public class SDMHomeMenuGroup extends ExpandableGroup<SDMHomeMenuChild>
{
    /**
     *  Title for the Group(Parent) row.
     */
    private String title;
    /**
     * List of all the group's items that will be displayed in the parent row, when the group gets expanded.
    */
    private List<SDMHomeMenuChild> childList;

    /**
     * Title and items go both to ExpandableGroup and to the local fields. getTitle returns the
     * local title, so it reflects setTitle.
     */
    public SDMHomeMenuGroup(String title, List<SDMHomeMenuChild>items)
    {
        super(title, items);
        this.title=title;
        this.childList=items;
    }

    public List<SDMHomeMenuChild> getChildList() {
        return childList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Replaces only the local reference; the list passed to the superclass constructor is not
     * changed here.
     */
    public void setChildList(List<SDMHomeMenuChild> childList) {
        this.childList = childList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
