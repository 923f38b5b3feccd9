/*
 * Shows a bottom dialog that offers a camera shot or a gallery pick, starts the matching activity
 * for a result, and turns the returned image into a downscaled, portrait-oriented JPEG handed to a
 * CamareResult callback. A camera tap stores the target file in photoPath so that request 1 can
 * find it later. A gallery pick is resolved to a file path by a MediaStore query under request 2,
 * and request 3 reads a path from an extra. The host Activity must forward its onActivityResult to
 * this same instance, because the request codes and photoPath live here. getInstance builds a new
 * instance on every call, so only the instance that launched the camera knows its photo path.
 */
package com.braberel.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.HandHelper;
import com.braberel.manager.uitls.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaCamare implements View.OnClickListener {

    /**
     * Must be an Activity, because startActivityForResult is called on it through a cast.
     */
    private Context context;
    public Dialog dialog;
    private TextView camare;
    private TextView album;
    private TextView cancle;
    /**
     * Set by the delayed camera task and read when request 1 returns; it stays null until a
     * capture has been started.
     */
    private String photoPath;
    /**
     * The cache subdirectory that camera shots are written to, computed once in buider.
     */
    private String dir;

    /**
     * Replaced with a new instance on every getInstance call.
     */
    private static MediaCamare mediaCamare;

    public static synchronized MediaCamare getInstance(Context context) {
        mediaCamare = new MediaCamare(context);
        return mediaCamare;
    }

    private MediaCamare(Context context) {
        this.context = context;
        buider(context);
    }

    private void setAction() {
        camare.setOnClickListener(this);
        album.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    /**
     * Sets the window up before setContentView: bottom gravity, the dialog_style animation, no
     * title and a transparent background. requestWindowFeature has to run before content is set,
     * or the platform throws.
     */
    public void buider(Context context) {

        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.layout_select_photo);
        camare = dialog.findViewById(R.id.camare);
        album = dialog.findViewById(R.id.album);
        cancle = dialog.findViewById(R.id.photo_cancle);
        dir = AndroidUtils
                .getDiskCacheDir(context, "Camare");
        WindowManager.LayoutParams layoutPara = dialog.getWindow()
                .getAttributes();
        // Stretches the dialog to the display width stored in the application class.
        layoutPara.width = LMmanagerApplication.displayWidth;
        dialog.getWindow().setAttributes(layoutPara);
        setAction();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.camare:
                // The camera launch is posted 400 ms after the dismiss, so the dialog has closed
                // before the new activity starts.
                dismiss();
                HandHelper.getHandler()
                        .postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Request code 1 marks the camera result for onActivityResult.
                                photoPath = camare(1);
                            }
                        }, 400);

                break;
            case R.id.album:
                dismiss();
                HandHelper.getHandler()
                        .postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Request code 2 marks the gallery pick for onActivityResult.
                                Intent intent = new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                ((Activity) context).startActivityForResult(intent,
                                        2);
                            }

                        }, 400);
                break;

            case R.id.photo_cancle:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * 照相保存照片
     */
    public String camare(int type) {
        File photoDir = new File(dir);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        // Names the file after the current millisecond time; for example, 123456 gives 123456.jpg.
        String photoName = String.format("%s.jpg", System.currentTimeMillis());
        File photoFile = new File(photoDir, photoName);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Tells the camera app to write the full-size photo to photoFile instead of returning it
        // in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        ((Activity) context).startActivityForResult(intent, type);
        // Returns the path at once, but the file exists only after the camera app has written it.
        return photoFile.getAbsolutePath();
    }

    /**
     * Loads the image through Utils.getBitmap with bounds 480 and 800, rotates it if it is
     * landscape, and recompresses it at JPEG quality 60 into a new timestamped file. Nothing is
     * reported when decoding returns null.
     */
    private void onResult(CamareResult camareResult, String path) {
        Bitmap bitmap = Utils.getBitmap(context,
                path, 480, 800);
        if (bitmap == null) {
            return;
        }
        // Example: an 800 by 480 bitmap is wider than it is tall, so it is rotated into a 480 by
        // 800 one; square or portrait bitmaps are left as they are.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90); /* 翻转90度 */
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                    matrix, true);
        }
        if (bitmap != null) {
            FileOutputStream out = null;
            String tempPath = "";
            boolean saved = false;
            try {
                String imagePath = AndroidUtils
                        .getDiskCacheDir(context, "Camare");
                File file = new File(imagePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Builds the output path by appending the timestamp and .jpg directly to the cache
                // directory string.
                tempPath = String.format("%s%s.jpg", imagePath,
                        System.currentTimeMillis());
                out = new FileOutputStream(tempPath);
                // compress returns false when encoding fails, and that result decides below
                // whether the callback fires.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        // A failed flush or close also counts as not saved, so the callback is
                        // skipped.
                        saved = false;
                        e.printStackTrace();
                    }
                }
                // The callback runs in finally, only when the JPEG was fully written.
                if (saved) {
                    camareResult.onResut(tempPath, bitmap);
                }
            }
        }
    }

    /**
     * Chooses the branch by request code: 1 for a camera shot, 2 for a gallery pick, 3 for a path
     * in the bitmap_result extra; other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, CamareResult camareResult) {
        String path = "";
        switch (requestCode) {

            case 1:
                switch (resultCode) {

                    // 返回成功
                    case Activity.RESULT_OK:
                        // Without mounted external storage the method shows a toast and returns,
                        // so no callback fires.
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            CustomToast.makeToast(context,
                                    "请插入SD卡");
                            return;
                        }
                        if (!TextUtils.isEmpty(photoPath)) {
                            // Broadcasts a media scan for the new photo before it is processed.
                            Intent localIntent = new Intent(
                                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            localIntent.setData(Uri.fromFile(new File(photoPath)));
                            context.sendBroadcast(localIntent);
                            onResult(camareResult, photoPath);
                        }
                        break;

                    case Activity.RESULT_CANCELED:
                        CustomToast.makeToast(context,
                                "取消保存");
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Uri uri = data.getData();

                        // Queries the picked content URI with no projection and uses only its
                        // first row.
                        Cursor cursor = context.getContentResolver()
                                .query(uri, null, null, null, null);
                        cursor.moveToFirst();
                        // Reads the path from the data column of the first row.
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        onResult(camareResult, path);
                        // The cursor is closed only after onResult has returned.
                        cursor.close();
                        break;
                    case Activity.RESULT_CANCELED:
                        CustomToast.makeToast(context,
                                "未选择照片");
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                // Request 3 passes the stored path and a bitmap from Utils.getSmallBitmap with
                // bounds 100 and 100, skipping onResult's rotate and recompress step.
                if (data != null) {
                    path = data.getStringExtra("bitmap_result");
                    if (!TextUtils.isEmpty(path)) {
                        camareResult.onResut(path,
                                Utils.getSmallBitmap(path,
                                        100, 100));
                    } else {
                        CustomToast.makeToast(context, "未获取照片");
                    }
                }

                break;
        }
    }

    public interface CamareResult {
        public void onResut(String path, Bitmap bitmap);
    }

}
