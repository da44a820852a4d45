/*
 * Keeps the device's latest position and the city resolved for it. requestLocation registers one
 * listener with the location manager. Each fix is stored in longitude and latitude and then sent
 * to LbsApi.queryCity. A usable reply is stored in cityId and cityName before the caller's
 * callback runs. The getters only read these fields, so they hold zero or null until a fix and a
 * lookup have completed.
 */
package app.location2;

import android.util.Log;

import app.network.ServiceLocator;
import common.instance.InstanceProvider;
import foundation.rpc.HttpClient;

import com.didi.iron.foundation.BaseApplication;
import com.didi.iron.location.RpcLBSResultWrapper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LbsLocator {
    /**
     * Obtained once from the application instance; every listener is registered and removed
     * through this manager.
     */
    public final DIDILocationManager locationManager;
    public DIDILocationUpdateOption updateOption;
    /**
     * Set on each update option before updates are requested.
     */
    public static final String moduleKey = "didi.xiaojuchefu";
    /**
     * Only the most recent listener is kept; requestLocation unregisters it before building a
     * replacement.
     */
    public DIDILocationListener locationListener;

    public LbsLocator(){
        locationManager = DIDILocationManager.getInstance(BaseApplication.getInstance());
    }

    public static interface LocationCallback {
        void onSuccess(RpcLBSResultWrapper.CityInfo cityInfo);
        void onFailure();
    }

    public static LbsLocator getInstance() {
        return InstanceProvider.get(LbsLocator.class);
    }

    public double longitude;

    public double latitude;

    public int cityId;

    public String cityName;

    public int getCityId(){
        return cityId;
    }

    public String getCityName(){
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Each call replaces the previous listener and registers the new one for updates. Every location change
     * triggers a city lookup and a callback.
     */
    public void requestLocation(final LocationCallback callback) {
        if (locationListener != null) {
            locationManager.removeLocationUpdates(locationListener);
        }

        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(final DIDILocation didiLocation) {
                double blongitude = didiLocation.getLongitude();
                double blatitude = didiLocation.getLatitude();
                // The position is cached before the lookup starts, so getLatitude and getLongitude
                // change even when the city lookup later fails.
                longitude = blongitude;
                latitude = blatitude;
                Log.e("dev","执行定位"+blongitude+"-----"+blatitude);
                Map<String, Object> params = new HashMap<>();
                // Longitude comes first: a fix at longitude 116.4, latitude 39.9 is sent as
                // loc=116.4,39.9.
                params.put("loc", blongitude + "," + blatitude);
                ServiceLocator.getService(LbsApi.class).queryCity(params, new HttpClient.ResponseCallback<RpcLBSResultWrapper>() {
                    @Override
                    public void onSuccess(RpcLBSResultWrapper wrapper) {
                        // A null wrapper or a null result counts as failure. In that case, and on
                        // IO errors, cityId and cityName keep their previous values.
                        if (wrapper != null && wrapper.result != null) {
                            RpcLBSResultWrapper.CityInfo cityInfo = wrapper.result;
                            cityId=cityInfo.cityId;
                            cityName=cityInfo.cityName;
                            if (callback != null) {
                                callback.onSuccess(cityInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onLocationError(int i, ErrInfo errInfo) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }
        };
        // A fresh default option is fetched on each call and tagged with moduleKey before the
        // listener is registered.
        updateOption = locationManager.getDefaultLocationUpdateOption();
        updateOption.setModuleKey(moduleKey);
        locationManager.requestLocationUpdates(locationListener, updateOption);
    }
}
