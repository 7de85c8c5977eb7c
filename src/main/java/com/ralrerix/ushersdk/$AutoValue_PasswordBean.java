/*
 * Records the outcome of a password change: whether it happened, as a plain boolean, and three
 * nullable Boolean checks for the history policy, the password policy and the old-password
 * verification. The values are fixed at construction with no null checks. equals, hashCode and
 * toString cover all four in the same order.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PasswordBean extends PasswordBean {

    /**
     * Any of the three Boolean arguments may be null, which equals and hashCode keep distinct from
     * false.
     */
    $AutoValue_PasswordBean(boolean isPasswordChanged, Boolean isPasswordHistoryPolicyMet, Boolean isPasswordPolicyMet, Boolean isOldPasswordVerified) {
        this.passwordChanged = isPasswordChanged;
        this.passwordHistoryPolicyMet = isPasswordHistoryPolicyMet;
        this.passwordPolicyMet = isPasswordPolicyMet;
        this.oldPasswordVerified = isOldPasswordVerified;
    }

    private final boolean passwordChanged;

    @SerializedName("isPasswordChanged")
    @Override
    boolean isPasswordChanged() {
        return passwordChanged;
    }

    private final Boolean passwordHistoryPolicyMet;

    @SerializedName("isPasswordHistoryPolicyMet")
    @Override
    Boolean isPasswordHistoryPolicyMet() {
        return passwordHistoryPolicyMet;
    }

    private final Boolean passwordPolicyMet;

    @SerializedName("isPasswordPolicyMet")
    @Override
    Boolean isPasswordPolicyMet() {
        return passwordPolicyMet;
    }

    private final Boolean oldPasswordVerified;

    @SerializedName("isOldPasswordVerified")
    @Override
    Boolean isOldPasswordVerified() {
        return oldPasswordVerified;
    }

    @Override
    public String toString() {
        // The labels use the is-prefixed names, although the fields drop that prefix.
        return "PasswordBean{"
                + "isPasswordChanged=" + passwordChanged + ", "
                + "isPasswordHistoryPolicyMet=" + passwordHistoryPolicyMet + ", "
                + "isPasswordPolicyMet=" + passwordPolicyMet + ", "
                + "isOldPasswordVerified=" + oldPasswordVerified
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PasswordBean) {
            PasswordBean that = (PasswordBean) o;
            // The primitive is compared with ==. Each Boolean is compared null-safely, so null
            // matches only null and never false.
            return (this.passwordChanged == that.isPasswordChanged())
                    && ((this.passwordHistoryPolicyMet == null) ? (that.isPasswordHistoryPolicyMet() == null) : this.passwordHistoryPolicyMet.equals(that.isPasswordHistoryPolicyMet()))
                    && ((this.passwordPolicyMet == null) ? (that.isPasswordPolicyMet() == null) : this.passwordPolicyMet.equals(that.isPasswordPolicyMet()))
                    && ((this.oldPasswordVerified == null) ? (that.isOldPasswordVerified() == null) : this.oldPasswordVerified.equals(that.isOldPasswordVerified()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the primitive
        // mixes in the same way a boxed value would.
        h ^= this.passwordChanged ? 1231 : 1237;
        h *= 1000003;
        // A null Boolean contributes 0, unlike false, which contributes 1237.
        h ^= (passwordHistoryPolicyMet == null) ? 0 : this.passwordHistoryPolicyMet.hashCode();
        h *= 1000003;
        h ^= (passwordPolicyMet == null) ? 0 : this.passwordPolicyMet.hashCode();
        h *= 1000003;
        h ^= (oldPasswordVerified == null) ? 0 : this.oldPasswordVerified.hashCode();
        return h;
    }

}
