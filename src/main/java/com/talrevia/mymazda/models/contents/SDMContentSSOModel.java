/*
 * Serializable bean that SDMContentsResponse parses with Gson from its ssoModel JSON string. It
 * holds a list of SDMContentSSODomainModel entries, which are matched against URL hosts, and a
 * comma-separated string of URLs, which are checked by exact match.
 */
package com.talrevia.mymazda.models.contents;

import java.io.Serializable;
import java.util.List;

public class SDMContentSSOModel implements Serializable {
    private List<com.talrevia.mymazda.models.contents.SDMContentSSODomainModel> domainList;
    private String ssoIgnoreUrlList;

    public List<com.talrevia.mymazda.models.contents.SDMContentSSODomainModel> getDomainList() {
        return domainList;
    }

    public String getSsoIgnoreUrlList() {
        return ssoIgnoreUrlList;
    }

    public void setDomainList(List<com.talrevia.mymazda.models.contents.SDMContentSSODomainModel> domainList) {
        this.domainList = domainList;
    }

    public void setSsoIgnoreUrlList(String ssoIgnoreUrlList) {
        this.ssoIgnoreUrlList = ssoIgnoreUrlList;
    }
}
