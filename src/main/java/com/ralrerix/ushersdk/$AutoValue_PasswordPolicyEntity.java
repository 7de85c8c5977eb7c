/*
 * Holds a password policy of seven flags, three ints and a name as an immutable value, built
 * through PasswordPolicyEntityBuilder. The builder stores each setter's value in boxed fields and
 * fails in build unless all ten are set. The constructor then places the values into fields by
 * position. The public getters read the same fields, so each value comes back under the name it
 * was set with. toString and the builder's error text use the field names rather than the getter
 * names, so the same value shows up under different names there.
 */
package com.ralrerix.ushersdk;

/**
 * Immutable policy built through PasswordPolicyEntityBuilder. name is the only object property and
 * is required; allAllowCharacterCheck is a primitive here and can never be null.
 */
abstract class $AutoValue_PasswordPolicyEntity extends PasswordPolicyEntity {

    /**
     * Parameters go to fields by position. requireUpper goes to requireAlphabeticCharacter, name
     * to allowSpecialCharacter, minLength to maxPasswordHistory, minDigits to
     * minimumPasswordLength, active to allAllowCharacterCheck and allowReuse to
     * requireUppercaseCharacter. The getters read the same fields back, so values round-trip under
     * the parameter names.
     */
    $AutoValue_PasswordPolicyEntity(boolean requireUpper, String name, int maxLength, int minLength, int minDigits, boolean requireLower, boolean requireDigit, boolean requireSymbol, boolean active, boolean allowReuse) {
        // The flag set through setRequireUpper lands in this field and is read back by
        // isRequireUpper.
        this.requireAlphabeticCharacter = requireUpper;
        if (name == null) {
            // The exception names the field that receives name, not the parameter, so a null name
            // reads "Null allowSpecialCharacter".
            throw new NullPointerException("Null allowSpecialCharacter");
        }
        this.allowSpecialCharacter = name;
        this.maximumPasswordLength = maxLength;
        // No range check applies. The value given for minLength is stored here and returned
        // unchanged by getMinLength.
        this.maxPasswordHistory = minLength;
        this.minimumPasswordLength = minDigits;
        this.requireLowercaseCharacter = requireLower;
        this.requireNumbers = requireDigit;
        this.requireSymbols = requireSymbol;
        // Because this field is a primitive, isActive always returns true or false, unlike the
        // nullable Boolean of the same name in PasswordPolicyBean.
        this.allAllowCharacterCheck = active;
        this.requireUppercaseCharacter = allowReuse;
    }

    /**
     * Field names differ from getter names, and toString uses the field names. A maintainer
     * tracing a value must follow the positional mapping in the constructor.
     */
    private final boolean requireAlphabeticCharacter;

    /**
     * The getters are public, unlike those of PasswordPolicyBean. Each one returns the field its
     * parameter was stored in.
     */
    @Override
    public boolean isRequireUpper() {
        return requireAlphabeticCharacter;
    }

    private final boolean requireUppercaseCharacter;

    @Override
    public boolean isAllowReuse() {
        return requireUppercaseCharacter;
    }

    private final boolean requireLowercaseCharacter;

    @Override
    public boolean isRequireLower() {
        return requireLowercaseCharacter;
    }

    private final boolean requireNumbers;

    @Override
    public boolean isRequireDigit() {
        return requireNumbers;
    }

    private final boolean requireSymbols;

    @Override
    public boolean isRequireSymbol() {
        return requireSymbols;
    }

    private final int maximumPasswordLength;

    @Override
    public int getMaxLength() {
        return maximumPasswordLength;
    }

    private final int minimumPasswordLength;

    @Override
    public int getMinDigits() {
        return minimumPasswordLength;
    }

    private final String allowSpecialCharacter;

    @Override
    public String getName() {
        return allowSpecialCharacter;
    }

    private final int maxPasswordHistory;

    @Override
    public int getMinLength() {
        return maxPasswordHistory;
    }

    /**
     * A primitive boolean, so the false default cannot stand for "not set" here. That distinction
     * lives only in the builder's boxed field.
     */
    private final boolean allAllowCharacterCheck;

    @Override
    public boolean isActive() {
        return allAllowCharacterCheck;
    }

    @Override
    public String toString() {
        // Prints field names, so the value from getName appears as allowSpecialCharacter=... and
        // the value from getMinLength appears as maxPasswordHistory=....
        return "PasswordPolicyEntity{"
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
        // Reads the other object only through its public getters, so any PasswordPolicyEntity
        // implementation can be compared.
        if (o instanceof PasswordPolicyEntity) {
            PasswordPolicyEntity that = (PasswordPolicyEntity) o;
            // Compares with any PasswordPolicyEntity through its public getters, pairing each
            // field with the getter that returns it in this class.
            return (this.requireAlphabeticCharacter == that.isRequireUpper())
                    && (this.allowSpecialCharacter.equals(that.getName()))
                    && (this.maximumPasswordLength == that.getMaxLength())
                    && (this.maxPasswordHistory == that.getMinLength())
                    && (this.minimumPasswordLength == that.getMinDigits())
                    && (this.requireLowercaseCharacter == that.isRequireLower())
                    && (this.requireNumbers == that.isRequireDigit())
                    && (this.requireSymbols == that.isRequireSymbol())
                    && (this.allAllowCharacterCheck == that.isActive())
                    && (this.requireUppercaseCharacter == that.isAllowReuse());
        }
        // Reached for null and for objects of any other type.
        return false;
    }

    @Override
    public int hashCode() {
        // Same fold as PasswordPolicyBean, except allAllowCharacterCheck is a primitive and always
        // adds 1231 or 1237, never 0.
        int h = 1;
        // Integer overflow in the multiply wraps silently, as in the other value classes.
        h *= 1000003;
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
        // With isActive true this step mixes in 1231. Leaving it false mixes in 1237, so the two
        // states hash differently.
        h ^= this.allAllowCharacterCheck ? 1231 : 1237;
        h *= 1000003;
        h ^= this.requireUppercaseCharacter ? 1231 : 1237;
        return h;
    }

    /**
     * Boxed types let null mean "not set". Primitive setters cannot pass null, so only setName
     * needs a null check.
     */
    static final class PasswordPolicyEntityBuilder extends Builder {
        /**
         * Each boxed field pairs with one setter through the same mapping the constructor uses.
         * For example, setMinLength writes maxPasswordHistory and setAllowReuse writes
         * requireUppercaseCharacter.
         */
        private Boolean requireAlphabeticCharacter;
        private Boolean requireUppercaseCharacter;
        private Boolean requireLowercaseCharacter;
        private Boolean requireNumbers;
        private Boolean requireSymbols;
        private Integer maximumPasswordLength;
        private Integer minimumPasswordLength;
        private String allowSpecialCharacter;
        private Integer maxPasswordHistory;
        private Boolean allAllowCharacterCheck;
        /**
         * Package-private, so builders are created only from within this package.
         */
        PasswordPolicyEntityBuilder() {
        }
        /**
         * Every setter returns this for chaining; calling one twice keeps the last value.
         */
        @Override
        public Builder setRequireUpper(boolean requireUpper) {
            // Autoboxing stores a non-null Boolean, which clears this property's "missing" state
            // in build.
            this.requireAlphabeticCharacter = requireUpper;
            return this;
        }
        @Override
        public Builder setAllowReuse(boolean allowReuse) {
            this.requireUppercaseCharacter = allowReuse;
            return this;
        }
        @Override
        public Builder setRequireLower(boolean requireLower) {
            this.requireLowercaseCharacter = requireLower;
            return this;
        }
        @Override
        public Builder setRequireDigit(boolean requireDigit) {
            this.requireNumbers = requireDigit;
            return this;
        }
        @Override
        public Builder setRequireSymbol(boolean requireSymbol) {
            this.requireSymbols = requireSymbol;
            return this;
        }
        @Override
        public Builder setMaxLength(int maxLength) {
            this.maximumPasswordLength = maxLength;
            return this;
        }
        @Override
        public Builder setMinDigits(int minDigits) {
            this.minimumPasswordLength = minDigits;
            return this;
        }
        @Override
        public Builder setName(String name) {
            if (name == null) {
                // Uses the same field-named message as the constructor, so a null name reads "Null
                // allowSpecialCharacter" from either path.
                throw new NullPointerException("Null allowSpecialCharacter");
            }
            this.allowSpecialCharacter = name;
            return this;
        }
        @Override
        public Builder setMinLength(int minLength) {
            // The value is stored in maxPasswordHistory, which build reports by that name if it is
            // missing.
            this.maxPasswordHistory = minLength;
            return this;
        }
        @Override
        public Builder setActive(boolean active) {
            this.allAllowCharacterCheck = active;
            return this;
        }
        @Override
        public PasswordPolicyEntity build() {
            // All ten properties are required, booleans included, and are reported by field name
            // in check order. Leaving out setMinLength and setActive gives "Missing required
            // properties: maxPasswordHistory allAllowCharacterCheck".
            String missing = "";
            // Check order follows constructor order, not setter or field-declaration order.
            if (this.requireAlphabeticCharacter == null) {
                missing += " requireAlphabeticCharacter";
            }
            if (this.allowSpecialCharacter == null) {
                missing += " allowSpecialCharacter";
            }
            if (this.maximumPasswordLength == null) {
                missing += " maximumPasswordLength";
            }
            if (this.maxPasswordHistory == null) {
                missing += " maxPasswordHistory";
            }
            if (this.minimumPasswordLength == null) {
                missing += " minimumPasswordLength";
            }
            if (this.requireLowercaseCharacter == null) {
                missing += " requireLowercaseCharacter";
            }
            if (this.requireNumbers == null) {
                missing += " requireNumbers";
            }
            if (this.requireSymbols == null) {
                missing += " requireSymbols";
            }
            if (this.allAllowCharacterCheck == null) {
                missing += " allAllowCharacterCheck";
            }
            if (this.requireUppercaseCharacter == null) {
                missing += " requireUppercaseCharacter";
            }
            if (!missing.isEmpty()) {
                // The message lists field names, not setter names, so a missing setRequireUpper
                // call appears as requireAlphabeticCharacter.
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The check above guarantees no boxed value is null, so unboxing into the constructor
            // cannot throw. Argument order must match the constructor's positional mapping.
            return new AutoValue_PasswordPolicyEntity(
                    this.requireAlphabeticCharacter,
                    this.allowSpecialCharacter,
                    this.maximumPasswordLength,
                    this.maxPasswordHistory,
                    this.minimumPasswordLength,
                    this.requireLowercaseCharacter,
                    this.requireNumbers,
                    this.requireSymbols,
                    this.allAllowCharacterCheck,
                    this.requireUppercaseCharacter);
        }
    }

}
