// Stand-in for the maker's router library: one route to open, and the result handed back to its callback.
package lib.app.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.thanos.cf.RouteUtil;

import lib.app.router.api.Router;

/**
 * Starts the activity that takes the url, with the url as the intent's data and its query
 * parameters as string extras. A result comes back as a RouteRequest over the result's extras.
 */
public class RouteRequest {

    private final String url;
    private final Bundle extras;

    public RouteRequest(String url) {
        this(url, new Bundle());
    }

    public RouteRequest(String url, Bundle extras) {
        this.url = url;
        this.extras = extras;
    }

    public String getUrl() {
        return url;
    }

    public String getString(String key) {
        return extras.getString(key);
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Starts the page; a url with a scheme that no activity takes goes to the app's url dispatcher
     * (RouteUtil: Thanos page, web container or native route); false when nothing takes the url.
     */
    public boolean start(Context context) {
        Intent intent = intent(context);
        if (intent == null) {
            if (Uri.parse(url).getScheme() == null) {
                return false;
            }
            RouteUtil.jump(context, url);
            return true;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public boolean open(Context context) {
        return start(context);
    }

    /** Starts the page and hands its result to the callback; without a FragmentActivity no result comes back. */
    public boolean startForResult(Context context, RouteCallback callback) {
        if (!(context instanceof FragmentActivity)) {
            return start(context);
        }
        Intent intent = intent(context);
        if (intent == null) {
            return false;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "route:" + url)
                .commitNow();
        return true;
    }

    private Intent intent(Context context) {
        Uri uri = Uri.parse(url);
        String target = Router.resolve(context, url.split("\\?")[0], uri.getPath(), uri.getScheme());
        if (target == null) {
            Log.w("Router", "no activity for route " + url);
            return null;
        }
        Intent intent = new Intent().setClassName(context.getPackageName(), target).setData(uri);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        intent.putExtras(extras);
        return intent;
    }

    /** Starts the page from its host activity and receives its result. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        RouteCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (callback != null && resultCode == Activity.RESULT_OK) {
                Bundle result = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
                callback.onResult(new RouteRequest(intent.getDataString(), result));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
