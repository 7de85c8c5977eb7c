/*
 * Response carrying one URL for an online assistance request form, alongside what SDMBaseResponse
 * holds.
 */
package com.talrevia.mymazda.models.services.mme;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMMMERoadsideResponse extends SDMBaseResponse {

	/**
	 * The field is public as well as reachable through accessors.
	 */
	public String onlineAssistanceRequestFormUrl;

	public String getOnlineAssistanceRequestFormUrl() {
		return onlineAssistanceRequestFormUrl;
	}

	public void setOnlineAssistanceRequestFormUrl(String onlineAssistanceRequestFormUrl) {
		this.onlineAssistanceRequestFormUrl = onlineAssistanceRequestFormUrl;
	}
}
