/*
 * Declares one callback reporting the selected tab as a TabEnum.
 */
package app.ui;

import com.talrevia.mymazda.constants.TabEnum;

/**
 * 탭 선택
 */
public interface TabSelectionCallback {
  void onTabSelected(TabEnum tab);
}
