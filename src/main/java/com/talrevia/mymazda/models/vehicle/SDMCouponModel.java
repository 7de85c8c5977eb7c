/*
 * Holds one coupon's text fields as a serializable value object. It adds two helpers that each
 * turn a list of lines into one HTML fragment joined by "<br/>". getDescriptionString and
 * getServicesString use the same joining loop, one over descriptions and one over services.
 */
package com.talrevia.mymazda.models.vehicle;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SDMCouponModel implements Serializable {

    private String deal;
    private List<String> descriptions;
    private String disclaimer;
    private String exception;
    private String id;
    private List<String> services;
    private String title;

    public String getDeal() {
        return deal;
    }

    /**
     * Rewrites each "</br>" to "<br/>" and joins the items with "<br/>"; a null list gives "".
     * Example: ["a</br>b", "c"] becomes "a<br/>b", then "a<br/>b<br/>c".
     */
    public String getDescriptionString() {
        String desc = "";
        if (descriptions != null) {
            for (String s : descriptions) {
                if (!TextUtils.isEmpty(s)) {
                    s = s.replaceAll("</br>", "<br/>");
                }
                // Whether to add a separator depends on whether the text so far is empty, not on
                // the item's position. Leading empty items therefore add nothing. A null item
                // while the text is still empty sets desc to null, so a list of only nulls returns
                // null. A null item after some text appends "<br/>null".
                if (!TextUtils.isEmpty(desc)) {
                    desc += "<br/>" + s;
                } else {
                    desc = s;
                }
            }
        }
        return desc;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getException() {
        return exception;
    }

    public String getId() {
        return id;
    }

    public List<String> getServices() {
        return services;
    }

    /**
     * Uses the same join as getDescriptionString, applied to services: "</br>" is rewritten, items
     * are separated by "<br/>", and a null list gives "".
     */
    public String getServicesString() {
        String servicesText = "";
        if (services != null) {
            for (String s : services) {
                if (!TextUtils.isEmpty(s)) {
                    s = s.replaceAll("</br>", "<br/>");
                }
                if (!TextUtils.isEmpty(servicesText)) {
                    servicesText += "<br/>" + s;
                } else {
                    servicesText = s;
                }
            }
        }

        return servicesText;
    }

    public String getTitle() {
        return title;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
