/*
 * Converts JSON objects to and from RenewAccessTokenDto, which holds a nested data object plus
 * three strings. read fills four locals seeded from default fields. It hands the data value to
 * whatever adapter Gson resolves for RenewAccessTokenDto.Data and the rest to a String adapter,
 * then builds an AutoValue_RenewAccessTokenDto. write emits the same four keys in the same order,
 * with null fields written as explicit nulls.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RenewAccessTokenDto extends $AutoValue_RenewAccessTokenDto {
  /**
   * Package-private; the three String parameters follow data in the order read's constructor call
   * uses, and a swap between them would still compile.
   */
  AutoValue_RenewAccessTokenDto(
      final RenewAccessTokenDto.Data data,
      final String localizedMessage,
      final String reason,
      final String status) {
    super(data, localizedMessage, reason, status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RenewAccessTokenDto> {

    private final Gson gsonFactory;
    /**
     * Adapter for the nested object, looked up from Gson by class on first use. Which
     * implementation it is depends on how the Gson instance was built.
     */
    private volatile TypeAdapter<RenewAccessTokenDto.Data> data_adapter;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * All four defaults are null, so a missing key leaves its slot null.
     */
    private RenewAccessTokenDto.Data defaultData;
    private String defaultLocalizedMessage;
    private String defaultReason;
    private String defaultStatus;

    public GsonTypeAdapter(final Gson gson) {
      this.gsonFactory = gson;
      this.defaultData = null;
      this.defaultLocalizedMessage = null;
      this.defaultReason = null;
      this.defaultStatus = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RenewAccessTokenDto read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null gives a null object, and the token is consumed so the reader moves
      // on.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      RenewAccessTokenDto.Data data = defaultData;
      String localizedMessage = defaultLocalizedMessage;
      String reason = defaultReason;
      String status = defaultStatus;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is consumed here, so "data":null leaves data null without ever calling the
        // nested adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<RenewAccessTokenDto.Data> data_adapter = this.data_adapter;
            if (data_adapter == null) {
              this.data_adapter = data_adapter = gsonFactory.getAdapter(RenewAccessTokenDto.Data.class);
            }
            // The nested adapter consumes the whole data object, braces included, before the loop
            // reads the next key.
            data = data_adapter.read(jsonReader);
            continue;
          }
          case "localizedMessage": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            localizedMessage = string_adapter.read(jsonReader);
            continue;
          }
          case "reason": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            reason = string_adapter.read(jsonReader);
            continue;
          }
          case "status": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            status = string_adapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped whole, including nested arrays or objects.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Worked example: {"status":"ok","reason":null} gives status "ok" and leaves data,
      // localizedMessage and reason null.
      return new AutoValue_RenewAccessTokenDto(
          data,
          localizedMessage,
          reason,
          status);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RenewAccessTokenDto _object) throws IOException {
      // A null object is written as a bare JSON null.
      if (_object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      // A null data field is written as an explicit null, and the nested adapter is neither
      // fetched nor called.
      if (_object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RenewAccessTokenDto.Data> data_adapter = this.data_adapter;
        if (data_adapter == null) {
          this.data_adapter = data_adapter = gsonFactory.getAdapter(RenewAccessTokenDto.Data.class);
        }
        data_adapter.write(jsonWriter, _object.getData());
      }
      jsonWriter.name("localizedMessage");
      if (_object.getLocalizedMessage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter1 = this.string_adapter;
        if (string_adapter1 == null) {
          this.string_adapter = string_adapter1 = gsonFactory.getAdapter(String.class);
        }
        string_adapter1.write(jsonWriter, _object.getLocalizedMessage());
      }
      jsonWriter.name("reason");
      if (_object.getReason() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter2 = this.string_adapter;
        if (string_adapter2 == null) {
          this.string_adapter = string_adapter2 = gsonFactory.getAdapter(String.class);
        }
        string_adapter2.write(jsonWriter, _object.getReason());
      }
      jsonWriter.name("status");
      if (_object.getStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter3 = this.string_adapter;
        if (string_adapter3 == null) {
          this.string_adapter = string_adapter3 = gsonFactory.getAdapter(String.class);
        }
        string_adapter3.write(jsonWriter, _object.getStatus());
      }
      jsonWriter.endObject();
    }

  }

}
