// Stand-in for the social login SDKs' registry: no social SDK is available, so there are no login channels.
package app.core.thirdparty.base;

import java.util.ArrayList;
import java.util.List;

import lib.login.social.model.TokenResult;

public class ThirdPartyLoginManager {
    public static void initLogins() {
    }

    public static List<TokenResult> getLogins() {
        return new ArrayList<>();
    }

    public static List<TokenResult> getMoreLogins() {
        return new ArrayList<>();
    }
}
