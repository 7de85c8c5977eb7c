/*
 * Holds one server response as an immutable value built by the nested Builder. Only httpCode is
 * required; reason, localizedMessage, status and errorFromDownstream may be null. The accessors
 * use base-class names: getMessage returns reason, getBody returns localizedMessage, getHeaders
 * returns status and getUrl returns errorFromDownstream. Each setter with the same base name fills
 * that field.
 */
package com.ralrerix.ushersdk;

final class ServerResponseDataImpl extends ServerResponseData {

  private final int httpCode;
  private final String reason;
  private final String localizedMessage;
  private final String status;
  private final String errorFromDownstream;

  private ServerResponseDataImpl(int httpCode, String reason, String localizedMessage, String status,
      String errorFromDownstream) {
    this.httpCode = httpCode;
    this.reason = reason;
    this.localizedMessage = localizedMessage;
    this.status = status;
    this.errorFromDownstream = errorFromDownstream;
  }

  @Override final  public   String getUrl() {
    return errorFromDownstream;
  }

  @Override final public int getCode() {
    return httpCode;
  }

  @Override final  public  String getBody() {
    return localizedMessage;
  }

  @Override final public String getMessage() {
    return reason;
  }

  @Override final  public   String getHeaders() {
    return status;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ServerResponseData) {
      ServerResponseData that = (ServerResponseData) o;
      // Compares through the base type's getters and treats two null text fields as equal.
      return httpCode == that.getCode()
          && (reason == null ? that.getMessage() == null : reason.equals(that.getMessage()))
          && (localizedMessage == null ? that.getBody() == null : localizedMessage.equals(that.getBody()))
          && (status == null ? that.getHeaders() == null : status.equals(that.getHeaders()))
          && (errorFromDownstream == null ? that.getUrl() == null : errorFromDownstream.equals(that.getUrl()));
    }
    return false;
  }

  @Override public final int hashCode() {
    // With httpCode 200, the first step gives 1000003 XOR 200 = 1000075. Each later field
    // multiplies by 1000003, wrapping on int overflow, and XORs in its hash, or 0 when the field
    // is null.
    int h = 1;
    h *= 1000003;
    h ^= httpCode;
    h *= 1000003;
    h ^= (reason == null) ? 0 : reason.hashCode();
    h *= 1000003;
    h ^= (localizedMessage == null) ? 0 : localizedMessage.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (errorFromDownstream == null) ? 0 : errorFromDownstream.hashCode();
    return h;
  }

  @Override public final String toString() {
    return "ServerResponseData{httpCode=" + httpCode + ", reason=" + reason + ", localizedMessage="
        + localizedMessage + ", status=" + status + ", errorFromDownstream=" + errorFromDownstream + "}";
  }

  static final class Builder extends ServerResponseData.Builder {

    /**
     * Boxed so build can tell an unset code (null) from a set code of 0.
     */
    private Integer httpCode;
    private String reason;
    private String localizedMessage;
    private String status;
    private String errorFromDownstream;

      @Override public final ServerResponseData.Builder setCode(int httpCode) {
        this.httpCode = httpCode;
        return this;
      }

      /**
       * Accepts null here, as the other text setters do, and leaves the field null.
       */
      @Override public final ServerResponseData.Builder setUrl(String errorFromDownstream) {
        this.errorFromDownstream = errorFromDownstream;
        return this;
      }

      @Override public final ServerResponseData build() {
        String missing = "";
        // httpCode is the only property checked. If it was never set, build throws "Missing
        // required properties: httpCode".
        if (httpCode == null) {
          missing += " httpCode";
        }
        if (!missing.isEmpty()) {
          throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Unboxes httpCode, which the check above has shown is non-null.
        return new ServerResponseDataImpl(httpCode, reason, localizedMessage, status, errorFromDownstream);
      }

      @Override public final ServerResponseData.Builder setBody(String localizedMessage) {
        this.localizedMessage = localizedMessage;
        return this;
      }

      @Override public final ServerResponseData.Builder setMessage(String reason) {
        this.reason = reason;
        return this;
      }

      @Override public final ServerResponseData.Builder setHeaders(String status) {
        this.status = status;
        return this;
      }

  }
}
