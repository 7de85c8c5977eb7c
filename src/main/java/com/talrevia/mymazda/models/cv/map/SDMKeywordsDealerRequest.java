/*
 * Holds a country code and a search keyword for a keyword dealer search, both strings set without
 * checks.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMKeywordsDealerRequest implements Serializable
{
    private String countrycode;
    private String keyword;

    public String getCountrycode()
    {
        return countrycode;
    }

    public String getKeyword()
    {
        return keyword;
    }

    public void setCountrycode(String countrycode)
    {
        this.countrycode = countrycode;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
