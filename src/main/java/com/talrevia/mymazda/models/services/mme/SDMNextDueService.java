/*
 * Describes the next service a vehicle is due for: a date and an expected due date, a mileage and
 * an expected next mileage, and the service item to perform. SDMMMEServiceRecords holds one of
 * these per record.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMNextDueService implements Serializable {

	private String date;
	private String expectedDueDate;
	/**
	 * Primitive int, so it reads 0 when unset, while mileage is a boxed Integer that can be null.
	 */
	private int expectedNextMileage;
	private Integer mileage;
	private SDMServiceItem serviceItem;

	public String getDate() {
		return date;
	}

	public String getExpectedDueDate() {
		return expectedDueDate;
	}

	public int getExpectedNextMileage() {
		return expectedNextMileage;
	}

	public Integer getMileage() {
		return mileage;
	}

	public SDMServiceItem getServiceItem() {
		return serviceItem;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setExpectedDueDate(String expectedDueDate) {
		this.expectedDueDate = expectedDueDate;
	}

	public void setExpectedNextMileage(int expectedNextMileage) {
		this.expectedNextMileage = expectedNextMileage;
	}

	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}

	public void setServiceItem(SDMServiceItem serviceItem) {
		this.serviceItem = serviceItem;
	}
}
