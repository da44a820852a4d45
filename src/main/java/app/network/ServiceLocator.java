/*
 * Caches HttpClient service instances in two levels, by server key and then by class name, so each
 * class gets one instance per key. A miss creates the service through a lazily built
 * RpcServiceFactory held apart from ClientHolder's.
 */
package app.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import lib.platform.server.env.ServerUrls;
import foundation.rpc.HttpClient;
import foundation.rpc.RpcServiceFactory;

import com.didi.iron.foundation.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

    /**
     * Server key to (class name to service instance).
     */
    public static Map<String, Map<String, Object>> serviceCache = new HashMap<>(1);

    public static RpcServiceFactory serviceFactory;

    public static <T extends HttpClient> T getService(@NonNull Class<T> clazz) {
        return getCachedService(clazz, null);
    }

    /**
     * A null or empty key falls back to ServerUrls.getDefault(), so getService shares the
     * default bucket.
     */
    public static <T extends HttpClient> T getCachedService(@NonNull Class<T> clazz, @NonNull String key) {
        if (clazz == null) {
            return null;
        }
        String className = clazz.getName();

        if (TextUtils.isEmpty(key)) {
            key = ServerUrls.getDefault();
        }

        Map<String, Object> map = serviceCache.get(key);
        if (map == null) {
            map = new HashMap<>(1);
            serviceCache.put(key, map);
        }

        // containsKey rather than a null check, so even a null returned by createService stays
        // cached and is returned on later lookups.
        if (map.containsKey(className)) {
            //noinspection unchecked
            return (T) map.get(className);
        } else {
            T service = createService(clazz, key);
            map.put(className, service);
            return service;
        }
    }

    public static <T extends HttpClient> T createService(Class<T> clazz, String key) {
        if (serviceFactory == null) {
            // Built on first use from the application instance.
            serviceFactory = new RpcServiceFactory(BaseApplication.getInstance());
        }
        return serviceFactory.create(clazz, key);
    }

}
