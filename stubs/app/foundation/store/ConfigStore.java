// Stand-in for the foundation SDK's config store: named stores of string values kept in a disk cache.
package app.foundation.store;

import android.content.Context;

import app.foundation.cache.DiskCache;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class ConfigStore {

    private final String name;

    public ConfigStore(String name) {
        this.name = name;
    }

    private DiskCache cache(Context context) {
        return new DiskCache(new File(context.getFilesDir(), name));
    }

    public DiskCache.Entry load(Context context, String key) {
        return cache(context).get(key);
    }

    public void putAndSave(Context context, String key, String value) {
        cache(context).put(key, value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }
}
