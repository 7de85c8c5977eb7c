/*
 * Adapts one titled group of opening hours to the expandablerecyclerview library's
 * ExpandableGroup, such as the groups built by SDMDealerModel.getFormatOpeningHours.
 */
package com.talrevia.mymazda.models.cv.map;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class SDMMMEServiceTime extends ExpandableGroup<SDMOpeningHours> {
    private String title;
    private List<SDMOpeningHours> openingHoursList;


    public SDMMMEServiceTime(String title, List<SDMOpeningHours> openingHoursList) {
        super(title, openingHoursList);
        this.title = title;
        this.openingHoursList = openingHoursList;
    }

    public List<SDMOpeningHours> getOpeningHoursList() {
        return openingHoursList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The setters change only this class's copies. The title and list given to the ExpandableGroup
     * constructor stay unchanged, so getTitle can differ from the group data after setTitle.
     */
    public void setOpeningHoursList(List<SDMOpeningHours> openingHoursList) {
        this.openingHoursList = openingHoursList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
