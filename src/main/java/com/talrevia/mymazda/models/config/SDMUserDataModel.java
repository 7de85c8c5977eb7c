/*
 * Serializable bean with user-related status values: an int email status, an int named
 * isNeedUploadAppTermsStatus, upload country and language strings, and a boolean for the initial
 * category setting. The accessors read and write the fields with no checks.
 */
package com.talrevia.mymazda.models.config;

import java.io.Serializable;

public class SDMUserDataModel implements Serializable {
    private int emailStatus;
    /**
     * This is stored as an int rather than a boolean, so callers compare numeric values; it reads
     * 0 until set.
     */
    private int isNeedUploadAppTermsStatus;
    private String uploadCountry;
    /**
     * The boolean getter is named isUploadInitialCategorySetting, following the JavaBean
     * convention for booleans.
     */
    private boolean uploadInitialCategorySetting;
    private String uploadLanguage;

    public int getEmailStatus() {
        return emailStatus;
    }

    public int getIsNeedUploadAppTermsStatus() {
        return isNeedUploadAppTermsStatus;
    }

    public String getUploadCountry() {
        return uploadCountry;
    }

    public String getUploadLanguage() {
        return uploadLanguage;
    }

    public boolean isUploadInitialCategorySetting() {
        return uploadInitialCategorySetting;
    }

    public void setEmailStatus(int emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setIsNeedUploadAppTermsStatus(int isNeedUploadAppTermsStatus) {
        this.isNeedUploadAppTermsStatus = isNeedUploadAppTermsStatus;
    }

    public void setUploadCountry(String uploadCountry) {
        this.uploadCountry = uploadCountry;
    }

    public void setUploadInitialCategorySetting(boolean uploadInitialCategorySetting) {
        this.uploadInitialCategorySetting = uploadInitialCategorySetting;
    }

    public void setUploadLanguage(String uploadLanguage) {
        this.uploadLanguage = uploadLanguage;
    }
}
