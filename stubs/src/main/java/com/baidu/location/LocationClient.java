// Stand-in for the Baidu Location SDK's LocationClient (the SDK is not served here).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports what Android's LocationManager knows: on each start() the registered listeners get,
 * on the main thread, the last known location of the GPS provider (when the option opens GPS) or
 * else of the network provider. Coordinates are passed on as Android gives them (no bd09ll
 * conversion). With no known location they get a BDLocation whose latitude and longitude are
 * Double.MIN_VALUE. One report per start(); stop() drops a report not yet delivered.
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = lastKnownLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location known = null;
        if (manager != null) {
            try {
                if (option.openGps) {
                    known = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (known == null) {
                    known = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException e) {
                known = null;
            }
        }
        if (known == null) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE);
        }
        return new BDLocation(known.getLatitude(), known.getLongitude());
    }
}
