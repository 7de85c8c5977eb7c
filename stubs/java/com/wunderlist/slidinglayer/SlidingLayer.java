/*
 * Moves a layer anchored to the bottom of its parent among three states by setting its
 * translationY: 0 when opened, otherwise its height minus the distance that stays visible, and 0
 * while it has no height yet. moveTo sets the state and tells the listener at once. It tells the
 * listener again when the animation or jump ends, unless the state has changed meanwhile. Touch
 * handling turns an upward drag into opening and a tap into toggling.
 */
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for wunderlist's sliding-layer SlidingLayer (not on a registry): a layer stuck to the
 * bottom of its parent that is closed (only the offset distance shows), in preview (only the
 * preview offset distance shows) or opened (fully shown). Dragging it up opens it; dragging it
 * down goes to the preview, then closes it.
 */
public class SlidingLayer extends FrameLayout {

    private static final int CLOSED = 0;
    private static final int PREVIEW = 1;
    private static final int OPENED = 2;

    private int state = CLOSED;
    private int offsetDistance;
    private int previewOffsetDistance = -1;
    private boolean changeStateOnTap = true;
    private OnInteractListener listener;

    private final int touchSlop;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnInteractListener {
        void onOpen();

        void onShowPreview();

        void onClose();

        void onOpened();

        void onPreviewShowed();

        void onClosed();
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    /**
     * No shadow is drawn.
     */
    public void setShadowSize(int shadowSize) {
    }

    /**
     * Ignored, as setShadowSize is; the library draws the given drawable as the layer's shadow.
     */
    public void setShadowDrawable(int resId) {
    }

    /**
     * Only the bottom edge is supported.
     */
    public void setStickTo(int stickTo) {
    }

    public void setChangeStateOnTap(boolean changeStateOnTap) {
        this.changeStateOnTap = changeStateOnTap;
    }

    public void setOffsetDistance(int offsetDistance) {
        this.offsetDistance = offsetDistance;
        if (state == CLOSED) {
            setTranslationY(translationFor(CLOSED));
        }
    }

    public int getOffsetDistance() {
        return offsetDistance;
    }

    /**
     * -1 turns the preview off.
     */
    public void setPreviewOffsetDistance(int previewOffsetDistance) {
        this.previewOffsetDistance = previewOffsetDistance;
        if (state == PREVIEW) {
            setTranslationY(translationFor(PREVIEW));
        }
    }

    public boolean isClosed() {
        return state == CLOSED;
    }

    public boolean isOpened() {
        return state == OPENED;
    }

    public boolean isInPreviewMode() {
        return state == PREVIEW;
    }

    public void openPreview(boolean smoothAnimation) {
        moveTo(previewOffsetDistance >= 0 ? PREVIEW : CLOSED, smoothAnimation);
    }

    public void closeLayer(boolean smoothAnimation) {
        moveTo(CLOSED, smoothAnimation);
    }

    private float translationFor(int target) {
        int height = getHeight();
        if (target == OPENED || height == 0) {
            return 0;
        }
        int shown = target == PREVIEW ? previewOffsetDistance : offsetDistance;
        return Math.max(0, height - shown);
    }

    private void moveTo(int target, boolean smooth) {
        state = target;
        if (listener != null) {
            if (target == OPENED) listener.onOpen();
            else if (target == PREVIEW) listener.onShowPreview();
            else listener.onClose();
        }
        Runnable done = () -> {
            if (listener != null && state == target) {
                if (target == OPENED) listener.onOpened();
                else if (target == PREVIEW) listener.onPreviewShowed();
                else listener.onClosed();
            }
        };
        animate().cancel();
        if (smooth) {
            animate().translationY(translationFor(target)).setDuration(250).withEndAction(done).start();
        } else {
            setTranslationY(translationFor(target));
            done.run();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTranslationY(translationFor(state));
    }

    /**
     * While opened, touches belong to the content (which closes the layer itself); otherwise a
     * vertical drag moves the layer.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == OPENED) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (dragging || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    setTranslationY(Math.max(0, Math.min(translationFor(CLOSED), downTranslation + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = ev.getRawY() - downY;
                if (dragging && moved < 0) {
                    moveTo(OPENED, true);
                } else if (dragging) {
                    moveTo(state == OPENED && previewOffsetDistance >= 0 ? PREVIEW : CLOSED, true);
                } else if (changeStateOnTap && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(state == OPENED ? CLOSED : OPENED, true);
                } else {
                    moveTo(state, true);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(MotionEvent ev) {
        downY = ev.getRawY();
        downTranslation = getTranslationY();
        dragging = false;
    }
}
