package shared.helper.app.util;

public class MessageCenterFeature {

    /**
     * The inbox is on in every market (the messaging SDK is started with its inbox enabled).
     */
    public static boolean isEnabled() {
        return true;
    }
}
