/*
 * Holds three code strings, countrycode, dealercode and distributorcode, with a getter and setter
 * each. Nothing is checked here, so unset codes stay null and empty strings are kept as given.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMDealerDetailRequest implements Serializable {
  private String countrycode;
  private String dealercode;
  private String distributorcode;

  public String getCountrycode() {
    return countrycode;
  }

  public String getDealercode() {
    return dealercode;
  }

  public String getDistributorcode() {
    return distributorcode;
  }

  public void setCountrycode(String countrycode) {
    this.countrycode = countrycode;
  }

  public void setDealercode(String dealercode) {
    this.dealercode = dealercode;
  }

  public void setDistributorcode(String distributorcode) {
    this.distributorcode = distributorcode;
  }
}
