/*
 * Serializable model of one charge-station connector: electrical ratings, status, capability flags
 * and localized tariff texts. Besides plain accessors, it derives display values. getMax_power
 * trims a trailing ".0". getTariff picks the tariff text for the device language. isAvailable,
 * isDCFastCharger and supportRemoteCharge turn raw strings into booleans.
 */
package com.talrevia.mymazda.models.googleplace;

import app.address.LocaleUtils;

import java.io.Serializable;
import java.util.List;

public class SDMCPChargeStationConnector implements Serializable {
    private int amperage;
    private List<String> capabilities;
    private String evse_id;
    private String format;
    private String id;
    private String last_updated;
    private String max_power;
    private int max_session_length;
    private String power_type;
    private String standard;
    private String status;
    /**
     * Localized tariff entries, read only through getTariff_alt_text and chosen from by getTariff.
     */
    private List<SDMCPChargeStationTariff> tariff_alt_text;
    private String tariff_id;
    private String uid;
    /**
     * Boxed, so an absent voltage stays null, while the primitive amperage and max_session_length
     * read 0 when absent.
     */
    private Integer voltage;

    public int getAmperage() {
        return this.amperage;
    }

    public List<String> getCapabilities() {
        return this.capabilities;
    }

    public String getEvse_id() {
        return this.evse_id;
    }

    public String getFormat() {
        return this.format;
    }

    public String getId() {
        return this.id;
    }

    public String getLast_updated() {
        return this.last_updated;
    }

    public String getMax_power() {
        // This writes back to the field, so later reads and serialization see the trimmed text:
        // "50.0" becomes "50", while "7.5" and "7.25" are left unchanged. String.replace removes
        // every ".0" in the string, not only the last one.
        if (this.max_power != null && this.max_power.endsWith(".0")) {
            this.max_power = this.max_power.replace(".0", "");
        }
        return this.max_power;
    }

    public int getMax_session_length() {
        return this.max_session_length;
    }

    public String getPower_type() {
        return this.power_type;
    }

    public String getStandard() {
        return this.standard;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTariff() {
        // The device language code from LocaleUtils is compared ignoring case with each entry's
        // language.
        String language = LocaleUtils.getLanguageCode();
        List<SDMCPChargeStationTariff> tariff_alt_text = getTariff_alt_text();
        // A null or empty list gives an empty string rather than null.
        if (tariff_alt_text == null || tariff_alt_text.size() <= 0) {
            return "";
        }
        // The first entry whose language matches wins. Entries with a null language are skipped.
        for (SDMCPChargeStationTariff tariff : tariff_alt_text) {
            if (tariff.getLanguage() != null && tariff.getLanguage().equalsIgnoreCase(language)) {
                return tariff.getText();
            }
        }
        // With no language match, the first entry is the fallback. For example, with entries [en,
        // fr] and device language "de", the en text is returned.
        return tariff_alt_text.get(0).getText();
    }

    public List<SDMCPChargeStationTariff> getTariff_alt_text() {
        return this.tariff_alt_text;
    }

    public String getTariff_id() {
        return this.tariff_id;
    }

    public String getUid() {
        return this.uid;
    }

    public Integer getVoltage() {
        return this.voltage;
    }

    public boolean isAvailable() {
        // The status comparison ignores case, so "available" also counts. A null status gives
        // false.
        return getStatus() != null && getStatus().equalsIgnoreCase("AVAILABLE");
    }

    public boolean isDCFastCharger() {
        // Unlike isAvailable, this comparison is case-sensitive, so "dc" is not treated as a DC
        // fast charger.
        return getPower_type() != null && getPower_type().equals("DC");
    }

    public void setAmperage(int amperage) {
        this.amperage = amperage;
    }

    public void setCapabilities(List<String> list) {
        this.capabilities = list;
    }

    public void setEvse_id(String evse_id) {
        this.evse_id = evse_id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setMax_power(String max_power) {
        this.max_power = max_power;
    }

    public void setMax_session_length(int max_session_length) {
        this.max_session_length = max_session_length;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTariff_alt_text(List<SDMCPChargeStationTariff> list) {
        this.tariff_alt_text = list;
    }

    public void setTariff_id(String tariff_id) {
        this.tariff_id = tariff_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVoltage(Integer num) {
        this.voltage = num;
    }

    public boolean supportRemoteCharge() {
        // A null or empty capability list gives false. Otherwise any entry equal to
        // REMOTE_START_STOP_CAPABLE, ignoring case, gives true.
        if (getCapabilities() != null && getCapabilities().size() > 0) {
            for (String str : getCapabilities()) {
                if (str.equalsIgnoreCase("REMOTE_START_STOP_CAPABLE")) {
                    return true;
                }
            }
        }
        return false;
    }
}
