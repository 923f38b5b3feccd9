// Replacement of the maker's image-album (picker) library, written from the app's callers: a
// screen with no views of its own that opens the system's picture picker (ACTION_GET_CONTENT,
// several pictures when allowed, and the camera when capture is on), checks the picked pictures
// against the selection's types, limit and filters, copies them into local files and returns
// their paths under EXTRA_RESULT_SELECTION_PATH.
package uama.hangzhou.image.album.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.filter.Filter;
import uama.hangzhou.image.album.internal.entity.Item;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final String STATE_CAPTURE_PATH = "capture_path";
    private static final int REQUEST_PICK = 1;

    private SelectionSpec spec;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.getCurrent();
        if (spec.orientation != android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(spec.orientation);
        }
        if (savedInstanceState != null) {
            String capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            captureFile = capturePath == null ? null : new File(capturePath);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeNames = new String[spec.mimeTypes.size()];
        int i = 0;
        for (MimeType type : spec.mimeTypes) {
            mimeNames[i++] = type.getMimeTypeName();
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeNames);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        Intent camera = spec.capture ? cameraIntent() : null;
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE_PATH, captureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        List<Uri> uris = pickedUris(data);
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> accepted = new ArrayList<>();
        if (resultCode == RESULT_OK && uris.isEmpty() && captureFile != null && captureFile.length() > 0) {
            paths.add(captureFile.getAbsolutePath());
            accepted.add(Uri.fromFile(captureFile));
            if (spec.captureStrategy != null && spec.captureStrategy.isPublic) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(captureFile)));
            }
        } else {
            if (captureFile != null && captureFile.length() == 0) {
                captureFile.delete();
            }
            if (resultCode == RESULT_OK) {
                if (uris.size() > spec.maxSelectable) {
                    Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
                    uris = uris.subList(0, spec.maxSelectable);
                }
                for (Uri uri : uris) {
                    String path = accept(uri);
                    if (path != null) {
                        paths.add(path);
                        accepted.add(uri);
                    }
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, accepted);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The local path of the picture at uri, or null (with a message) when it is refused. */
    private String accept(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String mimeType = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                : resolver.getType(uri);
        boolean allowed = false;
        for (MimeType type : spec.mimeTypes) {
            if (type.getMimeTypeName().equals(mimeType)) {
                allowed = true;
            }
        }
        if (!allowed) {
            Toast.makeText(this, "不支持的图片格式", Toast.LENGTH_SHORT).show();
            return null;
        }
        File file;
        try {
            file = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? new File(uri.getPath()) : copyToCache(uri, mimeType);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        Item item = new Item(uri, mimeType, file.length(), bounds.outWidth, bounds.outHeight);
        for (Filter filter : spec.filters) {
            String reason = filter.filter(this, item);
            if (reason != null) {
                Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    private File copyToCache(Uri uri, String mimeType) throws IOException {
        File dir = new File(getCacheDir(), "picked_images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = displayName(uri);
        if (TextUtils.isEmpty(name)) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            name = "image." + (extension == null ? "jpg" : extension);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + name.replace('/', '_'));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out;
    }

    private String displayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private Intent cameraIntent() {
        if (spec.captureStrategy == null) {
            return null;
        }
        File dir = spec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output;
        try {
            output = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            captureFile = null;
            return null;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return camera;
    }
}
