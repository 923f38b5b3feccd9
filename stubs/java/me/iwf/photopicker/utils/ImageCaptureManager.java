// Replacement for PhotoPicker's ImageCaptureManager (me.iwf.photopicker, served by no registry here):
// makes the camera intent that writes a new photo file, and registers that file with the media store.
// The file is shared with the camera app through the app's image-pick file provider under the authority
// "<applicationId>.provider" (the manifest's VNImagePickFileProvider entry).
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /** The intent to start for a result; the photo is written to getCurrentPhotoPath(). */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        Uri uri = FileProvider.getUriForFile(mContext,
                mContext.getPackageName() + ".provider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return takePictureIntent;
    }

    /** Makes the photo just taken known to the media store, so galleries list it. */
    public void galleryAddPic() {
        if (mCurrentPhotoPath == null) {
            return;
        }
        MediaScannerConnection.scanFile(mContext.getApplicationContext(),
                new String[]{mCurrentPhotoPath}, new String[]{"image/jpeg"}, null);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
