/*
 * Carries a required password policy and three optional configuration maps as an immutable value
 * behind the accessors of SystemAccountPolicyDto.Data. Only passwordPolicy is null-checked; the
 * verification, OTP and app-code maps may be null, so equals, hashCode and toString each treat a
 * null map as its own value rather than failing.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * Contains the password policy config and the app level config.
 */
abstract class PolicyConfigData extends SystemAccountPolicyDto.Data {

    private final PasswordPolicyBean passwordPolicy;
    private final Map<String, Object> verificationPolicy;
    private final Map<String, Object> otpConfig;
    private final Map<String, Object> appCodeConfig;

    /**
     * A null passwordPolicy throws NullPointerException before any field is set; the maps are kept
     * as the references passed in, so later changes a caller makes to those maps show through the
     * accessors and in equals and hashCode.
     */
    PolicyConfigData(PasswordPolicyBean passwordPolicy,
                     Map<String, Object> verificationPolicy,
                     Map<String, Object> otpConfig,
                     Map<String, Object> appCodeConfig) {
        if (passwordPolicy == null) {
            throw new NullPointerException("Null passwordPolicy");
        }
        this.passwordPolicy = passwordPolicy;
        this.verificationPolicy = verificationPolicy;
        this.otpConfig = otpConfig;
        this.appCodeConfig = appCodeConfig;
    }

    /**
     * Return password policy.
     *
     * @return password policy.
     */
    @SerializedName("passwordPolicy")
    @Override
    public final PasswordPolicyBean passwordPolicy() {
        return passwordPolicy;
    }

    /**
     * Return appcode config.
     *
     * @return appcode config.
     */
    @SerializedName("appcodeConfig")
    @Override
    Map<String, Object> appCodeConfig() {
        return appCodeConfig;
    }

    /**
     * Return otp policy.
     *
     * @return otp policy.
     */
    @SerializedName("otpConfig")
    @Override
    Map<String, Object> otpConfig() {
        return otpConfig;
    }

    /**
     * Return verification policy.
     *
     * @return verification policy.
     */
    @SerializedName("verificationPolicy")
    @Override
    Map<String, Object> verificationPolicy() {
        return verificationPolicy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SystemAccountPolicyDto.Data) {
            SystemAccountPolicyDto.Data other = (SystemAccountPolicyDto.Data) o;
            if (passwordPolicy.equals(other.passwordPolicy())) {
                // Each map is compared so that a null map matches only a null map on the other
                // side; e.g. null against an empty map is not equal, while two maps with the same
                // entries are equal through Map.equals.
                if (verificationPolicy == null ? other.verificationPolicy() == null
                        : verificationPolicy.equals(other.verificationPolicy())) {
                    if (otpConfig == null ? other.otpConfig() == null : otpConfig.equals(other.otpConfig())) {
                        if (appCodeConfig == null ? other.appCodeConfig() == null
                                : appCodeConfig.equals(other.appCodeConfig())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = (passwordPolicy.hashCode() ^ 0xf4243) * 1000003;
        // A null map contributes 0 before the multiply, so a null map and an empty map (whose
        // Map.hashCode is also 0) hash alike even though equals tells them apart, which is allowed
        // since only equal objects need equal hashes.
        hash = (hash ^ (verificationPolicy == null ? 0 : verificationPolicy.hashCode())) * 1000003;
        hash = (hash ^ (otpConfig == null ? 0 : otpConfig.hashCode())) * 1000003;
        return hash ^ (appCodeConfig != null ? appCodeConfig.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The output labels add a Map suffix to the three map fields, e.g. verificationPolicyMap,
        // so text built from this method does not use the accessor names.
        return "Data{passwordPolicy=" + passwordPolicy + ", verificationPolicyMap=" + verificationPolicy
                + ", otpConfigMap=" + otpConfig + ", appCodeConfigMap=" + appCodeConfig + "}";
    }
}
