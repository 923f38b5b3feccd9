/*
 * After login, the home screen takes the address from the location set through
 * AMapLocationClient's mock and saves it as the nearest location in shared preferences.
 */
package com.braberel.manager.ui.home;

import static org.junit.Assert.assertEquals;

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
        // The mock location is cleared after each test, so later tests are not located at this
        // address.
        AMapLocationClient.setMockLocation(null);
    }

    @Test
    public void homeKeepsTheAddressOfTheCurrentFix() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication())
                .locatedAt("浙江省杭州市西湖区翠苑街道文二西路 8 号").logIn("wangfang", "Abc12345");

        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
        // The stored text is the full address exactly as set, spaces included.
        assertEquals("浙江省杭州市西湖区翠苑街道文二西路 8 号", LMManagerSharePref.getNearestLocation());
    }
}
