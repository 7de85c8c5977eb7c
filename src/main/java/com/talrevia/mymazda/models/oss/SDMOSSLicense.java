/*
 * Holds one license entry: a title, its text, and an int start index and length, with no check
 * that those numbers fit within content.
 */
package com.talrevia.mymazda.models.oss;

import java.io.Serializable;

public class SDMOSSLicense implements Serializable {
    private int startIndex;
    private int length;
    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public int getLength() {
        return length;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a debug string in the form "startIndex = 3&length = 10@title = X@content = Y"; a null
     * title or content prints as the word null.
     */
    @Override
    public String toString() {
        return "startIndex = " + startIndex + "&length = " + length + "@title = " + title + "@content = " + content;
    }
}
