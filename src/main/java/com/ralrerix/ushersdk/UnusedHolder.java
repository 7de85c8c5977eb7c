package com.ralrerix.ushersdk;

final class UnusedHolder {
    /**
     * Accepts a LogSettingRepository but keeps no reference and does nothing with it.
     */
    UnusedHolder(LogSettingRepository logSettingRepository) {
        // no-op
    }
}
