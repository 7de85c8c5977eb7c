/*
 * Read-only serializable holder for one detailAddress string, with no setter defined.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMChargeStationAddressModel implements Serializable {
    private String detailAddress;

    public String getDetailAddress() {
        return detailAddress;
    }
}
