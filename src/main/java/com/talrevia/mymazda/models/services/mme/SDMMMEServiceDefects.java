/*
 * Describes one defect reported on a service record: the component and its location, a label, a
 * repair status, and when it falls due by date and by mileage with its unit. Values are kept
 * exactly as received, and the date stays an unparsed string.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMMMEServiceDefects implements Serializable {

	private String component;
	private String dueDate;
	/**
	 * Primitive int read together with dueMileageUnit. A value that was never set reads 0.
	 */
	private int dueMileage;
	private String dueMileageUnit;
	private String label;
	private String location;
	private String repairStatus;

	public String getComponent() {
		return component;
	}

	public String getDueDate() {
		return dueDate;
	}

	public int getDueMileage() {
		return dueMileage;
	}

	public String getDueMileageUnit() {
		return dueMileageUnit;
	}

	public String getLabel() {
		return label;
	}

	public String getLocation() {
		return location;
	}

	public String getRepairStatus() {
		return repairStatus;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public void setDueMileage(int dueMileage) {
		this.dueMileage = dueMileage;
	}

	public void setDueMileageUnit(String dueMileageUnit) {
		this.dueMileageUnit = dueMileageUnit;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setRepairStatus(String repairStatus) {
		this.repairStatus = repairStatus;
	}
}
