/*
 * Serializable parameter object that carries a page title and URL with display flags, plus
 * optional extras: conductor parameters, an axway token, recall details, a request code and
 * several booleans. The two constructors fix the core fields. The extras are filled afterwards
 * through setters and read back through getters.
 */
package com.talrevia.mymazda.models.contents;

import java.io.Serializable;

public class SDMContentIntentParam implements Serializable {
    private boolean isFromMazdaConnect;
    private String title;
    private String url;
    private boolean isFinishActivity;
    private boolean isShowRightMenu;

    /**
     * Neither constructor sets these fields, so they start as null, false or 0 until a setter is
     * called.
     */
    private String conductorParameters;
    private String axwayToken;
    private boolean isMAService;
    private boolean isRecall;
    private String recallMessageId;
    private int requestCode;
    private boolean isCPAccountLink;

    /**
     * Every core field comes from the arguments; the extras below keep their defaults.
     */
    public SDMContentIntentParam(String title, String url, boolean isFinishActivity, boolean isFromMazdaConnect, boolean isShowRightMenu) {
        this.title = title;
        this.url = url;
        this.isFinishActivity = isFinishActivity;
        this.isFromMazdaConnect = isFromMazdaConnect;
        this.isShowRightMenu = isShowRightMenu;
    }

    /**
     * Behaves like the five-argument constructor with isFromMazdaConnect forced to false. For
     * example, new SDMContentIntentParam(t, u, true, false) gives isFinishActivity true,
     * isFromMazdaConnect false and isShowRightMenu false.
     */
    public SDMContentIntentParam(String title, String url, boolean isFinishActivity, boolean isShowRightMenu) {
        this.title = title;
        this.url = url;
        this.isFinishActivity = isFinishActivity;
        this.isFromMazdaConnect = false;
        this.isShowRightMenu = isShowRightMenu;
    }

    public String getAxwayToken() {
        return axwayToken;
    }

    public String getConductorParameters() {
        return conductorParameters;
    }


    public String getRecallMessageId() {
        return recallMessageId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCPAccountLink() {
        return isCPAccountLink;
    }

    public boolean isFinishActivity() {
        return isFinishActivity;
    }

    public boolean isFromMazdaConnect() {
        return isFromMazdaConnect;
    }

    public boolean isMAService() {
        return isMAService;
    }

    public boolean isRecall() {
        return isRecall;
    }

    public boolean isShowRightMenu() {
        return isShowRightMenu;
    }

    public void setAxwayToken(String axwayToken) {
        this.axwayToken = axwayToken;
    }

    /**
     * The setters drop the "is" prefix of the field names while the matching getters keep it. For
     * example, the field isCPAccountLink pairs with isCPAccountLink() and
     * setCPAccountLink(boolean).
     */
    public void setCPAccountLink(boolean CPAccountLink) {
        isCPAccountLink = CPAccountLink;
    }

    public void setConductorParameters(String conductorParameters) {
        this.conductorParameters = conductorParameters;
    }

    public void setFinishActivity(boolean finishActivity) {
        isFinishActivity = finishActivity;
    }

    public void setFromMazdaConnect(boolean fromMazdaConnect) {
        isFromMazdaConnect = fromMazdaConnect;
    }

    public void setMAService(boolean MAService) {
        isMAService = MAService;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public void setRecallMessageId(String recallMessageId) {
        this.recallMessageId = recallMessageId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setShowRightMenu(boolean showRightMenu) {
        isShowRightMenu = showRightMenu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
