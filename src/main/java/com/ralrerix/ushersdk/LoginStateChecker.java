package com.ralrerix.ushersdk;

/**
 * Check if user is logged in and/or registered
 */
final class LoginStateChecker {
    private final SessionManager session;

    public LoginStateChecker(final SessionManager session) {
        this.session = session;
    }

    /**
     * Return if user is currently logged in
     *
     * @return boolean result
     */
    public final boolean isLoggedIn() {
        // Being logged in is decided only by hasSession.
        return session.hasSession();
    }

    /**
     * Return if user has completed registration process
     *
     * @return boolean result
     */
    public final boolean isRegistered() {
        // Being registered is decided only by isBiometricsLoginReady, not by login state.
        return session.isBiometricsLoginReady();
    }
}
