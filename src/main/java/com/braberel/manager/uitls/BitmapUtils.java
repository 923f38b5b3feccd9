package com.braberel.manager.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

/**
 * Bitmap helpers: a drawable resource as a bitmap (for the logo in a QR code), and saving a QR
 * code picture to the phone's gallery.
 */
public class BitmapUtils {

    public static Bitmap drawableToBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Saves bitmap as a new picture in the gallery; true when it was saved.
     */
    public static boolean saveQrCode(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return false;
        }
        String title = "qrcode_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
        return uri != null;
    }
}
