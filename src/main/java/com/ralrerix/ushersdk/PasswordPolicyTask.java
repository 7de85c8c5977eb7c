/*
 * Fetches the password policy by passing the common request parameters to the policy mapper's
 * fetchPasswordPolicy Single.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class PasswordPolicyTask extends RxTask<PasswordPolicyEntity> {
    private final AccountPolicyMapper policyFactory;
    private final CommonParamsProvider paramsBuilder;

    public PasswordPolicyTask(final TaskExecutor executor,
                              final SchedulerProvider schedulerProvider,
                              final AccountPolicyMapper policyFactory,
                              final CommonParamsProvider paramsBuilder) {

        super(executor, schedulerProvider);
        this.policyFactory = policyFactory;
        this.paramsBuilder = paramsBuilder;
    }

    @Override
    protected final io.reactivex.Single<PasswordPolicyEntity> createObservable() {
        // Parameters are built eagerly when createObservable is called, not at subscription, so a
        // failure here throws from createObservable itself.
        final Map<String, Object> params = paramsBuilder.buildCommonParams();
        return policyFactory.fetchPasswordPolicy(params);
    }
}
