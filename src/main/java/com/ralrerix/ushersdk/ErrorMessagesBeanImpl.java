/*
 * Immutable pair of a version string and a map of message strings, either of which may be null,
 * with null-aware equals and hashCode over both.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

abstract class ErrorMessagesBeanImpl extends ErrorMessagesBean {

    /**
     * Keeps the caller's map reference itself, not a copy, so later changes to that map show
     * through getErrorMessages, equals and hashCode.
     */
    ErrorMessagesBeanImpl(String version, Map<String, String> errorMessages) {
        this.version = version;
        this.errorMessages = errorMessages;
    }

    @SerializedName(value = "messages")
    @Override
    Map<String, String> getErrorMessages() {
        return errorMessages;
    }

    @SerializedName(value = "version")
    @Override
    String getVersion() {
        return version;
    }

    private final Map<String, String> errorMessages;
    private final String version;

    @Override
    public String toString() {
        return "ErrorMessagesBean{"
                + "version=" + version + ", "
                + "errorMessages=" + errorMessages
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ErrorMessagesBean) {
            ErrorMessagesBean that = (ErrorMessagesBean) o;
            // Equal only when both values match, two nulls counting as a match; reading through
            // the getters lets another ErrorMessagesBean subclass compare equal.
            return ((this.version == null) ? (that.getVersion() == null) : this.version.equals(that.getVersion()))
                    && ((this.errorMessages == null) ? (that.getErrorMessages() == null) : this.errorMessages.equals(that.getErrorMessages()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (version == null) ? 0 : this.version.hashCode();
        h *= 1000003;
        h ^= (errorMessages == null) ? 0 : this.errorMessages.hashCode();
        return h;
    }
}
