/*
 * Converts SessionBean, the sign-in session with its access and refresh tokens, to and from JSON
 * through a Gson TypeAdapter. The adapter looks up the String, Long and Boolean adapters from the
 * shared Gson only on first use and caches them in volatile fields. write emits seven members in a
 * fixed order. read accepts them in any order, skips null values and unknown names, and passes
 * what it found, possibly null, to the constructor. The outer class only forwards those seven
 * values to AbstractSessionBeanBuilder.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SessionBean extends AbstractSessionBeanBuilder {
  /**
   * This parameter order differs from the JSON member order; read passes its locals in this
   * constructor's order, so any reordering must change both.
   */
  AutoValue_SessionBean(String userIdType, Long refreshTokenExpirationTs, String accessToken, String userId, String refreshToken, String uid, Boolean loginWithTemporaryPassword) {
    super(userIdType, refreshTokenExpirationTs, accessToken, userId, refreshToken, uid, loginWithTemporaryPassword);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SessionBean> {
    private final Gson gson;
    /**
     * volatile so that an adapter cached by one thread is seen fully built by others; each field
     * stays null until its first lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SessionBean object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accessToken");
      // JSON member order here is fixed and independent of the constructor's parameter order.
      stringAdapter().write(jsonWriter, object.getAccessToken());
      jsonWriter.name("refreshToken");
      stringAdapter().write(jsonWriter, object.getRefreshToken());
      jsonWriter.name("refreshTokenExpirationTs");
      longAdapter().write(jsonWriter, object.getRefreshTokenExpirationTs());
      jsonWriter.name("uid");
      stringAdapter().write(jsonWriter, object.getUid());
      jsonWriter.name("userId");
      stringAdapter().write(jsonWriter, object.getUserId());
      jsonWriter.name("userIdType");
      stringAdapter().write(jsonWriter, object.getUserIdType());
      jsonWriter.name("loginWithTemporaryPassword");
      booleanAdapter().write(jsonWriter, object.getLoginWithTemporaryPassword());
      jsonWriter.endObject();
    }

    @Override
    public SessionBean read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String accessToken = null;
      String refreshToken = null;
      // Boxed types let an absent or null expiry or flag stay null instead of turning into 0 or
      // false.
      Long refreshTokenExpirationTs = null;
      String uid = null;
      String userId = null;
      String userIdType = null;
      Boolean loginWithTemporaryPassword = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, so that field keeps its null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accessToken": {
            accessToken = stringAdapter().read(jsonReader);
            break;
          }
          case "refreshToken": {
            refreshToken = stringAdapter().read(jsonReader);
            break;
          }
          case "refreshTokenExpirationTs": {
            refreshTokenExpirationTs = longAdapter().read(jsonReader);
            break;
          }
          case "uid": {
            uid = stringAdapter().read(jsonReader);
            break;
          }
          case "userId": {
            userId = stringAdapter().read(jsonReader);
            break;
          }
          case "userIdType": {
            userIdType = stringAdapter().read(jsonReader);
            break;
          }
          case "loginWithTemporaryPassword": {
            loginWithTemporaryPassword = booleanAdapter().read(jsonReader);
            break;
          }
          default: {
            // Unknown members are skipped whole, so extra fields in the response do not stop
            // parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Locals are passed in the constructor's order, not the order they were read or declared in.
      return new AutoValue_SessionBean(userIdType, refreshTokenExpirationTs, accessToken, userId, refreshToken, uid, loginWithTemporaryPassword);
    }

    /**
     * Reads the volatile field once into a local, fills it from gson on first use and returns the
     * local; if two threads race here, each may look the adapter up and store it, and either
     * stored result is used afterwards.
     */
    private TypeAdapter<String> stringAdapter() {
      TypeAdapter<String> string_adapter = this.string_adapter;
      if (string_adapter == null) {
        this.string_adapter = string_adapter = gson.getAdapter(String.class);
      }
      return string_adapter;
    }

    /**
     * Same lazy, single-read caching as stringAdapter, for Long.
     */
    private TypeAdapter<Long> longAdapter() {
      TypeAdapter<Long> long__adapter = this.long__adapter;
      if (long__adapter == null) {
        this.long__adapter = long__adapter = gson.getAdapter(Long.class);
      }
      return long__adapter;
    }

    /**
     * Same lazy, single-read caching as stringAdapter, for Boolean.
     */
    private TypeAdapter<Boolean> booleanAdapter() {
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
      }
      return boolean__adapter;
    }
  }
}
