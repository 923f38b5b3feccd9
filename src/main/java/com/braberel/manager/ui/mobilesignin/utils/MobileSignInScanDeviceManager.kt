/*
 * Scans for BLE beacons in repeating timed cycles on the main looper and hands each cycle's
 * results to Callback. start runs only when the adapter is enabled, location permission is granted
 * and location is on, then posts workRunnable. The first run just creates the list and starts
 * scanning. Each later run stops the scan, delivers what was gathered, clears the list and
 * restarts. scanCallback appends each beacon that iBeaconClass parses to that shared list, while
 * stop nulls the list so late scan results are dropped.
 */
package com.braberel.manager.ui.mobilesignin.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.uitls.BluetoothHelper
import com.braberel.manager.uitls.iBeaconClass

/**
 *   蓝牙扫描
 */
class MobileSignInScanDeviceManager(private val context: Context, private val callback: Callback) {
    companion object {
        /**
         * Cycle length in milliseconds; start puts scanInterval back to this value every time
         * scanning begins.
         */
        private const val INIT_SCAN_INTERVAL = 3_000L
    }

    data class SignInDevice(
        val uuid: String,
        val major: Int,
        val minor: Int
    )

    interface Callback {
        fun onDevicesScanned(devices: List<SignInDevice>)
    }

    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    }
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var isScanning = false
    var scanInterval = INIT_SCAN_INTERVAL
    /**
     * Null means no cycle has begun or scanning was stopped; scanCallback ignores results while it
     * is null.
     */
    private var scannedDevices: MutableList<SignInDevice>? = null
    private val scanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        if (scannedDevices == null) return@LeScanCallback
        val beacon = iBeaconClass.fromScanData(device, rssi, scanRecord)
        beacon?.let { bean ->
            scannedDevices?.add(SignInDevice(bean.proximityUuid, bean.major, bean.minor))
        }
    }
    private val workRunnable = object : Runnable {
        override fun run() {
            if (!isScanning) return
            if (scannedDevices == null) {
                scannedDevices = mutableListOf()
            } else {
                //此时回调的是上一个周期扫描到的所有设备
                bluetoothAdapter?.stopLeScan(scanCallback)
                // The callback gets the same list object that is cleared on the next line, so its
                // contents are only valid during the call.
                callback.onDevicesScanned(scannedDevices!!)
                scannedDevices?.clear()
            }
            bluetoothAdapter?.startLeScan(scanCallback)
            // Reschedules itself, so with the default interval results arrive every 3000 ms until
            // stop removes the pending run.
            handler.postDelayed(this, scanInterval)
        }
    }

    fun resetScanInterval(): Boolean {
        return scanInterval == INIT_SCAN_INTERVAL
    }

    fun start() {
        if ((bluetoothAdapter?.isEnabled != true) || isScanning) return
        if (!RuntimePermissionHelper.hasLocationPermission(context)) return
        if (!BluetoothHelper.isLocationEnabled(context)) return
        isScanning = true
        scanInterval = INIT_SCAN_INTERVAL
        handler.post(workRunnable)
    }

    fun stop() {
        isScanning = false
        handler.removeCallbacks(workRunnable)
        bluetoothAdapter?.stopLeScan(scanCallback)
        scannedDevices = null
    }
}
