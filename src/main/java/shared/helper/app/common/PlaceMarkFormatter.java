package shared.helper.app.common;

import app.address.LocationUtil;

/**
 * Place-mark fields in the same form the other POI models use: unsigned coordinates with the
 * sign held in a flag, and the address and phone as JSON.
 */
public class PlaceMarkFormatter {

    public static double formatCoordinate(String value) {
        return LocationUtil.parseAbsCoordinate(value);
    }

    public static int getLatitudeFlag(double latitude) {
        return LocationUtil.coordinateSignIndex(latitude);
    }

    public static int getLongitudeFlag(double longitude) {
        return LocationUtil.nonNegativeIndex(longitude);
    }

    public static String formatOtherInformation(String address, String phone) {
        return LocationUtil.buildAddressPhoneJson(address, phone);
    }
}
