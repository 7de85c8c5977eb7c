/*
 * Top level of the year, model and trim hierarchy: one model year with its models, which a picker
 * lists by the same year string that getYear returns.
 */
package com.talrevia.mymazda.models.howto;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SDMCodesWithTrimsVehicle implements IPickerViewData, Serializable {
    private List<SDMCodesWithTrimsModel> models;
    private String year;

    public List<SDMCodesWithTrimsModel> getModels() {
        return models;
    }

    @Override
    public String getPickerViewText() {
        return year;
    }

    public String getYear() {
        return year;
    }

    public void setModels(List<SDMCodesWithTrimsModel> models) {
        this.models = models;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
