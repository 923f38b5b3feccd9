package com.braberel.manager.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home screen locates the user after login and keeps the address as the nearest location. */
@RunWith(AppRunner.class)
public class LocationUploadTest {

    @After
    public void clearLocation() {
        AMapLocationClient.setMockLocation(null);
    }

    @Test
    public void homeKeepsTheAddressOfTheCurrentFix() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        here.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        here.setAddress("浙江省杭州市西湖区翠苑街道文二西路 8 号");
        AMapLocationClient.setMockLocation(here);

        AppDriver app = new AppDriver(context).logIn("wangfang", "Abc12345");

        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
        assertEquals("浙江省杭州市西湖区翠苑街道文二西路 8 号", LMManagerSharePref.getNearestLocation());
    }
}
