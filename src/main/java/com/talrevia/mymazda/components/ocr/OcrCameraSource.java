/*
 * Holds camera settings set by its builder. On start it opens the camera, applies focus, flash and
 * preview frame rate where the device supports them, and shows the preview on a surface. The
 * builder writes into one instance, so build returns that same object. stop closes the camera and
 * allows a later start, and release also releases the detector.
 */
package com.talrevia.mymazda.components.ocr;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;

import java.io.IOException;
import java.util.List;

/**
 * The device camera behind the scan screen: opens it with the built settings and shows its
 * preview. The frames go to the detector on the device; here the camera only shows the preview.
 */
public class OcrCameraSource {
    private final Detector<?> detector;
    /**
     * Passed to Camera.open as the camera id.
     */
    private int facing;
    private float requestedFps;
    private String flashMode;
    private String focusMode;
    private Camera camera;

    private OcrCameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public static class OcrCameraSourceBuilder {
        private final OcrCameraSource cameraSource;

        public OcrCameraSourceBuilder(Context context, Detector<?> detector) {
            cameraSource = new OcrCameraSource(detector);
        }

        public void setFacing(int facing) {
            cameraSource.facing = facing;
        }

        public void setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
        }

        public void setFlashMode(String flashMode) {
            cameraSource.flashMode = flashMode;
        }

        public void setFocusMode(String focusMode) {
            cameraSource.focusMode = focusMode;
        }

        public OcrCameraSource build() {
            return cameraSource;
        }
    }

    void start(SurfaceHolder holder) throws IOException {
        // Start returns early while the camera is open, so a second call, such as from
        // surfaceCreated after start, does not open it twice.
        if (camera != null) {
            return;
        }
        camera = Camera.open(facing);
        // A null from open is turned into an IOException, the failure its callers catch.
        if (camera == null) {
            throw new IOException("camera not available");
        }
        Camera.Parameters parameters = camera.getParameters();
        // A mode is applied only when the device lists it; a null or unlisted mode leaves the
        // camera's own setting.
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        int[] fpsRange = selectFpsRange(parameters, requestedFps);
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        camera.setParameters(parameters);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * Picks the supported range nearest the request, in the thousandths used by the camera API.
     * The score is the sum of both ends' gaps. For 30 fps (30000), [15000,30000] scores 15000 and
     * [30000,30000] scores 0 and wins. On a tie the first listed range stays. Returns null when
     * the device lists no ranges.
     */
    private static int[] selectFpsRange(Camera.Parameters parameters, float requestedFps) {
        int fps = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        if (ranges == null) {
            return null;
        }
        for (int[] range : ranges) {
            int diff = Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    void stop() {
        if (camera != null) {
            // The preview stops before release, and the field is cleared so a later start can open
            // the camera again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    /**
     * Stores the mode for the next start. If the camera is open and lists the mode, it is applied
     * at once; otherwise it is only stored.
     */
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
            }
        }
    }
}
