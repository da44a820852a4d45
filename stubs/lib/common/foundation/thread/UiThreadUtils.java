// Stand-in for the foundation SDK's main-thread poster, under its other name: the app's UiThreadHandler.
package lib.common.foundation.thread;

import app.sdk.thread.UiThreadHandler;

public class UiThreadUtils extends UiThreadHandler {
}
