/*
 * Checks a password against the current password policy. On each run it loads the policy through
 * PasswordPolicyTask, then hands it, together with the stored characters, to PasswordValidator.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import java.util.List;

final class PasswordValidationTask extends RxTask<Boolean> {
    private final PasswordValidator validator;
    private final PasswordPolicyTask policyProvider;
    private com.google.common.collect.ImmutableList<Character> characters;

    PasswordValidationTask(TaskExecutor taskExecutor,
                           SchedulerProvider schedulerProvider,
                           PasswordValidator validator,
                           PasswordPolicyTask provider) {
        super(taskExecutor, schedulerProvider);
        this.validator = validator;
        policyProvider = provider;
    }

    final PasswordValidationTask setCharacters(List<Character> characters) {
        // Copies the list so that later changes by the caller don't affect validation; Guava's
        // copyOf throws on a null list or a null element. If this is never called, characters
        // stays null and validation fails with 10017.
        this.characters = com.google.common.collect.ImmutableList.copyOf(characters);
        return this;
    }

    @Override
    protected final Single<Boolean> createObservable() {
        return policyProvider.createObservable()
                .flatMap(this::validate);
    }

    private SingleSource<Boolean> validate(PasswordPolicyEntity policy) {
        return validator.validatePasswordAsync(policy, characters);
    }
}
