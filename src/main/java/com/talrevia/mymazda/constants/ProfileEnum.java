package com.talrevia.mymazda.constants;

//profile content screen type
public enum ProfileEnum {
    /**
     * Field shown by a profile content screen. Name and ordinal are its only identifiers.
     */
    FIRST_NAME,
    LAST_NAME,
    ADDRESS1,
    ADDRESS2
}
