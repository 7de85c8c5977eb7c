/*
 * Read-only serializable holder for one translation string, with no setter.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMCheckListItems implements Serializable {
    private String translation;

    public String getTranslation() {
        return translation;
    }
}
