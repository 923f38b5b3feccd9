// Replacement for PictureSelector 2.x's gallery screen (com.luck.picture.lib, served by no registry here):
// a grid of the device's pictures from Android's media store. In single mode a tap picks; in multiple
// mode pictures are ticked and "完成" picks them. When asked, the picks are compressed with Luban first.
// The picks return as LocalMedia under RESULT_OK. Thumbnails load with Glide (served).
package com.luck.picture.lib;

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
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnMultiCompressListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    /**
     * The gallery never reads the media kind passed under this key. It lists only images from the
     * media store, whereas PictureSelector's gallery also lists videos when opened with a video or
     * all-media kind.
     */
    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_COMPRESS_MAX_KB = "compress_max_kb";
    static final String EXTRA_SELECTION_MODE = "selection_mode";

    /**
     * The cap is fixed at nine here. PictureSelector instead takes it from the selection model's
     * maxSelectNum setting, so a caller asking for another limit still gets nine.
     */
    private static final int MAX_SELECT = 9;

    private final ArrayList<String> allPictures = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        single = getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureSelectionModel.MULTIPLE)
                == PictureSelectionModel.SINGLE;
        loadPictures();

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
        doneView.setOnClickListener(v -> pick());
        doneView.setVisibility(single ? View.GONE : View.VISIBLE);
        bar.addView(back);
        bar.addView(doneView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The grid holds only the stored pictures. PictureSelector's gallery can also show a
        // camera tile and a preview screen; neither exists here, so a picture can be picked only
        // from those already on the device.
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        final GridAdapter adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = allPictures.get(position);
            if (single) {
                selected.clear();
                selected.add(path);
                pick();
                return;
            }
            if (!selected.remove(path)) {
                if (selected.size() < MAX_SELECT) {
                    selected.add(path);
                } else {
                    Toast.makeText(this, "最多选择" + MAX_SELECT + "张", Toast.LENGTH_SHORT).show();
                }
            }
            adapter.notifyDataSetChanged();
            updateDone();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadPictures() {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        allPictures.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + MAX_SELECT + ")");
        doneView.setEnabled(!selected.isEmpty());
    }

    private void pick() {
        if (selected.isEmpty()) {
            return;
        }
        final ArrayList<LocalMedia> media = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (String path : selected) {
            media.add(new LocalMedia(path));
            files.add(new File(path));
        }
        if (!getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            finishWith(media);
            return;
        }
        Luban.compress(this, files).putGear(Luban.CUSTOM_GEAR)
                .setMaxSize(getIntent().getIntExtra(EXTRA_COMPRESS_MAX_KB, 0))
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        doneView.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        for (int i = 0; i < media.size() && i < fileList.size(); i++) {
                            media.get(i).setCompressPath(fileList.get(i).getAbsolutePath());
                            media.get(i).setCompressed(true);
                        }
                        finishWith(media);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The originals are returned uncompressed.
                        finishWith(media);
                    }
                });
    }

    private void finishWith(ArrayList<LocalMedia> media) {
        Intent data = new Intent();
        data.putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media);
        setResult(RESULT_OK, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allPictures.size();
        }

        @Override
        public Object getItem(int position) {
            return allPictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                    : new SquareImageView(PictureSelectorActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = allPictures.get(position);
            Glide.with(PictureSelectorActivity.this).load(path).centerCrop().into(imageView);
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
