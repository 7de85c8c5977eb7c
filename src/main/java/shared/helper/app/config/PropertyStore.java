/*
 * Looks up the text value of a PropertyEnum entry through ContentsHelper.
 */
package shared.helper.app.config;

import app.address.ContentsHelper;

import com.talrevia.mymazda.constants.PropertyEnum;

public class PropertyStore {

    public static String getValue(PropertyEnum property) {
        return ContentsHelper.findPropertyValue(property);
    }
}
