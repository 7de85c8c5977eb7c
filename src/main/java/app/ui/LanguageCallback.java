/*
 * Declares one callback that hands over the selected SDMLocalModel.
 */
package app.ui;

import com.talrevia.mymazda.models.language.SDMLocalModel;

/**
 * 언어 콜백
 */
public interface LanguageCallback {
  void onLanguageSelected(SDMLocalModel languageModel);
}
