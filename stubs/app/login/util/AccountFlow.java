// Stand-in for the account SDK's identity verification page, which this build does not have: nothing opens and the request is logged.
package app.login.util;

import android.app.Activity;

import lib.core.login.util.LogUtil2;

public class AccountFlow {
    public static void openVerify(Activity activity, String value, boolean isEmail) {
        LogUtil2.log("AccountFlow verify page not available for " + (isEmail ? "email " : "phone ") + value);
    }
}
