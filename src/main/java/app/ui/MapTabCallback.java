/*
 * Declares one callback reporting the selected tab as a MapTabEnum.
 */
package app.ui;

import com.talrevia.mymazda.constants.MapTabEnum;

/**
 * 맵 탭 콜백
 */
public interface MapTabCallback {
  void onMapTabSelected(MapTabEnum tabType);
}
