/*
 * Converts MessageBean values to and from JSON objects with nineteen members.
 * AutoValue_MessageBean passes its values to AbstractMessageBean. GsonTypeAdapter.read starts one
 * local per value from the defaults, overwrites them from matching keys and builds the instance at
 * the end. write emits every key in a fixed order from the MessageBean getters. Both directions
 * share lazily cached adapters for String, Map<String, String>, Long and Boolean. Five JSON keys
 * differ from the constructor names: content, updatedTs, purpose, code and codeExpiredTs feed
 * messageContent, lastUpdated, messagePurpose, messageCode and messageCodeExpiredTs.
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

final class AutoValue_MessageBean extends AbstractMessageBean {

    /**
     * Thirteen of the nineteen parameters are Strings, so the order here and in read's constructor
     * call must match by position; a swap compiles and silently moves a value to another getter.
     * createdTs and lastUpdated are primitives, while expiredTs, isExpired and
     * messageCodeExpiredTs are boxed and can hold null.
     */
    AutoValue_MessageBean(
            String messageId,
            String messageType,
            Map<String, String> messageContent,
            long createdTs,
            long lastUpdated,
            Long expiredTs,
            Boolean isExpired,
            String iotId,
            String iotType,
            String messagePurpose,
            String messageCode,
            Long messageCodeExpiredTs,
            String receiverId,
            String receiverType,
            String senderFirstName,
            String senderLastName,
            String senderEmail,
            String senderMobile,
            String status) {
        super(messageId, messageType, messageContent, createdTs, lastUpdated, expiredTs, isExpired, iotId, iotType, messagePurpose, messageCode, messageCodeExpiredTs, receiverId, receiverType, senderFirstName, senderLastName, senderEmail, senderMobile, status);
    }

    /**
     * One adapter instance can serve many reads and writes. Its only state that changes is the
     * adapter cache, since read copies the defaults into locals and never assigns them.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MessageBean> {
        private final Gson gson;
        /**
         * Every String member, in both read and write, goes through this single cached adapter.
         */
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<Map<String, String>> map_String_String_adapter;
        /**
         * long_adapter and nullableLong_adapter both cache gson.getAdapter(Long.class) and are
         * filled independently. The first serves the primitive createdTs and updatedTs; the second
         * serves the nullable expiredTs and codeExpiredTs.
         */
        private volatile TypeAdapter<Long> long_adapter;
        private volatile TypeAdapter<Long> nullableLong_adapter;
        private volatile TypeAdapter<Boolean> boolean_adapter;
        private String defaultMessageId = null;
        private String defaultMessageType = null;
        private Map<String, String> defaultMessageContent = null;
        /**
         * The primitive defaults are 0, so a message without createdTs or updatedTs is built with
         * 0 for them, while missing boxed values stay null. read cannot tell a missing primitive
         * timestamp from an actual 0.
         */
        private long defaultCreatedTs = 0;
        private long defaultLastUpdated = 0;
        private Long defaultExpiredTs = null;
        private Boolean defaultIsExpired = null;
        private String defaultIotId = null;
        private String defaultIotType = null;
        private String defaultMessagePurpose = null;
        private String defaultMessageCode = null;
        private Long defaultMessageCodeExpiredTs = null;
        private String defaultReceiverId = null;
        private String defaultReceiverType = null;
        private String defaultSenderFirstName = null;
        private String defaultSenderLastName = null;
        private String defaultSenderEmail = null;
        private String defaultSenderMobile = null;
        private String defaultStatus = null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public MessageBean read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and returned as null. Any other token that is not
            // an object start makes beginObject throw.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts at its default and is replaced when its key appears. Key order
            // does not matter, and a later duplicate wins.
            String messageId = defaultMessageId;
            String messageType = defaultMessageType;
            Map<String, String> messageContent = defaultMessageContent;
            long createdTs = defaultCreatedTs;
            long lastUpdated = defaultLastUpdated;
            Long expiredTs = defaultExpiredTs;
            Boolean isExpired = defaultIsExpired;
            String iotId = defaultIotId;
            String iotType = defaultIotType;
            String messagePurpose = defaultMessagePurpose;
            String messageCode = defaultMessageCode;
            Long messageCodeExpiredTs = defaultMessageCodeExpiredTs;
            String receiverId = defaultReceiverId;
            String receiverType = defaultReceiverType;
            String senderFirstName = defaultSenderFirstName;
            String senderLastName = defaultSenderLastName;
            String senderEmail = defaultSenderEmail;
            String senderMobile = defaultSenderMobile;
            String status = defaultStatus;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null member is dropped here before the switch. For example,
                // "expiredTs":null leaves expiredTs null and "createdTs":null leaves createdTs at
                // 0. Without this skip, a null would reach the Long adapter and unboxing it into
                // createdTs would throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                switch (_name) {
                    case "messageId": {
                        // The volatile cache is copied to a local, so the null check and the read
                        // use one reference even if another thread fills the cache meanwhile.
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        messageId = string_adapter.read(jsonReader);
                        break;
                    }
                    case "messageType": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        messageType = string_adapter.read(jsonReader);
                        break;
                    }
                    // The JSON object under content becomes messageContent. The parameterized
                    // TypeToken gives Gson both String type arguments, so keys and values are each
                    // read as Strings.
                    case "content": {
                        TypeAdapter<Map<String, String>> map_String_String_adapter = this.map_String_String_adapter;
                        if (map_String_String_adapter == null) {
                            map_String_String_adapter = this.map_String_String_adapter = (TypeAdapter<Map<String, String>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, String.class));
                        }
                        messageContent = map_String_String_adapter.read(jsonReader);
                        break;
                    }
                    // createdTs is read as a Long and unboxed; since null tokens were skipped
                    // above, it is never null here. Example: {"createdTs":5,"updatedTs":7} yields
                    // createdTs 5 and lastUpdated 7, with expiredTs and messageCodeExpiredTs still
                    // null. A non-numeric value makes the Long adapter throw and the whole read
                    // fails.
                    case "createdTs": {
                        TypeAdapter<Long> long_adapter = this.long_adapter;
                        if (long_adapter == null) {
                            long_adapter = this.long_adapter = gson.getAdapter(Long.class);
                        }
                        createdTs = long_adapter.read(jsonReader);
                        break;
                    }
                    // The JSON name is updatedTs, but the value lands in lastUpdated, the
                    // constructor's fifth argument.
                    case "updatedTs": {
                        TypeAdapter<Long> long_adapter = this.long_adapter;
                        if (long_adapter == null) {
                            long_adapter = this.long_adapter = gson.getAdapter(Long.class);
                        }
                        lastUpdated = long_adapter.read(jsonReader);
                        break;
                    }
                    // expiredTs stays a boxed Long, so both absence and an explicit null leave it
                    // null instead of 0.
                    case "expiredTs": {
                        TypeAdapter<Long> nullableLong_adapter = this.nullableLong_adapter;
                        if (nullableLong_adapter == null) {
                            nullableLong_adapter = this.nullableLong_adapter = gson.getAdapter(Long.class);
                        }
                        expiredTs = nullableLong_adapter.read(jsonReader);
                        break;
                    }
                    // isExpired is read as a boxed Boolean, so a message without it stays at null
                    // rather than false.
                    case "isExpired": {
                        TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
                        if (boolean_adapter == null) {
                            boolean_adapter = this.boolean_adapter = gson.getAdapter(Boolean.class);
                        }
                        isExpired = boolean_adapter.read(jsonReader);
                        break;
                    }
                    case "iotId": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        iotId = string_adapter.read(jsonReader);
                        break;
                    }
                    case "iotType": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        iotType = string_adapter.read(jsonReader);
                        break;
                    }
                    // purpose here and code below are the JSON names for messagePurpose and
                    // messageCode.
                    case "purpose": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        messagePurpose = string_adapter.read(jsonReader);
                        break;
                    }
                    case "code": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        messageCode = string_adapter.read(jsonReader);
                        break;
                    }
                    // codeExpiredTs fills messageCodeExpiredTs through the nullable Long adapter,
                    // so it stays null when absent.
                    case "codeExpiredTs": {
                        TypeAdapter<Long> nullableLong_adapter = this.nullableLong_adapter;
                        if (nullableLong_adapter == null) {
                            nullableLong_adapter = this.nullableLong_adapter = gson.getAdapter(Long.class);
                        }
                        messageCodeExpiredTs = nullableLong_adapter.read(jsonReader);
                        break;
                    }
                    case "receiverId": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        receiverId = string_adapter.read(jsonReader);
                        break;
                    }
                    case "receiverType": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        receiverType = string_adapter.read(jsonReader);
                        break;
                    }
                    case "senderFirstName": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        senderFirstName = string_adapter.read(jsonReader);
                        break;
                    }
                    case "senderLastName": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        senderLastName = string_adapter.read(jsonReader);
                        break;
                    }
                    case "senderEmail": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        senderEmail = string_adapter.read(jsonReader);
                        break;
                    }
                    case "senderMobile": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        senderMobile = string_adapter.read(jsonReader);
                        break;
                    }
                    // status here is a plain String and goes through the same string adapter as
                    // the other text members.
                    case "status": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            string_adapter = this.string_adapter = gson.getAdapter(String.class);
                        }
                        status = string_adapter.read(jsonReader);
                        break;
                    }
                    // Keys not listed above are skipped whole, including nested structures, so
                    // extra JSON members do not stop the read.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            // endObject consumes the closing brace. The constructor call then passes the locals in
            // the constructor's positional order, with lastUpdated carrying the updatedTs value.
            jsonReader.endObject();
            return new AutoValue_MessageBean(messageId, messageType, messageContent, createdTs, lastUpdated, expiredTs, isExpired, iotId, iotType, messagePurpose, messageCode, messageCodeExpiredTs, receiverId, receiverType, senderFirstName, senderLastName, senderEmail, senderMobile, status);
        }

        @Override
        public void write(JsonWriter jsonWriter, MessageBean object) throws IOException {
            // A null message is written as a JSON null, the same form read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every key is written in fixed order under the same names read matches, and each null
            // reference becomes an explicit nullValue. In places the getter names differ from the
            // keys, as with getContent for content, getExpired for isExpired and getPurpose for
            // purpose.
            jsonWriter.beginObject();
            jsonWriter.name("messageId");
            if (object.getMessageId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getMessageId());
            }
            jsonWriter.name("messageType");
            if (object.getMessageType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getMessageType());
            }
            jsonWriter.name("content");
            if (object.getContent() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Map<String, String>> map_String_String_adapter = this.map_String_String_adapter;
                if (map_String_String_adapter == null) {
                    map_String_String_adapter = this.map_String_String_adapter = (TypeAdapter<Map<String, String>>) (TypeAdapter<?>) gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, String.class));
                }
                map_String_String_adapter.write(jsonWriter, object.getContent());
            }
            // The two timestamps written through long_adapter have no null check, so a value of 0
            // is written as 0 rather than omitted.
            jsonWriter.name("createdTs");
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
                long_adapter = this.long_adapter = gson.getAdapter(Long.class);
            }
            long_adapter.write(jsonWriter, object.getCreatedTs());
            // updatedTs is written from getUpdatedTs, under the key that read stores into
            // lastUpdated.
            jsonWriter.name("updatedTs");
            TypeAdapter<Long> long_adapter2 = this.long_adapter;
            if (long_adapter2 == null) {
                long_adapter2 = this.long_adapter = gson.getAdapter(Long.class);
            }
            long_adapter2.write(jsonWriter, object.getUpdatedTs());
            jsonWriter.name("expiredTs");
            // expiredTs, isExpired and codeExpiredTs are boxed, so they get null branches that the
            // two primitive timestamps do not.
            if (object.getExpiredTs() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Long> nullableLong_adapter = this.nullableLong_adapter;
                if (nullableLong_adapter == null) {
                    nullableLong_adapter = this.nullableLong_adapter = gson.getAdapter(Long.class);
                }
                nullableLong_adapter.write(jsonWriter, object.getExpiredTs());
            }
            jsonWriter.name("isExpired");
            if (object.getExpired() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Boolean> boolean_adapter = this.boolean_adapter;
                if (boolean_adapter == null) {
                    boolean_adapter = this.boolean_adapter = gson.getAdapter(Boolean.class);
                }
                boolean_adapter.write(jsonWriter, object.getExpired());
            }
            jsonWriter.name("iotId");
            if (object.getIotId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getIotId());
            }
            jsonWriter.name("iotType");
            if (object.getIotType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getIotType());
            }
            jsonWriter.name("purpose");
            if (object.getPurpose() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getPurpose());
            }
            jsonWriter.name("code");
            if (object.getCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getCode());
            }
            // codeExpiredTs uses the nullable Long adapter, as read does, so a null expiry stays a
            // JSON null instead of becoming 0.
            jsonWriter.name("codeExpiredTs");
            if (object.getCodeExpiredTs() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Long> nullableLong_adapter = this.nullableLong_adapter;
                if (nullableLong_adapter == null) {
                    nullableLong_adapter = this.nullableLong_adapter = gson.getAdapter(Long.class);
                }
                nullableLong_adapter.write(jsonWriter, object.getCodeExpiredTs());
            }
            jsonWriter.name("receiverId");
            if (object.getReceiverId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getReceiverId());
            }
            jsonWriter.name("receiverType");
            if (object.getReceiverType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getReceiverType());
            }
            jsonWriter.name("senderFirstName");
            if (object.getSenderFirstName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getSenderFirstName());
            }
            jsonWriter.name("senderLastName");
            if (object.getSenderLastName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getSenderLastName());
            }
            jsonWriter.name("senderEmail");
            if (object.getSenderEmail() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getSenderEmail());
            }
            jsonWriter.name("senderMobile");
            if (object.getSenderMobile() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getSenderMobile());
            }
            // status is the last key. endObject then closes the object, so the writer can continue
            // with any enclosing structure.
            jsonWriter.name("status");
            if (object.getStatus() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.getStatus());
            }
            jsonWriter.endObject();
        }

    }

}
