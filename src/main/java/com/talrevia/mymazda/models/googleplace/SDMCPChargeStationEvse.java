/*
 * Serializable model of one EVSE (charging point) within a station: status, identifiers,
 * coordinates, capabilities and its connectors. The connectors are stored as given but returned
 * only after filtering by plug standard. SDMCPChargeSession.isThisConnectorCharging therefore sees
 * only that filtered set.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMCPChargeStationEvse implements Serializable {
    private List<String> capabilities;
    private List<SDMCPChargeStationConnector> connectors;
    private SDMCPChargeStationCoordinate coordinates;
    private String evse_id;
    private String last_updated;
    private String physical_reference;
    private String status;
    private String uid;

    public List<String> getCapabilities() {
        return this.capabilities;
    }

    // Only connectors with a supported plug standard are returned
    public List<SDMCPChargeStationConnector> getConnectors() {
        // A new list is built on every call, so it is never null and editing it does not change
        // the stored connectors. A null or empty stored list gives an empty result.
        ArrayList<SDMCPChargeStationConnector> arrayList = new ArrayList<>();
        if (this.connectors != null && this.connectors.size() > 0) {
            for (SDMCPChargeStationConnector connector : this.connectors) {
                String standard = connector.getStandard();
                if (!TextUtils.isEmpty(standard)) {
                    // The four accepted standards are matched ignoring case, and a connector with
                    // a null or empty standard is dropped. For example, stored [IEC_62196_T1,
                    // CHADEMO] returns only the IEC_62196_T1 connector.
                    if (standard.equalsIgnoreCase("DOMESTIC_A")
                            || standard.equalsIgnoreCase("DOMESTIC_B")
                            || standard.equalsIgnoreCase("IEC_62196_T1")
                            || standard.equalsIgnoreCase("IEC_62196_T1_COMBO")) {
                        arrayList.add(connector);
                    }
                }
            }
        }
        return arrayList;
    }

    public SDMCPChargeStationCoordinate getCoordinates() {
        return this.coordinates;
    }

    public String getEvse_id() {
        return this.evse_id;
    }

    public String getLast_updated() {
        return this.last_updated;
    }

    public String getPhysical_reference() {
        return this.physical_reference;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCapabilities(List<String> list) {
        this.capabilities = list;
    }

    /**
     * The list is stored unfiltered; filtering happens only when getConnectors reads it.
     */
    public void setConnectors(List<SDMCPChargeStationConnector> list) {
        this.connectors = list;
    }

    public void setCoordinates(SDMCPChargeStationCoordinate coordinate) {
        this.coordinates = coordinate;
    }

    public void setEvse_id(String evse_id) {
        this.evse_id = evse_id;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setPhysical_reference(String physical_reference) {
        this.physical_reference = physical_reference;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
