/*
 * Value type for a server reply, built through ServerResponseDataImpl.Builder, plus a shared
 * NOT_FOUND constant.
 */
package com.ralrerix.ushersdk;

/** Server response data, including the server response url, body and headers (if presents). */
public abstract class ServerResponseData {

  public static Builder builder() {
    return new ServerResponseDataImpl.Builder();
  }

  abstract public String getUrl();

  abstract public int getCode();

  abstract public String getBody();

  abstract public String getMessage();

  /**
   * Headers are carried as one String, not a map.
   */
  abstract public String getHeaders();

  /**
   * A preset reply with code 404 and null headers, body and message; setUrl is not called, so the
   * URL is whatever the builder leaves for an unset field.
   */
  static final ServerResponseData NOT_FOUND =
      ServerResponseData.builder().setCode(404).setHeaders(null).setBody(null).setMessage(null).build();

  public abstract static class Builder {

    public abstract Builder setUrl(String url);

    public abstract Builder setCode(int code);

    public abstract Builder setBody(String body);

    public abstract Builder setHeaders(String headers);

    public abstract Builder setMessage(String message);

    public abstract ServerResponseData build();
  }
}
