package app.address;

import android.text.TextUtils;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.config.SDMLocalConfigModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.talrevia.mymazda.models.language.SDMCountryResponse;
import com.talrevia.mymazda.models.language.SDMLocalModel;
import com.talrevia.mymazda.models.language.SDMRegionModel;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Market, region, country and locale of the app, read from the local config that the country
 * select screen saves (SDMAppDataUtil.getLocalConfig, kept in Hawk). A value not saved yet reads
 * as "".
 */
public class LocaleUtils {

    private static SDMLocalConfigModel config() {
        SDMLocalConfigModel config = SDMAppDataUtil.getInstance().getLocalConfig();
        return config != null ? config : new SDMLocalConfigModel();
    }

    private static String value(String text) {
        return text != null ? text : "";
    }

    /**
     * The market is the distributor of the saved country: MNAO, MCI, MME, MJO or MA.
     */
    public static String getMarketCode() {
        return value(config().getDistributorShortName());
    }

    public static String getRegion() {
        return value(config().getRegion());
    }

    public static String getCountryCode() {
        return value(config().getCountryCode());
    }

    public static String getCountryName() {
        return value(config().getCountryName());
    }

    /**
     * The language picker looks its languages up by country name.
     */
    public static String getCurrentLanguage() {
        return getCountryName();
    }

    public static String getPhoneCountryCode() {
        return value(config().getPhoneInternational());
    }

    public static String getLanguageName() {
        return value(config().getLanguageName());
    }

    /**
     * The locale tag of the saved language, e.g. "fr-CA".
     */
    public static String getLocale() {
        return value(config().getLocale());
    }

    /**
     * The language of the saved locale, e.g. "fr" for "fr-CA".
     */
    public static String getLanguageCode() {
        return getAppLocale().getLanguage();
    }

    /**
     * The locale matched for the NSC (setLocaleAndNsc) wins over the saved one.
     */
    public static String getLanguage() {
        String mioxLocale = config().getMioxLocale();
        return !TextUtils.isEmpty(mioxLocale) ? mioxLocale : getLocale();
    }

    public static String getNsc() {
        return value(config().getMioxNSC());
    }

    /**
     * The saved locale as a Locale, or the device locale when none is saved.
     */
    public static Locale getAppLocale() {
        String locale = getLocale();
        return !TextUtils.isEmpty(locale) ? Locale.forLanguageTag(locale) : Locale.getDefault();
    }

    public static String getTimeZoneLabel() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, getAppLocale());
    }

    public static String getAvailableTimes() {
        return getTimeZoneLabel();
    }

    /**
     * The first locale the country offers, or null when it offers none.
     */
    public static SDMLocalModel getDefaultLocale(SDMCountryModel country) {
        List<SDMLocalModel> locales = country.getLocaleList();
        return locales != null && !locales.isEmpty() ? locales.get(0) : null;
    }

    /**
     * The regions with their distributors and countries, from the bundled country list.
     */
    public static List<SDMRegionModel> getRegionList() {
        String json = AppUtils.readAssetText(SDMApplication.getInstance(), "guestjson/getCountryAndLocale.json");
        SDMCountryResponse response = new Gson().fromJson(json, SDMCountryResponse.class);
        return response != null ? response.getResultData() : null;
    }

    public static void saveCountryAndLocale(SDMCountryModel country, SDMLocalModel locale) {
        SDMLocalConfigModel config = new SDMLocalConfigModel();
        config.setCountryCode(country.getCountryCode());
        config.setCountryName(country.getCountryName());
        config.setDistributorShortName(country.getDistributorShortName());
        config.setPhoneInternational(country.getPhoneInternational());
        config.setRegion(country.getRegion());
        if (locale != null) {
            config.setLanguageName(locale.getLanguageName());
            config.setIsoLocale(locale.getIsoLocale());
            config.setLocale(locale.getLocale());
        }
        SDMAppDataUtil.getInstance().setLocalConfig(config);
    }

    /**
     * Keeps the saved language when the new country offers it, else takes the country's default.
     */
    public static void saveCountry(SDMCountryModel country) {
        SDMLocalModel locale = getDefaultLocale(country);
        if (country.getLocaleList() != null) {
            for (SDMLocalModel item : country.getLocaleList()) {
                if (item.getLocale() != null && item.getLocale().equals(getLocale())) {
                    locale = item;
                }
            }
        }
        saveCountryAndLocale(country, locale);
    }

    public static void setLanguage(SDMLocalModel locale) {
        SDMLocalConfigModel config = config();
        config.setLanguageName(locale.getLanguageName());
        config.setIsoLocale(locale.getIsoLocale());
        config.setLocale(locale.getLocale());
        SDMAppDataUtil.getInstance().setLocalConfig(config);
    }

    public static void setLocaleAndNsc(String locale, String nsc) {
        SDMLocalConfigModel config = config();
        config.setMioxLocale(locale);
        config.setMioxNSC(nsc);
        SDMAppDataUtil.getInstance().setLocalConfig(config);
    }

    /**
     * Drops the saved country and locale, so the country select screen runs again.
     */
    public static void resetLocale() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }
}
