/*
 * Holds a single long, the message bundle reload interval, with equals and hashCode based on that
 * value alone. Equality accepts any ContactEntity whose getter reports the same interval.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class ErrorMessageFreqBeanImpl extends ContactEntity {

    ErrorMessageFreqBeanImpl(long messageBundleReloadInterval) {
        this.messageBundleReloadInterval = messageBundleReloadInterval;
    }

    /**
     * @return the interval for reloading the message bundle
     */
    @SerializedName(value = "messageBundleReloadInterval")
    @Override
    long getMessageBundleReloadInterval() {
        return messageBundleReloadInterval;
    }

    private final long messageBundleReloadInterval;

    @Override
    public String toString() {
        return "ErrorMessageFreqBean{"
                + "messageBundleReloadInterval=" + messageBundleReloadInterval
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ContactEntity) {
            ContactEntity that = (ContactEntity) o;
            return (this.messageBundleReloadInterval == that.getMessageBundleReloadInterval());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the high 32 bits into the low ones before the narrowing done by ^=, as
        // Long.hashCode does; for an interval of 5 the result is 1000003 ^ 5 = 1000006.
        h ^= (this.messageBundleReloadInterval >>> 32) ^ this.messageBundleReloadInterval;
        return h;
    }
}
