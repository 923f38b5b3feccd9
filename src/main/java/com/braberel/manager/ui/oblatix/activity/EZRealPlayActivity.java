/*
 * Shows one camera's cover picture in a black 16:9 frame with a state line over it, and turns a
 * tap on the capture button into a watermarked JPEG in the cache folder that is handed to
 * ScreenshotReportActivity. start() packs the camera, device and ids into the Intent, and
 * setContent() reads them back, builds the views in code and then chooses between an offline
 * notice, the verify-code dialog and loading the picture. The bitmap Glide delivers is kept in
 * picture, and captureAndReport() depends on it; until it arrives, a tap only shows a toast.
 */
package com.braberel.manager.ui.oblatix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.uitls.CustomToast;
import com.belvabex.common.utils.UImageUtils;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.File;

/**
 * One EZVIZ camera of the eagle-eye list: its picture, whether it is online, and "截图报事", which
 * saves the picture shown, watermarked like the H5 capture, and opens ScreenshotReportActivity
 * for it. An encrypted device first asks for its verify code (kept in DataManager). The picture is
 * the camera's latest cover; no live stream plays here.
 */
public class EZRealPlayActivity extends BaseTitleLoadViewActivity {
    /**
     * Intent keys shared by start() and the reads in getTitleString(), setContent() and
     * captureAndReport(); renaming a key on one side alone makes the other side read null.
     */
    private static final String EXTRA_CAMERA_INFO = "cameraInfo";
    private static final String EXTRA_DEVICE_INFO = "deviceInfo";
    private static final String EXTRA_CAMERA_ID = "cameraId";
    private static final String EXTRA_ORG_ID = "orgId";
    private static final String EXTRA_EAGLE_ID = "eagleId";
    private static final String EXTRA_ID = "id";

    /**
     * Camera and device info travel as Parcelable extras and are read back with
     * getParcelableExtra; without cameraInfo the screen closes at once.
     */
    public static void start(Context context, EZCameraInfo cameraInfo, EZDeviceInfo deviceInfo, String cameraId,
                             String orgId, String eagleId, String id) {
        Intent intent = new Intent(context, EZRealPlayActivity.class);
        intent.putExtra(EXTRA_CAMERA_INFO, cameraInfo);
        intent.putExtra(EXTRA_DEVICE_INFO, deviceInfo);
        intent.putExtra(EXTRA_CAMERA_ID, cameraId);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        intent.putExtra(EXTRA_EAGLE_ID, eagleId);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    private EZCameraInfo cameraInfo;
    private EZDeviceInfo deviceInfo;
    private String orgId;
    private String id;
    private ImageView pictureView;
    private TextView stateView;
    /**
     * The last bitmap Glide delivered; it stays null while loading, after a first failure, for an
     * offline device or after a cancelled verify code, and captureAndReport() then refuses.
     */
    private Bitmap picture;

    @Override
    protected String getTitleString() {
        // Reads the extra itself rather than the field, so the title does not depend on
        // setContent() having run; falls back to "鹰眼监控" when the extra is missing.
        EZCameraInfo info = getIntent().getParcelableExtra(EXTRA_CAMERA_INFO);
        return info == null ? "鹰眼监控" : info.getCameraName();
    }

    @Override
    protected int getLayoutResId() {
        // The views come from buildViews() in code instead of from a layout resource.
        return -1;
    }

    @Override
    protected boolean refreshOnStart() {
        return false;
    }

    @Override
    protected void setContent() {
        cameraInfo = getIntent().getParcelableExtra(EXTRA_CAMERA_INFO);
        deviceInfo = getIntent().getParcelableExtra(EXTRA_DEVICE_INFO);
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        id = getIntent().getStringExtra(EXTRA_ID);
        // Leaves before buildViews(), so stateView and pictureView are never touched for a missing
        // camera.
        if (cameraInfo == null) {
            finish();
            return;
        }
        buildViews();

        // Any status other than 1 counts as offline and the picture is not loaded; a null
        // deviceInfo skips this check and the encryption check.
        if (deviceInfo != null && deviceInfo.getStatus() != 1) {
            stateView.setText("设备不在线");
            stateView.setVisibility(View.VISIBLE);
            return;
        }
        // Asks only when isEncrypt is 1 and DataManager holds no code for this serial in this run;
        // loadPicture() runs after a non-empty code is confirmed, while cancelling leaves the
        // frame blank with no state text.
        if (deviceInfo != null && deviceInfo.getIsEncrypt() == 1
                && DataManager.getInstance().getDeviceSerialVerifyCode(cameraInfo.getDeviceSerial()) == null) {
            VerifyCodeInput.showInputDialog(this, cameraInfo.getDeviceSerial(), code -> loadPicture());
        } else {
            loadPicture();
        }
    }

    private void buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout playLayout = new FrameLayout(this);
        playLayout.setBackgroundColor(Color.BLACK);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Height is width * 9 / 16 in integer maths, e.g. 1080 px wide gives 9720 / 16 = 607 px.
        root.addView(playLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16));

        pictureView = new ImageView(this);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        playLayout.addView(pictureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Lies over pictureView in the same FrameLayout and stays hidden until there is a state to
        // show.
        stateView = new TextView(this);
        stateView.setTextColor(Color.WHITE);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(View.GONE);
        playLayout.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView captureButton = new TextView(this);
        captureButton.setText("截图报事");
        captureButton.setGravity(Gravity.CENTER);
        captureButton.setTextColor(Color.WHITE);
        captureButton.setBackgroundResource(R.color.main_tint_blue);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_large);
        // Horizontal padding is margin_large and vertical padding is half of it, rounded down.
        captureButton.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(padding, padding, padding, padding);
        root.addView(captureButton, buttonParams);
        captureButton.setOnClickListener(v -> captureAndReport());

        contentLayout.addView(root);
    }

    private void loadPicture() {
        stateView.setText("加载中…");
        stateView.setVisibility(View.VISIBLE);
        // asBitmap() makes Glide hand over a Bitmap that can be kept and watermarked later.
        Glide.with(this).load(cameraInfo.getCameraCover()).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        picture = resource;
                        pictureView.setImageBitmap(resource);
                        stateView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        // stateView stays visible with the failure text, and picture keeps its
                        // earlier value.
                        stateView.setText("画面加载失败");
                    }
                });
    }

    private void captureAndReport() {
        if (picture == null) {
            CustomToast.makeToast(this, "暂无画面");
            return;
        }
        try {
            Bitmap marked = UImageUtils.createWaterMaskBitmapWithTop(this, picture,
                    BitmapFactory.decodeResource(getResources(), R.drawable.ez_water_mask),
                    "示例物业-鹰眼监控-" + LMManagerSharePref.getUserName());
            // Uses the external cache folder when there is one, else the internal cache; the file
            // is named from the current milliseconds, so each tap writes a new file.
            String path = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "capture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            // Throws IOException when the folder cannot be made or the write fails, which the
            // catch below turns into a toast.
            EZUtils.saveCapturePictrue(path, marked);
            Intent intent = new Intent(this, ScreenshotReportActivity.class);
            intent.putExtra("path", path);
            // The receiving screen reads the eagle id under "groupId" and this screen's id under
            // "id".
            intent.putExtra("groupId", getIntent().getStringExtra(EXTRA_EAGLE_ID));
            intent.putExtra("id", id);
            startActivity(intent);
        } catch (Exception e) {
            // Covers the watermark, the save and the start of the next screen alike; a file
            // already written is left in the cache.
            CustomToast.makeToast(this, "截图失败");
        }
    }
}
