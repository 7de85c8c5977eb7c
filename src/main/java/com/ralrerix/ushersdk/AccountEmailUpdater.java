package com.ralrerix.ushersdk;

/**
 * Account email updater.
 */
final class AccountEmailUpdater {
    private final SessionManager session;

    public AccountEmailUpdater(final SessionManager session) {
        this.session = session;
    }

    /**
     * Update user email to session information on local machine.
     */
    final void saveEmail(final AccountParam accountParam) {
        final String email = accountParam.getEmail();
        // Stores the email only when it is non-null and the session's user id type is the literal
        // "email". Otherwise nothing is written.
        if (email != null && "email".equals(session.getUserIdType())) {
            session.updateAccessToken(email);
        }
    }
}
