/*
 * Maps each junction file kind to a path fragment, returned by filePath(); both fragments start
 * and end with a slash.
 */
package com.talrevia.mymazda.constants;

public enum JunctionFileEnum {
    JUNCTION_LANGUAGE_FILE("/junction/"),           // junction language file
    JUNCTION_JELLYBEAN_FILE("/junction/jellybeanImg/");     // junction jellybean file

    private final String filePath;

    JunctionFileEnum(String filePath) {
        this.filePath = filePath;
    }

    public String filePath() {
        return filePath;
    }
}
