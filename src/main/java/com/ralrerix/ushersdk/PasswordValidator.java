/*
 * Checks a password, given as a list of characters, against a PasswordPolicyEntity and reports the
 * outcome as a Single. Rules run in a fixed order. The first failing rule ends the check with an
 * UsherException carrying its code and the message from ErrorMessageProvider. Passing every rule
 * that applies yields TRUE. The lowercase, uppercase, digit and letter presence checks use plain
 * ASCII ranges.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Single;
import io.reactivex.SingleSource;

final class PasswordValidator {
    private final ErrorMessageProvider messages;

    PasswordValidator(ErrorMessageProvider strings) {
        messages = strings;
    }

    final Single<Boolean> validatePasswordAsync(PasswordPolicyEntity policy, com.google.common.collect.ImmutableList<Character> password) {
        // defer runs the checks at subscription time. Each subscriber therefore gets a fresh
        // evaluation, and no work happens while the Single is only being built.
        return Single.defer(() -> validatePassword(policy, password));
    }

    private SingleSource<Boolean> validatePassword(PasswordPolicyEntity policy, com.google.common.collect.ImmutableList<Character> password) {
        boolean hasError;
        timber.log.Timber.d("Validate password");

        // Null and empty passwords both fail with 10017.
        hasError = password == null;
        if (!hasError) {
            hasError = password.size() <= 0;
            if (!hasError) {
                // A length bound of 0 or less turns that bound off. Example: getMinDigits 8 with 6
                // characters fails with 10018, and getMaxLength 4 with 6 characters fails with
                // 10019.
                hasError = policy.getMinDigits() > 0 && policy.getMinDigits() > password.size();
                if (!hasError) {
                    hasError = policy.getMaxLength() > 0 && policy.getMaxLength() < password.size();
                    if (!hasError) {
                        // Next, in order: a lowercase letter when isRequireLower is set (10020),
                        // an uppercase letter when isAllowReuse is set (10021), and a digit when
                        // isRequireDigit is set (10022).
                        hasError = policy.isRequireLower() && !hasLowercase(password);
                        if (!hasError) {
                            hasError = policy.isAllowReuse() && !hasUppercase(password);
                            if (!hasError) {
                                hasError = policy.isRequireDigit() && !hasDigit(password);
                                if (!hasError) {
                                    // with the symbol rule on, only the symbol set is checked further
                                    if (policy.isRequireSymbol()) {
                                        // An empty symbol string passes this rule. Otherwise at
                                        // least one password character must appear in getName's
                                        // string, else the check fails with 10023. Either way the
                                        // method returns here.
                                        hasError = policy.getName().length() > 0 && !containsSymbol(policy, password);
                                        if (!hasError) {
                                            return Single.just(Boolean.TRUE);
                                        } else {
                                            return Single.error(new UsherException(10023,
                                                    getMessage(10023)));
                                        }
                                    }
                                    // Reached only with the symbol rule off. When isActive is set,
                                    // every character must be a digit, a letter or a listed symbol
                                    // (10024). Then, when isRequireUpper is set, at least one
                                    // ASCII letter must be present (10025). Example: "ab1!" with
                                    // isActive and an empty symbol string fails on '!' with 10024.
                                    hasError = policy.isActive() && !containsActiveSymbol(policy, password);
                                    if (!hasError) {
                                        hasError = policy.isRequireUpper() && !hasLetter(password);
                                        if (!hasError) {
                                            return Single.just(Boolean.TRUE);
                                        } else {
                                            return Single.error(new UsherException(10025,
                                                    getMessage(10025)));
                                        }
                                    } else {
                                        return Single.error(new UsherException(10024,
                                                getMessage(10024)));
                                    }
                                } else {
                                    return Single.error(new UsherException(10022,
                                            getMessage(10022)));
                                }
                            } else {
                                return Single.error(new UsherException(10021,
                                        getMessage(10021)));
                            }
                        } else {
                            return Single.error(new UsherException(10020,
                                    getMessage(10020)));
                        }
                    } else {
                        return Single.error(new UsherException(10019,
                                getMessage(10019)));
                    }
                } else {
                    return Single.error(new UsherException(10018,
                            getMessage(10018)));
                }
            } else {
                return Single.error(new UsherException(10017,
                        getMessage(10017)));
            }
        } else {
            return Single.error(new UsherException(10017,
                    getMessage(10017)));
        }
    }

    private String getMessage(int code) {
        return messages.getMessage(code);
    }

    /**
     * Returns true on the first password character found in the policy's symbol string; an empty
     * or null password gives false.
     */
    private static boolean containsSymbol(PasswordPolicyEntity policy, com.google.common.collect.ImmutableList<Character> password) {
        boolean result = false;
        if (password != null && password.size() > 0) {
            String symbol = policy.getName();

            for (char c : password) {
                if (symbol.indexOf(c) >= 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    // every character must be a digit, a letter or one of the allowed symbols
    private static boolean containsActiveSymbol(PasswordPolicyEntity policy, com.google.common.collect.ImmutableList<Character> password) {
        // Starts true, so an empty or null password passes. Digits here use Character.isDigit,
        // which accepts any Unicode digit, unlike hasDigit's ASCII range.
        boolean result = true;
        if (password != null && password.size() > 0) {
            String symbol = policy.getName();

            for (char c : password) {
                if (!Character.isDigit(c) && !isLetter(c) && symbol.indexOf(c) < 0) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Each presence helper stops at the first match and returns false for an empty list.
     */
    private static boolean hasLowercase(com.google.common.collect.ImmutableList<Character> values) {
        for (char c : values) {
            if (c >= 'a' && c <= 'z') {
                return true;
            }
        }
        return false;
    }

    private static boolean hasUppercase(com.google.common.collect.ImmutableList<Character> values) {
        for (char c : values) {
            if (c >= 'A' && c <= 'Z') {
                return true;
            }
        }
        return false;
    }

    private static boolean hasDigit(com.google.common.collect.ImmutableList<Character> values) {
        for (char c : values) {
            if (c >= '0' && c <= '9') {
                return true;
            }
        }

        return false;
    }

    private static boolean hasLetter(com.google.common.collect.ImmutableList<Character> values) {
        for (char c : values) {
            if (isLetter(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ASCII letters only; both hasLetter and containsActiveSymbol rely on this range.
     */
    private static boolean isLetter(char c) {
        return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'));
    }
}
