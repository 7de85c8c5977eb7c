/*
 * Holds a named map point read from a message's map JSON. "t" gives the title, "n" the name, and
 * the nested "location" object's "lat" and "lng" the coordinates. Empty strings leave title and
 * name null, and the coordinates stay 0.0 unless both lat and lng are present.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class MapLocation implements Serializable {

    private String name;
    private String title;
    private double latitude;
    private double longitude;

    /**
     * Any parsing error, including one from a null json, is caught and printed; fields set before
     * it keep their values and the rest keep their defaults.
     */
    public MapLocation(JSONObject json) {
        try {
            if (json.has("t")) {
                String value = json.getString("t");
                if (!TextUtils.isEmpty(value)) {
                    setTitle(value);
                }
            }

            if (json.has("n")) {
                String value = json.getString("n");
                if (!TextUtils.isEmpty(value)) {
                    setName(value);
                }
            }

            if (json.has("location")) {
                JSONObject location = json.getJSONObject("location");
                // Both keys must exist, so a location with only lat sets neither coordinate.
                if (location.has("lat") && location.has("lng")) {
                    double lat = location.getDouble("lat");
                    double lng = location.getDouble("lng");

                    setLatitude(lat);
                    setLongitude(lng);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
