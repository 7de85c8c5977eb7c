package shared.helper.app.util;

import android.content.Context;

import app.util.AppUtils;

public class AppUtil {

    /**
     * Title case, for example "1 MAIN STREET" gives "1 Main Street".
     */
    public static String formatText(String text) {
        return AppUtils.toTitleCase(text);
    }

    public static String readAssetFile(Context context, String assetName) {
        return AppUtils.readAssetText(context, assetName);
    }
}
