// Stand-in for the maker's location SDK: hands on the fixes of Android's LocationManager (GPS and network).
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class DIDILocationManager {

    private static DIDILocationManager instance;

    private Context context;
    private LocationManager locationManager;

    private DIDILocationManager() {
    }

    /** The one manager, working with the context of the latest call. */
    public static synchronized DIDILocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new DIDILocationManager();
        }
        instance.context = context.getApplicationContext();
        instance.locationManager = (LocationManager) instance.context.getSystemService(Context.LOCATION_SERVICE);
        return instance;
    }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    /** Fixes come on the main thread until the app ends; without permission or provider the listener gets an error. */
    public void requestLocationUpdates(final DIDILocationListener listener, DIDILocationUpdateOption option) {
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new DIDILocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, null);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, 0, "disabled");
            }
        };
        if (!permitted()) {
            listener.onLocationError(ErrInfo.ERROR_NO_PERMISSION, new ErrInfo(ErrInfo.ERROR_NO_PERMISSION, "no location permission"));
            return;
        }
        int requested = 0;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, forward, Looper.getMainLooper());
                requested++;
            }
        }
        if (requested == 0) {
            listener.onLocationError(ErrInfo.ERROR_NO_PROVIDER, new ErrInfo(ErrInfo.ERROR_NO_PROVIDER, "no provider enabled"));
        }
    }

    /** The newer of the GPS and network providers' last fixes, or null. */
    public DIDILocation getLastKnownLocation() {
        if (!permitted()) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best == null ? null : new DIDILocation(best);
    }
}
