/*
 * Reports a DealerDetailBtnEnum value together with an untyped Object payload.
 */
package app.ui;

import com.talrevia.mymazda.constants.DealerDetailBtnEnum;

/**
 * 대리점 상세 콜백
 */
public interface DealerDetailButtonCallback {
  void onDealerButtonClick(final DealerDetailBtnEnum button, final Object data);
}
