package com.braberel.manager.uitls;

import android.bluetooth.BluetoothDevice;

import java.util.Locale;

/**
 * Reads an iBeacon advertisement out of a Bluetooth LE scan record (the 0x02 0x15 marker, then a
 * 16-byte proximity UUID, 2-byte major, 2-byte minor and the measured power).
 */
public class iBeaconClass {

    /** One beacon seen in a scan. */
    public static class iBeacon {
        public String name;
        public String bluetoothAddress;
        public String proximityUuid;
        public int major;
        public int minor;
        public int txPower;
        public int rssi;
    }

    /**
     * The beacon advertised in scanData, or null when the record is no iBeacon advertisement.
     */
    public static iBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanData) {
        if (scanData == null) {
            return null;
        }
        int start = -1;
        for (int i = 0; i + 24 < scanData.length && i <= 5; i++) {
            if ((scanData[i + 2] & 0xff) == 0x02 && (scanData[i + 3] & 0xff) == 0x15) {
                start = i;
                break;
            }
        }
        if (start < 0) {
            return null;
        }
        iBeacon beacon = new iBeacon();
        beacon.major = ((scanData[start + 20] & 0xff) << 8) + (scanData[start + 21] & 0xff);
        beacon.minor = ((scanData[start + 22] & 0xff) << 8) + (scanData[start + 23] & 0xff);
        beacon.txPower = scanData[start + 24];
        beacon.rssi = rssi;

        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            hex.append(String.format(Locale.US, "%02x", scanData[start + 4 + i] & 0xff));
        }
        String uuid = hex.toString();
        beacon.proximityUuid = uuid.substring(0, 8) + "-" + uuid.substring(8, 12) + "-" + uuid.substring(12, 16)
                + "-" + uuid.substring(16, 20) + "-" + uuid.substring(20, 32);
        if (device != null) {
            beacon.bluetoothAddress = device.getAddress();
            beacon.name = device.getName();
        }
        return beacon;
    }
}
