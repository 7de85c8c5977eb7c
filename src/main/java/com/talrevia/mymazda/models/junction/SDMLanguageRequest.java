/*
 * Carries the platform type, region, release status and version strings of a language request.
 * Each field starts null and is only stored and returned, with no checks or defaults.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;

public class SDMLanguageRequest implements Serializable{

    private String platformType, region, releaseStatus, version;

    public String getPlatformType() {
        return platformType;
    }

    public String getRegion() {
        return region;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
