/*
 * Two callbacks: one carries an SDMRemoveVehicleReasonModel, and the other takes no arguments.
 */
package app.ui;

import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

/**
 * 차량 삭제용 콜백
 */
public interface RemoveVehicleCallback {
  void onRemoveVehicle(SDMRemoveVehicleReasonModel item);

  void onRemoveCancelled();
}
