/*
 * Response that carries a list of country mapping entries in addition to whatever SDMBaseResponse
 * holds. The list is stored and returned by reference.
 */
package com.talrevia.mymazda.models.services.mme;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMMMECountryNscMappingResponse extends SDMBaseResponse {

	private List<SDMMMECountryNscMappingModel> countryMappings;

	public List<SDMMMECountryNscMappingModel> getCountryMappings() {
		return countryMappings;
	}

	public void setCountryMappings(List<SDMMMECountryNscMappingModel> countryMappings) {
		this.countryMappings = countryMappings;
	}
}
