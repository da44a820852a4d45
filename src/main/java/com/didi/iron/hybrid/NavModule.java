package com.didi.iron.hybrid;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavigationDialog;
import lib.framework.hybrid.bridge.BridgeCallback;
import lib.framework.hybrid.bridge.BridgeMethod;
import lib.framework.hybrid.container.HybridContainer;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import org.json.JSONObject;

public class NavModule extends AbstractHybridModule {

    public NavModule(HybridContainer hybrid) {
        super(hybrid);
    }

    @BridgeMethod(value = "launchNav")
    public void launchNav(JSONObject params, final BridgeCallback callback) {
        if(params == null || !(getActivity() instanceof FragmentActivity)) {
            return;
        }

        String endName = params.optString("toName");
        double endLat = params.optDouble("toLat");
        double endLng = params.optDouble("toLng");

        NavigationDialog.show(getActivity(), null, endName, 0,0, endLat, endLng);
    }
}
