/*
 * Registration details of a vehicle, its country of origin and registration date, both kept as
 * strings with no parsing or checks.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMVehicleRegistration implements Serializable {

	private String countryOfOrigin;
	private String registrationDate;

	public String getCountryOfOrigin() {
		return countryOfOrigin;
	}

	public String getRegistrationDate() {
		return registrationDate;
	}

	public void setCountryOfOrigin(String countryOfOrigin) {
		this.countryOfOrigin = countryOfOrigin;
	}

	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}
}
