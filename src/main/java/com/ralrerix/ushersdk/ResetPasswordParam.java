/*
 * Holds the caller's reset-password input: the password as a String and as a character list, a
 * reset flag and the app id, built through the nested Builder.
 */
package com.ralrerix.ushersdk;

import com.google.common.collect.ImmutableList;
import java.util.List;

public abstract class ResetPasswordParam {

  /**
   * Package-private constructors here and on Builder keep subclasses inside this package.
   */
  ResetPasswordParam() {}

  public static Builder builder() {
    return new AutoValue_ResetPasswordParam.Builder();
  }

  abstract boolean isPasswordReset();

  abstract ImmutableList<Character> getCharacters();

  abstract String getPassword();

  abstract String getAppId();

  public abstract static class Builder {

    Builder() {}

    public abstract Builder setPassword(String password);

    /**
     * Accepts any List, while the getter exposes an ImmutableList.
     */
    public abstract Builder setCharacters(List<Character> characterList);

    public abstract Builder setPasswordReset(boolean isPasswordReset);

    public abstract Builder setAppId(String appId);

    public abstract ResetPasswordParam build();
  }
}
