// Stand-in for the debug-panel SDK's kit base class: one entry of the panel, with its icon, name and click.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public abstract class AbstractKit {

    public abstract void onClick(Context context);

    public abstract int getIcon();

    public abstract int getName();

    public abstract void onAppInit(Context context);
}
