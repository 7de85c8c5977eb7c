/*
 * Serializable grouping of station contact entries by channel, with email, fax, phone and website
 * each held as a list of detail models that is stored and returned by reference.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

/**
 * Charge Station Contacts Model
 */
public class SDMChargeStationContactsModel implements Serializable {

    private List<SDMChargeStationContactsDetailModel> email;

    private List<SDMChargeStationContactsDetailModel> fax;

    /**
     * Only the first element is read by SDMChargeStationModel.getPhoneNumber, and only outside the
     * MJO market; later entries are ignored even when the first has an empty value.
     */
    private List<SDMChargeStationContactsDetailModel> phone;

    private List<SDMChargeStationContactsDetailModel> website;

    public SDMChargeStationContactsModel() {
        super();
    }

    public List<SDMChargeStationContactsDetailModel> getEmail() {
        return email;
    }

    public List<SDMChargeStationContactsDetailModel> getFax() {
        return fax;
    }

    public List<SDMChargeStationContactsDetailModel> getPhone() {
        return phone;
    }

    public List<SDMChargeStationContactsDetailModel> getWebsite() {
        return website;
    }

    public void setEmail(List<SDMChargeStationContactsDetailModel> email) {
        this.email = email;
    }

    public void setFax(List<SDMChargeStationContactsDetailModel> fax) {
        this.fax = fax;
    }

    public void setPhone(List<SDMChargeStationContactsDetailModel> phone) {
        this.phone = phone;
    }

    public void setWebsite(List<SDMChargeStationContactsDetailModel> website) {
        this.website = website;
    }

}
