/*
 * Converts a password policy between Java objects and JSON through a Gson TypeAdapter nested in a
 * concrete subclass. write emits all ten settings under fixed names in constructor order. Only the
 * String and the one boxed Boolean can come out as JSON null, because the other eight are
 * primitives. read starts from per-adapter defaults of false, zero and null, overwrites them with
 * whichever named values are present, and passes the result positionally to the constructor.
 * Adapters for Boolean, String and Integer are fetched from Gson on first use and cached in
 * volatile fields that every call shares.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PasswordPolicyBean extends $AutoValue_PasswordPolicyBean {

  /**
   * Three int and several boolean parameters sit side by side, so swapping two of the same type
   * still compiles; read passes values in exactly this order, and only allowSpecialCharacter and
   * allAllowCharacterCheck may be null.
   */
  AutoValue_PasswordPolicyBean(
      boolean requireAlphabeticCharacter,
      String allowSpecialCharacter,
      int maximumPasswordLength,
      int maxPasswordHistory,
      int minimumPasswordLength,
      boolean requireLowercaseCharacter,
      boolean requireNumbers,
      boolean requireSymbols,
      Boolean allAllowCharacterCheck,
      boolean requireUppercaseCharacter) {
    super(
        requireAlphabeticCharacter,
        allowSpecialCharacter,
        maximumPasswordLength,
        maxPasswordHistory,
        minimumPasswordLength,
        requireLowercaseCharacter,
        requireNumbers,
        requireSymbols,
        allAllowCharacterCheck,
        requireUppercaseCharacter);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<$AutoValue_PasswordPolicyBean> {

    private final Gson gson;
    /**
     * booleanAdapter and boxedBooleanAdapter both hold Gson's adapter for Boolean.class; the first
     * serves the six primitive flags, the second only allAllowCharacterCheck.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * One Integer adapter serves all three length and history limits.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<Boolean> boxedBooleanAdapter;
    /**
     * These defaults seed each read and are not reassigned in this class, so an absent or
     * JSON-null key gives false, 0 or null. read applies no check between fields, so a policy read
     * from {} has maximumPasswordLength 0, and a minimum above the maximum is passed on as given.
     */
    private boolean requireAlphabeticCharacter = false;
    private String allowSpecialCharacter = null;
    private int maximumPasswordLength = 0;
    private int maxPasswordHistory = 0;
    private int minimumPasswordLength = 0;
    private boolean requireLowercaseCharacter = false;
    private boolean requireNumbers = false;
    private boolean requireSymbols = false;
    private Boolean allAllowCharacterCheck = null;
    private boolean requireUppercaseCharacter = false;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, $AutoValue_PasswordPolicyBean object) throws IOException {
      // A null policy is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("requireAlphabeticCharacter");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      // Primitive values are boxed for the adapter and so are never written as JSON null.
      booleanAdapter.write(jsonWriter, object.isRequireAlphabeticCharacter());
      jsonWriter.name("allowSpecialCharacter");
      // allowSpecialCharacter is written as JSON null when unset, so its name is still present in
      // the output.
      if (object.getAllowSpecialCharacter() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.getAllowSpecialCharacter());
      }
      jsonWriter.name("maximumPasswordLength");
      // The local integerAdapter is reassigned before each of the three int fields below; after
      // the first lookup, each re-read of the volatile field finds the cached adapter.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(jsonWriter, object.getMaximumPasswordLength());
      jsonWriter.name("maxPasswordHistory");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(jsonWriter, object.getMaxPasswordHistory());
      jsonWriter.name("minimumPasswordLength");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = gson.getAdapter(Integer.class);
        this.integerAdapter = integerAdapter;
      }
      integerAdapter.write(jsonWriter, object.getMinimumPasswordLength());
      jsonWriter.name("requireLowercaseCharacter");
      // The boolean local declared for the first field is reused in the same way for the remaining
      // primitive flags.
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isRequireLowercaseCharacter());
      jsonWriter.name("requireNumbers");
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isRequireNumbers());
      jsonWriter.name("requireSymbols");
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isRequireSymbols());
      jsonWriter.name("allAllowCharacterCheck");
      // allAllowCharacterCheck is the only boxed Boolean, so among the flags only it can be
      // written as JSON null.
      if (object.getAllAllowCharacterCheck() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
        if (boxedBooleanAdapter == null) {
          boxedBooleanAdapter = gson.getAdapter(Boolean.class);
          this.boxedBooleanAdapter = boxedBooleanAdapter;
        }
        boxedBooleanAdapter.write(jsonWriter, object.getAllAllowCharacterCheck());
      }
      jsonWriter.name("requireUppercaseCharacter");
      // requireUppercaseCharacter comes last, after the boxed flag, which keeps the write order
      // equal to the constructor order.
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.isRequireUppercaseCharacter());
      jsonWriter.endObject();
    }

    @Override
    public $AutoValue_PasswordPolicyBean read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null; any non-object token makes beginObject throw
      // IllegalStateException.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean requireAlphabeticCharacter = this.requireAlphabeticCharacter;
      String allowSpecialCharacter = this.allowSpecialCharacter;
      int maximumPasswordLength = this.maximumPasswordLength;
      int maxPasswordHistory = this.maxPasswordHistory;
      int minimumPasswordLength = this.minimumPasswordLength;
      boolean requireLowercaseCharacter = this.requireLowercaseCharacter;
      boolean requireNumbers = this.requireNumbers;
      boolean requireSymbols = this.requireSymbols;
      Boolean allAllowCharacterCheck = this.allAllowCharacterCheck;
      boolean requireUppercaseCharacter = this.requireUppercaseCharacter;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, so the local keeps its default; for the
        // primitive fields this gives false or 0 rather than an unboxing error.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order, and a repeated key keeps its last value:
        // {"maxPasswordHistory":3,"maxPasswordHistory":5} yields 5.
        switch (_name) {
          case "requireAlphabeticCharacter": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            requireAlphabeticCharacter = booleanAdapter.read(jsonReader);
            break;
          }
          case "allowSpecialCharacter": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            allowSpecialCharacter = stringAdapter.read(jsonReader);
            break;
          }
          case "maximumPasswordLength": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            // The Integer from the adapter is unboxed into the int local.
            maximumPasswordLength = integerAdapter.read(jsonReader);
            break;
          }
          case "maxPasswordHistory": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            maxPasswordHistory = integerAdapter.read(jsonReader);
            break;
          }
          case "minimumPasswordLength": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            minimumPasswordLength = integerAdapter.read(jsonReader);
            break;
          }
          case "requireLowercaseCharacter": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            requireLowercaseCharacter = booleanAdapter.read(jsonReader);
            break;
          }
          case "requireNumbers": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            requireNumbers = booleanAdapter.read(jsonReader);
            break;
          }
          case "requireSymbols": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            requireSymbols = booleanAdapter.read(jsonReader);
            break;
          }
          case "allAllowCharacterCheck": {
            TypeAdapter<Boolean> boxedBooleanAdapter = this.boxedBooleanAdapter;
            if (boxedBooleanAdapter == null) {
              boxedBooleanAdapter = gson.getAdapter(Boolean.class);
              this.boxedBooleanAdapter = boxedBooleanAdapter;
            }
            // This Boolean stays boxed, so the field is null only when its key is absent or null.
            allAllowCharacterCheck = boxedBooleanAdapter.read(jsonReader);
            break;
          }
          case "requireUppercaseCharacter": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            requireUppercaseCharacter = booleanAdapter.read(jsonReader);
            break;
          }
          // Unknown names have their values skipped, including nested structures, so reading
          // continues at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"minimumPasswordLength":8,"requireNumbers":true,"maximumPasswordLength":null}
      // yields minimum 8, requireNumbers true, maximum 0, the other flags false, and null for
      // allowSpecialCharacter and allAllowCharacterCheck.
      return new AutoValue_PasswordPolicyBean(
          requireAlphabeticCharacter,
          allowSpecialCharacter,
          maximumPasswordLength,
          maxPasswordHistory,
          minimumPasswordLength,
          requireLowercaseCharacter,
          requireNumbers,
          requireSymbols,
          allAllowCharacterCheck,
          requireUppercaseCharacter);
    }
  }

}
