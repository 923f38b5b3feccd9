// Replacement of the maker's image-editor library, written from the app's callers: shows a list
// of pictures one at a time (extras "image_path_list" and "index"), lets the user step through
// them, delete one or edit one in EditImageActivity, and returns the resulting list under
// "image_path_list" when it is left (back or "完成"). Views are built in code.
package cn.com.uama.imageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class EditImagePagerActivity extends Activity {

    private static final String EXTRA_PATH_LIST = "image_path_list";
    private static final String EXTRA_INDEX = "index";
    private static final int REQUEST_EDIT = 0x4E01;

    private ArrayList<String> paths;
    private int index;
    private ImageView imageView;
    private TextView positionView;

    public static void startForResult(Activity activity, ArrayList<String> paths, int index, int requestCode) {
        Intent intent = new Intent(activity, EditImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATH_LIST, paths);
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The list returned by this screen, or null when data carries none. */
    public static ArrayList<String> getEditedImagePathList(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_PATH_LIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        paths = state == null ? null : state.getStringArrayList(EXTRA_PATH_LIST);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        index = state == null ? 0 : state.getInt(EXTRA_INDEX, 0);

        LinearLayout root = ImageViews.column(this);
        LinearLayout top = ImageViews.bar(this);
        ImageViews.button(this, top, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        positionView = ImageViews.label(this, top);
        ImageViews.button(this, top, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!paths.isEmpty()) {
                    edit();
                }
            }
        });
        ImageViews.button(this, top, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        root.addView(top);
        imageView = ImageViews.image(this, root);
        LinearLayout bottom = ImageViews.bar(this);
        ImageViews.button(this, bottom, "上一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(index - 1);
            }
        });
        ImageViews.button(this, bottom, "下一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(index + 1);
            }
        });
        root.addView(bottom);
        setContentView(root);
        show(index);
    }

    /** Opens the shown picture in EditImageActivity; its result replaces the picture. */
    protected void edit() {
        EditImageActivity.startForResult(this, paths.get(index), REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            EditImageActivity.EditedImageInfo info = EditImageActivity.getEditedImageInfo(data);
            if (info != null && index < paths.size()) {
                paths.set(index, info.getPath());
                show(index);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_PATH_LIST, paths);
        outState.putInt(EXTRA_INDEX, index);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void delete() {
        if (paths.isEmpty()) {
            return;
        }
        paths.remove(index);
        if (paths.isEmpty()) {
            finishWithResult();
        } else {
            show(Math.min(index, paths.size() - 1));
        }
    }

    private void show(int position) {
        if (paths.isEmpty()) {
            positionView.setText("0/0");
            imageView.setImageDrawable(null);
            return;
        }
        index = Math.max(0, Math.min(position, paths.size() - 1));
        positionView.setText((index + 1) + "/" + paths.size());
        Bitmap bitmap = ImageViews.load(paths.get(index));
        imageView.setImageBitmap(bitmap);
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_PATH_LIST, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
