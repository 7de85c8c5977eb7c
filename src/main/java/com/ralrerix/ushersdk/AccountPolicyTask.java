/*
 * Fetches the account policy as an Rx Single. The common request parameters are built first, then
 * passed to the policy mapper's fetchAccountPolicy call, and its result is emitted. Execution and
 * threading come from the RxTask base, using the executor and scheduler provider given at
 * construction.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Gets account policy
 */
final class AccountPolicyTask extends RxTask<AccountPolicyEntity> {
    private final AccountPolicyMapper policySource;
    private final CommonParamsProvider paramsSource;

    AccountPolicyTask(final TaskExecutor executor, final SchedulerProvider schedulerProvider,
                      final AccountPolicyMapper policyStore, final CommonParamsProvider paramsStore) {
        super(executor, schedulerProvider);
        this.policySource = policyStore;
        this.paramsSource = paramsStore;
    }

    private io.reactivex.SingleSource<AccountPolicyEntity> fetchPolicy(Map<String, Object> params) {
        return policySource.fetchAccountPolicy(params);
    }

    private Map<String, Object> buildParams() {
        return paramsSource.buildCommonParams();
    }

    @Override
    protected final io.reactivex.Single<AccountPolicyEntity> createObservable() {
        // Parameters are built at subscription inside fromCallable, so a failure while building
        // them arrives as an error signal rather than a thrown exception.
        return io.reactivex.Single.fromCallable(this::buildParams)
                .flatMap((Map<String, Object> params) -> fetchPolicy(params));
    }
}
