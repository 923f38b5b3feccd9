package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture helpers of the photo flows: stamping a photo with a text or picture watermark (place,
 * time, the check details, an "only for ..." mark), saving a bitmap into the app's internal
 * storage, and shrinking a photo before upload. Photos are read down-sampled to at most
 * {@link #MAX_SIDE} pixels on the long side and turned upright by their EXIF orientation.
 * Methods that make a bitmap return null when the photo can't be read.
 */
public class UImageUtils {

    /** Longest side of a photo read for stamping or upload. */
    private static final int MAX_SIDE = 1600;

    public static final int POSITION_TOP_LEFT = 0;
    public static final int POSITION_TOP_RIGHT = 1;
    public static final int POSITION_CENTER = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    /**
     * Stamps the photo at path with two lines at its lower left: firstLine (such as the place)
     * above secondLine (such as the time).
     */
    public static Bitmap createWaterMaskBitmap(Context context, String path, String firstLine, String secondLine) {
        Bitmap src = decodeUpright(path);
        if (src == null) {
            return null;
        }
        Bitmap result = mutableCopy(src);
        String[] lines = TextUtils.isEmpty(firstLine) ? new String[]{safe(secondLine)} : new String[]{firstLine, safe(secondLine)};
        drawTextBlock(result, lines, false);
        return result;
    }

    /**
     * Stamps the photo at path with the picture mark at position (one of the POSITION_ values);
     * in the centre the mark spans half the photo's width, elsewhere a quarter.
     */
    public static Bitmap createWaterMaskBitmap(String path, Bitmap mark, int position) {
        Bitmap src = decodeUpright(path);
        if (src == null) {
            return null;
        }
        Bitmap result = mutableCopy(src);
        if (mark == null) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int markWidth = position == POSITION_CENTER ? width / 2 : width / 4;
        int markHeight = Math.max(1, markWidth * mark.getHeight() / Math.max(1, mark.getWidth()));
        int margin = width / 30;
        int left;
        int top;
        switch (position) {
            case POSITION_TOP_LEFT:
                left = margin;
                top = margin;
                break;
            case POSITION_TOP_RIGHT:
                left = width - markWidth - margin;
                top = margin;
                break;
            case POSITION_BOTTOM_LEFT:
                left = margin;
                top = height - markHeight - margin;
                break;
            case POSITION_BOTTOM_RIGHT:
                left = width - markWidth - margin;
                top = height - markHeight - margin;
                break;
            default:
                left = (width - markWidth) / 2;
                top = (height - markHeight) / 2;
                break;
        }
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mark, null, new Rect(left, top, left + markWidth, top + markHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Puts the picture mark at the upper left of src with text to its right, as a band across the
     * top of the picture.
     */
    public static Bitmap createWaterMaskBitmapWithTop(Context context, Bitmap src, Bitmap mark, String text) {
        if (src == null) {
            return null;
        }
        Bitmap result = mutableCopy(src);
        int width = result.getWidth();
        int margin = Math.max(4, width / 40);
        int bandHeight = Math.max(16, width / 12);
        Canvas canvas = new Canvas(result);
        Paint band = new Paint();
        band.setColor(0x66000000);
        canvas.drawRect(0, 0, width, bandHeight, band);
        int textLeft = margin;
        if (mark != null) {
            int markHeight = bandHeight - 2 * (margin / 2);
            int markWidth = Math.max(1, markHeight * mark.getWidth() / Math.max(1, mark.getHeight()));
            canvas.drawBitmap(mark, null, new Rect(margin, margin / 2, margin + markWidth, margin / 2 + markHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
            textLeft = margin * 2 + markWidth;
        }
        Paint paint = textPaint(bandHeight / 2f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (bandHeight - fm.bottom - fm.top) / 2f;
        canvas.drawText(safe(text), textLeft, baseline, paint);
        return result;
    }

    /**
     * Stamps the photo at path with the check details: each row of texts is a label and its value,
     * drawn one row a line, at the top of the photo when atTop, otherwise at its bottom.
     */
    public static Bitmap createCheckWaterMaskBitmap(Context context, String path, boolean atTop, String[][] texts) {
        Bitmap src = decodeUpright(path);
        if (src == null) {
            return null;
        }
        Bitmap result = mutableCopy(src);
        int rows = texts == null ? 0 : texts.length;
        String[] lines = new String[rows];
        for (int i = 0; i < rows; i++) {
            StringBuilder line = new StringBuilder();
            if (texts[i] != null) {
                for (String part : texts[i]) {
                    line.append(safe(part));
                }
            }
            lines[i] = line.toString();
        }
        drawTextBlock(result, lines, atTop);
        return result;
    }

    /**
     * Writes bitmap into the app's internal files under dirName/fileName (PNG when the name ends
     * with .png, otherwise JPEG) and returns the file, or null when it can't be written.
     */
    public static File saveAndGetInternalFile(Context context, Bitmap bitmap, String dirName, String fileName) {
        if (context == null || bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = TextUtils.isEmpty(dirName) ? context.getFilesDir() : new File(context.getFilesDir(), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        return write(bitmap, format, 90, file) ? file : null;
    }

    /**
     * Shrinks the photo at path for upload (at most MAX_SIDE on the long side, JPEG) into the
     * temporary directory and returns that file; returns the original file when it can't be
     * shrunk.
     */
    public static File sword(String path) {
        File original = new File(path);
        Bitmap bitmap = decodeUpright(path);
        if (bitmap == null) {
            return original;
        }
        File dir = new File(System.getProperty("java.io.tmpdir"), "upload");
        if (!dir.exists() && !dir.mkdirs()) {
            return original;
        }
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File file = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        boolean written = write(bitmap, Bitmap.CompressFormat.JPEG, 80, file);
        bitmap.recycle();
        return written ? file : original;
    }

    private static boolean write(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Draws lines over a dark band at the top or bottom of bitmap, sized to its width. */
    private static void drawTextBlock(Bitmap bitmap, String[] lines, boolean atTop) {
        if (lines == null || lines.length == 0) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float textSize = Math.max(12f, width / 28f);
        Paint paint = textPaint(textSize);
        float lineHeight = textSize * 1.35f;
        float margin = textSize * 0.6f;
        float blockHeight = lineHeight * lines.length + margin * 2;
        float top = atTop ? 0 : height - blockHeight;
        Canvas canvas = new Canvas(bitmap);
        Paint band = new Paint();
        band.setColor(0x55000000);
        canvas.drawRect(0, top, width, top + blockHeight, band);
        float baseline = top + margin - paint.getFontMetrics().ascent;
        for (String line : lines) {
            canvas.drawText(safe(line), margin, baseline, paint);
            baseline += lineHeight;
        }
    }

    private static Paint textPaint(float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);
        return paint;
    }

    private static Bitmap mutableCopy(Bitmap src) {
        if (src.isMutable()) {
            return src;
        }
        Bitmap copy = src.copy(Bitmap.Config.ARGB_8888, true);
        return copy == null ? src : copy;
    }

    /** Reads the picture at path down-sampled to MAX_SIDE and rotated upright; null if unreadable. */
    private static Bitmap decodeUpright(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while ((longSide + sample - 1) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static String safe(String text) {
        return text == null ? "" : text;
    }
}
