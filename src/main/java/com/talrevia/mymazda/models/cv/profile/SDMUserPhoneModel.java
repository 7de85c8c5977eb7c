/*
 * Holds four string forms of a phone number side by side: international, national, original and
 * e164. Each setter changes only its own field, so nothing keeps the four forms consistent; a
 * caller that updates one must set the others itself.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMUserPhoneModel implements Serializable {

    private String international;
    private String national;
    private String original;
    private String e164;

    public String getE164() {
        return e164;
    }

    public String getInternational() {
        return international;
    }

    public String getNational() {
        return national;
    }

    public String getOriginal() {
        return original;
    }

    public void setE164(String e164) {
        this.e164 = e164;
    }

    public void setInternational(String international) {
        this.international = international;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}
