/*
 * Converts RequestAccessEntity values to and from JSON objects with Gson, and supplies the
 * concrete value class holding twelve string fields and one int, messageId. Write emits the fields
 * in constructor order, and read collects members in any order before calling the constructor. Two
 * adapters are cached lazily, one for String and one for Integer, each fetched from the Gson
 * instance on first use. Strings default to null, while messageId is a primitive with a default of
 * 0, so it is always written and never comes back null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Declares no fields of its own; all state is passed to the superclass constructor.
 */
final class AutoValue_RequestAccessEntity extends BaseRequestAccessEntity {

  /**
   * messageId is the seventh argument and the only int. The strings on either side are
   * interchangeable at compile time, so keep this order identical to the superclass constructor
   * and to the call at the end of read.
   */
  AutoValue_RequestAccessEntity(
      String code,
      String codeExpiredTs,
      String createdTs,
      String iotId,
      String iotType,
      String message,
      int messageId,
      String purpose,
      String recipientId,
      String recipientType,
      String requestEmail,
      String requesterName,
      String requestMobile) {
    super(
        code,
        codeExpiredTs,
        createdTs,
        iotId,
        iotType,
        message,
        messageId,
        purpose,
        recipientId,
        recipientType,
        requestEmail,
        requesterName,
        requestMobile);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RequestAccessEntity> {

    private final Gson gson;
    /**
     * Shared by all twelve string fields; it starts null and is filled on first use.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Used only for messageId; kept separate from the String cache and filled independently on
     * first use.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
    private String defaultCode = null;
    private String defaultCodeExpiredTs = null;
    private String defaultCreatedTs = null;
    private String defaultIotId = null;
    private String defaultIotType = null;
    private String defaultMessage = null;
    /**
     * An absent or null messageId reads back as 0, which cannot be told apart from a real 0 in the
     * input.
     */
    private int defaultMessageId = 0;
    private String defaultPurpose = null;
    private String defaultRecipientId = null;
    private String defaultRecipientType = null;
    private String defaultRequestEmail = null;
    private String defaultRequesterName = null;
    private String defaultRequestMobile = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, RequestAccessEntity object) throws IOException {
      // A null object becomes a bare JSON null, and the early return skips beginObject.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each string field writes its name first and then either a null value or the string through
      // the cached adapter; the order of fields here fixes the key order in the output.
      jsonWriter.name("code");
      if (object.getCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getCode());
      }
      jsonWriter.name("codeExpiredTs");
      if (object.getCodeExpiredTs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getCodeExpiredTs());
      }
      jsonWriter.name("createdTs");
      if (object.getCreatedTs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getCreatedTs());
      }
      jsonWriter.name("iotId");
      if (object.getIotId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getIotId());
      }
      jsonWriter.name("iotType");
      if (object.getIotType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getIotType());
      }
      jsonWriter.name("message");
      if (object.getMessage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getMessage());
      }
      jsonWriter.name("messageId");
      // messageId has no null check because it is a primitive. It is boxed to Integer for the
      // adapter, so an entity with messageId 0 still writes "messageId":0.
      TypeAdapter<Integer> integerTypeAdapter = integerAdapter;
      if (integerTypeAdapter == null) {
        integerTypeAdapter = gson.getAdapter(Integer.class);
        integerAdapter = integerTypeAdapter;
      }
      integerTypeAdapter.write(jsonWriter, object.getMessageId());
      // The remaining string fields follow the same name-then-value pattern as the ones before
      // messageId.
      jsonWriter.name("purpose");
      if (object.getPurpose() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getPurpose());
      }
      jsonWriter.name("recipientId");
      if (object.getRecipientId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getRecipientId());
      }
      jsonWriter.name("recipientType");
      if (object.getRecipientType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getRecipientType());
      }
      jsonWriter.name("requestEmail");
      if (object.getRequestEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getRequestEmail());
      }
      jsonWriter.name("requesterName");
      if (object.getRequesterName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getRequesterName());
      }
      jsonWriter.name("requestMobile");
      if (object.getRequestMobile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = gson.getAdapter(String.class);
          stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(jsonWriter, object.getRequestMobile());
      }
      jsonWriter.endObject();
    }

    @Override
    public RequestAccessEntity read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result and consumes the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String code = defaultCode;
      String codeExpiredTs = defaultCodeExpiredTs;
      String createdTs = defaultCreatedTs;
      String iotId = defaultIotId;
      String iotType = defaultIotType;
      String message = defaultMessage;
      // messageId starts at 0 rather than null because the local is a primitive int.
      int messageId = defaultMessageId;
      String purpose = defaultPurpose;
      String recipientId = defaultRecipientId;
      String recipientType = defaultRecipientType;
      String requestEmail = defaultRequestEmail;
      String requesterName = defaultRequesterName;
      String requestMobile = defaultRequestMobile;
      jsonReader.beginObject();
      // Loops until every member is consumed so that endObject can close the object.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null members here also protects messageId: with Gson's built-in Integer
        // adapter, which returns null only for a JSON null, the unboxing at the messageId case
        // never receives null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the later value wins.
        switch (_name) {
          case "code": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            code = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "codeExpiredTs": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            codeExpiredTs = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "createdTs": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            createdTs = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "iotId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            iotId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "iotType": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            iotType = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "message": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            message = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "messageId": {
            TypeAdapter<Integer> integerTypeAdapter = integerAdapter;
            if (integerTypeAdapter == null) {
              integerTypeAdapter = gson.getAdapter(Integer.class);
              integerAdapter = integerTypeAdapter;
            }
            // The Integer result is unboxed into the int local; for example, {"messageId":42}
            // gives 42. A value that is not a valid int makes the adapter throw instead of falling
            // back to 0.
            messageId = integerTypeAdapter.read(jsonReader);
            break;
          }
          case "purpose": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            purpose = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "recipientId": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            recipientId = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "recipientType": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            recipientType = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "requestEmail": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            requestEmail = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "requesterName": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            requesterName = stringTypeAdapter.read(jsonReader);
            break;
          }
          case "requestMobile": {
            TypeAdapter<String> stringTypeAdapter = stringAdapter;
            if (stringTypeAdapter == null) {
              stringTypeAdapter = gson.getAdapter(String.class);
              stringAdapter = stringTypeAdapter;
            }
            requestMobile = stringTypeAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are consumed whole, including nested content, so they never affect the
          // result.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Arguments must line up with the constructor's order, with messageId seventh.
      return new AutoValue_RequestAccessEntity(code, codeExpiredTs, createdTs, iotId, iotType, message, messageId, purpose, recipientId, recipientType, requestEmail, requesterName, requestMobile);
    }
  }
}
