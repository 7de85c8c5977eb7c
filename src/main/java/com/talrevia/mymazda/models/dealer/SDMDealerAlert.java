/*
 * Read-only serializable pair of a key String and a value String, with no setters defined here.
 */
package com.talrevia.mymazda.models.dealer;

import java.io.Serializable;

public class SDMDealerAlert implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
