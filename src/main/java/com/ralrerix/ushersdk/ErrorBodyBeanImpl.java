/*
 * Immutable value for an error response body with three required strings and an optional
 * errorFromDownstream, offering value-based equals, hashCode and toString. The constructor rejects
 * null for reason, localizedMessage and status. The nested Builder sets those three through
 * chained setters that reject null, and its build checks that none was left unset before creating
 * an AutoValue_ErrorBodyBean.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class ErrorBodyBeanImpl extends ErrorBodyBean {

    /**
     * Checks follow parameter order, so with reason and status both null the exception names
     * reason; errorFromDownstream is stored even when null.
     */
    ErrorBodyBeanImpl(String reason, String localizedMessage, String status, String errorFromDownstream) {
        if (reason == null) {
            throw new NullPointerException("Null reason");
        }
        this.reason = reason;
        if (localizedMessage == null) {
            throw new NullPointerException("Null localizedMessage");
        }
        this.localizedMessage = localizedMessage;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.errorFromDownstream = errorFromDownstream;
    }

    @SerializedName(value = "reason")
    @Override
    public final String reason() {
        return reason;
    }

    @SerializedName(value = "localizedMessage")
    @Override
    public final String localizedMessage() {
        return localizedMessage;
    }

    @SerializedName(value = "status")
    @Override
    public final String status() {
        return status;
    }

    @SerializedName(value = "errorFromDownstream")
    @Override
    public final String errorFromDownstream() {
        return errorFromDownstream;
    }

    private final String reason;
    private final String localizedMessage;
    private final String status;
    private final String errorFromDownstream;

    @Override
    public String toString() {
        // A null errorFromDownstream appears as errorFromDownstream=null through string
        // concatenation.
        return "ErrorBodyBean{"
                + "reason=" + reason + ", "
                + "localizedMessage=" + localizedMessage + ", "
                + "status=" + status + ", "
                + "errorFromDownstream=" + errorFromDownstream
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the ErrorBodyBean accessors, so any ErrorBodyBean with equal values
        // matches; errorFromDownstream uses a null-aware test in which two nulls are equal.
        if (o instanceof ErrorBodyBean) {
            ErrorBodyBean that = (ErrorBodyBean) o;
            return (this.reason.equals(that.reason()))
                    && (this.localizedMessage.equals(that.localizedMessage()))
                    && (this.status.equals(that.status()))
                    && ((this.errorFromDownstream == null) ? (that.errorFromDownstream() == null) : this.errorFromDownstream.equals(that.errorFromDownstream()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the multiply-by-1000003-then-XOR scheme over the four values in declaration order;
        // a null errorFromDownstream XORs in 0, leaving h as the last multiply made it.
        int h = 1;
        h *= 1000003;
        h ^= this.reason.hashCode();
        h *= 1000003;
        h ^= this.localizedMessage.hashCode();
        h *= 1000003;
        h ^= this.status.hashCode();
        h *= 1000003;
        h ^= (errorFromDownstream == null) ? 0 : this.errorFromDownstream.hashCode();
        return h;
    }

    static final class Builder extends ErrorBodyBean.Builder {
        Builder() {
        }

        @Override
        public final ErrorBodyBean.Builder setLocalizedMessage(String localizedMessage) {
            if (localizedMessage == null) {
                throw new NullPointerException("Null localizedMessage");
            }
            this.localizedMessage = localizedMessage;
            return this;
        }

        @Override
        public final ErrorBodyBean build() {
            // Lists each unset required value with a leading space; with only status unset the
            // message is "Missing required properties: status". errorFromDownstream is never
            // checked.
            String missing = "";
            if (this.reason == null) {
                missing += " reason";
            }
            if (this.localizedMessage == null) {
                missing += " localizedMessage";
            }
            if (this.status == null) {
                missing += " status";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow the constructor's parameter order: reason, localizedMessage,
            // status, errorFromDownstream.
            return new AutoValue_ErrorBodyBean(
                    this.reason,
                    this.localizedMessage,
                    this.status,
                    this.errorFromDownstream);
        }

        @Override
        public final ErrorBodyBean.Builder setReason(String reason) {
            if (reason == null) {
                throw new NullPointerException("Null reason");
            }
            this.reason = reason;
            return this;
        }

        @Override
        public final ErrorBodyBean.Builder setStatus(String status) {
            if (status == null) {
                throw new NullPointerException("Null status");
            }
            this.status = status;
            return this;
        }

        private String reason;
        private String localizedMessage;
        private String status;
        // no setter exists for this one, so it is always null here
        private String errorFromDownstream;
    }

}
