/*
 * Pairs an integer key with an AddressEnum constant, storing the two values through plain
 * accessors with no ordering or checks of its own.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.constants.AddressEnum;

import java.io.Serializable;

public class SDMAddressOrderFormatModel implements Serializable {
    private int key;
    private AddressEnum value;

    public SDMAddressOrderFormatModel(int key, AddressEnum value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public AddressEnum getValue() {
        return value;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(AddressEnum value) {
        this.value = value;
    }
}
