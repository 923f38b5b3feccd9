/*
 * Gates BLE scanning on location access and starts opening a BLE device. Location permission
 * requests go through AndPermission: a rationale dialog lets the user proceed or cancel, a grant
 * runs the caller's callback, and a permanent denial offers a jump to the app's permission
 * settings under the caller's request code, which the caller must handle on return. canScanBLE
 * requires both the permission and the system location switch; when the switch is off, the service
 * dialog opens location settings for a result. openBLE wraps the device in a BLEBean, hands it to
 * a fresh BluetoothManager, and forwards the connect outcome only while the Activity is not
 * finishing.
 */
package com.braberel.manager.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.braberel.manager.R;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.BLEBean;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

/**
 * 蓝牙扫描权限申请工具类
 * 用于处理定位权限申请、定位开关检查、系统设置跳转
 */
public class BluetoothHelper {
    /**
     * 扫描模块，不同模块使用不同的权限申请文案
     */
    public enum ScanModule {
        /**
         * Each constant points at a string array where index 0 is the rationale text and index 1
         * the go-to-settings text, so every array needs at least two entries or the request
         * lambdas fail with ArrayIndexOutOfBoundsException.
         */
        DEVICE_PATROL(R.array.ble_scan_location_permission_messages_device_patrol),
        INSPECTION(R.array.ble_scan_location_permission_messages_inspection),
        DEVICE_MAINT(R.array.ble_scan_location_permission_messages_device_maint),
        EPATROL(R.array.ble_scan_location_permission_messages_epatrol);

        public final int messagesResId;

        ScanModule(int messagesResId) {
            this.messagesResId = messagesResId;
        }
    }

    /**
     * 权限申请成功回调
     */
    public interface LocationPermissionRequestCallback {
        void onGranted();
    }

    /**
     * 申请定位权限（BLE 扫描必须）
     */
    public static void requestLocationPermission(Context context, ScanModule module, int settingRequestCode, LocationPermissionRequestCallback requestCallback) {
        // Strings are resolved once, before the request starts, and captured by the rationale and
        // denial lambdas below.
        String[] messages = context.getResources().getStringArray(module.messagesResId);
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale((context1, permissions, executor) -> showRationaleDialog(context, messages[0], executor))
                .onGranted(permissions -> {
                    if (requestCallback != null)
                        requestCallback.onGranted();
                })
                .onDenied(permissions -> {
                    // Only a permanent ("don't ask again") denial shows the settings dialog; an
                    // ordinary denial does nothing, and the callback is not run.
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions))
                        showGoSettingDialog(context, messages[1], settingRequestCode);
                })
                .start();
    }

    /**
     * 申请定位权限（BLE 扫描必须）
     */
    public static void requestLocationPermission(Fragment fragment, ScanModule module, int settingRequestCode, LocationPermissionRequestCallback requestCallback) {
        String[] messages = fragment.getResources().getStringArray(module.messagesResId);
        AndPermission.with(fragment)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale((context1, permissions, executor) -> showRationaleDialog(context1, messages[0], executor))
                .onGranted(permissions -> {
                    if (requestCallback != null)
                        requestCallback.onGranted();
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(fragment, permissions))
                        showGoSettingDialog(fragment, messages[1], settingRequestCode);
                })
                .start();
    }

    /**
     * 检查 BLE 扫描前置条件是否满足（定位权限 + 系统定位开关均已开启）
     */
    public static boolean canScanBLE(Context activity) {
        // Both checks must pass: with the permission granted but system location off, this still
        // returns false.
        return RuntimePermissionHelper.hasLocationPermission(activity) && isLocationEnabled(activity);
    }

    /**
     * 检查 GPS 或网络定位是否已开启
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled, so canScanBLE also returns false in that
        // case.
        if (locationManager == null) return false;
        // Either provider being on is enough; for example, GPS off with network location on
        // returns true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 提示用户去系统设置中开启定位服务
     */
    public static void showNeedLocationServiceEnabledDialog(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(R.string.ble_scan_need_location_service_enabled)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request code lets the caller recheck isLocationEnabled in its
                        // onActivityResult once the user comes back from settings.
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .show();
    }

    /**
     * 提示用户去系统设置中开启定位服务
     */
    public static void showNeedLocationServiceEnabledDialog(Fragment fragment, int requestCode) {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(R.string.ble_scan_need_location_service_enabled)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started through the Fragment, so the result is delivered to the
                        // fragment's onActivityResult rather than only the host Activity's.
                        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .show();
    }

    /**
     * The negative button cancels the dialog, which fires the cancel listener; so pressing cancel,
     * tapping outside or pressing back all end in executor.cancel(), while the positive button
     * resumes the request.
     */
    private static void showRationaleDialog(Context context, String rationaleMessage, RequestExecutor executor) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.request_permissions_dialog_title)
                .setMessage(rationaleMessage)
                .setPositiveButton(R.string.authorize_permissions, (dialog, which) -> executor.execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> executor.cancel())
                .show();
    }

    /**
     * setting().start opens the app's permission settings page; requestCode identifies the return
     * so the caller can check the permission again.
     */
    private static void showGoSettingDialog(Context context, String denyMessage, int requestCode) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.request_permissions_dialog_title)
                .setMessage(denyMessage)
                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) ->
                        AndPermission.with(context).runtime().setting().start(requestCode))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Same as the Context variant, but the settings launch goes through the Fragment so the result
     * returns there.
     */
    private static void showGoSettingDialog(Fragment fragment, String denyMessage, int requestCode) {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.request_permissions_dialog_title)
                .setMessage(denyMessage)
                .setPositiveButton(R.string.go_authorize_permissions, (dialog, which) ->
                        AndPermission.with(fragment).runtime().setting().start(requestCode))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }


    /**
     * 通过蓝牙打开设备，十六进制参数解析失败时回调 notConnect
     *
     * @param macAddr 设备的mac地址
     */
    public static void openBLE(Context context, String macAddr, String enc, String pid, BluetoothManager.BLEConnectListener call) {
        // The catch covers more than hex parsing: anything thrown by the delegate overload,
        // including BluetoothManager construction or openBLE, is also reported as notConnect.
        try {
            int encrypt = Utils.getHexToInt(enc);
            int product = Utils.getHexToInt(pid);
            BLEBean bleDevice = new BLEBean(macAddr, encrypt, product);
            openBLE(context, bleDevice, call);
        } catch (Exception e) {
            // No callback when the listener is null or the Activity is already finishing, matching
            // the delegate overload.
            if (call != null && !isFinishing(context)) {
                call.notConnect();
            }
        }
    }

    /**
     * 通过蓝牙打开设备，Activity 已结束时不再回调
     */
    public static void openBLE(Context context, BLEBean bleDevice, BluetoothManager.BLEConnectListener call) {
        // A new BluetoothManager is created per call; the wrapping listener is attached before
        // openBLE runs so that no outcome is reported before it exists.
        BluetoothManager bleManager = new BluetoothManager(context, bleDevice);
        bleManager.setBleConnectListener(new BluetoothManager.BLEConnectListener() {
            @Override
            public void connect() {
                // Each outcome is filtered the same way, so a caller whose Activity has finished
                // never receives connect or notConnect.
                if (call != null && !isFinishing(context))
                    call.connect();
            }

            @Override
            public void notConnect() {
                if (call != null && !isFinishing(context))
                    call.notConnect();
            }
        });
        bleManager.openBLE();
    }

    /**
     * Only an Activity can count as finishing; an application or service context returns false, so
     * callbacks always reach such callers.
     */
    private static boolean isFinishing(Context context){
        if (context instanceof Activity){
            Activity activity = (Activity)context;
            return activity.isFinishing();
        }
        return false;
    }

}
