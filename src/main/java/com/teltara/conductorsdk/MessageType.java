/*
 * Content types whose value strings Message2.getContentType matches case-insensitively;
 * MESSAGE_OTHERS is the fallback.
 */
package com.teltara.conductorsdk;

public enum MessageType {
    MESSAGE_TEXT("text"),
    MESSAGE_URL("url"),
    MESSAGE_HTML("html"),
    MESSAGE_OTHERS("others");

    private String value;

    MessageType(String string) {
        value = string;
    }

    public String getValue() {
        return this.value;
    }
}
