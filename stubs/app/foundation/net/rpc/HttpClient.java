// Stand-in for the maker's RPC SDK, under another package name: the same type as foundation.rpc.HttpClient.
package app.foundation.net.rpc;

public interface HttpClient extends foundation.rpc.HttpClient {
}
