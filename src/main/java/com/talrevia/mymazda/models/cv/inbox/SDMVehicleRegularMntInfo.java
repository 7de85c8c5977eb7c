/*
 * Holds a maintenance setting as year, month and day ints plus optional remaining distances, and
 * classifies the set date against today. getSetDetailDate builds a mm/dd/yyyy string that
 * formatStringData parses, and calculateDateDiff subtracts today from it in milliseconds.
 * isPastDue, isDue and isAlmostDue then round that gap to whole days. getFormatMntSetDist picks
 * the km or mile remaining distance by VehicleHelper's current unit.
 */
package com.talrevia.mymazda.models.cv.inbox;

import android.text.TextUtils;

import app.address.VehicleHelper;
import app.util.DateFormatUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SDMVehicleRegularMntInfo implements Serializable {
  private int MntSetDate;
  private Integer MntSetDistKm;
  private Integer MntSetDistMile;
  private int MntSetMonth;
  private int MntSetYear;
  private Integer RemRegDistKm;
  private Integer RemRegDistMile;

  /**
   * Returns the set date at 00:00:00 minus today's date from DateFormatUtils.normalizeDate, in
   * milliseconds; the result is positive when the set date lies ahead.
   */
  private long calculateDateDiff() {
    Date day1 = formatStringData();
    Calendar cal1 = Calendar.getInstance();
    cal1.setTime(day1);
    cal1.set(Calendar.HOUR_OF_DAY, 0);
    cal1.set(Calendar.MINUTE, 0);
    cal1.set(Calendar.SECOND, 0);

    Calendar cal2 = Calendar.getInstance();
    Date day2 = DateFormatUtils.normalizeDate(cal2.getTime());

    return cal1.getTime().getTime() - day2.getTime();
  }

  /**
   * Zero-pads month and day to two digits but leaves the year as it is: month 3, day 7, year 2024
   * gives "03/07/2024".
   */
  public String getSetDetailDate() {
    String month = MntSetMonth + "";
    if (month.length() == 1) {
      month = "0" + month;
    }

    String date = MntSetDate + "";
    if (date.length() == 1) {
      date = "0" + date;
    }

    return month + "/" + date + "/" + MntSetYear;
  }

  /**
   * The result comes from DateFormatUtils.parseTpmsMaintenanceDate on the string built by getSetDetailDate.
   */
  public Date formatStringData() {
    return DateFormatUtils.parseTpmsMaintenanceDate(getSetDetailDate());
  }

  public String getFormatMntSetDist() {
    String param = "-";

    // 65535 (km) and 40960 (miles) are treated as no distance available
    if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("km")) {
      if (RemRegDistKm != null && RemRegDistKm != 65535) {
        param = VehicleHelper.formatDistance(RemRegDistKm);
      }
    } else if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("miles")) {
      if (RemRegDistMile != null && RemRegDistMile != 40960) {
        param = VehicleHelper.formatDistance(RemRegDistMile);
      }
    } else {
      // Any unit other than km or miles, compared ignoring case, skips both distances, so the
      // result becomes "- " followed by that unit.
      param = "";
    }

    // An empty result from formatDistance also falls back to the dash; for example, unit km with
    // RemRegDistKm null returns "- km".
    if (!TextUtils.isEmpty(param)) {
      param += " ";
    } else {
      param = "- ";
    }

    return param + VehicleHelper.getDistanceUnit();
  }

  public int getMntSetDate() {
    return MntSetDate;
  }

  public Integer getMntSetDistKm() {
    return MntSetDistKm;
  }

  public Integer getMntSetDistMile() {
    return MntSetDistMile;
  }

  public int getMntSetMonth() {
    return MntSetMonth;
  }

  public int getMntSetYear() {
    return MntSetYear;
  }

  public Integer getRemRegDistKm() {
    return RemRegDistKm;
  }

  public Integer getRemRegDistMile() {
    return RemRegDistMile;
  }

  public boolean isAlmostDue() {
    // Holds 86,400,000, the milliseconds in one day.
    long secondInDay = 24 * 60 * 60 * 1000;
    long diff = calculateDateDiff();
    // Rounds to the nearest whole day, so a 23 or 25 hour gap across a daylight-saving shift counts as one day.
    long totalDay = Math.round(diff / (double) secondInDay);
    // True for a set date one to three days ahead: two days ahead gives a diff near 172,800,000,
    // so totalDay is 2.
    return totalDay > 0 && totalDay <= 3;
  }

  public boolean isDue() {
    long secondInDay = 24 * 60 * 60 * 1000;
    long diff = calculateDateDiff();
    long totalDay = Math.round(diff / (double) secondInDay);
    // Zero means the set date is today; with isPastDue and isAlmostDue the cases never overlap,
    // and a date more than three days ahead makes all three false. Each call reads the clock
    // again.
    return totalDay == 0;
  }

  /**
   * A fresh object, with all three ints at 0, fails the year check and returns true.
   */
  public boolean isMntSetDateInvalid() {
    return MntSetYear < 2018
      || MntSetYear > 2272
      || (MntSetMonth < 1 || MntSetMonth > 12)
      || (MntSetDate < 1 || MntSetDate > 31);
  }

  public boolean isPastDue() {
    long secondInDay = 24 * 60 * 60 * 1000;
    long diff = calculateDateDiff();
    long totalDay = Math.round(diff / (double) secondInDay);
    return totalDay < 0;
  }

  public void setMntSetDate(int mntSetDate) {
    MntSetDate = mntSetDate;
  }

  public void setMntSetDistKm(Integer mntSetDistKm) {
    MntSetDistKm = mntSetDistKm;
  }

  public void setMntSetDistMile(Integer mntSetDistMile) {
    MntSetDistMile = mntSetDistMile;
  }

  public void setMntSetMonth(int mntSetMonth) {
    MntSetMonth = mntSetMonth;
  }

  public void setMntSetYear(int mntSetYear) {
    MntSetYear = mntSetYear;
  }

  public void setRemRegDistKm(Integer remRegDistKm) {
    RemRegDistKm = remRegDistKm;
  }

  public void setRemRegDistMile(Integer remRegDistMile) {
    RemRegDistMile = remRegDistMile;
  }
}
