/*
 * Account policy value holding a typed password policy plus three free-form policy maps, built
 * only through the Builder and turned into JSON by the generated adapter from typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import java.util.Map;

public abstract class AccountPolicyEntity {

    static TypeAdapter<AccountPolicyEntity> typeAdapter(Gson gson) {
        return new AutoValue_AccountPolicyEntity.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new AccountPolicyEntityValue.AccountPolicyEntityBuilder();
    }

    public abstract PasswordPolicyEntity getPasswordPolicyEntity();

    public abstract Map<String, Object> getPasswordPolicy();

    public abstract Map<String, Object> getOtherPolicy();

    public abstract Map<String, Object> getSessionPolicy();

    public abstract static class Builder {
        /**
         * The package-private constructor limits Builder subclasses to this package.
         */
        Builder() {}

        public abstract Builder passwordPolicy(PasswordPolicyEntity passwordPolicyEntity);
        /**
         * The builder method names do not match the getter names; which getter each of these three
         * maps ends up behind is decided by the concrete AccountPolicyEntityValue builder.
         */
        public abstract Builder appCodeConfig(Map<String, Object> passwordPolicy);
        public abstract Builder verifyConfig(Map<String, Object> otherPolicy);
        public abstract Builder demoConfig(Map<String, Object> sessionPolicy);
        public abstract AccountPolicyEntity build();
    }
}
