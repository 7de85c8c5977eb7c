/*
 * Carries four values for one request: a correlation id, the strings mmeChannel and nsc, and a
 * nested SDMMyOfferCtaContext. Every field stays null until its setter runs, and nothing is
 * checked or derived here.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMMyOfferRequest implements Serializable {
    private String correlationId;
    /**
     * Its type is Serializable as well, so Java serialization of this request can include the
     * nested context.
     */
    private SDMMyOfferCtaContext ctaContext;
    private String mmeChannel;
    private String nsc;

    public String getCorrelationId() {
        return correlationId;
    }

    public SDMMyOfferCtaContext getCtaContext() {
        return ctaContext;
    }

    public String getMmeChannel() {
        return mmeChannel;
    }

    public String getNsc() {
        return nsc;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setCtaContext(SDMMyOfferCtaContext ctaContext) {
        this.ctaContext = ctaContext;
    }

    public void setMmeChannel(String mmeChannel) {
        this.mmeChannel = mmeChannel;
    }

    public void setNsc(String nsc) {
        this.nsc = nsc;
    }
}
