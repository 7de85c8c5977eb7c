/*
 * Holds what is shown for one model year of a prospect vehicle: the year, a starting price with
 * its title and description, image entries as strings, and a list of button models. The year and
 * price values are kept as strings exactly as set, with no parsing or formatting here.
 */
package com.talrevia.mymazda.models.prospect;

import java.io.Serializable;
import java.util.List;

public class SDMProspectVehicleYearModel implements Serializable {

    private String vehicleYear;
    /**
     * The price is stored as text, so any numeric comparison or sorting has to parse it first, and
     * a null or non-numeric value reaches callers unchanged.
     */
    private String startPrice;
    private String startPriceDesc;
    private String startPriceTitle;
    private List<String> vehicleImages;
    private List<SDMProspectVehicleButtonModel> buttons;

    public List<SDMProspectVehicleButtonModel> getButtons() {
        return buttons;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getStartPriceDesc() {
        return startPriceDesc;
    }

    public String getStartPriceTitle() {
        return startPriceTitle;
    }

    public List<String> getVehicleImages() {
        return vehicleImages;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setButtons(List<SDMProspectVehicleButtonModel> buttons) {
        this.buttons = buttons;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setStartPriceDesc(String startPriceDesc) {
        this.startPriceDesc = startPriceDesc;
    }

    public void setStartPriceTitle(String startPriceTitle) {
        this.startPriceTitle = startPriceTitle;
    }

    public void setVehicleImages(List<String> vehicleImages) {
        this.vehicleImages = vehicleImages;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }
}
