/*
 * Read-only entry with an int order and a defaultMsc string, and no setters.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMGradeModel implements Serializable {
    private int order;
    private String defaultMsc;

    public int getOrder() {
        return order;
    }

    public String getDefaultMsc() {
        return defaultMsc;
    }
}
