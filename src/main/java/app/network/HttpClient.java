package app.network;

/**
 * The RPC service base type under this package's name; the same type as foundation.rpc.HttpClient.
 */
public interface HttpClient extends foundation.rpc.HttpClient {
}
