/*
 * Wraps an SDMServiceRequestResponse as data inside another base response, so its url and token
 * sit one level down.
 */
package com.talrevia.mymazda.models.axway;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;

public class SDMRequestServiceAxwayResponse extends SDMBaseResponse {
    private SDMServiceRequestResponse data;

    public SDMServiceRequestResponse getData() {
        return data;
    }
}
