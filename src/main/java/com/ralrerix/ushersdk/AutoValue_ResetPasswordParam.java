/*
 * Holds an immutable password-reset request: a required passwordReset flag, an optional list of
 * characters, a password and an app id, built through the nested Builder. The Builder stores a
 * boxed flag so it can tell "never set" apart from false, and build() fails until the flag is set;
 * the other three may stay null. The character list is copied into an ImmutableList when set, so
 * the built value cannot be changed through the caller's list. equals and hashCode cover all four
 * fields.
 */
package com.ralrerix.ushersdk;

import com.google.common.collect.ImmutableList;
import java.util.List;

final class AutoValue_ResetPasswordParam extends ResetPasswordParam {
  /**
   * Primitive here because build() guarantees it was set; the Builder holds it boxed.
   */
  private final boolean passwordReset;
  private final ImmutableList<Character> characters;
  private final String password;
  private final String appId;

  private AutoValue_ResetPasswordParam(boolean passwordReset, ImmutableList<Character> characters, String password, String appId) {
    this.passwordReset = passwordReset;
    this.characters = characters;
    this.password = password;
    this.appId = appId;
  }

  @Override
  boolean isPasswordReset() {
    return passwordReset;
  }

  @Override
  ImmutableList<Character> getCharacters() {
    return characters;
  }

  @Override
  String getPassword() {
    return password;
  }

  @Override
  String getAppId() {
    return appId;
  }

  @Override
  public String toString() {
    return "ResetPasswordParam{"
        + "passwordReset=" + passwordReset + ", "
        + "characters=" + characters + ", "
        + "password=" + password + ", "
        + "appId=" + appId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResetPasswordParam) {
      ResetPasswordParam that = (ResetPasswordParam) o;
      // Compares the flag directly and the other fields null-safely, reading the other object
      // through its getters so any ResetPasswordParam subclass can match.
      return this.passwordReset == that.isPasswordReset()
          && (this.characters == null ? that.getCharacters() == null : this.characters.equals(that.getCharacters()))
          && (this.password == null ? that.getPassword() == null : this.password.equals(that.getPassword()))
          && (this.appId == null ? that.getAppId() == null : this.appId.equals(that.getAppId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag changes
    // h even though it is a primitive.
    h ^= passwordReset ? 1231 : 1237;
    h *= 1000003;
    h ^= (characters == null) ? 0 : characters.hashCode();
    h *= 1000003;
    h ^= (password == null) ? 0 : password.hashCode();
    h *= 1000003;
    h ^= (appId == null) ? 0 : appId.hashCode();
    return h;
  }

  static final class Builder extends ResetPasswordParam.Builder {
    /**
     * Boxed so that null means "never set"; build() requires it.
     */
    private Boolean passwordReset;
    private ImmutableList<Character> characters;
    private String password;
    private String appId;

    Builder() {
    }

    @Override
    public ResetPasswordParam.Builder setPassword(String password) {
      this.password = password;
      return this;
    }

    @Override
    public ResetPasswordParam.Builder setCharacters(List<Character> characters) {
      // ImmutableList.copyOf takes a snapshot, so later changes to the caller's list do not reach
      // the built value; it throws NullPointerException for a null list or a null element.
      this.characters = com.google.common.collect.ImmutableList.copyOf(characters);
      return this;
    }

    @Override
    public ResetPasswordParam.Builder setPasswordReset(boolean passwordReset) {
      this.passwordReset = passwordReset;
      return this;
    }

    @Override
    public ResetPasswordParam.Builder setAppId(String appId) {
      this.appId = appId;
      return this;
    }

    @Override
    public ResetPasswordParam build() {
      // Only the flag is checked; characters, password and appId may still be null in the built
      // instance.
      if (this.passwordReset == null) {
        throw new IllegalStateException("Missing required properties: passwordReset");
      }
      return new AutoValue_ResetPasswordParam(
          this.passwordReset,
          this.characters,
          this.password,
          this.appId);
    }
  }
}
