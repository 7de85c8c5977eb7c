package shared.helper.app.common;

import app.address.FeatureFlags;

/**
 * Dealer-data switches by market.
 */
public class RegionConfig {

    public static boolean isSubDealerRegion() {
        return FeatureFlags.isSubDealerMarket();
    }

    public static boolean hidesInactiveDealers() {
        return FeatureFlags.isInactiveDealerHidden();
    }

    /**
     * The market whose dealers carry a service (schedule) URL and a national phone number.
     */
    public static boolean usesServiceUrl() {
        return FeatureFlags.isScheduleServiceEnabled();
    }
}
