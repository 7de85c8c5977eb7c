/*
 * Stores connector-related properties as raw strings and resolves the support-connector value for
 * the selected vehicle. The support getter parses its stored JSON and starts from the "default"
 * entry. formatConnector then looks for a year entry holding the vehicle's carline code and steps
 * back through earlier model years until one matches. A one-element array carries the result
 * between the two methods.
 */
package com.talrevia.mymazda.models.junction;

import android.text.TextUtils;

import app.address.VehicleHelper;
import app.util.AppUtils;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SDMCPProperties implements Serializable {
  private String cpCallback;
  private String cpLogin;
  private String cpPayment;
  private String mazdaSupportConnectors;

  /**
   * Writes connectorArr[0] only on a match, so the default survives when nothing matches. Each
   * year's value is itself a JSON string that is parsed again. When a year has no key or no trim,
   * it retries with the year that VehicleHelper.getPreviousModelYear returns. Recursion stops when
   * that year is empty or equal to the current one. Exceptions are printed, and the array keeps
   * its last value.
   */
  private void formatConnector(String[] connectorArr, String year, String trim, JSONObject jsonObject) {
    if (year != null && trim != null) {
      try {
        if (jsonObject.has(year)) {
          JSONObject yearJson = new JSONObject(jsonObject.getString(year));
          if (yearJson.has(trim)) {
            connectorArr[0] = yearJson.getString(trim);
          } else {
            String previousYear = VehicleHelper.getPreviousModelYear(year);
            if (!TextUtils.isEmpty(previousYear) && !year.equals(previousYear)) {
              formatConnector(connectorArr, previousYear, trim, jsonObject);
            }
          }
        } else {
          String previousYear = VehicleHelper.getPreviousModelYear(year);
          if (!TextUtils.isEmpty(previousYear) && !year.equals(previousYear)) {
            formatConnector(connectorArr, previousYear, trim, jsonObject);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public String getCpCallback() {
    return cpCallback;
  }

  public String getCpLogin() {
    return cpLogin;
  }

  public String getCpPayment() {
    return cpPayment;
  }

  public String getMazdaSupportConnectors() {
    try {
      if (!TextUtils.isEmpty(mazdaSupportConnectors)) {
        String[] connectorArr = new String[1];
        String year = "";
        String trim = "";
        // With no selected vehicle, year and trim stay empty strings rather than null, so
        // formatConnector still runs with empty keys.
        SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicleItem != null) {
          year = vehicleItem.getMdlYear();
          trim = vehicleItem.getCarlineCode();
          if (trim != null) {
            // Upper-cased with the US locale, so the trim key is matched the same way whatever the
            // device locale.
            trim = trim.toUpperCase(AppUtils.getUsLocale());
          }
        }
        JSONObject jsonObject = new JSONObject(this.mazdaSupportConnectors);
        if (jsonObject.has("default")) {
          connectorArr[0] = jsonObject.getString("default");
        }
        formatConnector(connectorArr, year, trim, jsonObject);
        // Can return null when there is neither a "default" entry nor a year match. Only a blank
        // stored string or a parse failure gives the empty string.
        return connectorArr[0];
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public void setCpCallback(String cpCallback) {
    this.cpCallback = cpCallback;
  }

  public void setCpLogin(String cpLogin) {
    this.cpLogin = cpLogin;
  }

  public void setCpPayment(String cpPayment) {
    this.cpPayment = cpPayment;
  }

  public void setMazdaSupportConnectors(String mazdaSupportConnectors) {
    this.mazdaSupportConnectors = mazdaSupportConnectors;
  }
}
