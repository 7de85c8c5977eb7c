package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Pass-through to UsherApi with no validation or threading of its own.
 */
final class InviteService {

  private final UsherApi inviteApi;

  public InviteService(UsherApi inviteApi) {
    this.inviteApi = inviteApi;
  }

  final e.b.b_2 acceptInvite(InviteAcceptOrRejectData data) {
    return inviteApi.acceptInvite(data);
  }

  final e.b.b_2 rejectInvite(InviteAcceptOrRejectData data) {
    return inviteApi.rejectInvite(data);
  }

  final e.b.b_2 sendInvite(Map<String, Object> params) {
    return inviteApi.deleteMessage(params);
  }
}
