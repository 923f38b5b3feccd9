// Replacement for PhotoPicker's picker screen (me.iwf.photopicker, served by no registry here): a grid of
// the device's photos from Android's media store; up to the requested count can be ticked, and "完成"
// returns their paths in "SELECTED_PHOTOS". Thumbnails load with Glide (served).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final ArrayList<String> allPhotos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9));
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(this);
        back.setText("〈");
        back.setTextColor(Color.WHITE);
        back.setTextSize(16);
        back.setOnClickListener(v -> finish());
        doneView = new TextView(this);
        doneView.setTextColor(Color.WHITE);
        doneView.setTextSize(16);
        doneView.setGravity(Gravity.END);
        doneView.setOnClickListener(v -> done());
        bar.addView(back);
        bar.addView(doneView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        final PhotoGridAdapter adapter = new PhotoGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = allPhotos.get(position);
            if (!selected.remove(path)) {
                if (selected.size() < maxCount) {
                    selected.add(path);
                } else {
                    Toast.makeText(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                }
            }
            adapter.notifyDataSetChanged();
            updateDone();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    /**
     * Every image in the media store goes into one grid, newest first; unlike the library's
     * picker, this stub has no camera cell and no way to switch between photo folders.
     */
    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        allPhotos.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + maxCount + ")");
        doneView.setEnabled(!selected.isEmpty());
    }

    private void done() {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return allPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                    : new SquareImageView(PhotoPickerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = allPhotos.get(position);
            Glide.with(PhotoPickerActivity.this).load(path).centerCrop().into(imageView);
            boolean ticked = selected.contains(path);
            imageView.setColorFilter(ticked ? 0x6600A0FF : Color.TRANSPARENT);
            imageView.setContentDescription(ticked ? "selected" : null);
            return imageView;
        }
    }

    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
