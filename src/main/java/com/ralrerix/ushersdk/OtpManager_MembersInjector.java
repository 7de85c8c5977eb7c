/*
 * Sets OtpManager's masker, request task and verify task fields from three providers.
 * injectMembers pulls one value from each provider in that order and stores it through a static
 * helper. The helpers can also be called on their own with a ready value.
 */
package com.ralrerix.ushersdk;

public final class OtpManager_MembersInjector implements dagger.MembersInjector<OtpManager> {
    private final javax.inject.Provider<MaskingFacade> maskerProvider;

    private final javax.inject.Provider<OtpRequestTask> requestUseCaseProvider;

    private final javax.inject.Provider<OtpVerifyTask> verifyUseCaseProvider;

    public OtpManager_MembersInjector(javax.inject.Provider<MaskingFacade> maskerProvider, javax.inject.Provider<OtpRequestTask> requestUseCaseProvider, javax.inject.Provider<OtpVerifyTask> verifyUseCaseProvider) {
        this.maskerProvider = maskerProvider;
        this.requestUseCaseProvider = requestUseCaseProvider;
        this.verifyUseCaseProvider = verifyUseCaseProvider;
    }

    @Override
    public void injectMembers(OtpManager instance) {
        // Each provider is read once per injected instance.
        injectMasker(instance, maskerProvider.get());
        injectRequestUseCase(instance, requestUseCaseProvider.get());
        injectVerifyUseCase(instance, verifyUseCaseProvider.get());
    }

    /**
     * Takes Object and casts, so a value of another type throws ClassCastException at assignment
     * rather than failing at compile time.
     */
    public static void injectMasker(OtpManager instance, Object masker) {
        instance.masker = (MaskingFacade) masker;
    }

    public static void injectRequestUseCase(OtpManager instance, Object requestUseCase) {
        instance.requestUseCase = (OtpRequestTask) requestUseCase;
    }

    public static void injectVerifyUseCase(OtpManager instance, Object verifyUseCase) {
        instance.verifyUseCase = (OtpVerifyTask) verifyUseCase;
    }

}
