// Replacement for PictureSelector's Luban image compression (com.luck.picture.lib, served by no registry
// here). Compresses a batch of pictures to JPEG on an RxJava io thread and reports on the main thread:
// each picture is turned upright from its EXIF orientation, its longest side brought to at most 1920
// pixels (1280 for the non-custom gears), and, with setMaxSize, the JPEG quality and then the size lowered
// until the file fits in that many KB. Results keep the input order; a missing input file fails the batch.
// Files with a key go to files/luban/<key>/ (kept for later upload), others to cache/luban/.
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {

    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private final Context context;
    private final String key;
    private final List<File> files;
    private int gear = THIRD_GEAR;
    private int maxSizeKb;

    private Luban(Context context, String key, List<File> files) {
        this.context = context.getApplicationContext();
        this.key = key;
        this.files = new ArrayList<>(files);
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, null, files);
    }

    public static Luban compress(Context context, String key, List<File> files) {
        return new Luban(context, key, files);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Upper bound of each compressed file, in KB; 0 for none. */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        Observable.fromCallable(this::compressAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private List<File> compressAll() throws IOException {
        File dir = key == null ? new File(context.getCacheDir(), "luban")
                : new File(new File(context.getFilesDir(), "luban"), key);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        long stamp = System.currentTimeMillis();
        List<File> result = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File source = files.get(i);
            if (source == null || !source.isFile()) {
                throw new FileNotFoundException(source == null ? "null" : source.getPath());
            }
            File target = new File(dir, (key == null ? "luban" : key) + "_" + stamp + "_" + i + ".jpg");
            compressOne(source, target);
            result.add(target);
        }
        return result;
    }

    private void compressOne(File source, File target) throws IOException {
        int maxSide = gear == CUSTOM_GEAR ? 1920 : 1280;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + source.getPath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source.getPath());
        }
        bitmap = scaleToFit(rotate(bitmap, exifDegrees(source)), maxSide);
        int quality = gear == CUSTOM_GEAR ? 90 : 60;
        byte[] jpeg = encode(bitmap, quality);
        long limit = maxSizeKb > 0 ? maxSizeKb * 1024L : Long.MAX_VALUE;
        while (jpeg.length > limit) {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = scaleToFit(bitmap, (int) (Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.75f));
                if (Math.max(bitmap.getWidth(), bitmap.getHeight()) < 64) {
                    break;
                }
            }
            jpeg = encode(bitmap, quality);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(jpeg);
        }
        bitmap.recycle();
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        return stream.toByteArray();
    }

    private static int exifDegrees(File file) {
        try {
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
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

    private static Bitmap scaleToFit(Bitmap bitmap, int maxSide) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSide || maxSide <= 0) {
            return bitmap;
        }
        float scale = (float) maxSide / longest;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
