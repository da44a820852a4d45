// Stand-in for the app-framework SDK's frame manager: keeps the app's frame callback.
package base.sdk.framework.frame;

public final class AppFrameManager {
    private static final AppFrameManager INSTANCE = new AppFrameManager();
    private AppFrameCallback callback;

    public static AppFrameManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(AppFrameCallback callback) {
        this.callback = callback;
    }

    public AppFrameCallback getCallback() {
        return callback;
    }
}
