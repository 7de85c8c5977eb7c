/*
 * A short-lived relay that receives a background Conductor message and passes it to whichever
 * SDMBaseActivity is in the foreground. It reads the Message2 and planId extras. It acts only when
 * that foreground screen is not finishing and shows no progress indicator. It then waits for that
 * screen's next layout pass to check whether the soft keyboard is open. With the keyboard closed,
 * it opens the inbox detail as an overlay or starts an in-app review, then sends the device token
 * for the plan. The relay finishes right after registering the listener, so the handling later
 * runs from the foreground screen's layout pass.
 */
package com.talrevia.mymazda.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.util.ConductorUtils;
import app.util.LogUtil;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxConductorDetailActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.SDMConductorNativeType;
import com.jcminarro.philology.PhilologyAppCompatDelegateHolder;
import com.teltara.conductorsdk.Message2;
import lib.statusbar.StatusBarUtil;

public class SDMConductorTriggerActivity extends AppCompatActivity {

    private final PhilologyAppCompatDelegateHolder fontHelper = new PhilologyAppCompatDelegateHolder();

    @Override
    public AppCompatDelegate getDelegate() {
        // Every delegate lookup goes through fontHelper, which wraps the default AppCompat
        // delegate.
        return fontHelper.getDelegate(super.getDelegate());
    }

    @Override
    public void finish() {
        // The transition override must follow super.finish() to apply to this closing.
        super.finish();

        // 關閉Activity動畫
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conductor_trigger);
        // 狀態列相關
        StatusBarUtil.setLightMode(this, false);

        // 接收背景推播資料
        processTriggerIntent();
    }

    /**
     * 接收背景推播資料
     */
    private void processTriggerIntent() {
        try {
            LogUtil.debug("SDMConductorTriggerActivity", "conductor trigger activity create");
            // A missing extra gives null, which later sends control to the review path. An extra
            // of another Serializable type throws here and is caught below.
            Message2 conductorMessage = (Message2) getIntent().getSerializableExtra("ConductorMessage");
            final String planId = getIntent().getStringExtra("planId");

            // If the foreground screen is absent or not an SDMBaseActivity, the message is dropped
            // and the relay only finishes.
            if (SDMApplication.getInstance() != null && SDMApplication.getInstance().getForegroundActivity() != null &&
                SDMApplication.getInstance().getForegroundActivity() instanceof SDMBaseActivity) {
                SDMBaseActivity activity = (SDMBaseActivity) SDMApplication.getInstance().getForegroundActivity();

                // 如果loading正在show的話, 不接受訊息
                if (!activity.isFinishing() && !activity.isProgressShowing()) {
                    // 只有在鍵盤關閉的時候 彈對話視窗
                    View contentView = activity.findViewById(android.R.id.content);
                    // The listener sits on the foreground screen's content view, not the relay's
                    // own, so it still runs after the relay has finished.
                    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            contentView.getWindowVisibleDisplayFrame(r);
                            int screenHeight = contentView.getRootView().getHeight();
                            // Example: root height 2000 and visible bottom 1900 give 100, which is
                            // at most the 300 threshold (15%), so the keyboard counts as closed; a
                            // bottom of 1300 gives 700, so it counts as open.
                            int keypadHeight = screenHeight - r.bottom;

                            if (keypadHeight <= screenHeight * 0.15) {
                                // keyboard is closed
                                LogUtil.debug("SDMConductorTriggerActivity", "conductor softKeyboard: closed");
                                handleConductorMessage(planId, conductorMessage);
                            } else {
                                // keyboard is opened
                                LogUtil.debug("SDMConductorTriggerActivity", "conductor softKeyboard: opened");
                            }
                            // Removed after its first call on both branches, so a message that
                            // arrives while the keyboard is open is not retried.
                            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                } else {
                    LogUtil.debug("SDMConductorTriggerActivity", "conductor progress: show");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not a listener was registered, including after an exception.
        finish();
    }

    /**
     * 推播訊息處理
     */
    private void handleConductorMessage(String planId, Message2 conductorMessage) {
        // A null message or one whose native type is the app-rating type leads to the review
        // request instead of the detail screen.
        if (conductorMessage != null &&
            !conductorMessage.getNativeType().equals(SDMConductorNativeType.Conductor_Native_App_Rating.nativeType())) {
            Intent intent = new Intent();
            intent.setClass(SDMApplication.getInstance(), SDMInboxConductorDetailActivity.class);
            intent.putExtra("inboxInfo", conductorMessage);
            intent.putExtra("isOverlay", true);
            // isOverlay tells the detail screen it is shown on top of the current one.
            startActivity(intent);
        } else {
            requestAppReview();
        }

        // Sent on both branches; planId is null if the extra was absent.
        ConductorUtils.sendDeviceToken(planId);
    }

    /**
     * 評分
     */
    private void requestAppReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(SDMApplication.getInstance());
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            // The flow is shown over the current foreground screen, since this relay has already finished.
            Activity host = SDMApplication.getInstance().getForegroundActivity();
            // A failed request or a finishing foreground screen skips the review silently, and the
            // launch result is ignored.
            if (task.isSuccessful() && host != null && !host.isFinishing()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(host, reviewInfo).addOnCompleteListener(task1 -> {});
            }
        });
    }
}
