/*
 * Extends SDMBaseResponse with one int userStatus, which reads 0 when never set because Java
 * defaults int fields to 0.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMCPUserStatusResponse extends SDMBaseResponse {
  private int userStatus;

  public int getUserStatus() {
    return userStatus;
  }

  public void setUserStatus(int userStatus) {
    this.userStatus = userStatus;
  }
}
