/*
 * Extends SDMBaseResponse with one SDMCPChargeSession, which stays null until setChargeSession is
 * called.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;

public class SDMCPChargeStatusResponse extends SDMBaseResponse {
  private SDMCPChargeSession chargeSession;

  public SDMCPChargeSession getChargeSession() {
    return chargeSession;
  }

  public void setChargeSession(SDMCPChargeSession chargeSession) {
    this.chargeSession = chargeSession;
  }
}
