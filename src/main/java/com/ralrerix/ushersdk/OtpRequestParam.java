/*
 * Immutable caller input for requesting an OTP: the purpose, the recipient address and the
 * recipient type, created through the builder from builder(). The getters are package-private, so
 * only classes in this package can read the values.
 */
package com.ralrerix.ushersdk;

public abstract class OtpRequestParam {

    public static Builder builder() {
        return new AutoValue_OtpRequestParam.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setPurpose(OtpPurpose purpose);

        public abstract Builder setRecipient(String recipient);

        public abstract Builder setRecipientType(RecipientType type);

        public abstract OtpRequestParam build();
    }

    abstract String getRecipient();

    abstract RecipientType getRecipientType();

    abstract OtpPurpose getPurpose();
}
