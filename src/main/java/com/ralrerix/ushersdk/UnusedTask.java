package com.ralrerix.ushersdk;

final class UnusedTask {
    /**
     * Accepts a LocaleRepository but keeps no reference and does nothing with it.
     */
    UnusedTask(LocaleRepository localeRepository) {
        // no-op task
    }
}
