// Replacement of the maker's image-compress library, written from the app's callers: makes a
// smaller JPEG copy of a picture (longest side at most MAX_SIDE, quality QUALITY, upright by its
// EXIF orientation) in the app's compress cache folder, with Android's Bitmap.compress.
package uama.com.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageCompressFactory {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final String CACHE_DIR_NAME = "image_compress";

    private ImageCompressFactory() {
    }

    /** The compressed copy of the picture at path, or null when it can't be read or written. */
    public static File getNewFile(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        bitmap = scaleAndRotate(bitmap, readRotation(path));
        File dir = new File(getCompressCacheDir(context));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File out = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                out.delete();
                return null;
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            out.delete();
            return null;
        } finally {
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Folder the compressed copies are written to. */
    public static String getCompressCacheDir(Context context) {
        return new File(context.getCacheDir(), CACHE_DIR_NAME).getAbsolutePath();
    }

    /** Deletes every compressed copy. */
    public static void clearCacheFiles(Context context) {
        File[] files = new File(getCompressCacheDir(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int rotation) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longest > MAX_SIDE ? (float) MAX_SIDE / longest : 1f;
        if (scale == 1f && rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
