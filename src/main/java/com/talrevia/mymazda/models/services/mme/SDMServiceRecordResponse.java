/*
 * Response for a vehicle's service history: a list of service records, a list of defects,
 * registration details, a provider string and a PDF URL. Each getter returns the stored reference
 * as it is, so a list that was never set stays null and callers must check for it themselves.
 */
package com.talrevia.mymazda.models.services.mme;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMServiceRecordResponse extends SDMBaseResponse {

	private List<SDMMMEServiceDefects> defects;
	private String newPdfUrl;
	private String provider;
	/**
	 * Each record can build its own dealer display text through getDealerAddress.
	 */
	private List<SDMMMEServiceRecords> serviceRecords;
	private SDMVehicleRegistration vehicleRegistration;

	public List<SDMMMEServiceDefects> getDefects() {
		return defects;
	}

	public String getNewPdfUrl() {
		return newPdfUrl;
	}

	public String getProvider() {
		return provider;
	}

	public List<SDMMMEServiceRecords> getServiceRecords() {
		return serviceRecords;
	}

	public SDMVehicleRegistration getVehicleRegistration() {
		return vehicleRegistration;
	}

	public void setDefects(List<SDMMMEServiceDefects> defects) {
		this.defects = defects;
	}

	public void setNewPdfUrl(String newPdfUrl) {
		this.newPdfUrl = newPdfUrl;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setServiceRecords(List<SDMMMEServiceRecords> serviceRecords) {
		this.serviceRecords = serviceRecords;
	}

	public void setVehicleRegistration(SDMVehicleRegistration vehicleRegistration) {
		this.vehicleRegistration = vehicleRegistration;
	}
}
