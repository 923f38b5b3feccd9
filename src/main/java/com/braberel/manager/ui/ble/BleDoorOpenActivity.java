/*
 * Runs one door opening at a time through a fixed sequence. startOpening scans for BLE devices,
 * the scan callback matches each device address against the kept doors, openDoor connects over
 * GATT and writes the key to the first writable characteristic, and showResult ends the attempt.
 * The opening flag and the gatt field are the shared state: opening blocks overlapping attempts
 * and lets showResult act once, while a non-null gatt means a connection is underway, so later
 * scan hits and the timeout leave the result to the GATT callbacks. GATT callbacks post their
 * results to the main-thread handler before they touch views.
 */
package com.braberel.manager.ui.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.ble.api.BleService;
import com.braberel.manager.ui.ble.bean.BleDoorInfo;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;
import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 智能开门: opens a unit door by Bluetooth. The doors this staff member may open come from the
 * server (kept in LMManagerSharePref); tapping the key looks for one of them nearby (by the
 * Bluetooth address of its controller), hands the controller the door's key and records the
 * opening. Bluetooth must be on; with no door nearby the opening fails and can be retried.
 */
public class BleDoorOpenActivity extends BaseActivity {

    /** How long to look for a door nearby. */
    private static final long SCAN_PERIOD_MS = 5000;

    ImageView ivLock;
    ImageView ivArrowUp;
    ImageView ivKey;
    ImageView ivMoreInfo;
    TextView tvDoorInfo;
    TextView tvOpening;
    ImageView ivOpenSuccess;
    ImageView ivOpenFail;
    FancyButton tvRetry;
    ImageView ivOpenHalo;
    TextView tvTitle;

    /**
     * Main-looper handler that runs the scan timeout and carries GATT results back to the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private BluetoothGatt gatt;
    /**
     * True from the start of an attempt until showResult runs; it blocks a second tap from
     * starting another attempt and makes showResult act once per attempt.
     */
    private boolean opening;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDoorInfo door = findDoor(result.getDevice().getAddress());
            // A scan can report several matching devices, or the same one more than once; once
            // gatt is set, later hits are ignored, so only one connection is made.
            if (door != null && opening && gatt == null) {
                stopScan();
                openDoor(result.getDevice(), door);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // No door is passed, so a failed scan ends the attempt as "no door nearby" and nothing
            // is logged.
            showResult(false, null);
        }
    };

    /**
     * Fires SCAN_PERIOD_MS after the scan starts. If no connection has begun by then, the attempt
     * ends as "no door nearby"; if one is underway, the GATT callbacks decide the result.
     */
    private final Runnable scanTimeout = () -> {
        stopScan();
        if (opening && gatt == null) {
            showResult(false, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_door_open);
        ButterKnife.bind(this);
        // Runs before the network refresh so the screen shows the kept door count at once.
        showIdle();
        loadDoors();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_key || id == R.id.fb_retry) {
            startOpening();
        } else if (id == R.id.iv_more_info) {
            UIHelper.jump(mContext, BlePowerActivity.class);
        } else if (id == R.id.arrow_back) {
            finish();
        } else if (id == R.id.tv_add_shortcut) {
            addShortcut();
        }
    }

    /** Refreshes the doors from the server; the kept list is used meanwhile and when offline. */
    private void loadDoors() {
        RetrofitManager.createService(BleService.class).getDoorInfoList()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    // findDoor and showIdle read the kept list on each call, so the fresh doors
                    // apply from the next scan hit and show in the count straight away.
                    LMManagerSharePref.putServiceBleListJson(resp.getData());
                    showIdle();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp == null ? null : baseResp.getMsg());
                    }
                });
    }

    private BleDoorInfo findDoor(String address) {
        for (BleDoorInfo door : LMManagerSharePref.getBleDoorInfoList()) {
            // Case-insensitive, so a stored address matches whatever letter case the scanner
            // reports; a door with no address never matches.
            if (door.getMac() != null && door.getMac().equalsIgnoreCase(address)) {
                return door;
            }
        }
        return null;
    }

    private void startOpening() {
        if (opening) {
            return;
        }
        // Checked before Bluetooth, so the user first learns that there is nothing to open.
        if (LMManagerSharePref.getBleDoorInfoList().isEmpty()) {
            CustomToast.makeToast(mContext, "暂无可开单元门，请联系管理员添加");
            return;
        }
        if (!BluetoothManager.isBluetoothEnabled(mContext)) {
            CustomToast.makeToast(mContext, "请先开启蓝牙");
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is null on a device without Bluetooth, and the LE scanner is null when
        // Bluetooth is off.
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            showResult(false, null);
            return;
        }
        // Set before the scan starts so the very first scan callback already sees an attempt in
        // progress.
        opening = true;
        showOpening();
        scanner.startScan(scanCallback);
        // Bounds the scan: after 5000 ms with no matching door, the attempt ends.
        handler.postDelayed(scanTimeout, SCAN_PERIOD_MS);
    }

    private void stopScan() {
        // Cancels the pending timeout first so it cannot fire after a door was found or the screen
        // closed; nulling scanner makes a second call do nothing.
        handler.removeCallbacks(scanTimeout);
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    /** Connects to the door's controller and writes the door's key to it. */
    private void openDoor(BluetoothDevice device, final BleDoorInfo door) {
        // autoConnect false asks for a direct connection now rather than waiting for the device to
        // come into range.
        gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && opening) {
                    handler.post(() -> showResult(false, door));
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                BluetoothGattCharacteristic keyCharacteristic = findWritable(g.getServices());
                // No writable characteristic or no key for this door ends the attempt as a
                // failure, which is still logged for this door.
                if (keyCharacteristic == null || door.getDoorKey() == null) {
                    handler.post(() -> showResult(false, door));
                    return;
                }
                // The key is sent as its UTF-8 bytes.
                keyCharacteristic.setValue(door.getDoorKey().getBytes(StandardCharsets.UTF_8));
                // writeCharacteristic returns false when the write could not be started, and then
                // onCharacteristicWrite does not come, so the failure is reported here.
                if (!g.writeCharacteristic(keyCharacteristic)) {
                    handler.post(() -> showResult(false, door));
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // Success is judged only by the status of the GATT write; nothing reads a reply
                // from the door.
                boolean success = status == BluetoothGatt.GATT_SUCCESS;
                handler.post(() -> showResult(success, door));
            }
        });
    }

    private BluetoothGattCharacteristic findWritable(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // Takes the first characteristic with the write property, in service order and
                // then characteristic order; a characteristic that only allows write without
                // response does not match.
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    private void closeGatt() {
        if (gatt != null) {
            // close releases the connection, and gatt is nulled so a later attempt's scan hit can
            // connect again.
            gatt.close();
            gatt = null;
        }
    }

    private void showIdle() {
        List<BleDoorInfo> doors = LMManagerSharePref.getBleDoorInfoList();
        // For example, with 3 doors kept this reads 可开单元门3个.
        tvDoorInfo.setText(doors.isEmpty() ? "暂无可开单元门" : String.format(Locale.CHINA, "可开单元门%d个", doors.size()));
        tvOpening.setVisibility(View.GONE);
        ivOpenHalo.setVisibility(View.GONE);
        ivOpenSuccess.setVisibility(View.GONE);
        ivOpenFail.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        ivKey.setVisibility(View.VISIBLE);
        ivArrowUp.setVisibility(View.VISIBLE);
    }

    private void showOpening() {
        tvOpening.setVisibility(View.VISIBLE);
        tvOpening.setText("正在开门…");
        ivOpenHalo.setVisibility(View.VISIBLE);
        ivOpenSuccess.setVisibility(View.GONE);
        ivOpenFail.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        ivArrowUp.setVisibility(View.GONE);
    }

    private void showResult(boolean success, BleDoorInfo door) {
        // Acts once per attempt: whichever of scan timeout, scan failure, disconnect or write
        // result arrives first wins, and the rest return here.
        if (!opening) {
            return;
        }
        opening = false;
        // The connection is closed before the screen is updated, so later callbacks for this
        // attempt find opening false and do nothing.
        closeGatt();
        ivOpenHalo.setVisibility(View.GONE);
        ivOpenSuccess.setVisibility(success ? View.VISIBLE : View.GONE);
        ivOpenFail.setVisibility(success ? View.GONE : View.VISIBLE);
        tvRetry.setVisibility(success ? View.GONE : View.VISIBLE);
        if (success) {
            // A success only comes from onCharacteristicWrite, which always passes a door, so door
            // is non-null here.
            tvOpening.setText(String.format("%s已开门", door.getDoorName()));
        } else {
            tvOpening.setText(door == null ? "附近没有可开的门" : String.format("%s开门失败", door.getDoorName()));
        }
        // Only attempts that reached a door are logged; a scan that found none sends nothing.
        if (door != null) {
            addPassLog(door, success);
        }
    }

    private void addPassLog(BleDoorInfo door, boolean success) {
        Map<String, String> params = new HashMap<>();
        params.put("doorId", door.getDoorId());
        // The phone's local time, to the second.
        params.put("openTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("result", success ? "1" : "0");
        RetrofitManager.createService(BleService.class).addPassLog(params)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp baseResp) {
                    }
                });
    }

    /** Puts a shortcut to this screen on the home screen, where the launcher allows it. */
    private void addShortcut() {
        // Pinned shortcuts need Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            CustomToast.makeToast(mContext, "当前系统不支持添加快捷方式");
            return;
        }
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
            CustomToast.makeToast(mContext, "当前系统不支持添加快捷方式");
            return;
        }
        Intent intent = new Intent(this, BleDoorOpenActivity.class).setAction(Intent.ACTION_VIEW);
        // A fixed id, so asking again refers to the same shortcut.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "ble_door_open")
                .setShortLabel(tvTitle.getText())
                .setIcon(Icon.createWithResource(this, R.mipmap.ic_launcher))
                .setIntent(intent)
                .build();
        shortcutManager.requestPinShortcut(shortcut, null);
    }

    @Override
    protected void onDestroy() {
        // Cleared first so results still queued on the handler find no attempt open and do
        // nothing.
        opening = false;
        stopScan();
        closeGatt();
        super.onDestroy();
    }
}
