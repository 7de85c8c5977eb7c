/*
 * Describes one charging connector's device, access, payment, reservation and opening-hour data.
 * getOpenHours turns the structured opening hours into a display string for today. It returns
 * "24/7" when the open24x7 flag is set or when a schedule entry covers every day around the clock.
 * Otherwise it finds the first entry whose day mask includes the current weekday from
 * getWeekdayPosition and joins that entry's periods. Any exception while reading the schedule is
 * logged, and the text built so far is returned.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import app.util.LogUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class SDMChargeStationConnectorDetailModel implements Serializable {
    private String deviceName;
    private String manufacturer;
    private String manufacturerModel;
    private boolean open24x7;
    private SDMChargeStationConnectorOpenHoursModel openingHours;
    private String openingTime;
    private boolean pay;
    private String paymentMethodDetails;
    private boolean privateAccess;
    private String privateAccessInformation;
    private boolean reservable;
    private String reservationInformation;

    /**
     * Returns today's Calendar.DAY_OF_WEEK in the device's default time zone, with Sunday as 1 and
     * Saturday as 7; this is the position getOpenHours reads from the day mask.
     */
    private int getWeekdayPosition(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerModel() {
        return manufacturerModel;
    }

    public String getOpenHours() {
        String openTimeHours = "";
        try {
            // The flag takes precedence, so when it is set the schedule is not read at all.
            if(open24x7) return "24/7";
            // A missing or empty schedule yields the empty string.
            if(openingHours == null || openingHours.getRegularOpeningHours() == null || openingHours.getRegularOpeningHours().size() <= 0) return openTimeHours;
            int weekDayPosition = getWeekdayPosition();
           for (SDMChargeStationConnectorOpenHoursDetailModel tmpDetailHourModel : openingHours.getRegularOpeningHours()){
                if(tmpDetailHourModel == null) continue;
                int daymask =                   tmpDetailHourModel.getDaymask();
                List<SDMChargeStationConnectorOpenHoursPeriodModel> tmpPeriodList = tmpDetailHourModel.getPeriod();
                // A mask of 127 or more whose first period runs from 00:00:00 to 24:00:00 means
                // open every day, all day. 127 is 1111111 in binary, one bit per weekday, and only
                // the first period of the entry is checked.
                if(daymask >= 127 && tmpPeriodList != null && tmpPeriodList.size() > 0){
                    SDMChargeStationConnectorOpenHoursPeriodModel tmpPeriodObj = tmpPeriodList.get(0);
                    if(tmpPeriodObj.getFrom().equals("00:00:00") && tmpPeriodObj.getTo().equals("24:00:00")){
                        return "24/7";
                    }
                }

                // Day mask as a zero-padded 7-digit binary string, indexed by the current weekday
                String strDayMask = Integer.toBinaryString(daymask);
                // Example: daymask 5 gives "101", padded to "0000101". Position p reads the p-th
                // character from the left, so Thursday (5) and Saturday (7) read '1'.
                if(strDayMask.length()<7){
                    strDayMask= String.format("%7s", strDayMask).replace(' ', '0');
                }
                // With a 7-digit mask every weekday, Saturday (7) included, has a digit. Only
                // masks of 128 or more have an eighth digit.
                if(strDayMask.length()<weekDayPosition) continue;
                // For a 7-digit mask, position p reads the bit worth 2^(7-p), so Sunday is 64 and
                // Saturday is 1. Example: 62 is 0111110, Monday to Friday.
                String hasWeekDay = String.valueOf(strDayMask.charAt(weekDayPosition - 1));
                if(hasWeekDay.equals("1")){
                    if(tmpPeriodList != null){
                        // Periods with an empty from or to are skipped. The others are joined as
                        // "from - to" with ", " between them, e.g. "09:00:00 - 12:00:00, 13:00:00
                        // - 18:00:00".
                        for (SDMChargeStationConnectorOpenHoursPeriodModel tmp : tmpPeriodList){
                        if(!TextUtils.isEmpty(openTimeHours) && !TextUtils.isEmpty(tmp.getFrom()) && !TextUtils.isEmpty(tmp.getTo())){
                            openTimeHours += ", " + tmp.getFrom() + " - " + tmp.getTo();
                        }else if(!TextUtils.isEmpty(tmp.getFrom()) && !TextUtils.isEmpty(tmp.getTo())){
                            openTimeHours += tmp.getFrom() + " - " + tmp.getTo() ;
                        }
                    }
                    }

                    // Only the first entry that includes today is used, even if it added no
                    // period.
                    break;

                }

            }
        }catch (Exception e){
            // The log call passes only the class and method names. The caller gets whatever text
            // was built before the exception.
            LogUtil.debug("SDMChargeStationConnectorDetailModel","getOpenHours");
        }

        return openTimeHours;
    }

    public SDMChargeStationConnectorOpenHoursModel getOpeningHours() {
        return openingHours;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getPaymentMethodDetails() {
        return paymentMethodDetails;
    }

    public String getPrivateAccessInformation() {
        return privateAccessInformation;
    }

    public String getReservationInformation() {
        return reservationInformation;
    }

    public boolean isOpen24x7() {
        return open24x7;
    }

    public boolean isPay() {
        return pay;
    }

    public boolean isPrivateAccess() {
        return privateAccess;
    }

    public boolean isReservable() {
        return reservable;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setManufacturerModel(String manufacturerModel) {
        this.manufacturerModel = manufacturerModel;
    }

    public void setOpen24x7(boolean open24x7) {
        this.open24x7 = open24x7;
    }

    public void setOpeningHours(SDMChargeStationConnectorOpenHoursModel openingHours) {
        this.openingHours = openingHours;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setPaymentMethodDetails(String paymentMethodDetails) {
        this.paymentMethodDetails = paymentMethodDetails;
    }

    public void setPrivateAccess(boolean privateAccess) {
        this.privateAccess = privateAccess;
    }

    public void setPrivateAccessInformation(String privateAccessInformation) {
        this.privateAccessInformation = privateAccessInformation;
    }

    public void setReservable(boolean reservable) {
        this.reservable = reservable;
    }

    public void setReservationInformation(String reservationInformation) {
        this.reservationInformation = reservationInformation;
    }
}
