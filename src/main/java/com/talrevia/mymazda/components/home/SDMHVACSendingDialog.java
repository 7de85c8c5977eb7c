/*
 * Shows a modal progress dialog that counts from 0 to 100 before a remote climate command is
 * passed on. startSending resets the bar and starts a Timer. The Timer's task posts one message
 * per tick to a Handler, and the Handler changes the bar. When the count finishes, the Handler
 * reports the RemoteEnum to the registered callback and dismisses the dialog. dismissDialog and
 * cancel stop the timer first, so the callback is not reached after a close.
 */
package com.talrevia.mymazda.components.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.ui.RemoteCommandCallback;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.RemoteEnum;

import java.util.Timer;
import java.util.TimerTask;

public class SDMHVACSendingDialog extends Dialog {
    private SDMCircleProgressBar progressBar;
    private TextView actionText;

    private String onText;
    private String offText;

    private RemoteCommandCallback callback;

    private Timer timer;
    private TimerTask timerTask;

    public SDMHVACSendingDialog(Context context) {
        this(context, 0);
    }

    /**
     * The private constructor means this dialog is always built with theme id 0, which Dialog
     * treats as the default dialog theme.
     */
    private SDMHVACSendingDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.ui_hvac_sending_dialog);
        if (getWindow() != null) {
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        loadLabels();

        bindViews();
    }

    public void setCallback(RemoteCommandCallback callback) {
        this.callback = callback;
    }

    private void loadLabels() {
        onText = getContext().getString(R.string.app_home_cv_remote_lab_remote_control_on);
        offText = getContext().getString(R.string.app_home_cv_remote_lab_remote_control_off);
    }

    private void bindViews() {
        progressBar = findViewById(R.id.id_progress_view);
        actionText = findViewById(R.id.id_action_text);
    }

    /**
     * Starts a fresh countdown. resetProgress cancels any running timer, so calling this again
     * does not leave two timers feeding the same bar.
     */
    public void startSending(RemoteEnum remoteEnum) {
        resetProgress();

        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread with one, normally the main thread, which then owns every progress change.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 0:
                        // Progress complete: notify the callback and close
                        progressBar.setProgress(100);

                        if (callback != null) {
                            callback.onRemoteCommand(remoteEnum);
                        }

                        dismiss();
                        break;
                    case 1:
                        int newProgress = progressBar.getProgress() + 1;
                        progressBar.setProgress(newProgress);
                        break;
                }
            }
        };

        // The task starts after 1 ms and repeats every 15 ms, so the roughly 100 steps take about
        // 1.5 seconds.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (progressBar != null) {
                    int newProgress = progressBar.getProgress() + 1;

                    // The finish message is sent on the tick after the bar already shows 100: a
                    // bar at 100 yields 101 here, which stops the timer.
                    if (newProgress >= 100 + 1) {
                        cancelTimers();
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        };

        timer.schedule(timerTask, 1, 15);

        // Only SDM_REMOTE_CLIMATE_ON shows the on label; any other value shows the off label.
        actionText.setText(remoteEnum == RemoteEnum.SDM_REMOTE_CLIMATE_ON ? onText : offText);

        show();
    }

    public void dismissDialog() {
        cancelTimers();

        dismiss();
    }

    /**
     * Back or an outside tap closes the dialog this way. The timer is stopped first, so the
     * callback is not invoked after the user closed it.
     */
    @Override
    public void cancel() {
        cancelTimers();

        super.cancel();
    }

    private void resetProgress() {
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        cancelTimers();
    }

    /**
     * The fields are nulled after cancelling, so repeated calls, as from resetProgress before any
     * start, do nothing.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
