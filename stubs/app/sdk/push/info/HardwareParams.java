// Stand-in for the push SDK's hardware parameters read from the app's parameters provider.
package app.sdk.push.info;

public interface HardwareParams {
    String getCpuSerial();

    String getMacSerial();
}
