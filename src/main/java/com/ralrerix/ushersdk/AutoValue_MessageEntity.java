/*
 * Holds a message record of fourteen values: an id and text fields, an extras map of strings, read
 * state, four long time values, a MessageEntity Type, Status and Purpose, and a Participant. The
 * constructor is private, so the nested Builder is the only way to create one. The Builder keeps
 * each primitive in a boxed field, so an unset value stays null until build() unboxes it. equals,
 * hashCode and toString walk the same fourteen fields in declaration order.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class AutoValue_MessageEntity extends MessageEntity {
  private final String id;
  private final long createdAt;
  private final String subject;
  private final String message;
  private final String body;
  /**
   * Stored by reference as given, so later changes made through the same map also change what
   * getExtras, equals and hashCode see.
   */
  private final Map<String, String> extras;
  /**
   * Like createdAt, these are primitives, so every built entity has concrete values for them;
   * equals compares them with ==.
   */
  private final boolean read;
  private final long readAt;
  private final long expiresAt;
  private final Type type;
  private final Status status;
  private final Purpose purpose;
  private final long timestamp;
  private final Participant participant;

  /**
   * Stores the arguments in the same order build() passes them; keep the two in step when adding a
   * property.
   */
  private AutoValue_MessageEntity(String id, long createdAt, String subject, String message, String body, Map<String, String> extras, boolean read, long readAt, long expiresAt, Type type, Status status, Purpose purpose, long timestamp, Participant participant) {
    this.id = id;
    this.createdAt = createdAt;
    this.subject = subject;
    this.message = message;
    this.body = body;
    this.extras = extras;
    this.read = read;
    this.readAt = readAt;
    this.expiresAt = expiresAt;
    this.type = type;
    this.status = status;
    this.purpose = purpose;
    this.timestamp = timestamp;
    this.participant = participant;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public long getCreatedAt() {
    return createdAt;
  }

  @Override
  public String getSubject() {
    return subject;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public Map<String, String> getExtras() {
    return extras;
  }

  @Override
  public boolean isRead() {
    return read;
  }

  @Override
  public long getReadAt() {
    return readAt;
  }

  @Override
  public long getExpiresAt() {
    return expiresAt;
  }

  @Override
  public Type getType() {
    return type;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  @Override
  public Purpose getPurpose() {
    return purpose;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public Participant getParticipant() {
    return participant;
  }

  /**
   * Prints every field, with null references as the text null and the extras map and participant
   * through their own toString.
   */
  @Override
  public String toString() {
    return "MessageEntity{"
        + "id=" + id + ", "
        + "createdAt=" + createdAt + ", "
        + "subject=" + subject + ", "
        + "message=" + message + ", "
        + "body=" + body + ", "
        + "extras=" + extras + ", "
        + "read=" + read + ", "
        + "readAt=" + readAt + ", "
        + "expiresAt=" + expiresAt + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "purpose=" + purpose + ", "
        + "timestamp=" + timestamp + ", "
        + "participant=" + participant
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MessageEntity) {
      MessageEntity that = (MessageEntity) o;
      // Reference fields use the null-safe pattern, where two nulls are equal and otherwise the
      // field's equals decides; the five primitive fields are compared with ==. Any MessageEntity
      // qualifies and is read through its getters.
      return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && this.createdAt == that.getCreatedAt()
          && (this.subject == null ? that.getSubject() == null : this.subject.equals(that.getSubject()))
          && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
          && (this.body == null ? that.getBody() == null : this.body.equals(that.getBody()))
          && (this.extras == null ? that.getExtras() == null : this.extras.equals(that.getExtras()))
          && this.read == that.isRead()
          && this.readAt == that.getReadAt()
          && this.expiresAt == that.getExpiresAt()
          && (this.type == null ? that.getType() == null : this.type.equals(that.getType()))
          && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
          && (this.purpose == null ? that.getPurpose() == null : this.purpose.equals(that.getPurpose()))
          && this.timestamp == that.getTimestamp()
          && (this.participant == null ? that.getParticipant() == null : this.participant.equals(that.getParticipant()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each field and XORs in that field's term, with 0 for a null
    // reference, so the result depends on field order as well as values.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    // Folds the 64-bit value into 32 bits by XOR-ing its high and low halves, as Long.hashCode
    // does. For createdAt = 4294967296 (1 << 32) the halves are 1 and 0, so the term is 1.
    h ^= (int) ((createdAt >>> 32) ^ createdAt);
    h *= 1000003;
    h ^= (subject == null) ? 0 : subject.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (body == null) ? 0 : body.hashCode();
    h *= 1000003;
    h ^= (extras == null) ? 0 : extras.hashCode();
    h *= 1000003;
    // Booleans add 1231 for true and 1237 for false, the values Boolean.hashCode uses, so a false
    // read still adds a non-zero term.
    h ^= read ? 1231 : 1237;
    h *= 1000003;
    h ^= (int) ((readAt >>> 32) ^ readAt);
    h *= 1000003;
    h ^= (int) ((expiresAt >>> 32) ^ expiresAt);
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (purpose == null) ? 0 : purpose.hashCode();
    h *= 1000003;
    h ^= (int) ((timestamp >>> 32) ^ timestamp);
    h *= 1000003;
    h ^= (participant == null) ? 0 : participant.hashCode();
    return h;
  }

  /**
   * Primitive properties are held boxed here, so each starts null until its setter runs.
   */
  static final class Builder extends MessageEntity.Builder {
    private String id;
    private Long createdAt;
    private String subject;
    private String message;
    private String body;
    private Map<String, String> extras;
    private Boolean read;
    private Long readAt;
    private Long expiresAt;
    private Type type;
    private Status status;
    private Purpose purpose;
    private Long timestamp;
    private Participant participant;

    Builder() {
    }

    @Override
    public MessageEntity.Builder setId(String id) {
      this.id = id;
      return this;
    }

    /**
     * The long argument is boxed on assignment; a second call replaces the earlier value.
     */
    @Override
    public MessageEntity.Builder setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    @Override
    public MessageEntity.Builder setSubject(String subject) {
      this.subject = subject;
      return this;
    }

    @Override
    public MessageEntity.Builder setMessage(String message) {
      this.message = message;
      return this;
    }

    @Override
    public MessageEntity.Builder setBody(String body) {
      this.body = body;
      return this;
    }

    @Override
    public MessageEntity.Builder setExtras(Map<String, String> extras) {
      this.extras = extras;
      return this;
    }

    @Override
    public MessageEntity.Builder setRead(boolean read) {
      this.read = read;
      return this;
    }

    @Override
    public MessageEntity.Builder setReadAt(long readAt) {
      this.readAt = readAt;
      return this;
    }

    @Override
    public MessageEntity.Builder setExpiresAt(long expiresAt) {
      this.expiresAt = expiresAt;
      return this;
    }

    @Override
    public MessageEntity.Builder setType(Type type) {
      this.type = type;
      return this;
    }

    @Override
    public MessageEntity.Builder setStatus(Status status) {
      this.status = status;
      return this;
    }

    @Override
    public MessageEntity.Builder setPurpose(Purpose purpose) {
      this.purpose = purpose;
      return this;
    }

    @Override
    public MessageEntity.Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public MessageEntity.Builder setParticipant(Participant participant) {
      this.participant = participant;
      return this;
    }

    /**
     * setCreatedAt, setRead, setReadAt, setExpiresAt and setTimestamp must all be called first,
     * because their boxed values are unboxed for the constructor and a null one throws
     * NullPointerException. Reference properties may stay null. Each call builds a new entity from
     * the current values.
     */
    @Override
    public MessageEntity build() {
      return new AutoValue_MessageEntity(
          this.id,
          this.createdAt,
          this.subject,
          this.message,
          this.body,
          this.extras,
          this.read,
          this.readAt,
          this.expiresAt,
          this.type,
          this.status,
          this.purpose,
          this.timestamp,
          this.participant);
    }
  }
}
