/*
 * Converts a JSON-backed MessageBean into a MessageEntity through its builder. Nullable timestamps
 * and flags become 0, false or an empty string, and the type, purpose and status strings become
 * enum constants. Sender and receiver fields go into a nested Participant.
 */
package com.ralrerix.ushersdk;

final class MessageEntityMapper {

  final MessageEntity toMessageEntity(MessageBean entity) {
    MessageEntity.Builder participantBuilder = MessageEntity.builder().setId(entity.getMessageId());
    // Only the exact string "send" yields SEND; null or any other text yields RECEIVE.
    participantBuilder = "send".equals(entity.getMessageType()) ? participantBuilder.setType(MessageEntity.Type.SEND)
            : participantBuilder.setType(MessageEntity.Type.RECEIVE);
    // Enum.valueOf needs the exact constant name for purpose and status. An unknown name throws
    // IllegalArgumentException and a null one throws NullPointerException, so the whole mapping
    // fails.
    participantBuilder = participantBuilder.setCreatedAt(entity.getCreatedTs())
            .setReadAt(entity.getUpdatedTs())
            .setExpiresAt(entity.getExpiredTs() == null ? 0 : entity.getExpiredTs())
            .setRead(entity.getExpired() == null ? false : entity.getExpired())
            .setSubject(entity.getIotId() == null ? "" : entity.getIotId())
            .setMessage(entity.getIotType() == null ? "" : entity.getIotType())
            .setPurpose(MessageEntity.Purpose.valueOf(entity.getPurpose()))
            .setBody(entity.getCode())
            .setTimestamp(entity.getCodeExpiredTs() == null ? 0 : entity.getCodeExpiredTs());
    participantBuilder = participantBuilder
            .setParticipant(MessageEntity.Participant.builder()
                    .setAddress(entity.getReceiverId())
                    .setAvatar(entity.getReceiverType())
                    .setEmail(entity.getSenderEmail())
                    .setDisplayName(entity.getSenderFirstName())
                    .setName(entity.getSenderLastName())
                    .setPhone(entity.getSenderMobile())
                    .build())
            .setStatus(MessageEntity.Status.valueOf(entity.getStatus()))
            .setExtras(entity.getContent());
    return participantBuilder.build();
  }

}
