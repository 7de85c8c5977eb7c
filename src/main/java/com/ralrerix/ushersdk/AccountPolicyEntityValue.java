/*
 * Holds four account-policy values that cannot change once set: one required PasswordPolicyEntity
 * and three optional maps. It gives them value semantics through equals, hashCode and toString.
 * Instances come from the constructor or from the nested builder, whose build method passes the
 * collected values to AutoValue_AccountPolicyEntity. Each map field is exposed through a getter
 * whose name differs from the field's: the app-code map through getPasswordPolicy, the OTP map
 * through getSessionPolicy and the verification map through getOtherPolicy. equals and hashCode
 * rely on that same pairing.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

abstract class AccountPolicyEntityValue extends AccountPolicyEntity {

    /**
     * The three maps are stored as given and may be null. Only the PasswordPolicyEntity is
     * required, and a null one makes construction fail with a NullPointerException.
     */
    AccountPolicyEntityValue(Map<String, Object> appCodeConfig, Map<String, Object> otpConfig, PasswordPolicyEntity passwordPolicyEntity, Map<String, Object> verificationPolicy) {
        appCodeConfigMap = appCodeConfig;
        otpConfigMap = otpConfig;
        if (passwordPolicyEntity == null) {
            throw new NullPointerException("Null passwordPolicyEntity");
        }
        this.passwordPolicyEntity = passwordPolicyEntity;
        verificationPolicyMap = verificationPolicy;
    }
    private final Map<String, Object> appCodeConfigMap;

    @Override
    public Map<String, Object> getPasswordPolicy() {
        return appCodeConfigMap;
    }

    private final Map<String, Object> otpConfigMap;

    @Override
    public Map<String, Object> getSessionPolicy() {
        return otpConfigMap;
    }

    private final PasswordPolicyEntity passwordPolicyEntity;

    @Override
    public PasswordPolicyEntity getPasswordPolicyEntity() {
        return passwordPolicyEntity;
    }

    private final Map<String, Object> verificationPolicyMap;

    @Override
    public Map<String, Object> getOtherPolicy() {
        return verificationPolicyMap;
    }

    @Override
    public String toString() {
        return "AccountPolicyEntity{"
                + "appCodeConfigMap=" + appCodeConfigMap
                + ", otpConfigMap=" + otpConfigMap
                + ", passwordPolicyEntity=" + passwordPolicyEntity
                + ", verificationPolicyMap=" + verificationPolicyMap
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // A reference match returns before any getter is called.
        if (o == this) {
            return true;
        }
        // Any AccountPolicyEntity is accepted, not just this class, and its values are read
        // through its getters. A nullable map matches only when both sides are null or Map.equals
        // holds. passwordPolicyEntity is compared directly because the constructor never lets it
        // be null.
        if (o instanceof AccountPolicyEntity) {
            AccountPolicyEntity that = (AccountPolicyEntity) o;
            return (this.appCodeConfigMap == null ? that.getPasswordPolicy() == null : this.appCodeConfigMap.equals(that.getPasswordPolicy()))
                    && (this.otpConfigMap == null ? that.getSessionPolicy() == null : this.otpConfigMap.equals(that.getSessionPolicy()))
                    && (this.passwordPolicyEntity.equals(that.getPasswordPolicyEntity()))
                    && (this.verificationPolicyMap == null ? that.getOtherPolicy() == null : this.verificationPolicyMap.equals(that.getOtherPolicy()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals: multiply by 1000003, then XOR in the
        // field's hash, using 0 for a null map. Values that are equal under equals therefore hash
        // alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (appCodeConfigMap == null) ? 0 : appCodeConfigMap.hashCode();
        h$ *= 1000003;
        h$ ^= (otpConfigMap == null) ? 0 : otpConfigMap.hashCode();
        h$ *= 1000003;
        h$ ^= passwordPolicyEntity.hashCode();
        h$ *= 1000003;
        h$ ^= (verificationPolicyMap == null) ? 0 : verificationPolicyMap.hashCode();
        return h$;
    }

    /**
     * Collects values through chained setters and checks nothing until build, except in the policy
     * setter. demoConfig fills the OTP map and verifyConfig fills the verification map.
     */
    static final class AccountPolicyEntityBuilder extends AccountPolicyEntity.Builder{
        private Map<String, Object> appCodeConfigMap;
        private Map<String, Object> otpConfigMap;
        private PasswordPolicyEntity passwordPolicyEntity;
        private Map<String, Object> verificationPolicyMap;
        @Override
        public final Builder appCodeConfig(Map<String, Object> appCodeConfigMap) {
            this.appCodeConfigMap = appCodeConfigMap;
            return this;
        }
        @Override
        public final Builder demoConfig(Map<String, Object> otpConfigMap) {
            this.otpConfigMap = otpConfigMap;
            return this;
        }
        @Override
        public final Builder passwordPolicy(PasswordPolicyEntity passwordPolicyEntity) {
            // Rejecting null here reports the caller's mistake at the setter instead of at build
            // time.
            if (passwordPolicyEntity == null) {
                throw new NullPointerException("Null passwordPolicyEntity");
            }
            this.passwordPolicyEntity = passwordPolicyEntity;
            return this;
        }
        @Override
        public final Builder verifyConfig(Map<String, Object> verificationPolicyMap) {
            this.verificationPolicyMap = verificationPolicyMap;
            return this;
        }

        @Override
        public final AccountPolicyEntity build() {
            // Names of unset required properties are appended to this string. If
            // passwordPolicyEntity was never set, the exception reads "Missing required
            // properties: passwordPolicyEntity".
            String missing = "";
            if (this.passwordPolicyEntity == null) {
                missing += " passwordPolicyEntity";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AccountPolicyEntity(this.appCodeConfigMap, this.otpConfigMap, this.passwordPolicyEntity, this.verificationPolicyMap);
        }
    }
}
