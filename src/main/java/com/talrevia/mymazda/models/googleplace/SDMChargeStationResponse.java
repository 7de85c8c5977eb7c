/*
 * Carries a charge station search result in one of two shapes: a flat list of
 * SDMCPChargeStationModel under locations, or SDMChargeStationModel entries wrapped in
 * SDMChargeStations. hasStations uses FeatureFlags.isCpAvailableInMnao to pick which shape to
 * test, and count and hasMore are passed through unchanged.
 */
package com.talrevia.mymazda.models.googleplace;

import app.address.FeatureFlags;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMChargeStationResponse extends SDMBaseResponse {

    private boolean hasMore;
    private int count;
    private SDMChargeStations evStations;
    private List<SDMCPChargeStationModel> locations;

    public int getCount() {
        return count;
    }

    public List<SDMCPChargeStationModel> getCpLocations() {
        return locations;
    }

    /**
     * Unwraps the nested list, returning null instead of throwing when the wrapper itself is
     * absent.
     */
    public List<SDMChargeStationModel> getEvStationList() {
        return evStations != null ? evStations.getEvStation() : null;
    }

    public SDMChargeStations getEvStations() {
        return evStations;
    }

    /**
     * True only when the list chosen by the flag is non-null and non-empty; the other list is
     * ignored, so a response that fills only the other shape reports no stations.
     */
    public boolean hasStations() {
        if (FeatureFlags.isCpAvailableInMnao())
            return !(getCpLocations() == null || getCpLocations().size() <= 0);
        else
            return !(getEvStationList() == null || getEvStationList().size() <= 0);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpLocations(List<SDMCPChargeStationModel> locations) {
        this.locations = locations;
    }

    public void setEvStations(SDMChargeStations evStations) {
        this.evStations = evStations;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
