/*
 * Camera scan screen that reads either QR codes or express-bill barcodes and passes each decoded
 * text to a handler chosen by the selected mode. onCreate binds the views and then calls init,
 * which subscribes to ScanResultHandleEvent on the RxBus, builds the capture fragment, selects QR
 * mode and shows the camera once permission is held. Decode results arrive in onAnalyzeSuccess,
 * which routes them to one of the two handlers. The handlers report back through the bus event,
 * which either closes the screen with RESULT_OK or restarts the preview. Manual input and the
 * permission settings page report back through onActivityResult.
 */
package com.braberel.manager.ui.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.ui.core.InputActivity;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.ui.scan.utils.ExpCodeResultHandler;
import com.braberel.manager.ui.scan.utils.QRCodeResultHandler;
import com.braberel.manager.ui.scan.utils.ScanExtraBean;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.StatusBarUtils;
import com.braberel.manager.uitls.UIHelper;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.videogo.util.Utils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

/**
 * description: 扫描页面
 */
public class ScanActivity extends BaseActivity implements CodeUtils.AnalyzeCallback {

    @BindView(R.id.capture_finish_btn)
    LinearLayout captureFinishBtn;
    @BindView(R.id.open_light_btn)
    LinearLayout openLightBtn;
    @BindView(R.id.open_light_icon)
    ImageView openLightIcon;
    @BindView(R.id.top_mask)
    RelativeLayout topMask;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.capture_scan_line_vertical)
    ImageView captureScanLineVertical;
    @BindView(R.id.ll_exp)
    RelativeLayout llExp;
    @BindView(R.id.tv_code_des)
    TextView tvCodeDes;
    @BindView(R.id.tv_qrcode_option)
    TextView qrcodeOptionView;
    @BindView(R.id.tv_express_option)
    TextView expressOptionView;
    @BindView(R.id.tool_return)
    ImageView toolReturn;
    // 扫描框
    CaptureFragment captureFrag;
    // 手电开关状态
    private boolean light_flag;
    /**
     * True while express-bill mode is active. Only scanSelect sets it, and onAnalyzeSuccess reads
     * it to decide which barcode formats to accept.
     */
    private boolean isExpScan = false;

    private static final int REQUEST_CODE_MANUAL_INPUT = 1;
    private static final int REQUEST_CODE_PERMISSION_SETTING = 2;

    private QRCodeResultHandler qrCodeHandler;

    private ExpCodeResultHandler expCodeHandler;

    /**
     * Optional extras from the launching intent, null when absent. Only the QR handler receives
     * them, so express scans always get null.
     */
    private ScanExtraBean extraBean;

    /**
     * Holds the RxBus subscription so onDestroy can dispose it, and no event reaches a destroyed
     * activity.
     */
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        extraBean = (ScanExtraBean) getIntent().getSerializableExtra("extraBean");
        MobclickAgent.onEvent(mContext, "Home_Scan_QRCode");
        // Views must be bound before init, because init touches topMask, the option tabs and the
        // scan lines.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The screen is full screen, so the mask is padded by the status bar height to keep its
        // content below the status bar.
        topMask.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        expCodeHandler = new ExpCodeResultHandler(this);
        qrCodeHandler = new QRCodeResultHandler(this);
        disposables = new CompositeDisposable();
        // Both handlers report their results as bus events. The events are observed on the main
        // thread because the branches show toasts and finish the activity.
        Disposable disposable = RxBus.getInstance().toFlowable(ScanResultHandleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    int resultCode = event.getResultCode();
                    if (resultCode == ScanResultHandleEvent.RESULT_NO_PERMISSION) {
                        CustomToast.makeToast(mContext, "暂无相关权限");
                    } else if (resultCode == ScanResultHandleEvent.RESULT_NO_NETWORK) {
                        CustomToast.netError(mContext);
                    } else if (resultCode == ScanResultHandleEvent.EXTRA_RESULT_OK) {
                        // A successful result closes the scanner and returns early. This skips the
                        // preview restart that every other result code, known or not, falls
                        // through to.
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                    reset();
                });
        disposables.add(disposable);
        //集成Fragment，并注册回调函数
        captureFrag = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFrag, R.layout.patrol_scan_carmera);
        captureFrag.setAnalyzeCallback(this);
        // The fragment must exist before scanSelect, which sets its scan margin and height.
        scanSelect(false);
        showCaptureFragment();
    }

    private void showCaptureFragment() {
        // Without camera permission the fragment is not attached, and the permission request calls
        // back into this method once permission is granted.
        if (!RuntimePermissionHelper.hasCameraPermission(this)) {
            requestCameraPermission();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, captureFrag)
                .commit();
    }

    private void requestCameraPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(data -> showCaptureFragment())
                .onDenied(data -> {
                    // A denial that is not permanent shows nothing. Only a permanently denied
                    // permission offers the system settings page, and its return is handled in
                    // onActivityResult.
                    if (AndPermission.hasAlwaysDeniedPermission(this, data)) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.request_permissions_dialog_title)
                                .setMessage(R.string.scan_need_camera_permission_message)
                                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) -> {
                                    AndPermission.with(this)
                                            .runtime()
                                            .setting()
                                            .start(REQUEST_CODE_PERMISSION_SETTING);
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                })
                .start();
    }

    /**
     * 二维码解析回调函数
     */
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
        String qrCode = result.getText();
        // An empty decode shows a toast and restarts the preview instead of invoking a handler.
        if (TextUtils.isEmpty(qrCode)) {
            CustomToast.makeToast(mContext, R.string.can_not_read);
            reset();
            return;
        }
        BarcodeFormat barcodeFormat = result.getBarcodeFormat();
        // Formats are filtered by mode. Express mode ignores QR codes and sends every other format
        // to the express handler, while QR mode ignores anything that is not QR_CODE. A rejected
        // code only restarts the preview, with no message.
        if (isExpScan) {
            if (BarcodeFormat.QR_CODE.equals(barcodeFormat)) {
                reset();
            } else {
                expCodeHandler.handle(qrCode, null);
            }
            return;
        }
        if (!BarcodeFormat.QR_CODE.equals(barcodeFormat)) {
            reset();
        } else {
            qrCodeHandler.handle(qrCode, extraBean);
        }
    }

    @Override
    public void onAnalyzeFailed() {
        CustomToast.makeToast(this, "未查询到相关数据");
        reset();
    }

    private void reset() {
        // The capture handler is null until the camera preview runs, and then there is nothing to
        // restart. The restart is posted with a 1000 ms delay, so decoding pauses about a second
        // after each result.
        if (captureFrag != null && captureFrag.getHandler() != null) {
            captureFrag.getHandler().sendEmptyMessageDelayed(R.id.restart_preview, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (qrCodeHandler != null) {
            qrCodeHandler.releaseRes();
        }
    }

    @OnClick(R.id.open_light_btn)
    public void setLight() {
        // The torch needs the camera, so the tap does nothing without camera permission or an
        // active CameraManager.
        if (!RuntimePermissionHelper.hasCameraPermission(this)) {
            return;
        }
        if (CameraManager.get() == null) {
            return;
        }
        if (!light_flag) {
            BuriedPointUtils.onEvent(mContext, "scan_flashlight_click");
        }
        try {
            // The icon is chosen from the state before the flip. With light_flag false, the torch
            // is enabled, turnon is shown and light_flag becomes true. If isLightEnable throws,
            // neither the icon nor the flag changes.
            CodeUtils.isLightEnable(!light_flag);
            openLightIcon.setImageResource(light_flag ? R.drawable.turnoff : R.drawable.turnon);
            light_flag = !light_flag;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //返回按钮监听
    @OnClick(R.id.capture_finish_btn)
    public void finishReturn() {
        UIHelper.finish(this);
    }

    @OnClick(R.id.tv_qrcode_option)
    public void selectQRCode() {
        BuriedPointUtils.onEvent(mContext, "scan_tab_click", Collections.singletonMap("tabName", getString(R.string.scan_option_qrcode)));
        scanSelect(false);
    }

    @OnClick(R.id.tv_express_option)
    public void selectExpress() {
        BuriedPointUtils.onEvent(mContext, "scan_tab_click", Collections.singletonMap("tabName", getString(R.string.scan_option_express)));
        scanSelect(true);
    }

    @OnClick(R.id.tv_manual_input)
    public void selectManualInput() {
        BuriedPointUtils.onEvent(mContext, "scan_tab_click", Collections.singletonMap("tabName", getString(R.string.scan_option_manual)));
        // Tells the input screen whether QR mode is currently active, read from the tab's selected
        // state.
        InputActivity.startForResult(this, qrcodeOptionView.isSelected(), REQUEST_CODE_MANUAL_INPUT);
    }

    private void scanSelect(boolean isExpScan) {
        this.isExpScan = isExpScan;
        if (isExpScan) {
            expressOptionView.setSelected(true);
            qrcodeOptionView.setSelected(false);
            llExp.setVisibility(View.VISIBLE);
            llQrCode.setVisibility(View.GONE);
            tvCodeDes.setText("将快递单放入扫描框内");
            AnimUtils.scanMaskVertical(captureScanLineVertical);
            MobclickAgent.onEvent(mContext, "Home_Scan_ExpressBill");
        } else {
            qrcodeOptionView.setSelected(true);
            expressOptionView.setSelected(false);
            llQrCode.setVisibility(View.VISIBLE);
            llExp.setVisibility(View.GONE);
            tvCodeDes.setText("将二维码放入扫描框内");
            AnimUtils.scanMask(captureScanLine);
            MobclickAgent.onEvent(mContext, "Home_Scan_QRCode");
        }
        // Express bills get a short scan window, 190 dp from the top and 190 dp tall. QR mode uses
        // 100 dp from the top and a height of displayWidth minus dip2px(30). For example, with
        // displayWidth 1080 and dip2px(30) giving 90, the height is 990.
        captureFrag.setScanMarginTop(Utils.dip2px(this, isExpScan ? 190 : 100));
        captureFrag.setScanHeight(isExpScan ? DisplayUtil.dip2px(mContext, 190) : (LMmanagerApplication.displayWidth - DisplayUtil.dip2px(mContext, 30)));
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean statusBarIsDark() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After manual input succeeds, the mode follows what was entered: a QR result selects QR
        // mode, and anything else selects express mode.
        if (requestCode == REQUEST_CODE_MANUAL_INPUT && resultCode == RESULT_OK) {
            scanSelect(!InputActivity.isQRCodeFromResultData(data));
        } else if (requestCode == REQUEST_CODE_PERMISSION_SETTING) {
            showCaptureFragment();
        }
    }
}
