/*
 * Forwards invite calls to UsherApi unchanged, each returning the API's Completable. sendInvite
 * passes its map to the API's deleteMessage.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class InviteService {

  private final UsherApi inviteApi;

  public InviteService(UsherApi inviteApi) {
    this.inviteApi = inviteApi;
  }

  final io.reactivex.Completable acceptInvite(InviteAcceptOrRejectData data) {
    return inviteApi.acceptInvite(data);
  }

  final io.reactivex.Completable rejectInvite(InviteAcceptOrRejectData data) {
    return inviteApi.rejectInvite(data);
  }

  final io.reactivex.Completable sendInvite(Map<String, Object> params) {
    return inviteApi.deleteMessage(params);
  }
}
