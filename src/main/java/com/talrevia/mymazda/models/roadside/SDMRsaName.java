/*
 * Mutable serializable first and last name pair with plain getters and setters. Either may be
 * null, and nothing here trims or validates them.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaName implements Serializable {
    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
