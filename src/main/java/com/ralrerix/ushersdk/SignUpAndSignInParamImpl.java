/*
 * Pairs a SignUpParam with an auto sign-in flag in an immutable value built by the nested Builder.
 * isAutoSignIn reads the staySignedIn field that setAutoSignIn fills, and build succeeds only
 * after both properties are set.
 */
package com.ralrerix.ushersdk;

final class SignUpAndSignInParamImpl extends SignUpAndSignInParam {

  private final SignUpParam signUpParam;
  private final boolean staySignedIn;

  private SignUpAndSignInParamImpl(SignUpParam signUpParam, boolean staySignedIn) {
    this.signUpParam = signUpParam;
    this.staySignedIn = staySignedIn;
  }

  @Override final public SignUpParam getSignUpParam() {
    return signUpParam;
  }

  @Override final public boolean isAutoSignIn() {
    return staySignedIn;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpAndSignInParam) {
      SignUpAndSignInParam that = (SignUpAndSignInParam) o;
      // Delegates to SignUpParam.equals for the nested value, so equality depends on that type's
      // rules.
      return signUpParam.equals(that.getSignUpParam()) && staySignedIn == that.isAutoSignIn();
    }
    return false;
  }

  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= signUpParam.hashCode();
    h *= 1000003;
    h ^= staySignedIn ? 1231 : 1237;
    return h;
  }

  @Override public final String toString() {
    return "SignUpAndSignInParam{signUpParam=" + signUpParam + ", staySignedIn=" + staySignedIn + "}";
  }

  static final class Builder extends SignUpAndSignInParam.Builder {
    private SignUpParam signUpParam;
    /**
     * Boxed so an unset flag stays null and build can reject it rather than default to false.
     */
    private Boolean staySignedIn;

    @Override public final SignUpAndSignInParam.Builder setSignUpParam(SignUpParam signUpParam) {
      if (signUpParam == null) {
        throw new NullPointerException("Null signUpParam");
      }
      this.signUpParam = signUpParam;
      return this;
    }

    @Override public final SignUpAndSignInParam.Builder setAutoSignIn(boolean staySignedIn) {
      this.staySignedIn = staySignedIn;
      return this;
    }

    @Override public final SignUpAndSignInParam build() {
      String missing = "";
      // With only setSignUpParam called, build throws "Missing required properties: staySignedIn".
      if (signUpParam == null) {
        missing += " signUpParam";
      }
      if (staySignedIn == null) {
        missing += " staySignedIn";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes staySignedIn here, after the check above has ruled out null.
      return new SignUpAndSignInParamImpl(signUpParam, staySignedIn);
    }
  }
}
