/*
 * Draws a white 4-pixel outline around one detected text block's bounding box. The constructor
 * asks the overlay to redraw so the new outline appears. A null block draws nothing.
 */
package com.talrevia.mymazda.components.ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.text.TextBlock;

/**
 * Outlines a detected text block on the overlay.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {
    private final TextBlock textBlock;
    private final Paint rectPaint = new Paint();

    public OcrGraphic(GraphicOverlay<?> overlay, TextBlock textBlock) {
        super(overlay);
        this.textBlock = textBlock;
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (textBlock != null) {
            // The box is drawn as given, with no mapping from frame to overlay coordinates.
            canvas.drawRect(new RectF(textBlock.getBoundingBox()), rectPaint);
        }
    }
}
