// Stand-in for the login SDK's title bar contract: a logo, a title and a subtitle.
package shared.core.login.utils.view;

import android.content.Context;

public interface LoginTitleBar {
    /** The title's size in the given TypedValue unit. */
    void setTitleTextSize(Context context, int unit, float size);

    void setLogoShow(boolean show);

    void setTitle(String title);

    void setSubTitle(String subTitle);
}
