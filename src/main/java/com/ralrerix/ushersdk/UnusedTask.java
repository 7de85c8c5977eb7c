package com.ralrerix.ushersdk;

final class UnusedTask {
    /**
     * Accepts a LocaleManager but keeps no reference and does nothing with it.
     */
    UnusedTask(LocaleManager localeRepository) {
        // no-op task
    }
}
