// Stand-in for the maker's RPC SDK: the base type of every service interface and its result callback.
package foundation.rpc;

import java.io.IOException;

/** A service interface extends this; {@link RpcServiceFactory} builds its proxy. */
public interface HttpClient {

    interface ResponseCallback<T> {
        void onSuccess(T t);

        void onFailure(IOException e);
    }
}
