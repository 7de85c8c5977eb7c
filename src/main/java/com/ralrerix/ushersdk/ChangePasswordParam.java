/*
 * Abstract value holding an enabled flag and two character lists, a password and its confirmation,
 * exposed as Guava ImmutableLists. builder() returns the ChangePasswordParamImpl builder, whose
 * setters take plain Lists and whose build produces the value.
 */
package com.ralrerix.ushersdk;

import java.util.List;

public abstract class ChangePasswordParam {
    public static ChangePasswordParam.Builder builder() {
        return new ChangePasswordParamImpl.Builder();
    }

    abstract boolean isEnabled();

    abstract com.google.common.collect.ImmutableList<Character> getPasswords();

    abstract com.google.common.collect.ImmutableList<Character> getConfirmPasswords();

    public abstract static class Builder {
        /**
         * The setters accept any List, while the getters are typed as ImmutableList.
         */
        public abstract ChangePasswordParam.Builder setPasswords(List<Character> passwords);

        public abstract ChangePasswordParam.Builder setEnabled(final boolean enabled);

        public abstract ChangePasswordParam build();

        public abstract ChangePasswordParam.Builder setConfirmPasswords(List<Character> confirmPasswords);
    }
}
