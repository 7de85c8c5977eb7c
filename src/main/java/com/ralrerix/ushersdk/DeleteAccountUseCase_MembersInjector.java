/*
 * Writes a MaskingFacade into a DeleteAccountTask's logMasker field. The value comes either from
 * the held provider or, in the static form, from arguments passed directly.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class DeleteAccountUseCase_MembersInjector implements MembersInjector<DeleteAccountTask> {
    private final javax.inject.Provider<MaskingFacade> maskerProvider;

    public DeleteAccountUseCase_MembersInjector(javax.inject.Provider<MaskingFacade> maskerProvider) {
        this.maskerProvider = maskerProvider;
    }

    @Override
    public void injectMembers(DeleteAccountTask instance) {
        // Reads the provider on every call, so each injection may receive a different
        // MaskingFacade.
        injectMembers(instance, maskerProvider.get());
    }

    /**
     * Casts both arguments, so passing the wrong types throws ClassCastException.
     */
    public static void injectMembers(Object deleteAccountTask, Object masker) {
        ((DeleteAccountTask) deleteAccountTask).logMasker = (MaskingFacade) masker;
    }
}
