/*
 * Write-only serializable request carrying one email string, set through its setter.
 */
package com.talrevia.mymazda.models.profile;

import java.io.Serializable;

public class SDMChangeEmailRequest implements Serializable {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
