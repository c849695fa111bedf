package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen keeps the position the device knows (through the location client) for later requests. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void mainScreenStoresTheDevicePosition() {
        CaiboApp app = CaiboApp.getInstance();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitUntil(() -> CaiboSetting.getString(app, "LATITUDE") != null);
        assertEquals("39.915", CaiboSetting.getString(app, "LATITUDE"));
        assertEquals("116.404", CaiboSetting.getString(app, "LONGTITUDE"));
        assertEquals("北京市", CaiboSetting.getString(app, "CITY"));
        assertEquals("131", CaiboSetting.getString(app, "CITYCODE"));
    }
}
