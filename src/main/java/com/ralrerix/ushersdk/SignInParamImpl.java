/*
 * Holds sign-in parameters as an immutable value that only the nested Builder creates: the
 * password as an immutable character list, a user id and a stay-signed-in flag. build requires all
 * three, and equals and hashCode compare all three through the base type's getters.
 */
package com.ralrerix.ushersdk;

import java.util.List;

final class SignInParamImpl extends SignInParam {

  private final com.google.common.collect.ImmutableList<Character> password;
  private final String userId;
  private final boolean staySignedIn;

  private SignInParamImpl(com.google.common.collect.ImmutableList<Character> password, String userId, boolean staySignedIn) {
    this.password = password;
    this.userId = userId;
    this.staySignedIn = staySignedIn;
  }

  @Override final com.google.common.collect.ImmutableList<Character> getPassword() {
    return password;
  }

  @Override final boolean getStaySignedIn() {
    return staySignedIn;
  }

  @Override final String getUserId() {
    return userId;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignInParam) {
      SignInParam that = (SignInParam) o;
      return password.equals(that.getPassword())
          && userId.equals(that.getUserId())
          && staySignedIn == that.getStaySignedIn();
    }
    return false;
  }

  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= password.hashCode();
    h *= 1000003;
    h ^= userId.hashCode();
    h *= 1000003;
    // Adds 1231 for true and 1237 for false, after the two field hashes have gone through the
    // 1000003 multiply-and-XOR steps.
    h ^= staySignedIn ? 1231 : 1237;
    return h;
  }

  @Override public final String toString() {
    return "SignInParam{password=" + password + ", userId=" + userId + ", staySignedIn=" + staySignedIn + "}";
  }

  static final class Builder extends SignInParam.Builder {

    private com.google.common.collect.ImmutableList<Character> password;
    private String userId;
    /**
     * Boxed so build can report an unset flag, which a default of false would hide.
     */
    private Boolean staySignedIn;

    /**
     * Stores its argument as userId and throws NullPointerException on null. The password
     * characters are set only through setCharacters.
     */
    @Override public final SignInParam.Builder setPassword(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }

    @Override public final SignInParam.Builder setCharacters(List<Character> password) {
      // ImmutableList.copyOf takes a snapshot, so later edits to the caller's list have no effect.
      // It throws NullPointerException for a null list or a null element.
      this.password = com.google.common.collect.ImmutableList.copyOf(password);
      return this;
    }

    @Override public final SignInParam.Builder setStaySignedIn(boolean staySignedIn) {
      this.staySignedIn = staySignedIn;
      return this;
    }

    @Override public final SignInParam build() {
      String missing = "";
      if (password == null) {
        missing += " password";
      }
      if (userId == null) {
        missing += " userId";
      }
      if (staySignedIn == null) {
        missing += " staySignedIn";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new SignInParamImpl(password, userId, staySignedIn);
    }
  }
}
