/*
 * Holds the signed-in session in memory and mirrors it as Gson JSON in one SessionSettings store,
 * with the biometrics-login flag kept in a second store. The constructor restores the session when
 * keep-me-signed-in is stored, and copies an older biometrics flag into the second store. Token
 * and flag updates go through setSession, which persists only when a session is already saved.
 * Biometric readiness needs both the flag and a saved session.
 */
package com.ralrerix.ushersdk;

final class SessionManager {
    private final com.google.gson.Gson gson;
    private final SessionSettings store;
    private final SessionSettings biometricStore;
    private final SdkLogger logger;

    private SessionBean session;

    public SessionManager(com.google.gson.Gson gson, SessionSettings store, SessionSettings biometricStore,
                          SdkLogger logger) {
        this.gson = gson;
        this.store = store;
        this.biometricStore = biometricStore;
        this.logger = logger;

        // Without keep-me-signed-in, memory starts empty, but getSession can still load a stored
        // session later.
        if (isKeepMeSignedIn()) {
            this.logger.logWarning("keep me signed enabled. Will attempt to load data from cache.");
            loadSession();
        }

        // Migrates the biometrics flag from the session store when missing
        String biometricLoginStatus = biometricStore.getString("key_biometrics_login_enabled");
        if (biometricLoginStatus == null) {
            // The old value is copied, not moved, so the session store keeps its own copy.
            biometricLoginStatus = store.getString("key_biometrics_login_enabled");
            if (biometricLoginStatus != null) biometricStore.putString("key_biometrics_login_enabled", biometricLoginStatus);
        }
    }

    void saveSession(SessionBean value, boolean keepMeSignedIn) {
        // Written as "true" or "false", which isKeepMeSignedIn reads back.
        store.putString("key_keep_me_sign_in", String.valueOf(keepMeSignedIn));
        session = value;
        // The session is persisted here whatever keepMeSignedIn is, so afterwards a saved session
        // exists for setSession and isBiometricsLoginReady.
        saveSession(value);
    }

    private void setSession(SessionBean value) {
        session = value;
        // When the store holds no parseable session, the change stays in memory only.
        if (hasSavedSession()) saveSession(value);
    }

    void updateAccessToken(String accessToken) {
        // Does nothing before sign-in or after clearSession.
        if (session == null) return;
        setSession(session.withAccessToken(accessToken));
    }

    void updateRefreshToken(String refreshToken, String refreshTokenExpirationTs) {
        if (session == null) return;
        setSession(session.withRefreshToken(refreshToken, refreshTokenExpirationTs));
    }

    String getAccessToken() {
        return session == null ? null : session.getAccessToken();
    }

    boolean isBiometricsLoginReady() {
        return isBiometricsLoginEnabled() && hasSavedSession();
    }

    boolean isBiometricsLoginEnabled() {
        boolean ret;
        String biometricLoginStatus = biometricStore.getString("key_biometrics_login_enabled");
        if (biometricLoginStatus != null) {
            // Boolean.valueOf is true only for "true", ignoring case; any other stored text counts
            // as disabled.
            ret = Boolean.valueOf(biometricLoginStatus);
        } else {
            ret = false;
        }
        timber.log.Timber.d("enable before is " + ret);
        return ret;
    }

    void enableBiometricsLogin() {
        biometricStore.putString("key_biometrics_login_enabled", "true");
        // Rewrites the stored session from memory, so a later biometric sign-in reloads the
        // current tokens.
        saveSession(session);
    }

    public void clearSession() {
        // Clears memory only. The stored session and the biometrics flag remain, and the next
        // getSession call reloads the stored session.
        session = null;
    }

    void disableBiometricsLogin() {
        biometricStore.putString("key_biometrics_login_enabled", "false");
    }

    boolean hasSession() {
        return session != null;
    }

    public SessionBean getSession() {
        // Reloads from the store on demand, and returns null when nothing is stored.
        if (session == null) loadSession();
        return session;
    }

    public String getUserId() {
        return session == null ? null : session.getUserId();
    }

    String getUid() {
        return session == null ? null : session.getUid();
    }

    public String getUserIdType() {
        return session == null ? null : session.getUserIdType();
    }

    public boolean isLoginWithTemporaryPassword() {
        Boolean result = session == null ? null : session.getLoginWithTemporaryPassword();
        // A missing session or a null flag counts as false.
        return result != null && result;
    }

    boolean isKeepMeSignedIn() {
        String keepMeSignedIn = store.getString("key_keep_me_sign_in");
        // A missing key, or any text other than "true" (ignoring case), gives false.
        return keepMeSignedIn != null && Boolean.valueOf(keepMeSignedIn);
    }

    private boolean hasSavedSession() {
        // Parses the stored JSON on every call. A missing key parses to null, so the result is
        // false.
        SessionBean sessionBean = gson.fromJson(store.getString("key_session_status"), SessionBean.class);
        return sessionBean != null;
    }

    void markTemporaryPasswordUsed() {
        if (session == null) return;
        setSession(session.withLoginWithTemporaryPassword(false));
    }

    private void saveSession(SessionBean sessionBean) {
        store.putString("key_session_status", gson.toJson(sessionBean));
    }

    void reloadSession() {
        loadSession();
    }

    void loadSession() {
        String value = store.getString("key_session_status");
        // Replaces the in-memory session, with null when nothing is stored.
        session = gson.fromJson(value, SessionBean.class);
    }
}
