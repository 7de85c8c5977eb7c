/*
 * Holds a password policy of five require flags, three int limits, one string and one nullable
 * Boolean as an immutable value. The constructor checks only the string and stores everything else
 * as given. toString, equals and hashCode then walk the ten properties in constructor order. Only
 * allAllowCharacterCheck needs a null branch, because it is the one object field left unchecked.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable password policy. allowSpecialCharacter must be non-null and allAllowCharacterCheck may
 * be null; every other property is a primitive and always present.
 */
abstract class $AutoValue_PasswordPolicyBean extends PasswordPolicyBean {

    /**
     * toString, equals and hashCode follow this parameter order, not the order the fields are
     * declared in.
     */
    $AutoValue_PasswordPolicyBean(boolean requireAlphabeticCharacter, String allowSpecialCharacter, int maximumPasswordLength, int maxPasswordHistory, int minimumPasswordLength, boolean requireLowercaseCharacter, boolean requireNumbers, boolean requireSymbols, Boolean allAllowCharacterCheck, boolean requireUppercaseCharacter) {
        // Primitive parameters cannot be null, so they need no checks.
        this.requireAlphabeticCharacter = requireAlphabeticCharacter;
        // Only allowSpecialCharacter is checked. The ints are stored without range checks, so any
        // value, negative included, is kept as given.
        if (allowSpecialCharacter == null) {
            throw new NullPointerException("Null allowSpecialCharacter");
        }
        this.allowSpecialCharacter = allowSpecialCharacter;
        // Nothing compares the two length limits, so a minimum larger than the maximum is stored
        // unchanged.
        this.maximumPasswordLength = maximumPasswordLength;
        this.maxPasswordHistory = maxPasswordHistory;
        this.minimumPasswordLength = minimumPasswordLength;
        this.requireLowercaseCharacter = requireLowercaseCharacter;
        this.requireNumbers = requireNumbers;
        this.requireSymbols = requireSymbols;
        // Stored without a check, so a null Boolean here is a valid state, and the getter can
        // return null.
        this.allAllowCharacterCheck = allAllowCharacterCheck;
        this.requireUppercaseCharacter = requireUppercaseCharacter;
    }

    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * constructor and the three Object methods fix the order that matters.
     */
    private final boolean requireAlphabeticCharacter;

    @SerializedName("requireAlphabeticCharacter")
    @Override
    boolean isRequireAlphabeticCharacter() {
        return requireAlphabeticCharacter;
    }

    private final boolean requireUppercaseCharacter;

    @SerializedName("requireUppercaseCharacter")
    @Override
    boolean isRequireUppercaseCharacter() {
        return requireUppercaseCharacter;
    }

    private final boolean requireLowercaseCharacter;

    @SerializedName("requireLowercaseCharacter")
    @Override
    boolean isRequireLowercaseCharacter() {
        return requireLowercaseCharacter;
    }

    private final boolean requireNumbers;

    @SerializedName("requireNumbers")
    @Override
    boolean isRequireNumbers() {
        return requireNumbers;
    }

    private final boolean requireSymbols;

    @SerializedName("requireSymbols")
    @Override
    boolean isRequireSymbols() {
        return requireSymbols;
    }

    private final int maximumPasswordLength;

    @SerializedName("maximumPasswordLength")
    @Override
    int getMaximumPasswordLength() {
        return maximumPasswordLength;
    }

    private final int minimumPasswordLength;

    @SerializedName("minimumPasswordLength")
    @Override
    int getMinimumPasswordLength() {
        return minimumPasswordLength;
    }

    private final String allowSpecialCharacter;

    @SerializedName("allowSpecialCharacter")
    @Override
    String getAllowSpecialCharacter() {
        return allowSpecialCharacter;
    }

    private final int maxPasswordHistory;

    @SerializedName("maxPasswordHistory")
    @Override
    int getMaxPasswordHistory() {
        return maxPasswordHistory;
    }

    /**
     * The only nullable field, and the reason equals and hashCode carry null branches for this
     * property alone.
     */
    private final Boolean allAllowCharacterCheck;

    @SerializedName("allAllowCharacterCheck")
    @Override
    Boolean getAllAllowCharacterCheck() {
        return allAllowCharacterCheck;
    }

    @Override
    public String toString() {
        // A null allAllowCharacterCheck prints as "allAllowCharacterCheck=null" through string
        // concatenation.
        return "PasswordPolicyBean{"
                + "requireAlphabeticCharacter=" + requireAlphabeticCharacter + ", "
                + "allowSpecialCharacter=" + allowSpecialCharacter + ", "
                + "maximumPasswordLength=" + maximumPasswordLength + ", "
                + "maxPasswordHistory=" + maxPasswordHistory + ", "
                + "minimumPasswordLength=" + minimumPasswordLength + ", "
                + "requireLowercaseCharacter=" + requireLowercaseCharacter + ", "
                + "requireNumbers=" + requireNumbers + ", "
                + "requireSymbols=" + requireSymbols + ", "
                + "allAllowCharacterCheck=" + allAllowCharacterCheck + ", "
                + "requireUppercaseCharacter=" + requireUppercaseCharacter
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PasswordPolicyBean and reads it through its getters, so it also compares
        // against other subclasses.
        if (o instanceof PasswordPolicyBean) {
            PasswordPolicyBean that = (PasswordPolicyBean) o;
            // Primitives compare with ==. allowSpecialCharacter is never null here, so equals is
            // called on it directly; allAllowCharacterCheck matches only when both are null or
            // both are equal.
            return (this.requireAlphabeticCharacter == that.isRequireAlphabeticCharacter())
                    && (this.allowSpecialCharacter.equals(that.getAllowSpecialCharacter()))
                    && (this.maximumPasswordLength == that.getMaximumPasswordLength())
                    && (this.maxPasswordHistory == that.getMaxPasswordHistory())
                    && (this.minimumPasswordLength == that.getMinimumPasswordLength())
                    && (this.requireLowercaseCharacter == that.isRequireLowercaseCharacter())
                    && (this.requireNumbers == that.isRequireNumbers())
                    && (this.requireSymbols == that.isRequireSymbols())
                    && ((this.allAllowCharacterCheck == null) ? (that.getAllAllowCharacterCheck() == null) : this.allAllowCharacterCheck.equals(that.getAllAllowCharacterCheck()))
                    && (this.requireUppercaseCharacter == that.isRequireUppercaseCharacter());
        }
        // Reached for null and for objects that are not a PasswordPolicyBean.
        return false;
    }

    @Override
    public int hashCode() {
        // With requireAlphabeticCharacter true, the first mix gives 1000003 ^ 1231 = 1001100.
        int h = 1;
        h *= 1000003;
        // Booleans hash as 1231 or 1237, the same values Boolean.hashCode gives. Ints are mixed in
        // as their own value: with maximumPasswordLength 20 that step is h = h * 1000003 ^ 20. A
        // null allAllowCharacterCheck adds 0.
        h ^= this.requireAlphabeticCharacter ? 1231 : 1237;
        h *= 1000003;
        h ^= this.allowSpecialCharacter.hashCode();
        h *= 1000003;
        h ^= this.maximumPasswordLength;
        h *= 1000003;
        h ^= this.maxPasswordHistory;
        h *= 1000003;
        h ^= this.minimumPasswordLength;
        h *= 1000003;
        h ^= this.requireLowercaseCharacter ? 1231 : 1237;
        h *= 1000003;
        h ^= this.requireNumbers ? 1231 : 1237;
        h *= 1000003;
        h ^= this.requireSymbols ? 1231 : 1237;
        h *= 1000003;
        // The 0 for null matches equals, which treats two null values as equal, so such objects
        // still hash alike.
        h ^= (allAllowCharacterCheck == null) ? 0 : this.allAllowCharacterCheck.hashCode();
        h *= 1000003;
        h ^= this.requireUppercaseCharacter ? 1231 : 1237;
        // Every int and boolean feeds the hash, so two policies that differ in a single limit
        // usually hash differently.
        return h;
    }

}
