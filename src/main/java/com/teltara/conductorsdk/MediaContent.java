/*
 * Describes media attached to a message, read from short JSON keys: "ty" for the type, "u" for the
 * url and "th" for the thumbnail, with "t" and "d" passed to setTitle and setDescription. Empty
 * values are not set. A parsing error is printed, and fields set before it keep their values.
 * getMediaType turns the type text into the MediaType enum.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class MediaContent implements Serializable {
    /**
     * Conductor_Others covers every type other than GIF and VIDEO, including a missing one.
     */
    public enum MediaType {
        Conductor_Video, Conductor_GIF, Conductor_Others
    }

    /**
     * Raw type text from "ty"; it is read only through getMediaType.
     */
    private String type;
    private String url;
    private String thumbnail;

    public MediaContent(JSONObject json) {
        try {
            if (json.has("ty")) {
                String value = json.getString("ty");
                if (!TextUtils.isEmpty(value)) {
                    setType(value);
                }
            }

            if (json.has("t")) {
                String value = json.getString("t");
                if (!TextUtils.isEmpty(value)) {
                    setTitle(value);
                }
            }

            if (json.has("d")) {
                String value = json.getString("d");
                if (!TextUtils.isEmpty(value)) {
                    setDescription(value);
                }
            }

            if (json.has("u")) {
                String value = json.getString("u");
                if (!TextUtils.isEmpty(value)) {
                    setUrl(value);
                }
            }

            if (json.has("th")) {
                String value = json.getString("th");
                if (!TextUtils.isEmpty(value)) {
                    setThumbnail(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setDescription(String description) {
    }

    public String getUrl() {
        return url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Matching ignores case, so "gif" gives Conductor_GIF and "Video" gives Conductor_Video. Null,
     * empty or any other text, such as "image", gives Conductor_Others.
     */
    public MediaType getMediaType() {
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase("GIF")) {
                return MediaType.Conductor_GIF;
            } else if (type.equalsIgnoreCase("VIDEO")) {
                return MediaType.Conductor_Video;
            }
        }

        return MediaType.Conductor_Others;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
    }
}
