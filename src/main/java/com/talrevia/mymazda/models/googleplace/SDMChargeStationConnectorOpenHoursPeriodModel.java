/*
 * Read-only period with from and to kept as raw Strings; nothing here parses or compares them.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMChargeStationConnectorOpenHoursPeriodModel implements Serializable {
    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
