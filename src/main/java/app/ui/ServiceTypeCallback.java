/*
 * Declares one callback passing the chosen SDMServiceType item to its implementer.
 */
package app.ui;

import com.talrevia.mymazda.models.services.SDMServiceType;

/**
 * 서비스 타입 콜백
 */
public interface ServiceTypeCallback {
  void onServiceTypeSelected(SDMServiceType item);
}
