package shared.helper.app.config;

import app.address.FeatureFlags;

/**
 * Which market's menu the app builds.
 */
public class AppVariant {

    public static boolean isMmeApp() {
        return FeatureFlags.isMarketMME();
    }

    public static boolean isMjoApp() {
        return FeatureFlags.isMarketMJO();
    }

    public static boolean isMciApp() {
        return FeatureFlags.isMarketMCI();
    }

    /**
     * MA has no support menu of its own and uses MCI's.
     */
    public static boolean isMciSupportApp() {
        return FeatureFlags.isMarketMA();
    }

    public static boolean isMnaoApp() {
        return FeatureFlags.isMarketMNAO();
    }

    public static boolean supportsRoadsideAssistance() {
        return FeatureFlags.isRsaAvailable();
    }

    /**
     * Explore Mazda opens the prospect content, which MNAO and MJO have.
     */
    public static boolean supportsExploreMazda() {
        return FeatureFlags.isMarketMnaoOrMjo();
    }
}
