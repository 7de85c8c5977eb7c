/*
 * Models one charge-point charging session: a raw charging status string, the station it belongs
 * to and billing and timing strings. getChargingStatus turns the raw string into a
 * CPChargeStatusEnum. isCharging and isStopComplete build on that mapping. isThisConnectorCharging
 * walks the station's EVSEs and their filtered connectors to test one plug, and isThisLocation
 * matches the station id.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import com.talrevia.mymazda.constants.CPChargeStatusEnum;

import java.io.Serializable;

public class SDMCPChargeSession implements Serializable {
    private String chargingStatus;
    private SDMCPChargeStationModel chargeStation;
    private SDMCPChargePeriod charging_periods;
    private String currency;
    private String end_datetime;
    private String id;
    private String kwh;
    private String last_updated;
    private String startSessionTime;
    private String start_datetime;
    private String status;
    private String total_cost;

    /**
     * Only the status and the station are set here, so id, cost, kwh and the time fields stay null
     * until their setters run.
     */
    public SDMCPChargeSession(String chargingStatus, SDMCPChargeStationModel station) {
        this.chargingStatus = chargingStatus;
        this.chargeStation = station;
    }

    public SDMCPChargeStationModel getChargeStation() {
        return this.chargeStation;
    }

    /**
     * Matching ignores case, so "charging" and "CHARGING" both give CP_CHARGE_CHARGING. A null,
     * empty or unlisted value such as "PAUSED" falls through to CP_CHARGE_UNKNOWN, so this never
     * returns null.
     */
    public CPChargeStatusEnum getChargingStatus() {
        if (!TextUtils.isEmpty(this.chargingStatus)) {
            if (this.chargingStatus.equalsIgnoreCase("START-REQ")) {
                return CPChargeStatusEnum.CP_CHARGE_START_REQ;
            }
            if (this.chargingStatus.equalsIgnoreCase("ACCEPTED")) {
                return CPChargeStatusEnum.CP_CHARGE_ACCEPTED;
            }
            if (this.chargingStatus.equalsIgnoreCase("CHARGING")) {
                return CPChargeStatusEnum.CP_CHARGE_CHARGING;
            }
            if (this.chargingStatus.equalsIgnoreCase("STOP-REQ")) {
                return CPChargeStatusEnum.CP_CHARGE_STOP_REQ;
            }
            if (this.chargingStatus.equalsIgnoreCase("STOP")) {
                return CPChargeStatusEnum.CP_CHARGE_STOP;
            }
            if (this.chargingStatus.equalsIgnoreCase("COMPLETED")) {
                return CPChargeStatusEnum.CP_CHARGE_COMPLETED;
            }
        }
        return CPChargeStatusEnum.CP_CHARGE_UNKNOWN;
    }

    public SDMCPChargePeriod getCharging_periods() {
        return this.charging_periods;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getEnd_datetime() {
        return this.end_datetime;
    }

    public String getId() {
        return this.id;
    }

    public String getKwh() {
        return this.kwh;
    }

    public String getLast_updated() {
        return this.last_updated;
    }

    public String getStartSessionTime() {
        return this.startSessionTime;
    }

    public String getStart_datetime() {
        return this.start_datetime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTotal_cost() {
        return this.total_cost;
    }

    /**
     * A session with a pending stop request (STOP_REQ) still counts as charging. START_REQ and
     * ACCEPTED count as neither charging nor stopped.
     */
    public boolean isCharging() {
        return getChargingStatus() == CPChargeStatusEnum.CP_CHARGE_CHARGING || getChargingStatus() == CPChargeStatusEnum.CP_CHARGE_STOP_REQ;
    }

    /**
     * UNKNOWN is included, so a null or unrecognised status reads as a completed stop. Each call
     * re-runs the string mapping.
     */
    public boolean isStopComplete() {
        return getChargingStatus() == CPChargeStatusEnum.CP_CHARGE_STOP || getChargingStatus() == CPChargeStatusEnum.CP_CHARGE_COMPLETED || getChargingStatus() == CPChargeStatusEnum.CP_CHARGE_UNKNOWN;
    }

    /**
     * Returns false at once for an empty evseId or a missing station.
     */
    public boolean isThisConnectorCharging(String evseId, String connectorId) {
        if (TextUtils.isEmpty(evseId) || this.chargeStation == null) {
            return false;
        }
        if (this.chargeStation.getEvses() != null && this.chargeStation.getEvses().size() > 0) {
            for (SDMCPChargeStationEvse evse : this.chargeStation.getEvses()) {
                // An EVSE qualifies only if its own status is "CHARGING", ignoring case, and its
                // evse_id equals evseId, also ignoring case.
                if (evse.getStatus() != null && evse.getStatus().equalsIgnoreCase("CHARGING") && !TextUtils.isEmpty(evse.getEvse_id()) && evse.getEvse_id().equalsIgnoreCase(evseId)) {
                    // getConnectors returns only connectors with a supported standard, so a
                    // charging plug of another standard is never matched here. A null connectorId
                    // never matches, because equalsIgnoreCase(null) is false.
                    for (SDMCPChargeStationConnector connector : evse.getConnectors()) {
                        if (connector != null && connector.getId().equalsIgnoreCase(connectorId)) {
                            return true;
                        }
                    }
                    // When an EVSE matches but none of its connectors do, the scan goes on to
                    // later EVSEs rather than stopping.
                    continue;
                }
            }
        }
        return false;
    }

    public boolean isThisLocation(String stationId) {
        // The station id comparison is exact and case-sensitive, unlike the EVSE and connector
        // matching above. A null station or a null station id gives false.
        return (this.chargeStation == null || this.chargeStation.getId() == null || !this.chargeStation.getId().equals(stationId)) ? false : true;
    }

    public void setChargeStation(SDMCPChargeStationModel station) {
        this.chargeStation = station;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public void setCharging_periods(SDMCPChargePeriod period) {
        this.charging_periods = period;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKwh(String kwh) {
        this.kwh = kwh;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setStartSessionTime(String startSessionTime) {
        this.startSessionTime = startSessionTime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }
}
