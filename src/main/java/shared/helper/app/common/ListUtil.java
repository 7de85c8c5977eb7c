/*
 * Copies lists while dropping null entries, leaving the input unchanged.
 */
package shared.helper.app.common;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /**
     * A copy without null entries; null stays null.
     */
    public static <T> List<T> sanitize(List<T> list) {
        if (list == null) {
            return null;
        }
        // A new list is returned for any non-null input, keeping order, even if nothing is
        // dropped.
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
