/*
 * Read-only content entry pairing a domain with its loginUrl. Both Strings are null unless filled
 * from outside this class.
 */
package com.talrevia.mymazda.models.contents;

import java.io.Serializable;

public class SDMContentSSODomainModel implements Serializable {
    private String domain;
    private String loginUrl;

    public String getDomain() {
        return domain;
    }

    public String getLoginUrl() {
        return loginUrl;
    }
}
