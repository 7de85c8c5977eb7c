/*
 * Holds a country code plus latitude and longitude as strings for a nearby dealer search. Unlike
 * SDMDealerModel, these getters return null when unset rather than "0".
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMNearbyDealerRequest implements Serializable
{
    private String countrycode;
    private String latitude;
    private String longitude;

    public String getCountrycode()
    {
        return countrycode;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setCountrycode(String countrycode)
    {
        this.countrycode = countrycode;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }
}
