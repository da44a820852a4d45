// Stand-in for the common framework's text helpers.
package app.common.framework.text;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
