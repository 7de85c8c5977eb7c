/*
 * Holds a dealer id and a distributor code and joins them into one key in getUniqueId.
 */
package com.talrevia.mymazda.models.cv.map;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMDealerIdModel implements Serializable {
  private String distributorCode;
  private String id;

  public String getDistributorCode() {
    return distributorCode;
  }

  public String getId() {
    return id;
  }

  /**
   * Joins whichever values are non-empty, id first. Id "A1" with code "B2" gives "A1B2", and id
   * "A1" with a null or empty code gives "A1". When both are empty the result is the empty string,
   * never null.
   */
  public String getUniqueId() {
    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(distributorCode))
      return id + distributorCode;
    else if (!TextUtils.isEmpty(id))
      return id;
    else if (!TextUtils.isEmpty(distributorCode))
      return distributorCode;
    else return "";
  }

  public void setDistributorCode(String distributorCode) {
    this.distributorCode = distributorCode;
  }

  public void setId(String id) {
    this.id = id;
  }
}
