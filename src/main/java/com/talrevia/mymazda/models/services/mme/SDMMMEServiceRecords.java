/*
 * Describes one service visit: date, mileage and its unit, the dealer, check lists, the service
 * item, the next due service and a record number. Besides plain accessors, it builds a display
 * address for the dealer. It takes street, town and zip code, turning empty or null parts into
 * empty strings, passes them to AddressFormatter, and puts the dealer name on its own line above
 * the result. getMileageUnit turns a missing unit into an empty string, so callers can concatenate
 * it directly.
 */
package com.talrevia.mymazda.models.services.mme;

import android.text.TextUtils;

import app.address.AddressFormatter;

import java.io.Serializable;
import java.util.List;

public class SDMMMEServiceRecords implements Serializable {

	/**
	 * Boxed Integer, as is mileage, so null marks a value that was not supplied.
	 */
	private Integer annualMileage;
	private List<SDMCheckListItems> checkListItems;
	private String date;
	private SDMServiceDealer dealer;
	private Integer mileage;
	private String mileageUnit;
	private List<SDMCheckLists> newCheckLists;
	private SDMNextDueService nextDueService;
	private SDMServiceItem serviceItem;
	private String serviceRecordNumber;

	public Integer getAnnualMileage() {
		return annualMileage;
	}

	public List<SDMCheckListItems> getCheckListItems() {
		return checkListItems;
	}

	public String getDate() {
		return date;
	}

	public SDMServiceDealer getDealer() {
		return dealer;
	}

	/**
	 * Returns an empty string when there is no dealer. For example, name "N", address "S", town
	 * null and zip "Z" give "N", a newline, and then the formatter's output for "S", "", "", "",
	 * "", "Z", "", the dealer's country and true.
	 */
	public String getDealerAddress() {
		String dealerAddress = "";
		if (dealer != null) {
			String dealerName = dealer.getDealerName();
			String dealerStreet = "";
			String dealerCity = "";
			String dealerZipCode = "";

			// TextUtils.isEmpty treats null and "" alike, so each of these parts reaches the
			// formatter as a non-null string.
			if (!TextUtils.isEmpty(dealer.getAddress())) {
				dealerStreet = dealer.getAddress();
			}
			if (!TextUtils.isEmpty(dealer.getTown())) {
				dealerCity = dealer.getTown();
			}
			if (!TextUtils.isEmpty(dealer.getZipCode())) {
				dealerZipCode = dealer.getZipCode();
			}

			// Slots this method does not fill are passed as empty strings, and the country goes
			// through without the emptiness check the other parts get.
			dealerAddress = AddressFormatter.formatFullAddress(
					dealerStreet,
					"",
					"",
					dealerCity,
					"",
					dealerZipCode,
					"",
					dealer.getCountry(),
					true);

			// The name line is added only for a non-empty name, so a dealer without a name yields
			// just the formatted address.
			if (!TextUtils.isEmpty(dealerName)) {
				dealerAddress = dealerName + "\n" + dealerAddress;
			}
		}
		return dealerAddress;
	}

	public Integer getMileage() {
		return mileage;
	}

	public String getMileageUnit() {
		// Never returns null: a missing unit comes back as an empty string.
		return mileageUnit != null ? mileageUnit : "";
	}

	public List<SDMCheckLists> getNewCheckLists() {
		return newCheckLists;
	}

	public SDMNextDueService getNextDueService() {
		return nextDueService;
	}

	public SDMServiceItem getServiceItem() {
		return serviceItem;
	}

	public String getServiceRecordNumber() {
		return serviceRecordNumber;
	}

	public void setAnnualMileage(Integer annualMileage) {
		this.annualMileage = annualMileage;
	}

	public void setCheckListItems(List<SDMCheckListItems> checkListItems) {
		this.checkListItems = checkListItems;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDealer(SDMServiceDealer dealer) {
		this.dealer = dealer;
	}

	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}

	public void setMileageUnit(String mileageUnit) {
		this.mileageUnit = mileageUnit;
	}

	public void setNewCheckLists(List<SDMCheckLists> newCheckLists) {
		this.newCheckLists = newCheckLists;
	}

	public void setNextDueService(SDMNextDueService nextDueService) {
		this.nextDueService = nextDueService;
	}

	public void setServiceItem(SDMServiceItem serviceItem) {
		this.serviceItem = serviceItem;
	}

	public void setServiceRecordNumber(String serviceRecordNumber) {
		this.serviceRecordNumber = serviceRecordNumber;
	}
}
