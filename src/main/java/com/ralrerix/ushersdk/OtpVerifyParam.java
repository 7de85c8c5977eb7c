/*
 * Immutable input for verifying an OTP: the recipient, its type, the purpose and the code that was
 * entered, built through the builder from builder(). The getters are package-private, so the
 * values are read only inside this package.
 */
package com.ralrerix.ushersdk;

public abstract class OtpVerifyParam {
    public static Builder builder() {
        return new AutoValue_OtpVerifyParam.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setRecipient(String recipient);

        public abstract Builder setRecipientType(RecipientType recipientType);

        public abstract Builder setPurpose(OtpPurpose purpose);

        public abstract Builder setCode(String code);

        public abstract OtpVerifyParam build();
    }

    abstract String getRecipient();

    abstract RecipientType getRecipientType();

    abstract OtpPurpose getPurpose();

    abstract String getCode();
}
