package com.ralrerix.ushersdk;

final class UnusedHolder {
    /**
     * Accepts a DataMasker but keeps no reference and does nothing with it.
     */
    UnusedHolder(DataMasker logSettingRepository) {
        // no-op
    }
}
