// Stand-in for the app-framework SDK's frame data provider type, which the host app implements.
package base.sdk.framework.provider;

public interface AppFrameDataProvider {
    String[] getFrameData();
}
