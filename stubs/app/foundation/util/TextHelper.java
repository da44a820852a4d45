// Stand-in for the foundation SDK's text helper.
package app.foundation.util;

public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
