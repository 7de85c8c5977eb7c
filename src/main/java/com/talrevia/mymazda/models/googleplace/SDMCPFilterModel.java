/*
 * Holds charging-station filter settings: a radius, a connector type string and five boolean
 * options. The constructor sets the defaults, radius 10 and mazdaConnector on, and hasUpdate
 * reports whether any setting has moved away from them. Turning mazdaConnector on also fills
 * connectorType from the shared contents data held by SDMAppDataUtil.
 */
package com.talrevia.mymazda.models.googleplace;

import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;

public class SDMCPFilterModel implements Serializable {

    private double radius;
    private String connectorType;
    private boolean available;
    private boolean remoteCharge;
    private boolean freePrice;
    private boolean fastChargeSpeed;
    private boolean mazdaConnector;

    /**
     * Going through the setter rather than assigning the field lets a new filter pick up the
     * supported connectors from the contents data, if that data is loaded.
     */
    public SDMCPFilterModel(){
        setRadius(10d);
        setMazdaConnector(true);
    }

    public String getConnectorType() {
        return connectorType;
    }

    public double getRadius() {
        return radius;
    }

    public boolean hasUpdate(){
        // Example: a fresh filter gives false, while setting radius to 20 or clearing
        // mazdaConnector gives true. connectorType is not compared, so changing only that leaves
        // the result false.
        if(getRadius() != 10d || isAvailable() || isRemoteCharge() || isFreePrice() || isFastChargeSpeed() || !isMazdaConnector()) return true;
        return  false;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isFastChargeSpeed() {
        return fastChargeSpeed;
    }

    public boolean isFreePrice() {
        return freePrice;
    }

    public boolean isMazdaConnector() {
        return mazdaConnector;
    }

    public boolean isRemoteCharge() {
        return remoteCharge;
    }


    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setConnectorType(String connectorType) {
        this.connectorType = connectorType;
    }

    public void setFastChargeSpeed(boolean fastChargeSpeed) {
        this.fastChargeSpeed = fastChargeSpeed;
    }

    public void setFreePrice(boolean freePrice) {
        this.freePrice = freePrice;
    }


    public void setMazdaConnector(boolean mazdaConnector) {
        this.mazdaConnector = mazdaConnector;
        // Turning the option off leaves connectorType as it was. If the contents data or its
        // properties are missing, turning it on leaves connectorType unchanged too, which is null
        // on a new object.
        if(mazdaConnector){
            SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
            if(contentsResponse != null && contentsResponse.getCpProperties() != null && contentsResponse.getCpProperties().getMazdaSupportConnectors() != null){
                connectorType = contentsResponse.getCpProperties().getMazdaSupportConnectors();
            }
        }

    }


    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setRemoteCharge(boolean remoteCharge) {
        this.remoteCharge = remoteCharge;
    }
}
