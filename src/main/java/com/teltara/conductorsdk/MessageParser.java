/*
 * Builds a Message2 from one message's JSON object, copying each recognised key only when it is
 * present. The nested buttons, media and map values are read as text and parsed again into
 * ActionInfo objects, a MediaContent and a MapLocation. Parsing never throws to the caller and
 * never returns null. A null input gives an empty Message2, and an error stops parsing at that key
 * while keeping the fields set before it.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageParser {
    /**
     * Keys are read in a fixed order, so a bad "buttons" value, for example, leaves media and map
     * unset even if they are valid. For {"id":"m1","cntType":"url"} the result has messageId "m1",
     * and getContentType returns MESSAGE_URL.
     */
    protected static Message2 parseMessage(JSONObject json) {
        Message2 messageObj = new Message2();
        if (json != null) {
            try {
                if (json.has("id")) {
                    messageObj.setMessageId(json.getString("id"));
                }

                if (json.has("state")) {
                    // getInt and getLong accept numbers and numeric strings; any other value
                    // throws and ends parsing here.
                    messageObj.setState(json.getInt("state"));
                }

                if (json.has("title")) {
                    messageObj.setTitle(json.getString("title"));
                }

                if (json.has("subTitle")) {
                    messageObj.setSubTitle(json.getString("subTitle"));
                }

                if (json.has("content")) {
                    messageObj.setContent(json.getString("content"));
                }

                if (json.has("sentDate")) {
                    messageObj.setSentDate(json.getLong("sentDate"));
                }

                if (json.has("img")) {
                    messageObj.setImage(json.getString("img"));
                }

                if (json.has("cntType")) {
                    messageObj.setContentType(json.getString("cntType"));
                }

                if (json.has("nativeType")) {
                    messageObj.setNativeType(json.getString("nativeType"));
                }

                if (json.has("actionCode")) {
                    messageObj.setActionCode(json.getString("actionCode"));
                }

                if (json.has("parameters")) {
                    String value = json.getString("parameters");
                    if (!TextUtils.isEmpty(value)) {
                        messageObj.setParameters(value);
                    }
                }

                if (json.has("buttons")) {
                    ArrayList<ActionInfo> buttons = new ArrayList<>();
                    // getString turns a nested array into its JSON text, so "buttons" may arrive
                    // either as an array or as a string holding one.
                    String value = json.getString("buttons");
                    JSONArray array = new JSONArray(value);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object != null) {
                            // Null entries are skipped; a present but empty array still sets an
                            // empty list.
                            buttons.add(new ActionInfo(object));
                        }
                    }

                    messageObj.setButtons(buttons);
                }

                if (json.has("media")) {
                    String value = json.getString("media");
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject object = new JSONObject(value);
                        MediaContent media = new MediaContent(object);
                        messageObj.setMedia(media);
                    }
                }

                if (json.has("map")) {
                    String value = json.getString("map");
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject object = new JSONObject(value);
                        MapLocation map = new MapLocation(object);
                        messageObj.setMap(map);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return messageObj;
    }
}
