/*
 * Holds one country entry from a country mapping list: an ISO field, an nsc value, the default
 * language and locale, and the lists of supported languages and locales. It is a plain
 * serializable bean in which each setter stores its argument as given and each getter returns the
 * stored value.
 */
package com.talrevia.mymazda.models.services.mme;

import java.io.Serializable;
import java.util.List;

public class SDMMMECountryNscMappingModel implements Serializable {

	private String defaultLanguage;
	private String defaultLocale;
	private String iso;
	/**
	 * The setter keeps the caller's list reference rather than a copy, so later changes to that
	 * list show through getLanguages.
	 */
	private List<String> languages;
	private List<String> locales;
	private String nsc;

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public String getDefaultLocale() {
		return defaultLocale;
	}

	public String getIso() {
		return iso;
	}

	public List<String> getLanguages() {
		return languages;
	}

	public List<String> getLocales() {
		return locales;
	}

	public String getNsc() {
		return nsc;
	}

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

	public void setDefaultLocale(String defaultLocale) {
		this.defaultLocale = defaultLocale;
	}

	public void setIso(String iso) {
		this.iso = iso;
	}

	public void setLanguages(List<String> languages) {
		this.languages = languages;
	}

	public void setLocales(List<String> locales) {
		this.locales = locales;
	}

	public void setNsc(String nsc) {
		this.nsc = nsc;
	}
}
