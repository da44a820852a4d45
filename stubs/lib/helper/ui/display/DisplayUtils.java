// Stand-in for the maker's UI helper library: display measures.
package lib.helper.ui.display;

import android.app.Activity;
import android.graphics.Rect;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The status bar's height in pixels, as the window's visible frame starts below it. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
