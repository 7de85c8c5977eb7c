/*
 * Fetches the message list, filtered by a MessageQueryParam stored on the task. withQueryParam
 * sets the filter and returns the task for chaining. At subscription the filter and the session go
 * through MessageParamsBuilder, and the resulting map goes to the MessageService's getMessages
 * Single.
 */
package com.ralrerix.ushersdk;

import java.util.List;
import java.util.Map;

/**
 * Gets message list
 */
final class MessageListTask extends RxTask<List<MessageEntity>> {
    private final MessageService messageSource;
    private final MessageParamsBuilder paramsBuilder;
    /**
     * Mutable and read at subscription, so the value set last before subscribing is the one used.
     * It must be set first, because the builder calls its getters.
     */
    private MessageQueryParam queryParam;

    MessageListTask(final TaskExecutor executor, final SchedulerProvider schedulerProvider,
                    final MessageService messageService,
                    final MessageParamsBuilder paramsBuilder) {

        super(executor, schedulerProvider);
        this.messageSource = messageService;
        this.paramsBuilder = paramsBuilder;
    }

    private io.reactivex.SingleSource<List<MessageEntity>> fetchMessages(Map<String, Object> params) {
        return messageSource.getMessages(params);
    }

    private Map<String, Object> buildParams() {
        return paramsBuilder.buildParams(queryParam);
    }

    final MessageListTask withQueryParam(final MessageQueryParam queryParam) {
        this.queryParam = queryParam;
        return this;
    }

    @Override
    protected final io.reactivex.Single<List<MessageEntity>> createObservable() {
        return io.reactivex.Single.fromCallable(this::buildParams)
                .flatMap((Map<String, Object> params) -> fetchMessages(params));
    }
}
