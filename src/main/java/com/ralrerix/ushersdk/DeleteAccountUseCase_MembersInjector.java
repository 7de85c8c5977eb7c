package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class DeleteAccountUseCase_MembersInjector implements MembersInjector<DeleteAccountTask> {

    /**
     * Both arguments are cast, so a wrong type throws ClassCastException. A null masker casts fine
     * and is stored as null.
     */
    public static void injectMembers(Object deleteAccountTask, Object masker) {
        ((DeleteAccountTask) deleteAccountTask).logMasker = (MaskingFacade) masker;
    }
}
