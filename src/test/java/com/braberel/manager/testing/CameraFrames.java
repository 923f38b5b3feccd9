package com.braberel.manager.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Holds a QR code (or a parcel's Code 128 barcode) in front of the camera of a scan screen: the preview surface appears (Robolectric never
 * creates one), then the camera delivers a preview frame showing the code.
 */
public final class CameraFrames {
    private CameraFrames() {
    }

    public static void showCode(AppDriver app, String text) {
        show(app, text, false);
    }

    /** The same with a Code 128 barcode (a parcel's number), its bars across the preview as the screen shows it. */
    public static void showBarcode(AppDriver app, String text) {
        show(app, text, true);
    }

    private static void show(AppDriver app, String text, boolean linear) {
        Activity scan = app.shownTop();
        SurfaceView surface = findSurface(scan.getWindow().getDecorView());
        if (surface == null) {
            throw new IllegalStateException("no camera preview on " + scan.getClass().getName());
        }
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(holder);
        }
        app.settle();
        Camera camera = openCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // a hand holds the code a little tilted from one frame to the next; the screen asks for each next frame
        // (a one-shot callback, which Android drops once it has had its frame) until one decodes
        for (int tilt : linear ? new int[] {0} : TILTS) {
            Camera.PreviewCallback asked = takePreviewCallback(camera);
            if (asked == null) {
                break;
            }
            asked.onPreviewFrame(linear ? bars(text, size.width, size.height, CameraManager.get().isPortrait())
                    : frame(text, size.width, size.height, Math.toRadians(tilt)), camera);
            app.settle();
        }
    }

    /** Degrees the code is tilted in the camera's successive frames. */
    private static final int[] TILTS = {0, 3, -3, 6, -6};

    /** The camera's pending preview callback, taken off it as a one-shot callback is once its frame comes. */
    private static Camera.PreviewCallback takePreviewCallback(Camera camera) {
        try {
            Field f = org.robolectric.shadows.ShadowCamera.class.getDeclaredField("previewCallback");
            f.setAccessible(true);
            Camera.PreviewCallback asked = (Camera.PreviewCallback) f.get(shadowOf(camera));
            f.set(shadowOf(camera), null);
            return asked;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Camera openCamera() {
        try {
            Field f = CameraManager.class.getDeclaredField("camera");
            f.setAccessible(true);
            Camera camera = (Camera) f.get(CameraManager.get());
            if (camera == null) {
                throw new IllegalStateException("the scan screen opened no camera");
            }
            return camera;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An NV21 frame: the code, black on white, in the middle of the luminance plane, turned by tilt radians. */
    private static byte[] frame(String text, int width, int height, double tilt) {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xff);
        double cos = Math.cos(tilt), sin = Math.sin(tilt);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = x - width / 2.0, dy = y - height / 2.0;
                int mx = (int) Math.floor(cos * dx + sin * dy + m.getWidth() / 2.0);
                int my = (int) Math.floor(cos * dy - sin * dx + m.getHeight() / 2.0);
                if (mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my)) {
                    data[y * width + x] = 0;
                }
            }
        }
        return data;
    }

    /** An NV21 frame of Code 128 bars across the displayed width (the sensor's height when the screen is portrait). */
    private static byte[] bars(String text, int width, int height, boolean portrait) {
        int across = portrait ? height : width;
        BitMatrix m;
        try {
            m = new Code128Writer().encode(text, BarcodeFormat.CODE_128, across * 3 / 4, 1);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xff);
        int left = (across - m.getWidth()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int col = (portrait ? height - 1 - y : x) - left;
                if (col >= 0 && col < m.getWidth() && m.get(col, 0)) {
                    data[y * width + x] = 0;
                }
            }
        }
        return data;
    }

    private static SurfaceView findSurface(View v) {
        if (v instanceof SurfaceView) {
            return (SurfaceView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView s = findSurface(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }
}
