/*
 * Stand-in for the AMap location SDK: receives each fix (or failure) AMapLocationClient reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
