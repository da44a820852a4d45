/*
 * Supplies the device, app, network, locale, location, channel and session values that the push
 * SDK interfaces ask for, as an abstract base that concrete providers extend. Hardware, version,
 * channel and network values are read through SystemUtil, while locale, location and session
 * values are fixed defaults that a subclass can override. The device key is read with PushCenter's
 * stored application context, so PushCenter.init must have run before it is requested.
 */
package app.push.core;

import android.content.Context;

import app.state.AppTypeProvider;
import app.sdk.push.info.AppParams;
import app.sdk.push.info.ChannelParams;
import app.sdk.push.info.DeviceParams;
import app.sdk.push.info.HardwareParams;
import app.sdk.push.info.LocaleParams;
import app.sdk.push.info.LocationParams;
import app.sdk.push.info.NetworkParams;
import app.sdk.push.info.SessionParams;

import foundation.util.PackageUtils;

import com.didi.sdk.util.SystemUtil;

/**
 * 推送所需设备与应用参数的默认实现
 */
public abstract class DeviceInfoProvider implements DeviceParams, AppParams, LocationParams, NetworkParams,
        LocaleParams, ChannelParams, AppTypeProvider, HardwareParams, SessionParams {

    @Override
    public String getBrand() {
        return SystemUtil.getBrand();
    }

    @Override
    public String getDeviceKey() {
        // PushCenter.getContext returns whatever init stored, so before init this hands
        // PackageUtils a null context.
        return PackageUtils.getDeviceKey(PushCenter.getContext());
    }

    @Override
    public String getCpuSerial() {
        return SystemUtil.getCPUSerialno();
    }

    @Override
    public String getAndroidID() {
        return SystemUtil.getAndroidID();
    }

    @Override
    public String getIMEI() {
        return SystemUtil.getIMEI();
    }

    @Override
    public String getModel() {
        return SystemUtil.getModel();
    }

    @Override
    public String getVersion() {
        return SystemUtil.getVersionName();
    }

    @Override
    public String getChannelId() {
        return SystemUtil.getChannelId();
    }

    @Override
    public String getMacSerial() {
        return SystemUtil.getMacSerialno();
    }

    @Override
    public int getVersionCode() {
        return SystemUtil.getVersionCode();
    }

    @Override
    public String getNetworkType() {
        return SystemUtil.getNetworkType();
    }

    @Override
    public String getLanguage() {
        // Fixed locale value regardless of the device setting, while the country code below stays
        // empty.
        return "zh-CN";
    }

    @Override
    public String getCountryCode() {
        return "";
    }

    @Override
    public String getLocationProvider(Context context) {
        return "soso";
    }

    @Override
    public double getLatitude(Context ctx) {
        // Latitude and longitude both default to 0.0 and ignore the passed context, so without an
        // override every report carries the point 0,0.
        return 0.0;
    }

    @Override
    public String getCity() {
        return "";
    }

    @Override
    public double getLongitude(Context ctx) {
        return 0.0;
    }

    @Override
    public String getRegion() {
        return "";
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public String getSessionToken() {
        return "";
    }

}
