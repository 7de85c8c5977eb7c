/*
 * Response holder extending SDMBaseResponse that carries an availableService string, a resultCode
 * string and an SDMContractServiceModel.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMServiceResponse extends SDMBaseResponse {

    private String availableService;
    private String resultCode;
    /**
     * The nested model's isSupport checks treat null fields as supported, but if serviceModel
     * itself is null, those checks cannot be called at all.
     */
    private SDMContractServiceModel serviceModel;

    public String getAvailableService() {
        return availableService;
    }

    public String getResultCode() {
        return resultCode;
    }

    public SDMContractServiceModel getServiceModel() {
        return serviceModel;
    }

    public void setAvailableService(String availableService) {
        this.availableService = availableService;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setServiceModel(SDMContractServiceModel serviceModel) {
        this.serviceModel = serviceModel;
    }
}
