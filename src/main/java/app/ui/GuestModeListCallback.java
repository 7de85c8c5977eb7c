/*
 * Declares one callback delivering an SDMMJOGuestModeListModel to its implementer.
 */
package app.ui;

import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;

/**
 * 게스트 모드 목록
 */
public interface GuestModeListCallback {
  void onGuestModeList(SDMMJOGuestModeListModel model);
}
