// Replacement for lib_zxing's CodeUtils (com.uuzuche.lib_zxing, served by no registry here): QR code images
// made with the served ZXing core, the torch switch, the scan fragment's layout argument, and the
// callback through which the scan fragment reports a decoded frame.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, Result result);

        void onAnalyzeFailed();
    }

    /** A QR code of text, w x h pixels, with logo (may be null) drawn in its middle; null if it can't be made. */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo covers a fifth of the side, which level-H error correction tolerates.
                int logoSide = Math.min(width, height) / 5;
                int left = (width - logoSide) / 2;
                int top = (height - logoSide) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSide, top + logoSide), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Switches the torch of the scan camera; does nothing while no camera is open. */
    public static void isLightEnable(boolean isEnable) {
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            manager.setTorch(isEnable);
        }
    }

    /** The layout the scan fragment shows over its camera preview. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = captureFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            captureFragment.setArguments(bundle);
        }
        bundle.putInt(LAYOUT_ID, layoutId);
    }
}
