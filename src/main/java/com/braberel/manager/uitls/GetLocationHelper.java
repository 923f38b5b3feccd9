package com.braberel.manager.uitls;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.braberel.manager.app.LMmanagerApplication;

/**
 * Gets the device's position with its address through the location client and publishes it:
 * locationStart when a request begins, locationResult with each fix, locationFailure when a
 * request fails. By default one fix is taken per startLocating(); a helper made with
 * onceLocation false keeps reporting every intervalSeconds until stopped. The caller checks the
 * location permission first. Added as a lifecycle observer, it stops with its owner.
 */
public class GetLocationHelper implements LifecycleObserver {

    private final boolean onceLocation;
    private final int intervalSeconds;
    private final boolean locationCacheEnable;

    private final MutableLiveData<Boolean> locationStart = new MutableLiveData<>();
    private final MutableLiveData<AMapLocation> locationResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> locationFailure = new MutableLiveData<>();

    private AMapLocationClient client;
    private boolean locating;

    public GetLocationHelper() {
        this(true, 0, true);
    }

    public GetLocationHelper(boolean onceLocation, int intervalSeconds, boolean locationCacheEnable) {
        this.onceLocation = onceLocation;
        this.intervalSeconds = intervalSeconds;
        this.locationCacheEnable = locationCacheEnable;
    }

    public MutableLiveData<Boolean> getLocationStart() {
        return locationStart;
    }

    public MutableLiveData<AMapLocation> getLocationResult() {
        return locationResult;
    }

    public MutableLiveData<Boolean> getLocationFailure() {
        return locationFailure;
    }

    /**
     * True from startLocating() until the first fix or failure.
     */
    public boolean isLocating() {
        return locating;
    }

    public void startLocating() {
        if (client == null) {
            client = new AMapLocationClient(LMmanagerApplication.context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(onceLocation);
            option.setLocationCacheEnable(locationCacheEnable);
            if (!onceLocation && intervalSeconds > 0) {
                option.setInterval(intervalSeconds * 1000L);
            }
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                locating = false;
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    locationResult.setValue(location);
                } else {
                    locationFailure.setValue(true);
                }
            });
        }
        locating = true;
        locationStart.setValue(true);
        client.startLocation();
    }

    public void stopLocating() {
        locating = false;
        if (client != null) {
            client.stopLocation();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopLocating();
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
