/*
 * Immutable password policy. It holds a name, minimum and maximum length, a minimum digit count,
 * an active flag, flags for required upper case, lower case, digit and symbol characters, and
 * whether reuse is allowed. It is created through the builder or read from JSON by the Gson
 * adapter from typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class PasswordPolicyEntity {

    /**
     * The package-private constructor limits subclasses to this package, where the generated
     * implementation lives.
     */
    PasswordPolicyEntity() {}

    /**
     * Every setter returns the builder for chaining, and build produces the immutable policy.
     */
    public static abstract class Builder {
        public abstract Builder setName(String value);

        /**
         * The lengths and digit count are primitive ints and the flags are primitive booleans, so
         * unlike the String name they can never be null.
         */
        public abstract Builder setMinLength(int value);

        public abstract Builder setMaxLength(int value);

        public abstract Builder setActive(boolean value);

        public abstract Builder setMinDigits(int value);

        public abstract Builder setRequireUpper(boolean value);

        public abstract Builder setRequireLower(boolean value);

        public abstract Builder setRequireDigit(boolean value);

        public abstract Builder setRequireSymbol(boolean value);

        public abstract Builder setAllowReuse(boolean value);

        abstract public PasswordPolicyEntity build();
    }

    /**
     * Returns the generated adapter that maps this policy to and from JSON with the given Gson
     * instance.
     */
    static TypeAdapter<PasswordPolicyEntity> typeAdapter(Gson gson) {
        return new AutoValue_PasswordPolicyEntity.GsonTypeAdapter(gson);
    }

    public abstract String getName();

    public abstract int getMinLength();

    public abstract int getMaxLength();

    public abstract boolean isActive();

    public abstract int getMinDigits();

    public abstract boolean isRequireUpper();

    public abstract boolean isRequireLower();

    public abstract boolean isRequireDigit();

    public abstract boolean isRequireSymbol();

    public abstract boolean isAllowReuse();

    /**
     * Instances are built with $AutoValue_PasswordPolicyEntity's builder.
     */
    public static Builder builder() {
        return new $AutoValue_PasswordPolicyEntity.PasswordPolicyEntityBuilder();
    }
}
