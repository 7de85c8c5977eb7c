/*
 * Turns the invite id given to setInviteId into request data through InviteAcceptRejectFactory and
 * sends it with the inviteApi call made in acceptInvite, all deferred until the Completable is
 * subscribed.
 */
package com.ralrerix.ushersdk;

/**
 * Invite reject task: its request posts the invitation to rejectInvite.
 */
final class InviteAcceptTask extends UseCase {
    private final InviteService inviteApi;
    private final InviteAcceptRejectFactory inviteDataFactory;

    private String inviteId;

    InviteAcceptTask(final SchedulerProvider schedulerProvider, final TaskExecutor taskExecutor,
                     final InviteService inviteApi, final InviteAcceptRejectFactory inviteDataFactory) {
        super(taskExecutor, schedulerProvider);
        this.inviteApi = inviteApi;
        this.inviteDataFactory = inviteDataFactory;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // fromCallable delays building the data until subscription, so a factory exception arrives
        // as an error signal and the latest inviteId is the one used.
        return io.reactivex.Single.fromCallable(this::buildInviteData)
                .flatMapCompletable(this::acceptInvite);
    }

    /**
     * Reject invite.
     */
    private io.reactivex.CompletableSource acceptInvite(final InviteAcceptOrRejectData inviteData) {
        return inviteApi.rejectInvite(inviteData);
    }

    /**
     * Construct request parameters.
     */
    private InviteAcceptOrRejectData buildInviteData() {
        return inviteDataFactory.buildInviteData(inviteId);
    }

    /**
     * Returns this so the setter can be chained before running the task; a null id reaches the
     * factory unchanged.
     */
    final InviteAcceptTask setInviteId(final String inviteId) {
        this.inviteId = inviteId;
        return this;
    }
}
