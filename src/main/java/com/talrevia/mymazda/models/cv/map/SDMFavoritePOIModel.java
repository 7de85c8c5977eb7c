/*
 * Pairs a favorite name with its SDMPlaceMarkInfo place data and extends SDMBaseResponse. The
 * constructor sets both fields, and the setters replace them later with no checks.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMFavoritePOIModel extends SDMBaseResponse
{

    private String FavoriteName;
    private SDMPlaceMarkInfo PoiInfo;


    public SDMFavoritePOIModel(String favoriteName, SDMPlaceMarkInfo poiInfo) {
        FavoriteName = favoriteName;
        PoiInfo = poiInfo;
    }

    public String getFavoriteName() {
        return FavoriteName;
    }

    public SDMPlaceMarkInfo getPoiInfo() {
        return PoiInfo;
    }

    public void setFavoriteName(String favoriteName) {
        FavoriteName = favoriteName;
    }

    public void setPoiInfo(SDMPlaceMarkInfo poiInfo) {
        this.PoiInfo = poiInfo;
    }

}
