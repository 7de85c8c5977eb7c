/*
 * Metadata attached to a manual entry: a type plus lists of categories and models. The class is
 * package-private, so only code in this package can name it, while SDMMMEManualModel carries it as
 * a field.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;
import java.util.List;

class SDMMasterMetaData implements Serializable {

	private List<String> categories;
	private List<String> models;
	private String type;

	public List<String> getCategories() {
		return categories;
	}

	public List<String> getModels() {
		return models;
	}

	public String getType() {
		return type;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setModels(List<String> models) {
		this.models = models;
	}

	public void setType(String type) {
		this.type = type;
	}
}
