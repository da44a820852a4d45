// Stand-in for the carrier one-key login SDK: no carrier SDK is available, so there is no phone number, and a token request fails.
package lib.common.login.onekey;

import android.content.Context;

import com.didi.iron.R;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;

import lib.login.social.model.TokenResult;
import login.ui.contract.LoginPageView;

public class LoginHelper {
    public static final String ONE_KEY_TYPE = "OneKeyPhoneLogin";
    private static int status;

    /** The number the carrier would offer: none. */
    public static OneKeyPhoneModel getPhoneModel() {
        return null;
    }

    public static void setStatus(int s) {
        status = s;
    }

    public static int getStatus() {
        return status;
    }

    /** The carrier that would answer: none. */
    public static String getSupplier() {
        return "";
    }

    /** Asks the carrier for a one-key token: it fails, as no carrier SDK answers. */
    public static TokenResult requestToken() {
        return new TokenResult("onekey", ONE_KEY_TYPE, ONE_KEY_TYPE, false);
    }

    /** Signs in with a carrier token; without a carrier SDK it only reports the failure. */
    public static void handleOneKeyLogin(LoginPageView view, Context context) {
        view.hideLoading();
        view.setHintText(context.getString(R.string.login_unify_onekey_get_token_error));
    }

    public static void oneKeyLogin(LoginPageView view, Context context) {
        handleOneKeyLogin(view, context);
    }
}
