// Stand-in for the app-framework SDK's frame callback: the frame data the app declares.
package base.sdk.framework.frame;

public interface AppFrameCallback {
    String[] getFrameData();
}
