package com.belvabex.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes one photo with the system camera into the app's Pictures folder; the caller reads the
 * path in its onActivityResult through {@link #obtainImagePath}.
 */
public class UamaCamera {

    private static final String PREF = "uama_camera";
    private static final String KEY_PATH = "capture_path";

    private UamaCamera() {
    }

    public static void start(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // kept across a process restart while the camera is in front
        activity.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
                .putString(KEY_PATH, photo.getAbsolutePath()).apply();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The path of the photo just taken, or null when none was written. */
    public static String obtainImagePath(Activity activity, Intent data) {
        String path = activity.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY_PATH, null);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() && file.length() > 0 ? path : null;
    }
}
