package com.ralrerix.ushersdk;

final class InviteAcceptOrRejectOperation extends UseCase {

    /** Invitation service. */
    private final InviteService service;

    /** Invite accept and reject data factory. */
    private final InviteAcceptRejectFactory repository;

    /**
     * Id of invitation while accepting.
     */
    private String inviteId;

    /**
     * Creates use case.
     *
     * @param scheduler the scheduler.
     * @param executor the operation executor.
     * @param service the invite service.
     * @param repository the invitation accept or reject repository.
     */
    InviteAcceptOrRejectOperation(SchedulerProvider scheduler,
                                  TaskExecutor executor,
                                  InviteService service,
                                  InviteAcceptRejectFactory repository) {
        // The executor is passed before the scheduler, the reverse of this constructor's parameter
        // order.
        super(executor, scheduler);
        this.service = service;
        this.repository = repository;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {

        return io.reactivex.Single.fromCallable(this::loadInviteData).flatMapCompletable(this::submitRequest);
    }

    private io.reactivex.CompletableSource submitRequest(InviteAcceptOrRejectData data) {

        return service.acceptInvite(data);
    }

    private InviteAcceptOrRejectData loadInviteData() {

        // inviteId stays null until setInviteId is called, and it is passed to buildInviteData as
        // it is.
        return repository.buildInviteData(inviteId);
    }

    /**
     * Set invitation id while accepting.
     *
     * @param inviteId invitation id.
     * @return use case instance.
     */
    final InviteAcceptOrRejectOperation setInviteId(String inviteId) {
        // Nothing is checked here, so a null or empty id passes through unchanged. Returns this so
        // calls can chain.
        this.inviteId = inviteId;
        return this;
    }
}
