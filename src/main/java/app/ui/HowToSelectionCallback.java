/*
 * One callback taking three strings plus an SDMCodesWithTrim model, in that order.
 */
package app.ui;

import com.talrevia.mymazda.models.howto.SDMCodesWithTrim;

/**
 * 하우투(How To) 선택
 */
public interface HowToSelectionCallback {
  void onHowToSelected(String first, String second, String third, SDMCodesWithTrim model);
}
