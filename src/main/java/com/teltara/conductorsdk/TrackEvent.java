/*
 * Serializable pair of an event name and its string properties. The constructor keeps the given
 * map itself, so later changes to that map show through getProperties.
 */
package com.teltara.conductorsdk;

import java.io.Serializable;
import java.util.HashMap;

public class TrackEvent implements Serializable {

    private String name;
    private HashMap<String, String> properties;

    public TrackEvent(String name, HashMap<String, String> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }
}
