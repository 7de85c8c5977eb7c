package com.ralrerix.ushersdk;

import java.util.List;

final class ChangePasswordParamImpl extends ChangePasswordParam {
  private final boolean enabled;
  private final com.google.common.collect.ImmutableList<Character> passwords;
  private final com.google.common.collect.ImmutableList<Character> confirmPasswords;

  private ChangePasswordParamImpl(boolean enabled, com.google.common.collect.ImmutableList<Character> passwords, com.google.common.collect.ImmutableList<Character> confirmPasswords) {
    this.enabled = enabled;
    this.passwords = passwords;
    this.confirmPasswords = confirmPasswords;
  }

  @Override
  boolean isEnabled() {
    return enabled;
  }

  @Override
  com.google.common.collect.ImmutableList<Character> getPasswords() {
    return passwords;
  }

  @Override
  com.google.common.collect.ImmutableList<Character> getConfirmPasswords() {
    return confirmPasswords;
  }

  @Override
  public String toString() {
    return "ChangePasswordParam{"
        + "enabled=" + enabled + ", "
        + "passwords=" + passwords + ", "
        + "confirmPasswords=" + confirmPasswords
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChangePasswordParam) {
      ChangePasswordParam that = (ChangePasswordParam) o;
      return this.enabled == that.isEnabled()
          && (this.passwords == null ? that.getPasswords() == null : this.passwords.equals(that.getPasswords()))
          && (this.confirmPasswords == null ? that.getConfirmPasswords() == null : this.confirmPasswords.equals(that.getConfirmPasswords()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= enabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (passwords == null) ? 0 : passwords.hashCode();
    h *= 1000003;
    h ^= (confirmPasswords == null) ? 0 : confirmPasswords.hashCode();
    return h;
  }

  static final class Builder extends ChangePasswordParam.Builder {
    private Boolean enabled;
    private com.google.common.collect.ImmutableList<Character> passwords;
    private com.google.common.collect.ImmutableList<Character> confirmPasswords;

    Builder() {
    }

    @Override
    public ChangePasswordParam.Builder setPasswords(List<Character> passwords) {
      this.passwords = com.google.common.collect.ImmutableList.copyOf(passwords);
      return this;
    }

    @Override
    public ChangePasswordParam.Builder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public ChangePasswordParam.Builder setConfirmPasswords(List<Character> confirmPasswords) {
      this.confirmPasswords = com.google.common.collect.ImmutableList.copyOf(confirmPasswords);
      return this;
    }

    @Override
    public ChangePasswordParam build() {
      return new ChangePasswordParamImpl(
          this.enabled,
          this.passwords,
          this.confirmPasswords);
    }
  }
}
