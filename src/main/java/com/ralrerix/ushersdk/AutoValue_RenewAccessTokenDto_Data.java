/*
 * Converts JSON objects to and from RenewAccessTokenDto.Data: four strings and two long expiry
 * values. read fills six locals seeded from default fields, using a String adapter for the strings
 * and a Long adapter for the two Ts keys, and builds an AutoValue_RenewAccessTokenDto_Data. write
 * emits the same six keys, in the same order, from the accessors. Both adapters are fetched from
 * Gson on first use and cached in volatile fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RenewAccessTokenDto_Data extends $AutoValue_RenewAccessTokenDto_Data {
  /**
   * Package-private. The two long parameters sit between the strings with refreshTokenExpirationTs
   * first, and swapping them in read's call would still compile.
   */
  AutoValue_RenewAccessTokenDto_Data(
      final String accessToken,
      final String refreshToken,
      final long refreshTokenExpirationTs,
      final long accessTokenExpirationTs,
      final String userId,
      final String userIdType) {
    super(accessToken, refreshToken, refreshTokenExpirationTs, accessTokenExpirationTs, userId, userIdType);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RenewAccessTokenDto.Data> {

    private final Gson gsonFactory;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Cache for the two expiry keys; it is fetched on the first non-null expiry read, or on the
     * first write.
     */
    private volatile TypeAdapter<Long> long_adapter;
    private String defaultAccessToken;
    private String defaultRefreshToken;
    /**
     * Expiry defaults are 0L, so a missing or null expiry comes out as 0.
     */
    private long defaultRefreshTokenExpirationTs;
    private long defaultAccessTokenExpirationTs;
    private String defaultUserId;
    private String defaultUserIdType;

    public GsonTypeAdapter(final Gson gson) {
      this.gsonFactory = gson;
      this.defaultAccessToken = null;
      this.defaultRefreshToken = null;
      this.defaultRefreshTokenExpirationTs = 0L;
      this.defaultAccessTokenExpirationTs = 0L;
      this.defaultUserId = null;
      this.defaultUserIdType = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RenewAccessTokenDto.Data read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String accessToken = defaultAccessToken;
      String refreshToken = defaultRefreshToken;
      long refreshTokenExpirationTs = defaultRefreshTokenExpirationTs;
      long accessTokenExpirationTs = defaultAccessTokenExpirationTs;
      String userId = defaultUserId;
      String userIdType = defaultUserIdType;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Skipping null here is needed for the long slots: the Long adapter would return null for
        // it, and unboxing that would throw NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accessToken": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            accessToken = string_adapter.read(jsonReader);
            continue;
          }
          case "refreshToken": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            refreshToken = string_adapter.read(jsonReader);
            continue;
          }
          case "refreshTokenExpirationTs": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gsonFactory.getAdapter(Long.class);
            }
            // With Gson's built-in Long adapter, a quoted number such as "12345" is accepted,
            // while 1.5 throws JsonSyntaxException and ends the read.
            refreshTokenExpirationTs = long_adapter.read(jsonReader);
            continue;
          }
          case "accessTokenExpirationTs": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gsonFactory.getAdapter(Long.class);
            }
            // This goes into its own slot; only the constructor's argument order tells it apart
            // from the refresh expiry.
            accessTokenExpirationTs = long_adapter.read(jsonReader);
            continue;
          }
          case "userId": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            userId = string_adapter.read(jsonReader);
            continue;
          }
          case "userIdType": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            userIdType = string_adapter.read(jsonReader);
            continue;
          }
          // Unknown keys are consumed whole with skipValue.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Worked example:
      // {"accessToken":"t","accessTokenExpirationTs":900,"refreshTokenExpirationTs":null} gives
      // accessToken "t", accessTokenExpirationTs 900 and refreshTokenExpirationTs 0, and leaves
      // the other strings null.
      return new AutoValue_RenewAccessTokenDto_Data(
          accessToken,
          refreshToken,
          refreshTokenExpirationTs,
          accessTokenExpirationTs,
          userId,
          userIdType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RenewAccessTokenDto.Data _object) throws IOException {
      // A null object is written as a bare JSON null.
      if (_object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accessToken");
      // String fields that are null are written as explicit JSON nulls and never reach the
      // adapter.
      if (_object.getAccessToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, _object.getAccessToken());
      }
      jsonWriter.name("refreshToken");
      if (_object.getRefreshToken() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter1 = this.string_adapter;
        if (string_adapter1 == null) {
          this.string_adapter = string_adapter1 = gsonFactory.getAdapter(String.class);
        }
        string_adapter1.write(jsonWriter, _object.getRefreshToken());
      }
      jsonWriter.name("refreshTokenExpirationTs");
      // Expiry values are primitives and are always written as numbers, 0 included, so a value
      // read from a missing key comes back out as 0 rather than being left off.
      TypeAdapter<Long> long_adapter = this.long_adapter;
      if (long_adapter == null) {
        this.long_adapter = long_adapter = gsonFactory.getAdapter(Long.class);
      }
      long_adapter.write(jsonWriter, _object.getRefreshTokenExpirationTs());
      jsonWriter.name("accessTokenExpirationTs");
      TypeAdapter<Long> long_adapter1 = this.long_adapter;
      if (long_adapter1 == null) {
        this.long_adapter = long_adapter1 = gsonFactory.getAdapter(Long.class);
      }
      long_adapter1.write(jsonWriter, _object.getAccessTokenExpirationTs());
      jsonWriter.name("userId");
      if (_object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter2 = this.string_adapter;
        if (string_adapter2 == null) {
          this.string_adapter = string_adapter2 = gsonFactory.getAdapter(String.class);
        }
        string_adapter2.write(jsonWriter, _object.getUserId());
      }
      jsonWriter.name("userIdType");
      if (_object.getUserIdType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter3 = this.string_adapter;
        if (string_adapter3 == null) {
          this.string_adapter = string_adapter3 = gsonFactory.getAdapter(String.class);
        }
        string_adapter3.write(jsonWriter, _object.getUserIdType());
      }
      jsonWriter.endObject();
    }

  }

}
