package com.talrevia.mymazda.components.ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera preview that draws the graphics added to it. Graphics are added and
 * cleared from the detector's thread, so the list is guarded.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    private final List<T> graphics = new ArrayList<>();

    /**
     * One thing drawn over the preview.
     */
    public abstract static class Graphic {
        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (graphics) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
