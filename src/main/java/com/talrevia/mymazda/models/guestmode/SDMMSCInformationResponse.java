/*
 * Response that extends SDMBaseResponse with a base price, color lists, a manuals URL, the vehicle
 * model, a code string and a trim list. getLastTrimModel is the one method with logic: it orders
 * the trims and returns one of them.
 */
package com.talrevia.mymazda.models.guestmode;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.Comparator;
import java.util.List;

public class SDMMSCInformationResponse extends SDMBaseResponse {
    /**
     * Primitive double, so it reads as 0.0 when never set.
     */
    private double basePrice;
    private List<SDMColorCombinationsModel> colorCombinations;
    private List<SDMInteriorColorModel> exteriorColors;
    private String manualsUrl;
    private SDMVehicleModel model;
    private String mscCode;
    private List<SDMVehicleTrimModel> trims;

    public double getBasePrice() {
        return basePrice;
    }

    public List<SDMColorCombinationsModel> getColorCombinations() {
        return colorCombinations;
    }

    public List<SDMInteriorColorModel> getExteriorColors() {
        return exteriorColors;
    }

    /**
     * Sorts the stored trims in place by ascending getOrder and returns element 0, the lowest
     * order, or null when trims is null. With orders 3, 1, 2 it returns the order-1 trim and
     * leaves getTrims returning 1, 2, 3. Ties keep their prior order because List.sort is stable;
     * an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public SDMVehicleTrimModel getLastTrimModel() {
        if (trims != null) {
            trims.sort(Comparator.comparingInt(SDMVehicleTrimModel::getOrder));
            return trims.get(0);
        }

        return null;
    }

    public String getManualsUrl() {
        return manualsUrl;
    }

    public SDMVehicleModel getModel() {
        return model;
    }

    public String getMscCode() {
        return mscCode;
    }

    public List<SDMVehicleTrimModel> getTrims() {
        return trims;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setColorCombinations(List<SDMColorCombinationsModel> colorCombinations) {
        this.colorCombinations = colorCombinations;
    }

    public void setExteriorColors(List<SDMInteriorColorModel> exteriorColors) {
        this.exteriorColors = exteriorColors;
    }

    public void setManualsUrl(String manualsUrl) {
        this.manualsUrl = manualsUrl;
    }

    public void setModel(SDMVehicleModel model) {
        this.model = model;
    }

    public void setMscCode(String mscCode) {
        this.mscCode = mscCode;
    }

    public void setTrims(List<SDMVehicleTrimModel> trims) {
        this.trims = trims;
    }
}
