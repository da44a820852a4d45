/*
 * Keeps one process-wide RpcServiceFactory in a static holder; init must run first, because until
 * then getInstance returns null and getClient throws NullPointerException.
 */
package app.network;

import android.content.Context;

import foundation.rpc.RpcServiceFactory;

public class ClientHolder {
    public RpcServiceFactory client;

    public ClientHolder(Context context) {
        this.client = new RpcServiceFactory(context);
    }

    public static ClientHolder instance = null;

    public static ClientHolder getInstance() {
        return instance;
    }

    public static RpcServiceFactory getClient() {
        return ClientHolder.getInstance().client;
    }

    public static void init(Context context) {
        if (ClientHolder.instance == null) {
            // Uses the application context rather than the caller's, and repeated init calls keep
            // the first instance.
            ClientHolder.instance = new ClientHolder(context.getApplicationContext());
        }
    }
}
