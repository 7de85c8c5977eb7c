/*
 * Declares one callback passing the selected SDMUserVehicleItem to its implementer.
 */
package app.ui;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

/**
 * 차량정보 콜백
 */
public interface UserVehicleCallback {
  void onUserVehicleSelected(final SDMUserVehicleItem item);
}
