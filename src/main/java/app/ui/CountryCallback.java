/*
 * Declares one callback that hands over the chosen SDMCountryModel.
 */
package app.ui;

import com.talrevia.mymazda.models.language.SDMCountryModel;

/**
 * 국가 콜백
 */
public interface CountryCallback {
  void onCountrySelected(SDMCountryModel countryModel);
}
