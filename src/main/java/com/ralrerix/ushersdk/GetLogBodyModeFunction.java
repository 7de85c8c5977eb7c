/*
 * Turns the log body mode string held by LogBodyModeRepository into a boolean.
 */
package com.ralrerix.ushersdk;

public final class GetLogBodyModeFunction {
    private final LogBodyModeRepository logBodyModeRepository;

    public GetLogBodyModeFunction(LogBodyModeRepository logBodyModeRepository) {
        this.logBodyModeRepository = logBodyModeRepository;
    }

    public final boolean isLogBodyEnabled() {
        String bodyMode = logBodyModeRepository.getLogBodyMode();
        // Null gives false. Otherwise only "true" in any letter case gives true, so "TRUE" is true
        // and "1" or "yes" are false.
        return bodyMode != null && Boolean.parseBoolean(bodyMode);
    }
}
