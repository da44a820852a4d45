// Stand-in for the maker's location SDK: hands on the fixes of Android's LocationManager (GPS and network), and
// while it locates runs the app's VDR provider on those fixes and the GNSS status (its positions go to the log).
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.location.FlpLocationListener;
import app.location.LocationLogger;
import app.location.VdrLocationProvider;

import com.didi.flp.data_structure.FLPLocation;

public class DIDILocationManager {

    private static DIDILocationManager instance;

    private Context context;
    private LocationManager locationManager;
    private LocationManager vdrFedBy;
    private final Map<DIDILocationListener, LocationListener> forwards = new HashMap<>();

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
        forwards.put(listener, forward);
        int requested = 0;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, forward, Looper.getMainLooper());
                requested++;
            }
        }
        if (requested == 0) {
            listener.onLocationError(ErrInfo.ERROR_NO_PROVIDER, new ErrInfo(ErrInfo.ERROR_NO_PROVIDER, "no provider enabled"));
        } else if (vdrFedBy != locationManager) {
            startVdr(option.getInterval());
        }
    }

    /** Stops the fixes of a listener given to requestLocationUpdates. */
    public void removeLocationUpdates(DIDILocationListener listener) {
        LocationListener forward = forwards.remove(listener);
        if (forward != null) {
            locationManager.removeUpdates(forward);
        }
    }

    /** Starts the VDR provider and feeds it each fix and GNSS status; it stops when no provider is left enabled. */
    private void startVdr(long interval) {
        final LocationManager manager = locationManager;
        final VdrLocationProvider vdr = VdrLocationProvider.getInstance(context);
        vdr.addLogger(new LocationLogger() {
            @Override
            public void log(String message) {
                Log.i("VDR", message);
            }

            @Override
            public void forceLog(String message) {
                Log.i("VDR", message);
            }
        });
        vdr.addLocationListener(new FlpLocationListener() {
            @Override
            public void onLocationChanged(FLPLocation location) {
                Log.i("VDR", "position " + location.getLatitude() + "," + location.getLongitude() + " source " + location.getSource());
            }

            @Override
            public void onLocationError(int error) {
                Log.i("VDR", "location error " + error);
            }
        });
        vdrFedBy = manager;
        LocationListener feed = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    vdr.onGpsLocation(location);
                } else {
                    vdr.onNetworkLocation(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                vdr.start();
            }

            @Override
            public void onProviderDisabled(String provider) {
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    vdr.stop();
                }
            }
        };
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            manager.requestLocationUpdates(provider, interval, 0f, feed, Looper.getMainLooper());
        }
        manager.registerGnssStatusCallback(new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                int used = 0;
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    used += status.usedInFix(i) ? 1 : 0;
                }
                vdr.onGpsStatus(GpsStatus.create(status, 0), used);
            }
        }, new Handler(Looper.getMainLooper()));
        vdr.start();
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
