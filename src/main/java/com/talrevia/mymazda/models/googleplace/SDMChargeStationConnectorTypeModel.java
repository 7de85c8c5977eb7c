/*
 * Serializable model of a connector type, carrying a string id and a name, and classifying the id
 * into a ConnectorTypeEnum value.
 */
package com.talrevia.mymazda.models.googleplace;

import com.talrevia.mymazda.constants.ConnectorTypeEnum;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Charge Station Connector Type Model
 */
public class SDMChargeStationConnectorTypeModel implements Serializable {

    private String id;

    private String name;

    public SDMChargeStationConnectorTypeModel() {
        super();
    }

    /**
     * Maps the id by exact string equality against fixed id groups that do not overlap, so the
     * order of checks does not affect the result. For example, "33" gives CONNECTOR_TYPE1 and "42"
     * gives CONNECTOR_DOMESTIC_PLUGS. Ids with padding or leading zeros, such as "031", match
     * nothing.
     */
    public ConnectorTypeEnum getConnectorType() {
        List<String> chademoIds = Collections.singletonList("29");
        List<String> type1Ids = Arrays.asList("30", "33");
        List<String> type2Ids = Collections.singletonList("31");
        List<String> type2ComboIds = Collections.singletonList("34");
        List<String> domesticIds = Arrays.asList("5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "42");
        List<String> ceeredIds = Arrays.asList("36", "39");
        List<String> teslaIds = Arrays.asList("26", "27", "28", "43");

        // A null id, or any id outside every group such as "99", falls through to CONNECTOR_OTHER,
        // so this method never returns null.
        if (id != null) {
            if (chademoIds.contains(id)) {
                return ConnectorTypeEnum.CONNECTOR_CHADEMO;
            } else if (type1Ids.contains(id)) {
                return ConnectorTypeEnum.CONNECTOR_TYPE1;
            } else if (type2Ids.contains(id)) {
                return ConnectorTypeEnum.CONNECTOR_TYPE2;
            } else if (type2ComboIds.contains(id)) {
                return ConnectorTypeEnum.CONNECTOR_TYPE2_COMBO;
            } else if (domesticIds.contains(id)) {
                return ConnectorTypeEnum.CONNECTOR_DOMESTIC_PLUGS;
            } else if (ceeredIds.contains(id)) {
                return ConnectorTypeEnum.CONNECTOR_CEERED;
            } else if (teslaIds.contains(id)) {
                return ConnectorTypeEnum.CONNECTOR_TESLA;
            }
        }

        return ConnectorTypeEnum.CONNECTOR_OTHER;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
