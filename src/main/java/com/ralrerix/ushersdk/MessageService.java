/*
 * Thin wrapper over UsherApi for access requests, invites and messages. Only getMessages
 * transforms its response, converting each MessageBean into a MessageEntity through
 * MessageEntityMapper.
 */
package com.ralrerix.ushersdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MessageService {
    private final UsherApi api;
    private final MessageEntityMapper messageMapper;

    public MessageService(UsherApi api, MessageEntityMapper messageMapper) {
        this.api = api;
        this.messageMapper = messageMapper;
    }

    private List<MessageEntity> toMessageEntities(MessagesDto messagesDto) {
        // Keeps the order of the response data, and an empty data list yields an empty result
        // list.
        List<MessageEntity> messages = new ArrayList<>();
        for (MessageBean messageBean : messagesDto.getData()) {
            MessageEntity entity = this.messageMapper.toMessageEntity(messageBean);
            messages.add(entity);
        }
        return messages;
    }

    final io.reactivex.Completable requestAccess(RequestAccessData data) {
        return api.requestAccess(data);
    }

    final io.reactivex.Completable sendInvite(SendInviteData data) {
        return api.sendInvite(data);
    }

    final io.reactivex.Single<List<MessageEntity>> getMessages(Map<String, Object> params) {
        // The mapping runs on each successful emission, and an API error passes through unchanged.
        return api.getMessages(params).map(this::toMessageEntities);
    }
}
