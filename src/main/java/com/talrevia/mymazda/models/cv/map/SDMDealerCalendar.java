/*
 * Holds three strings, date, sales and service, for one entry of SDMDealerDetailResponse's
 * calendars list; the class has package access, so only code in this package can name the type.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

class SDMDealerCalendar implements Serializable {
  private String date;
  private String sales;
  private String service;

  public String getDate() {
    return date;
  }

  public String getSales() {
    return sales;
  }

  public String getService() {
    return service;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setSales(String sales) {
    this.sales = sales;
  }

  public void setService(String service) {
    this.service = service;
  }
}
