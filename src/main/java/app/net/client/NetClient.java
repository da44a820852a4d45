package app.net.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.iron.startup.ActivityLifecycleAdapter;
import app.net.FragmentLifecycleHelper;
import app.net.NetworkManager;
import app.net.callback.ResultListener;
import app.net.request.RequestBuilder;

/**
 * 网络入口: configured once by the application, then hands out request builders.
 */
public final class NetClient {

  private NetClient() {
  }

  /** Keeps the config and watches every activity's fragments, so requests bound to a fragment stop with its view. */
  public static void init(Context context, NetConfig config) {
    NetworkManager.getInstance().init(context, config);
    Context app = context.getApplicationContext();
    if (app instanceof Application) {
      ((Application) app).registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          FragmentLifecycleHelper.register(activity);
        }
      });
    }
  }

  /** The host relative paths go to. */
  public static String getHost() {
    return NetworkManager.getInstance().getConfig().getHostProvider().getHost();
  }

  public static RequestBuilder get(String url, ResultListener<?> listener) {
    return new NetRequest("GET", url, listener);
  }

  /** A POST whose params go as a JSON body. */
  public static RequestBuilder post(String url, ResultListener<?> listener) {
    return new NetRequest("POST", url, listener);
  }
}
