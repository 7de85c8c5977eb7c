/*
 * Serializable error value built either from explicit error details or from a ServiceEnum,
 * optionally with an SDMUserVehicleItem. The service-based constructors take errorCode from
 * HttpCodeEnum.SERVICE_NOT_AVAILABLE and leave error, title and extra code null. All fields except
 * extraCode are fixed after construction, since extraCode is the only one with a setter.
 */
package com.talrevia.mymazda.models.base;

import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.io.Serializable;

public class SDMCommonError implements Serializable {
    private int errorCode;
    private String error;
    private String errorTitle;
    private String extraCode;

    private ServiceEnum service;
    private SDMUserVehicleItem thisVehicle;

    /**
     * Only the code is set here; error, title, extraCode, service and vehicle all stay null.
     */
    public SDMCommonError(int errorCode) {
        this.errorCode = errorCode;
    }

    public SDMCommonError(int errorCode, String error, String title, String extraCode) {
        this.errorCode = errorCode;
        this.error = error;
        this.errorTitle = title;
        this.extraCode = extraCode;
    }

    public SDMCommonError(ServiceEnum service) {
        this.errorCode = HttpCodeEnum.SERVICE_NOT_AVAILABLE.errorCode();
        this.service = service;
    }

    public SDMCommonError(ServiceEnum service, SDMUserVehicleItem thisVehicle) {
        this.errorCode = HttpCodeEnum.SERVICE_NOT_AVAILABLE.errorCode();
        this.service = service;
        this.thisVehicle = thisVehicle;
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExtraCode() {
        return extraCode;
    }

    public ServiceEnum getService() {
        return service;
    }

    public SDMUserVehicleItem getThisVehicle() {
        return thisVehicle;
    }

    /**
     * Returns the errorTitle field, which only the four-argument constructor fills.
     */
    public String getTitle() {
        return errorTitle;
    }

    public void setExtraCode(String extraCode) {
        this.extraCode = extraCode;
    }
}
