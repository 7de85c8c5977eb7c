/*
 * Callback used by getSettings to deliver an enabled flag, a list of inbox messages and a
 * ConductorError.
 */
package com.teltara.conductorsdk;

import java.util.ArrayList;

public interface UserDataCallback {
    void onResult(Boolean itemsEnabled,ArrayList<ConductorInboxMessage> items, ConductorError error);
}
