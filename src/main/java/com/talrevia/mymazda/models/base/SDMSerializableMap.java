/*
 * Wraps a String-to-String map so it can go where a Serializable is expected. The setter stores
 * the given map reference.
 */
package com.talrevia.mymazda.models.base;

import java.io.Serializable;
import java.util.Map;

public class SDMSerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
