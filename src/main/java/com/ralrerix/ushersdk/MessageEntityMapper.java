package com.ralrerix.ushersdk;

final class MessageEntityMapper {

  /**
   * Any messageType other than "send", including null, becomes RECEIVE. Missing expiredTs and
   * codeExpiredTs become 0, missing expired becomes false, and missing iotId or iotType become "".
   */
  final MessageEntity toMessageEntity(MessageBean entity) {
    MessageEntity.Builder participantBuilder = MessageEntity.builder().messageId(entity.getMessageId());
    participantBuilder = "send".equals(entity.getMessageType()) ? participantBuilder.type(MessageEntity.Type.SEND)
            : participantBuilder.type(MessageEntity.Type.RECEIVE);
    participantBuilder = participantBuilder.createdTs(entity.getCreatedTs())
            .updatedTs(entity.getUpdatedTs())
            .expiredTs(entity.getExpiredTs() == null ? 0 : entity.getExpiredTs())
            .expired(entity.getExpired() == null ? false : entity.getExpired())
            .iotId(entity.getIotId() == null ? "" : entity.getIotId())
            .iotType(entity.getIotType() == null ? "" : entity.getIotType())
            .purpose(MessageEntity.Purpose.valueOf(entity.getPurpose()))
            .code(entity.getCode())
            .codeExpiredTs(entity.getCodeExpiredTs() == null ? 0 : entity.getCodeExpiredTs());
    participantBuilder = participantBuilder
            .participant(MessageEntity.Participant.builder()
                    .receiverId(entity.getReceiverId())
                    .receiverType(entity.getReceiverType())
                    .senderEmail(entity.getSenderEmail())
                    .senderFirstName(entity.getSenderFirstName())
                    .senderLastName(entity.getSenderLastName())
                    .senderMobile(entity.getSenderMobile())
                    .build())
            .status(MessageEntity.Status.valueOf(entity.getStatus()))
            .content(entity.getContent());
    return participantBuilder.build();
  }

}
