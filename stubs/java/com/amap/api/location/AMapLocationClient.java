/*
 * Stand-in for the AMap location SDK's client. There is no positioning here: the location a run
 * or test sets with the static setMockLocation(AMapLocation) is what startLocation reports to the
 * listener (a copy, stamped with the current time), on the main looper. With none set it reports
 * an AMapLocation with error code ERROR_CODE_FAILURE_NOWIFIANDAP, as the SDK does when it cannot
 * locate. Without onceLocation in the options, reports repeat every interval until stopLocation
 * or onDestroy. Background location only records that it is on.
 */
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AMapLocationClient {
    private static volatile AMapLocation mockLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;
    private boolean backgroundLocation;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener target;
            long interval;
            synchronized (AMapLocationClient.this) {
                if (!started || destroyed) return;
                target = listener;
                if (option.isOnceLocation()) {
                    started = false;
                    interval = -1;
                } else {
                    interval = Math.max(1000, option.getInterval());
                }
            }
            if (interval > 0) handler.postDelayed(this, interval);
            if (target != null) target.onLocationChanged(currentLocation());
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Sets the location every client reports from now on; null makes them report a failure. */
    public static void setMockLocation(AMapLocation location) {
        mockLocation = location;
    }

    public synchronized void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public synchronized void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        synchronized (this) {
            if (destroyed) return;
            started = true;
        }
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        synchronized (this) {
            started = false;
        }
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        synchronized (this) {
            destroyed = true;
            listener = null;
            backgroundLocation = false;
        }
    }

    public synchronized void enableBackgroundLocation(int notificationId, Notification notification) {
        backgroundLocation = true;
    }

    public synchronized void disableBackgroundLocation(boolean removeNotification) {
        backgroundLocation = false;
    }

    private static AMapLocation currentLocation() {
        AMapLocation mock = mockLocation;
        AMapLocation location;
        if (mock != null) {
            location = new AMapLocation(mock);
        } else {
            location = new AMapLocation("lbs");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            location.setErrorInfo("no satellite, wifi or cell information to locate by");
        }
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
