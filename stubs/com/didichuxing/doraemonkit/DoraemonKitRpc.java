// Stand-in for the debug-panel SDK: keeps the installed kits, lists them in a dialog and runs the chosen one; a web door hands urls to the app.
package com.didichuxing.doraemonkit;

import android.app.AlertDialog;
import android.content.Context;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DoraemonKitRpc {

    /** Receives the url typed into the panel's web door. */
    public interface WebDoorCallback {
        void overrideUrlLoading(Context context, String url);
    }

    private static final List<AbstractKit> kits = new ArrayList<>();
    private static WebDoorCallback webDoorCallback;

    private DoraemonKitRpc() {
    }

    public static void install(Context context, List<AbstractKit> customKits, String pid) {
        kits.clear();
        if (customKits != null) {
            for (AbstractKit kit : customKits) {
                kits.add(kit);
                kit.onAppInit(context);
            }
        }
    }

    public static void setWebDoorCallback(WebDoorCallback callback) {
        webDoorCallback = callback;
    }

    public static List<AbstractKit> getKits() {
        return Collections.unmodifiableList(kits);
    }

    /** Shows the panel: one row per installed kit by its name; choosing a row runs that kit. */
    public static AlertDialog showPanel(final Context activity) {
        CharSequence[] names = new CharSequence[kits.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = activity.getString(kits.get(i).getName());
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("DoKit")
                .setItems(names, (d, which) -> kits.get(which).onClick(activity))
                .create();
        dialog.show();
        return dialog;
    }

    /** The panel's web door: the url goes to the callback the app set, if any. */
    public static boolean openWebDoor(Context context, String url) {
        if (webDoorCallback == null) {
            return false;
        }
        webDoorCallback.overrideUrlLoading(context, url);
        return true;
    }
}
