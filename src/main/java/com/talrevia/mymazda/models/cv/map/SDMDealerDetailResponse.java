/*
 * Receives a dealer's details as flat fields on top of SDMBaseResponse and turns them into an
 * SDMDealerModel through formatDealer. Most getters are private, so outside code reads those
 * values from the model that formatDealer builds rather than from this object. Every setter is
 * public, so the values can still be filled in one field at a time. Apart from that copy, the only
 * logic is isActive, which reads the activeFlg string. String and list fields left unset stay
 * null, and the two int fields stay 0.
 */
package com.talrevia.mymazda.models.cv.map;

import android.text.TextUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMDealerDetailResponse extends SDMBaseResponse {
  private int accoladeId;
  private String accoladeName;
  private int accoladeNo;
  /**
   * Capitalised unlike the other fields; setAcquisitionDatetime writes it directly because its
   * parameter name differs in case.
   */
  private String AcquisitionDatetime;
  private String activeFlg;
  private String address;
  /**
   * The element type SDMDealerCalendar has package access, so only code in this package can build
   * the entries of this list.
   */
  private List<SDMDealerCalendar> calendars;
  private String city;
  private String country;
  private String countryCode;
  private String dealerState;
  private String distance;
  private String distributorCode;
  private String distributorName;
  private String distributorShortName;
  private String email;
  private String endDisplayTime;
  private String holiday;
  private String id;
  private String latitude;
  private String longitude;
  private String name;
  private String openTime;
  private List<SDMOpeningHours> openingHours;
  private String phone;
  /**
   * Has a public getter and setter, but it is the one field that formatDealer does not copy into
   * the model.
   */
  private String resultCode;
  private String salesActivityFlag;
  private String salessite;
  private String serviceActivityFlag;
  private String serviceUrl;
  private String startDisplayTime;
  private String website;
  private String zip;

  /**
   * These private getters are what formatDealer reads from; Java code outside the class cannot
   * call them.
   */
  private String getAccoladeName() {
    return accoladeName;
  }

  private int getAccoladeNo() {
    return accoladeNo;
  }

  private String getAcquisitionDatetime() {
    return AcquisitionDatetime;
  }

  private String getActiveFlg() {
    return activeFlg;
  }

  private String getAddress() {
    return address;
  }

  private List<SDMDealerCalendar> getCalendars() {
    return calendars;
  }

  private String getCity() {
    return city;
  }

  private String getCountry() {
    return country;
  }

  private String getDealerState() {
    return dealerState;
  }

  private String getDistance() {
    return distance;
  }

  private String getDistributorCode() {
    return distributorCode;
  }

  private String getDistributorName() {
    return distributorName;
  }

  private String getEmail() {
    return email;
  }

  private String getEndDisplayTime() {
    return endDisplayTime;
  }

  private String getHoliday() {
    return holiday;
  }

  private String getId() {
    return id;
  }

  private String getLatitude() {
    return latitude;
  }

  private String getLongitude() {
    return longitude;
  }

  private String getName() {
    return name;
  }

  private String getOpenTime() {
    return openTime;
  }

  private List<SDMOpeningHours> getOpeningHours() {
    return openingHours;
  }

  private String getPhone() {
    return phone;
  }

  private String getServiceUrl() {
    return serviceUrl;
  }

  private String getStartDisplayTime() {
    return startDisplayTime;
  }

  private String getWebsite() {
    return website;
  }

  private String getZip() {
    return zip;
  }

  /**
   * Builds a new SDMDealerModel on every call and copies 32 of the 33 fields into it one by one,
   * each through its getter; only resultCode is left out. The two lists are passed on as the
   * references held here.
   */
  public SDMDealerModel formatDealer() {
    SDMDealerModel model = new SDMDealerModel();
    model.setDistance(getDistance());
    model.setDistributorCode(getDistributorCode());
    model.setDistributorShortName(getDistributorShortName());
    model.setId(getId());
    model.setName(getName());
    model.setZip(getZip());
    // The dealerState value goes into the model's state, the one pairing here whose names differ.
    model.setState(getDealerState());
    model.setCity(getCity());
    model.setAddress(getAddress());
    model.setPhone(getPhone());
    model.setLatitude(getLatitude());
    model.setLongitude(getLongitude());
    model.setDistributorName(getDistributorName());
    model.setCalendars(getCalendars());
    model.setOpenTime(getOpenTime());
    model.setStartDisplayTime(getStartDisplayTime());
    model.setHoliday(getHoliday());
    model.setEndDisplayTime(getEndDisplayTime());
    model.setActiveFlg(getActiveFlg());
    model.setAcquisitionDatetime(getAcquisitionDatetime());
    model.setServiceUrl(getServiceUrl());
    model.setCountry(getCountry());
    model.setCountryCode(getCountryCode());
    model.setAccoladeNo(getAccoladeNo());
    model.setWebsite(getWebsite());
    model.setAccoladeName(getAccoladeName());
    model.setAccoladeId(getAccoladeId());
    model.setEmail(getEmail());
    model.setOpeningHours(getOpeningHours());
    model.setSalessite(getSalessite());
    model.setSalesActivityFlag(getSalesActivityFlag());
    model.setServiceActivityFlag(getServiceActivityFlag());
    return model;
  }

  /**
   * Unlike the private getters above, these seven are public, so outside code can read these
   * values directly.
   */
  public int getAccoladeId() {
    return accoladeId;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getDistributorShortName() {
    return distributorShortName;
  }

  public String getResultCode() {
    return resultCode;
  }

  public String getSalesActivityFlag() {
    return salesActivityFlag;
  }

  public String getSalessite() {
    return salessite;
  }

  public String getServiceActivityFlag() {
    return serviceActivityFlag;
  }

  /**
   * Treats a missing flag as active: null or empty gives true, "0" gives false, and any other
   * text, such as "1" or "00", gives true. The empty check runs first, so equals is never called
   * on null.
   */
  public boolean isActive() {
    return TextUtils.isEmpty(activeFlg) || !activeFlg.equals("0");
  }

  public void setAccoladeId(int accoladeId) {
    this.accoladeId = accoladeId;
  }

  public void setAccoladeName(String accoladeName) {
    this.accoladeName = accoladeName;
  }

  public void setAccoladeNo(int accoladeNo) {
    this.accoladeNo = accoladeNo;
  }

  public void setAcquisitionDatetime(String acquisitionDatetime) {
    AcquisitionDatetime = acquisitionDatetime;
  }

  public void setActiveFlg(String activeFlg) {
    this.activeFlg = activeFlg;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * Stores the given list as it is, without copying or checking it, and formatDealer later hands
   * that same reference to the model.
   */
  public void setCalendars(List<SDMDealerCalendar> calendars) {
    this.calendars = calendars;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setDealerState(String dealerState) {
    this.dealerState = dealerState;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public void setDistributorCode(String distributorCode) {
    this.distributorCode = distributorCode;
  }

  public void setDistributorName(String distributorName) {
    this.distributorName = distributorName;
  }

  public void setDistributorShortName(String distributorShortName) {
    this.distributorShortName = distributorShortName;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setEndDisplayTime(String endDisplayTime) {
    this.endDisplayTime = endDisplayTime;
  }

  public void setHoliday(String holiday) {
    this.holiday = holiday;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOpenTime(String openTime) {
    this.openTime = openTime;
  }

  public void setOpeningHours(List<SDMOpeningHours> openingHours) {
    this.openingHours = openingHours;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setResultCode(String resultCode) {
    this.resultCode = resultCode;
  }

  public void setSalesActivityFlag(String salesActivityFlag) {
    this.salesActivityFlag = salesActivityFlag;
  }

  public void setSalessite(String salessite) {
    this.salessite = salessite;
  }

  public void setServiceActivityFlag(String serviceActivityFlag) {
    this.serviceActivityFlag = serviceActivityFlag;
  }

  public void setServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  public void setStartDisplayTime(String startDisplayTime) {
    this.startDisplayTime = startDisplayTime;
  }

  public void setWebsite(String website) {
    this.website = website;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }
}
