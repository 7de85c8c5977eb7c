package com.ralrerix.ushersdk;

/**
 * Error text for an SDK error code: the message the server supplied for that code, if one is
 * cached, else null.
 */
final class ErrorMessageProvider {
    private final ResourceStringProvider resources;

    ErrorMessageProvider(ResourceStringProvider resources) {
        this.resources = resources;
    }

    final String getMessage(int code) {
        return resources.getStringOrDefault(code, -1);
    }
}
