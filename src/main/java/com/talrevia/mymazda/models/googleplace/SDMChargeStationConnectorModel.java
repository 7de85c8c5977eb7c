/*
 * Serializable data holder for one charging connector, combining nested charging-point, detail and
 * type objects with plain string fields and a fixed-cable flag. Most accessors return fields as
 * stored, and two build display text. getChargeMode reads the nested charging point to produce a
 * localized mode label joined with its volts range. getMaxPowerLevel reformats the stored power
 * string in place for the current decimal separator, so the field itself changes on the first
 * read.
 */
package com.talrevia.mymazda.models.googleplace;

import android.content.Context;
import android.text.TextUtils;

import app.address.InputValidator;

import com.talrevia.mymazda.R;

import java.io.Serializable;

/**
 * Charge Station Connector Model
 */
public class SDMChargeStationConnectorModel implements Serializable {

    /**
     * Source of both the charge mode id and the volts range used by getChargeMode; when it is
     * null, that method returns an empty string.
     */
    private SDMChargeStationConnectorChargingPointModel chargingPoint;

    private SDMChargeStationConnectorDetailModel connectorDetails;

    private SDMChargeStationConnectorTypeModel connectorType;

    private String lastUpdateTimestamp;

    /**
     * Overwritten by getMaxPowerLevel, so after the first read it holds the display form rather
     * than the value passed to the setter.
     */
    private String maxPowerLevel;

    private String supplierName;

    private boolean fixedCable;

    private String customerChargeLevel;

    private String customerConnectorName;

    private String chargeCapacity;

    public SDMChargeStationConnectorModel() {
        super();
    }

    public String getChargeCapacity() {
        return chargeCapacity;
    }

    /**
     * Returns an empty string when there is neither a mode id nor a volts range, and only the
     * volts range when the id matches no known digit. Otherwise it returns the label and range
     * joined by " / ". For example, mode "3" with range "400V" yields the accelerated label
     * followed by " / 400V".
     */
    public String getChargeMode(Context context) {
        String chargeMode = "";

        if (chargingPoint != null && !TextUtils.isEmpty(chargingPoint.getChargeMode())) {
            String chargeModeId = chargingPoint.getChargeMode();
            // Matching uses contains, not equality, and the checks run in this order, so both "12"
            // and "24" resolve to the slow label before the later digits are tested.
            if (chargeModeId.contains("1") || chargeModeId.contains("2")) {
                chargeMode = context.getString(R.string.app_map_charge_lab_charge_mode_slow);
            } else if (chargeModeId.contains("3")) {
                chargeMode = context.getString(R.string.app_map_charge_lab_charge_mode_accelerated);
            } else if (chargeModeId.contains("4")) {
                chargeMode = context.getString(R.string.app_map_charge_lab_charge_mode_fast);
            }
        }

        if (chargingPoint != null && !TextUtils.isEmpty(chargingPoint.getVoltsRange())) {
            if (!TextUtils.isEmpty(chargeMode)) {
                chargeMode = String.format("%s / %s", chargeMode, chargingPoint.getVoltsRange());
            } else {
                chargeMode = chargingPoint.getVoltsRange();
            }
        }

        return chargeMode;
    }

    public SDMChargeStationConnectorChargingPointModel getChargingPoint() {
        return chargingPoint;
    }

    public SDMChargeStationConnectorDetailModel getConnectorDetails() {
        return connectorDetails;
    }

    public SDMChargeStationConnectorTypeModel getConnectorType() {
        return connectorType;
    }

    public String getCustomerChargeLevel() {
        return customerChargeLevel;
    }

    public String getCustomerConnectorName() {
        return customerConnectorName;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    /**
     * When the value ends in ".0", each ".0" in it is removed, and any remaining dot is then
     * swapped for the locale's separator. So "22.0" becomes "22", and "7.4" becomes "7,4" where
     * the separator is a comma. Returns null when nothing was set.
     */
    public String getMaxPowerLevel() {
        if (maxPowerLevel != null && maxPowerLevel.endsWith(".0")) {
            maxPowerLevel = maxPowerLevel.replace(".0", "");
        }

        if (maxPowerLevel != null) {
            maxPowerLevel = maxPowerLevel.replace(".", InputValidator.getDecimalSeparator());
        }

        return maxPowerLevel;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public boolean isFixedCable() {
        return fixedCable;
    }

    public void setChargeCapacity(String chargeCapacity) {
        this.chargeCapacity = chargeCapacity;
    }

    public void setChargingPoint(SDMChargeStationConnectorChargingPointModel chargingPoint) {
        this.chargingPoint = chargingPoint;
    }

    public void setConnectorDetails(SDMChargeStationConnectorDetailModel connectorDetails) {
        this.connectorDetails = connectorDetails;
    }

    public void setConnectorType(SDMChargeStationConnectorTypeModel connectorType) {
        this.connectorType = connectorType;
    }

    public void setCustomerChargeLevel(String customerChargeLevel) {
        this.customerChargeLevel = customerChargeLevel;
    }

    public void setCustomerConnectorName(String customerConnectorName) {
        this.customerConnectorName = customerConnectorName;
    }

    public void setFixedCable(boolean fixedCable) {
        this.fixedCable = fixedCable;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setMaxPowerLevel(String maxPowerLevel) {
        this.maxPowerLevel = maxPowerLevel;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

}
