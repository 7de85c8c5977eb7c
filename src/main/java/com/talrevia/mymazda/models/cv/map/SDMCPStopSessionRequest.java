/*
 * Holds two strings, internaluserid and sessionid, with plain getters and setters; nothing is
 * validated, so either stays null until set.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMCPStopSessionRequest implements Serializable {
  private String internaluserid;
  private String sessionid;

  public String getInternaluserid() {
    return internaluserid;
  }

  public String getSessionid() {
    return sessionid;
  }

  public void setInternaluserid(String internaluserid) {
    this.internaluserid = internaluserid;
  }

  public void setSessionid(String sessionid) {
    this.sessionid = sessionid;
  }
}
