/*
 * Names a favorite place to delete and the internal user id it belongs to, both plain strings set
 * without checks.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMDeleteFavoritePOIRequest  implements Serializable {
    private String favoritename;
    private String internaluserid;

    public String getFavoritename()
    {
        return favoritename;
    }

    public String getInternaluserid()
    {
        return internaluserid;
    }

    public void setFavoritename(String favoritename)
    {
        this.favoritename = favoritename;
    }

    public void setInternaluserid(String internaluserid)
    {
        this.internaluserid = internaluserid;
    }
}
