package com.didi.iron.hybrid;

import app.login.LoginController;
import lib.framework.hybrid.bridge.BridgeCallback;
import lib.framework.hybrid.bridge.BridgeMethod;
import lib.framework.hybrid.container.HybridContainer;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import org.json.JSONObject;

public class UserModule extends AbstractHybridModule {


    public UserModule(HybridContainer hybrid) {
        super(hybrid);
    }

    @BridgeMethod(value = "requestLogin")
    public void login(JSONObject params, final BridgeCallback callback) {
        LoginController.getInstance().login(getActivity(), null);
    }

    @BridgeMethod(value = "requestLogout")
    public void logout(JSONObject params, final BridgeCallback callback) {
        LoginController.getInstance().logout(getActivity());
        LoginController.getInstance().login(getActivity(), null);
    }
}
