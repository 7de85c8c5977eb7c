package com.ralrerix.ushersdk;

/**
 * Has no fields or methods, so any two instances behave alike.
 */
final class UsherSdkModule {
    // The argument is required for construction but not kept.
    UsherSdkModule(final DataMasker logSettingRepository) {}
}
