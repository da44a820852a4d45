// Stand-in for the Weex plugin loader: the app packages no Weex plugins, so there is nothing to register.
package com.alibaba.weex.plugin.loader;

import android.content.Context;

public final class WeexPluginContainer {
    private WeexPluginContainer() {
    }

    public static void loadAll(Context context) {
    }
}
