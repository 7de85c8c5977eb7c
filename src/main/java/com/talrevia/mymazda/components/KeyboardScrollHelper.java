package com.talrevia.mymazda.components;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the layout of a screen's root view and tells its listeners when the soft keyboard comes
 * up (with its height) and when it goes away.
 */
public class KeyboardScrollHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int keyboardHeight);

        void onKeyboardHidden();
    }

    private final View rootView;
    private final View decorView;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private boolean keyboardShown;

    public KeyboardScrollHelper(View rootView, Activity activity) {
        this.rootView = rootView;
        this.decorView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the screen.
     */
    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        if (keyboardHeight > screenHeight / 4) {
            keyboardShown = true;
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHeightChanged(keyboardHeight);
            }
        } else if (keyboardShown) {
            keyboardShown = false;
            for (KeyboardListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHidden();
            }
        }
    }
}
