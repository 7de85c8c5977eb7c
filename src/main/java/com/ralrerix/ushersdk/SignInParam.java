/*
 * Carries sign-in input: a user id, a stay-signed-in flag and the password as an immutable
 * character list, built through SignInParamImpl.Builder.
 */
package com.ralrerix.ushersdk;

import com.google.common.collect.ImmutableList;
import java.util.List;

public abstract class SignInParam {

  public static Builder builder() {
    return new SignInParamImpl.Builder();
  }

  abstract String getUserId();

  abstract boolean getStaySignedIn();

  abstract ImmutableList<Character> getPassword();

  public abstract static class Builder {

    /**
     * The password can be given as a String here or as characters through setCharacters; the
     * getter returns characters.
     */
    public abstract Builder setPassword(String password);

    public abstract Builder setStaySignedIn(boolean staySignedIn);

    public abstract Builder setCharacters(List<Character> characterList);

    public abstract SignInParam build();
  }
}
