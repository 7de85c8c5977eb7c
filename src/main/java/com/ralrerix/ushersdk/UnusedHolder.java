package com.ralrerix.ushersdk;

final class UnusedHolder {
    /**
     * Accepts a LogBodyModeRepository but keeps no reference and does nothing with it.
     */
    UnusedHolder(LogBodyModeRepository logSettingRepository) {
        // no-op
    }
}
