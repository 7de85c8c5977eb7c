/*
 * Read-only serializable holder for one contact value string, with no setter.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMChargeStationContactsDetailModel implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
