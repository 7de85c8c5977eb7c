/*
 * Serializable request body for a contact email, filled only through setters. There are no
 * getters, so these fields leave the object only through serialization or reflection.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMContactEmailRequest implements Serializable {
    private String emailmessage;
    private String emailsubject;
    private String useremail;
    private String username;
    private String vin;

    public void setEmailmessage(String emailmessage) {
        this.emailmessage = emailmessage;
    }

    public void setEmailsubject(String emailsubject) {
        this.emailsubject = emailsubject;
    }

    public void setUseremail(String useremail) {
        this.useremail = useremail;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
