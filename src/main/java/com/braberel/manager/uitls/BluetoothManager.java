/*
 * Scans for one iBeacon identified by a UUID, major and minor, and reports through a listener
 * whether it was seen within a fixed window. openBLE checks the permission and BLE support, gets
 * the adapter, switches Bluetooth on if needed and then calls scanLeDevice(true). That call starts
 * a legacy LE scan and schedules a stop after SCAN_PERIOD. Each scan result is parsed in the scan
 * callback and matched on the main thread; a match sets hasBLE, calls connect and stops the scan,
 * and the timed stop calls notConnect only if hasBLE is still false. openBLE must run before
 * scanLeDevice, since it creates mHandler and madapter.
 */
package com.braberel.manager.uitls;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.uitls.iBeaconClass.iBeacon;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BluetoothManager {
    /**
     * Scan window in milliseconds; after 5000 ms the posted runnable stops the scan.
     */
    private final long SCAN_PERIOD = 5000;

    private BluetoothAdapter madapter;
    private boolean mScanning;
    private Handler mHandler;

    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
    private Context context;
    /**
     * Target beacon identity; an empty or null UUID makes the first parsed beacon stop the scan
     * without a match.
     */
    private String UUID;
    private int major;
    private int minor;

    public BluetoothManager(Context context, BLEBean bleBean) {
        this.context = context;
        this.UUID = bleBean.getUUID();
        this.major = bleBean.getMajor();
        this.minor = bleBean.getMinor();
    }

    public BluetoothManager(Context context, String UUID, int major, int minor) {
        this.context = context;
        this.UUID = UUID;
        this.major = major;
        this.minor = minor;
    }

    public void openBLE() {
        // Handler() binds to the calling thread's looper, so openBLE must be called on a thread
        // that has one, and the timed stop later runs there.
        mHandler = new Handler();

        // The permission request is asynchronous and the method goes on without waiting for the
        // answer; the cast requires context to be an Activity whenever the permission is missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            // 没有授予开启蓝牙权限，请求用户授予权限
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 100
            );

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.BLUETOOTH_ADMIN)) {
                // 如果用户之前拒绝过此权限，再提示一次准备授权相关权限
                Toast.makeText(context, "shouldShowRequestPermissionRationale", Toast.LENGTH_SHORT).show();
            }
        }

        // check if device support BLE
        if (!context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(context, "蓝牙设备不支持", Toast.LENGTH_SHORT).show();
            return;
        }

        // Initializes a Bluetooth adapter.
        final android.bluetooth.BluetoothManager bluetoothManager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        madapter = bluetoothManager.getAdapter();

        if (madapter == null) {
            Toast.makeText(context, "蓝牙设备不支持", Toast.LENGTH_SHORT).show();
            return;
        }

        // turn on bluetooth, and start scanning once the adapter reports its new state
        if (!madapter.isEnabled()) {
            // The receiver is registered and later unregistered on this same application context,
            // so it does not depend on the calling Activity staying alive.
            final Context appContext = context.getApplicationContext();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Scanning starts once the adapter settles in STATE_ON or STATE_OFF, and
                    // intermediate states such as turning on are ignored; unregistering first
                    // means each receiver starts at most one scan.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        appContext.unregisterReceiver(this);
                        scanLeDevice(true);
                    }
                }
            };
            appContext.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // When enable() accepts the request, the receiver starts the scan later; when it
            // refuses, the receiver is removed and the code falls through to scan at once.
            if (madapter.enable()) {
                return;
            }
            appContext.unregisterReceiver(receiver);
        }

        // start scanner device
        scanLeDevice(true);
    }

    /**
     * 设备是否支持蓝牙
     *
     * @return
     */
    public static boolean isBluetoothSupported() {
        // Uses the process-wide default adapter, so it needs no Context.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * 蓝牙是否打开
     *
     * @param context
     * @return
     */
    public static boolean isBluetoothEnabled(Context context) {
        final android.bluetooth.BluetoothManager bluetoothManager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * 强制打开蓝牙
     *
     * @return 结果
     */
    public boolean turnOnBluetoothByForce() {
        // Returns false until openBLE has obtained the adapter.
        if (madapter != null) {
            return madapter.enable();
        }
        return false;
    }

    private void turnOnBluetooth() {
        // 弹出提示打开蓝牙窗口
        Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        turnOn.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        turnOn.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120);
        UIHelper.jumpForResult(context, turnOn, REQUEST_CODE_BLUETOOTH_ON);
    }

    /**
     * scan device
     *
     * @param enable
     */
    public void scanLeDevice(final boolean enable) {
        if (enable) {
            // Reset for every scan so that a match from an earlier scan does not suppress
            // notConnect for this one.
            hasBLE = false;
            // Stops scanning after a pre-defined scan period.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    madapter.stopLeScan(mLeScanCallback);
                    if (!hasBLE && null != bleConnectListener) {
                        bleConnectListener.notConnect();
                    }
                }
            }, SCAN_PERIOD);

            mScanning = true;
            // startLeScan and stopLeScan must be given the same callback instance, which is why
            // the callback is held in a field.
            madapter.startLeScan(mLeScanCallback);
        } else {
            mScanning = false;
            madapter.stopLeScan(mLeScanCallback);
        }
    }

    private BLEConnectListener bleConnectListener;
    /**
     * Set on the main thread by the match handler and read by the timed stop on mHandler's thread.
     */
    private boolean hasBLE = false;

    public void setBleConnectListener(BLEConnectListener bleConnectListener) {
        this.bleConnectListener = bleConnectListener;
    }

    /**
     * connect is called on the main thread when the target beacon is seen; notConnect is called by
     * the timed stop when no match happened in the window.
     */
    public interface BLEConnectListener {
        void connect();

        void notConnect();
    }

    // callback when scan device
    public LeScanCallback mLeScanCallback =
            new LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // fromScanData returns null for advertisements it does not parse as iBeacons,
                    // and those are ignored.
                    final iBeacon ibeacon = iBeaconClass.fromScanData(device, rssi, scanRecord);

                    if (ibeacon != null) {
                        // onLeScan may run off the main thread, so the beacon is handed to the
                        // main thread before the listener and hasBLE are touched.
                        Single.just(ibeacon)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<iBeacon>() {
                                    @Override
                                    public void accept(iBeacon iBeacon) throws Exception {
                                        if (!TextUtils.isEmpty(UUID)) {
                                            // The UUID comparison ignores case, while major and
                                            // minor must be equal exactly.
                                            if (
                                                    ibeacon.proximityUuid.toLowerCase().equals(UUID.toLowerCase())
                                                            && ibeacon.major == major
                                                            && ibeacon.minor == minor
                                            ) {
                                                if (null != bleConnectListener) {
                                                    bleConnectListener.connect();
                                                }
                                                hasBLE = true;
                                                scanLeDevice(false);
                                            }
                                        } else {
                                            // With no target UUID, the first parsed beacon ends
                                            // the scan without a match, so the timed stop later
                                            // reports notConnect.
                                            hasBLE = false;
                                            scanLeDevice(false);
                                        }


                                    }
                                });
                    }
                }
            };
}
