/*
 * Opens a navigation dialog toward the destination given by the page's toName, toLat and toLng,
 * and never replies through the callback.
 */
package com.didi.iron.hybrid;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavigationDialog;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import org.json.JSONObject;

public class NavModule extends AbstractHybridModule {

    public NavModule(HybridContainer hybrid) {
        super(hybrid);
    }

    @JsAction(value = "launchNav")
    public void launchNav(JSONObject params, final JsCallback callback) {
        if(params == null || !(getActivity() instanceof FragmentActivity)) {
            return;
        }

        String endName = params.optString("toName");
        // optDouble returns NaN for a missing or non-numeric coordinate, and that value is passed
        // to the dialog as is; the start is given as null with zero coordinates.
        double endLat = params.optDouble("toLat");
        double endLng = params.optDouble("toLng");

        NavigationDialog.show(getActivity(), endName, null, 0,0, endLat, endLng);
    }
}
