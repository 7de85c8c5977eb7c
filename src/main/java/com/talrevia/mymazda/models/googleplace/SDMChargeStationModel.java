/*
 * Serializable model of one charging station, holding location, address, contacts, connectors,
 * payment details and a list of chargers, and turning them into display text and a map placemark.
 * formatEvStationToMark combines getName, getFormatId, the position and the address and phone
 * getters into an SDMPlaceMarkInfo. Address and phone come from formatted_address and
 * formatted_phone_number when FeatureFlags.isMarketMJO() is on, and from the nested address and
 * contacts objects otherwise. Chargers are filtered by charge type before their opening hours are
 * gathered, and accepted payment methods are rendered as bulleted localized lines.
 */
package com.talrevia.mymazda.models.googleplace;

import android.content.Context;
import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.LocationUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Charge Station Model
 */
public class SDMChargeStationModel implements Serializable {

    /**
     * Source of the payment methods rendered by getPaymentMethod; when it is null, that method
     * returns an empty string.
     */
    private SDMChargeStationPaymentModel evStationDetails;

    private SDMChargeStationLocationModel entrancePosition;

    private String lastUpdateTimestamp;

    private SDMChargeStationAddressModel address;

    private String brand;

    private String name;

    private String id;

    private SDMChargeStationConnectorsModel connectors;

    private SDMChargeStationContactsModel contacts;

    private SDMChargeStationLocationModel position;

    /**
     * Returned by getDetailAddress only when FeatureFlags.isMarketMJO() is on;
     * formatted_phone_number plays the same role for getPhoneNumber.
     */
    private String formatted_address;

    private String formatted_phone_number;

    private int totalNumberOfConnectors;

    private double distance;

    /**
     * Raw list as set; getEv_chargers returns a filtered copy, not this list.
     */
    private List<SDMChargeStationChargerModel> ev_chargers;

    public SDMChargeStationModel() {
        super();
    }

    /**
     * Builds the placemark: the name falls back to the brand, and the id is capped at 256
     * characters. Coordinates are set only for a usable position, and address and phone are packed
     * together through LocationUtil.buildAddressPhoneJson.
     */
    public SDMPlaceMarkInfo formatEvStationToMark() {
        SDMPlaceMarkInfo calculationModelsos = new SDMPlaceMarkInfo();
        calculationModelsos.setName(getName());
        calculationModelsos.setPoiId(getFormatId());

        // A latitude or longitude of exactly 0 counts as missing, so a point on the equator or the
        // prime meridian leaves all four coordinate fields unset.
        if (getPosition() != null && getPosition().getLatitude() != 0 && getPosition().getLongitude() != 0) {
            // Coordinates reach parseAbsCoordinate as strings built by concatenation, so a
            // latitude of 35.5 goes in as "35.5". The two flag setters below take the raw signed
            // doubles.
            calculationModelsos.setLatitude(LocationUtil.parseAbsCoordinate(getPosition().getLatitude() + ""));
            calculationModelsos.setLongitude(LocationUtil.parseAbsCoordinate(getPosition().getLongitude() + ""));
            calculationModelsos.setLatitudeFlag(LocationUtil.coordinateSignIndex(getPosition().getLatitude()));
            calculationModelsos.setLongitudeFlag(LocationUtil.nonNegativeIndex(getPosition().getLongitude()));
        }

        // A null address becomes an empty string. A non-empty address that does not already
        // contain a backslash followed by n has each real line break replaced by that
        // two-character sequence before it goes to the JSON builder. An address already holding
        // that sequence is passed on unchanged.
        String detailAddress = getDetailAddress() != null ? getDetailAddress() : "";
        if (!TextUtils.isEmpty(detailAddress) && !detailAddress.contains("\\n")) {
            detailAddress = detailAddress.replace("\n", "\\n");
        }
        calculationModelsos.setOtherInformation(LocationUtil.buildAddressPhoneJson(detailAddress, getPhoneNumber()));

        return calculationModelsos;
    }

    public SDMChargeStationAddressModel getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Returns null when no connectors wrapper was set or its list is null, so callers must check
     * before iterating.
     */
    public List<SDMChargeStationConnectorModel> getChargeStationConnectorList() {
        return connectors != null ? connectors.getConnector() : null;
    }

    public SDMChargeStationConnectorsModel getConnectors() {
        return connectors;
    }

    public SDMChargeStationContactsModel getContacts() {
        return contacts;
    }

    /**
     * Under the MJO market this returns formatted_address, which may be null. Elsewhere it returns
     * the nested address's detail text, or an empty string when no address object is set.
     */
    public String getDetailAddress() {
        if (FeatureFlags.isMarketMJO()) {
            return formatted_address;
        }

        return address != null ? address.getDetailAddress() : "";
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Works from the filtered charger list, so only charge types 1 to 5 are considered. An
     * opening-hours object is kept only when its weekday text is non-empty. The result is a new
     * list, empty rather than null when nothing qualifies.
     */
    public List<SDMChargeStationChargerOpenHoursModel> getEVChargerOpenHoursList() {
        List<SDMChargeStationChargerOpenHoursModel> temp = new ArrayList<>();

        List<SDMChargeStationChargerModel> chargers = getEv_chargers();
        if (chargers != null && chargers.size() > 0) {
            for (SDMChargeStationChargerModel poi : chargers) {
                if (poi != null && poi.getOpening_hours() != null) {
                    if (!TextUtils.isEmpty(poi.getOpening_hours().getWeekday_text())) {
                        temp.add(poi.getOpening_hours());
                    }
                }
            }
        }

        return temp;
    }

    public SDMChargeStationLocationModel getEntrancePosition() {
        return entrancePosition;
    }

    public SDMChargeStationPaymentModel getEvStationDetails() {
        return evStationDetails;
    }

    /**
     * Returns a new list on every call, never null, containing only chargers whose charge type is
     * 1 through 5. Chargers of any other type are dropped, and changes to the result do not reach
     * the stored field.
     */
    public List<SDMChargeStationChargerModel> getEv_chargers() {
        List<SDMChargeStationChargerModel> temp = new ArrayList<>();

        if (ev_chargers != null && ev_chargers.size() > 0) {
            for (SDMChargeStationChargerModel poi : ev_chargers) {
                if (poi.getCharge_type() == 1 || poi.getCharge_type() == 2 ||
                        poi.getCharge_type() == 3 || poi.getCharge_type() == 4 ||
                        poi.getCharge_type() == 5) {
                    temp.add(poi);
                }
            }
        }

        return temp;
    }

    /**
     * Caps the id at 256 characters: a 300-character id is cut to its first 256, while a null,
     * empty or shorter id is returned as is.
     */
    public String getFormatId() {
        String id = getId();
        return (!TextUtils.isEmpty(id) && id.length() > 256)
                ? id.substring(0, 256)
                : id;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public String getFormatted_phone_number() {
        return formatted_phone_number;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    /**
     * Falls back from name to brand to an empty string, so the result is never null.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (!TextUtils.isEmpty(brand)) {
            return brand;
        }

        return "";
    }

    /**
     * Renders each accepted payment method as a bullet line, in the fixed order subscription,
     * credit card, debit card, cash, check, e-payment, other, with detail in parentheses when
     * present. Returns an empty string when there are no payment details or no method object.
     */
    public String getPaymentMethod(Context context) {
        String temp = "";

        SDMChargeStationPaymentModel evStationDetails = getEvStationDetails();
        if (evStationDetails != null) {
            SDMChargeStationPaymentMethodModel paymentMethods = evStationDetails.getPaymentMethods();
            if (paymentMethods != null) {
                SDMChargeStationPaymentMethodDetailModel evSubscriptions = paymentMethods.getEvSubscription();
                SDMChargeStationPaymentMethodDetailModel creditCard = paymentMethods.getCreditCard();
                SDMChargeStationPaymentMethodDetailModel cash = paymentMethods.getCash();
                SDMChargeStationPaymentMethodDetailModel debitCard = paymentMethods.getDebitCard();
                SDMChargeStationPaymentMethodDetailModel check = paymentMethods.getCheck();
                SDMChargeStationPaymentMethodDetailModel ePayment = paymentMethods.getePayment();
                SDMChargeStationPaymentMethodDetailModel other = paymentMethods.getOther();

                String evSubStr = "";
                if (evSubscriptions != null && evSubscriptions.isAccept()) {
                    evSubStr = "\u2022 " + context.getString(R.string.app_map_charge_lab_pay_subscription);
                    if (!TextUtils.isEmpty(evSubscriptions.getProvider())) {
                        evSubStr += " (" + evSubscriptions.getProvider() + ")";
                    }
                }

                String creditCardStr = "";
                if (creditCard != null && creditCard.isAccept()) {
                    creditCardStr = "\u2022 " + context.getString(R.string.app_map_charge_lab_pay_credit_card);
                    if (!TextUtils.isEmpty(creditCard.getCreditCardType())) {
                        creditCardStr += " (" + creditCard.getCreditCardType() + ")";
                    }
                }

                String debitCardStr = "";
                if (debitCard != null && debitCard.isAccept()) {
                    debitCardStr = "\u2022 " + context.getString(R.string.app_map_charge_lab_pay_debit_card);
                }

                String cashStr = "";
                if (cash != null && cash.isAccept()) {
                    cashStr = "\u2022 " + context.getString(R.string.app_map_charge_lab_pay_cash);
                    if (!TextUtils.isEmpty(cash.getCashCurrencies())) {
                        cashStr += " (" + cash.getCashCurrencies() + ")";
                    }
                }

                String checkStr = "";
                if (check != null && check.isAccept()) {
                    checkStr = "\u2022 " + context.getString(R.string.app_map_charge_lab_pay_check);
                    // Check, e-payment and other all append the joined types list from
                    // getCreditCardType, the same source the credit card line uses.
                    if (!TextUtils.isEmpty(check.getCreditCardType())) {
                        checkStr += " (" + check.getCreditCardType() + ")";
                    }
                }

                String epayStr = "";
                if (ePayment != null && ePayment.isAccept()) {
                    epayStr = "\u2022 " + context.getString(R.string.app_map_charge_lab_pay_epayment);
                    if (!TextUtils.isEmpty(ePayment.getCreditCardType())) {
                        epayStr += " (" + ePayment.getCreditCardType() + ")";
                    }
                }

                String otherStr = "";
                if (other != null && other.isAccept()) {
                    otherStr = "\u2022 " + context.getString(R.string.app_map_charge_lab_pay_other);
                    if (!TextUtils.isEmpty(other.getCreditCardType())) {
                        otherStr += " (" + other.getCreditCardType() + ")";
                    }
                }

                // Joining all seven parts with line breaks leaves empty lines wherever a method is
                // not accepted; the steps below remove them.
                temp = evSubStr + "\n" + creditCardStr + "\n" + 
                		 debitCardStr + "\n" + cashStr + "\n" + 
                		 checkStr + "\n" + epayStr + "\n" + otherStr;

                // collapse the blank lines left by payment methods that are not accepted
                int deleteEmpLineCount = 0;
                // Each replace halves every run of line breaks, rounding up. Three passes
                // therefore bring the longest possible run, six breaks when only the first and
                // last methods are accepted, down to one: 6, 3, 2, 1.
                while (deleteEmpLineCount < 3 && temp.contains("\n\n")) {
                    temp = temp.replace("\n\n", "\n");
                    deleteEmpLineCount++;
                }

                // When no method is accepted, the six breaks collapse to a single one, which is
                // cleared here so the result is an empty string.
                if(temp.equals("\n")){
                    temp = "";
                }

                // Removes the single break left where leading methods were absent; for example,
                // when only cash is accepted, the text would otherwise start with a break before
                // its bullet.
                if (temp.startsWith("\n")) {
                    temp = temp.substring(1);
                }

                if (temp.endsWith("\n")) {
                    temp = temp.substring(0, temp.length() - 1);
                }

                // Doubles each remaining break so that bullets are separated by a blank line: two
                // accepted methods give bullet one, two line breaks, then bullet two.
                temp = temp.replace("\n", "\n\n");
            }
        }

        return temp;
    }

    /**
     * Under the MJO market this returns formatted_phone_number, which may be null. Elsewhere it
     * returns the value of phone entry 0 only, or an empty string when that entry is missing, null
     * or empty.
     */
    public String getPhoneNumber() {
        if (FeatureFlags.isMarketMJO()) {
            return formatted_phone_number;
        }

        String phone = "";
        if (contacts != null && contacts.getPhone() != null && contacts.getPhone().size() > 0) {
            SDMChargeStationContactsDetailModel chargeStationContactsDetailData = contacts.getPhone().get(0);
            if (chargeStationContactsDetailData != null && !TextUtils.isEmpty(chargeStationContactsDetailData.getValue())) {
                phone = chargeStationContactsDetailData.getValue();
            }
        }

        return phone;
    }

    public SDMChargeStationLocationModel getPosition() {
        return position;
    }

    public int getTotalNumberOfConnectors() {
        return totalNumberOfConnectors;
    }

    public void setAddress(SDMChargeStationAddressModel address) {
        this.address = address;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setConnectors(SDMChargeStationConnectorsModel connectors) {
        this.connectors = connectors;
    }

    public void setContacts(SDMChargeStationContactsModel contacts) {
        this.contacts = contacts;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEntrancePosition(SDMChargeStationLocationModel entrancePosition) {
        this.entrancePosition = entrancePosition;
    }

    public void setEvStationDetails(SDMChargeStationPaymentModel evStationDetails) {
        this.evStationDetails = evStationDetails;
    }

    public void setEv_chargers(List<SDMChargeStationChargerModel> ev_chargers) {
        this.ev_chargers = ev_chargers;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setFormatted_phone_number(String formatted_phone_number) {
        this.formatted_phone_number = formatted_phone_number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdateTimestamp(String lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(SDMChargeStationLocationModel position) {
        this.position = position;
    }

    public void setTotalNumberOfConnectors(int totalNumberOfConnectors) {
        this.totalNumberOfConnectors = totalNumberOfConnectors;
    }

}
