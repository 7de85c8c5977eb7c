/*
 * Carries the list of manuals from the service. Reading the list sorts it in place by ascending
 * sortNum when FeatureFlags.isMarketMA() is true; otherwise the received order is kept.
 */
package com.talrevia.mymazda.models.services.mme;

import app.address.FeatureFlags;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.Comparator;
import java.util.List;

public class SDMMMEManualsResponse extends SDMBaseResponse {

	private List<SDMMMEManualModel> manuals;

	public List<SDMMMEManualModel> getManuals() {
		if (FeatureFlags.isMarketMA()) {
			if (manuals != null) {
				// Sorts the stored list itself, so every holder of the list sees the new order.
				// For example, sortNum 3, 1, 2 becomes 1, 2, 3.
				manuals.sort(Comparator.comparingInt(SDMMMEManualModel::getSortNum));
			}
		}
		return manuals;
	}

	public void setManuals(List<SDMMMEManualModel> manuals) {
		this.manuals = manuals;
	}
}
