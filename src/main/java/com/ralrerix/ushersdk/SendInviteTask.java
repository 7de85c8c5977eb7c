/*
 * Sends an invite. When the Completable is subscribed, SendInviteDataFactory turns the parameter
 * given to setParam into request data, which is then passed to MessageService.
 */
package com.ralrerix.ushersdk;

final class SendInviteTask extends UseCase {
    private final MessageService inviteApi;
    private final SendInviteDataFactory dataMapper;
    private SendInviteParam param;

    SendInviteTask(TaskExecutor executor, SchedulerProvider scheduler, MessageService inviteApi,
                   SendInviteDataFactory dataMapper) {
        super(executor, scheduler);
        this.inviteApi = inviteApi;
        this.dataMapper = dataMapper;
    }

    SendInviteTask setParam(SendInviteParam param) {
        this.param = param;
        return this;
    }

    @Override
    protected io.reactivex.Completable createRequest() {
        // fromCallable defers building the data until subscription, so setParam must be called
        // first, and a later setParam affects the next subscription. An exception from the factory
        // becomes the Completable's error.
        return io.reactivex.Single.fromCallable(this::createData)
            .flatMapCompletable(this::sendInvite);
    }

    private io.reactivex.CompletableSource sendInvite(SendInviteData data) {
        return inviteApi.sendInvite(data);
    }

    private SendInviteData createData() {
        return dataMapper.buildSendInviteData(param);
    }
}
