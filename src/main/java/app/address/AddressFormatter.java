/*
 * Builds display strings for addresses from per-country format settings. getPoiAddressFormat
 * resolves the format model, and both public methods take their field order from it.
 * formatFullAddress first normalises fields by market flag and builds the street through
 * formatStreet. It then adds line breaks where neighbouring order entries change key, and joins
 * the non-empty fields with the model's separator. Last, it moves each separator in front of the
 * line break that follows it.
 */
package app.address;

import android.text.TextUtils;

import app.util.AppUtils;

import com.talrevia.mymazda.constants.AddressEnum;
import com.talrevia.mymazda.models.auth.SDMAddressFormatModel;
import com.talrevia.mymazda.models.auth.SDMAddressOrderFormatModel;
import com.talrevia.mymazda.models.auth.SDMPropertiesModel;
import com.talrevia.mymazda.models.auth.SDMPropertiesPOIAddressFormatModel;

import java.util.List;

/**
 * Formats addresses.
 */
public class AddressFormatter {

    /**
     * Never returns null. An empty country code is replaced by the locale's code, and a missing
     * properties model or POI format yields a default model built with true, so callers use the
     * result without checks.
     */
    private static SDMPropertiesPOIAddressFormatModel getPoiAddressFormat(String countryCode) {

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = LocaleUtils.getCountryCode();
        }

        SDMPropertiesModel sdmPropertiesModel = InputValidator.getPropertiesModel(countryCode);

        SDMPropertiesPOIAddressFormatModel poiAddressFormatModel = sdmPropertiesModel == null ? null : sdmPropertiesModel.getPoiAddressFormat();
        if (poiAddressFormatModel == null) {
            // Fall back to the default format
            poiAddressFormatModel = new SDMPropertiesPOIAddressFormatModel(true);
        }
        return poiAddressFormatModel;
    }

    /**
     * Joins the non-empty street parts with single spaces, in the order the model's list gives; if
     * both parts are empty the result is an empty string.
     */
    public static String formatStreet(final String countryCode,
                                      final String addressLine1,
                                      final String addressLine2) {
        String address = "";
        SDMPropertiesPOIAddressFormatModel poiAddressFormatModel = getPoiAddressFormat(countryCode);
        List<SDMAddressFormatModel> sdmAddressFormatModelList = poiAddressFormatModel.getStreetOrderFormatList(addressLine2, addressLine1);
        for (SDMAddressFormatModel addressFormatModel : sdmAddressFormatModelList) {
            if (!TextUtils.isEmpty(addressFormatModel.getValue())) {
                address += addressFormatModel.getValue() + " ";
            }
        }
        // Each kept value gets a trailing space, which trim removes: values "12" and "Main St"
        // yield "12 Main St".
        return address.trim();
    }

    /**
     * Format address.
     */
    public static String formatFullAddress(String addressLine1, String addressLine2,
                                           String houseNumber, String city, String state,
                                           String postalCode, String country,
                                           String countryCode,
                                           boolean hideHouseNumber) {
        String address = "";

        // For MNAO or MCI the two street lines are title-cased and merged into addressLine1 with
        // ", ", the city is title-cased and the state is upper-cased.
        if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI()) {
            if (!TextUtils.isEmpty(addressLine1) && !TextUtils.isEmpty(addressLine2)) {
                addressLine1 = AppUtils.toTitleCase(addressLine1) + ", " + AppUtils.toTitleCase(addressLine2);
            } else if (!TextUtils.isEmpty(addressLine1)) {
                addressLine1 = AppUtils.toTitleCase(addressLine1);
            } else if (!TextUtils.isEmpty(addressLine2)) {
                addressLine1 = AppUtils.toTitleCase(addressLine2);
            } else {
                addressLine1 = "";
            }

            if (!TextUtils.isEmpty(city)) {
                city = AppUtils.toTitleCase(city);
            }
            if (!TextUtils.isEmpty(state)) {
                state = state.toUpperCase();
            }
        } else if (FeatureFlags.isMarketMJO()) {
            if (!TextUtils.isEmpty(addressLine1) && !TextUtils.isEmpty(addressLine2)) {
                addressLine1 = addressLine1 + "\n" + addressLine2;
            } else if (!TextUtils.isEmpty(addressLine1)) {
                addressLine1 = addressLine1;
            } else if (!TextUtils.isEmpty(addressLine2)) {
                addressLine1 = addressLine2;
            } else {
                addressLine1 = "";
            }

            // The postal code is passed through formatSevenDigitPhone and given a fixed prefix
            // only when that result is non-empty; otherwise the raw value is kept.
            if (!TextUtils.isEmpty(InputValidator.formatSevenDigitPhone(postalCode))) {
                postalCode = "〒" + InputValidator.formatSevenDigitPhone(postalCode);
            }
        }

        SDMPropertiesPOIAddressFormatModel poiAddressFormatModel = getPoiAddressFormat(countryCode);

        // The house number goes in as the second street part, so the street string is the merged
        // lines plus the house number in the model's street order.
        addressLine1 = formatStreet(countryCode, addressLine1, houseNumber);

        // Breaks are added unless the market is MME with the house number shown; in that case this
        // pass adds no newline.
        if (!FeatureFlags.isMarketMME() || hideHouseNumber) {
            List<SDMAddressOrderFormatModel> addressOrderFormatModelList = poiAddressFormatModel.getAddressLineOrderFormatList();
            // Stops one short of the end because each step compares an entry with its successor,
            // so the last entry never gets a break. An empty or one-entry list skips the loop.
            for (int i = 0; i < addressOrderFormatModelList.size() - 1; i++) {
                SDMAddressOrderFormatModel addressOrderFormatModel1 = addressOrderFormatModelList.get(i);
                SDMAddressOrderFormatModel addressOrderFormatModel2 = addressOrderFormatModelList.get(i + 1);
                // A key change between neighbours ends a line after the first entry's field. Only
                // the first matching branch applies, and empty fields get no newline, so no blank
                // line appears.
                if (addressOrderFormatModel1.getKey() != addressOrderFormatModel2.getKey()) {
                    if (!TextUtils.isEmpty(addressLine1) && addressOrderFormatModel1.getValue() == AddressEnum.ADDRESS_ADDRESS) {
                        addressLine1 = addressLine1 + "\n";
                    } else if (!TextUtils.isEmpty(postalCode) && addressOrderFormatModel1.getValue() == AddressEnum.ADDRESS_POSTALCODE) {
                        postalCode = postalCode + "\n";
                    } else if (!TextUtils.isEmpty(city) && addressOrderFormatModel1.getValue() == AddressEnum.ADDRESS_CITY) {
                        city = city + "\n";
                    } else if (!TextUtils.isEmpty(state) && addressOrderFormatModel1.getValue() == AddressEnum.ADDRESS_STATE) {
                        state = state + "\n";
                    } else if (!TextUtils.isEmpty(country) && addressOrderFormatModel1.getValue() == AddressEnum.ADDRESS_COUNTRY) {
                        country = country + "\n";
                    }
                }
            }
        }

        String separator = poiAddressFormatModel.getAddressSeparator();
        List<SDMAddressFormatModel> sdmAddressFormatModelList = poiAddressFormatModel.getAddressOrderFormatList(addressLine1, postalCode, city, state, country);
        for (SDMAddressFormatModel sdmAddressFormatModel : sdmAddressFormatModelList) {
            if (!TextUtils.isEmpty(sdmAddressFormatModel.getValue())) {
                if (TextUtils.isEmpty(address)) {
                    address = sdmAddressFormatModel.getValue();
                } else if (FeatureFlags.isMarketMNAO() && sdmAddressFormatModel.getAddressEnum() == AddressEnum.ADDRESS_POSTALCODE) {
                    address = address + " " + sdmAddressFormatModel.getValue();
                } else if (FeatureFlags.isMarketMCI() && sdmAddressFormatModel.getAddressEnum() == AddressEnum.ADDRESS_POSTALCODE) {
                    address = address + "  " + sdmAddressFormatModel.getValue();
                } else {
                    address = address + separator + sdmAddressFormatModel.getValue();
                }
            }
        }

        // With separator ", " the text "Main St\n, Springfield" becomes "Main St, \nSpringfield",
        // so each line ends with its separator.
        String tmpFormattedAddress = address.replace("\n" + separator, separator + "\n");
        // Drops one trailing newline, which is left when a field marked for a break is followed
        // only by empty fields.
        address = tmpFormattedAddress.endsWith("\n") ? tmpFormattedAddress.substring(0, tmpFormattedAddress.length() - 1) : tmpFormattedAddress;
        return address;
    }
}
