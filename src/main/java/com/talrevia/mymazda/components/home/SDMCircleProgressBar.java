package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import app.util.DimensionUtil;
import app.shared.core.CustomAttrs;

import com.talrevia.mymazda.R;

/**
 * Custom circle progress bar
 *
 */

public class SDMCircleProgressBar extends View {

    /**
     * Square that fits the view, used as the gradient bounds. It is shrunk by half the stroke
     * width after the shader is built.
     */
    private final RectF arcBounds = new RectF();

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int max = 100;
    private int progress;
    private int progressStartColor;
    private int progressEndColor;
    private float progressStrokeWidth;
    private int progressBackgroundColor;
    private boolean roundCap;
    private int startDegree;
    private int lineCount;
    private float lineWidth;

    private float centerX;
    private float centerY;
    private float radius;

    public SDMCircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * readAttributes must run before updatePaints, which copies the fields it fills into both
     * paints.
     */
    public SDMCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        updatePaints();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getStartDegree() {
        return startDegree;
    }

    /**
     * Only progress is saved; every other setting comes back from the layout attributes when the
     * view is recreated.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ourState = new SavedState(superState);
        ourState.progress = progress;
        return ourState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // start drawing from the desired start position
        canvas.save();
        // Tick 0 is drawn on the positive x axis, so the default -90 rotates it to the top. Later
        // ticks then step clockwise.
        canvas.rotate(startDegree, centerX, centerY);

        // draw progress bar
        drawProgressLines(canvas);
        // restore canvas context
        canvas.restore();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state produced by onSaveInstanceState above.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        setProgress(savedState.progress);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2f;
        centerY = h / 2f;
        // Half the smaller side keeps the ring inside a non-square view, e.g. 300x200 gives radius
        // 100.
        radius = Math.min(centerX, centerY);
        arcBounds.top = centerY - radius;
        arcBounds.bottom = centerY + radius;
        arcBounds.left = centerX - radius;
        arcBounds.right = centerX + radius;

        // Built before the inset below, so the gradient spans the full square.
        updateProgressShader();

        arcBounds.inset(progressStrokeWidth / 2f, progressStrokeWidth / 2f);
    }

    /**
     * Sets the line count in the circle
     *
     * @param lineCount line count
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    /**
     * Sets the line width in the circle
     *
     * @param lineWidth line width
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * Sets the maximum progress value of the progress bar
     *
     * @param max the maximum progress value
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * Sets the current progress of the progress bar
     *
     * @param progress the progress value
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Sets the progress background color
     *
     * @param backgroundColor the background color
     */
    public void setProgressBackgroundColor(int backgroundColor) {
        progressBackgroundColor = backgroundColor;
        backgroundPaint.setColor(progressBackgroundColor);
        invalidate();
    }

    /**
     * Sets end color of progress
     *
     * @param progressEndColor color representing end of the progress line
     */
    public void setProgressEndColor(int progressEndColor) {
        this.progressEndColor = progressEndColor;
        updateProgressShader();
        invalidate();
    }

    /**
     * Sets start color of progress
     *
     * @param progressStartColor color representing start of the progress line
     */
    public void setProgressStartColor(int progressStartColor) {
        this.progressStartColor = progressStartColor;
        updateProgressShader();
        invalidate();
    }

    /**
     * Sets the width of the progress to be drawn
     *
     * @param progressWidth width of the line
     */
    public void setProgressStrokeWidth(float progressWidth) {
        float oldWidth = progressStrokeWidth;
        progressStrokeWidth = progressWidth;
        progressPaint.setStrokeWidth(progressStrokeWidth);
        backgroundPaint.setStrokeWidth(progressStrokeWidth);
        arcBounds.inset((progressStrokeWidth - oldWidth) / 2f, (progressStrokeWidth - oldWidth) / 2f);
        invalidate();
    }

    /**
     * Sets the start degree from where progress should be drawn
     *
     * @param startDegree start degree location
     */
    public void setStartDegree(int startDegree) {
        this.startDegree = startDegree;
        invalidate();
    }

    /**
     * Applies stroke style, width, color and cap to both paints
     */

    private void updatePaints() {
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setColor(progressStartColor);
        progressPaint.setStrokeCap(strokeCap);

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(progressStrokeWidth);
        backgroundPaint.setColor(progressBackgroundColor);
        backgroundPaint.setStrokeCap(strokeCap);
    }

    private Paint.Cap strokeCap;

    /**
     * Reads the attributes from the layout and sets the configuration for the progress bar
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CustomAttrs.CircleProgressBar);

        lineCount = typedArray.getInt(R.styleable.CircleProgressBar_cpb_line_count, 200);
        // The stored int is used as an ordinal of Paint.Cap (BUTT, ROUND, SQUARE). A value outside
        // 0..2 throws ArrayIndexOutOfBoundsException.
        strokeCap = typedArray.hasValue(R.styleable.CircleProgressBar_cpb_progress_stroke_cap) ?
                Paint.Cap.values()[typedArray.getInt(R.styleable.CircleProgressBar_cpb_progress_stroke_cap, 0)] :
                Paint.Cap.BUTT;
        lineWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_line_width,
                DimensionUtil.dpToPx(getContext(), 8f));

        progressStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_progress_stroke_width,
                DimensionUtil.dpToPx(getContext(), 1f));

        progressStartColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_progress_start_color,
                getResources().getColor(R.color.color757575, null));
        progressEndColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_progress_end_color,
                getResources().getColor(R.color.color757575, null));

        progressBackgroundColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_progress_background_color,
                getResources().getColor(R.color.colorb7ffffff, null));

        startDegree = typedArray.getInt(R.styleable.CircleProgressBar_cpb_progress_start_degree, -90);

        roundCap = typedArray.getBoolean(R.styleable.CircleProgressBar_cpb_drawBackgroundOutsideProgress, false);

        typedArray.recycle();
    }

    private void drawProgressLines(Canvas canvas) {
        // Angle between ticks, e.g. the default 200 lines give 2π/200 rad, 1.8 degrees. A
        // lineCount of 0 draws nothing.
        float angle = (float) (Math.PI * 2 / lineCount);
        float innerRadius = radius - lineWidth;

        // Ticks to color, truncated, e.g. progress 33 of 100 over 200 lines gives 66. Progress
        // above max colors every tick. With a max of 0, progress 0 yields NaN and colors no tick,
        // and any other progress colors every tick.
        int activeLines = (int) (((float) progress / max) * lineCount);

        for (int i = 0; i < lineCount; i++) {
            // Each tick is radial, running from lineWidth inside the edge out to the radius.
            float startX = centerX + innerRadius * (float) Math.cos(-i * angle);
            float startY = centerY - innerRadius * (float) Math.sin(-i * angle);
            float endX = centerX + radius * (float) Math.cos(-i * angle);
            float endY = centerY - radius * (float) Math.sin(-i * angle);

            // 只有当 roundCap 为 true 且 i < activeLines 时才跳过绘制灰色背景线
            if (roundCap && i < activeLines) {
                // 跳过绘制灰色背景线
            } else {
                canvas.drawLine(startX, startY, endX, endY, backgroundPaint);
            }

            if (i < activeLines) {
                canvas.drawLine(startX, startY, endX, endY, progressPaint);
            }
        }
    }

    /**
     * Updates the progress bar colors
     */
    private void updateProgressShader() {
        if (progressStartColor != progressEndColor) {
            // update linear gradient for progress paint depending on updated values
            Shader shader = new LinearGradient(arcBounds.left, arcBounds.top, arcBounds.left, arcBounds.bottom,
                    progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The vertical gradient is rotated 90 degrees about the center, so its colors run
            // across the ring horizontally.
            matrix.setRotate(90, centerX, centerY);
            shader.setLocalMatrix(matrix);
            progressPaint.setShader(shader);
        } else {
            // identical start and end colors: plain start color, no gradient
            progressPaint.setShader(null);
            progressPaint.setColor(progressStartColor);
        }
    }

    /**
     * Saved state of the progress bar view
     *
     */
    private static final class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        int progress;

        /**
         * Reads in the order writeToParcel writes: superclass state first, then progress.
         */
        private SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
        }
    }
}
