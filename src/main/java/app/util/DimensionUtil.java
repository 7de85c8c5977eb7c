package app.util;

import android.content.Context;

/**
 * dp to pixel conversion with the display density of the given context.
 */
public class DimensionUtil {

    /**
     * Rounds to the nearest pixel, e.g. 16dp at density 2.625 is 42.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
