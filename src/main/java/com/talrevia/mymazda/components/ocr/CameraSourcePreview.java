/*
 * Links an OcrCameraSource to a surface view it creates. start records the source and starts it at
 * once if the surface exists; otherwise surfaceCreated starts it later. surfaceAvailable carries
 * the surface state between the two paths. stop halts the camera but keeps the source for another
 * start, while release drops it.
 */
package com.talrevia.mymazda.components.ocr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Shows the camera preview under the graphic overlay. The camera starts once the preview surface
 * exists.
 */
public class CameraSourcePreview extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private boolean surfaceAvailable;
    private OcrCameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    /**
     * An IOException from the camera reaches the caller on this path, unlike in surfaceCreated.
     */
    public void start(OcrCameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.cameraSource = cameraSource;
        if (surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        if (cameraSource != null) {
            try {
                // A failure here is not thrown. The source is released, which also releases its
                // detector, and then dropped, so a later surface does not start it again.
                cameraSource.start(holder);
            } catch (IOException e) {
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
    }
}
