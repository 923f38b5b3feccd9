package com.braberel.manager.ui.patrol.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.ScannedBleDevice;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.uitls.iBeaconClass;
import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScanBleDeviceManager {
    /**
     * Length of each scan window in milliseconds; the runnable reposts itself with this delay, so
     * results arrive about every 5 seconds.
     */
    private static final long SCAN_INTERVAL = 5000;

    /**
     * Set by start() and cleared by stop(); both the runnable and the result subscriber check it,
     * so nothing runs or is delivered after stop().
     */
    private boolean scanning = false;

    private Context context;
    private BluetoothAdapter adapter;
    private Handler handler;
    private Handler mainThreadHandler;
    private Callback callback;

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            // The field is read once into a local, so a stop() that nulls it cannot cause a null
            // dereference; results that arrive before the first pass or after stop() are dropped.
            final Set<Device> devices = scannedDevices;
            if (devices == null) {
                return;
            }
            // Advertisements that iBeaconClass cannot parse give null and are ignored; repeats of
            // one beacon collapse through Device.equals.
            final iBeaconClass.iBeacon ibeacon = iBeaconClass.fromScanData(bluetoothDevice, rssi, bytes);
            if (ibeacon != null) {
                devices.add(new Device(ibeacon.proximityUuid, ibeacon.major, ibeacon.minor));
            }
        }
    };

    /**
     * Null until the runnable's first pass and again after stop(); otherwise it holds the beacons
     * heard in the current window.
     */
    private Set<Device> scannedDevices;
    private Runnable workRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }

            // The first pass only creates the empty set, so nothing is processed until one full
            // window has been scanned.
            if (scannedDevices == null) {
                scannedDevices = Collections.synchronizedSet(new HashSet<Device>());
            } else {
                adapter.stopLeScan(scanCallback);

                final Set<Device> devices = scannedDevices;
                final Set<Device> snapshot;
                synchronized (devices) {
                    // The copy is taken under the set's own lock, which iterating a
                    // synchronizedSet requires, so the chain below works on a stable copy.
                    snapshot = new HashSet<>(devices);
                }

                // Nothing switches scheduler before observeOn, so the database queries and mapping
                // run on the handler's thread inside this call.
                Observable.fromIterable(snapshot)
                        .map(new Function<Device, Pair<Device, List<PatrolBean>>>() {
                            @Override
                            public Pair<Device, List<PatrolBean>> apply(final Device device) throws Exception {
                                // Candidates for a beacon are the PatrolBeans of the current
                                // community whose uuid matches the advertised one, ignoring case;
                                // major and minor are checked later.
                                final List<PatrolBean> patrolBeans = SQLite
                                        .select()
                                        .from(PatrolBean.class)
                                        .where(PatrolBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                                        .and(PatrolBean_Table.uuid.eq(device.uuid).collate(Collate.NOCASE))
                                        .queryList();

                                return new Pair<>(device, patrolBeans);
                            }
                        })
                        .flatMap(new Function<Pair<Device, List<PatrolBean>>, Observable<Pair<Device, PatrolBean>>>() {
                            // Expands each (device, beans) pair into one pair per bean; a device
                            // with no matching bean yields nothing.
                            @Override
                            public Observable<Pair<Device, PatrolBean>> apply(final Pair<Device, List<PatrolBean>> pair) throws Exception {
                                return Observable.fromIterable(pair.second)
                                        .map(new Function<PatrolBean, Pair<Device, PatrolBean>>() {
                                            @Override
                                            public Pair<Device, PatrolBean> apply(PatrolBean patrolBean) throws Exception {
                                                return new Pair<>(pair.first, patrolBean);
                                            }
                                        });
                            }
                        })
                        .filter(new Predicate<Pair<Device, PatrolBean>>() {
                            @Override
                            public boolean test(Pair<Device, PatrolBean> pair) throws Exception {
                                final Device device = pair.first;
                                final PatrolBean patrolBean = pair.second;
                                // The stored major and minor are strings, converted with
                                // Utils.getHexToInt before they are compared with the advertised
                                // integers.
                                final int major = Utils.getHexToInt(patrolBean.getMajor());
                                final int minor = Utils.getHexToInt(patrolBean.getMinor());
                                // 过滤出 majorMinor 相同的 PatrolBean
                                return major == device.major && minor == device.minor;
                            }
                        })
                        .map(new Function<Pair<Device, PatrolBean>, PatrolBean>() {
                            @Override
                            public PatrolBean apply(Pair<Device, PatrolBean> pair) throws Exception {
                                return pair.second;
                            }
                        })
                        .map(new Function<PatrolBean, ScannedBleDevice>() {
                            @Override
                            public ScannedBleDevice apply(PatrolBean patrolBean) throws Exception {
                                return toScannedBleDevice(patrolBean);
                            }
                        })
                        .toList()
                        .doAfterTerminate(new Action() {
                            // Clears the captured set after the list is produced so the next
                            // window starts empty, even if stop() has already set the field to
                            // null.
                            @Override
                            public void run() throws Exception {
                                devices.clear();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<ScannedBleDevice>>() {
                            @Override
                            public void accept(List<ScannedBleDevice> scannedBleDevices) throws Exception {
                                // Checked again on the main thread because stop() may have run
                                // after the list was built; an empty list is still delivered while
                                // scanning.
                                if (scanning && callback != null) {
                                    callback.onDevicesScanned(scannedBleDevices);
                                }
                            }
                        });
            }

            // scan again
            adapter.startLeScan(scanCallback);

            handler.postDelayed(this, SCAN_INTERVAL);
        }
    };

    private ScannedBleDevice toScannedBleDevice(PatrolBean patrolBean) {
        final String bluetoothSerialNumber = patrolBean.getPatrolSerialNum();
        final List<PatrolDeviceBean> patrolDeviceBeanList = SQLite.select()
                .from(PatrolDeviceBean.class)
                .where(PatrolDeviceBean_Table.patrolSerialNum.eq(bluetoothSerialNumber))
                .and(PatrolDeviceBean_Table.patrolStatus.notEq(4))
                .orderBy(PatrolDeviceBean_Table.patrolStatus, true)
                .orderBy(new Method("datetime", PatrolDeviceBean_Table.intime), true)
                .queryList();

        final Set<String> toUploadPatrolIdSet = DevicePatrolOfflineHelper.toUploadPatrolIdSet();
        for (PatrolDeviceBean patrolDeviceBean : patrolDeviceBeanList) {
            final String patrolId = patrolDeviceBean.getPatrolID();
            if (toUploadPatrolIdSet.contains(patrolId)) {
                // 离线已完成但未上传
                patrolDeviceBean.setPatrolStatus(5);
                patrolDeviceBean.setSort(String.valueOf(5));
            }
        }
        Collections.sort(patrolDeviceBeanList, new PatrolDeviceComparator());

        // 设置 patrol bean 的巡查点列表
        patrolBean.setPatrolList(patrolDeviceBeanList);

        // 状态为 1 或 3 的计为 todo number
        int todoNumber = 0;
        for (PatrolDeviceBean patrolDeviceBean : patrolDeviceBeanList) {
            final int patrolStatus = patrolDeviceBean.getPatrolStatus();
            if (patrolStatus == 1 ||
                    patrolStatus == 3) {
                todoNumber++;
            }
        }

        final ScannedBleDevice scannedBleDevice = new ScannedBleDevice(bluetoothSerialNumber, todoNumber);
        scannedBleDevice.setPatrolBean(patrolBean);
        return scannedBleDevice;
    }

    /**
     * Private; instances come from getInstance. adapter stays null when there is no Bluetooth
     * service, and start() then does nothing.
     */
    private ScanBleDeviceManager(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
        // A Handler built without a looper binds to the calling thread's looper, so the manager
        // must be created on a looper thread, and the runnable runs there.
        handler = new Handler();
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static ScanBleDeviceManager getInstance(Context context, Callback callback) {
        return new ScanBleDeviceManager(context, callback);
    }

    /**
     * Returns without any signal when Bluetooth is absent or off, location permission is missing,
     * location services are off, or a scan is already running.
     */
    public void start() {
        if (adapter != null && adapter.isEnabled()) {
            // permission check
            if (!RuntimePermissionHelper.hasLocationPermission(context)) {
                return;
            }

            if (!BluetoothHelper.isLocationEnabled(context)) {
                return;
            }

            if (scanning) {
                return;
            }

            scanning = true;
            handler.post(workRunnable);
        }
    }

    /**
     * Also works when not scanning: it clears the flag, drops any queued pass and stops the radio
     * scan.
     */
    public void stop() {
        scanning = false;
        handler.removeCallbacks(workRunnable);
        if (adapter != null) {
            adapter.stopLeScan(scanCallback);
        }
        // With the set null, onLeScan discards results, and the next start() begins again with the
        // set-creation pass.
        scannedDevices = null;
    }

    static class Device {
        String uuid;
        int major, minor;

        Device(String uuid, int major, int minor) {
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Device)) {
                return false;
            }
            final Device device = (Device) obj;
            // A device with a null uuid never equals anything, itself included, so each such entry
            // stays separate in the set.
            return device.uuid != null &&
                    device.uuid.equals(this.uuid) &&
                    device.major == major &&
                    device.minor == minor;
        }

        @Override
        public int hashCode() {
            // Bitwise AND of the uuid hash, major and minor; equal devices always get equal
            // hashes.
            return (uuid == null ? 0 : uuid.hashCode()) & major & minor;
        }
    }

    public interface Callback {
        /**
         * Called on the main thread with one window's entries; one beacon can give several entries
         * when several beans match it.
         */
        void onDevicesScanned(List<ScannedBleDevice> scannedDevices);
    }
}
