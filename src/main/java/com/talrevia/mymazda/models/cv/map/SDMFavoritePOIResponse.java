/*
 * Holds a list of favorite entries and a result code string, both returned exactly as stored. The
 * list is null when nothing was set.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMFavoritePOIResponse extends SDMBaseResponse
{
    private List<SDMFavoritePOIModel> FavoriteInfos;
    private String resultCode;

    public List<SDMFavoritePOIModel> getFavoriteInfos()
    {
        return FavoriteInfos;
    }

    public String getResultCode()
    {
        return resultCode;
    }

    public void setFavoriteInfos(List<SDMFavoritePOIModel> favoriteInfos)
    {
        FavoriteInfos = favoriteInfos;
    }

    public void setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
    }
}
