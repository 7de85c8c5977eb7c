/*
 * Declares one callback carrying the requested remote command as a RemoteEnum.
 */
package app.ui;

import com.talrevia.mymazda.constants.RemoteEnum;

/**
 * 원격관리 Remote 콜백
 */
public interface RemoteCommandCallback {
  void onRemoteCommand(RemoteEnum remoteEnum);
}
