/*
 * Describes one language option for a country, with a display name, an ISO locale string, a
 * separate locale string and a selection flag. As a picker item it shows the language name as its
 * row text.
 */
package com.talrevia.mymazda.models.language;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class SDMLocalModel implements IPickerViewData, Serializable {
    private String languageName;
    private String isoLocale;
    private String locale;
    private boolean isSeleced;

    public String getIsoLocale() {
        return isoLocale;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Returns languageName as it is, so a null name reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return languageName;
    }

    public boolean isSeleced() {
        return isSeleced;
    }

    public void setIsoLocale(String isoLocale) {
        this.isoLocale = isoLocale;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSeleced(boolean seleced) {
        isSeleced = seleced;
    }
}
