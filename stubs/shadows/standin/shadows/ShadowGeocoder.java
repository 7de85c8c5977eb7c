package standin.shadows;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.StandInServers;

/**
 * Stand-in for the device's geocoder under Robolectric: it knows the places the backend stand-in
 * knows (its dealers' street addresses, towns and postcodes, read from the running stand-in) and
 * resolves a place name or address naming one of them to its coordinates, best match first, and
 * coordinates back to the nearest of them.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        String query = locationName.toLowerCase(Locale.US);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places()) {
            if (score(place, query) > 0) found.add(place);
        }
        found.sort(Comparator.comparingInt(place -> -score(place, query)));
        return addresses(found, maxResults);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<JsonObject> found = places();
        found.sort(Comparator.comparingDouble(place -> Math.hypot(number(place, "latitude") - latitude,
                (number(place, "longitude") - longitude) * Math.cos(Math.toRadians(latitude)))));
        return addresses(found, maxResults);
    }

    private static List<JsonObject> places() {
        StandInServers servers = StandInServers.running();
        return servers == null ? new ArrayList<>() : new ArrayList<>(servers.backend.dealers);
    }

    /** How many of the place's street address, town and postcode the query names. */
    private static int score(JsonObject place, String query) {
        int score = 0;
        for (String key : new String[] {"address", "city", "zip"}) {
            String part = text(place, key).toLowerCase(Locale.US);
            if (!part.isEmpty() && query.contains(part)) score++;
        }
        return score;
    }

    private static List<Address> addresses(List<JsonObject> places, int maxResults) {
        List<Address> list = new ArrayList<>();
        for (JsonObject place : places.subList(0, Math.min(maxResults, places.size()))) {
            Address address = new Address(Locale.getDefault());
            String[] street = text(place, "address").split(" ", 2);
            address.setSubThoroughfare(street[0]);
            address.setThoroughfare(street.length > 1 ? street[1] : null);
            address.setLocality(text(place, "city"));
            address.setAdminArea(text(place, "state"));
            address.setPostalCode(text(place, "zip"));
            address.setCountryCode(text(place, "countryCode"));
            address.setAddressLine(0, text(place, "detailAddress") + " " + text(place, "zip"));
            address.setLatitude(number(place, "latitude"));
            address.setLongitude(number(place, "longitude"));
            list.add(address);
        }
        return list;
    }

    private static String text(JsonObject place, String key) {
        return place.has(key) ? place.get(key).getAsString() : "";
    }

    private static double number(JsonObject place, String key) {
        return Double.parseDouble(text(place, key));
    }
}
