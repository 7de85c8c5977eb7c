/*
 * Serializable request holding a list of modelcode4s strings; the list is stored and returned by
 * reference, without a copy.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;
import java.util.List;

public class SDMJellybeanRequest implements Serializable {

    private List<String> modelcode4s;

    public List<String> getModelcode4s() {
        return modelcode4s;
    }

    public void setModelcode4s(List<String> modelcode4s) {
        this.modelcode4s = modelcode4s;
    }
}
