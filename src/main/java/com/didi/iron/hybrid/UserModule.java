/*
 * Lets the page trigger login and logout through LoginController; neither action reads its params
 * or replies through the callback.
 */
package com.didi.iron.hybrid;

import app.login.LoginController;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import org.json.JSONObject;

public class UserModule extends AbstractHybridModule {


    public UserModule(HybridContainer hybrid) {
        super(hybrid);
    }

    @JsAction(value = "requestLogin")
    public void login(JSONObject params, final JsCallback callback) {
        LoginController.getInstance().login(getActivity(), null);
    }

    @JsAction(value = "requestLogout")
    public void logout(JSONObject params, final JsCallback callback) {
        // Logout is immediately followed by a new login request on the same activity.
        LoginController.getInstance().logout(getActivity());
        LoginController.getInstance().login(getActivity(), null);
    }
}
