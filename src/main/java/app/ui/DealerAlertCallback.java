/*
 * Declares one callback that passes an SDMDealerAlert model to the listener.
 */
package app.ui;

import com.talrevia.mymazda.models.dealer.SDMDealerAlert;

/**
 * 대리점 알림 콜백
 */
public interface DealerAlertCallback {
  void onDealerAlert(SDMDealerAlert model);
}
