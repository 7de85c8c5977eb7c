/*
 * Groups one model's code, name and list of trims, so a year, model and trim picker can step from
 * a model down into its SDMCodesWithTrim entries.
 */
package com.talrevia.mymazda.models.howto;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SDMCodesWithTrimsModel implements IPickerViewData, Serializable {
    private String modelCode;
    private String modelName;
    private List<SDMCodesWithTrim> trims;

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public String getPickerViewText() {
        // Returns modelName unchanged, so a null name reaches the picker as null, unlike a trim's
        // fuel-type text.
        return modelName;
    }

    public List<SDMCodesWithTrim> getTrims() {
        return trims;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setTrims(List<SDMCodesWithTrim> trims) {
        this.trims = trims;
    }
}
