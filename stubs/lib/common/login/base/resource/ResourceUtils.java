// Stand-in for the login SDK's resource helper: the drawable a theme attribute points at.
package lib.common.login.base.resource;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class ResourceUtils {
    public static Drawable getThemeDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
