/*
 * Holds vehicle details returned by a service: carline, model date, spec and color codes, and
 * several string fields kept exactly as received. getAIC derives one combined code by joining
 * mscCode, the exterior color code and the interior color code in that order. Any null part is
 * replaced by an empty string, so getAIC never returns null. Every other member is a plain
 * accessor.
 */
package com.talrevia.mymazda.models.services.mme;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMMMEVinInformationResponse extends SDMBaseResponse {

	private String accessories;
	private String baseSpecCode;
	private String carline;
	private String exteriorColorCode;
	private String interiorColorCode;
	/**
	 * manuals, like accessories, serviceRecord and videos, is held as a single string rather than
	 * a list, and this class does not parse it.
	 */
	private String manuals;
	private String modelDate;
	private String mscCode;
	private String mscDetailUrl;
	private String serviceRecord;
	private String videos;

	/**
	 * Joins the parts without separators. For example, mscCode "M1", exterior null and interior
	 * "I2" give "M1I2", and with all three null the result is "". Because no separator is added,
	 * the parts can be split apart again only when each one's length is known.
	 */
	public String getAIC() {
		String aicValue;

		String mscValue = mscCode;
		if (mscValue == null) {
			mscValue = "";
		}

		String exteriorValue = exteriorColorCode;
		if (exteriorValue == null) {
			exteriorValue = "";
		}

		String interiorValue = interiorColorCode;
		if (interiorValue == null) {
			interiorValue = "";
		}

		aicValue = mscValue + exteriorValue + interiorValue;

		return aicValue;
	}

	public String getAccessories() {
		return accessories;
	}

	public String getBaseSpecCode() {
		return baseSpecCode;
	}

	public String getCarline() {
		return carline;
	}

	public String getExteriorColorCode() {
		return exteriorColorCode;
	}

	public String getInteriorColorCode() {
		return interiorColorCode;
	}

	public String getManuals() {
		return manuals;
	}

	public String getModelDate() {
		return modelDate;
	}

	public String getMscCode() {
		return mscCode;
	}

	public String getMscDetailUrl() {
		return mscDetailUrl;
	}

	public String getServiceRecord() {
		return serviceRecord;
	}

	public String getVideos() {
		return videos;
	}

	public void setAccessories(String accessories) {
		this.accessories = accessories;
	}

	public void setBaseSpecCode(String baseSpecCode) {
		this.baseSpecCode = baseSpecCode;
	}

	public void setCarline(String carline) {
		this.carline = carline;
	}

	public void setExteriorColorCode(String exteriorColorCode) {
		this.exteriorColorCode = exteriorColorCode;
	}

	public void setInteriorColorCode(String interiorColorCode) {
		this.interiorColorCode = interiorColorCode;
	}

	public void setManuals(String manuals) {
		this.manuals = manuals;
	}

	public void setModelDate(String modelDate) {
		this.modelDate = modelDate;
	}

	public void setMscCode(String mscCode) {
		this.mscCode = mscCode;
	}

	public void setMscDetailUrl(String mscDetailUrl) {
		this.mscDetailUrl = mscDetailUrl;
	}

	public void setServiceRecord(String serviceRecord) {
		this.serviceRecord = serviceRecord;
	}

	public void setVideos(String videos) {
		this.videos = videos;
	}
}
