/*
 * Pairs a SignUpParam with an auto sign-in flag. Instances come from the builder returned by
 * builder(), and the package-private Builder constructor keeps Builder subclasses inside this
 * package.
 */
package com.ralrerix.ushersdk;

public abstract class SignUpAndSignInParam {

    public static Builder builder() {

        return new SignUpAndSignInParamImpl.Builder();
    }

    public abstract SignUpParam getSignUpParam();

    public abstract boolean isAutoSignIn();

    public abstract static class Builder {

        Builder() {}

        public abstract Builder setAutoSignIn(boolean param);
        public abstract Builder setSignUpParam(SignUpParam signUpParam);

        public abstract SignUpAndSignInParam build();
    }
}
