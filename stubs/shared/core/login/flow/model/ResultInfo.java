// Stand-in for the login SDK's flow result: the page a finished step asks the app to open.
package shared.core.login.flow.model;

import android.app.Activity;

public class ResultInfo {
    private final Activity activity;
    private final String url;

    public ResultInfo(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getUrl() {
        return url;
    }
}
