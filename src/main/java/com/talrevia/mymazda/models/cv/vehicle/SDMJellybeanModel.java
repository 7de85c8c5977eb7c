/*
 * Serializable pair of a modelCode4 string and a jellybeansFileName string; it is the element type
 * of the list that SDMJellybeanResponse carries.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMJellybeanModel implements Serializable{

    private String jellybeansFileName;
    private String modelCode4;

    public String getJellybeansFileName() {
        return jellybeansFileName;
    }

    public String getModelCode4() {
        return modelCode4;
    }

    public void setJellybeansFileName(String jellybeansFileName) {
        this.jellybeansFileName = jellybeansFileName;
    }

    public void setModelCode4(String modelCode4) {
        this.modelCode4 = modelCode4;
    }
}
