/*
 * Draws a grey three-quarter ring whose start angle follows the drawable level. Each level change
 * redraws it, so a level that is animated turns the arc. Alpha and color filter go to its single
 * paint.
 */
package com.talrevia.mymazda.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Indeterminate drawable of a progress bar: an arc that turns with the level the bar animates.
 */
public class SpinnerDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpinnerDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(0xFF999999);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // Insetting by the stroke width keeps the stroke, which is centred on the arc path, inside
        // the bounds.
        bounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        // The level maps linearly to the start angle: level 2500 gives 2500 * 360 / 10000 = 90
        // degrees, and the arc sweeps 270 degrees from there.
        canvas.drawArc(bounds, getLevel() * 360f / 10000f, 270, false, paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
