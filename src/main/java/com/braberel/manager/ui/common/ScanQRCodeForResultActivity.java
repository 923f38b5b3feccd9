/*
 * Runs a camera QR scan and returns the decoded text to whichever screen started it. onCreate
 * binds views, starts the scan-line animation and calls showCaptureFragment, which either installs
 * a CaptureFragment in the container or first asks for the camera permission. When permission is
 * granted, or the user comes back from the app settings screen, showCaptureFragment runs again. A
 * successful decode puts the text into the "result" extra, sets RESULT_OK and closes. A failed
 * decode shows a toast and restarts the preview after one second. The flash button toggles the
 * torch through CodeUtils.
 */
package com.braberel.manager.ui.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.yanzhenjie.permission.AndPermission;

public class ScanQRCodeForResultActivity extends BaseActivity {


    /**
     * Extra key that onScanSuccess writes and getScanResult reads, so callers should read the
     * result only through getScanResult.
     */
    private static final String EXTRA_SCAN_RESULT = "result";
    /**
     * Request code for the permission settings screen; onActivityResult matches it to retry
     * showing the scanner.
     */
    private static final int REQUEST_CODE_PERMISSION_SETTING = 1;
    @BindView(R.id.open_light_icon)
    ImageView openLightIcon;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    private CaptureFragment captureFragment;
    /**
     * Mirrors the torch state shown by openLightIcon; it starts false, so the first toggle asks
     * CodeUtils to turn the light on.
     */
    private boolean isFlashlightOn = false;

    /**
     * The caller must handle requestCode in its own onActivityResult and pass the returned Intent
     * to getScanResult.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ScanQRCodeForResultActivity.class);
        UIHelper.jumpForResult(context, intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_qrcode);

        // Binding must come before init, because init animates captureScanLine, which is null
        // until ButterKnife fills it.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        AnimUtils.scanMask(captureScanLine);
        showCaptureFragment();
    }

    private void showCaptureFragment() {
        // Without camera permission no fragment is created; the grant callback and the return from
        // settings both call this method again, and it then passes this check.
        if (!RuntimePermissionHelper.hasCameraPermission(this)) {
            requestCameraPermission();
            return;
        }

        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.patrol_carmera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
                onScanSuccess(mBitmap, result);
            }

            @Override
            public void onAnalyzeFailed() {
                onScanFailure();
            }
        });

        // replace, not add, so repeated calls leave a single CaptureFragment in fl_my_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void requestCameraPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(permissions -> showCaptureFragment())
                .onDenied(permissions -> {

                    // When AndPermission reports the denial as permanent, a non-cancelable dialog
                    // offers the settings screen (result comes back with
                    // REQUEST_CODE_PERMISSION_SETTING) or Cancel, which finishes. An ordinary
                    // denial finishes at once.
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.request_permissions_dialog_title)
                                .setMessage(R.string.scan_need_camera_permission_message)
                                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> AndPermission.with(this).runtime().setting().start(REQUEST_CODE_PERMISSION_SETTING))
                                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                                .setCancelable(false)
                                .show();
                    } else finish();
                }).start();
    }


    /**
     * Reuses the launching Intent as the result carrier and returns only result.getText(); the
     * bitmap is not used.
     */
    protected void onScanSuccess(Bitmap mBitmap, Result result) {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_SCAN_RESULT, result.getText());
        setResult(RESULT_OK, intent);
        UIHelper.finish(this);
    }

    protected void onScanFailure() {
        CustomToast.makeToast(mContext, R.string.invalid_qrcode);
        if (captureFragment != null) {
            // The restart_preview message goes to the capture fragment's handler after 1000 ms,
            // giving time for the invalid-code toast before scanning resumes; with no fragment
            // nothing is posted.
            captureFragment.getHandler().sendEmptyMessageDelayed(R.id.restart_preview, 1000);
        }
    }

    @Override
    @OnClick({R.id.capture_finish_btn, R.id.open_light_btn})
    public void onClick(View v) {
        // The finish button closes without calling setResult here; the light button toggles the
        // torch and otherwise leaves the screen open.
        switch (v.getId()) {
            case R.id.capture_finish_btn:
                UIHelper.finish(this);
                break;
            case R.id.open_light_btn:
                toggleFlashlight();
            default:
                break;
        }
    }

    /**
     * Does nothing without camera permission or a camera manager. The flag and icon flip before
     * the flash call and are reverted if that call throws.
     */
    private void toggleFlashlight() {
        if (!RuntimePermissionHelper.hasCameraPermission(this)) {
            return;
        }

        if (CameraManager.get() == null) {
            return;
        }
        isFlashlightOn = !isFlashlightOn;
        openLightIcon.setImageResource(isFlashlightOn ? R.drawable.turnon : R.drawable.turnoff);
        try {
            CodeUtils.isLightEnable(isFlashlightOn);
        } catch (Exception e) {
            e.printStackTrace();
            isFlashlightOn = !isFlashlightOn;
            openLightIcon.setImageResource(isFlashlightOn ? R.drawable.turnon : R.drawable.turnoff);
        }
    }

    public static String getScanResult(Intent data) {
        // Gives null for a null Intent, and also when the extra is absent, for example after a
        // cancel.
        return null == data ? null : data.getStringExtra(EXTRA_SCAN_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Runs for any resultCode, because the settings screen result does not say whether
        // permission changed; showCaptureFragment re-checks it.
        if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {

            showCaptureFragment();
        }
    }
}
