// Stand-in for the maker's base request layer: a request sent as a GET with its params in the query.
package app.base.net.request;

import app.net.callback.ResultListener;
import app.net.client.NetClient;
import app.net.request.RequestBuilder;

public abstract class QueryRequest<T> extends ApiRequest<T> {

    public QueryRequest(ResultListener<T> listener) {
        super(listener);
    }

    @Override
    RequestBuilder newRequest(String url, ResultListener<T> listener) {
        return NetClient.get(url, listener);
    }
}
