// Stand-in for the push SDK's device parameters read from the app's parameters provider.
package app.sdk.push.info;

public interface DeviceParams {
    String getBrand();

    String getDeviceKey();

    String getAndroidID();

    String getIMEI();

    String getModel();
}
