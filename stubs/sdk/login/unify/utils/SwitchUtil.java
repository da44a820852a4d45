// Stand-in for the login SDK's remote switches: the switch for resubmitting a phone on return from the identity page is off.
package sdk.login.unify.utils;

public class SwitchUtil {
    public static boolean shouldHandleIdentityBack() {
        return false;
    }
}
