// Stand-in for the plug-in framework's dex initializer: this app ships no secondary dex, so it only notes the context it was started with.
package app.foundation.dex;

import android.content.Context;

public class DexInitializer {

    private static Context context;

    public static synchronized void init(Context ctx) {
        context = ctx;
    }
}
