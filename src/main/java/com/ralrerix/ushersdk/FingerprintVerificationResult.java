/*
 * Immutable outcome of a fingerprint check: a Status plus an error code and a message, set through
 * the abstract ResultBuilder. builder() creates its concrete class,
 * AutoValue_FingerprintVerificationResult.Builder. The two shared constants below are built with
 * only the status set.
 */
package com.ralrerix.ushersdk;

public abstract class FingerprintVerificationResult {
    /**
     * Built once when the class loads, then shared by every use of this field.
     */
    static final FingerprintVerificationResult success =
            builder().setStatus(Status.SUCCESS).build();

    static final FingerprintVerificationResult cancelled =
            builder().setStatus(Status.CANCELLED).build();

    static FingerprintVerificationResult.ResultBuilder builder() {
        return new AutoValue_FingerprintVerificationResult.Builder();
    }

    public abstract Status getStatus();

    public abstract Integer getErrorCode();

    public abstract String getMessage();

    abstract static class ResultBuilder {
        abstract FingerprintVerificationResult.ResultBuilder setStatus(Status status);

        abstract FingerprintVerificationResult.ResultBuilder setErrorCode(Integer errorCode);

        abstract FingerprintVerificationResult.ResultBuilder setMessage(String message);

        abstract FingerprintVerificationResult build();
    }

    public enum Status {
        SUCCESS,
        ERROR,
        CANCELLED
    }
}
