/*
 * Holds eight plain string values, each with a getter and setter, and has no other logic. Nothing
 * is checked or derived, so a field left unset stays null and any string, empty included, is kept
 * as given. The timezone in particular is held as a raw string and is not parsed here.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMCPStartSessionRequest implements Serializable {
  private String evseid;
  private String internaluserid;
  private String locationid;
  private String stationaddress;
  private String stationname;
  private String timezone;
  private String vehiclename;
  private String vin;

  public String getEvseid() {
    return evseid;
  }

  public String getInternaluserid() {
    return internaluserid;
  }

  public String getLocationid() {
    return locationid;
  }

  public String getStationaddress() {
    return stationaddress;
  }

  public String getStationname() {
    return stationname;
  }

  public String getTimezone() {
    return timezone;
  }

  public String getVehiclename() {
    return vehiclename;
  }

  public String getVin() {
    return vin;
  }

  public void setEvseid(String evseid) {
    this.evseid = evseid;
  }

  public void setInternaluserid(String internaluserid) {
    this.internaluserid = internaluserid;
  }

  public void setLocationid(String locationid) {
    this.locationid = locationid;
  }

  public void setStationaddress(String stationaddress) {
    this.stationaddress = stationaddress;
  }

  public void setStationname(String stationname) {
    this.stationname = stationname;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setVehiclename(String vehiclename) {
    this.vehiclename = vehiclename;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }
}
