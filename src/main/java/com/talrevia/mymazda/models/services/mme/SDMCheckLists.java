/*
 * Read-only entry pairing a name with a pdfUrl string, with no setters.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMCheckLists implements Serializable {
    private String name;
    private String pdfUrl;

    public String getName() {
        return name;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
