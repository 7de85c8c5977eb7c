/*
 * Represents one charging station and turns it into the pieces the map screens use.
 * formatCPStationToMark copies name, id and coordinates into an SDMPlaceMarkInfo, and packs the
 * formatted address and hotline phone into its other-information JSON through LocationUtil.
 * getEvses filters the raw evse list. getAllConnectorList flattens the kept evses into one
 * connector list stamped with evse-level data, and getAvailaleConnectorCount counts the connectors
 * that LocationUtil rates as available. getDetailAddress builds the postal address through
 * AddressFormatter.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import app.address.AddressFormatter;
import app.address.LocationUtil;

import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMCPChargeStationModel implements Serializable {

    private String address;                     //: string
    private String city;                        //: string
    private SDMCPChargeStationCoordinate coordinates;               //: object
    private String country;                     //: string
    /**
     * Raw list as set; read it through getEvses, which drops null and connector-less entries.
     */
    private List<SDMCPChargeStationEvse> evses;             //: array
    private SDMCPChargeStationHotline hotline;                  //: object
    private String id;  //: string
    private String last_updated;                //: string
    private String name;                        //: string
    private SDMCPChargeStationOpeningTime opening_times;            //: object
    private List<String> payment_methods;            //: array
    private String postal_code;                 //: string
    private String province;                    //: string
    private String time_zone;                   //: string
    private String type;                        //:string

    /**
     * Position fields stay unset when the coordinates are absent or zero, but the
     * other-information JSON is always set, even when address and phone are both empty strings.
     */
    public SDMPlaceMarkInfo formatCPStationToMark(){
        SDMPlaceMarkInfo markInfo = new SDMPlaceMarkInfo();
        markInfo.setName(getName());
        markInfo.setPoiId(getId());
        // A latitude or longitude of exactly 0 is treated like missing coordinates, so a station
        // on the equator or the prime meridian gets no position on its marker.
        if(getCoordinates() != null && getCoordinates().getLatitudeDouble() != 0d && getCoordinates().getLongitudeDouble() != 0d){
            // Magnitude and sign go to separate fields: the absolute value that LocationUtil
            // parses from the coordinate string, and a flag index computed from the double value.
            markInfo.setLatitude(LocationUtil.parseAbsCoordinate(getCoordinates().getLatitude()));
            markInfo.setLongitude(LocationUtil.parseAbsCoordinate(getCoordinates().getLongitude()));
            markInfo.setLatitudeFlag(LocationUtil.coordinateSignIndex(getCoordinates().getLatitudeDouble()));
            markInfo.setLongitudeFlag(LocationUtil.nonNegativeIndex(getCoordinates().getLongitudeDouble()));
        }
        String otherInformation = "";
        String address = "";
        if(getHotline() != null && !TextUtils.isEmpty(getHotline().getPhone())){
            otherInformation = getHotline().getPhone();
        }

        if(getDetailAddress() != null) address = getDetailAddress();
        // Escape line breaks unless the address already contains escaped ones
        if(!TextUtils.isEmpty(address) && !address.contains("\\n")){
            address = address.replace("\n","\\n");
        }
        // Address and phone are combined into one JSON string, and either may be empty; a station
        // with no hotline pairs its address with an empty phone string.
        markInfo.setOtherInformation(LocationUtil.buildAddressPhoneJson(address,otherInformation));
        return markInfo;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Builds a new list on every call from the filtered evses of getEvses. Before each connector
     * is added, it is given its evse's uid, evse_id, status and capabilities, so a connector
     * carries what is needed to judge its status without its parent. Example: evses A with 2
     * connectors and B with 1 give a list of three, the first two stamped with A's values.
     */
    public List<SDMCPChargeStationConnector> getAllConnectorList() {
        List<SDMCPChargeStationConnector> connectors = new ArrayList<>();
        if(getEvses() != null && getEvses().size() > 0){
            for (int i = 0;i < getEvses().size();i++) {
                    SDMCPChargeStationEvse evse = getEvses().get(i);
                    for (int j = 0; j < evse.getConnectors().size(); j++) {
                        SDMCPChargeStationConnector item = evse.getConnectors().get(j);
                        item.setUid(evse.getUid());
                        item.setEvse_id(evse.getEvse_id());
                        item.setStatus(evse.getStatus());
                        item.setCapabilities(evse.getCapabilities());
                        connectors.add(item);
                    }

            }
        }
        return connectors;
    }

    /**
     * Counts the connectors from getAllConnectorList whose status, decided by LocationUtil from
     * the connector and this station, is CP_CONNECTOR_AVAILABLE; a station with no usable evses
     * gives 0.
     */
    public int getAvailaleConnectorCount() {
        int availaleCount = 0;
        List<SDMCPChargeStationConnector> connectors = getAllConnectorList();
        for (int i = 0;i < connectors.size();i++){
            SDMCPChargeStationConnector connector = connectors.get(i);
            LocationUtil.ConnectorStatus connectorStatus = LocationUtil.getConnectorStatus(connector,this);
            if(connectorStatus == LocationUtil.ConnectorStatus.CP_CONNECTOR_AVAILABLE){availaleCount+=1;}
        }
        return availaleCount;
    }

    public String getCity() {
        return city;
    }

    public SDMCPChargeStationCoordinate getCoordinates() {
        return coordinates;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Null address, city or postal code become empty strings before formatting. Only address,
     * city, postal code and the country name mapped through LocationUtil are passed; province and
     * the other slots are given as empty strings.
     */
    public String getDetailAddress() {
        String postalCode = getPostal_code() == null ? "" :getPostal_code();
        String city = getCity() == null ? "" : getCity();
        String address = getAddress() != null ? getAddress() : "";
        return AddressFormatter.formatFullAddress(address, "", "", city, "", postalCode, "", LocationUtil.getMappedCountryName(country), false);
    }

    /**
     * Returns a fresh list on each call holding only evses that are non-null and have at least one
     * connector. The stored list is left as it is, and a null stored list gives an empty result.
     */
    public List<SDMCPChargeStationEvse> getEvses() {
        List<SDMCPChargeStationEvse> newEvses = new ArrayList<>();
        if(evses != null) {
            for (SDMCPChargeStationEvse evse : evses) {
                if (evse != null) {
                    if(evse.getConnectors().size()>0) {
                        newEvses.add(evse);
                    }
                }
            }
        }
        return newEvses;
    }

    public SDMCPChargeStationHotline getHotline() {
        return hotline;
    }

    public String getId() {
        return id;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public String getName() {
        return name;
    }

    public SDMCPChargeStationOpeningTime getOpening_times() {
        return opening_times;
    }

    public List<String> getPayment_methods() {
        return payment_methods;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getProvince() {
        return province;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getType() {
        return type;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoordinates(SDMCPChargeStationCoordinate coordinates) {
        this.coordinates = coordinates;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEvses(List<SDMCPChargeStationEvse> evses) {
        this.evses = evses;
    }

    public void setHotline(SDMCPChargeStationHotline hotline) {
        this.hotline = hotline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpening_times(SDMCPChargeStationOpeningTime opening_times) {
        this.opening_times = opening_times;
    }

    public void setPayment_methods(List<String> payment_methods) {
        this.payment_methods = payment_methods;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setType(String type) {
        this.type = type;
    }

}
