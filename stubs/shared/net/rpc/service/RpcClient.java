// Stand-in for the maker's RPC SDK, under another name: the same type as foundation.rpc.HttpClient.
package shared.net.rpc.service;

public interface RpcClient extends foundation.rpc.HttpClient {

    /** The result callback under its other name. */
    interface Callback<T> extends ResponseCallback<T> {
    }
}
