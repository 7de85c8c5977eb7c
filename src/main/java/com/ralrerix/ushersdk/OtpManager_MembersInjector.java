package com.ralrerix.ushersdk;

/**
 * Assigns OtpManager's package-private fields directly.
 */
public final class OtpManager_MembersInjector implements dagger.MembersInjector<OtpManager> {

    /**
     * The Object parameters are cast, so passing the wrong type throws ClassCastException at
     * injection time.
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
