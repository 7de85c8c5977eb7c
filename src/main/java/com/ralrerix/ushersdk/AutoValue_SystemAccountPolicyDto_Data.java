/*
 * Converts a SystemAccountPolicyDto.Data to and from a JSON object with four keys: a password
 * policy, handled by Gson's adapter for PasswordPolicyBean, and three string-keyed maps, which
 * share one map adapter. GsonTypeAdapter fetches each nested adapter from the Gson instance the
 * first time it is needed and keeps it in a volatile field, so write and read share that cache.
 * write emits every key in a fixed order. read accepts keys in any order, ignores unknown ones and
 * builds a new instance of this class from what it found.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * This is the class that read constructs; all four values are passed unchanged to the
 * PolicyConfigData constructor.
 */
final class AutoValue_SystemAccountPolicyDto_Data extends PolicyConfigData {
  AutoValue_SystemAccountPolicyDto_Data(
      PasswordPolicyBean passwordPolicy, Map<String, Object> verificationPolicy, Map<String, Object> otpConfig, Map<String, Object> appcodeConfig) {
    super(passwordPolicy, verificationPolicy, otpConfig, appcodeConfig);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SystemAccountPolicyDto.Data> {
    private final Gson gson;
    /**
     * Either write or read fills this field on first use. Being volatile, a filled value is seen
     * by other threads; if two threads race, getAdapter is simply called more than once.
     */
    private volatile TypeAdapter<PasswordPolicyBean> passwordPolicy_adapter;
    /**
     * One adapter serves verificationPolicy, otpConfig and appcodeConfig; whichever of these is
     * met first fills it, and the other branches reuse it.
     */
    private volatile TypeAdapter<Map<String, Object>> map__string_object__adapter;
    /**
     * These defaults are all null and seed every read, so a key that is missing or holds JSON null
     * gives a null component.
     */
    private PasswordPolicyBean defaultPasswordPolicy = null;
    private Map<String, Object> defaultVerificationPolicy = null;
    private Map<String, Object> defaultOtpConfig = null;
    private Map<String, Object> defaultAppcodeConfig = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SystemAccountPolicyDto.Data object) throws IOException {
      // A null object becomes JSON null rather than an empty object, which mirrors read returning
      // null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("passwordPolicy");
      // A null component is written as an explicit null after its name; if the writer's
      // serializeNulls is off, Gson's JsonWriter drops the name and the null together.
      if (object.passwordPolicy() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PasswordPolicyBean> passwordPolicy_adapter = this.passwordPolicy_adapter;
        if (passwordPolicy_adapter == null) {
          this.passwordPolicy_adapter = passwordPolicy_adapter = gson.getAdapter(PasswordPolicyBean.class);
        }
        passwordPolicy_adapter.write(jsonWriter, object.passwordPolicy());
      }
      jsonWriter.name("verificationPolicy");
      if (object.verificationPolicy() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Map<String, Object>> map__string_object__adapter = this.map__string_object__adapter;
        if (map__string_object__adapter == null) {
          // The parameterized token asks Gson for its Map<String, Object> adapter; the cast is
          // unchecked because getAdapter returns a wildcard type for a runtime-built TypeToken.
          // With default Gson settings, numbers inside these maps read back as Double.
          this.map__string_object__adapter = map__string_object__adapter = (TypeAdapter<Map<String, Object>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
        }
        map__string_object__adapter.write(jsonWriter, object.verificationPolicy());
      }
      jsonWriter.name("otpConfig");
      if (object.otpConfig() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Map<String, Object>> map__string_object__adapter1 = this.map__string_object__adapter;
        if (map__string_object__adapter1 == null) {
          this.map__string_object__adapter = map__string_object__adapter1 = (TypeAdapter<Map<String, Object>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
        }
        map__string_object__adapter1.write(jsonWriter, object.otpConfig());
      }
      jsonWriter.name("appcodeConfig");
      // The JSON key is spelled appcodeConfig while the accessor is appCodeConfig; read matches
      // the same lowercase spelling, so renaming only one side breaks round trips.
      if (object.appCodeConfig() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Map<String, Object>> map__string_object__adapter2 = this.map__string_object__adapter;
        if (map__string_object__adapter2 == null) {
          this.map__string_object__adapter = map__string_object__adapter2 = (TypeAdapter<Map<String, Object>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
        }
        map__string_object__adapter2.write(jsonWriter, object.appCodeConfig());
      }
      jsonWriter.endObject();
    }

    @Override
    public SystemAccountPolicyDto.Data read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PasswordPolicyBean passwordPolicy = defaultPasswordPolicy;
      Map<String, Object> verificationPolicy = defaultVerificationPolicy;
      Map<String, Object> otpConfig = defaultOtpConfig;
      Map<String, Object> appCodeConfig = defaultAppcodeConfig;
      // For an empty object {} this loop never runs, and all four components stay null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null under any key, known or unknown, is consumed here and leaves the local at
        // its default, so {"otpConfig":null} gives a null otpConfig.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "passwordPolicy": {
            TypeAdapter<PasswordPolicyBean> passwordPolicy_adapter = this.passwordPolicy_adapter;
            if (passwordPolicy_adapter == null) {
              this.passwordPolicy_adapter = passwordPolicy_adapter = gson.getAdapter(PasswordPolicyBean.class);
            }
            passwordPolicy = passwordPolicy_adapter.read(jsonReader);
            continue;
          }
          case "verificationPolicy": {
            TypeAdapter<Map<String, Object>> map_string_object_adapter = this.map__string_object__adapter;
            if (map_string_object_adapter == null) {
              this.map__string_object__adapter = map_string_object_adapter = (TypeAdapter<Map<String, Object>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
            }
            verificationPolicy = map_string_object_adapter.read(jsonReader);
            continue;
          }
          case "otpConfig": {
            TypeAdapter<Map<String, Object>> map_string_object_adapter1 = this.map__string_object__adapter;
            if (map_string_object_adapter1 == null) {
              this.map__string_object__adapter = map_string_object_adapter1 = (TypeAdapter<Map<String, Object>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
            }
            otpConfig = map_string_object_adapter1.read(jsonReader);
            continue;
          }
          case "appcodeConfig": {
            TypeAdapter<Map<String, Object>> map_string_object_adapter2 = this.map__string_object__adapter;
            if (map_string_object_adapter2 == null) {
              this.map__string_object__adapter = map_string_object_adapter2 = (TypeAdapter<Map<String, Object>>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
            }
            appCodeConfig = map_string_object_adapter2.read(jsonReader);
            continue;
          }
          // An unknown key has its whole value skipped, nested objects and arrays included, which
          // leaves the reader at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"passwordPolicy":{},"extra":1} yields a policy from the nested adapter and three
      // null maps, and extra is ignored.
      return new AutoValue_SystemAccountPolicyDto_Data(passwordPolicy, verificationPolicy, otpConfig, appCodeConfig);
    }
  }
}
