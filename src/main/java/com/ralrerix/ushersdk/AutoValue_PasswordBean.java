/*
 * Converts password-change results between Java objects and JSON objects through a Gson
 * TypeAdapter nested in a concrete subclass. write emits the four flags under fixed names in
 * constructor order. read rebuilds an AutoValue_PasswordBean from whichever of those names appear,
 * starting from per-adapter defaults. Both methods fetch Gson's Boolean adapter on first use and
 * cache it in volatile fields that every call on the same adapter instance shares.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Holds the outcome of a password change. All four values go unchanged to
 * $AutoValue_PasswordBean, which stores and exposes them.
 */
final class AutoValue_PasswordBean extends $AutoValue_PasswordBean {

  /**
   * read relies on this parameter order when it calls the constructor; the three Boolean arguments
   * may be null, while isPasswordChanged cannot be.
   */
  AutoValue_PasswordBean(
      boolean isPasswordChanged,
      Boolean isPasswordHistoryPolicyMet,
      Boolean isPasswordPolicyMet,
      Boolean isOldPasswordVerified) {
    super(isPasswordChanged, isPasswordHistoryPolicyMet, isPasswordPolicyMet, isOldPasswordVerified);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<$AutoValue_PasswordBean> {

    private final Gson gson;
    /**
     * Both cache fields hold the adapter Gson returns for Boolean.class; one serves the primitive
     * flag and the other the three nullable ones, and each is filled on first use.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<Boolean> boxedBooleanAdapter;
    /**
     * These defaults seed every read, so a key that is missing, or present with JSON null, gives
     * false for isPasswordChanged and null for the other three.
     */
    private boolean isPasswordChanged = false;
    private Boolean isPasswordHistoryPolicyMet = null;
    private Boolean isPasswordPolicyMet = null;
    private Boolean isOldPasswordVerified = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, $AutoValue_PasswordBean object) throws IOException {
      // A null bean becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("isPasswordChanged");
      // The volatile field is read once into a local; if two threads race here, both look up an
      // adapter and the last store stays.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      // The primitive value is boxed to Boolean for the adapter, so this field is written only as
      // true or false.
      booleanAdapter.write(jsonWriter, object.isPasswordChanged());
      jsonWriter.name("isPasswordHistoryPolicyMet");
      // Null nested values are written as explicit JSON null, so a non-null bean always produces
      // all four names.
      if (object.isPasswordHistoryPolicyMet() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
        if (boxedBooleanAdapter == null) {
          boxedBooleanAdapter = gson.getAdapter(Boolean.class);
          this.boxedBooleanAdapter = boxedBooleanAdapter;
        }
        boxedBooleanAdapter.write(jsonWriter, object.isPasswordHistoryPolicyMet());
      }
      jsonWriter.name("isPasswordPolicyMet");
      if (object.isPasswordPolicyMet() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
        if (boxedBooleanAdapter == null) {
          boxedBooleanAdapter = gson.getAdapter(Boolean.class);
          this.boxedBooleanAdapter = boxedBooleanAdapter;
        }
        boxedBooleanAdapter.write(jsonWriter, object.isPasswordPolicyMet());
      }
      jsonWriter.name("isOldPasswordVerified");
      if (object.isOldPasswordVerified() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
        if (boxedBooleanAdapter == null) {
          boxedBooleanAdapter = gson.getAdapter(Boolean.class);
          this.boxedBooleanAdapter = boxedBooleanAdapter;
        }
        boxedBooleanAdapter.write(jsonWriter, object.isOldPasswordVerified());
      }
      jsonWriter.endObject();
    }

    @Override
    public $AutoValue_PasswordBean read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null maps to a null result; any other non-object token makes beginObject
      // below throw IllegalStateException.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean isPasswordChanged = this.isPasswordChanged;
      Boolean isPasswordHistoryPolicyMet = this.isPasswordHistoryPolicyMet;
      Boolean isPasswordPolicyMet = this.isPasswordPolicyMet;
      Boolean isOldPasswordVerified = this.isOldPasswordVerified;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key, known or not, is consumed and skipped here, so no null token
        // reaches the switch below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may come in any order, and a repeated key keeps its later value:
        // {"isPasswordChanged":true,"isPasswordChanged":false} yields false.
        switch (_name) {
          case "isPasswordChanged": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            isPasswordChanged = booleanAdapter.read(jsonReader);
            break;
          }
          case "isPasswordHistoryPolicyMet": {
            TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
            if (boxedBooleanAdapter == null) {
              boxedBooleanAdapter = gson.getAdapter(Boolean.class);
              this.boxedBooleanAdapter = boxedBooleanAdapter;
            }
            isPasswordHistoryPolicyMet = boxedBooleanAdapter.read(jsonReader);
            break;
          }
          case "isPasswordPolicyMet": {
            TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
            if (boxedBooleanAdapter == null) {
              boxedBooleanAdapter = gson.getAdapter(Boolean.class);
              this.boxedBooleanAdapter = boxedBooleanAdapter;
            }
            isPasswordPolicyMet = boxedBooleanAdapter.read(jsonReader);
            break;
          }
          case "isOldPasswordVerified": {
            TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
            if (boxedBooleanAdapter == null) {
              boxedBooleanAdapter = gson.getAdapter(Boolean.class);
              this.boxedBooleanAdapter = boxedBooleanAdapter;
            }
            isOldPasswordVerified = boxedBooleanAdapter.read(jsonReader);
            break;
          }
          // An unrecognised key has its whole value skipped, including nested objects or arrays,
          // so the reader lands on the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"isPasswordPolicyMet":false,"extra":[1]} yields isPasswordChanged false,
      // isPasswordPolicyMet false, and null for the other two.
      return new AutoValue_PasswordBean(
          isPasswordChanged,
          isPasswordHistoryPolicyMet,
          isPasswordPolicyMet,
          isOldPasswordVerified);
    }
  }

}
