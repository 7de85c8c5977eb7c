/*
 * Delivers an SDMVehicleCarlineModel together with an SDMVehicleCarlineBodyModel in one callback,
 * model first.
 */
package app.ui;

import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineBodyModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineModel;

/**
 * 차량 차종 콜백
 */
public interface VehicleCarlineCallback {
  void onCarlineSelected(SDMVehicleCarlineModel model, SDMVehicleCarlineBodyModel item);
}
