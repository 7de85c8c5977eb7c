/*
 * Holds a minimumVersion string and a comma-separated types string, and splits types into a list
 * on request.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDMSupportVehicleTypeModel implements Serializable {

    private String minimumVersion;
    private String types;

    public SDMSupportVehicleTypeModel(String minimumVersion, String types) {
        this.minimumVersion = minimumVersion;
        this.types = types;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getTypes() {
        return types;
    }

    /**
     * Builds a new ArrayList on each call, so changing it never touches types. A null or empty
     * types gives an empty list, "A,B" gives [A, B], and "A,B," also gives [A, B] because split
     * drops trailing empty items. Spaces around items are not trimmed.
     */
    public List<String> getVehicleTypeList()
    {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(types))
            Collections.addAll(list, types.split(","));
        return list;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
