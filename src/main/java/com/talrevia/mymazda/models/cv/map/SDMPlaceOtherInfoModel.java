package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

/**
 * The "other information" JSON of a place mark: {"address":...,"phone":...}.
 */
public class SDMPlaceOtherInfoModel implements Serializable {
    private String address;
    private String phone;

    /**
     * Callers pass true on detail views and false in lists and tracking; both get the stored
     * address.
     */
    public String getAddress(boolean detail) {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
