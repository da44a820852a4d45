/*
 * Hooks an activity's fragment managers so that whenever a fragment's view is destroyed, that
 * fragment is passed to the shared ViewDestroyHandler instance. register covers the platform
 * fragment manager on API 26 and up, and the AndroidX manager when the activity is a
 * FragmentActivity. Both registrations are recursive, so child fragments are reported too. The two
 * callback objects are created lazily and then shared by every activity that is registered.
 */
package app.net;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FragmentLifecycleHelper {
  /**
   * Null until the first register call probes for the AndroidX class; after that the cached result
   * is reused.
   */
  public static Boolean supportAvailable;
  public static FrameworkFragmentCallbacks frameworkCallbacks;
  public static SupportFragmentCallbacks supportCallbacks;

  public static void register(Activity activity) {
    // 1. 注册 Framework Fragment 监听 (Android 8.0+)
    try {
      // Platform fragment lifecycle callbacks exist only from API 26, and an exception here is
      // swallowed so the AndroidX step still runs.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (frameworkCallbacks == null) {
          frameworkCallbacks = new FrameworkFragmentCallbacks();
        }
        android.app.FragmentManager fm = activity.getFragmentManager();
        fm.registerFragmentLifecycleCallbacks(frameworkCallbacks, true);
      }
    } catch (Exception e) {
      // ignore
    }

    // 2. 注册 AndroidX Fragment 监听（先检查 AndroidX 是否可用）
    try {
      if (supportAvailable == null) {
        try {
          Class.forName("androidx.fragment.app.FragmentActivity");
          supportAvailable = true;
        } catch (ClassNotFoundException e) {
          supportAvailable = false;
        }
      }

      if (supportAvailable && activity instanceof FragmentActivity) {
        if (supportCallbacks == null) {
          supportCallbacks = new SupportFragmentCallbacks();
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        fragmentActivity
            .getSupportFragmentManager()
            .registerFragmentLifecycleCallbacks(supportCallbacks, true);
      }
    } catch (Exception e) {
      // ignore
    }
  }

  @RequiresApi(api = 26)
  public static class FrameworkFragmentCallbacks
      extends android.app.FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentViewDestroyed(android.app.FragmentManager fm, android.app.Fragment f) {
      super.onFragmentViewDestroyed(fm, f);
      ViewDestroyHandler.getInstance().onViewDestroyed(f);
    }
  }

  public static class SupportFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
      super.onFragmentViewDestroyed(fm, f);
      ViewDestroyHandler.getInstance().onViewDestroyed(f);
    }
  }
}
