/*
 * Describes one manual entry: its id, title, language, a sort number, two asset URLs and two
 * metadata objects. SDMMMEManualsResponse orders lists of these by sortNum when its flag check
 * passes, so sortNum decides the display order there.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;

public class SDMMMEManualModel implements Serializable {

	private SDMAssetMetaData assetMetaData;
	private String assetUrl;
	/**
	 * Primitive long, so an id that was never set reads as 0, not null.
	 */
	private long id;
	private String language;
	private SDMMasterMetaData masterMetaData;
	private String mobileAssetUrl;
	/**
	 * Primitive int, so an entry whose setter is never called keeps 0 and sorts ahead of entries
	 * with positive values.
	 */
	private int sortNum;
	private String title;

	public SDMAssetMetaData getAssetMetaData() {
		return assetMetaData;
	}

	public String getAssetUrl() {
		return assetUrl;
	}

	public long getId() {
		return id;
	}

	public String getLanguage() {
		return language;
	}

	public SDMMasterMetaData getMasterMetaData() {
		return masterMetaData;
	}

	public String getMobileAssetUrl() {
		return mobileAssetUrl;
	}

	public int getSortNum() {
		return sortNum;
	}

	public String getTitle() {
		return title;
	}

	public void setAssetMetaData(SDMAssetMetaData assetMetaData) {
		this.assetMetaData = assetMetaData;
	}

	public void setAssetUrl(String assetUrl) {
		this.assetUrl = assetUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMasterMetaData(SDMMasterMetaData masterMetaData) {
		this.masterMetaData = masterMetaData;
	}

	public void setMobileAssetUrl(String mobileAssetUrl) {
		this.mobileAssetUrl = mobileAssetUrl;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
