/*
 * Serializable postcode search result holding a suburb, state, postcode and an int order, with a
 * display string built from the first three.
 */
package com.talrevia.mymazda.models.cv.profile;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMPostcodeSearchModel implements Serializable {
    private String postcode;
    private String suburb;
    private String state;
    private int order;

    /**
     * Suburb, state and postcode joined by spaces; empty parts are left out.
     */
    public String getDisplayPostcode() {
        StringBuilder sb = new StringBuilder();
        // The order is fixed as suburb, state, postcode. For example, a null suburb, state "VIC"
        // and postcode "3000" give "VIC 3000".
        for (String part : new String[]{suburb, state, postcode}) {
            if (!TextUtils.isEmpty(part)) {
                // A space is added only before the second and later kept parts, so the result
                // never starts or ends with a space. If every part is empty, the result is "".
                if (sb.length() > 0) sb.append(' ');
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getOrder() {
        return order;
    }
}
