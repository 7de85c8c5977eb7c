/*
 * Checks three Boolean flags of a PasswordBean in a fixed order and throws a UsherException whose
 * code and message, looked up through the ErrorMessageProvider, match the first flag that fails.
 */
package com.ralrerix.ushersdk;

final class VerifyResultChecker {

    private final ErrorMessageProvider messageSource;

    public VerifyResultChecker(ErrorMessageProvider messageSource) {
        this.messageSource = messageSource;
    }

    private String getMessage(int key) {
        return messageSource.getMessage(key);
    }

    // Always throws: the error of the first failed check, or a generic one when none failed
    final boolean validateResult(PasswordBean result) {
        Boolean isOldPasswordVerified = result.isOldPasswordVerified();
        // A null flag counts as passed; only an explicit false fails a check, and the old-password
        // flag is tested before the history and policy flags.
        boolean oldVerifyResult = isOldPasswordVerified == null || isOldPasswordVerified;
        if (!oldVerifyResult) {
            throw new UsherException(10026, getMessage(10026));
        }

        Boolean isPasswordHistoryPolicyMet = result.isPasswordHistoryPolicyMet();
        boolean historyPolicyResult = isPasswordHistoryPolicyMet == null || isPasswordHistoryPolicyMet;

        if (!historyPolicyResult) {
            throw new UsherException(10027, getMessage(10027));
        }

        Boolean isPasswordPolicyMet = result.isPasswordPolicyMet();
        boolean PolicyResult = isPasswordPolicyMet == null || isPasswordPolicyMet;

        if (!PolicyResult) {
            throw new UsherException(10031, getMessage(10031));
        }

        // Reached only when all three flags are null or true.
        throw new UsherException(9999, getMessage(9999));
    }

}
