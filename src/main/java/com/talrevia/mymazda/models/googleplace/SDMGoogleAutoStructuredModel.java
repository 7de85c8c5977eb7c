/*
 * Holds the two display parts of an autocomplete prediction; SDMGoogleAutoCompleteModel reads
 * main_text as the place name and secondary_text as its address.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMGoogleAutoStructuredModel implements Serializable {
    private String main_text;
    private String secondary_text;

    public String getMain_text() {
        return main_text;
    }

    public String getSecondary_text() {
        return secondary_text;
    }

    public void setMain_text(String main_text) {
        this.main_text = main_text;
    }

    public void setSecondary_text(String secondary_text) {
        this.secondary_text = secondary_text;
    }

}
