// Stand-in for the hybrid container SDK's H5 key-value store: the preferences pages keep values in.
package shared.core.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.web.core.WebSdk;

public final class H5CacheStore {

    private H5CacheStore() {
    }

    public static SharedPreferences getPreferences() {
        return WebSdk.getContext().getSharedPreferences("h5_cache", Context.MODE_PRIVATE);
    }
}
