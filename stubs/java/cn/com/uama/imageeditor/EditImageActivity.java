// Replacement of the maker's image-editor library, written from the app's callers: shows one
// picture, lets the user turn it in quarter turns, and on "完成" returns the path of the edited copy
// (or the original path when nothing was changed). Views are built in code.
package cn.com.uama.imageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditImageActivity extends Activity {

    private static final String EXTRA_PATH = "image_path";
    private static final String EXTRA_RESULT_ORG_PATH = "edited_image_org_path";
    private static final String EXTRA_RESULT_PATH = "edited_image_path";

    /** The original and the edited picture's path. */
    public static class EditedImageInfo {
        private final String orgPath;
        private final String path;

        public EditedImageInfo(String orgPath, String path) {
            this.orgPath = orgPath;
            this.path = path;
        }

        public String getOrgPath() {
            return orgPath;
        }

        public String getPath() {
            return path;
        }
    }

    private String orgPath;
    private Bitmap bitmap;
    private int rotation;
    private ImageView imageView;

    public static void startForResult(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The result of a finished edit, or null when data carries none. */
    public static EditedImageInfo getEditedImageInfo(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_RESULT_PATH)) {
            return null;
        }
        return new EditedImageInfo(data.getStringExtra(EXTRA_RESULT_ORG_PATH), data.getStringExtra(EXTRA_RESULT_PATH));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgPath = getIntent().getStringExtra(EXTRA_PATH);
        bitmap = ImageViews.load(orgPath);
        if (bitmap == null) {
            Toast.makeText(this, "图片无法打开", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = ImageViews.column(this);
        LinearLayout bar = ImageViews.bar(this);
        ImageViews.button(this, bar, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        ImageViews.button(this, bar, "旋转", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotation = (rotation + 90) % 360;
                imageView.setRotation(rotation);
            }
        });
        ImageViews.button(this, bar, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishEdit();
            }
        });
        root.addView(bar);
        imageView = ImageViews.image(this, root);
        imageView.setImageBitmap(bitmap);
        setContentView(root);
    }

    private void finishEdit() {
        String path = orgPath;
        if (rotation != 0) {
            path = saveRotated();
            if (path == null) {
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ORG_PATH, orgPath);
        data.putExtra(EXTRA_RESULT_PATH, path);
        setResult(RESULT_OK, data);
        finish();
    }

    private String saveRotated() {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File dir = new File(getCacheDir(), "edited_images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            return rotated.compress(Bitmap.CompressFormat.JPEG, 95, stream) ? out.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
