// Replacement of the maker's image-album (picker) library, written from the app's callers: a plain
// screen (views made in code) that lists the pictures on the device of the selection's types,
// newest first (the media store's images and the files in the public Pictures and DCIM folders
// and the app's own Pictures folder), one tick box per picture named by its file, a "拍照" row that
// takes a new photo with the camera app when capture is on, and "完成".
// The ticked pictures are checked against the selection's filters and their paths returned under
// EXTRA_RESULT_SELECTION_PATH (their file URIs under EXTRA_RESULT_SELECTION); a photo just taken is
// returned at once.
package uama.hangzhou.image.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.album.filter.Filter;
import uama.hangzhou.image.album.internal.entity.Item;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    private static final String STATE_CAPTURE_PATH = "capture_path";
    private static final int REQUEST_CAPTURE = 1;

    private SelectionSpec spec;
    private File captureFile;
    private final List<CheckBox> boxes = new ArrayList<>();
    private final List<File> pictures = new ArrayList<>();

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
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        if (spec.capture && spec.captureStrategy != null) {
            TextView camera = new TextView(this);
            camera.setText("拍照");
            camera.setPadding(pad, pad, pad, pad);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            rows.addView(camera);
        }
        pictures.addAll(listPictures());
        for (File picture : pictures) {
            CheckBox box = new CheckBox(this);
            box.setText(picture.getName());
            box.setPadding(pad, pad, pad, pad);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (checked && tickedCount() > spec.maxSelectable) {
                        button.setChecked(false);
                        Toast.makeText(MatisseActivity.this, "最多只能选择" + spec.maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            boxes.add(box);
            rows.addView(box);
        }
        if (pictures.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setPadding(pad, pad, pad, pad);
            rows.addView(empty);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithTicked();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE_PATH, captureFile.getAbsolutePath());
        }
    }

    private int tickedCount() {
        int count = 0;
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                count++;
            }
        }
        return count;
    }

    private void finishWithTicked() {
        List<File> ticked = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                ticked.add(pictures.get(i));
            }
        }
        finishWith(ticked);
    }

    /** Returns the pictures that pass the filters; none is a cancelled pick. */
    private void finishWith(List<File> files) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> accepted = new ArrayList<>();
        for (File file : files) {
            if (passesFilters(file)) {
                paths.add(file.getAbsolutePath());
                accepted.add(Uri.fromFile(file));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || captureFile == null) {
            return;
        }
        if (resultCode == RESULT_OK && captureFile.length() > 0) {
            if (spec.captureStrategy.isPublic) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(captureFile)));
            }
            finishWith(Collections.singletonList(captureFile));
        } else {
            captureFile.delete();
            captureFile = null;
        }
    }

    /** The device's pictures of the selection's types, newest first. */
    private List<File> listPictures() {
        List<File> found = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && allowed(cursor.getString(1)) && new File(path).isFile()) {
                        found.add(new File(path));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // pictures the media store has not indexed (yet)
        File[] folders = {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)};
        for (File folder : folders) {
            collect(folder, found);
        }
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    private void collect(File dir, List<File> into) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, into);
            } else if (allowed(mimeType(file)) && !into.contains(file)) {
                into.add(file);
            }
        }
    }

    private boolean allowed(String mimeType) {
        for (MimeType type : spec.mimeTypes) {
            if (type.getMimeTypeName().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private static String mimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** True when every filter accepts the picture; a refusal is shown to the user. */
    private boolean passesFilters(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        Item item = new Item(Uri.fromFile(file), mimeType(file), file.length(), bounds.outWidth, bounds.outHeight);
        for (Filter filter : spec.filters) {
            String reason = filter.filter(this, item);
            if (reason != null) {
                Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void takePhoto() {
        File dir = spec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output;
        try {
            output = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            captureFile = null;
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(camera, REQUEST_CAPTURE);
    }
}
