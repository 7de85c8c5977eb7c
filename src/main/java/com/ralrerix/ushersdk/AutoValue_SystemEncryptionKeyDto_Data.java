/*
 * Converts a SystemEncryptionKeyDto.Data to and from a JSON object with four string keys:
 * versionPrefix, publicKey, keyType and encryptionAlgorithm. One cached Gson String adapter
 * handles all four in both directions. write emits the keys in that fixed order and writes nulls
 * out. read accepts the keys in any order, ignores unknown ones and builds a new instance of this
 * class.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The four strings are passed to the EncryptionKeyData constructor in this order; read passes them
 * by position, so reordering these parameters would silently swap values.
 */
final class AutoValue_SystemEncryptionKeyDto_Data extends EncryptionKeyData {
  AutoValue_SystemEncryptionKeyDto_Data(
      String versionPrefix, String publicKey, String keyType, String encryptionAlgorithm) {
    super(versionPrefix, publicKey, keyType, encryptionAlgorithm);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SystemEncryptionKeyDto.Data> {
    private final Gson gson;
    /**
     * All four fields share this adapter. It is filled the first time any string field is written
     * or read, and it is volatile so other threads see it.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * These defaults are null and seed every read, so an absent key gives a null string.
     */
    private String defaultVersionPrefix = null;
    private String defaultPublicKey = null;
    private String defaultKeyType = null;
    private String defaultEncryptionAlgorithm = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SystemEncryptionKeyDto.Data object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("versionPrefix");
      // A null string is emitted as JSON null rather than omitted, unless the writer has
      // serializeNulls turned off.
      if (object.versionPrefix() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.versionPrefix());
      }
      jsonWriter.name("publicKey");
      if (object.publicKey() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter1 = this.string_adapter;
        if (string_adapter1 == null) {
          this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
        }
        string_adapter1.write(jsonWriter, object.publicKey());
      }
      jsonWriter.name("keyType");
      if (object.keyType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter2 = this.string_adapter;
        if (string_adapter2 == null) {
          this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
        }
        string_adapter2.write(jsonWriter, object.keyType());
      }
      jsonWriter.name("encryptionAlgorithm");
      if (object.encryptionAlgorithm() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter3 = this.string_adapter;
        if (string_adapter3 == null) {
          this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
        }
        string_adapter3.write(jsonWriter, object.encryptionAlgorithm());
      }
      jsonWriter.endObject();
    }

    @Override
    public SystemEncryptionKeyDto.Data read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Fails if the value is not a JSON object, for example a bare string or an array.
      jsonReader.beginObject();
      String versionPrefix = defaultVersionPrefix;
      String publicKey = defaultPublicKey;
      String keyType = defaultKeyType;
      String encryptionAlgorithm = defaultEncryptionAlgorithm;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed before the switch, so it never replaces a default. A null under
        // an unknown key is consumed here rather than by skipValue.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "versionPrefix": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter also accepts a JSON number or boolean and returns its text, so
            // 2 becomes "2"; an object or array here makes the read fail.
            versionPrefix = string_adapter.read(jsonReader);
            continue;
          }
          case "publicKey": {
            TypeAdapter<String> string_adapter1 = this.string_adapter;
            if (string_adapter1 == null) {
              this.string_adapter = string_adapter1 = gson.getAdapter(String.class);
            }
            publicKey = string_adapter1.read(jsonReader);
            continue;
          }
          case "keyType": {
            TypeAdapter<String> string_adapter2 = this.string_adapter;
            if (string_adapter2 == null) {
              this.string_adapter = string_adapter2 = gson.getAdapter(String.class);
            }
            keyType = string_adapter2.read(jsonReader);
            continue;
          }
          case "encryptionAlgorithm": {
            TypeAdapter<String> string_adapter3 = this.string_adapter;
            if (string_adapter3 == null) {
              this.string_adapter = string_adapter3 = gson.getAdapter(String.class);
            }
            encryptionAlgorithm = string_adapter3.read(jsonReader);
            continue;
          }
          default: {
            // An unknown key is skipped together with its whole value; a repeated known key
            // overwrites its earlier value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"keyType":"a","publicKey":null,"x":[1]} yields keyType "a" and null for the
      // other three fields.
      return new AutoValue_SystemEncryptionKeyDto_Data(versionPrefix, publicKey, keyType, encryptionAlgorithm);
    }
  }
}
