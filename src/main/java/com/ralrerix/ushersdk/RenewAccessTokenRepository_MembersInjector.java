/*
 * Assigns AccessTokenRenewer's messageFormatter field. injectMembers does nothing, so callers use
 * the static injectLocalStore, which casts both arguments; a value of the wrong type fails with
 * ClassCastException.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class RenewAccessTokenRepository_MembersInjector implements MembersInjector<AccessTokenRenewer> {
  @Override
  public void injectMembers(AccessTokenRenewer instance) {
    // Members are set through the static inject method.
  }

  public static void injectLocalStore(Object instance, Object localStore) {
    ((AccessTokenRenewer) instance).messageFormatter = (MaskingFacade) localStore;
  }
}
