/*
 * Carries the parameters of an inbox message as string fields plus a vehicle object, and derives
 * two values from them. getRequestServiceRecallId returns campaignId when
 * FeatureFlags.isMarketMME() is true and recallId otherwise, so callers get one identifier from a
 * single call. getThirdMessageData parses the JSON text in dataFromThirdServer with Gson into the
 * nested SDMThirdServerMessage, whose recipients list holds SDMThirdServerRecipient entries. It
 * returns null when the text is empty or parsing fails. The nested classes are non-static inner
 * classes with only getters and setters.
 */
package com.talrevia.mymazda.models.cv.inbox;

import android.text.TextUtils;

import app.address.FeatureFlags;
import com.google.gson.Gson;

import java.util.List;

public class SDMConductorParameters {

    /**
     * Raw JSON text, not parsed when set; it is parsed only each time getThirdMessageData is
     * called, so malformed text shows up there as a null result.
     */
    private String dataFromThirdServer;
    private String resource;
    private String content;
    private String id;
    private String actionType;
    private String acceptDate;
    private String title;
    private String contentsVersion;
    private String campaignId;
    private String recallId;
    private String url;
    private String inboxBody;
    private String vin;
    private String mmeChannel;
    private String campaignName;

    public String getAcceptDate() {
        return acceptDate;
    }

    public String getActionType() {
        return actionType;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getContent() {
        return content;
    }

    public String getContentsVersion() {
        return contentsVersion;
    }

    public String getDataFromThirdServer() {
        return dataFromThirdServer;
    }

    public String getId() {
        return id;
    }

    public String getInboxBody() {
        return inboxBody;
    }

    public String getMmeChannel() {
        return mmeChannel;
    }

    public String getRecallId() {
        return recallId;
    }

    /**
     * The flag is read on every call, so the result follows its current value; the chosen field is
     * returned as is, even if null.
     */
    public String getRequestServiceRecallId() {
        String recallId;
        if (FeatureFlags.isMarketMME()) {
            recallId = getCampaignId();
        } else {
            recallId = getRecallId();
        }
        return recallId;
    }

    public String getResource() {
        return resource;
    }

    /**
     * A new Gson is built and the text re-parsed on every call, so each call returns a fresh
     * object and edits to a returned object are not kept in this instance. Null or empty text
     * returns null without parsing. Any exception from fromJson, such as a syntax error, is
     * caught, printed and also turned into null, so callers cannot tell the two cases apart.
     */
    public SDMThirdServerMessage getThirdMessageData() {
        try {
            if (!TextUtils.isEmpty(dataFromThirdServer)) {
                Gson gson = new Gson();
                // With default Gson settings JSON keys must match the field names of
                // SDMThirdServerMessage exactly; unknown keys are ignored and missing ones leave
                // fields null.
                return gson.fromJson(dataFromThirdServer, SDMThirdServerMessage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public SDMConductorVehicle getVehicle() {
        return vehicle;
    }

    public String getVin() {
        return vin;
    }

    /**
     * An ordinary field even though it is declared after the getters; getVehicle and setVehicle
     * read and write it.
     */
    private SDMConductorVehicle vehicle;

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentsVersion(String contentsVersion) {
        this.contentsVersion = contentsVersion;
    }

    public void setDataFromThirdServer(String dataFromThirdServer) {
        this.dataFromThirdServer = dataFromThirdServer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInboxBody(String inboxBody) {
        this.inboxBody = inboxBody;
    }

    public void setMmeChannel(String mmeChannel) {
        this.mmeChannel = mmeChannel;
    }

    public void setRecallId(String recallId) {
        this.recallId = recallId;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVehicle(SDMConductorVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Vehicle models and years, both kept as strings.
     */
    public class SDMConductorVehicle {
        private String models;
        private String years;

        public String getModels() {
            return models;
        }

        public String getYears() {
            return years;
        }

        public void setModels(String models) {
            this.models = models;
        }

        public void setYears(String years) {
            this.years = years;
        }
    }

    public class SDMThirdServerMessage {

        private String message;
        private String resultCode;
        private String actionCode;
        private String timestamp;
        private String title;
        /**
         * Stays null when the JSON has no recipients key.
         */
        private List<SDMThirdServerRecipient> recipients;

        public String getActionCode() {
            return actionCode;
        }

        public String getMessage() {
            return message;
        }

        public List<SDMThirdServerRecipient> getRecipients() {
            return recipients;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTitle() {
            return title;
        }

        public void setActionCode(String actionCode) {
            this.actionCode = actionCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRecipients(List<SDMThirdServerRecipient> recipients) {
            this.recipients = recipients;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One recipient entry pairing a vin with an internal user id, both as strings.
     */
    public class SDMThirdServerRecipient {

        private String vin;
        private String internalUserId;

        public String getInternalUserId() {
            return internalUserId;
        }

        public String getVin() {
            return vin;
        }

        public void setInternalUserId(String internalUserId) {
            this.internalUserId = internalUserId;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
